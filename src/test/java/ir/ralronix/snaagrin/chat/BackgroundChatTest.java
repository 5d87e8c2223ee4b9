/*
 * Covers chat messages that arrive after the chat screen has closed. leaveChat opens room-1, waits
 * for its two history rows and destroys the screen. It then takes the listener service start that
 * the app requested and runs it, so the server's socket count for the room goes from zero to the
 * listener's one. The consultant sends through the socket server, and the tests read the outcome
 * through PushTest's notification helpers or a receive callback set on the service's static field.
 * The @After hook clears that field, destroys the service and drops every socket.
 */
package ir.ralronix.snaagrin.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.AppTest;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.socket_chat.activity.ChatActivity;
import ir.ralronix.snaagrin.UI.socket_chat.activity.SettingActivity;
import ir.ralronix.snaagrin.UI.socket_chat.services.BackgroundChatListenerService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import snaagrin.server.ChatRoutes;
import snaagrin.server.SocketServer;

/** Chat messages that arrive while the chat is closed. */
public class BackgroundChatTest extends AppTest {
    private ServiceController<BackgroundChatListenerService> listener;

    private static SocketServer chat() {
        return ChatRoutes.socket(server);
    }

    @After
    public void stopListener() {
        // The callback field is static, so a lambda set by one test would stay in place for the
        // tests after it unless it is cleared here.
        BackgroundChatListenerService.iMessageReceive = null;
        if (listener != null) listener.destroy();
        chat().disconnectAll();
    }

    private static Intent nextListenerStart() {
        // Pops started services off the application's queue, skipping any other service, and
        // returns the first start of the listener or null once the queue is empty; entries it
        // reads are consumed, so a second call only sees newer starts.
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(BackgroundChatListenerService.class.getName())) return i;
        }
        return null;
    }

    /** Opens the room as the chat notification does, waits for its history and leaves the chat. */
    private void leaveChat() {
        chat().disconnectAll();
        Intent open = new Intent(app(), ChatActivity.class).putExtra("room_id", "room-1").putExtra("room_title", "چت");
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class, open).setup();
        RecyclerView list = screen.get().findViewById(R.id.recyclerViewChat);
        waitFor("room history", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        screen.pause().stop().destroy();
        Intent started = nextListenerStart();
        assertNotNull(started);
        // Waiting for zero sockets before the listener runs means the later count of one can only
        // be the listener's own connection, not the closed screen's.
        waitFor("chat socket gone", () -> chat().socketsIn("room-1") == 0);
        // The service is built from the exact intent the app asked to start, so it receives the
        // same extras the app put there.
        listener = Robolectric.buildService(BackgroundChatListenerService.class, started).create().startCommand(0, 1);
        waitFor("listener in the room", () -> chat().socketsIn("room-1") == 1);
    }

    @Test
    public void messageToAClosedChatBecomesANotificationThatOpensIt() throws Exception {
        signIn();
        leaveChat();
        chat().consultantSends("room-1", "نسخه شما آماده است", "text");
        waitFor("notification", () -> PushTest.notifications().size() == 1);
        Notification n = PushTest.notifications().get(0);
        assertEquals("نسخه شما آماده است", PushTest.text(n.contentView, R.id.tvBody));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("room-1", open.getStringExtra("room_id"));

        // onTaskRemoved with a null intent is the callback for the app's task being removed; the
        // wait checks only that the listener asks to be started again.
        listener.get().onTaskRemoved(null);
        waitFor("listener started again", () -> nextListenerStart() != null);
    }

    @Test
    public void chatNotificationsTurnedOffInSettingsShowNothing() throws Exception {
        signIn();
        SettingActivity settings = start(SettingActivity.class, new Intent(app(), SettingActivity.class));
        // The first click turns chat notifications off; the second click below turns them back on
        // while the same listener keeps running.
        settings.findViewById(R.id.toggle_notification).performClick();
        leaveChat();
        List<String> received = new CopyOnWriteArrayList<>();
        BackgroundChatListenerService.iMessageReceive = (message, room) -> received.add(message.getMessage());
        chat().consultantSends("room-1", "سلام", "text");
        // The callback getting the message shows that it reached the service, so the empty
        // notification list means nothing was shown, not that the message was still in transit.
        waitFor("message in the background", () -> received.size() == 1);
        assertTrue(PushTest.notifications().isEmpty());

        settings.findViewById(R.id.toggle_notification).performClick();
        chat().consultantSends("room-1", "دوباره سلام", "text");
        waitFor("notification", () -> PushTest.notifications().size() == 1);
    }
}
