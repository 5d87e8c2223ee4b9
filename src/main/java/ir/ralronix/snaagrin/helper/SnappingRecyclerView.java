/*
 * Snapping is driven entirely from onScrollStateChanged. A drag marks the scroll as the user's.
 * When the list goes idle, that mark is read and cleared, and snapToCenter smooth-scrolls by the
 * distance from the nearest visible child's centre to the list's middle. That smooth scroll ends
 * in another idle state with the mark clear, so it is checked again. If the nearest child then
 * sits exactly on the middle, the offset is 0 and nothing moves.
 */
package ir.ralronix.snaagrin.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that, once snapping is on, comes to rest with the item nearest to its middle
 * centred. setSnapEnabled(enabled, userScrolling): enabled turns snapping on or off;
 * userScrolling says whether a scroll that the user dragged also snaps (otherwise only scrolls
 * started by the program do).
 */
public class SnappingRecyclerView extends RecyclerView {
    private boolean snapEnabled = false;
    private boolean snapUserScrolling = false;
    /**
     * Set on a drag and cleared only at the next idle, so a fling that follows a drag still counts
     * as the user's.
     */
    private boolean dragged = false;

    public SnappingRecyclerView(Context context) {
        super(context);
    }

    public SnappingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SnappingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSnapEnabled(boolean enabled, boolean userScrolling) {
        this.snapEnabled = enabled;
        this.snapUserScrolling = userScrolling;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            dragged = true;
        } else if (state == SCROLL_STATE_IDLE) {
            boolean byUser = dragged;
            dragged = false;
            if (snapEnabled && (snapUserScrolling || !byUser)) snapToCenter();
        }
    }

    private void snapToCenter() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || getChildCount() == 0) return;
        boolean horizontal = layoutManager.canScrollHorizontally();
        int middle = horizontal ? getWidth() / 2 : getHeight() / 2;
        // Holds the signed offset of the nearest child so far; MAX_VALUE means no child was
        // measured.
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int center = horizontal
                    ? (layoutManager.getDecoratedLeft(child) + layoutManager.getDecoratedRight(child)) / 2
                    : (layoutManager.getDecoratedTop(child) + layoutManager.getDecoratedBottom(child)) / 2;
            // For example, with the middle at 540 and children centred at 300 and 620, the offsets
            // are -240 and 80. best ends as 80, and the list scrolls 80 pixels forward.
            if (Math.abs(center - middle) < Math.abs(best)) best = center - middle;
        }
        if (best == 0 || best == Integer.MAX_VALUE) return;
        if (horizontal) smoothScrollBy(best, 0);
        else smoothScrollBy(0, best);
    }
}
