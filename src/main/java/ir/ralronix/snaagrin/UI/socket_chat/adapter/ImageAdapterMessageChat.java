/*
 * Pager adapter that shows a list of image links as zoomable photos, one page per link. For each
 * page it inflates a layout, loads the link into the PhotoView with Glide and adds the layout to
 * the pager container; destroyItem takes it out again. Absolute links load as they are, and any
 * other link is treated as a server path.
 */
package ir.ralronix.snaagrin.UI.socket_chat.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import ir.ralronix.snaagrin.R;

import java.util.ArrayList;

public class ImageAdapterMessageChat extends PagerAdapter {

    Context context;
    LayoutInflater inflater;
    private ArrayList<String> imagesLinks;
    public ScaleChangeListener ScaleChangeListener;
    public interface ScaleChangeListener {
        void scaleChangeListener(boolean change);
    }

    private String TAG = ImageAdapterMessageChat.class.getName();

    // Constructor
    public ImageAdapterMessageChat(Context context, ArrayList<String> imagesLinks) {
        this.context = context;
        this.imagesLinks = imagesLinks;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Log.e(TAG, "ImageAdapter: " + imagesLinks);
    }

    @Override
    public int getCount() {
        // The count follows the list passed to the constructor, so the pager only sees later
        // changes to that list after notifyDataSetChanged.
        return imagesLinks.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the inflated layout itself, so the layout's root must be a
        // CoordinatorLayout for this cast and the one in destroyItem.
        return (view == ((CoordinatorLayout) object));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with attachToRoot false and then calling addView below adds the page to the
        // container exactly once.
        View viewLayout = inflater.inflate(R.layout.item_image_chat_adapter, container, false);
        PhotoView photoView = viewLayout.findViewById(R.id.photoViewPager);

        // Relative links are resolved against the server host
        if (imagesLinks.get(position).startsWith("http://") || imagesLinks.get(position).startsWith("https://")) {
            Glide.with(context)
                    .load(imagesLinks.get(position))
                    .into(photoView);
        }else {
            // For example a link "/uploads/a.jpg" is loaded as the fixed host prefix followed
            // directly by that path; no slash is inserted, so relative links must start with one.
            Glide.with(context)
                    .load("https://chat-server.example" + imagesLinks.get(position))
                    .into(photoView);
        }

        container.addView(viewLayout);
        return viewLayout;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((CoordinatorLayout) object);

    }

    public void setScaleChangeListener(ScaleChangeListener scaleChangeListener) {
        ScaleChangeListener = scaleChangeListener;
    }
}
