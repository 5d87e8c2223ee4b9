/* Stand-in for com.google.android.exoplayer2.DefaultLoadControl (library not served): the policy
 * for how much media a player buffers. The stand-in player decodes and loads nothing, so the
 * buffer it needs before playback is always full at once; the player only keeps this object. */
package com.google.android.exoplayer2;

public class DefaultLoadControl {

    public DefaultLoadControl() {
    }
}
