/* Stand-in for com.google.android.exoplayer2.upstream.DefaultDataSourceFactory (library not
 * served): makes DefaultDataSources, whose non-local URIs go to a data source from the base
 * factory (by default a DefaultHttpDataSourceFactory with the given user agent). */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {

    private final Context context;
    private final DefaultBandwidthMeter bandwidthMeter;
    private final DataSource.Factory baseDataSourceFactory;

    /** Remote URIs are fetched over HTTP with userAgent. */
    public DefaultDataSourceFactory(Context context, String userAgent) {
        this(context, null, new DefaultHttpDataSourceFactory(userAgent, null));
    }

    /** bandwidthMeter (may be null) is shared with the sources; remote URIs go to baseDataSourceFactory's sources. */
    public DefaultDataSourceFactory(Context context, DefaultBandwidthMeter bandwidthMeter,
                                    DataSource.Factory baseDataSourceFactory) {
        this.context = context;
        this.bandwidthMeter = bandwidthMeter;
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        return new DefaultDataSource(context, bandwidthMeter, baseDataSourceFactory.createDataSource());
    }
}
