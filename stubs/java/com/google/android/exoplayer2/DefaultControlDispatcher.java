/* Stand-in for com.google.android.exoplayer2.DefaultControlDispatcher (library not served): the
 * ControlDispatcher that passes each request straight on to the player. */
package com.google.android.exoplayer2;

public class DefaultControlDispatcher implements ControlDispatcher {

    @Override
    public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
        return true;
    }
}
