/* Stand-in for com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory (library not
 * served): makes DefaultHttpDataSources that all send the same user agent and report to the same
 * bandwidth meter. */
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSourceFactory implements DataSource.Factory {

    private final String userAgent;
    private final DefaultBandwidthMeter bandwidthMeter;

    /** listener is the bandwidth meter the sources report to; it may be null. */
    public DefaultHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter listener) {
        this.userAgent = userAgent;
        this.bandwidthMeter = listener;
    }

    @Override
    public DataSource createDataSource() {
        return new DefaultHttpDataSource(userAgent, bandwidthMeter);
    }
}
