/*
 * Callback with no arguments, fired when more data should load.
 */
package ir.ralronix.snaagrin.INTERFACE;

public interface LoadMoreData {
    public void onLoadMore();
}
