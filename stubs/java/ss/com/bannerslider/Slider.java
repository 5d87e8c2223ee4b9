/* Stand-in for ss.com.bannerslider.Slider (library not served): a FrameLayout holding a real
 * ViewPager of image slides. Each slide is an ImageView on a teal tile, bound through the app's
 * SliderAdapter and filled by the ImageLoadingService given to Slider.init. Taps report the slide
 * position; with an interval set the slides advance by themselves and wrap from the last to the
 * first. */
package ss.com.bannerslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.event.OnSlideClickListener;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class Slider extends FrameLayout {

    private static ImageLoadingService imageLoadingService;

    private final ViewPager viewPager;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SliderAdapter sliderAdapter;
    private OnSlideClickListener onSlideClickListener;
    private long interval = 0;
    private boolean cyclePosted = false;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            cyclePosted = false;
            PagerAdapter pages = viewPager.getAdapter();
            int count = pages == null ? 0 : pages.getCount();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            postCycle();
        }
    };

    /** Registers the loader every Slider uses for its images. Call it before binding slides. */
    public static void init(ImageLoadingService imageLoadingService) {
        Slider.imageLoadingService = imageLoadingService;
    }

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the adapter's slides from the first one. */
    public void setAdapter(SliderAdapter sliderAdapter) {
        this.sliderAdapter = sliderAdapter;
        viewPager.setAdapter(sliderAdapter == null ? null : new SlidePages(sliderAdapter.getItemCount()));
        invalidate();
    }

    /** Time in milliseconds each slide stays before the next one; 0 or less stops the sliding. */
    public void setInterval(int interval) {
        this.interval = interval;
        removeCallbacks(cycle);
        cyclePosted = false;
        postCycle();
    }

    public void setOnSlideClickListener(OnSlideClickListener onSlideClickListener) {
        this.onSlideClickListener = onSlideClickListener;
    }

    private void postCycle() {
        if (interval > 0 && !cyclePosted && isAttachedToWindow()) {
            cyclePosted = true;
            postDelayed(cycle, interval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(cycle);
        cyclePosted = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        PagerAdapter pages = viewPager.getAdapter();
        int count = pages == null ? 0 : pages.getCount();
        if (count < 2) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float gap = 10 * density;
        float startX = (getWidth() - (count - 1) * gap) / 2f;
        float y = getHeight() - 10 * density;
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == current ? Color.WHITE : Color.argb(140, 255, 255, 255));
            canvas.drawCircle(startX + i * gap, y, radius, dotPaint);
        }
    }

    /**
     * Pages of the current adapter, one ImageView per slide. The count is taken when the adapter
     * is set, so slides added to the app's adapter later show after the next setAdapter.
     */
    private class SlidePages extends PagerAdapter {

        private final int count;

        SlidePages(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // teal, shown until the slide's picture is there: the grey picture tiles laid over the
            // slide stand out from it, and white dots and dark text read on it
            imageView.setBackgroundColor(Color.rgb(0, 150, 136));
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSlideClickListener != null) {
                        onSlideClickListener.onSlideClick(position);
                    }
                }
            });
            sliderAdapter.onBindImageSlide(position, new ImageSlideViewHolder(imageView, imageLoadingService));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
