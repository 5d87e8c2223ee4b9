/*
 * Shows a video full screen in a dialog, resuming from the position and play state the caller
 * passes in its arguments. onCreateDialog builds a fresh ExoPlayer for the URL, seeks it, and
 * starts it only if the caller was playing. On dismissal, or a tap on the small-screen button,
 * onDismiss hands the position and play state back and restores portrait. It then notifies the
 * dismiss listener and releases the player.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.main.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import ir.ralronix.snaagrin.R;

public class PlayVideoExoPlayerFullScreen extends DialogFragment {

    private PlayerView exoplayerView;
    private SimpleExoPlayer player;
    private Dialog alertDialog;
    private String urlVideo, titleVideo;
    /**
     * Start position in milliseconds, read from the "currentDuration" argument and passed to
     * seekTo.
     */
    private long currentDuration;
    private ImageView imgClose;
    ImageView imageViewSmallScreen, imageViewRotate;
    private View customView;
    private String TAG = PlayVideoExoPlayerFullScreen.class.getName();
    /**
     * Whether the caller's player was playing; it decides whether this player starts on its own.
     */
    private boolean isPlaying;
    private DismissListener dismissListener;

    private VideoCurrentDurationInterface videoCurrentDurationInterface;

    public interface VideoCurrentDurationInterface {
        public void videoCurrentDurationInterface(long currentPosition, boolean isPlayingExoPlayer);
    }

    public interface DismissListener {
        public void onFullScreenDismissed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A missing key leaves the matching field as null, 0 or false, as Bundle getters return
        // for absent entries.
        if (getArguments() != null) {
            urlVideo = getArguments().getString("urlVideo");
            titleVideo = getArguments().getString("titleVideo");
            currentDuration = getArguments().getLong("currentDuration");
            isPlaying = getArguments().getBoolean("isPlaying");
        }

        customView = LayoutInflater
                .from(getActivity())
                .inflate(R.layout.popup_show_full_screen_video, null);

        // On Lollipop and later a Material full-screen theme is used; older versions get a
        // DeviceDefault theme without an action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        } else {
            alertDialog = new Dialog(getActivity(), android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        }
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(customView);
        // Sticky immersive mode and a hidden navigation bar are applied to the host activity's
        // window, not to the dialog's.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        exoplayerView = customView.findViewById(R.id.exoplayerView);
        imageViewSmallScreen = customView.findViewById(R.id.imageViewSmallScreenVideo);
        imageViewRotate = customView.findViewById(R.id.imageViewRotate);

        player = ExoPlayerFactory.newSimpleInstance(getActivity(), new DefaultTrackSelector(), new DefaultLoadControl());

        // A plain network source with no cache; the video title is used as the application part of
        // the user agent.
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(getActivity(),
                Util.getUserAgent(getActivity(), this.titleVideo));
        ExtractorMediaSource mediaSource = new ExtractorMediaSource
                .Factory(defaultDataSourceFactory)
                .createMediaSource(Uri.parse(this.urlVideo));
        // The player is prepared and seeked with play-when-ready false. It starts only if the
        // caller was playing, once the listener below is attached, so paused video stays paused
        // at the same position.
        player.prepare(mediaSource);
        player.setPlayWhenReady(false);
        player.seekTo(this.currentDuration);

        exoplayerView.setPlayer(player);

        // Keeps the screen on exactly while the player wants to play; the cast assumes the
        // fragment's context is an Activity.
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                if (playWhenReady) {
                    ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });
        if (isPlaying) {
            player.setPlayWhenReady(true);
        }

        imageViewSmallScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs the dismiss hook directly, so the position and play state are reported and
                // the player released.
                onDismiss(alertDialog);
            }
        });
        imageViewRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles orientation: any requested orientation other than landscape, including
                // unspecified, switches to landscape.
                if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                }
            }
        });
        return alertDialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Position and play state are read before the release below.
        // setVideoCurrentDurationInterface and setDismissListener must both be called before
        // dismissal, because neither callback is null-checked.
        videoCurrentDurationInterface.videoCurrentDurationInterface(player.getCurrentPosition(), player.isPlaying());
        // A landscape activity is returned to portrait when full screen is left.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        dismissListener.onFullScreenDismissed();
        // The field is nulled after release so pausePlayer does nothing afterwards.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Pauses only a player that exists and is playing; it has no effect once onDismiss has
     * released the player.
     */
    public void pausePlayer() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            }
        }
    }

    /**
     * Releases the player if one exists. Unlike onDismiss, it keeps the reference and reports
     * nothing to the listeners.
     */
    public void releasePlayer() {
        if (player != null) {
            if (player != null) {
                player.release();
            }
        }
    }


    public void setDismissListener(PlayVideoExoPlayerFullScreen.DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setVideoCurrentDurationInterface(VideoCurrentDurationInterface videoCurrentDurationInterface) {
        this.videoCurrentDurationInterface = videoCurrentDurationInterface;
    }
}
