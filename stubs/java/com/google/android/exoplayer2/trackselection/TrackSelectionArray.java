/* Stand-in for com.google.android.exoplayer2.trackselection.TrackSelectionArray (library not
 * served): the tracks selected for playback, one slot per renderer, as reported to
 * Player.EventListener.onTracksChanged. */
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {

    /** Number of selection slots. */
    public final int length;

    public TrackSelectionArray(int length) {
        this.length = length;
    }
}
