/*
 * Runs a chat screen over a socket.io connection. onCreate reads the intent extras, opens the
 * socket with the user's token and ids and registers listeners, then either uses the given room or
 * emits a create-room request whose answer event leads to onRoomReady. onRoomReady builds the
 * adapter once, and the join acknowledgements fill the messages list that the adapter also
 * renders; incoming, seen and edited events are filtered by roomId and applied on the UI thread.
 * Text goes through send, steered by the replyTo/editing pair that the adapter's row menus set
 * through the static iChatUtils, while attachments and recordings are uploaded over HTTP and their
 * returned path is emitted as a message.
 */
package ir.ralronix.snaagrin.UI.socket_chat.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.github.nkzawa.socketio.client.Ack;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.socket_chat.adapter.MessageChatAdapter;
import ir.ralronix.snaagrin.UI.socket_chat.helper.ChatFileFileSendAlert;
import ir.ralronix.snaagrin.UI.socket_chat.helper.ChatFilePictureSendAlert;
import ir.ralronix.snaagrin.UI.socket_chat.interfaces.IChatUtils;
import ir.ralronix.snaagrin.UI.socket_chat.object.Message;
import ir.ralronix.snaagrin.UI.socket_chat.services.BackgroundChatListenerService;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.PharmacySocketEndpoints;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Live chat with the pharmacy or a consultant over socket.io. With a "room_id" extra it joins
 * that room; without one it asks the server for the user's room with "consultant_id" (none: the
 * pharmacy) and joins the room it answers. The join's answer is the room's last messages; older
 * ones come with the same join when the list is scrolled to its top. Pictures, files and voice
 * messages are uploaded first and then sent as a message that holds their path.
 */
public class ChatActivity extends BaseActivity implements IChatUtils {
    /**
     * Request codes tell onActivityResult which picker answered; the record code is only passed to
     * the permission request.
     */
    private static final int REQUEST_PICTURE = 1001;
    private static final int REQUEST_FILE = 1002;
    private static final int REQUEST_RECORD_AUDIO = 1003;
    /**
     * The row menus of MessageChatAdapter reply and edit through the chat screen shown last.
     */
    public static IChatUtils iChatUtils;

    /**
     * ButterKnife.bind in onCreate fills these three views; the other views are found by
     * findViewById in initViews.
     */
    @BindView(R.id.imgPlayRecord)
    ImageView imgPlayRecord;
    @BindView(R.id.imgPauseRecord)
    ImageView imgPauseRecord;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private String TAG = ChatActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private EditText etMessage;
    private LinearLayout linearReply;
    private TextView tvReplyTitle;
    private TextView tvReplyMessage;
    private TextView tvDate;

    /**
     * Built in initSocket; it stays null if building it throws, which is why onDestroy checks it.
     */
    private Socket socket;
    private MessageChatAdapter adapter;
    /**
     * The adapter gets this same list object, so requestJoin refills it in place instead of
     * assigning a new list.
     */
    private final ArrayList<Message> messages = new ArrayList<>();
    /**
     * Comes from the extra or from onRoomReady; every incoming event is compared with it before
     * being shown.
     */
    private String roomId;
    /**
     * Both are 0 when the extra is absent and are only used by requestCreateRoom.
     */
    private int consultantId;
    private int categoryId;
    /**
     * The message that the text being written answers or replaces; at most one of them is set.
     */
    private Message replyTo;
    private Message editing;
    /**
     * Non-null only between a successful prepare in startRecording and releaseRecorder.
     */
    private MediaRecorder recorder;
    /**
     * Set to null when stopping fails, so nothing is uploaded for a broken recording.
     */
    private File voiceFile;

    /**
     * The chat server: the "snaagrin.socket" setting, else the production host.
     */
    public static String getSocketUrl() {
        // The property is read on every call, so setting it before initSocket runs is enough to
        // change the server.
        return System.getProperty("snaagrin.socket", "https://app-host.example:4000");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_socket_chat);
        ButterKnife.bind(this);
        // Set at once so the adapter's row menus reach this screen; onResume sets it again because
        // another instance may have taken it over meanwhile.
        iChatUtils = this;

