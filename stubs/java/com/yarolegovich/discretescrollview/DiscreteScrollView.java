/* Stand-in for com.yarolegovich.discretescrollview.DiscreteScrollView (library not served): a
 * RecyclerView that shows one item centred at a time. When scrolling stops it settles on the item
 * nearest the centre; a fling faster than the threshold moves exactly one item; an item
 * transformer restyles the items as they move. Items at the ends can be centred too. */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

/**
 * Keeps one item centred on top of a plain LinearLayoutManager. A posted runnable pads both ends
 * by half the free space, an idle scroll snaps to the nearest item, a fast fling moves by one
 * item, and the transformer runs on every scroll and layout. The library uses its own layout
 * manager, and its view throws when an app calls setLayoutManager; this stub does neither.
 */
public class DiscreteScrollView extends RecyclerView {

    private final LinearLayoutManager layoutManager;
    private ScaleTransformer itemTransformer;
    private int slideOnFlingThreshold = 2100;
    private int itemTransitionTimeMillis = 150;
    /** Adapter position of the centred item. */
    private int currentPosition = 0;
    private boolean centerPending = true;

    private final Runnable centerCurrent = new Runnable() {
        @Override
        public void run() {
            View child = getChildAt(0);
            if (child == null) {
                return;
            }
            // Padding of half the free space lets the first and last items reach the centre.
            if (isHorizontal()) {
                int side = Math.max(0, (getWidth() - child.getWidth()) / 2);
                if (getPaddingLeft() != side || getPaddingRight() != side) {
                    setPadding(side, getPaddingTop(), side, getPaddingBottom());
                }
            } else {
                int side = Math.max(0, (getHeight() - child.getHeight()) / 2);
                if (getPaddingTop() != side || getPaddingBottom() != side) {
                    setPadding(getPaddingLeft(), side, getPaddingRight(), side);
                }
            }
            layoutManager.scrollToPositionWithOffset(currentPosition, 0);
        }
    };

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyItemTransform();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    settleOnNearest();
                }
            }
        });
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation.recyclerOrientation);
        centerPending = true;
        requestLayout();
    }

    /** How long moving by one item takes, in milliseconds. */
    public void setItemTransitionTimeMillis(int millis) {
        itemTransitionTimeMillis = Math.max(1, millis);
    }

    /** Fling speed (pixels per second) from which a fling moves to the next item. */
    public void setSlideOnFlingThreshold(int threshold) {
        slideOnFlingThreshold = threshold;
    }

    /**
     * This accepts only a ScaleTransformer, whereas the library takes any item transformer type.
     */
    public void setItemTransformer(ScaleTransformer transformer) {
        itemTransformer = transformer;
        applyItemTransform();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        currentPosition = adapter instanceof InfiniteScrollAdapter
                ? ((InfiniteScrollAdapter<?>) adapter).startPosition() : 0;
        layoutManager.scrollToPosition(currentPosition);
        centerPending = true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (centerPending && getChildCount() > 0) {
            centerPending = false;
            post(centerCurrent);
        }
        applyItemTransform();
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        int velocity = isHorizontal() ? velocityX : velocityY;
        if (Math.abs(velocity) < slideOnFlingThreshold || getAdapter() == null) {
            // Too slow: no fling, the list settles on the nearest item once it stops.
            return false;
        }
        View nearest = nearestToCenter();
        int from = nearest == null ? currentPosition : getChildAdapterPosition(nearest);
        int target = from + (velocity > 0 ? 1 : -1);
        if (target < 0 || target >= getAdapter().getItemCount()) {
            return false;
        }
        smoothScrollToCenter(target);
        return true;
    }

    private boolean isHorizontal() {
        return layoutManager.getOrientation() == HORIZONTAL;
    }

    private float center(View child) {
        return isHorizontal() ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
    }

    private float ownCenter() {
        return isHorizontal() ? getWidth() / 2f : getHeight() / 2f;
    }

    private View nearestToCenter() {
        View nearest = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs(center(child) - ownCenter());
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    private void settleOnNearest() {
        View nearest = nearestToCenter();
        if (nearest == null) {
            return;
        }
        int distance = Math.round(center(nearest) - ownCenter());
        if (distance == 0) {
            int position = getChildAdapterPosition(nearest);
            if (position != NO_POSITION) {
                currentPosition = position;
            }
            return;
        }
        int size = isHorizontal() ? nearest.getWidth() : nearest.getHeight();
        int duration = Math.max(1, itemTransitionTimeMillis * Math.abs(distance) / Math.max(1, size));
        if (isHorizontal()) {
            smoothScrollBy(distance, 0, new DecelerateInterpolator(), duration);
        } else {
            smoothScrollBy(0, distance, new DecelerateInterpolator(), duration);
        }
    }

    private void smoothScrollToCenter(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                View child = DiscreteScrollView.this.getChildAt(0);
                int size = child == null ? 1 : Math.max(1, isHorizontal() ? child.getWidth() : child.getHeight());
                return Math.max(1, itemTransitionTimeMillis * Math.abs(dx) / size);
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
        currentPosition = position;
    }

    private void applyItemTransform() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = isHorizontal() ? child.getWidth() : child.getHeight();
            if (size == 0) {
                continue;
            }
            itemTransformer.transformItem(child, (center(child) - ownCenter()) / size);
        }
    }
}
