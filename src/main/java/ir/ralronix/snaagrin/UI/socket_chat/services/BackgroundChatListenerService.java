/*
 * Keeps a socket.io connection open to receive chat messages, hands each one to a static
 * IMessageReceive listener and may also post a notification. onStartCommand reads the stored
 * preferences. Only when a chat socket id is stored does it build a fresh socket whose query
 * carries the token, user and device, attach the receive handler and emit a join with that id.
 * Each receive event is parsed into a Message. It goes to the listener if one is set, and a
 * notification that opens ChatActivity is shown when chat notifications are on and the stored
 * in-app flag is false. onDestroy detaches and closes the socket.
 */
package ir.ralronix.snaagrin.UI.socket_chat.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.view.MainActivity;
import ir.ralronix.snaagrin.UI.socket_chat.activity.ChatActivity;
import ir.ralronix.snaagrin.UI.socket_chat.interfaces.IMessageReceive;
import ir.ralronix.snaagrin.UI.socket_chat.object.Message;
import ir.ralronix.snaagrin.data.PharmacySocketEndpoints;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

import org.json.JSONObject;

public class BackgroundChatListenerService extends Service {
    private String TAG = BackgroundChatListenerService.class.getSimpleName();
    private Socket socket;
    private AppPreferencesHelper appPreferencesHelper;
    /**
     * Static so a screen can register without binding; null means messages are only notified, not
     * forwarded, and nothing in this service ever resets it.
     */
    public static IMessageReceive iMessageReceive;
    NotificationCompat.Builder notificationBuilder;

    /**
     * forceNew gives a new manager instead of a cached one for the same URL, and reconnection is
     * off, so a dropped connection stays down until another start command rebuilds it.
     */
    private void initSocket() {
        try {

            String userSocketToken = appPreferencesHelper.getUserSocketToken();
            int user_id = appPreferencesHelper.getUserId();
            String deviceId = appPreferencesHelper.getUserDeviceId();
            IO.Options opts = new IO.Options();
            opts.forceNew = true;
            opts.reconnection = false;
            String query;
            // An empty device id is sent as the literal text null, because concatenating a null
            // reference yields "null", giving device_id=null; a null id would instead throw here,
            // land in the catch and leave no new socket.
            if (deviceId.length() == 0) {
                query = "phase=snaagrin-v2_3&socket_token=" + userSocketToken + "&user_id=" + user_id + "&device_id=" + null;
            } else {
                query = "phase=snaagrin-v2_3&socket_token=" + userSocketToken + "&user_id=" + user_id + "&device_id=" + deviceId;
            }

            opts.query = query;
            // Dropping the old socket's listeners and connection first keeps repeated start
            // commands from leaving two sockets that each deliver and notify the same message.
            if (socket != null) {
                socket.off();
                socket.disconnect();
            }
            // The server URL comes from the snaagrin.socket system property and falls back to the
            // built-in host when that property is unset.
            socket = IO.socket(System.getProperty("snaagrin.socket", "https://app-host.example:4000"), opts);
            socket.connect();
            setSocketListeners();
            requestJoinChat();

        } catch (Exception e) {
            Log.d(TAG, "requestStartService: Socket ErRor");
            e.printStackTrace();
        }
    }

