/* Stand-in for com.google.android.exoplayer2.upstream.cache.SimpleCache (library not served): an
 * on-disk media cache in cacheDir, kept in size by the evictor. Like the library's cache it owns
 * its folder and creates it; the stand-in player reads no media, so nothing is ever written to it. */
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public class SimpleCache {

    private final File cacheDir;
    private final LeastRecentlyUsedCacheEvictor evictor;

    public SimpleCache(File cacheDir, LeastRecentlyUsedCacheEvictor evictor) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
        cacheDir.mkdirs();
    }
}
