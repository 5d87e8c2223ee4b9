/* Stand-in for com.google.android.exoplayer2.Player (library not served): the controls and
 * states shared by players, and the listener interface the app implements. Every listener method
 * has an empty default body, so a listener overrides only what it needs. */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {

    /** No media is prepared (also the state after release). */
    int STATE_IDLE = 1;
    /** Media is prepared but not yet buffered enough to play. */
    int STATE_BUFFERING = 2;
    /** Buffered: plays while play-when-ready is set. */
    int STATE_READY = 3;
    /** Playback has finished. */
    int STATE_ENDED = 4;

    /** onPlayWhenReadyChanged reason: setPlayWhenReady (or pause) was called. */
    int PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1;

    /** onPositionDiscontinuity reason: seekTo was called. */
    int DISCONTINUITY_REASON_SEEK = 1;

    interface EventListener {

        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        /** Called when the player starts or stops loading media. */
        default void onLoadingChanged(boolean isLoading) {
        }

        /** Called when either play-when-ready or the playback state (STATE_*) changes. */
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        /** Called when play-when-ready changes, after onPlayerStateChanged. */
        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        /** Called when the position jumps, for example after seekTo. */
        default void onPositionDiscontinuity(int reason) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        /** Called after a seek has been applied. */
        default void onSeekProcessed() {
        }
    }

    /** Adds a listener; adding one that is already there does nothing. */
    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    /** One of the STATE_* values. */
    int getPlaybackState();

    /** Sets whether playback goes on once the player is READY. */
    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    /** True while the player is READY and play-when-ready is set, so the position advances. */
    boolean isPlaying();

    /** Same as setPlayWhenReady(false). */
    void pause();

    /** Moves the playback position to positionMs (negative values count as 0). */
    void seekTo(long positionMs);

    /** The playback position in milliseconds. */
    long getCurrentPosition();

    /** Stops playback: the player goes to STATE_ENDED and keeps its position. */
    void stop();

    /** Frees the player. Afterwards it is IDLE, has no listeners and ignores every call. */
    void release();
}