        roomId = getIntent().getStringExtra("room_id");
        consultantId = getIntent().getIntExtra("consultant_id", 0);
        categoryId = getIntent().getIntExtra("category_id", 0);
        // room_title wins over doctor_name; with neither, the header keeps its layout text and the
        // server's title fills it only while it is empty.
        String title = getIntent().getStringExtra("room_title");
        if (title == null)
            title = getIntent().getStringExtra("doctor_name");
        if (title != null)
            tvTitle.setText(title);

        // Views and listeners must exist before onRoomReady, which uses recyclerView and socket.
        initViews();
        initSocket();
        // An empty room_id counts as missing, so the server is asked for the room instead.
        if (roomId != null && roomId.length() > 0)
            onRoomReady(roomId);
        else
            requestCreateRoom();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerViewChat);
        etMessage = findViewById(R.id.etMessage);
        linearReply = findViewById(R.id.linearReply);
        tvReplyTitle = findViewById(R.id.tvReplyTitle);
        tvReplyMessage = findViewById(R.id.tvReplyMessage);
        tvDate = findViewById(R.id.tvDate);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short list anchored at the bottom, next to the input.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);

        findViewById(R.id.imgSend).setOnClickListener(v -> send());
        findViewById(R.id.imgCloseReply).setOnClickListener(v -> closeReply());
        findViewById(R.id.imgAttachPicture).setOnClickListener(v -> pick("image/*", REQUEST_PICTURE));
        findViewById(R.id.imgAttachFile).setOnClickListener(v -> pick("*/*", REQUEST_FILE));
        // Only one of the two record buttons is visible at a time; startRecording and
        // stopRecordingAndSend swap them.
        imgPlayRecord.setOnClickListener(v -> startRecording());
        imgPauseRecord.setOnClickListener(v -> stopRecordingAndSend());
    }

    private void initSocket() {
        try {
            String userSocketToken = getPreferencesHelper().getUserSocketToken();
            int userId = getPreferencesHelper().getUserId();
            String deviceId = getPreferencesHelper().getUserDeviceId();
            IO.Options opts = new IO.Options();
            // forceNew gives this screen its own connection instead of a shared cached one; with
            // reconnection off, a dropped connection stays down until the screen is opened again.
            opts.forceNew = true;
            opts.reconnection = false;
            // Values are joined without URL encoding; a missing or empty device id is written as
            // the text null.
            opts.query = "phase=snaagrin-v2_3&socket_token=" + userSocketToken + "&user_id=" + userId
                    + "&device_id=" + (deviceId == null || deviceId.length() == 0 ? null : deviceId);
            // IO.socket only builds the client; connect comes after the listeners so no early
            // event is missed.
            socket = IO.socket(getSocketUrl(), opts);
            setSocketListeners();
            socket.connect();
        } catch (Exception e) {
            // Any failure here is only logged, leaving socket null.
            Log.d(TAG, "initSocket: Socket ErRor");
            e.printStackTrace();
        }
    }

    private void setSocketListeners() {
        // Answer to requestCreateRoom; it arrives as an event, not as an acknowledgement.
        socket.on(PharmacySocketEndpoints.TAG_USER_ROOM_CREATED, args -> {
            JSONObject data = (JSONObject) args[0];
            String title = data.optString("title");
            // Socket callbacks run off the main thread, so every view change is posted with
            // runOnUiThread.
            runOnUiThread(() -> {
                if (tvTitle.getText().length() == 0)
                    tvTitle.setText(title);
                onRoomReady(data.optString("room_id"));
            });
        });
        // the other side's messages, and the user's own ones as the server stored them
        socket.on(PharmacySocketEndpoints.TAG_USER_PHARMACY_ADMIN_RECEIVE_MESSAGE, args -> onChat((JSONObject) args[0]));
        socket.on(PharmacySocketEndpoints.TAG_USER_USER_RECEIVE_MESSAGE, args -> onChat((JSONObject) args[0]));
        socket.on(PharmacySocketEndpoints.TAG_USER_RECEIVE_SEEN_MESSAGE_PHARMACY_ADMIN, args -> {
            JSONObject data = (JSONObject) args[0];
            // The room filter runs on the socket thread, reading roomId directly.
            if (!data.optString("room_id").equals(roomId))
                return;
            runOnUiThread(() -> {
                if (adapter != null)
                    adapter.seen(data.optInt("message_id"));
            });
        });
        socket.on(PharmacySocketEndpoints.TAG_USER_RECEIVE_EDIT_MESSAGE_PHARMACY_ADMIN, args -> onEdited((JSONObject) args[0]));
        // Both error events show the server's message field when the payload is a JSONObject,
        // otherwise a generic toast.
        socket.on(PharmacySocketEndpoints.TAG_USER_ERROR, args -> showError(args.length > 0 ? args[0] : null));
        socket.on(PharmacySocketEndpoints.TAG_ADMIN_FAILED, args -> showError(args.length > 0 ? args[0] : null));
        // With reconnection off, this toast is the only sign that the connection failed.
        socket.on(Socket.EVENT_CONNECT_ERROR, args -> runOnUiThread(() ->
                Toast.makeText(ChatActivity.this, "اتصال به سرور گفتگو برقرار نشد.", Toast.LENGTH_SHORT).show()));
    }

    private void requestCreateRoom() {
        try {
            JSONObject data = new JSONObject();
            data.put("consultant_id", consultantId);
            data.put("category_id", categoryId);
            // The province comes from the static AppData field and the city from the stored
            // preferences.
            data.put("province_id", AppData.province_id);
            data.put("city_id", getPreferencesHelper().getSharinooCityId());
            socket.emit(PharmacySocketEndpoints.TAG_EMIT_CREATE_ROOM, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The room is known: the list gets its adapter, the room is kept for the background listener
     * and joined.
     */
    private void onRoomReady(String room) {
        // Makes the method run once per screen, so a repeated room-created event cannot rebuild
        // the adapter or join twice.
        if (adapter != null)
            return;
        roomId = room;
        // Stored before joining so the room is known even if the screen closes before the first
        // answer.
        getPreferencesHelper().setChatSocketId(roomId);
        adapter = new MessageChatAdapter(true, recyclerView, messages, this, socket, roomId);
        // The date callback only updates the date header; its isPersian flag is unused here.
        adapter.setiDateChange((date, isPersian) -> tvDate.setText(date));
        adapter.setOnLoadMoreListener(new LoadMoreData() {
            @Override
            public void onLoadMore() {
                // Pages backwards from the oldest loaded message at index 0, whose id becomes
                // beforeId; an empty list asks for nothing.
                if (!messages.isEmpty())
                    requestJoin(messages.get(0).getId());
            }
        });
        recyclerView.setAdapter(adapter);
        // 0 means no beforeId, so the answer is the newest page.
        requestJoin(0);
    }

    /**
     * Joins the room; its answer holds the last messages, or those before beforeId.
     */
    private void requestJoin(int beforeId) {
        // Only a positive beforeId is sent as a second argument: requestJoin(0) emits [roomId],
        // requestJoin(57) emits [roomId, 57].
        Object[] args = beforeId > 0 ? new Object[]{roomId, beforeId} : new Object[]{roomId};
        socket.emit(PharmacySocketEndpoints.TAG_EMIT_JOIN, args, new Ack() {
            @Override
            public void call(Object... answer) {
                // The acknowledgement's first argument is cast straight to JSONObject.
                JSONObject data = (JSONObject) answer[0];
                JSONArray array = data.optJSONArray("messages");
                ArrayList<Message> page = new ArrayList<>();
                // A missing messages array gives an empty page.
                for (int i = 0; array != null && i < array.length(); i++)
                    page.add(toMessage(array.optJSONObject(i)));
                boolean hasMore = data.optBoolean("has_more");
                String title = data.optString("title");
                runOnUiThread(() -> {
                    if (tvTitle.getText().length() == 0)
                        tvTitle.setText(title);
                    // An older page is handed to the adapter one message at a time with its index
                    // i in the page and without scrolling, while a first page replaces the list
                    // and scrolls.
                    if (beforeId > 0) {
                        for (int i = 0; i < page.size(); i++)
                            adapter.addMessageWithoutScroll(page.get(i), i);
                    } else {
                        // Cleared and refilled in place because the adapter holds this same list.
                        messages.clear();
                        messages.addAll(page);
                        adapter.scroll();
                    }
                    // without more messages the list asks for none again
                    if (hasMore)
                        adapter.setLoaded();
                });
            }
        });
    }

    private void onChat(JSONObject data) {
        JSONObject chat = data.optJSONObject("chat");
        // Events for other rooms or without a chat object are dropped on the socket thread.
        if (chat == null || !chat.optString("room_id").equals(roomId))
            return;
        Message message = toMessage(chat);
        runOnUiThread(() -> {
            // Before the adapter exists there is no room view yet, so the message is dropped.
            if (adapter != null)
                adapter.addMessage(message);
        });
    }

    /**
     * Applies another side's edit to the row with the same id, using the same room filter as
     * onChat.
     */
    private void onEdited(JSONObject data) {
        JSONObject chat = data.optJSONObject("chat");
        if (chat == null || !chat.optString("room_id").equals(roomId))
            return;
        runOnUiThread(() -> {
            if (adapter != null)
                adapter.edit(chat.optInt("id"), chat.optString("message"));
        });
    }

    private void showError(Object data) {
        // optString gives an empty text when the payload has no message field.
        String text = data instanceof JSONObject ? ((JSONObject) data).optString("message") : "خطایی پیش آمده، مجددا امتحان کنید.";
        runOnUiThread(() -> Toast.makeText(ChatActivity.this, text, Toast.LENGTH_SHORT).show());
    }

    /**
     * Missing keys take the opt defaults: 0 for ids and is_seen, empty strings for texts, and text
     * as the message type. Only the replied message's text is kept, not its id.
     */
    private Message toMessage(JSONObject chat) {
        Message message = new Message();
        message.setId(chat.optInt("id"));
        message.setMessage(chat.optString("message"));
        message.setMessage_type(chat.optString("message_type", "text"));
        message.setUser_id(chat.optInt("user_id"));
        message.setUser_type(chat.optString("user_type"));
        message.setIsSeen(chat.optInt("is_seen"));
        message.setDate(chat.optString("created_at"));
        JSONObject replied = chat.optJSONObject("replied_message");
        message.setHaveReply(replied != null);
        if (replied != null)
            message.setReply(replied.optString("message"));
        // A message counts as the user's own unless user_type is pharmacy_consultant, so an empty
        // user type also counts as own.
        message.setMyMessage(!"pharmacy_consultant".equals(message.getUser_type()));
        return message;
    }

    private void send() {
        // Text is trimmed, so input made only of spaces is refused like empty input.
        String text = etMessage.getText().toString().trim();
        if (text.length() == 0) {
            Toast.makeText(this, "متن پیام را بنویسید.", Toast.LENGTH_SHORT).show();
            return;
        }
        // No adapter means no room has been joined yet.
        if (adapter == null) {
            Toast.makeText(this, "در حال اتصال به گفتگو...", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("room_id", roomId);
            data.put("message", text);
            if (editing != null) {
                data.put("message_id", editing.getId());
                // Edits use an acknowledgement; the chat it returns updates the row, and an answer
                // without chat leaves the row unchanged.
                socket.emit(PharmacySocketEndpoints.TAG_EMIT_USER_EDIT_MESSAGE, new Object[]{data}, answer -> {
                    JSONObject chat = ((JSONObject) answer[0]).optJSONObject("chat");
                    if (chat != null)
                        runOnUiThread(() -> adapter.edit(chat.optInt("id"), chat.optString("message")));
                });
            } else {
                data.put("message_type", "text");
                // The replied id is sent only while a reply is open.
                if (replyTo != null)
                    data.put("replied_message_id", replyTo.getId());
                // Nothing is added to the list here; the new row appears only through onChat.
                socket.emit(PharmacySocketEndpoints.TAG_EMIT_SEND_MESSAGE, data);
            }
            // Input and reply state are cleared only after the emit was built without an
            // exception.
            etMessage.setText("");
            closeReply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an uploaded picture, file or voice message: its path on the chat server is the text.
     */
    private void sendPath(String path, String type) {
        try {
            JSONObject data = new JSONObject();
            data.put("room_id", roomId);
            data.put("message", path);
            // type is picture, file or voice, as passed on by upload.
            data.put("message_type", type);
            socket.emit(PharmacySocketEndpoints.TAG_EMIT_SEND_MESSAGE, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReply(Message message, String text) {
        // Switching to a reply drops any edit in progress but keeps the text already typed.
        editing = null;
        replyTo = message;
        showReply(text, message);
    }

    @Override
    public void onEdit(Message message, String text) {
        replyTo = null;
        editing = message;
        showReply(text, message);
        // The old text is put into the input with the caret at its end, so send submits the
        // changed text.
        etMessage.setText(message.getMessage());
        etMessage.setSelection(etMessage.getText().length());
    }

    private void showReply(String title, Message message) {
        tvReplyTitle.setText(title);
        tvReplyMessage.setText(message.getMessage());
        linearReply.setVisibility(View.VISIBLE);
    }

    private void closeReply() {
        // Only an edit clears the input, because it holds the old message; a reply keeps what was
        // typed.
        if (editing != null)
            etMessage.setText("");
        replyTo = null;
        editing = null;
        linearReply.setVisibility(View.GONE);
    }

    private void pick(String type, int requestCode) {
        // Attachments need roomId for the upload, so nothing is picked before the room is ready.
        if (adapter == null) {
            Toast.makeText(this, "در حال اتصال به گفتگو...", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        // CATEGORY_OPENABLE limits the choice to content that can be opened as a stream, which
        // copyToCache needs.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // Reached when no app can handle the pick request.
            Toast.makeText(this, "برنامه ای برای انتخاب فایل پیدا نشد.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or results without a uri are ignored.
        if (resultCode != RESULT_OK || data == null || data.getData() == null)
            return;
        Uri uri = data.getData();
        if (requestCode == REQUEST_PICTURE) {
            ChatFilePictureSendAlert alert = new ChatFilePictureSendAlert(this, uri);
            alert.setBtnFilePictureCancelClick(v -> alert.dismiss());
            // Send shows progress; success dismisses the alert, failure hides the progress and
            // dismisses it.
            alert.setBtnFilePictureSendClick(v -> {
                alert.showProgress();
                upload(uri, null, "picture", alert::dismiss, () -> {
                    alert.hideProgress();
                    alert.dismiss();
                });
            });
            alert.show();
        } else if (requestCode == REQUEST_FILE) {
            // The file alert, unlike the picture alert, is not given the uri.
            ChatFileFileSendAlert alert = new ChatFileFileSendAlert(this);
            alert.setBtnFilePictureCancelClick(v -> alert.dismiss());
            alert.setBtnFilePictureSendClick(v -> {
                alert.showProgress();
                upload(uri, null, "file", alert::dismiss, () -> {
                    alert.hideProgress();
                    alert.dismiss();
                });
            });
            alert.show();
        }
    }

    /**
     * Uploads the picked content (or the recorded file) and then sends its path in the chat.
     */
    private void upload(Uri uri, File recorded, String type, Runnable done, Runnable failed) {
        // A recorded file is used as it is; picked content is first copied into the cache, because
        // the multipart request needs a File.
        File file = recorded;
        try {
            if (file == null)
                file = copyToCache(uri);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "فایل خوانده نشد.", Toast.LENGTH_SHORT).show();
            failed.run();
            return;
        }
        // The request carries the room, type, file name and the file itself; its JSON answer's
        // path is then emitted through sendPath.
        AndroidNetworking.upload(App.getMainUrl() + "chat/upload")
                .setTag("uploadChatFile")
                .addHeaders(App.getHeaders())
                .addMultipartParameter("room_id", roomId)
                .addMultipartParameter("message_type", type)
                .addMultipartParameter("name", file.getName())
                .addMultipartFile("file", file)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // An answer without path sends an empty string as the message.
                        sendPath(response.optString("path"), type);
                        done.run();
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.d(TAG, "onError: " + anError.getErrorBody());
                        Toast.makeText(ChatActivity.this, "ارسال فایل انجام نشد، مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
                        // failed runs after the toast so the alert can close its progress.
                        failed.run();
                    }
                });
    }

    /**
     * The name comes from DISPLAY_NAME, else the uri's last path segment, else "file"; content
     * shown as docs/report.pdf becomes cache/chat/report.pdf.
     */
    private File copyToCache(Uri uri) throws Exception {
        String name = null;
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst())
                name = cursor.getString(0);
        } catch (Exception e) {
            // A failed name query only leads to the fallbacks below.
            e.printStackTrace();
        }
        if (name == null)
            name = uri.getLastPathSegment();
        if (name == null || name.length() == 0)
            name = "file";
        File dir = new File(getCacheDir(), "chat");
        dir.mkdirs();
        // Only the part after the last slash is kept, and a later file with the same name
        // overwrites the earlier copy.
        File file = new File(dir, name.substring(name.lastIndexOf("/") + 1));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // Copies in 8 KB chunks until read returns no more bytes.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0)
                out.write(buffer, 0, n);
        }
        return file;
    }

    private void startRecording() {
        if (adapter == null) {
            Toast.makeText(this, "در حال اتصال به گفتگو...", Toast.LENGTH_SHORT).show();
            return;
        }
        // Without the permission it asks for it and returns; recording starts on a later tap.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
            return;
        }
        try {
            File dir = new File(getCacheDir(), "chat");
            dir.mkdirs();
            // The current time in milliseconds makes each recording's name distinct.
            voiceFile = new File(dir, "voice-" + System.currentTimeMillis() + ".m4a");
            recorder = new MediaRecorder();
            // MediaRecorder needs this order, source, format, encoder and output before prepare
            // and start, or it throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            imgPlayRecord.setVisibility(View.GONE);
            imgPauseRecord.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            // A partly set up recorder is released so the next tap starts afresh.
            releaseRecorder();
            Toast.makeText(this, "ضبط صدا ممکن نشد.", Toast.LENGTH_SHORT).show();
        }
    }

    private void stopRecordingAndSend() {
        try {
            // stop throws, for example when no audio was captured yet, and recorder is null if
            // recording never started; then the file is deleted and nothing is sent.
            recorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
            if (voiceFile != null)
                voiceFile.delete();
            voiceFile = null;
        }
        releaseRecorder();
        imgPauseRecord.setVisibility(View.GONE);
        imgPlayRecord.setVisibility(View.VISIBLE);
        if (voiceFile != null && voiceFile.exists())
            upload(null, voiceFile, "voice", () -> { }, () -> { });
    }

    private void releaseRecorder() {
        // Safe to call twice: the field is nulled after release.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        iChatUtils = this;
    }

    /**
     * Leaving the chat hands the room over to the background listener, which turns its messages
     * into notifications while the app is not shown.
     */
    @Override
    protected void onDestroy() {
        releaseRecorder();
        if (socket != null) {
            // off removes every listener before disconnecting, so no late event reaches the
            // destroyed screen.
            socket.off();
            socket.disconnect();
        }
        // Cleared only if still pointing here, so a newer chat screen keeps its hold.
        if (iChatUtils == this)
            iChatUtils = null;
        // The service starts only when a room was known; failing to start it is only logged.
        if (roomId != null && roomId.length() > 0) {
            try {
                startService(new Intent(getApplicationContext(), BackgroundChatListenerService.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
