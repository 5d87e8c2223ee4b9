/* Stand-in for com.smarteist.autoimageslider.SliderView (library not served): a FrameLayout holding
 * a real ViewPager that shows the pages of a SliderViewAdapter, with a row of page dots drawn on
 * top and an optional auto cycle that moves to the next page at a fixed interval. */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {

    /** Time each page stays before the auto cycle moves on. */
    private static final long CYCLE_MILLIS = 3000;

    private final ViewPager viewPager;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF dotRect = new RectF();

    private SliderViewAdapter<?> adapter;
    private IndicatorAnimationType indicatorAnimation;
    private boolean infinite = true;
    private boolean autoCycle = false;
    private boolean cyclePosted = false;
    private int scrollPosition = 0;
    private float scrollOffset = 0f;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }
    };

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            cyclePosted = false;
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int current = viewPager.getCurrentItem();
                if (current < count - 1) {
                    viewPager.setCurrentItem(current + 1, true);
                } else if (infinite) {
                    viewPager.setCurrentItem(0, true);
                }
                // Without infinite mode the last page stays until the user moves back.
            }
            postCycle();
        }
    };

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrollPosition = position;
                scrollOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                scrollPosition = position;
                scrollOffset = 0f;
                invalidate();
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSliderAdapter(SliderViewAdapter<?> sliderAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = sliderAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        viewPager.setAdapter(adapter);
        scrollPosition = 0;
        scrollOffset = 0f;
        invalidate();
    }

    public void setIndicatorAnimation(IndicatorAnimationType animationType) {
        indicatorAnimation = animationType;
        invalidate();
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
        viewPager.setPageTransformer(false, animation == null ? null : animation.transformer());
    }

    /** With infinite mode on, the auto cycle goes from the last page back to the first. */
    public void setInfiniteAdapterEnabled(boolean enabled) {
        infinite = enabled;
    }

    /** Moves to the next page every few seconds while the slider is on screen. */
    public void startAutoCycle() {
        autoCycle = true;
        postCycle();
    }

    private void postCycle() {
        if (autoCycle && !cyclePosted && isAttachedToWindow()) {
            cyclePosted = true;
            postDelayed(cycle, CYCLE_MILLIS);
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
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        int count = pagerAdapter == null ? 0 : pagerAdapter.getCount();
        if (count < 2) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float gap = 10 * density;
        float total = (count - 1) * gap;
        float startX = (getWidth() - total) / 2f;
        float y = getHeight() - 12 * density;
        dotPaint.setColor(Color.argb(140, 255, 255, 255));
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * gap, y, radius, dotPaint);
        }
        dotPaint.setColor(Color.WHITE);
        float from = startX + scrollPosition * gap;
        if (indicatorAnimation == IndicatorAnimationType.WORM && scrollOffset > 0f) {
            // The selected dot stretches toward the next one during the first half of the drag,
            // then its tail catches up during the second half.
            float head = from + Math.min(1f, scrollOffset * 2f) * gap;
            float tail = from + Math.max(0f, scrollOffset * 2f - 1f) * gap;
            dotRect.set(tail - radius, y - radius, head + radius, y + radius);
        } else {
            float x = from + scrollOffset * gap;
            dotRect.set(x - radius, y - radius, x + radius, y + radius);
        }
        canvas.drawRoundRect(dotRect, radius, radius, dotPaint);
    }
}
