/* Stand-in for com.readystatesoftware.viewbadger.BadgeView (library not served): a small rounded
 * text badge pinned to a corner of a target view. A FrameLayout or RelativeLayout target holds the
 * badge itself; any other target is put into a FrameLayout that takes its place (and layout params)
 * in the parent, with the badge laid over it. The badge stays hidden until show(). A new badge on
 * the same target replaces the old one. */
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;
    private static final int POSITION_TOP_RIGHT = 2;

    private final GradientDrawable badgeBackground = new GradientDrawable();
    private int badgePosition = POSITION_TOP_RIGHT;

    public BadgeView(Context context) {
        this(context, (AttributeSet) null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        badgeBackground.setColor(Color.RED);
        badgeBackground.setCornerRadius(10 * density);
        setBackground(badgeBackground);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        int padH = Math.round(5 * density);
        setPadding(padH, 0, padH, 0);
        setMinWidth(Math.round(18 * density));
        setMinHeight(Math.round(18 * density));
        setVisibility(GONE);
    }

    /** A badge for target. The target must already be in a parent for the badge to appear. */
    public BadgeView(Context context, View target) {
        this(context, (AttributeSet) null);
        attachTo(target);
    }

    private void attachTo(View target) {
        ViewGroup container;
        if (target instanceof FrameLayout || target instanceof RelativeLayout) {
            // A target that can overlay children holds the badge itself.
            container = (ViewGroup) target;
        } else if (target != null && target.getParent() instanceof BadgeHolder) {
            container = (ViewGroup) target.getParent();
        } else if (target != null && target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            container = new BadgeHolder(getContext());
            if (params != null) {
                parent.addView(container, index, params);
            } else {
                parent.addView(container, index);
            }
            container.addView(target, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            return;
        }
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i) instanceof BadgeView) {
                container.removeViewAt(i);
            }
        }
        container.addView(this, paramsFor(container, badgePosition));
    }

    public void setBadgePosition(int position) {
        badgePosition = position;
        if (getParent() instanceof ViewGroup) {
            setLayoutParams(paramsFor((ViewGroup) getParent(), position));
        }
    }

    public void setBadgeBackgroundColor(int color) {
        badgeBackground.setColor(color);
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private static ViewGroup.LayoutParams paramsFor(ViewGroup container, int position) {
        boolean left = position == POSITION_TOP_LEFT;
        if (container instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(left ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
            return params;
        }
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | (left ? Gravity.LEFT : Gravity.RIGHT));
    }

    /** Takes the target's place in its parent and holds the target plus its badge. */
    private static class BadgeHolder extends FrameLayout {
        BadgeHolder(Context context) {
            super(context);
        }
    }
}
