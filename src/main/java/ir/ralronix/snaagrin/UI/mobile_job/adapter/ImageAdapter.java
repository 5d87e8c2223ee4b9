/*
 * Backs a ViewPager with one zoomable PhotoView page per image link. Links that contain "http" are
 * loaded as they are, and other links are treated as paths on the media host. Each page reports
 * zoom changes through ScaleChangeListener: true when scaled past its minimum, false otherwise.
 * The page layout's root is cast to CoordinatorLayout when matching and removing pages, so that
 * layout must keep a CoordinatorLayout root.
 */
package ir.ralronix.snaagrin.UI.mobile_job.adapter;

import android.content.Context;
import android.graphics.RectF;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.PhotoView;

import ir.ralronix.snaagrin.R;

import java.util.ArrayList;

public class ImageAdapter extends PagerAdapter {
    /**
     * Holds the caller's list reference, and getCount reads its size live.
     */
    private ArrayList<String> imagesLinks;
    Context context;
    LayoutInflater inflater;
    private String TAG = ImageAdapter.class.getName();
    public ImageAdapter(Context context, ArrayList<String> imags) {
        this.context = context;
        this.imagesLinks = imags;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Log.e(TAG, "ImageAdapter: " + imags);
    }

    @Override
    public int getCount() {
        return imagesLinks.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((CoordinatorLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View viewLayout = inflater.inflate(R.layout.mobilejob_pic_pager_item, container,
                false);

        PhotoView imgDisplay = viewLayout.findViewById(R.id.photoViewPager);

        // PhotoView calls this on every matrix change, so during a pinch or pan the callback
        // receives a stream of repeated true and false values.
        imgDisplay.setOnMatrixChangeListener(new OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                try {
                    // A photo zoomed beyond its minimum scale is reported as scaled, and any other
                    // as not scaled. The catch also absorbs the call when no
                    // listener has been set.
                    if (imgDisplay.getScale() > imgDisplay.getMinimumScale()){
                        Log.e(TAG, "onMatrixChanged:rect.leftyes" );
                        ScaleChangeListener.scaleChangeListener(true);
                    }else {
                        Log.e(TAG, "onMatrixChanged:rect.leftNo" );
                        ScaleChangeListener.scaleChangeListener(false);
                    }
                }catch (Exception e){

                }
            }
        });

        if (imagesLinks.get(position).contains("http")){
            Glide.with(context).load(imagesLinks.get(position)).placeholder(R.drawable.ic_default_locations).error(R.drawable.ic_default_locations).into(imgDisplay);
        }else {
            Glide.with(context).load("https://media.example" + imagesLinks.get(position)).placeholder(R.drawable.ic_default_locations).error(R.drawable.ic_default_locations).into(imgDisplay);
        }

        container.addView(viewLayout);

        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((CoordinatorLayout) object);

    }
    /**
     * Shares its name with the interface type, and is null until setScaleChangeListener is called.
     */
    public ScaleChangeListener ScaleChangeListener;
    public interface ScaleChangeListener {
        void scaleChangeListener(boolean onScale);
    }

    /**
     * The listener is read each time a matrix changes, so it can be set or swapped at any time,
     * including after pages have been created.
     */
    public void setScaleChangeListener(ScaleChangeListener ScaleChangeListener) {
        this.ScaleChangeListener = ScaleChangeListener;
    }

}
