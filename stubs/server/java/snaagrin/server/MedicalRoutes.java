/*
 * Part of the stand-in server (see StubServer): medical consultants (consultants*) and the online
 * pharmacy (pharmacy*). Categories, sliders, consultants, pharmacies (one per place subcategory),
 * pharmacists and products come from the seed; comments of both screens are kept in
 * "medical_comments" under the type and type_id the app sends (a consultant's comments carry his
 * id, the pharmacy's own carry none), and taps on the contact links in "medical_contacts".
 */
package snaagrin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MedicalRoutes {
    /** Comments that a consultant's profile carries itself; later ones are paged by consultants/single/comments. */
    private static final int PROFILE_COMMENTS = 10;
    private static final int COMMENTS_PER_PAGE = 10;

    public static void register(StubServer s) {
        Store db = s.store();

        s.on("consultants/categories", r -> {
            JsonArray cats = new JsonArray();
            for (JsonElement e : db.list("consultant_categories")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("id", c.get("id"));
                o.add("name", c.get("name"));
                o.add("picture", c.get("picture"));
                cats.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("categories", cats);
            o.add("sliders", sliders(db, 0));
            o.addProperty("status", 200);
            return o;
        });

        s.on("consultants", r -> {
            JsonObject user = r.user();
            int cat = r.num("category_id", 0);
            if (db.find("consultant_categories", cat) == null) throw new StubServer.Fail(404, "consultant_categories " + cat + " not found");
            JsonArray list = new JsonArray();
            for (JsonObject c : db.where("consultants", c -> num(c, "category_id") == cat)) {
                List<JsonObject> comments = consultantComments(db, c.get("id").getAsInt());
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "name", "expertise", "picture", "consultations_count"}) o.add(f, c.get(f));
                o.addProperty("room_id", roomId(db, c, user));
                o.addProperty("comments_count", comments.size());
                o.addProperty("comments_average_point", average(comments));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("slider", sliders(db, cat));
            o.add("consultants", list);
            o.addProperty("status", 200);
            return o;
        });

        s.on("consultants/single", r -> {
            JsonObject user = r.user();
            JsonObject c = db.get("consultants", r.num("consultant_id", 0));
            List<JsonObject> comments = consultantComments(db, c.get("id").getAsInt());
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "name", "expertise", "about", "btn_title", "phone", "instagram", "telegram", "picture", "resume"}) {
                o.add(f, c.has(f) ? c.get(f) : JsonNull.INSTANCE);
            }
            o.addProperty("room_id", roomId(db, c, user));
            JsonArray first = new JsonArray();
            for (int i = 0; i < Math.min(PROFILE_COMMENTS, comments.size()); i++) first.add(comment(db, comments.get(i)));
            o.add("comments", first);
            o.addProperty("total_comments_left", Math.max(0, comments.size() - PROFILE_COMMENTS));
            JsonObject answer = new JsonObject();
            answer.add("consultant", o);
            answer.addProperty("status", 200);
            return answer;
        });

        // The consultant's comments after those his profile already shows; total counts them all.
        s.on("consultants/single/comments", r -> {
            int id = r.num("type_id", 0);
            db.get("consultants", id);
            List<JsonObject> comments = consultantComments(db, id);
            List<JsonObject> rest = new ArrayList<>();
            for (int i = PROFILE_COMMENTS; i < comments.size(); i++) rest.add(comment(db, comments.get(i)));
            JsonObject page = Store.page(rest, r.num("page", 1), COMMENTS_PER_PAGE, s.url() + StubServer.API + "consultants/single/comments");
            page.addProperty("total", comments.size());
            JsonObject o = new JsonObject();
            o.add("comments", page);
            o.addProperty("status", 200);
            return o;
        });

        s.on("consultants/single/comments/store", r -> {
            JsonObject user = r.requireUser();
            int id = r.num("type_id", 0);
            db.get("consultants", id);
            JsonObject c = storeComment(db, r, user, id);
            JsonObject o = new JsonObject();
            o.addProperty("status", 201);
            o.addProperty("message", "comment stored");
            o.add("comment", comment(db, c));
            return o;
        });

        s.on("consultants/single/contacts/store", r -> contact(db, r, "consultant"));

        s.on("pharmacy/main", r -> {
            JsonObject p = pharmacy(db, r);
            JsonObject data = new JsonObject();
            for (String f : new String[]{"id", "about", "btn_title", "instagram", "phone", "telegram", "slider_images"}) data.add(f, p.get(f));
            JsonObject o = new JsonObject();
            o.add("main_data", data);
            o.addProperty("status", 200);
            return o;
        });

        s.on("pharmacy/pharmacists", r -> {
            int sub = pharmacy(db, r).get("subcat_id").getAsInt();
            JsonObject o = new JsonObject();
            o.add("pharmacists", Store.array(db.where("pharmacists", p -> num(p, "subcat_id") == sub)));
            o.addProperty("status", 200);
            return o;
        });

        s.on("pharmacy/pharmacist_single", r -> {
            int sub = pharmacy(db, r).get("subcat_id").getAsInt();
            JsonObject p = db.get("pharmacists", r.num("pharmacist_id", 0));
            if (num(p, "subcat_id") != sub) throw new StubServer.Fail(404, "pharmacist not in this pharmacy");
            JsonObject o = new JsonObject();
            o.add("pharmacist", p);
            o.addProperty("status", 200);
            return o;
        });

        s.on("pharmacy/products", r -> {
            List<JsonObject> products = new ArrayList<>();
            for (JsonElement e : db.list("pharmacy_products")) products.add(e.getAsJsonObject());
            JsonObject o = new JsonObject();
            o.add("products", Store.page(products, r.num("page", 1), r.num("limit", 15), s.url() + StubServer.API + "pharmacy/products"));
            o.addProperty("status", 200);
            return o;
        });

        s.on("pharmacy/product/info", r -> {
            JsonObject o = new JsonObject();
            o.add("product", db.get("pharmacy_products", r.num("product_id", 0)));
            o.addProperty("status", 200);
            return o;
        });

        // Comments of the given type_id, newest first; the text "null" (what the pharmacy screen
        // sends) means the pharmacy's own comments, which carry no type_id.
        s.on("pharmacy/comments", r -> {
            String type = r.has("type") ? r.str("type") : "pharmacy";
            String typeId = r.str("type_id");
            Integer id = typeId.isEmpty() || typeId.equals("null") ? null : r.num("type_id", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : newestFirst(db.where("medical_comments", c -> type.equals(c.get("type").getAsString())
                    && (id == null ? c.get("type_id").isJsonNull() : num(c, "type_id") == id)))) {
                rows.add(comment(db, c));
            }
            JsonObject o = new JsonObject();
            o.add("comments", Store.page(rows, r.num("page", 1), r.num("limit", 7), s.url() + StubServer.API + "pharmacy/comments"));
            o.addProperty("status", 200);
            return o;
        });

        s.on("pharmacy/comments/store", r -> {
            JsonObject user = r.requireUser();
            Integer id = r.has("type_id") && !r.str("type_id").equals("null") ? r.num("type_id", 0) : null;
            JsonObject c = storeComment(db, r, user, id);
            JsonObject o = new JsonObject();
            o.addProperty("status", 201);
            o.addProperty("message", "comment stored");
            o.add("comment", comment(db, c));
            return o;
        });

        s.on("pharmacy/contacts", r -> contact(db, r, "pharmacy"));
    }

    /** The pharmacy of the subcat_id the request names. */
    private static JsonObject pharmacy(Store db, Req r) {
        int sub = r.num("subcat_id", 0);
        JsonObject p = db.first("pharmacies", x -> num(x, "subcat_id") == sub);
        if (p == null) throw new StubServer.Fail(404, "no pharmacy for subcategory " + sub);
        return p;
    }

    /** Sliders of a category, or of the main screen for category 0. */
    private static JsonArray sliders(Store db, int category) {
        JsonArray a = new JsonArray();
        for (JsonObject x : db.where("consultant_sliders", x -> num(x, "category_id") == category)) {
            JsonObject o = new JsonObject();
            o.add("path", x.get("path"));
            a.add(o);
        }
        return a;
    }

    /** The chat room of the signed-in user with this consultant, or null: the app then makes one. */
    private static String roomId(Store db, JsonObject consultant, JsonObject user) {
        JsonObject room = user == null ? null : db.first("chat_rooms", r -> num(r, "user_id") == num(user, "id")
                && num(r, "consultant_id") == num(consultant, "id"));
        return room == null ? null : room.get("room_id").getAsString();
    }

    private static List<JsonObject> consultantComments(Store db, int id) {
        return newestFirst(db.where("medical_comments", c -> !c.get("type_id").isJsonNull() && num(c, "type_id") == id));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>(l);
        Collections.reverse(out);
        return out;
    }

    private static String average(List<JsonObject> comments) {
        if (comments.isEmpty()) return "0";
        double sum = 0;
        for (JsonObject c : comments) sum += c.get("points").getAsDouble();
        return String.format(Locale.ROOT, "%.1f", sum / comments.size());
    }

    private static JsonObject storeComment(Store db, Req r, JsonObject user, Integer typeId) {
        double points;
        try {
            points = Double.parseDouble(r.str("points"));
        } catch (NumberFormatException e) {
            throw new StubServer.Fail(422, "points is required");
        }
        if (points <= 0 || points > 5) throw new StubServer.Fail(422, "points must be between 0 and 5");
        JsonObject c = new JsonObject();
        c.addProperty("type", r.has("type") ? r.str("type") : "pharmacy");
        if (typeId == null) c.add("type_id", JsonNull.INSTANCE);
        else c.addProperty("type_id", typeId);
        c.addProperty("user_id", user.get("id").getAsInt());
        c.addProperty("comment", r.str("comment"));
        c.addProperty("points", points);
        c.add("pic", JsonNull.INSTANCE);
        db.insert("medical_comments", c);
        return c;
    }

    /**
     * A comment as both screens read it, with its writer's id and name (seeded comments of people
     * who have no account here carry the name in writer_name).
     */
    private static JsonObject comment(Store db, JsonObject c) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "comment", "points", "type_id", "user_id", "pic"}) o.add(f, c.has(f) ? c.get(f) : JsonNull.INSTANCE);
        JsonObject writer = db.find("users", num(c, "user_id"));
        JsonObject u = new JsonObject();
        u.addProperty("id", num(c, "user_id"));
        u.addProperty("name", writer != null ? writer.get("name").getAsString()
                : c.has("writer_name") ? c.get("writer_name").getAsString() : "");
        o.add("user", u);
        return o;
    }

    /** Records a tap on a contact link (instagram, telegram or phone). */
    private static JsonObject contact(Store db, Req r, String of) {
        int uid = r.userId();
        String type = r.str("contact_type");
        if (!type.equals("instagram") && !type.equals("telegram") && !type.equals("phone")) {
            throw new StubServer.Fail(422, "contact_type must be instagram, telegram or phone");
        }
        JsonObject c = new JsonObject();
        c.addProperty("of", of);
        c.addProperty("user_id", uid);
        c.addProperty("contact_type", type);
        c.addProperty("subcat_id", r.num("subcat_id", 0));
        db.insert("medical_contacts", c);
        JsonObject o = new JsonObject();
        o.addProperty("status", 201);
        o.addProperty("message", "contact stored");
        return o;
    }

    private static int num(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsInt() : 0;
    }
}
