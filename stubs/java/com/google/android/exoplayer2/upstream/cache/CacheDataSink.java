/* Stand-in for com.google.android.exoplayer2.upstream.cache.CacheDataSink (library not served):
 * where a CacheDataSource would write the bytes it fetches, as cache files of at most
 * maxCacheFileSize bytes each. */
package com.google.android.exoplayer2.upstream.cache;

public class CacheDataSink {

    private final SimpleCache cache;
    private final long maxCacheFileSize;

    public CacheDataSink(SimpleCache cache, long maxCacheFileSize) {
        this.cache = cache;
        this.maxCacheFileSize = maxCacheFileSize;
    }
}
