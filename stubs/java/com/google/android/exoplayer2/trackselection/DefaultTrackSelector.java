/* Stand-in for com.google.android.exoplayer2.trackselection.DefaultTrackSelector (library not
 * served): picks which of the media's tracks are played. The stand-in player decodes nothing and
 * finds no tracks, so the player only keeps this object. */
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {

    public DefaultTrackSelector() {
    }
}
