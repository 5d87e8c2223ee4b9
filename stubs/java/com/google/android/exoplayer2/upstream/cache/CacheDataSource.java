/* Stand-in for com.google.android.exoplayer2.upstream.cache.CacheDataSource (library not served):
 * a data source that would serve bytes from the cache (through cacheReadDataSource) when cached,
 * and otherwise fetch them from upstream while writing them to the cache through the sink. The
 * flags say how it behaves around locks and errors. */
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;

public class CacheDataSource implements DataSource {

    /** Wait when another reader is writing the same cached content, instead of bypassing the cache. */
    public static final int FLAG_BLOCK_ON_CACHE = 1;
    /** After a cache error, read from upstream and leave the cache alone. */
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 1 << 1;

    /** Told how many bytes were served from the cache. */
    public interface EventListener {
        void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead);
    }

    private final SimpleCache cache;
    private final DataSource upstream;
    private final DataSource cacheReadDataSource;
    private final CacheDataSink cacheWriteDataSink;
    private final int flags;
    private final EventListener eventListener;

    /** cacheWriteDataSink null means read-only caching; eventListener may be null. */
    public CacheDataSource(SimpleCache cache, DataSource upstream, DataSource cacheReadDataSource,
                           CacheDataSink cacheWriteDataSink, int flags, EventListener eventListener) {
        this.cache = cache;
        this.upstream = upstream;
        this.cacheReadDataSource = cacheReadDataSource;
        this.cacheWriteDataSink = cacheWriteDataSink;
        this.flags = flags;
        this.eventListener = eventListener;
    }
}
