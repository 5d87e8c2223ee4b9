/*
 * Runs an ExoPlayer in a started, unbound service, with playback controls shown by ExoPlayer's
 * PlayerNotificationManager. onCreate prepares a description adapter, and the first onStartCommand
 * creates the player and the notification manager and links them. Later starts reuse the existing
 * player. onDestroy detaches the notification and releases the player, so the next start after
 * destruction builds everything again.
 */
package ir.ralronix.snaagrin.SERVICE;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.ui.PlayerView;

import ir.ralronix.snaagrin.UI.snaagrin.ui.main.model.NewsResponse;

import java.util.ArrayList;

/**
 * The system creates a Service through its no-argument constructor, so mediaObjects is set only
 * when the class is constructed directly.
 */
public class PlayMusicService extends Service {

    private SimpleExoPlayer simpleExoPlayer;
    PlayerNotificationManager playerNotificationManager;
    private ArrayList<NewsResponse.News.Audio> mediaObjects;
    private PlayerNotificationManager.MediaDescriptionAdapter mediaDescriptionAdapter;
    /**
     * This is the id of the player notification that PlayerNotificationManager posts.
     */
    private int notificationId = 1234;


    public PlayMusicService() {
    }

    public PlayMusicService(ArrayList<NewsResponse.News.Audio> mediaObjects) {
        this.mediaObjects = mediaObjects;
    }

    private PlayerView playerView;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Every method returns null, so the notification gets no title, text, tap action or large
        // icon from this adapter.
        mediaDescriptionAdapter = new PlayerNotificationManager.MediaDescriptionAdapter() {
            @Override
            public CharSequence getCurrentContentTitle(Player player) {
                return null;
            }

            @Nullable
            @Override
            public PendingIntent createCurrentContentIntent(Player player) {
                return null;
            }

            @Nullable
            @Override
            public CharSequence getCurrentContentText(Player player) {
                return null;
            }

            @Nullable
            @Override
            public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
                return null;
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The notification manager is detached first so its notification is removed while the
        // player still exists; the player is then released and nulled.
        if (playerNotificationManager != null) {
            playerNotificationManager.setPlayer(null);
        }
        if (simpleExoPlayer != null) {
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        // The null check keeps repeated starts from creating a second player and notification.
        if (simpleExoPlayer == null) {
            simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector());
            simpleExoPlayer.setPlayWhenReady(true);//autoplay enable


            playerNotificationManager = PlayerNotificationManager.createWithNotificationChannel(
                    this,
                    "My_channel_id",
                    Integer.parseInt("1"),
                    notificationId,
                    mediaDescriptionAdapter,
                    new PlayerNotificationManager.NotificationListener() {
                        @Override
                        public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {

                        }

                        @Override
                        public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {

                        }
                    }
            );
            playerNotificationManager.setPlayer(simpleExoPlayer);
        }
        // START_STICKY asks the system to restart the service after it is killed; onStartCommand
        // does not read the intent, so a null one on restart is harmless.
        return Service.START_STICKY;
    }
}
