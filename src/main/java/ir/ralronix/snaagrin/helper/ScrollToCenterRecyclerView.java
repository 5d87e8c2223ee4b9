package ir.ralronix.snaagrin.helper;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a list so that the item at a position ends up in the middle of the list. An item that
 * is not laid out yet is first brought on screen and centred once the list has laid it out.
 */
public class ScrollToCenterRecyclerView {

    public void scrollToCenter(final LinearLayoutManager layoutManager, final RecyclerView recyclerView, final int position) {
        if (layoutManager == null || recyclerView == null || position < 0) return;
        View item = layoutManager.findViewByPosition(position);
        if (item == null) {
            layoutManager.scrollToPosition(position);
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    View laidOut = layoutManager.findViewByPosition(position);
                    if (laidOut != null) center(layoutManager, recyclerView, laidOut);
                }
            });
            return;
        }
        center(layoutManager, recyclerView, item);
    }

    private void center(LinearLayoutManager layoutManager, RecyclerView recyclerView, View item) {
        if (layoutManager.getOrientation() == RecyclerView.HORIZONTAL) {
            int itemCenter = (layoutManager.getDecoratedLeft(item) + layoutManager.getDecoratedRight(item)) / 2;
            recyclerView.smoothScrollBy(itemCenter - recyclerView.getWidth() / 2, 0);
        } else {
            int itemCenter = (layoutManager.getDecoratedTop(item) + layoutManager.getDecoratedBottom(item)) / 2;
            recyclerView.smoothScrollBy(0, itemCenter - recyclerView.getHeight() / 2);
        }
    }
}
