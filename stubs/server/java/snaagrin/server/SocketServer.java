/*
 * Part of the stand-in server (see StubServer): the chat server that the app reaches with
 * socket.io (app-host.example:4000 in the code), which can't be had. It speaks socket.io 1.x
 * (Engine.IO v3, the protocol of the app's com.github.nkzawa client) through netty-socketio on its
 * own port of 127.0.0.1, for the events of data.PharmacySocketEndpoints, and keeps the rooms and
 * messages in the Store ("chat_rooms", "chat_messages"), so that M:"user/chat_rooms" and the tests
 * see them.
 *
 * The app connects with the query phase, socket_token, user_id and device_id; the socket token
 * must be the user's. Then, as the user:
 *   user.createRoom.pharmacy {consultant_id, category_id, province_id, city_id}
 *       -> user.room.created.pharmacy {room_id, title} (the user's room with that consultant, or
 *          with the pharmacy when consultant_id is 0; made when there is none)
 *   user.joinRoom room_id [, before_id] [ack]
 *       -> ack {room_id, title, messages: [chat...] (the last 20, or the 20 before before_id, oldest
 *          first), has_more}; from then on the socket gets the room's events
 *   user.send.message.pharmacyConsultant {room_id, message, message_type, replied_message_id}
 *       -> user.recieve.message.user {chat} to the room
 *   user.see.message.pharmacyConsultant room_id, message_id
 *       -> user.recieve.seenMessage.pharmacyConsultant {room_id, message_id} to the room
 *   users.edit.message.pharmacyConsultant {room_id, message_id, message} [ack]
 *       -> ack {chat}, and pharmacyConsultant.recieve.editedMessage.user {chat} to the room
 * A room that is not the user's, or a message that is not in it, answers "error" {message}, and
 * an ack asked for with the same {message}.
 * The other side of the chat (pharmacist or consultant) is played by the tests through
 * consultantSends, consultantSees and consultantEdits, which send the user's events
 * user.recieve.message.pharmacyConsultant, user.recieve.seenMessage.pharmacyConsultant and
 * user.recieve.editedMessage.pharmacyConsultant.
 * A chat object: {id, room_id, user_id, user_type ("user" or "pharmacy_consultant"), message,
 * message_type (text, picture, file, voice), is_seen (0/1), created_at ("yyyy-MM-dd HH:mm:ss" of
 * this server's clock), replied_message {id, message}}.
 */
