/* Stand-in for com.google.android.exoplayer2.source.TrackGroupArray (library not served): the
 * tracks found in the media, as reported to Player.EventListener.onTracksChanged. The stand-in
 * player decodes nothing, so it finds no tracks. */
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {

    /** No tracks. */
    public static final TrackGroupArray EMPTY = new TrackGroupArray(0);

    /** Number of track groups. */
    public final int length;

    private TrackGroupArray(int length) {
        this.length = length;
    }
}
