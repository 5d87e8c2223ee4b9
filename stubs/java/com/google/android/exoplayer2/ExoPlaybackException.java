/* Stand-in for com.google.android.exoplayer2.ExoPlaybackException (library not served): the error
 * handed to Player.EventListener.onPlayerError when playback fails. */
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {

    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