package snaagrin.server;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.HandshakeData;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SocketServer {
    public static final String SEND_MESSAGE = "user.send.message.pharmacyConsultant";
    public static final String RECEIVE_MESSAGE = "user.recieve.message.pharmacyConsultant";
    public static final String CREATE_ROOM = "user.createRoom.pharmacy";
    public static final String ROOM_CREATED = "user.room.created.pharmacy";
    public static final String JOIN = "user.joinRoom";
    public static final String SEE_MESSAGE = "user.see.message.pharmacyConsultant";
    public static final String EDIT_MESSAGE = "users.edit.message.pharmacyConsultant";
    public static final String RECEIVE_EDITED = "user.recieve.editedMessage.pharmacyConsultant";
    public static final String RECEIVE_SEEN = "user.recieve.seenMessage.pharmacyConsultant";
    public static final String CONSULTANT_RECEIVE_EDITED = "pharmacyConsultant.recieve.editedMessage.user";
    public static final String RECEIVE_OWN_MESSAGE = "user.recieve.message.user";
    public static final String ERROR = "error";

    static final String USER = "user";
    static final String CONSULTANT = "pharmacy_consultant";
    private static final int PAGE = 20;
    private static final ObjectMapper JSON = new ObjectMapper();

    private final Store db;
    private final SocketIOServer io;
    private final int port;

    public SocketServer(Store db) {
        this.db = db;
        SocketIOServer started = null;
        int bound = 0;
        // netty-socketio does not tell which port it got for port 0, so take a free one first
        for (int attempt = 0; started == null; attempt++) {
            bound = freePort();
            Configuration c = new Configuration();
            c.setHostname("127.0.0.1");
            c.setPort(bound);
            c.setBossThreads(1);
            // one worker: netty-socketio sends a client its connect packet before it adds the client
            // to the namespace, and with a second worker the client's first event (the join) could
            // be read in between and dropped
            c.setWorkerThreads(1);
            c.setAuthorizationListener(this::authorized);
            // no upgrade to websocket: this server and the app's old client could drop a packet
            // sent while they switch transports, so they stay on long polling
            c.setTransports(Transport.POLLING);
            SocketIOServer s = new SocketIOServer(c);
            listen(s);
            try {
                s.start();
                started = s;
            } catch (RuntimeException taken) {
                s.stop();
                if (attempt == 4) throw taken;
            }
        }
        io = started;
        port = bound;
    }

    /** The address the app's socket.io client connects to. */
    public String url() {
        return "http://127.0.0.1:" + port;
    }

    public void stop() {
        io.stop();
    }

    private static int freePort() {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The handshake names the user and that user's socket token. */
    private boolean authorized(HandshakeData h) {
        synchronized (db) {
            JsonObject user = userOf(h);
            return user != null && user.has("socket_token")
                    && user.get("socket_token").getAsString().equals(h.getSingleUrlParam("socket_token"));
        }
    }

    private JsonObject userOf(HandshakeData h) {
        try {
            return db.find("users", Integer.parseInt(h.getSingleUrlParam("user_id")));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    private int userId(SocketIOClient c) {
        return Integer.parseInt(c.getHandshakeData().getSingleUrlParam("user_id"));
    }

    private void listen(SocketIOServer s) {
        s.addEventListener(CREATE_ROOM, Map.class, (c, data, ack) -> {
            JsonObject in = gson(data);
            JsonObject room;
            synchronized (db) {
                room = roomFor(userId(c), num(in, "consultant_id"), num(in, "category_id"),
                        num(in, "province_id"), num(in, "city_id"));
            }
            JsonObject out = new JsonObject();
            out.add("room_id", room.get("room_id"));
            out.add("title", room.get("title"));
            c.sendEvent(ROOM_CREATED, plain(out));
        });
        s.addMultiTypeEventListener(JOIN, (c, args, ack) -> {
            String roomId = String.valueOf(args.<Object>first());
            Object before = args.size() > 1 ? args.get(1) : null;
            JsonObject answer;
            synchronized (db) {
                JsonObject room = room(roomId);
                if (room == null || room.get("user_id").getAsInt() != userId(c)) {
                    error(c, ack, "room not found: " + roomId);
                    return;
                }
                answer = history(room, before instanceof Number ? ((Number) before).intValue() : 0);
            }
            c.joinRoom(roomId);
            if (ack.isAckRequested()) ack.sendAckData(plain(answer));
        }, Object.class, Integer.class);
        s.addEventListener(SEND_MESSAGE, Map.class, (c, data, ack) -> {
            JsonObject in = gson(data);
            String roomId = str(in, "room_id");
            JsonObject chat;
            synchronized (db) {
                JsonObject room = room(roomId);
                if (room == null || room.get("user_id").getAsInt() != userId(c)) {
                    error(c, ack, "room not found: " + roomId);
                    return;
                }
                if (str(in, "message").isEmpty()) {
                    error(c, ack, "empty message");
                    return;
                }
                chat = store(roomId, userId(c), USER, str(in, "message"),
                        in.has("message_type") ? str(in, "message_type") : "text", num(in, "replied_message_id"));
            }
            s.getRoomOperations(roomId).sendEvent(RECEIVE_OWN_MESSAGE, plain(wrap(chat)));
        });
        s.addMultiTypeEventListener(SEE_MESSAGE, (c, args, ack) -> {
            String roomId = String.valueOf(args.<Object>first());
            int id = args.size() > 1 && args.get(1) != null ? ((Number) args.get(1)).intValue() : 0;
            synchronized (db) {
                JsonObject m = message(roomId, id);
                JsonObject room = room(roomId);
                if (m == null || room.get("user_id").getAsInt() != userId(c)) {
                    error(c, ack, "message not found: " + id);
                    return;
                }
                // the user sees the other side's messages only
                if (!m.get("user_type").getAsString().equals(CONSULTANT)) return;
                m.addProperty("is_seen", 1);
            }
            s.getRoomOperations(roomId).sendEvent(RECEIVE_SEEN, plain(seen(roomId, id)));
        }, Object.class, Integer.class);
        s.addEventListener(EDIT_MESSAGE, Map.class, (c, data, ack) -> {
            JsonObject in = gson(data);
            String roomId = str(in, "room_id");
            JsonObject chat;
            synchronized (db) {
                JsonObject m = message(roomId, num(in, "message_id"));
                if (m == null || m.get("user_id").getAsInt() != userId(c) || !m.get("user_type").getAsString().equals(USER)) {
                    error(c, ack, "message not found: " + num(in, "message_id"));
                    return;
                }
                if (str(in, "message").isEmpty()) {
                    error(c, ack, "empty message");
                    return;
                }
                m.addProperty("message", str(in, "message"));
                m.addProperty("edited_at", Store.now());
                chat = chat(m);
            }
            if (ack.isAckRequested()) ack.sendAckData(plain(wrap(chat)));
            s.getRoomOperations(roomId).sendEvent(CONSULTANT_RECEIVE_EDITED, plain(wrap(chat)));
        });
    }

    // ---- the other side of the chat, played by the tests ----

    /** The pharmacist or consultant of the room writes; the user's sockets in the room get it. */
    public JsonObject consultantSends(String roomId, String text, String type) {
        JsonObject chat;
        synchronized (db) {
            JsonObject room = room(roomId);
            if (room == null) throw new IllegalArgumentException("no room " + roomId);
            chat = store(roomId, room.get("consultant_id").getAsInt(), CONSULTANT, text, type, 0);
        }
        io.getRoomOperations(roomId).sendEvent(RECEIVE_MESSAGE, plain(wrap(chat)));
        return chat;
    }

    /** The other side has read the user's message. */
    public void consultantSees(String roomId, int messageId) {
        synchronized (db) {
            JsonObject m = message(roomId, messageId);
            if (m == null) throw new IllegalArgumentException("no message " + messageId);
            m.addProperty("is_seen", 1);
        }
        io.getRoomOperations(roomId).sendEvent(RECEIVE_SEEN, plain(seen(roomId, messageId)));
    }

    /** The other side changes one of its own messages. */
    public JsonObject consultantEdits(String roomId, int messageId, String text) {
        JsonObject chat;
        synchronized (db) {
            JsonObject m = message(roomId, messageId);
            if (m == null || !m.get("user_type").getAsString().equals(CONSULTANT)) {
                throw new IllegalArgumentException("no consultant message " + messageId);
            }
            m.addProperty("message", text);
            m.addProperty("edited_at", Store.now());
            chat = chat(m);
        }
        io.getRoomOperations(roomId).sendEvent(RECEIVE_EDITED, plain(wrap(chat)));
        return chat;
    }

    /** How many sockets are in the room now. */
    public int socketsIn(String roomId) {
        return io.getRoomOperations(roomId).getClients().size();
    }

    /** Drops every connected socket, so that one test's chat screens and listeners don't reach the next. */
    public void disconnectAll() {
        for (SocketIOClient c : io.getAllClients()) c.disconnect();
    }

    // ---- data ----

    JsonObject room(String roomId) {
        return db.first("chat_rooms", r -> r.get("room_id").getAsString().equals(roomId));
    }

    private JsonObject message(String roomId, int id) {
        JsonObject m = db.find("chat_messages", id);
        return m != null && m.get("room_id").getAsString().equals(roomId) ? m : null;
    }

    /** The user's room with the consultant (0: the pharmacy), made when there is none. */
    JsonObject roomFor(int userId, int consultantId, int categoryId, int provinceId, int cityId) {
        JsonObject room = db.first("chat_rooms", r -> r.get("user_id").getAsInt() == userId
                && r.get("consultant_id").getAsInt() == consultantId);
        if (room != null) return room;
        room = new JsonObject();
        room.addProperty("user_id", userId);
        room.addProperty("consultant_id", consultantId);
        room.addProperty("category_id", categoryId);
        room.addProperty("province_id", provinceId);
        room.addProperty("city_id", cityId);
        JsonObject consultant = consultantId > 0 ? db.find("consultants", consultantId) : null;
        room.addProperty("title", consultant != null && consultant.has("name")
                ? consultant.get("name").getAsString() : consultantId > 0 ? "مشاور" : "داروخانه");
        db.insert("chat_rooms", room);
        room.addProperty("room_id", "room-" + room.get("id").getAsInt());
        return room;
    }

    private JsonObject store(String roomId, int userId, String userType, String text, String type, int repliedId) {
        JsonObject m = new JsonObject();
        m.addProperty("room_id", roomId);
        m.addProperty("user_id", userId);
        m.addProperty("user_type", userType);
        m.addProperty("message", text);
        m.addProperty("message_type", type);
        m.addProperty("is_seen", 0);
        if (repliedId > 0 && message(roomId, repliedId) != null) m.addProperty("replied_message_id", repliedId);
        db.insert("chat_messages", m);
        return chat(m);
    }

    /** A stored message as the app reads it, with the text of the message it answers. */
    private JsonObject chat(JsonObject m) {
        JsonObject chat = m.deepCopy();
        if (m.has("replied_message_id")) {
            chat.remove("replied_message_id");
            JsonObject replied = message(m.get("room_id").getAsString(), m.get("replied_message_id").getAsInt());
            if (replied != null) {
                JsonObject r = new JsonObject();
                r.add("id", replied.get("id"));
                r.add("message", replied.get("message"));
                chat.add("replied_message", r);
            }
        }
        return chat;
    }


    private JsonObject history(JsonObject room, int beforeId) {
        String roomId = room.get("room_id").getAsString();
        List<JsonObject> all = db.where("chat_messages", m -> m.get("room_id").getAsString().equals(roomId)
                && (beforeId <= 0 || m.get("id").getAsInt() < beforeId));
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject m : all.subList(Math.max(0, all.size() - PAGE), all.size())) page.add(chat(m));
        JsonObject o = new JsonObject();
        o.addProperty("room_id", roomId);
        o.add("title", room.get("title"));
        o.add("messages", Store.array(page));
        o.addProperty("has_more", all.size() > PAGE);
        return o;
    }

    private static JsonObject seen(String roomId, int id) {
        JsonObject o = new JsonObject();
        o.addProperty("room_id", roomId);
        o.addProperty("message_id", id);
        return o;
    }

    private static JsonObject wrap(JsonObject chat) {
        JsonObject o = new JsonObject();
        o.add("chat", chat);
        return o;
    }

    private static void error(SocketIOClient c, AckRequest ack, String message) {
        if (ack.isAckRequested()) ack.sendAckData(plain(StubServer.message(message)));
        c.sendEvent(ERROR, plain(StubServer.message(message)));
    }

    // ---- JSON between Gson (the Store) and Jackson (netty-socketio) ----

    private static Object plain(JsonObject o) {
        try {
            return JSON.readValue(o.toString(), Map.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject gson(Object data) {
        try {
            return com.google.gson.JsonParser.parseString(JSON.writeValueAsString(data)).getAsJsonObject();
        } catch (IOException | IllegalStateException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static int num(JsonObject o, String name) {
        try {
            return (int) Double.parseDouble(str(o, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
