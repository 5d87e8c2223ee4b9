/*
 * Drives the chat screen against the test server's HTTP routes and its socket server. Each test
 * signs in, opens ChatActivity with or without a room id, and waits on the main looper until the
 * list's row count reaches a target. It then compares the screen with the chat_messages,
 * chat_files and chat_rooms rows in the server's store. The consultant's side is played through
 * ChatRoutes' socket calls that send, edit or mark messages seen. Rows are read only after layout,
 * because a RecyclerView makes view holders only for a sized, laid-out list. All sockets are
 * closed after each test.
 */
package ir.ralronix.snaagrin.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;
import ir.ralronix.snaagrin.AppTest;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.helper.GenericFileProvider;
import ir.ralronix.snaagrin.UI.medical_consultant.ui.consultants.view.ConsultantsActivity;
import ir.ralronix.snaagrin.UI.medical_consultant.view.doctor_profile.view.DoctorProfileActivity;
import ir.ralronix.snaagrin.UI.socket_chat.activity.ChatActivity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import snaagrin.server.ChatRoutes;
import snaagrin.server.SocketServer;

/** Live chat with the pharmacy or a consultant. */
public class ChatTest extends AppTest {

    private static SocketServer chat() {
        return ChatRoutes.socket(server);
    }

    /**
     * Counts zero while no adapter is set yet, so the waits can compare against a target count
     * without a null check.
     */
    private static int rows(ChatActivity a) {
        RecyclerView list = a.findViewById(R.id.recyclerViewChat);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Keeps the store's order, and the tests index into it by position: in room-1, indices 0 and 1
     * are the two history messages and index 2 is the first one sent during the test.
     */
    private static List<JsonObject> messages(String room) {
        return server.store().where("chat_messages", m -> m.get("room_id").getAsString().equals(room));
    }

    /**
     * Uses a smaller 480x1600 size than AppTest.layout, with no looper pass and no screenshot; as
     * a static method of the same name it hides AppTest's version here, which is why one test
     * calls AppTest.layout by its class.
     */
    private static void layout(ChatActivity a) {
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 1600);
    }

    @After
    public void closeSockets() {
        chat().disconnectAll();
    }

