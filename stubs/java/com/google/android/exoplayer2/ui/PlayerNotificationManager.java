/* Stand-in for com.google.android.exoplayer2.ui.PlayerNotificationManager (library not served):
 * keeps a media notification in step with the player set on it. It builds the notification with
 * NotificationCompat from the MediaDescriptionAdapter (title, text, sub text, large icon, content
 * intent), adds the built-in actions (rewind, play/pause, fast forward, restart, stop) that are
 * turned on plus the custom actions of the CustomActionReceiver, and posts it whenever the player's
 * state changes. Taps on actions arrive through a broadcast receiver and are applied to the player
 * or handed to the CustomActionReceiver. The notification is shown while the player is prepared
 * and removed when the player is set to null. */
package com.google.android.exoplayer2.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerNotificationManager {

    /** Supplies what the notification shows about the current media. */
    public interface MediaDescriptionAdapter {

        CharSequence getCurrentContentTitle(Player player);

        /** Intent sent when the notification itself is tapped; may be null. */
        PendingIntent createCurrentContentIntent(Player player);

        CharSequence getCurrentContentText(Player player);

        /**
         * The large icon, or null. A bitmap that is loaded later can be passed to
         * callback.onBitmap, which updates the notification with it.
         */
        Bitmap getCurrentLargeIcon(Player player, BitmapCallback callback);

        default CharSequence getCurrentSubText(Player player) {
            return null;
        }
    }

    /** Adds app-defined actions to the notification and handles taps on them. */
    public interface CustomActionReceiver {

        /**
         * Called once, when the manager is built. The keys are the action names; the manager
         * listens for broadcasts with these names as their intent action.
         */
        Map<String, NotificationCompat.Action> createCustomActions(Context context, int instanceId);

        /** Names of the custom actions to show now, in order (keys of createCustomActions). */
        List<String> getCustomActions(Player player);

        /** Called when a broadcast for one of the custom actions arrives. */
        void onCustomAction(Player player, String action, Intent intent);
    }

    /** Told when the notification is posted (again) or removed. */
    public interface NotificationListener {

        default void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
        }

        default void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
        }
    }

    /** Hands a large icon that was loaded later to the manager that asked for it. */
    public final class BitmapCallback {

        private final int token;

        private BitmapCallback(int token) {
            this.token = token;
        }

        /** Updates the notification with bitmap, unless the notification has been rebuilt since. */
        public void onBitmap(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }
            handler.post(() -> {
                if (player != null && token == largeIconToken) {
                    pendingLargeIcon = bitmap;
                    handler.removeCallbacks(updateRunnable);
                    updateNotification();
                }
            });
        }
    }

    private static final String ACTION_PREFIX = "com.google.android.exoplayer2.ui.notification.";
    private static final String ACTION_PLAY = ACTION_PREFIX + "PLAY";
    private static final String ACTION_PAUSE = ACTION_PREFIX + "PAUSE";
    private static final String ACTION_REWIND = ACTION_PREFIX + "REWIND";
    private static final String ACTION_FAST_FORWARD = ACTION_PREFIX + "FAST_FORWARD";
    private static final String ACTION_PREVIOUS = ACTION_PREFIX + "PREVIOUS";
    private static final String ACTION_STOP = ACTION_PREFIX + "STOP";
    private static final String ACTION_DISMISS = ACTION_PREFIX + "DISMISS";
    private static final String EXTRA_INSTANCE_ID = ACTION_PREFIX + "INSTANCE_ID";

    private static int nextInstanceId;

    private final Context context;
    private final String channelId;
    private final int notificationId;
    private final MediaDescriptionAdapter mediaDescriptionAdapter;
    private final CustomActionReceiver customActionReceiver;
    private final NotificationListener notificationListener;
    private final int instanceId;
    private final Map<String, NotificationCompat.Action> builtInActions;
    private final Map<String, NotificationCompat.Action> customActions;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable updateRunnable = this::updateNotification;
    private final IntentFilter intentFilter = new IntentFilter();
    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleAction(intent);
        }
    };
    private final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            postUpdate();
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            postUpdate();
        }
    };

    private Player player;
    private boolean posted;
    private boolean receiverRegistered;
    private long fastForwardMs = 15000;
    private long rewindMs = 5000;
    private boolean usePlayPauseActions = true;
    private boolean useStopAction;
    private boolean useChronometer = true;
    private boolean useNavigationActions = true;
    private int largeIconToken;
    private Bitmap pendingLargeIcon;

    /**
     * Posts to the existing channel channelId as notification notificationId. customActionReceiver
     * may be null.
     */
    public PlayerNotificationManager(Context context, String channelId, int notificationId,
                                     MediaDescriptionAdapter mediaDescriptionAdapter,
                                     CustomActionReceiver customActionReceiver) {
        this(context, channelId, notificationId, mediaDescriptionAdapter, customActionReceiver, null);
    }

    private PlayerNotificationManager(Context context, String channelId, int notificationId,
                                      MediaDescriptionAdapter mediaDescriptionAdapter,
                                      CustomActionReceiver customActionReceiver,
                                      NotificationListener notificationListener) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.channelId = channelId;
        this.notificationId = notificationId;
        this.mediaDescriptionAdapter = mediaDescriptionAdapter;
        this.customActionReceiver = customActionReceiver;
        this.notificationListener = notificationListener;
        synchronized (PlayerNotificationManager.class) {
            this.instanceId = nextInstanceId++;
        }

        builtInActions = new HashMap<>();
        builtInActions.put(ACTION_PLAY, builtInAction(android.R.drawable.ic_media_play, "Play", ACTION_PLAY));
        builtInActions.put(ACTION_PAUSE, builtInAction(android.R.drawable.ic_media_pause, "Pause", ACTION_PAUSE));
        builtInActions.put(ACTION_REWIND, builtInAction(android.R.drawable.ic_media_rew, "Rewind", ACTION_REWIND));
        builtInActions.put(ACTION_FAST_FORWARD, builtInAction(android.R.drawable.ic_media_ff, "Fast forward", ACTION_FAST_FORWARD));
        builtInActions.put(ACTION_PREVIOUS, builtInAction(android.R.drawable.ic_media_previous, "Previous", ACTION_PREVIOUS));
        builtInActions.put(ACTION_STOP, builtInAction(android.R.drawable.ic_menu_close_clear_cancel, "Stop", ACTION_STOP));
        for (String action : builtInActions.keySet()) {
            intentFilter.addAction(action);
        }
        intentFilter.addAction(ACTION_DISMISS);

        Map<String, NotificationCompat.Action> custom = customActionReceiver != null
                ? customActionReceiver.createCustomActions(this.context, instanceId) : null;
        customActions = custom != null ? custom : Collections.emptyMap();
        for (String action : customActions.keySet()) {
            intentFilter.addAction(action);
        }
    }

    /**
     * Creates the notification channel channelId (low importance, named by the string resource
     * channelName) and a manager that posts to it and reports to notificationListener (may be
     * null). Before Android 8 there are no channels and only the manager is made.
     */
    public static PlayerNotificationManager createWithNotificationChannel(
            Context context, String channelId, int channelName, int notificationId,
            MediaDescriptionAdapter mediaDescriptionAdapter, NotificationListener notificationListener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name;
            try {
                name = context.getString(channelName);
            } catch (Resources.NotFoundException e) {
                // No such string resource: the channel is named after its id instead.
                name = channelId;
            }
            NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
        return new PlayerNotificationManager(context, channelId, notificationId, mediaDescriptionAdapter,
                null, notificationListener);
    }

    /**
     * Sets the player the notification follows. With a player the notification is (re)posted;
     * with null it is removed.
     */
    public void setPlayer(Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
            postUpdate();
        } else {
            handler.removeCallbacks(updateRunnable);
            stopNotification(false);
        }
    }

    /** Fast-forward step; 0 removes the fast-forward action. */
    public void setFastForwardIncrementMs(long fastForwardMs) {
        this.fastForwardMs = fastForwardMs;
        invalidate();
    }

    /** Rewind step; 0 removes the rewind action. */
    public void setRewindIncrementMs(long rewindMs) {
        this.rewindMs = rewindMs;
        invalidate();
    }

    public void setUsePlayPauseActions(boolean usePlayPauseActions) {
        this.usePlayPauseActions = usePlayPauseActions;
        invalidate();
    }

    /** Whether a stop action is shown (off by default). */
    public void setUseStopAction(boolean useStopAction) {
        this.useStopAction = useStopAction;
        invalidate();
    }

    /** Whether the notification shows the elapsed playing time as a running chronometer. */
    public void setUseChronometer(boolean useChronometer) {
        this.useChronometer = useChronometer;
        invalidate();
    }

    /**
     * Whether the previous action is shown. The player holds a single media item, so there is no
     * next item and previous goes back to its start.
     */
    public void setUseNavigationActions(boolean useNavigationActions) {
        this.useNavigationActions = useNavigationActions;
        invalidate();
    }

    private void invalidate() {
        if (player != null) {
            postUpdate();
        }
    }

    private void postUpdate() {
        // Changes that come together (for example play-when-ready and state) give one update.
        handler.removeCallbacks(updateRunnable);
        handler.post(updateRunnable);
    }

    private void updateNotification() {
        Player player = this.player;
        if (player == null) {
            return;
        }
        int state = player.getPlaybackState();
        if (state == Player.STATE_IDLE) {
            // Nothing prepared (or released): no notification.
            stopNotification(false);
            return;
        }
        boolean ongoing = player.getPlayWhenReady()
                && (state == Player.STATE_BUFFERING || state == Player.STATE_READY);

        Bitmap largeIcon = pendingLargeIcon;
        pendingLargeIcon = null;
        largeIconToken++;
        if (largeIcon == null) {
            largeIcon = mediaDescriptionAdapter.getCurrentLargeIcon(player, new BitmapCallback(largeIconToken));
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(mediaDescriptionAdapter.getCurrentContentTitle(player))
                .setContentText(mediaDescriptionAdapter.getCurrentContentText(player))
                .setSubText(mediaDescriptionAdapter.getCurrentSubText(player))
                .setContentIntent(mediaDescriptionAdapter.createCurrentContentIntent(player))
                .setLargeIcon(largeIcon)
                .setDeleteIntent(broadcast(ACTION_DISMISS))
                .setOngoing(ongoing)
                .setOnlyAlertOnce(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCategory(NotificationCompat.CATEGORY_TRANSPORT);

        if (useChronometer && player.isPlaying()) {
            builder.setWhen(System.currentTimeMillis() - player.getCurrentPosition())
                    .setShowWhen(true)
                    .setUsesChronometer(true);
        } else {
            builder.setShowWhen(false).setUsesChronometer(false);
        }

        for (String name : actionNames(player)) {
            NotificationCompat.Action action = builtInActions.containsKey(name)
                    ? builtInActions.get(name) : customActions.get(name);
            if (action != null) {
                builder.addAction(action);
            }
        }

        Notification notification = builder.build();
        NotificationManagerCompat.from(context).notify(notificationId, notification);
        posted = true;
        registerReceiver();
        if (notificationListener != null) {
            notificationListener.onNotificationPosted(notificationId, notification, ongoing);
        }
    }

    private List<String> actionNames(Player player) {
        List<String> names = new ArrayList<>();
        if (useNavigationActions) {
            names.add(ACTION_PREVIOUS);
        }
        if (rewindMs > 0) {
            names.add(ACTION_REWIND);
        }
        if (usePlayPauseActions) {
            boolean showPause = player.getPlayWhenReady() && player.getPlaybackState() != Player.STATE_ENDED;
            names.add(showPause ? ACTION_PAUSE : ACTION_PLAY);
        }
        if (fastForwardMs > 0) {
            names.add(ACTION_FAST_FORWARD);
        }
        if (useStopAction) {
            names.add(ACTION_STOP);
        }
        if (customActionReceiver != null) {
            List<String> custom = customActionReceiver.getCustomActions(player);
            if (custom != null) {
                names.addAll(custom);
            }
        }
        return names;
    }

    private void handleAction(Intent intent) {
        Player player = this.player;
        String action = intent.getAction();
        if (player == null || action == null
                || intent.getIntExtra(EXTRA_INSTANCE_ID, instanceId) != instanceId) {
            return;
        }
        if (ACTION_PLAY.equals(action)) {
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekTo(0);
            }
            player.setPlayWhenReady(true);
        } else if (ACTION_PAUSE.equals(action)) {
            player.setPlayWhenReady(false);
        } else if (ACTION_REWIND.equals(action)) {
            player.seekTo(Math.max(0, player.getCurrentPosition() - rewindMs));
        } else if (ACTION_FAST_FORWARD.equals(action)) {
            player.seekTo(player.getCurrentPosition() + fastForwardMs);
        } else if (ACTION_PREVIOUS.equals(action)) {
            player.seekTo(0);
        } else if (ACTION_STOP.equals(action)) {
            player.stop();
        } else if (ACTION_DISMISS.equals(action)) {
            stopNotification(true);
        } else if (customActionReceiver != null && customActions.containsKey(action)) {
            customActionReceiver.onCustomAction(player, action, intent);
        }
    }

    private void stopNotification(boolean dismissedByUser) {
        if (!posted) {
            return;
        }
        posted = false;
        NotificationManagerCompat.from(context).cancel(notificationId);
        unregisterReceiver();
        if (notificationListener != null) {
            notificationListener.onNotificationCancelled(notificationId, dismissedByUser);
        }
    }

    private void registerReceiver() {
        if (receiverRegistered) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The action intents are this app's own PendingIntents, so the receiver need not be exported.
            context.registerReceiver(actionReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(actionReceiver, intentFilter);
        }
        receiverRegistered = true;
    }

    private void unregisterReceiver() {
        if (receiverRegistered) {
            context.unregisterReceiver(actionReceiver);
            receiverRegistered = false;
        }
    }

    private NotificationCompat.Action builtInAction(int icon, String title, String action) {
        return new NotificationCompat.Action(icon, title, broadcast(action));
    }

    private PendingIntent broadcast(String action) {
        Intent intent = new Intent(action).setPackage(context.getPackageName()).putExtra(EXTRA_INSTANCE_ID, instanceId);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, instanceId, intent, flags);
    }
}
