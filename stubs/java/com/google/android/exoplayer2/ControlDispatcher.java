/* Stand-in for com.google.android.exoplayer2.ControlDispatcher (library not served): the hook
 * through which UI components (notification, controls) change a player, so an app can veto or
 * alter the change. */
package com.google.android.exoplayer2;

public interface ControlDispatcher {

    /**
     * Asks the player to start or pause playback.
     *
     * @return whether the request was sent to the player.
     */
    boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady);
}
