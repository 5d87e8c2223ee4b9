/*
 * Dialog that streams an audio file from the chat server and plays it with a play/pause icon, a
 * seek bar and an "elapsed - total" timer. The constructor creates the MediaPlayer and starts
 * preparing it at once; play starts it together with a background thread that pushes the position
 * into the seek bar, and stopPlaying releases it, so each later play builds a fresh player from
 * audioUrl. Cancelling, dismissing, pausing and reaching the end all go through stopPlaying, which
 * makes a pause act as a stop.
 */
package ir.ralronix.snaagrin.UI.socket_chat.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ir.ralronix.snaagrin.R;

public class ChatPlayMp3Alert {

    private AlertDialog alertDialog;
    private View rootView;
    private ImageView imageViewPlay;
    /**
     * Static, so this playing flag is shared by every instance of the dialog rather than held per
     * dialog.
     */
    public static boolean isPlaying;
    /**
     * Null after stopPlaying releases it; play treats null as the cue to build and prepare a new
     * player.
     */
    private MediaPlayer mp;
    private SeekBar seekBar;
    private TextView tvTimer;
    private String duration, mins, secs;
    Runnable seekBarUpdater;
    private String path;
    private Context context;
    String audioUrl;

    public ChatPlayMp3Alert(Context context, String path) {
        this.context = context;
        this.path = path;
        alertDialog = new AlertDialog.Builder(context).create();
        // Cancelling by back press or an outside touch releases the player; the dismiss method
        // does the same on its own.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                stopPlaying();
            }
        });
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_chat_play_mp3, null);
        alertDialog.setView(rootView);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        imageViewPlay = rootView.findViewById(R.id.imageViewPlay);
        tvTimer = rootView.findViewById(R.id.tvTimer);
        seekBar = rootView.findViewById(R.id.seekBar);

        // Moves the seek bar once a second while playback runs
        seekBarUpdater = new Runnable() {
            @Override
            public void run() {
                // A player that stopPlaying releases or nulls on the main thread meanwhile ends
                // the loop quietly too.
                try {
                    int mCurrentPosition = mp.getCurrentPosition();
                    int maxDuration = mp.getDuration();

                    while (mp != null && mp.isPlaying() && mCurrentPosition < maxDuration) {
                        try {
                            Thread.sleep(1000);
                            mCurrentPosition = mp.getCurrentPosition();
                        } catch (Exception e) {
                            return;
                        }
                        seekBar.setProgress(mCurrentPosition);
                    }
                } catch (RuntimeException e) {
                    return;
                }
            }
        };

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTimer.setVisibility(View.VISIBLE);
                // Worked example: progress 75400 ms gives Math.round(75.4) = 75 seconds, so
                // minutes 1 and seconds 15, and the timer reads "01:15 - " followed by the total.
                int totalSeconds = Math.round(progress / 1000f);
                int minutes = (totalSeconds / 60);
                int seconds = (totalSeconds - minutes * 60);
                mins = minutes + "";
                secs = seconds + "";
                if (minutes < 10) {
                    mins = "0" + minutes;
                }
                if (seconds < 10) {
                    secs = "0" + seconds;
                }
                tvTimer.setText(mins + ":" + secs + " - " + duration);
                // Any progress change that finds a live player not playing releases it, so the
                // next tap on play rebuilds the player and it starts again from its beginning.
                if (progress > 0 && mp != null && !mp.isPlaying()) {
                    stopPlaying();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tvTimer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mp != null && mp.isPlaying()) {
                    // Seeks are applied only while playing; dragging while stopped changes just
                    // the bar and the timer text.
                    mp.seekTo(seekBar.getProgress());
                }
            }
        });

        // The server path is appended directly to the host prefix, so it must begin with a slash.
        audioUrl = "https://chat-server.example" + path;
        mp = new MediaPlayer();
        try {
            mp.setDataSource(audioUrl);
            // The stream is prepared off the main thread, and the seek bar maximum and the timer
            // text are set once it is ready. On failure they are left unset.
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    seekBar.setMax(mp.getDuration());
                    // Worked example: 200500 ms becomes 200 seconds by integer division
                    // (truncating, while the elapsed time above rounds), so 3 minutes 20 seconds
                    // and the text "00:00 - 03:20".
                    int totalSeconds = mp.getDuration() / 1000;
                    int minutes = (totalSeconds / 60);
                    int seconds = (totalSeconds - minutes * 60);
                    mins = minutes + "";
                    secs = seconds + "";
                    if (minutes < 10) {
                        mins = "0" + minutes;
                    }
                    if (seconds < 10) {
                        secs = "0" + seconds;
                    }
                    duration = mins + ":" + secs;
                    tvTimer.setText("00:00 - " + duration);
                }
            });
            // Preparing starts in the constructor, so buffering begins before show is called.
            mp.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }


        imageViewPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon changes before the player state does, so the pause icon shows while
                // play may still be waiting for a rebuilt player to prepare.
                if (isPlaying) {
                    imageViewPlay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play));
                    stopPlaying();
                } else {
                    imageViewPlay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pause));
                    play();
                }
            }
        });


    }

    /**
     * With a live player that is not playing, this starts it and the seek-bar thread. Otherwise it
     * rebuilds the player from audioUrl and tries again once that is prepared.
     */
    private void play() {
        if (!isPlaying && mp != null) {
            try {
                isPlaying = true;
                mp.start();
                // The updater thread keeps running only while this player plays and ends by itself
                // once playback stops or the player is released.
                new Thread(seekBarUpdater).start();
                // On completion the player is released and the icon and flag are reset, so the
                // next tap rebuilds it.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    public void onCompletion(MediaPlayer arg0) {
                        imageViewPlay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play));
                        stopPlaying();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // A player that could not start is dropped as well.
                imageViewPlay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play));
                stopPlaying();
            }
        } else {
            // Reached when the earlier player was released and mp is null; the prepared callback
            // calls play again, and since the new player is then live and not playing, that call
            // takes the first branch and starts it.
            mp = new MediaPlayer();
            try {
                mp.setDataSource(audioUrl);
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        play();
                    }
                });
                mp.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    private void stopPlaying() {
        if (mp != null) {
            // The flag is cleared only when a player existed, so a repeated call, such as dismiss
            // after a cancel, does nothing.
            isPlaying = false;
            mp.release();
            mp = null;
        }

    }

    public void dismiss() {
        alertDialog.dismiss();
        stopPlaying();
    }

    public void show() {
        alertDialog.show();
    }
}
