/*
 * Load-more callback that also says which view type needs data.
 */
package ir.ralronix.snaagrin.INTERFACE;

public interface LoadMoreDataMultiple {
    public void onLoadMore(int viewTypeNumber);
}
