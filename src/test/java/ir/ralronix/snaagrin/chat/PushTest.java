/*
 * Hands push payloads to MyPushListener in a "custom" JSON extra and checks the outcome in three
 * places. These are the notifications held by the shadow NotificationManager, the
 * notification_visits rows the app reports as "seen" or "click", and the screen a tapped
 * notification starts. The payload's type and link choose the behaviour: a big notification with a
 * picture that links to a chat, one whose link opens the in-app web page, and a popup type stored
 * in shared preferences instead of shown. notifications() and text() are package-visible so
 * BackgroundChatTest can read chat notifications the same way.
 */
package ir.ralronix.snaagrin.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.google.gson.JsonObject;

import ir.ralronix.snaagrin.AppTest;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.RECEIVER.statusNotificationReceiver;
import ir.ralronix.snaagrin.SERVICE.MyPushListener;
import ir.ralronix.snaagrin.UI.snaagrin.ui.webiste_view.WebsiteViewActivity;
import ir.ralronix.snaagrin.UI.socket_chat.activity.ChatActivity;
import ir.ralronix.snaagrin.UTILS.AppData;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Push messages through the SeldaNix SDK, their notifications and taps.
 * A push's picture comes from the stand-in server (a 48x48 placeholder).
 */
public class PushTest extends AppTest {

    static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Inflates the RemoteViews into a throwaway parent and reads one text view, which checks the
     * notification's own layout without a status bar.
     */
    static String text(RemoteViews views, int id) {
        return ((TextView) views.apply(app(), new FrameLayout(app())).findViewById(id)).getText().toString();
    }

    /** The picture that the notification shows. */
    static Bitmap picture(RemoteViews views) {
        ImageView picture = views.apply(app(), new FrameLayout(app())).findViewById(R.id.img_back);
        // The cast needs the image view to hold a BitmapDrawable, which is how the fetched picture
        // must be set for the width check to read it.
        return ((BitmapDrawable) picture.getDrawable()).getBitmap();
    }

    private static List<JsonObject> visits(int notification, String type) {
        return server.store().where("notification_visits", v -> v.get("notification_id").getAsInt() == notification
                && v.get("visit_type").getAsString().equals(type));
    }

    /** Hands a push to the app's listener service as the SDK does. */
    private static void push(JSONObject custom) {
        // The "notification" extra is an empty JSON object, so only the custom payload decides
        // what the listener does.
        Intent i = new Intent(app(), MyPushListener.class).putExtra("custom", custom.toString()).putExtra("notification", "{}");
        Robolectric.buildService(MyPushListener.class, i).create().startCommand(0, 1);
    }

    @Test
    public void pushBecomesARichNotificationWhoseTapIsRecordedAndOpensItsOwnTarget() throws Exception {
        signIn();
        push(new JSONObject().put("notification_id", 7).put("type", 14).put("link", "general_practitioner_chat")
                .put("link_id", 0).put("title", "مشاوره رایگان").put("body", "با داروساز گفتگو کنید")
                .put("type_notification", "big").put("text_color_title", "#112233").put("text_color_body", "#445566")
                .put("url", "https://media.example/uploads/rewards/slide-1.png"));
        waitFor("notification", () -> notifications().size() == 1);
        Notification n = notifications().get(0);
        assertEquals("مشاوره رایگان", text(n.bigContentView, R.id.tvTitle));
        assertEquals(48, picture(n.bigContentView).getWidth());
        assertEquals("با داروساز گفتگو کنید", text(n.contentView, R.id.tvBody));
        // Showing the notification makes the app report a seen visit for id 7 to the server.
        waitFor("seen visit", () -> visits(7, "seen").size() == 1);
        push(new JSONObject().put("notification_id", 11).put("type", 12).put("link", "main").put("link_id", 0)
                .put("title", "آگهی تازه").put("body", "b"));
        waitFor("second notification", () -> notifications().size() == 2);

        // the older notification keeps its own target
        n.contentIntent.send();
        // The first notification's intent is sent after a second push was posted, yet it records a
        // click for id 7 only and opens ChatActivity for its chat link, so each notification's
        // intent keeps its own extras.
        waitFor("click visit", () -> visits(7, "click").size() == 1);
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(visits(11, "click").isEmpty());
    }

    @Test
    public void sitePushOpensItsLinkInTheAppsWebPage() throws Exception {
        signIn();
        push(new JSONObject().put("notification_id", 12).put("type", 22).put("link", "https://news.example/today")
                .put("link_id", 0).put("title", "t").put("body", "b"));
        waitFor("notification", () -> notifications().size() == 1);
        // Type 22 with a URL as its link opens the web page screen, and the URL arrives in its
        // "website" extra.
        notifications().get(0).contentIntent.send();
        waitFor("click visit", () -> visits(12, "click").size() == 1);
        Intent next = nextStarted();
        assertEquals(WebsiteViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://news.example/today", next.getStringExtra("website"));
    }

    @Test
    public void popupPushAndPushWithoutTitleShowNoNotification() throws Exception {
        signIn();
        // Type 5 uses the link text as the popup's body: it is saved in shared preferences with
        // the popup flag set to 1, reported as seen, and no notification is posted.
        push(new JSONObject().put("notification_id", 8).put("type", 5).put("link", "یک پیام").put("link_id", 0)
                .put("title", "t").put("body", "b"));
        waitFor("seen visit", () -> visits(8, "seen").size() == 1);
        SharedPreferences prefs = app().getSharedPreferences(AppData.shareName, Context.MODE_PRIVATE);
        assertEquals(1, prefs.getInt(AppData.popup_info_set, 0));
        assertEquals("یک پیام", prefs.getString(AppData.popup_info_body, ""));

        // Push 9 has no title and push 10 has one; once 10's seen visit is in, a single
        // notification and no visit for 9 show that the untitled push was dropped.
        push(new JSONObject().put("notification_id", 9).put("type", 14).put("link", "main").put("body", "b"));
        push(new JSONObject().put("notification_id", 10).put("type", 14).put("link", "main").put("title", "t").put("body", "b"));
        waitFor("seen visit", () -> visits(10, "seen").size() == 1);
        assertEquals(1, notifications().size());
        assertTrue(visits(9, "seen").isEmpty());
    }
}
