/*
 * Part of the stand-in server (see StubServer): the home screen and what hangs off it. Posters
 * and service tiles (with their view and click counts), today's news (with its view counts), the
 * start-up popup (shown once per user), the home badge numbers, the push id, the user refresh
 * (server_time), the FAQ, the notices ("helps"), contact-us messages and the usage analytics of
 * App.SendAnalyzeData. Seed: stubs/server/seed/home.json.
 */
package snaagrin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class HomeRoutes {
    private static final String[] POSTER_FIELDS = {"id", "title", "expire_at", "picture", "views",
            "fullscreen_picture", "website", "link", "app_name", "app_url", "link_header", "class_name",
            "link_id", "cost_without_discount", "cost_with_discount", "package_name", "badge"};
    private static final String[] POPUP_FIELDS = {"id", "message", "pic", "link_type", "site", "cat_id",
            "subcat_id", "location_id", "fullscreen_pic", "activity_path", "show_after_seconds", "versions",
            "expire_at", "created_at", "user_views_counts", "unique_user_views"};
    private static final String[] NEWS_LISTS = {"audio", "video", "picture"};

    public static void register(StubServer s) {
        Store db = s.store();

        // ---- posters and service tiles ----
        s.on("posters", r -> {
            int province = r.num("province_id", 0);
            int city = r.num("city_id", 0);
            List<JsonObject> sections = db.where("poster_sections",
                    o -> o.get("province_id").getAsInt() == province && inCity(o, city));
            sections.sort(Comparator.comparingInt(o -> o.get("position").getAsInt()));
            JsonArray out = new JsonArray();
            for (JsonObject section : sections) {
                int sectionId = section.get("id").getAsInt();
                List<JsonObject> posters = db.where("posters", p -> p.get("section_id").getAsInt() == sectionId
                        && inCity(p, city) && isTrue(p, "active"));
                posters.sort(Comparator.comparingInt(p -> p.get("position").getAsInt()));
                JsonObject o = new JsonObject();
                o.add("id", section.get("id"));
                o.add("title", section.get("title"));
                o.add("type", section.get("type"));
                JsonArray list = new JsonArray();
                for (JsonObject p : posters) list.add(pick(p, POSTER_FIELDS));
                o.add("posters", list);
                out.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.add("posters", out);
            return o;
        });
        s.on("posters/view", r -> posterEvent(db, r, "view", "views"));
        s.on("posters/click", r -> posterEvent(db, r, "click", "clicks"));

        // ---- today's news ----
        s.on("news", r -> {
            int userId = r.has("user_id") ? r.num("user_id", 0) : r.userId();
            checkSameUser(r, userId);
            JsonObject news = new JsonObject();
            for (String type : NEWS_LISTS) {
                List<JsonObject> items = activeNews(db, type);
                if (items.isEmpty()) continue;
                JsonArray a = new JsonArray();
                for (JsonObject n : items) a.add(newsItem(n));
                news.add(type, a);
            }
            for (String type : new String[]{"general_news", "newspapers"}) {
                List<JsonObject> items = activeNews(db, type);
                if (!items.isEmpty()) news.add(type, newsItem(items.get(items.size() - 1)));
            }
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.add("news", news);
            return o;
        });
        s.on("news/single/view", r -> {
            int newsId = r.num("news_id", 0);
            JsonObject n = db.get("news", newsId);
            inc(n, "views");
            JsonObject view = new JsonObject();
            view.addProperty("news_id", newsId);
            JsonObject user = r.user();
            if (user != null) view.add("user_id", user.get("id"));
            db.insert("news_views", view);
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.add("views", n.get("views"));
            return o;
        });

        // ---- start-up popup: the newest one that is live for the app's version and that this
        // user has not been shown yet; each popup is shown to a user once ----
        s.on("/api/development/popup", r -> {
            int userId = r.num("user_id", 0);
            checkSameUser(r, userId);
            String version = r.str("version");
            String now = Store.now();
            List<JsonObject> live = db.where("popups", p -> isTrue(p, "active")
                    && (!p.has("expire_at") || p.get("expire_at").isJsonNull() || p.get("expire_at").getAsString().compareTo(now) > 0)
                    && forVersion(p, version)
                    && db.first("popup_views", v -> v.get("popup_id").getAsInt() == p.get("id").getAsInt()
                    && v.get("user_id").getAsInt() == userId) == null);
            JsonObject o = new JsonObject();
            if (live.isEmpty()) {
                o.addProperty("status", 204);
                o.addProperty("message", "no popup");
                return o;
            }
            live.sort(Comparator.comparingInt(p -> p.get("id").getAsInt()));
            JsonObject popup = live.get(live.size() - 1);
            JsonObject view = new JsonObject();
            view.add("popup_id", popup.get("id"));
            view.addProperty("user_id", userId);
            db.insert("popup_views", view);
            inc(popup, "unique_user_views");
            inc(popup, "user_views_counts");
            o.addProperty("status", 200);
            o.add("popup", pick(popup, POPUP_FIELDS));
            return o;
        });

        // ---- badge numbers of the home icons: the news the user has not opened yet, and the
        // badge text of the service tiles of the user's province ----
        s.on("homepage_badges_numbers", r -> {
            int userId = r.has("user_id") ? r.num("user_id", 0) : r.userId();
            checkSameUser(r, userId);
            int unseen = 0;
            for (String type : new String[]{"audio", "video", "picture", "general_news", "newspapers"}) {
                for (JsonObject n : activeNews(db, type)) {
                    int id = n.get("id").getAsInt();
                    if (db.first("news_views", v -> v.get("news_id").getAsInt() == id && v.has("user_id")
                            && v.get("user_id").getAsInt() == userId) == null) unseen++;
                }
            }
            JsonArray tiles = new JsonArray();
            for (JsonObject section : db.where("poster_sections", o -> o.get("type").getAsString().replace('-', '_').equals("service_box"))) {
                int sectionId = section.get("id").getAsInt();
                for (JsonObject p : db.where("posters", p -> p.get("section_id").getAsInt() == sectionId && isTrue(p, "active")
                        && p.has("badge") && !p.get("badge").isJsonNull() && !p.get("badge").getAsString().isEmpty())) {
                    JsonObject t = new JsonObject();
                    t.add("poster_id", p.get("id"));
                    t.add("badge", p.get("badge"));
                    tiles.add(t);
                }
            }
            JsonObject badges = new JsonObject();
            badges.addProperty("news", unseen);
            badges.add("posters", tiles);
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.add("badges", badges);
            return o;
        });

        // ---- push id and user refresh ----
        s.on("user/push_id", r -> {
            JsonObject user = r.requireUser();
            if (r.has("user_id") && r.num("user_id", -1) != user.get("id").getAsInt())
                throw new StubServer.Fail(403, "not your user");
            if (!r.has("push_id")) throw new StubServer.Fail(422, "push_id is required");
            user.addProperty("push_id", r.str("push_id"));
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.addProperty("message", "push id saved");
            return o;
        });
        s.on("server_time", r -> {
            JsonObject user = r.requireUser();
            if (r.has("user_id") && r.num("user_id", -1) != user.get("id").getAsInt())
                throw new StubServer.Fail(403, "not your user");
            JsonObject u = new JsonObject();
            for (String f : new String[]{"id", "name", "mobile", "phone", "address", "avatar", "birthday",
                    "education", "job", "invent_code", "used_invent_code", "reward_points"}) {
                if (user.has(f)) u.add(f, user.get(f));
            }
            Integer gender = gender(user);
            if (gender != null) u.addProperty("gender", gender);
            if (user.has("city_id") && !user.get("city_id").isJsonNull()) u.add("city_id", user.get("city_id"));
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.addProperty("server_time", Store.now());
            o.add("user", u);
            return o;
        });

        // ---- FAQ, notices and contact us ----
        s.on("faq", r -> {
            JsonObject o = new JsonObject();
            o.add("data", Store.page(forArea(db, "faqs", r), r.num("page", 1), 15, r.server.url() + r.path));
            return o;
        });
        s.on("helps", r -> {
            List<JsonObject> helps = forArea(db, "helps", r);
            helps.sort(Comparator.comparing((JsonObject h) -> h.get("created_at").getAsString()).reversed());
            JsonObject o = new JsonObject();
            o.add("helps", Store.page(helps, r.num("page", 1), 10, r.server.url() + r.path));
            return o;
        });
        s.on("contact/store", r -> {
            JsonObject user = r.requireUser();
            if (r.has("user_id") && r.num("user_id", -1) != user.get("id").getAsInt())
                throw new StubServer.Fail(403, "not your user");
            if (r.str("text").trim().isEmpty()) throw new StubServer.Fail(422, "text is required");
            JsonObject m = new JsonObject();
            m.add("user_id", user.get("id"));
            m.addProperty("province_id", r.num("province_id", 0));
            m.addProperty("city_id", r.num("city_id", 0));
            m.addProperty("title", r.str("title").trim());
            m.addProperty("text", r.str("text").trim());
            db.insert("contact_messages", m);
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.addProperty("message", "message stored");
            o.add("contact", m);
            return o;
        });

        // ---- usage analytics (App.SendAnalyzeData) ----
        s.on("data_analytics/cat", r -> {
            if (!r.has("cat_id")) throw new StubServer.Fail(422, "cat_id is required");
            JsonObject e = analytics(db, r, "cat");
            e.addProperty("cat_id", r.num("cat_id", 0));
            e.addProperty("from_page", r.str("from_page"));
            int catId = r.num("cat_id", 0);
            return counted(db.where("analytics", a -> a.get("kind").getAsString().equals("cat")
                    && a.has("cat_id") && a.get("cat_id").getAsInt() == catId).size());
        });
        s.on("data_analytics/map", r -> {
            analytics(db, r, "map");
            return counted(db.where("analytics", a -> a.get("kind").getAsString().equals("map")).size());
        });
        s.on("show/location", r -> {
            JsonObject e = analytics(db, r, "show_location");
            e.addProperty("path", r.str("path"));
            return counted(db.where("analytics", a -> a.get("kind").getAsString().equals("show_location")).size());
        });
    }

    /** Records a view or click of a poster ({poster_id}) and counts it on the poster. */
    private static JsonObject posterEvent(Store db, Req r, String kind, String counter) {
        int posterId = r.num("poster_id", 0);
        JsonObject poster = db.get("posters", posterId);
        int count = inc(poster, counter);
        JsonObject e = new JsonObject();
        e.addProperty("poster_id", posterId);
        e.addProperty("kind", kind);
        JsonObject user = r.user();
        if (user != null) e.add("user_id", user.get("id"));
        db.insert("poster_events", e);
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty(counter, count);
        return o;
    }

    /** Records one analytics event of the signed-in user with the request's province and city. */
    private static JsonObject analytics(Store db, Req r, String kind) {
        JsonObject user = r.requireUser();
        JsonObject e = new JsonObject();
        e.addProperty("kind", kind);
        e.add("user_id", user.get("id"));
        e.addProperty("province_id", r.num("province_id", 0));
        e.addProperty("city_id", r.num("city_id", 0));
        return db.insert("analytics", e);
    }

    /** Adds one to a counter of a stored item (a missing counter starts at 0). */
    private static int inc(JsonObject o, String counter) {
        int count = (o.has(counter) && !o.get(counter).isJsonNull() ? o.get(counter).getAsInt() : 0) + 1;
        o.addProperty(counter, count);
        return count;
    }

    private static JsonObject counted(int count) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("count", count);
        return o;
    }

    /** Active news items of one type in their order. */
    private static List<JsonObject> activeNews(Store db, String type) {
        List<JsonObject> items = db.where("news", n -> n.get("type").getAsString().equals(type)
                && n.get("active").getAsInt() == 1);
        items.sort(Comparator.comparingInt(n -> n.get("position").getAsInt()));
        return items;
    }

    private static JsonObject newsItem(JsonObject n) {
        JsonObject o = n.deepCopy();
        if ("newspapers".equals(o.get("type").getAsString()) || "general_news".equals(o.get("type").getAsString())) {
            if (!o.has("details")) o.add("details", new JsonArray());
        }
        return o;
    }

    /** Items of a collection for the request's province, and for its city or for every city. */
    private static List<JsonObject> forArea(Store db, String name, Req r) {
        int province = r.num("province_id", 0);
        int city = r.num("city_id", 0);
        return new ArrayList<>(db.where(name, o -> o.get("province_id").getAsInt() == province && inCity(o, city)));
    }

    /** An item with city_id 0 (or none) is for every city. */
    private static boolean inCity(JsonObject o, int city) {
        int c = o.has("city_id") && !o.get("city_id").isJsonNull() ? o.get("city_id").getAsInt() : 0;
        return c == 0 || c == city;
    }

    private static boolean isTrue(JsonObject o, String field) {
        if (!o.has(field) || o.get(field).isJsonNull()) return true;
        JsonElement e = o.get(field);
        return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : e.getAsInt() != 0;
    }

    /** A popup names the app versions it is for ("2.6,3.2"); none named means every version. */
    private static boolean forVersion(JsonObject p, String version) {
        if (!p.has("versions") || p.get("versions").isJsonNull() || p.get("versions").getAsString().isEmpty()) return true;
        for (String v : p.get("versions").getAsString().split(",")) {
            if (v.trim().equals(version)) return true;
        }
        return false;
    }

    /** The signed-in user, when the request names one, must be the user it asks about. */
    private static void checkSameUser(Req r, int userId) {
        JsonObject user = r.user();
        if (user != null && user.get("id").getAsInt() != userId) throw new StubServer.Fail(403, "not your user");
    }

    /** 0 for a man and 1 for a woman, as the app's profile form sends it; null when not given. */
    private static Integer gender(JsonObject user) {
        if (!user.has("gender") || user.get("gender").isJsonNull()) return null;
        String g = user.get("gender").getAsString().trim().toLowerCase();
        switch (g) {
            case "0":
            case "male":
            case "man":
                return 0;
            case "1":
            case "female":
            case "woman":
                return 1;
            default:
                return null;
        }
    }

    /** A copy of the fields the app reads. */
    private static JsonObject pick(JsonObject from, String[] fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            if (from.has(f)) o.add(f, from.get(f));
        }
        return o;
    }
}
