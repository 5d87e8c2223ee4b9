/* Stand-in for com.google.android.exoplayer2.ExoPlayer (library not served): a Player that plays
 * a prepared MediaSource. */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {

    /**
     * Makes mediaSource the media to play, from position 0. The player goes to STATE_BUFFERING and
     * then, once enough is buffered, to STATE_READY.
     */
    void prepare(MediaSource mediaSource);
}
