/*
 * Part of the stand-in server (see StubServer): start-up and sign-in. auth/* requests and their
 * answers are AES-encrypted as the app does it; the SMS codes that auth/enter issues are kept in
 * the "sms" collection, where a test reads the code that a real server would have texted.
 */
package snaagrin.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

public class AuthRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        Store db = s.store();
        s.on("force_update", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.addProperty("current_version", db.config("current_version"));
            o.addProperty("server_status", db.config().get("server_status").getAsInt());
            JsonObject update = new JsonObject();
            update.addProperty("needs_update", older(r.header("version"), db.config("min_version")) ? 1 : 0);
            o.add("force-update", update);
            return o;
        });
        s.on("auth/enter", r -> {
            String mobile = r.decryptParameters(db.keys("auth").get(0)).str("mobile");
            if (!mobile.matches("9\\d{9}")) throw new StubServer.Fail(422, "bad mobile number");
            JsonObject sms = new JsonObject();
            sms.addProperty("mobile", mobile);
            sms.addProperty("code", 100000 + RANDOM.nextInt(900000));
            db.remove("sms", o -> o.get("mobile").getAsString().equals(mobile));
            db.insert("sms", sms);
            JsonObject o = new JsonObject();
            o.addProperty("has_registered", user(db, mobile) != null);
            return encrypted(db, o);
        });
        s.on("auth/verify", r -> {
            r.decryptParameters(db.keys("auth").get(0));
            String mobile = r.str("mobile");
            JsonObject sms = db.first("sms", o -> o.get("mobile").getAsString().equals(mobile));
            if (sms == null || sms.get("code").getAsInt() != r.num("verification_code", -1)) {
                return encrypted(db, StubServer.message("wrong verification code"));
            }
            db.remove("sms", o -> o == sms);
            JsonObject user = user(db, mobile);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("mobile", mobile);
                user.addProperty("name", r.str("name"));
                for (String f : new String[]{"phone", "address", "gender", "avatar", "used_invent_code", "job", "education", "birthday"}) {
                    user.addProperty(f, "");
                }
                user.addProperty("reward_points", 0);
                db.insert("users", user);
                user.addProperty("invent_code", String.valueOf(10000000 + user.get("id").getAsInt()));
            }
            return encrypted(db, session(user, r.str("device_id")));
        });
        s.on("auth/app_update", r -> {
            r.decryptParameters(db.keys("app_update").get(0));
            JsonObject user = user(db, r.str("mobile"));
            if (user == null || !user.get("api_token").getAsString().equals(r.str("api_token"))) {
                throw new StubServer.Fail(401, "Unauthenticated.");
            }
            return encrypted(db, session(user, r.str("device_id")));
        });
        s.on("user/enter", r -> {
            JsonObject visit = new JsonObject();
            visit.addProperty("user_id", r.userId());
            visit.addProperty("province_id", r.num("province_id", 0));
            visit.addProperty("city_id", r.num("city_id", 0));
            visit.addProperty("enter_at", Store.now());
            db.insert("visits", visit);
            JsonObject o = new JsonObject();
            o.addProperty("visit_id", visit.get("id").getAsInt());
            return o;
        });
        s.on("user/exit", r -> {
            JsonObject visit = db.get("visits", r.num("visit_id", 0));
            if (visit.get("user_id").getAsInt() != r.userId()) throw new StubServer.Fail(403, "not your visit");
            visit.addProperty("exit_at", r.str("exit_at"));
            return StubServer.message("visit closed");
        });
    }

    static JsonObject user(Store db, String mobile) {
        return db.first("users", o -> o.get("mobile").getAsString().equals(mobile));
    }

    /** New keys for the user's session, and the user and keys as the app stores them. */
    private static JsonObject session(JsonObject user, String deviceId) {
        user.addProperty("api_token", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("api_key", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("socket_token", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("device_id", deviceId);
        JsonObject keys = new JsonObject();
        for (String k : new String[]{"api_token", "api_key", "socket_token"}) keys.add(k, user.get(k));
        JsonObject o = new JsonObject();
        o.add("user", user);
        o.add("keys", keys);
        return o;
    }

    private static JsonObject encrypted(Store db, JsonObject answer) {
        JsonObject o = new JsonObject();
        o.addProperty("data", Crypto.encrypt(db.keys("response").get(0), answer.toString()));
        return o;
    }

    /** True when version a is older than b ("3.1" < "3.2" < "3.10"). */
    static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p < q;
        }
        return false;
    }
}
