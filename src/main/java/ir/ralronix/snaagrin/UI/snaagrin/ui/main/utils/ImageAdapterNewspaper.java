/*
 * Pages a list of newspaper image links in a ViewPager, one zoomable photo per page.
 * instantiateItem inflates a page and loads its image with Glide while a progress wheel shows.
 * Zoom changes on any page go to the ScaleChangeListener set through setScaleChangeListener, and
 * destroyItem removes the page again. The page object is the inflated view itself, so the layout
 * root must be a CoordinatorLayout for isViewFromObject and destroyItem to cast it.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.main.utils;

import android.content.Context;
import android.graphics.RectF;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.pnikosis.materialishprogress.ProgressWheel;

import ir.ralronix.snaagrin.R;

import java.util.ArrayList;

public class ImageAdapterNewspaper extends PagerAdapter {

    /**
     * One entry per page; each is either a full link or a path on the app's image host, as
     * resolved in instantiateItem.
     */
    private ArrayList<String> imagesLinks;
    Context context;
    LayoutInflater layoutInflater;
    /**
     * Shared by all pages and read at the moment each event fires, so a listener set after pages
     * exist still receives their zoom events.
     */
    public ScaleChangeListener ScaleChangeListener;
    private  String TAG = ImageAdapterNewspaper.class.getName();

    public interface ScaleChangeListener {
        public void scaleChangeListener(boolean isScaled);
    }

    public ImageAdapterNewspaper(Context context, ArrayList<String> imagesLinks) {
        this.context = context;
        this.imagesLinks = imagesLinks;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Log.e(TAG, "ImageAdapter: " + imagesLinks);
    }


    @Override
    public int getCount() {
        return imagesLinks.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the very views returned by instantiateItem, so an identity comparison is
        // enough; the cast requires the layout root to be a CoordinatorLayout.
        return view == ((CoordinatorLayout) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = layoutInflater.inflate(R.layout.items_newspaper_zoom, container, false);

        PhotoView photoView = view.findViewById(R.id.photoViewPager);
        final ProgressWheel progressWheel = view.findViewById(R.id.progressWheel);

        // Fires on every zoom, pan or fling. If no listener has been set, the call throws inside
        // the try and the event is dropped.
        photoView.setOnMatrixChangeListener(new OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                try {
                    // A photo zoomed beyond its minimum scale is reported as scaled, and any other
                    // as not scaled.
                    if (photoView.getScale() > photoView.getMinimumScale()) {
                        Log.e(TAG, "onMatrixChanged:rect.leftyes");
                        ScaleChangeListener.scaleChangeListener(true);
                    } else {
                        Log.e(TAG, "onMatrixChanged:rect.leftNo");
                        ScaleChangeListener.scaleChangeListener(false);
                    }
                } catch (Exception e) {

                }

            }
        });

        // A value containing "http" anywhere is loaded as it is. Any other value is treated as a
        // path appended to the fixed host, so "/files/p1.jpg" becomes the host followed by
        // "/files/p1.jpg".
        if (this.imagesLinks.get(position).contains("http")) {
            Glide.with(this.context)
                    .load(imagesLinks.get(position))
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            progressWheel.setVisibility(View.GONE);
                            // Returning false lets Glide go on to show the error drawable once the
                            // progress wheel is hidden.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progressWheel.setVisibility(View.GONE);
                            // Returning false lets Glide set the loaded drawable into the
                            // PhotoView as usual.
                            return false;
                        }
                    })
                    .error(R.drawable.ic_default_newspaper)
                    .into(photoView);
        } else {
            // Same listener and error drawable as the branch above; only the loaded address
            // differs.
            Glide.with(this.context)
                    .load("https://news.example" + imagesLinks.get(position))
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            progressWheel.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progressWheel.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .error(R.drawable.ic_default_newspaper)
                    .into(photoView);
        }
        // PagerAdapter expects instantiateItem to add the page to the container itself before
        // returning it as the key.
        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, since that view doubles as the page
        // key.
        container.removeView((CoordinatorLayout) object);
    }

    public void setScaleChangeListener(ImageAdapterNewspaper.ScaleChangeListener scaleChangeListener) {
        this.ScaleChangeListener = scaleChangeListener;
    }


}
