/*
 * Pages through a list of image links in a ViewPager, showing each image in a zoomable PhotoView.
 * instantiateItem inflates the page, loads its image with Glide, adds the view to the container
 * and returns that view as the page key. isViewFromObject and destroyItem cast the key to
 * CoordinatorLayout, so the page layout's root must be one.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.main.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;

import ir.ralronix.snaagrin.R;

import java.util.ArrayList;

public class ImageAdapterShowImageTodayNews extends PagerAdapter {

    Context context;
    LayoutInflater inflater;
    private ArrayList<String> imagesLinks;
    private String TAG =ImageAdapterShowImageTodayNews. this.getClass().getName();
    public ImageAdapterShowImageTodayNews(Context context, ArrayList<String> imagesLinks) {
        this.context = context;
        this.imagesLinks = imagesLinks;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Log.e(TAG, "ImageAdapter: "+imagesLinks );
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((CoordinatorLayout) object);
    }

    @Override
    public int getCount() {
        // One page per link; an empty list gives no pages.
        return imagesLinks.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.mobilejob_pic_pager_item, container, false);
        PhotoView imageView = view.findViewById(R.id.photoViewPager);
        // Links without "http" are treated as paths on the media host and get that host prefixed.
        if (imagesLinks.get(position).contains("http"))
            Glide.with(context).load(imagesLinks.get(position))
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(imageView);
        else
            Glide.with(context).load("https://media.example"+imagesLinks.get(position))
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(imageView);

        container.addView(view);
        return view;

    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((CoordinatorLayout) object);
    }
}
