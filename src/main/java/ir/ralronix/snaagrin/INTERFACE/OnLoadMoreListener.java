/*
 * Argument-free load-more callback, the same shape as LoadMoreData's single method.
 */
package ir.ralronix.snaagrin.INTERFACE;

public interface OnLoadMoreListener {
    void onLoadMore();
}
