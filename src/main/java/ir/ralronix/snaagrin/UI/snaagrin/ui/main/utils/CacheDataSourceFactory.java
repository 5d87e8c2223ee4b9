/*
 * Builds ExoPlayer data sources that read media through a disk cache and fall back to the network.
 * The constructor prepares one HTTP-backed upstream factory. Each createDataSource call wraps a
 * new upstream source in a CacheDataSource over a single SimpleCache that all instances share.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.main.utils;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import ir.ralronix.snaagrin.R;

import java.io.File;

public class CacheDataSourceFactory implements DataSource.Factory {

    private final Context context;
    private final DefaultDataSourceFactory defaultDatasourceFactory;
    private final long maxFileSize, maxCacheSize;
    /**
     * Static because ExoPlayer allows only one SimpleCache per directory. The first
     * createDataSource call creates it, so that instance's maxCacheSize fixes the eviction limit
     * for every later instance.
     */
    private static SimpleCache sharedCache;

    public CacheDataSourceFactory(Context context, long maxCacheSize, long maxFileSize) {
        super();
        this.context = context;
        this.maxCacheSize = maxCacheSize;
        this.maxFileSize = maxFileSize;
        String userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        defaultDatasourceFactory = new DefaultDataSourceFactory(this.context,
                bandwidthMeter,
                new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter));
    }

    @Override
    public DataSource createDataSource() {
        // The lock is on the class because the guarded field is static, so instances created on
        // different threads still build at most one cache.
        synchronized (CacheDataSourceFactory.class) {
            if (sharedCache == null) {
                LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(maxCacheSize);
                sharedCache = new SimpleCache(new File(context.getCacheDir(), "media"), evictor);
            }
        }
        SimpleCache simpleCache = sharedCache;
        // Cache hits are read through FileDataSource. Misses go to the network and are written
        // back in files of at most maxFileSize bytes. BLOCK_ON_CACHE makes a read wait while
        // another reader holds a span lock, and IGNORE_CACHE_ON_ERROR bypasses the cache for the
        // rest of a request after a cache error.
        return new CacheDataSource(simpleCache, defaultDatasourceFactory.createDataSource(),
                new FileDataSource(), new CacheDataSink(simpleCache, maxFileSize),
                CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
    }
}
