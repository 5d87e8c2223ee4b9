/* Stand-in for com.github.florent37.expansionpanel.ExpansionLayout (library not served): a
 * FrameLayout that opens to its content's height or folds to zero height. It starts folded;
 * expand/collapse can animate the change. */
package com.github.florent37.expansionpanel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpansionLayout extends FrameLayout {

    private static final long ANIMATION_MILLIS = 250;

    private boolean expanded = false;
    /** Share of the content height shown: 0 folded, 1 open. */
    private float openFraction = 0f;
    private ValueAnimator animator;

    public ExpansionLayout(Context context) {
        this(context, null);
    }

    public ExpansionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(true);
    }

    public void expand(boolean animated) {
        moveTo(true, animated);
    }

    public void collapse(boolean animated) {
        moveTo(false, animated);
    }

    /** Opens a folded layout and folds an open one. */
    void toggle(boolean animated) {
        moveTo(!expanded, animated);
    }

    private void moveTo(boolean expand, boolean animated) {
        expanded = expand;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        float target = expand ? 1f : 0f;
        if (!animated || !isAttachedToWindow() || !isLaidOut()) {
            openFraction = target;
            requestLayout();
            return;
        }
        animator = ValueAnimator.ofFloat(openFraction, target);
        animator.setDuration(ANIMATION_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                openFraction = (float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        openFraction = expanded ? 1f : 0f;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * openFraction));
    }
}