    /**
     * Returns the drawable resource id shown in the seen mark of the row at that position; the
     * list must be laid out first, or findViewHolderForAdapterPosition has no holder and the call
     * fails.
     */
    private static int seenMark(ChatActivity a, int position) {
        RecyclerView.ViewHolder row = ((RecyclerView) a.findViewById(R.id.recyclerViewChat)).findViewHolderForAdapterPosition(position);
        ImageView mark = row.itemView.findViewById(R.id.imageViewSeen);
        return shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    /** waitFor with three times its time: the first upload sets up the HTTP client, slow on a busy host. */
    private static void waitLonger(String what, BooleanSupplier condition) {
        // Passes 0 and 1 swallow a timeout and pass 2 rethrows it, so a failure is reported only
        // after three full waits of 15 seconds each.
        for (int i = 0; ; i++) {
            try {
                waitFor(what, condition);
                return;
            } catch (AssertionError timedOut) {
                if (i == 2) throw timedOut;
            }
        }
    }

    /** Picks a file in the screen that the attach button opens and sends it from the dialog. */
    private static void attach(ChatActivity chat, int button, String name, byte[] content) throws Exception {
        Uri picked = Uri.parse("content://com.android.providers.downloads.documents/document/" + name);
        // Registering a stream supplier lets the screen read the picked URI through the content
        // resolver, giving back the given bytes as a document picker's result would.
        shadowOf(app().getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(content));
        chat.findViewById(button).performClick();
        // The attach button must have started an activity for result with ACTION_GET_CONTENT;
        // receiveResult then hands the picked URI back to the screen under that same request.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The dialog is the one the screen shows after the file is picked, and its send button
        // starts the upload.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFilePictureSend).performClick();
    }

    @Test
    public void pharmacyChatJoinsTheRoomSendsReceivesAndMarksSeen() throws Exception {
        signIn();
        ChatActivity chat = start(ChatActivity.class, new Intent(app(), ChatActivity.class));
        // With no extras the screen opens room-1, which already holds two seeded messages, and
        // titles itself with the name checked below.
        waitFor("room history", () -> rows(chat) == 2);
        assertEquals("داروخانه", ((TextView) chat.findViewById(R.id.tvTitle)).getText().toString());

        ((EditText) chat.findViewById(R.id.etMessage)).setText("ممنون");
        chat.findViewById(R.id.imgSend).performClick();
        waitFor("own message", () -> rows(chat) == 3);
        // Index 2 is the message just sent after the two history rows, and the empty field below
        // shows the screen clears its input once it has sent.
        assertEquals("ممنون", messages("room-1").get(2).get("message").getAsString());
        assertEquals("", ((EditText) chat.findViewById(R.id.etMessage)).getText().toString());

        chat().consultantSends("room-1", "خواهش می کنم", "text");
        waitFor("consultant's message", () -> rows(chat) == 4);
        layout(chat);
        // Waits until the store flags both index 1 and index 3 as seen; the second of these is the
        // consultant's message that has just arrived.
        waitFor("seen", () -> messages("room-1").get(1).get("is_seen").getAsInt() == 1
                && messages("room-1").get(3).get("is_seen").getAsInt() == 1);
        // Layout is repeated inside the condition because each looper pass can change the rows,
        // and a row shows new text only after its holder is bound again.
        waitFor("consultant's text shown", () -> {
            layout(chat);
            return hasText(chat.getWindow().getDecorView(), "خواهش می کنم");
        });

        // Before the consultant sees it, the user's own message carries the single-check drawable;
        // once consultantSees is given that message's store id, the wait below expects the double
        // check together with the edited text.
        assertEquals(R.drawable.ic_check_chat_one, seenMark(chat, 2));
        chat().consultantEdits("room-1", 2, "بعد از غذا، روزی دو بار");
        chat().consultantSees("room-1", messages("room-1").get(2).get("id").getAsInt());
        waitFor("edit and seen mark", () -> {
            layout(chat);
            return hasText(chat.getWindow().getDecorView(), "روزی دو بار") && seenMark(chat, 2) == R.drawable.ic_check_chat_two;
        });
    }

    @Test
    public void aVoiceMessagePlaysAgainAfterItEnds() throws Exception {
        signIn();
        // Gives the voice file's URL a duration of 2000 ms and no preparation delay, so the shadow
        // player prepares at once and completes after two seconds; the create listener collects
        // every player the screen makes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://chat-server.example/uploads/chat/voice-1.mp3"),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ChatActivity chat = start(ChatActivity.class, new Intent(app(), ChatActivity.class));
        waitFor("room history", () -> rows(chat) == 2);
        chat().consultantSends("room-1", "/uploads/chat/voice-1.mp3", "voice");
        waitFor("voice message", () -> rows(chat) == 3);
        layout(chat);
        RecyclerView list = chat.findViewById(R.id.recyclerViewChat);
        // Tapping the voice part of the row opens a dialog holding the play button.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.linearPlayVoice).performClick();
        ImageView play = ShadowDialog.getLatestDialog().findViewById(R.id.imageViewPlay);
        shadowOf(Looper.getMainLooper()).idle();
        play.performClick();
        assertTrue(players.get(0).isPlaying());
        // Three seconds of looper time pass the two-second end, so playback completes; the second
        // click must start playing again, possibly on a new player, so the last player created is
        // the one checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(players.get(players.size() - 1).isPlaying());
    }

    @Test
    public void pictureAndFileAreUploadedAndSentInTheChat() throws Exception {
        signIn();
        Intent open = new Intent(app(), ChatActivity.class).putExtra("room_id", "room-1").putExtra("room_title", "چت");
        ChatActivity chat = start(ChatActivity.class, open);
        waitFor("room history", () -> rows(chat) == 2);

        // The picture bytes come from a PNG under stubs/server, read relative to the working
        // directory of the test run.
        attach(chat, R.id.imgAttachPicture, "pill.png", Files.readAllBytes(Paths.get("stubs/server/placeholder.png")));
        waitLonger("picture in the chat", () -> rows(chat) == 3);
        layout(chat);
        ImageView picture = ((RecyclerView) chat.findViewById(R.id.recyclerViewChat)).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imageView);
        // The row's image is filled in asynchronously, so the test waits for a drawable rather
        // than checking it at once.
        waitFor("picture shown in its row", () -> picture.getDrawable() != null);
        attach(chat, R.id.imgAttachFile, "recipe.pdf", new byte[]{4, 5, 6, 7});
        waitFor("file in the chat", () -> rows(chat) == 4);

        List<JsonObject> sent = messages("room-1");
        assertEquals("picture", sent.get(2).get("message_type").getAsString());
        assertEquals("file", sent.get(3).get("message_type").getAsString());
        assertTrue(sent.get(3).get("message").getAsString().endsWith("recipe.pdf"));
        // chat_files index 1 is the second upload, the PDF after the picture, and its size of 4
        // matches the four bytes that were sent.
        JsonObject stored = server.store().list("chat_files").get(1).getAsJsonObject();
        assertEquals("recipe.pdf", stored.get("name").getAsString());
        assertEquals(4, stored.get("size").getAsInt());
        layout(chat);
        assertTrue(hasText(chat.getWindow().getDecorView(), "recipe.pdf"));

        RecyclerView list = chat.findViewById(R.id.recyclerViewChat);
        // Draining the started-activity queue here lets started() below see only the intent that
        // the file tap produces.
        while (nextStarted() != null) {
            // the pickers opened above
        }
        // as on a device, the public Download folder lies in the external storage
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // Tapping the file downloads it and asks to view it through a content URI whose authority
        // is the package name, the authority the test then resolves to the app's file provider.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imageViewFile).performClick();
        Intent view = started("downloaded file opened");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals(app().getPackageName(), view.getData().getAuthority());
        ProviderInfo provider = app().getPackageManager().resolveContentProvider(app().getPackageName(), PackageManager.GET_META_DATA);
        // The provider is created from the ProviderInfo that the package manager returns, so it
        // gets the meta-data the manifest declares for it; only then can the resolver open the URI
        // and read back the four uploaded bytes.
        Robolectric.buildContentProvider(GenericFileProvider.class).create(provider);
        try (InputStream in = app().getContentResolver().openInputStream(view.getData())) {
            assertArrayEquals(new byte[]{4, 5, 6, 7}, in.readAllBytes());
        }
    }

