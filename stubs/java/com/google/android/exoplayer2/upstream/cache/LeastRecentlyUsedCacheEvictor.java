/* Stand-in for com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
 * (library not served): the rule that keeps a cache at most maxBytes big by dropping the least
 * recently used content first. */
package com.google.android.exoplayer2.upstream.cache;

public class LeastRecentlyUsedCacheEvictor {

    private final long maxBytes;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}
