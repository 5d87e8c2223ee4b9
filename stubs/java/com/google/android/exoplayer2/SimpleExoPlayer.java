/* Stand-in for com.google.android.exoplayer2.SimpleExoPlayer (library not served): the player
 * engine. It decodes nothing, but keeps real player state: the prepared media source,
 * play-when-ready, the playback state (IDLE -> BUFFERING -> READY, ENDED on stop), a position that
 * advances with SystemClock.elapsedRealtime() while playing, volume and audio attributes, and
 * tells its listeners about every change on the thread that built it. */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {

    private final DefaultTrackSelector trackSelector;
    private final DefaultLoadControl loadControl;
    private final Handler handler;
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable bufferedRunnable = this::onBuffered;

    private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private boolean loading;
    private boolean released;
    /** Position at anchorRealtimeMs; while playing, the position grows from there with the clock. */
    private long anchorPositionMs;
    private long anchorRealtimeMs;
    private float volume = 1f;
    private AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
    private boolean handleAudioFocus;

    SimpleExoPlayer(DefaultTrackSelector trackSelector, DefaultLoadControl loadControl) {
        this.trackSelector = trackSelector;
        this.loadControl = loadControl;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        this.anchorRealtimeMs = SystemClock.elapsedRealtime();
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        if (released) {
            return;
        }
        handler.removeCallbacks(bufferedRunnable);
        this.mediaSource = mediaSource;
        anchorPositionMs = 0;
        anchorRealtimeMs = SystemClock.elapsedRealtime();
        setLoading(true);
        setPlaybackState(STATE_BUFFERING);
        // Nothing is decoded, so the start buffer is full straight away. READY is still reported
        // on a later turn of the looper, as a real load would be, so listeners first see BUFFERING.
        handler.post(bufferedRunnable);
    }

    /** The media source given to the last prepare, or null before that and after release. */
    public MediaSource getMediaSource() {
        return mediaSource;
    }

    private void onBuffered() {
        if (released || playbackState != STATE_BUFFERING) {
            return;
        }
        setLoading(false);
        setPlaybackState(STATE_READY);
    }

    @Override
    public void addListener(EventListener listener) {
        if (!released && listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) {
            return;
        }
        anchorPosition();
        this.playWhenReady = playWhenReady;
        notifyPlayerStateChanged();
        for (EventListener listener : listeners) {
            listener.onPlayWhenReadyChanged(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public boolean isPlaying() {
        return !released && playWhenReady && playbackState == STATE_READY;
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void seekTo(long positionMs) {
        if (released) {
            return;
        }
        anchorPositionMs = Math.max(0, positionMs);
        anchorRealtimeMs = SystemClock.elapsedRealtime();
        if (playbackState == STATE_ENDED) {
            // Seeking in ended media makes it playable again.
            setLoading(true);
            setPlaybackState(STATE_BUFFERING);
            handler.post(bufferedRunnable);
        }
        for (EventListener listener : listeners) {
            listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
        }
        for (EventListener listener : listeners) {
            listener.onSeekProcessed();
        }
    }

    @Override
    public long getCurrentPosition() {
        if (isPlaying()) {
            return anchorPositionMs + (SystemClock.elapsedRealtime() - anchorRealtimeMs);
        }
        return anchorPositionMs;
    }

    @Override
    public void stop() {
        if (released || playbackState == STATE_IDLE) {
            return;
        }
        handler.removeCallbacks(bufferedRunnable);
        setLoading(false);
        setPlaybackState(STATE_ENDED);
    }

    @Override
    public void release() {
        if (released) {
            return;
        }
        handler.removeCallbacks(bufferedRunnable);
        anchorPosition();
        released = true;
        loading = false;
        playbackState = STATE_IDLE;
        mediaSource = null;
        listeners.clear();
    }

    /** Sets the audio attributes; with handleAudioFocus the player is meant to manage audio focus. */
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
        this.audioAttributes = audioAttributes != null ? audioAttributes : AudioAttributes.DEFAULT;
        this.handleAudioFocus = handleAudioFocus;
    }

    public AudioAttributes getAudioAttributes() {
        return audioAttributes;
    }

    /** Sets the volume, from 0 (silent) to 1 (full); values outside are clamped. */
    public void setVolume(float volume) {
        if (!released) {
            this.volume = Math.max(0f, Math.min(1f, volume));
        }
    }

    public float getVolume() {
        return volume;
    }

    /** Fixes the current position as the new anchor, before anything that changes isPlaying(). */
    private void anchorPosition() {
        anchorPositionMs = getCurrentPosition();
        anchorRealtimeMs = SystemClock.elapsedRealtime();
    }

    private void setPlaybackState(int state) {
        if (playbackState == state) {
            return;
        }
        anchorPosition();
        playbackState = state;
        notifyPlayerStateChanged();
    }

    private void setLoading(boolean loading) {
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        for (EventListener listener : listeners) {
            listener.onLoadingChanged(loading);
        }
    }

    private void notifyPlayerStateChanged() {
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
