/*
 * Supplies the pages of a ViewPager that shows the image links of one newspaper entry, picked by
 * positionNewsPaper from the NewsPapers details list. For each page, instantiateItem inflates an
 * item and loads its link with Glide: links containing "http" load as given, and other links get a
 * host prefix. The page's progress wheel is hidden once the load succeeds or fails. Tapping a page
 * opens a full slider over the same link list, starting at that page. The context must be an
 * Activity, because both the click handler and the sizing code cast it.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.security.ProviderInstaller;
import com.pnikosis.materialishprogress.ProgressWheel;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.model.NewsResponse;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.utils.ImageAdapterNewspaper;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.utils.SliderViewPagerWithIndicatorNewsPaper;
import ir.ralronix.snaagrin.UTILS.GetDisplaySize;

public class AdapterSliderNewsPaper extends PagerAdapter {
    private String TAG = AdapterSliderNewsPaper.class.getName();
    private Context context;
    LayoutInflater layoutInflater;
    private NewsResponse.News.NewsPapers newsPapers;
    /**
     * Each instantiateItem call overwrites this field, so afterwards it refers only to the most
     * recently created page.
     */
    ImageView imageView;
    private int positionNewsPaper;
    private SliderViewPagerWithIndicatorNewsPaper autoSliderViewPager;
    /**
     * Like imageView, each new page overwrites this field, which is why the Glide listeners use a
     * per-page local copy instead.
     */
    ProgressWheel progressWheel;

    GetDisplaySize displaySize;

    /**
     * positionNewsPaper must be a valid index into newsPapers.getDetails(), because getCount and
     * instantiateItem both index with it directly.
     */
    public AdapterSliderNewsPaper(Context context, NewsResponse.News.NewsPapers newsPapers, int positionNewsPaper) {
        this.context = context;
        this.newsPapers = newsPapers;
        this.positionNewsPaper = positionNewsPaper;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the inflated page view itself as the key object, so an identity
        // comparison is enough.
        return view == o;
    }

    @RequiresApi(api = Build.VERSION_CODES.O_MR1)
    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        View view = layoutInflater.inflate(R.layout.items_slider_newspaper, container, false);
        imageView = view.findViewById(R.id.imageViewSliderNewsPaper);
        progressWheel = view.findViewById(R.id.progressWheel);
        // each page hides its own progress wheel once its image is done
        final ProgressWheel pageProgressWheel = progressWheel;
        // If any of these checks fails, no Glide request is made and the page's progress wheel is
        // never hidden.
        if (newsPapers != null) {
            if (newsPapers.getDetails().get(positionNewsPaper) != null) {
                if (newsPapers.getDetails().get(positionNewsPaper).getLinks().get(position) != null) {
                    Log.e(TAG, "instantiateItem: position" + position);

                    Log.e(TAG, "instantiateItem: " + newsPapers.getDetails().get(positionNewsPaper).getLinks().get(position));
                    // On API 19 and lower, Google Play services' ProviderInstaller is asked to
                    // update the security provider so HTTPS loads can use newer TLS. Any exception
                    // is swallowed and loading goes ahead anyway.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                        try {
                            ProviderInstaller.installIfNeeded(context);
                        }catch (Exception e){

                        }

                    }


                    // The load below picks its request by whether the link contains "http"
                    // anywhere. Only the prefixed branch sets a placeholder, while error() and
                    // into() apply to whichever request the ternary yields.
                    Log.e(TAG, "instantiateItem: "+newsPapers.getDetails().get(positionNewsPaper).getLinks().get(position) );

                        // relative links are resolved against the server host
                        (newsPapers.getDetails().get(positionNewsPaper).getLinks().get(position).contains("http") ? Glide.with(view.getContext())
                                .load(newsPapers.getDetails().get(positionNewsPaper).getLinks().get(position))
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        pageProgressWheel.setVisibility(View.GONE);
                                        // Returning false lets Glide continue normally and place
                                        // the error drawable into the image view.
                                        return false;
                                    }
                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        pageProgressWheel.setVisibility(View.GONE);
                                        // Returning false lets Glide set the loaded drawable into
                                        // the image view itself.
                                        return false;
                                    }
                                }) :
                                Glide.with(view.getContext())
                                        .load("https://app-server.example" + newsPapers.getDetails().get(positionNewsPaper).getLinks().get(position))
                                        .listener(new RequestListener<String, GlideDrawable>() {
                                            @Override
                                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                                pageProgressWheel.setVisibility(View.GONE);
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                                pageProgressWheel.setVisibility(View.GONE);
                                                return false;
                                            }
                                        })
                                        .placeholder(R.drawable.ic_default_newspaper))
                                .error(R.drawable.ic_default_newspaper)
                                .into(imageView);

                }
            }
        }

        // The click listener is attached even when no load started. It re-reads the details list
        // at tap time and builds a fresh ImageAdapterNewspaper and slider on every tap, opening at
        // this page's position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageAdapterNewspaper imageAdapterNewspaper = new ImageAdapterNewspaper(context, newsPapers.getDetails().get(positionNewsPaper).getLinks());
                // This cast throws ClassCastException on tap if the adapter was built with a
                // non-Activity context.
                autoSliderViewPager = new SliderViewPagerWithIndicatorNewsPaper((Activity) context,
                        newsPapers.getDetails().get(positionNewsPaper).getLinks(),
                        imageAdapterNewspaper,
                        newsPapers.getDetails().get(positionNewsPaper).getLinks().size(), position);

                autoSliderViewPager.show();
            }
        });

        // Every page creates its own GetDisplaySize, replacing the field; its item width and
        // height become the image's fixed size.
        displaySize = new GetDisplaySize((Activity) context, 1, 0.035, 2.0
                , 1.5);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(displaySize.getWidthItem(), displaySize.getHeightItem());
        imageView.setLayoutParams(params);


        // ViewPager expects instantiateItem to add the page to the container itself before
        // returning it.
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        // The count equals the number of links in the selected details entry, so instantiateItem
        // receives positions from 0 to size minus 1.
        return newsPapers.getDetails().get(positionNewsPaper).getLinks().size();
    }



    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the view that instantiateItem returned, so this cast requires the root of
        // items_slider_newspaper to be a FrameLayout.
        container.removeView((FrameLayout) object);
    }
}