    @Test
    public void consultantWithoutARoomGetsANewOneAndAnEmptyTextIsNotSent() throws Exception {
        signIn();
        // A null room id together with a consultant id makes the screen create a room; the store's
        // new chat_rooms row for consultant 2 must belong to the signed-in user 1.
        Intent open = new Intent(app(), ChatActivity.class).putExtra("room_id", (String) null)
                .putExtra("consultant_id", 2).putExtra("doctor_name", "Dr. Omid Karimi");
        ChatActivity chat = start(ChatActivity.class, open);
        RecyclerView list = chat.findViewById(R.id.recyclerViewChat);
        waitFor("new room", () -> list.getAdapter() != null);
        assertEquals("Dr. Omid Karimi", ((TextView) chat.findViewById(R.id.tvTitle)).getText().toString());
        JsonObject room = server.store().first("chat_rooms", r -> r.get("consultant_id").getAsInt() == 2);
        assertEquals(1, room.get("user_id").getAsInt());

        // Sending with an empty field only shows a toast and stores nothing, which is why exactly
        // one message is counted once the typed text has gone out.
        chat.findViewById(R.id.imgSend).performClick();
        assertEquals("متن پیام را بنویسید.", lastToast());
        ((EditText) chat.findViewById(R.id.etMessage)).setText("سلام دکتر");
        chat.findViewById(R.id.imgSend).performClick();
        waitFor("message", () -> rows(chat) == 1);
        assertEquals(1, messages(room.get("room_id").getAsString()).size());
    }

    @Test
    public void consultantsListAndProfileOpenTheUsersRoomWhereTextsGoBothWays() throws Exception {
        signIn();
        ConsultantsActivity list = start(ConsultantsActivity.class, new Intent(app(), ConsultantsActivity.class).putExtra("category_id", 1));
        RecyclerView consultants = list.findViewById(R.id.recyclerViewConsultants);
        waitFor("consultants", () -> consultants.getAdapter() != null && consultants.getAdapter().getItemCount() == 2);
        AppTest.layout(list);
        // The start-conversation control in the first consultant row starts ChatActivity, and the
        // test builds that screen from the intent it recorded.
        consultants.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coordinatorStartConversation).performClick();
        ChatActivity chat = start(ChatActivity.class, nextStarted());
        waitFor("new room", () -> ((RecyclerView) chat.findViewById(R.id.recyclerViewChat)).getAdapter() != null);
        // The room is read back from the store for consultant 1, who fills the first row of the
        // list.
        String room = server.store().first("chat_rooms", r -> r.get("consultant_id").getAsInt() == 1).get("room_id").getAsString();
        ((EditText) chat.findViewById(R.id.etMessage)).setText("سلام دکتر");
        chat.findViewById(R.id.imgSend).performClick();
        waitFor("own message", () -> rows(chat) == 1 && messages(room).size() == 1);
        chat().consultantSends(room, "سلام، بفرمایید", "text");
        waitFor("consultant's answer", () -> rows(chat) == 2);
        layout(chat);
        // The date header is built with the Persian calendar: today's day number, a space, then
        // the month's name.
        PersianCalendar today = new PersianCalendar();
        assertEquals(today.getPersianDay() + " " + today.getPersianMonthName(), ((TextView) chat.findViewById(R.id.tvDate)).getText().toString());

        DoctorProfileActivity profile = start(DoctorProfileActivity.class, new Intent(app(), DoctorProfileActivity.class).putExtra("consultant_id", 1));
        waitForText(profile, "Dr. Hana Moradi");
        // Starting a chat from the same consultant's profile must reuse the room made above: the
        // intent carries its room id and its history shows both messages.
        profile.findViewById(R.id.btnStartConversation).performClick();
        ChatActivity again = start(ChatActivity.class, nextStarted());
        waitFor("room history", () -> rows(again) == 2);
        assertEquals(room, again.getIntent().getStringExtra("room_id"));
    }
}
