/*
 * Part of the stand-in server (see StubServer): live chat and notifications. It starts the
 * socket.io chat server (SocketServer) beside the HTTP one and points the app at it through the
 * "snaagrin.socket" setting; here are the HTTP calls around the chat: the user's chat rooms, the
 * upload of a picture, file or voice message before it is sent in the chat, and the visits of push
 * notifications (seen, click).
 */
package snaagrin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ChatRoutes {
    private static final Map<StubServer, SocketServer> SOCKETS = new WeakHashMap<>();

    /** The chat server started beside the given stand-in server. */
    public static synchronized SocketServer socket(StubServer s) {
        return SOCKETS.get(s);
    }

    public static void register(StubServer s) {
        Store db = s.store();
        SocketServer socket = new SocketServer(db);
        synchronized (ChatRoutes.class) {
            SOCKETS.put(s, socket);
        }
        // the app reads the chat server's address from this setting, as it reads snaagrin.server
        System.setProperty("snaagrin.socket", socket.url());

        // the signed-in user's rooms, of one consultant when consultant_id is given; rooms tied to
        // a province or city are listed in that province or city only
        s.on("user/chat_rooms", r -> {
            int user = r.userId();
            int consultant = r.num("consultant_id", 0);
            int province = r.num("province_id", 0);
            int city = r.num("city_id", 0);
            List<JsonObject> rooms = db.where("chat_rooms", o -> o.get("user_id").getAsInt() == user
                    && (!r.has("consultant_id") || o.get("consultant_id").getAsInt() == consultant)
                    && (province <= 0 || num(o, "province_id") <= 0 || num(o, "province_id") == province)
                    && (city <= 0 || num(o, "city_id") <= 0 || num(o, "city_id") == city));
            JsonArray out = new JsonArray();
            for (JsonObject room : rooms) {
                String roomId = room.get("room_id").getAsString();
                List<JsonObject> messages = db.where("chat_messages", m -> m.get("room_id").getAsString().equals(roomId));
                JsonObject o = new JsonObject();
                o.add("room_id", room.get("room_id"));
                o.add("title", room.get("title"));
                o.add("consultant_id", room.get("consultant_id"));
                o.add("category_id", room.get("category_id"));
                o.add("last_message", messages.isEmpty() ? JsonNull.INSTANCE : messages.get(messages.size() - 1));
                o.addProperty("unread_count", messages.stream().filter(m -> m.get("user_type").getAsString().equals(SocketServer.CONSULTANT)
                        && m.get("is_seen").getAsInt() == 0).count());
                out.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("rooms", out);
            return o;
        });

        // a picture, file or voice message goes up here first; the chat then carries its path
        s.onPrefix("/uploads/chat/", r -> {
            JsonObject file = db.first("chat_files", f -> f.has("path") && ("/" + r.path).equals(f.get("path").getAsString()));
            if (file == null) throw new StubServer.Fail(404, "no such file");
            return new StubServer.Reply(200, Base64.getDecoder().decode(file.get("content").getAsString()), "application/octet-stream");
        });
        s.on("chat/upload", r -> {
            int user = r.userId();
            JsonObject room = socket.room(r.str("room_id"));
            if (room == null || room.get("user_id").getAsInt() != user) throw new StubServer.Fail(404, "room not found");
            byte[] content = r.files.get("file");
            if (content == null || content.length == 0) throw new StubServer.Fail(422, "no file");
            String name = r.has("name") ? r.str("name").replaceAll("[/\\\\]", "_") : "file";
            String type = r.has("message_type") ? r.str("message_type") : "file";
            JsonObject file = new JsonObject();
            file.add("room_id", room.get("room_id"));
            file.addProperty("user_id", user);
            file.addProperty("name", name);
            file.addProperty("message_type", type);
            file.addProperty("size", content.length);
            file.addProperty("content", Base64.getEncoder().encodeToString(content));
            db.insert("chat_files", file);
            String path = "/uploads/chat/" + room.get("room_id").getAsString() + "/" + file.get("id").getAsInt() + "-" + name;
            file.addProperty("path", path);
            JsonObject o = new JsonObject();
            o.addProperty("path", path);
            o.addProperty("name", name);
            o.addProperty("size", content.length);
            o.addProperty("message_type", type);
            return o;
        });

        // a push notification was shown (seen) or tapped (click)
        s.on("notification/visit", r -> {
            String type = r.str("visit_type");
            if (!type.equals("seen") && !type.equals("click")) throw new StubServer.Fail(422, "visit_type must be seen or click");
            int notification = r.num("notification_id", 0);
            JsonObject visit = new JsonObject();
            visit.addProperty("notification_id", notification);
            visit.addProperty("visit_type", type);
            JsonObject user = r.user();
            if (user != null) visit.add("user_id", user.get("id"));
            db.insert("notification_visits", visit);
            JsonObject o = new JsonObject();
            o.addProperty("notification_id", notification);
            o.addProperty("visit_type", type);
            o.addProperty("visits", db.where("notification_visits", v -> v.get("notification_id").getAsInt() == notification
                    && v.get("visit_type").getAsString().equals(type)).size());
            return o;
        });
    }

    private static int num(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsInt() : 0;
    }
}
