/* Stand-in for com.google.android.exoplayer2.upstream.DefaultDataSource (library not served): a
 * data source that would read local URIs (files, assets, content: URIs) itself and hand every
 * other URI, such as http(s), to its base data source. */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSource implements DataSource {

    private final Context context;
    private final DefaultBandwidthMeter bandwidthMeter;
    private final DataSource baseDataSource;

    /** bandwidthMeter may be null. */
    public DefaultDataSource(Context context, DefaultBandwidthMeter bandwidthMeter, DataSource baseDataSource) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.bandwidthMeter = bandwidthMeter;
        this.baseDataSource = baseDataSource;
    }
}
