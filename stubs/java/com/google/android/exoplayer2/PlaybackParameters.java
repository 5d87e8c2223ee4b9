/* Stand-in for com.google.android.exoplayer2.PlaybackParameters (library not served): playback
 * speed and pitch, as reported to Player.EventListener.onPlaybackParametersChanged. */
package com.google.android.exoplayer2;

public final class PlaybackParameters {

    /** Normal speed and pitch. */
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f, 1f);

    /** Speed factor; 1 is normal speed. */
    public final float speed;
    /** Pitch factor; 1 is the original pitch. */
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
