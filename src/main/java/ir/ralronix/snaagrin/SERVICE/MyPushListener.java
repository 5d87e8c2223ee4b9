/*
 * Handles push messages from the SeldaNix listener by copying fields of the custom JSON into
 * instance fields, then acting on "type": it stores a popup in shared preferences, only logs, or
 * shows a custom notification. In every one of those cases it then posts a "seen" visit for the
 * message to the server. When an image URL is present, Glide loads the bitmap on the main looper,
 * and its callbacks build the notification later from a snapshot of the fields. Without an image
 * URL, the notification is built at once from the current fields. showNotification reads the
 * shared fields directly, which is why they are snapshotted and restored around the asynchronous
 * image load.
 */
package ir.ralronix.snaagrin.SERVICE;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.seldanix.sdk.SeldaNixListenerService;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.RECEIVER.statusNotificationReceiver;
import ir.ralronix.snaagrin.UTILS.AppData;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import org.json.JSONObject;

public class MyPushListener extends SeldaNixListenerService {
    /**
     * These fields describe the message being shown, and showNotification reads them directly.
     * Only notification_id is reset per message, so any other optional key that is absent keeps
     * the value left by the previous message.
     */
    String title = "";
    String body = "";
    /**
     * Exactly "small" selects the compact layout; any other string selects the big layout.
     */
    String notificationType = "small";
    String payload = "";
    private int notification_id = 0;
    private String TAG = MyPushListener.class.getSimpleName();
    /**
     * The defaults are white text at 18sp for the title and 16sp for the body, until a message
     * overrides them.
     */
    int titleTextColor = Color.parseColor("#ffffff");
    int bodyTextColor = Color.parseColor("#ffffff");
    int titleTextSize = 18;
    int bodyTextSize = 16;
    String imageUrl = "";

