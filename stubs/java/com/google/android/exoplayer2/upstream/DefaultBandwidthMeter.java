/* Stand-in for com.google.android.exoplayer2.upstream.DefaultBandwidthMeter (library not served):
 * the meter that HTTP data sources report their transfers to, so a player can estimate the
 * bandwidth. The stand-in player transfers nothing, so there is nothing to measure; data sources
 * only keep a reference to the meter they share. */
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {

    public DefaultBandwidthMeter() {
    }
}
