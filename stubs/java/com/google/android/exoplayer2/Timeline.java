/* Stand-in for com.google.android.exoplayer2.Timeline (library not served): the structure of the
 * prepared media, as reported to Player.EventListener.onTimelineChanged. The stand-in player
 * decodes nothing, so it never learns a timeline and never reports one. */
package com.google.android.exoplayer2;

public class Timeline {

    /** A timeline with no media in it. */
    public static final Timeline EMPTY = new Timeline();

    protected Timeline() {
    }
}