    /**
     * The required keys are link, title, body and type. If any of them is missing or has the wrong
     * type, the outer catch logs it, and neither a notification nor a visit report happens. Each
     * optional key has its own try, so a missing one only prints a stack trace.
     */
    @Override
    public synchronized void onMessageReceived(JSONObject customData, JSONObject notificationData) {

        Log.i("Pushe", "Custom json Message: " + customData.toString());
        // The raw custom JSON is kept so that a tap on the notification can hand it to the
        // receiver as "data".
        payload = customData.toString();
        // This is reset so that a message without notification_id reports 0 instead of the
        // previous message's id.
        notification_id = 0;
        try {
            JSONObject obj = new JSONObject(customData.toString());


            String link = obj.getString("link");
            try {
                notificationType = obj.getString("type_notification");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                notification_id = obj.getInt("notification_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Both colors share one try. If the title color is missing or rejected by
                // Color.parseColor, the body color is not read either, and both keep their earlier
                // values.
                titleTextColor = Color.parseColor(obj.getString("text_color_title"));
                bodyTextColor = Color.parseColor(obj.getString("text_color_body"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                bodyTextSize = obj.getInt("text_size_body");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                titleTextSize = obj.getInt("text_size_title");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                obj.getString("notification_id");
            } catch (Exception e) {
                e.printStackTrace();
            }


            title = obj.getString("title");
            body = obj.getString("body");
            try {
                imageUrl = obj.getString("url");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Type 5 stores the link as the popup body, with the popup flag set to 1, and shows no
            // notification. Type 100 only logs. Any other number shows a notification.
            int type = obj.getInt("type");
            if (type == 5) {
                SharedPreferences.Editor editor = getSharedPreferences(AppData.shareName, MODE_PRIVATE).edit();
                editor.putInt(AppData.popup_info_set, 1);
                editor.putString(AppData.popup_info_body, link);
                // commit writes synchronously, so the popup values are stored before the visit
                // report is sent.
                editor.commit();
            } else if (type == 100) {
                Log.d(TAG, "onMessageReceived: Just seen. type is 100");
            } else {
                notify(getApplicationContext());
            }
            // The visit report is sent for every type once the required keys were read.
            sendViewReq();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "onMessageReceived: " + e.getLocalizedMessage());
        }

    }

    /**
     * create and show notification. include title and text
     */
    public void notify(Context context) {
        //load the image first when a url was sent
        if (imageUrl != null && imageUrl.length() > 0) {
            Log.d(TAG, "notify: " + imageUrl);
            // Glide's into must be called on the main thread, so the load is posted to the main
            // looper whatever thread delivered the message.
            Handler handler = new Handler(Looper.getMainLooper());
            // The image arrives later, and a newer message may overwrite the fields in the
            // meantime, so the current values are copied here and showWith writes them back. The
            // order matters: texts is title, body, type, payload, and styles is title color, body
            // color, title size, body size.
            final String[] texts = {title, body, notificationType, payload};
            final int[] styles = {titleTextColor, bodyTextColor, titleTextSize, bodyTextSize};

            try {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The address loaded is what App.getPictureUrl returns for imageUrl, not
                        // imageUrl itself.
                        Glide.with(getApplicationContext()).load(App.getPictureUrl(imageUrl)).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                if (e != null) {
                                    e.printStackTrace();
                                    Log.d(TAG, "onLoadFailed: " + e.getLocalizedMessage());
                                }
                                // A failed load still shows the notification; passing a null
                                // bitmap makes showNotification fall back to the bg_notification
                                // drawable.
                                showWith(null, context, texts, styles);
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                try {
                                    Log.d(TAG, "onResourceReady: bitmappppp");
                                    showWith(resource, context, texts, styles);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            } catch (Exception e) {
                // Only a failure while posting the runnable is caught here; exceptions inside the
                // Glide callbacks are handled in those callbacks.
                e.printStackTrace();
                Log.d(TAG, "notify: " + e.getLocalizedMessage());
            }
        } else {
            // With no image URL, the notification is shown at once from the current fields with
            // the default background.
            showNotification(null, context);
        }
    }

    /**
     * This is synchronized on the same instance as onMessageReceived. Restoring the snapshot and
     * building the notification therefore cannot interleave with a new message overwriting the
     * same fields.
     */
    private synchronized void showWith(Bitmap bitmap, Context context, String[] texts, int[] styles) {
        title = texts[0];
        body = texts[1];
        notificationType = texts[2];
        payload = texts[3];
        titleTextColor = styles[0];
        bodyTextColor = styles[1];
        titleTextSize = styles[2];
        bodyTextSize = styles[3];
        showNotification(bitmap, context);
    }

    /**
     * This task downloads imageUrl itself with HttpURLConnection instead of Glide. It reads the
     * field when doInBackground runs rather than using a snapshot. Any failure returns null, which
     * showNotification treats as no image.
     */
    private class sendNotification extends AsyncTask<String, Void, Bitmap> {

        Context context;

        public sendNotification(Context context) {
            super();
            this.context = context;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Log.d(TAG, "doInBackground: " + imageUrl);

            InputStream in;
            try {

                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                in = connection.getInputStream();
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, after the download finishes or fails.
            showNotification(result, context);
        }
    }

    /**
     * Builds and posts one notification from the current fields. Every exception is caught and
     * only printed, so a failure shows nothing and the caller is not told.
     */
    public void showNotification(Bitmap bitmap, Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent notificationIntent = new Intent(this, statusNotificationReceiver.class);
            // Tapping the notification broadcasts this action to statusNotificationReceiver, with
            // the raw payload under "data".
            notificationIntent.putExtra("data", payload);
            notificationIntent.setAction("com.snaagrin.actionnotification");
            // A random id keeps each message as a separate notification instead of replacing the
            // previous one; as the request code it keeps each one's own payload.
            int id = new Random().nextInt();
            PendingIntent intent = PendingIntent.getBroadcast(this, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder notificationBuilder;
            RemoteViews remoteViews;
            Uri uri = Uri.parse("android.resource://ir.ralronix.snaagrin/" + R.raw.bikkhial);
            // Channels exist only from Android O on. Creating "my_channel_01" again on later calls
            // leaves the existing channel's importance as it is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = null;
                mChannel = new NotificationChannel("my_channel_01", "inTime_Android_9", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(mChannel);
            }
            // Only the exact value "small" uses the compact layout, and only as the collapsed
            // view. Any other value uses the big layout for both the collapsed and the expanded
            // view.
            if (notificationType.equals("small")) {

                remoteViews = new RemoteViews(getPackageName(), R.layout.notification_layout);
                notificationBuilder = new NotificationCompat.Builder(context, "my_channel_01")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setCustomContentView(remoteViews)
                        .setContentIntent(intent)
                        .setAutoCancel(true)
                        .setSound(uri);
            } else {
                remoteViews = new RemoteViews(getPackageName(), R.layout.notification_layout_big);
                notificationBuilder = new NotificationCompat.Builder(context, "my_channel_01");
                notificationBuilder.setStyle(new NotificationCompat.BigTextStyle())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setCustomContentView(remoteViews)
                        .setCustomBigContentView(remoteViews)
                        .setContentIntent(intent)
                        .setAutoCancel(true)
                        .setSound(uri);
            }
            Notification notification = notificationBuilder.build();
            if (bitmap != null) {
                Log.d(TAG, "showNotification: image null");
            } else {
                // With no bitmap, the bg_notification drawable is used as the background image.
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_notification);
            }
            remoteViews.setImageViewBitmap(R.id.img_back, bitmap);
            remoteViews.setTextViewText(R.id.tvTitle, title);
            remoteViews.setTextViewText(R.id.tvBody, body);
            remoteViews.setTextColor(R.id.tvTitle, titleTextColor);
            remoteViews.setTextColor(R.id.tvBody, bodyTextColor);
            // Sizes are in sp, so a text_size_title of 18 becomes 18sp.
            remoteViews.setTextViewTextSize(R.id.tvTitle, TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            remoteViews.setTextViewTextSize(R.id.tvBody, TypedValue.COMPLEX_UNIT_SP, bodyTextSize);
            remoteViews.setTextViewText(R.id.tvBody, body);
            // The notification is posted under the same random id that served as the PendingIntent
            // request code.
            notificationManager.notify(id, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Responses are only logged and errors only printed, so a failed report is not retried. A
     * message without notification_id reports 0.
     */
    public void sendViewReq() {
        final String url = App.getMainUrl() + "notification/visit";
        final int visitId = notification_id;
        VolleyRequestController controllor = new VolleyRequestController(getApplicationContext(), Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // The body is built when Volley asks for it, and uses the notification_id taken
                // when the request was created.
                JSONObject obj = new JSONObject();
                try {
                    obj.put("notification_id", visitId);
                    obj.put("visit_type", "seen");
                    Log.d(TAG, "getBody: " + obj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // getBytes uses the platform default charset.
                return obj.toString().getBytes();
            }

        };


        controllor.start();
    }
}
