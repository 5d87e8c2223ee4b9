/* Stand-in for com.google.android.exoplayer2.upstream.DefaultHttpDataSource (library not served):
 * a data source that would fetch media over HTTP(S), sending the given user agent and reporting
 * transfers to the given bandwidth meter. */
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSource implements DataSource {

    private final String userAgent;
    private final DefaultBandwidthMeter bandwidthMeter;

    /** bandwidthMeter may be null. */
    public DefaultHttpDataSource(String userAgent, DefaultBandwidthMeter bandwidthMeter) {
        this.userAgent = userAgent;
        this.bandwidthMeter = bandwidthMeter;
    }
}
