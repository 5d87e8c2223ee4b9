/*
 * Attaches a scroll listener to a RecyclerView that asks the listener for another page when the
 * user nears the end of a grid or linear list, or the start of a reversed one. A single loading
 * flag, shared by every listener this object adds, blocks repeat requests between the trigger and
 * the caller's reset. Call a setup method after the layout manager is set; each one attaches
 * nothing if the manager is missing or of another type.
 */
package ir.ralronix.snaagrin.helper;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMoreListener when the list nears its end, or its start in reverse mode. Loading is
 * set to true before each call, and stays true until setLoading(false), which the listener may
 * also call at once. The caller must reset it once the page arrives or fails, or no further pages
 * load.
 */
public class PaginationHelper {
    private String TAG = PaginationHelper.class.getName();

    private boolean loading;
    /**
     * How many items from the end, or from the start, may remain unseen before a load is
     * requested.
     */
    private int visibleThreshold;
    private int lastVisibleItem, firstVisibleItem, totalItemCount;
    private RecyclerView recyclerView;
    /**
     * When true, the next scroll callback in reverse mode is skipped; that callback clears it
     * whether or not a load fires.
     */
    private boolean isFirstTim;

    private OnPaginationLoadMoreListener onPaginationLoadMoreListener;

    public PaginationHelper(int visibleThreshold, RecyclerView recyclerView, OnPaginationLoadMoreListener listener) {
        this.visibleThreshold = visibleThreshold;
        this.recyclerView = recyclerView;
        this.onPaginationLoadMoreListener = listener;
    }

    /**
     * The layout manager is read once here, so a manager set later is not seen by this listener.
     */
    public void GridPagination() {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager layoutManager = ((GridLayoutManager) recyclerView.getLayoutManager());
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Example: threshold 5 and 20 items fire once item 15 is the last visible,
                    // since 20 <= 15 + 5; at 14 they wait. An empty list gives a last position of
                    // -1, so it fires at once for any threshold of 1 or more.
                    if (!loading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                        loading = true;
                        onPaginationLoadMoreListener.onLoadMoreListener();
                    }
                }
            });
        }
    }


    /**
     * GridLayoutManager extends LinearLayoutManager, so grids also pass this check and behave as
     * in GridPagination.
     */
    public void LinearPagination() {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    Log.d(TAG, "onScrolled123123: ");
                    totalItemCount = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    if (!loading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                        Log.d(TAG, "onScrolledifififi: ");
                        Log.d(TAG, "onScrolled:adsadsadsadas ");

                        loading = true;
                        onPaginationLoadMoreListener.onLoadMoreListener();
                    }
                }
            });
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void reverseLinearPagination() {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // Example: with threshold 5, this fires once position 4 or lower is first
                    // visible. onScrolled can also run after a layout pass with no user scroll, so
                    // setFirstTim(true) lets the caller skip that first callback.
                    if (!loading && !isFirstTim&&(firstVisibleItem - visibleThreshold < 0)) {
                        loading = true;
                        onPaginationLoadMoreListener.onLoadMoreListener();
                    }
                    isFirstTim = false;
                }
            });
        }
    }

    public void setFirstTim(boolean firstTim) {
        isFirstTim = firstTim;
    }

    public void setLoading(boolean loading) {
        Log.e(TAG, "setLoading: " + loading);
        this.loading = loading;
    }

    public interface OnPaginationLoadMoreListener {
        void onLoadMoreListener();
    }
}