    /**
     * Emits the join event with the stored chat socket id, the same value onStartCommand required
     * to be non-empty; failures are only printed.
     */
    private void requestJoinChat() {
        try {
            socket.emit(PharmacySocketEndpoints.TAG_EMIT_JOIN, appPreferencesHelper.getChatSocketId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSocketListeners() {
        socket.on(PharmacySocketEndpoints.TAG_USER_PHARMACY_ADMIN_RECEIVE_MESSAGE, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    Log.d(TAG, "callService: " + args[0]);

                    JSONObject eventData = (JSONObject) args[0];
                    JSONObject chat = eventData.getJSONObject("chat");
                    String room_id = chat.getString("room_id");

                    Message message = new Message();
                    message.setMessage(chat.getString("message"));
                    try {
                        message.setUser_type(chat.getString("user_type"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A missing replied_message, or one without a message field, sets the reply
                    // flag false and leaves the reply text null.
                    try {
                        JSONObject repliedMessage = chat.getJSONObject("replied_message");
                        message.setReply(repliedMessage.getString("message"));
                        message.setHaveReply(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        message.setHaveReply(false);

                    }
                    // Only "pharmacy_consultant" counts as the other side, so user_type "user" or
                    // a missing user_type (null) both give isMyMessage true.
                    if ("pharmacy_consultant".equals(message.getUser_type())) {
                        message.setMyMessage(false);
                    } else {
                        message.setMyMessage(true);
                    }
                    // Runs on the socket client's event thread, so a listener has to move to the
                    // main thread itself before touching views.
                    if (iMessageReceive != null) {
                        iMessageReceive.onMessageReceived(message, room_id);
                    }
                    Log.d(TAG, "call: -------------------------");
                    // Forwarding above happens either way; only the notification depends on the
                    // notification setting and on the in-app flag being false.
                    if (appPreferencesHelper.getChatNotificationOn() && !appPreferencesHelper.getIsInApp()) {
                        Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
                        intent.putExtra("room_id", room_id);
                        intent.putExtra("room_title", "چت");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        showNotification(intent, getApplication(),message.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Builds an ongoing notification on CHAT_CHANNEL (created on Android O and later) that opens
     * MainActivity, then promotes the service with it; the id is -1 because the platform rejects
     * 0.
     */
    private void startForeground() {
        try {
            Intent notificationIntent = new Intent(this, MainActivity.class);

            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, 0, notificationIntent, 0);
            String CHANNEL_ID = "CHAT_CHANNEL";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_DEFAULT);

                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            }

            notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setOngoing(true)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("سرویس چت اپلیکیشن")
                    .setSound(null)
                    .setContentIntent(pendingIntent);

            startForeground(-1, notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound; it is reached only through start commands and the static
        // listener.
        return null;
    }

    @Override
    public void onDestroy() {
        // Listeners are removed before disconnecting so late events reach no handler, then the
        // reference is cleared so a later start builds a new socket.
        if (socket != null) {
            socket.off();
            socket.disconnect();
            socket = null;
        }
        super.onDestroy();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Preferences are rebuilt on every start command, so a changed token or chat id takes
        // effect on the next start.
        appPreferencesHelper = new AppPreferencesHelper(this);
        // With no stored chat socket id, no connection is made and any existing socket is left
        // untouched.
        if (appPreferencesHelper.getChatSocketId().length() > 0) {
            Log.d(TAG, "onStartCommand: ---------1");
            initSocket();
        }

        // START_NOT_STICKY means the system does not recreate the service after killing the
        // process, so a new start command is needed.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        try {
            super.onTaskRemoved(rootIntent);
            // When the app's task is removed, an explicit broadcast goes to ReminderReceiver;
            // exceptions are only printed.
            sendBroadcast(new Intent(this, ReminderReceiver.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The request code comes from the current time, so each tap intent gets its own PendingIntent
     * instead of reusing an earlier one with stale room extras. The notify id is always 0, so a
     * new message replaces the previous notification.
     */
    public void showNotification(Intent notificationIntent, Context context, String messageBody) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), notificationIntent, 0);

            Uri sound = Uri.parse("android.resource://ir.ralronix.snaagrin/2131820545");
            String channelId = "my_channel_01";
            // The channel is created on every call; calling this again with an existing id keeps
            // that channel's importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence channelName = "inTime_Android_9";
                int importance = NotificationManager.IMPORTANCE_HIGH;

                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                notificationManager.createNotificationChannel(notificationChannel);

            }
            RemoteViews view = new RemoteViews(getPackageName(), R.layout.notification_chat_layout);
            Notification notification = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setCustomContentView(view)
                    .setContentIntent(pendingIntent)
                    .setSound(sound).build();
            // Auto-cancel makes a tap dismiss the notification.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // The body text has to be set before notify(), which hands the views to the system.
            view.setTextViewText(R.id.tvBody, messageBody);
            notificationManager.notify(0, notification);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
