/* Stand-in for com.gigamole.navigationtabstrip.NavigationTabStrip (library not served): a row of
 * title tabs with a strip under (or over) the active one. Tapping a tab makes it active and moves a
 * bound ViewPager there; the pager's page changes move the strip back. */
package com.gigamole.navigationtabstrip;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class NavigationTabStrip extends LinearLayout {

    public enum StripType {
        LINE
    }

    public enum StripGravity {
        BOTTOM
    }

    private final Paint stripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF stripRect = new RectF();
    private final Paint wordPaint = new Paint();

    private String[] titles = new String[0];
    private int tabIndex = 0;
    /** Where the strip is drawn, in tabs from the left; follows tabIndex, animated or dragged. */
    private float stripPosition = 0f;
    private ValueAnimator stripAnimator;

    private int stripColor = Color.RED;
    private float stripWeight = 3f;
    private float stripFactor = 1f;
    private float cornersRadius = 0f;
    private StripType stripType = StripType.LINE;
    private StripGravity stripGravity = StripGravity.BOTTOM;
    private int animationDuration = 300;
    private int activeColor = Color.BLACK;
    private int inactiveColor = Color.GRAY;
    private Typeface typeface;
    private ViewPager viewPager;
    private float titleSize;

    public NavigationTabStrip(Context context) {
        this(context, null);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        stripPaint.setStyle(Paint.Style.FILL);
    }

    /** One tab per title, left to right. The active tab stays the same if it still exists. */
    public void setTitles(String... titles) {
        this.titles = titles == null ? new String[0] : titles.clone();
        removeAllViews();
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < this.titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(this.titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            // a title that one line does not hold goes on to a second line
            tab.setMaxLines(2);
            titleSize = tab.getTextSize();
            tab.setClickable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabIndex(index, false);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (tabIndex >= this.titles.length) {
            tabIndex = Math.max(0, this.titles.length - 1);
        }
        stripPosition = tabIndex;
        refreshTabs();
    }

    /**
     * Makes the tab at index active and moves a bound pager to it. With force the strip jumps
     * there at once; otherwise it slides over animationDuration.
     */
    public void setTabIndex(int index, boolean force) {
        if (titles.length == 0) {
            tabIndex = Math.max(0, index);
            stripPosition = tabIndex;
            return;
        }
        tabIndex = Math.max(0, Math.min(index, titles.length - 1));
        refreshTabs();
        if (viewPager != null && viewPager.getCurrentItem() != tabIndex) {
            viewPager.setCurrentItem(tabIndex, !force);
        }
        moveStrip(tabIndex, force);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int state = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // The strip follows the finger while the user drags the pages.
                    cancelStripAnimation();
                    stripPosition = position + positionOffset;
                    invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (position != tabIndex) {
                    tabIndex = position;
                    refreshTabs();
                    moveStrip(position, false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int newState) {
                state = newState;
                if (newState == ViewPager.SCROLL_STATE_IDLE) {
                    moveStrip(tabIndex, false);
                }
            }
        });
        setTabIndex(viewPager.getCurrentItem(), true);
    }

    public void setStripColor(int color) {
        stripColor = color;
        invalidate();
    }

    /** Thickness of the strip in pixels. */
    public void setStripWeight(float weight) {
        stripWeight = weight;
        invalidate();
    }

    /** How strongly the strip slows down as it reaches a tab; 1 is a gentle ease. */
    public void setStripFactor(float factor) {
        stripFactor = factor;
    }

    public void setCornersRadius(float radius) {
        cornersRadius = radius;
        invalidate();
    }

    public void setStripType(StripType type) {
        stripType = type;
        invalidate();
    }

    public void setStripGravity(StripGravity gravity) {
        stripGravity = gravity;
        invalidate();
    }

    public void setAnimationDuration(int duration) {
        animationDuration = duration;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        refreshTabs();
    }

    public void setActiveColor(int color) {
        activeColor = color;
        refreshTabs();
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
        refreshTabs();
    }

    private void refreshTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == tabIndex);
            tab.setTextColor(i == tabIndex ? activeColor : inactiveColor);
            if (typeface != null) {
                tab.setTypeface(typeface);
            }
        }
    }

    private void moveStrip(int target, boolean force) {
        cancelStripAnimation();
        if (force || animationDuration <= 0 || !isAttachedToWindow()) {
            stripPosition = target;
            invalidate();
            return;
        }
        stripAnimator = ValueAnimator.ofFloat(stripPosition, target);
        stripAnimator.setDuration(animationDuration);
        stripAnimator.setInterpolator(new DecelerateInterpolator(Math.max(0.1f, stripFactor)));
        stripAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                stripPosition = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        stripAnimator.start();
    }

    private void cancelStripAnimation() {
        if (stripAnimator != null) {
            stripAnimator.cancel();
            stripAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelStripAnimation();
        stripPosition = tabIndex;
        super.onDetachedFromWindow();
    }

    /** A word wider than its tab is drawn smaller, so that no title breaks inside a word. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            for (int i = 0; i < count; i++) {
                TextView tab = (TextView) getChildAt(i);
                float room = MeasureSpec.getSize(widthMeasureSpec) / (float) count
                        - tab.getPaddingLeft() - tab.getPaddingRight();
                wordPaint.set(tab.getPaint());
                wordPaint.setTextSize(titleSize);
                float widest = 0f;
                for (String word : tab.getText().toString().split(" ")) {
                    widest = Math.max(widest, wordPaint.measureText(word));
                }
                float size = widest > room ? titleSize * room / widest : titleSize;
                if (size != tab.getTextSize()) {
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0 || stripType != StripType.LINE) {
            return;
        }
        // The strip spans the tab it is on, blended toward the next tab by the fraction, so it
        // follows the tabs as laid out (also right to left).
        float clamped = Math.max(0f, Math.min(stripPosition, getChildCount() - 1));
        int from = (int) Math.floor(clamped);
        int to = Math.min(from + 1, getChildCount() - 1);
        float fraction = clamped - from;
        View a = getChildAt(from);
        View b = getChildAt(to);
        float left = a.getLeft() + (b.getLeft() - a.getLeft()) * fraction;
        float right = a.getRight() + (b.getRight() - a.getRight()) * fraction;
        float top = stripGravity == StripGravity.BOTTOM ? getHeight() - stripWeight : 0f;
        stripRect.set(left, top, right, top + stripWeight);
        stripPaint.setColor(stripColor);
        canvas.drawRoundRect(stripRect, cornersRadius, cornersRadius, stripPaint);
    }
}
