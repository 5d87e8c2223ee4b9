/*
 * Part of the stand-in server (see StubServer): a place's profile page, its comments, packages and
 * ownership, edits of owned places, and the user's own profile hub (owned and registered places,
 * reports, profile update). The places themselves are the "locations" of the places area; for an
 * id that collection lacks, "profile_locations" of stubs/server/seed/profile.json stands in. What
 * this area adds to a place is kept in its own collections keyed by location id:
 * "location_profiles" (description, gallery), "location_comments", "ownership_requests" (a claim
 * with a package, shown as the place's profile request), "location_updates" (owners' edits
 * waiting for review), "avatar_uploads", and the fixed lists "location_packages" and
 * "user_report_types".
 */
package snaagrin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProfileRoutes {
    private static final Set<String> HIDDEN = Set.of("refused", "rejected", "deleted");

    public static void register(StubServer s) {
        Store db = s.store();

        s.on("locations/show", r -> {
            JsonObject loc = location(db, r.num("id", 0));
            if (loc == null) throw new StubServer.Fail(404, "location " + r.str("id") + " not found");
            JsonObject user = r.user();
            JsonObject o = new JsonObject();
            o.add("location", show(db, loc, user == null ? 0 : user.get("id").getAsInt()));
            int id = id(loc);
            JsonArray offers = new JsonArray();
            JsonArray similar = new JsonArray();
            for (JsonObject other : locations(db)) {
                if (id(other) == id) continue;
                JsonObject request = activeRequest(db, id(other));
                if (request != null && "gold".equals(str(pack(db, request), "type"))) offers.add(single(other));
                if (similar.size() < 10 && !str(other, "subcat_id").isEmpty()
                        && str(other, "subcat_id").equals(str(loc, "subcat_id"))) {
                    similar.add(single(other));
                }
            }
            o.add("special_offers", offers);
            o.add("similar_locations", similar);
            return o;
        });

        s.on("locations/comments", r -> {
            int locationId = r.num("location_id", 0);
            int cityId = r.num("city_id", 0);
            int provinceId = r.num("province_id", 0);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject c : newestFirst(db.where("location_comments", c -> !HIDDEN.contains(str(c, "status"))))) {
                JsonObject loc = location(db, c.get("location_id").getAsInt());
                if (loc == null) continue;
                if (locationId > 0 && id(loc) != locationId) continue;
                if (locationId == 0 && cityId > 0 && num(loc, "city_id") != cityId) continue;
                if (locationId == 0 && cityId == 0 && provinceId > 0 && province(db, num(loc, "city_id")) != provinceId) continue;
                items.add(comment(db, c, loc));
            }
            int page = r.has("next_page") ? r.num("next_page", 1) : r.num("page", 1);
            JsonObject o = new JsonObject();
            o.add("comments", Store.page(items, page, r.num("limit", 20), r.server.url() + r.path));
            return o;
        });

        s.on("locations/comments/store", r -> {
            int userId = r.userId();
            JsonObject loc = location(db, r.num("location_id", 0));
            if (loc == null) throw new StubServer.Fail(404, "location " + r.str("location_id") + " not found");
            double points;
            try {
                points = Double.parseDouble(r.str("points"));
            } catch (NumberFormatException e) {
                throw new StubServer.Fail(422, "points are required");
            }
            if (points < 1 || points > 5) throw new StubServer.Fail(422, "points must be from 1 to 5");
            JsonObject c = new JsonObject();
            c.addProperty("location_id", id(loc));
            c.addProperty("user_id", userId);
            c.addProperty("comment", r.str("comment"));
            c.addProperty("points", points);
            c.addProperty("status", "waiting");
            db.insert("location_comments", c);
            // a picture sent with the comment, under whatever part name it came
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                c.addProperty("pic", "/uploads/comments/" + c.get("id").getAsInt() + "-" + f.getKey() + ".jpg");
                c.addProperty("pic_size", f.getValue().length);
                break;
            }
            JsonObject o = status(200, "comment stored");
            o.add("comment", comment(db, c, loc));
            return o;
        });

        s.on("locations/packages", r -> {
            JsonObject o = new JsonObject();
            o.add("packages", Store.array(db.where("location_packages", p -> true)));
            return o;
        });

        s.on("locations/ownership_profile/store", r -> {
            int userId = r.userId();
            JsonObject loc = location(db, r.num("location_id", 0));
            if (loc == null) throw new StubServer.Fail(404, "location " + r.str("location_id") + " not found");
            JsonObject pack = db.find("location_packages", r.num("package_id", 0));
            if (pack == null) throw new StubServer.Fail(422, "package " + r.str("package_id") + " not found");
            int owner = owner(db, loc);
            if (owner != 0 && owner != userId) throw new StubServer.Fail(403, "this place already has an owner");
            JsonObject q = new JsonObject();
            q.addProperty("user_id", userId);
            q.addProperty("location_id", id(loc));
            q.addProperty("package_id", pack.get("id").getAsInt());
            q.addProperty("status", "waiting");
            q.addProperty("date_of_allow", LocalDate.now().toString());
            for (String f : new String[]{"name", "address", "phone", "second_phone_number", "text", "extra_desc", "lnt", "lng"}) {
                if (r.params.has(f)) q.addProperty(f, r.str(f));
            }
            for (String f : new String[]{"city_id", "cat_id", "subcat_id"}) {
                if (r.has(f)) q.addProperty(f, r.num(f, 0));
            }
            db.insert("ownership_requests", q);
            uploads(r, q, "ownership");
            q.add("deleted_images_ids", indexed(r, "deleted_images_ids"));
            JsonObject o = status(200, "ownership request stored");
            o.add("profile_request", profileRequest(db, q));
            return o;
        });

        s.on("locations/update", r -> {
            int userId = r.userId();
            JsonObject loc = location(db, r.num("location_id", 0));
            if (loc == null) throw new StubServer.Fail(404, "location " + r.str("location_id") + " not found");
            if (!owns(db, loc, userId)) throw new StubServer.Fail(403, "not your place");
            JsonObject u = new JsonObject();
            u.addProperty("user_id", userId);
            u.addProperty("location_id", id(loc));
            u.addProperty("status", "waiting");
            for (String f : new String[]{"name", "address", "phone", "mobile", "text", "extra_desc", "lnt", "lng"}) {
                if (r.params.has(f)) u.addProperty(f, r.str(f));
            }
            for (String f : new String[]{"city_id", "cat_id", "subcat_id"}) {
                if (r.has(f)) u.addProperty(f, r.num(f, 0));
            }
            db.insert("location_updates", u);
            uploads(r, u, "updates");
            u.add("deleted_images_ids", indexed(r, "deleted_images_ids"));
            JsonObject o = status(200, "location update stored");
            o.add("location_update", u);
            return o;
        });

        s.on("locations/profile_request/revival", r -> {
            int userId = r.userId();
            int locationId = r.num("location_id", 0);
            JsonObject q = latestRequest(db, locationId, userId);
            if (q == null) throw new StubServer.Fail(404, "no profile request for location " + locationId);
            JsonObject pack = db.find("location_packages", r.num("package_id", q.get("package_id").getAsInt()));
            if (pack == null) throw new StubServer.Fail(422, "package " + r.str("package_id") + " not found");
            q.addProperty("package_id", pack.get("id").getAsInt());
            q.addProperty("date_of_allow", LocalDate.now().toString());
            q.addProperty("revived_at", Store.now());
            JsonObject o = status(200, "profile request renewed");
            o.add("profile_request", profileRequest(db, q));
            return o;
        });

        s.on("user/owned_locations", r -> {
            int userId = r.userId();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject loc : locations(db)) {
                if (!owns(db, loc, userId)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", id(loc));
                o.addProperty("name", str(loc, "name"));
                o.addProperty("logo", str(loc, "logo"));
                o.addProperty("address", str(loc, "address"));
                JsonObject q = latestRequest(db, id(loc), userId);
                o.add("profile_request", q == null ? JsonNull.INSTANCE : profileRequest(db, q));
                items.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("owned_locations", Store.page(items, r.num("page", 1), r.num("limit", 20), r.server.url() + r.path));
            return o;
        });

        s.on("user/registered_locations", r -> {
            int userId = r.userId();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject loc : newestFirst(registered(db, userId))) items.add(registeredItem(loc));
            JsonObject o = new JsonObject();
            o.add("registered_location", Store.page(items, r.num("page", 1), r.num("limit", 20), r.server.url() + r.path));
            return o;
        });

        s.on("user/report_types", r -> {
            r.userId();
            JsonObject types = new JsonObject();
            for (JsonObject t : db.where("user_report_types", t -> true)) types.addProperty(str(t, "type"), str(t, "title"));
            JsonObject o = new JsonObject();
            o.add("report_types", types);
            return o;
        });

        s.on("user/reports", r -> {
            int userId = r.userId();
            String type = r.str("report_type");
            if (db.first("user_report_types", t -> type.equals(str(t, "type"))) == null) {
                throw new StubServer.Fail(422, "unknown report type: " + type);
            }
            List<JsonObject> items = new ArrayList<>();
            switch (type) {
                case "comment":
                    for (JsonObject c : newestFirst(db.where("location_comments", c -> num(c, "user_id") == userId))) {
                        JsonObject o = report(c);
                        o.addProperty("comment", str(c, "comment"));
                        o.add("location", brief(location(db, num(c, "location_id"))));
                        items.add(o);
                    }
                    break;
                case "ownership_request":
                    for (JsonObject q : newestFirst(db.where("ownership_requests", q -> num(q, "user_id") == userId))) {
                        JsonObject o = report(q);
                        o.add("location", brief(location(db, num(q, "location_id"))));
                        o.add("package", pack(db, q));
                        items.add(o);
                    }
                    break;
                case "location_update":
                    for (JsonObject u : newestFirst(db.where("location_updates", u -> num(u, "user_id") == userId))) {
                        JsonObject o = report(u);
                        JsonObject loc = location(db, num(u, "location_id"));
                        o.addProperty("name", u.has("name") ? str(u, "name") : loc == null ? "" : str(loc, "name"));
                        o.addProperty("location_id", num(u, "location_id"));
                        items.add(o);
                    }
                    break;
                case "location":
                    for (JsonObject loc : newestFirst(registered(db, userId))) {
                        JsonObject o = report(loc);
                        if (!loc.has("status")) o.addProperty("status", "waiting");
                        o.addProperty("title", str(loc, "name"));
                        o.addProperty("location_id", id(loc));
                        items.add(o);
                    }
                    break;
                default:
                    throw new StubServer.Fail(422, "no reports of type " + type);
            }
            if (items.isEmpty()) return status(204, "no reports");
            JsonObject o = status(200, "reports");
            o.add("reports", Store.page(items, r.num("page", 1), r.num("limit", 10), r.server.url() + r.path));
            return o;
        });

        s.on("user/update", r -> {
            JsonObject user = r.requireUser();
            for (String f : new String[]{"name", "address", "education", "job", "birthday"}) {
                if (r.params.has(f)) user.addProperty(f, r.str(f));
            }
            // the app sends 0 for men and 1 for women; users hold the word
            if (r.has("gender")) user.addProperty("gender", r.num("gender", 0) == 1 ? "female" : "male");
            byte[] avatar = r.files.get("avatar");
            if (avatar != null) {
                JsonObject upload = new JsonObject();
                upload.addProperty("user_id", user.get("id").getAsInt());
                upload.addProperty("size", avatar.length);
                db.insert("avatar_uploads", upload);
                upload.addProperty("path", "/uploads/avatars/" + user.get("id").getAsInt() + "-" + upload.get("id").getAsInt() + ".jpg");
                user.addProperty("avatar", upload.get("path").getAsString());
            }
            user.addProperty("updated_at", Store.now());
            JsonObject shown = user.deepCopy();
            for (String secret : new String[]{"api_token", "api_key", "socket_token"}) shown.remove(secret);
            JsonObject o = status(200, "user updated");
            o.add("user", shown);
            return o;
        });
    }

    /** The place with this id: the places area's record, else this area's stand-in record. */
    static JsonObject location(Store db, int id) {
        JsonObject l = db.find("locations", id);
        return l != null ? l : db.find("profile_locations", id);
    }

    /** Every place: the places area's, and the stand-in records of ids it doesn't have. */
    static List<JsonObject> locations(Store db) {
        List<JsonObject> all = db.where("locations", o -> o.has("id"));
        Set<Integer> ids = new HashSet<>();
        for (JsonObject o : all) ids.add(id(o));
        for (JsonObject o : db.where("profile_locations", o -> true)) if (!ids.contains(id(o))) all.add(o);
        all.sort(Comparator.comparingInt(ProfileRoutes::id));
        return all;
    }

    /** The place as its profile page and the edit screens read it. */
    private static JsonObject show(Store db, JsonObject loc, int userId) {
        int id = id(loc);
        JsonObject o = loc.deepCopy();
        JsonObject details = db.first("location_profiles", p -> num(p, "location_id") == id);
        if (details != null) {
            for (String f : new String[]{"text", "extra_desc", "images"}) {
                if (details.has(f)) o.add(f, details.get(f));
            }
        }
        if (!o.has("images") || !o.get("images").isJsonArray()) o.add("images", new JsonArray());
        // the places' own records carry a description and a subcategory id, the page reads these
        if (!o.has("text") && o.has("description")) o.add("text", o.get("description"));
        JsonObject sub = db.find("location_subcategories", num(loc, "subcat_id"));
        if (!o.has("subcategory_name") && sub != null) o.add("subcategory_name", sub.get("name"));
        List<JsonObject> comments = db.where("location_comments", c -> num(c, "location_id") == id && !HIDDEN.contains(str(c, "status")));
        if (!comments.isEmpty()) {
            double sum = 0;
            for (JsonObject c : comments) sum += c.get("points").getAsDouble();
            o.addProperty("points", Math.round(sum / comments.size() * 10) / 10.0);
        } else if (!o.has("points")) {
            o.addProperty("points", 0);
        }
        o.addProperty("comments_count", comments.size());
        if (!o.has("visits")) o.addProperty("visits", 0);
        int owner = owner(db, loc);
        if (owner != 0) o.addProperty("owner_id", owner);
        else o.add("owner_id", JsonNull.INSTANCE);
        JsonObject active = activeRequest(db, id);
        if (active != null) {
            JsonObject profile = new JsonObject();
            profile.addProperty("id", active.get("id").getAsInt());
            profile.addProperty("package_type", str(pack(db, active), "type"));
            o.add("profile", profile);
            o.addProperty("profile_id", active.get("id").getAsInt());
        }
        o.addProperty("is_wish", userId != 0 && db.first("location_favorites",
                f -> num(f, "user_id") == userId && num(f, "location_id") == id) != null);
        return o;
    }

    /** The owner's id: the place's own owner_id, else the user of an allowed claim; 0 for none. */
    private static int owner(Store db, JsonObject loc) {
        if (num(loc, "owner_id") > 0) return num(loc, "owner_id");
        int id = id(loc);
        JsonObject q = db.first("ownership_requests", x -> num(x, "location_id") == id && "allowed".equals(str(x, "status")));
        return q == null ? 0 : num(q, "user_id");
    }

    /** Whether the user owns the place or has claimed it (a claim not turned down). */
    private static boolean owns(Store db, JsonObject loc, int userId) {
        return owner(db, loc) == userId || latestRequest(db, id(loc), userId) != null;
    }

    /** The user's newest claim of the place that was not turned down, or null. */
    private static JsonObject latestRequest(Store db, int locationId, int userId) {
        List<JsonObject> l = newestFirst(db.where("ownership_requests",
                q -> num(q, "location_id") == locationId && num(q, "user_id") == userId && !HIDDEN.contains(str(q, "status"))));
        return l.isEmpty() ? null : l.get(0);
    }

    /** An allowed claim of the place whose package has days left today, or null. */
    private static JsonObject activeRequest(Store db, int locationId) {
        for (JsonObject q : newestFirst(db.where("ownership_requests",
                x -> num(x, "location_id") == locationId && "allowed".equals(str(x, "status"))))) {
            LocalDate expire = expire(db, q);
            if (expire != null && LocalDate.now().isBefore(expire)) return q;
        }
        return null;
    }

    private static LocalDate expire(Store db, JsonObject q) {
        try {
            return LocalDate.parse(str(q, "date_of_allow").substring(0, 10)).plusDays(num(pack(db, q), "number_of_days"));
        } catch (DateTimeParseException | IndexOutOfBoundsException e) {
            return null;
        }
    }

    private static JsonObject pack(Store db, JsonObject q) {
        JsonObject p = db.find("location_packages", num(q, "package_id"));
        return p == null ? new JsonObject() : p;
    }

    /** A claim as the owned-places list reads it, with the limits of its package. */
    private static JsonObject profileRequest(Store db, JsonObject q) {
        JsonObject p = pack(db, q);
        JsonObject o = new JsonObject();
        o.addProperty("id", q.get("id").getAsInt());
        o.addProperty("status", str(q, "status"));
        o.addProperty("date_of_allow", str(q, "date_of_allow"));
        LocalDate expire = expire(db, q);
        o.addProperty("expire_at", expire == null ? null : expire.toString());
        JsonObject limits = new JsonObject();
        limits.addProperty("package_id", num(q, "package_id"));
        limits.addProperty("day_limit", num(p, "number_of_days"));
        limits.addProperty("image_limit", num(p, "number_of_images"));
        limits.addProperty("character_limit", num(p, "number_of_chars"));
        limits.addProperty("profile_request_id", q.get("id").getAsInt());
        JsonObject info = new JsonObject();
        info.addProperty("id", num(q, "package_id"));
        info.addProperty("type", str(p, "type"));
        limits.add("package", info);
        o.add("profile_request_package", limits);
        return o;
    }

    /** A comment with its writer and place, as the comment lists read it. */
    private static JsonObject comment(Store db, JsonObject c, JsonObject loc) {
        JsonObject o = c.deepCopy();
        if (!o.has("pic")) o.add("pic", JsonNull.INSTANCE);
        JsonObject u = db.find("users", num(c, "user_id"));
        JsonObject user = new JsonObject();
        user.addProperty("id", num(c, "user_id"));
        user.addProperty("name", u == null ? "" : str(u, "name"));
        o.add("user", user);
        JsonObject place = brief(loc).getAsJsonObject();
        JsonObject details = db.first("location_profiles", p -> num(p, "location_id") == id(loc));
        if (details != null && details.has("images") && details.getAsJsonArray("images").size() > 0) {
            place.add("first_image", details.getAsJsonArray("images").get(0));
        } else {
            place.add("first_image", JsonNull.INSTANCE);
        }
        o.add("location", place);
        return o;
    }

    /** The places the user registered through locations/store (registrant_id, or user_id). */
    private static List<JsonObject> registered(Store db, int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject loc : locations(db)) {
            String registrant = loc.has("registrant_id") ? str(loc, "registrant_id") : str(loc, "user_id");
            if (registrant.equals(String.valueOf(userId))) out.add(loc);
        }
        return out;
    }

    private static JsonObject registeredItem(JsonObject loc) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id(loc));
        o.addProperty("name", str(loc, "name"));
        o.addProperty("address", str(loc, "address"));
        o.addProperty("lnt", str(loc, "lnt"));
        o.addProperty("lng", str(loc, "lng"));
        o.addProperty("logo", str(loc, "logo"));
        o.addProperty("cat_id", num(loc, "cat_id"));
        o.addProperty("subcat_id", num(loc, "subcat_id"));
        o.addProperty("status", loc.has("status") ? str(loc, "status") : "waiting");
        return o;
    }

    /** The fields every report row has: id, status and the dates. */
    private static JsonObject report(JsonObject item) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id(item));
        o.addProperty("status", str(item, "status"));
        o.addProperty("created_at", str(item, "created_at"));
        o.addProperty("created_at_jalali", jalali(str(item, "created_at")));
        return o;
    }

    private static JsonObject single(JsonObject loc) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id(loc));
        o.addProperty("name", str(loc, "name"));
        o.addProperty("logo", str(loc, "logo"));
        return o;
    }

    private static JsonElement brief(JsonObject loc) {
        if (loc == null) return JsonNull.INSTANCE;
        JsonObject o = new JsonObject();
        o.addProperty("id", id(loc));
        o.addProperty("name", str(loc, "name"));
        return o;
    }

    /** Keeps the paths of the uploaded logo and images[i] on the stored item. */
    private static void uploads(Req r, JsonObject item, String folder) {
        String base = "/uploads/" + folder + "/" + item.get("id").getAsInt() + "-";
        if (r.files.containsKey("logo")) item.addProperty("logo", base + "logo.jpg");
        JsonArray images = new JsonArray();
        for (String name : new java.util.TreeSet<>(r.files.keySet())) {
            if (!name.startsWith("images[")) continue;
            JsonObject image = new JsonObject();
            image.addProperty("path", base + name.replaceAll("[^0-9]", "") + ".jpg");
            image.addProperty("size", r.files.get(name).length);
            images.add(image);
        }
        item.add("images", images);
    }

    /** The values of name[0], name[1], ... in the request. */
    private static JsonArray indexed(Req r, String name) {
        JsonArray out = new JsonArray();
        for (String key : r.params.keySet()) {
            if (key.startsWith(name + "[")) out.add(r.num(key, 0));
        }
        return out;
    }

    private static int province(Store db, int cityId) {
        JsonObject city = db.find("cities", cityId);
        return city == null ? 0 : num(city, "province_id");
    }

    private static List<JsonObject> newestFirst(List<JsonObject> items) {
        List<JsonObject> l = new ArrayList<>(items);
        l.sort(Comparator.comparingInt(ProfileRoutes::id).reversed());
        return l;
    }

    private static JsonObject status(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static int id(JsonObject o) {
        return num(o, "id");
    }

    private static int num(JsonObject o, String name) {
        try {
            return (int) Double.parseDouble(str(o, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** "yyyy-MM-dd ..." as a Solar Hijri date "yyyy/MM/dd"; "" when it can't be read. */
    static String jalali(String date) {
        try {
            LocalDate d = LocalDate.parse(date.substring(0, 10));
            // counted from 1 Farvardin 1400, which was 21 March 2021
            long days = d.toEpochDay() - LocalDate.of(2021, 3, 21).toEpochDay();
            int year = 1400;
            while (days < 0) {
                year--;
                days += length(year);
            }
            while (days >= length(year)) {
                days -= length(year);
                year++;
            }
            // six months of 31 days, five of 30, and Esfand of 29 or 30
            int month = days < 186 ? (int) (days / 31) + 1 : (int) ((days - 186) / 30) + 7;
            int day = days < 186 ? (int) (days % 31) + 1 : (int) ((days - 186) % 30) + 1;
            return String.format("%04d/%02d/%02d", year, month, day);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Days in a Solar Hijri year, with the leap years of the 33-year rule. */
    private static int length(int year) {
        int r = Math.floorMod(year, 33);
        boolean leap = r == 1 || r == 5 || r == 9 || r == 13 || r == 17 || r == 22 || r == 26 || r == 30;
        return leap ? 366 : 365;
    }
}
