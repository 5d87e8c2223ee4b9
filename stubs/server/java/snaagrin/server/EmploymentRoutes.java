/*
 * Part of the stand-in server (see StubServer): employment ads (employment_ads*, the user's ads
 * and bookmarks under user/*) and reports (reports/*). Ads are kept in "employment_ads" with their
 * pictures inside; bookmarks in "employment_wishes", recorded views in "employment_views", section
 * visits in "employment_visits" and reports in "reports". Ads of both kinds ("employment_ad" and
 * "job_seeker_ad") share one collection. Only "active" ads are listed and searched; the owner sees
 * all of his, deleted ones included.
 */
package snaagrin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class EmploymentRoutes {
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static void register(StubServer s) {
        Store db = s.store();

        s.on("employment_ads/categories", r -> {
            boolean icon = r.str("icon").equals("1");
            JsonArray cats = new JsonArray();
            for (JsonElement e : db.list("employment_categories")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("id", c.get("id"));
                o.add("name", c.get("name"));
                if (icon) o.add("icon", c.get("icon"));
                cats.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("employ_ad_cats", cats);
            o.addProperty("status", 200);
            return o;
        });

        // The section's listing: active ads of the province, of the city when one above 0 is sent,
        // of the category when one is sent; newest first.
        s.on("employment_ads", r -> {
            JsonObject user = r.user();
            int province = r.num("province_id", 0);
            int city = r.num("city_id", 0);
            int cat = r.num("cat_id", 0);
            List<JsonObject> ads = db.where("employment_ads", a -> status(a).equals("active")
                    && (province <= 0 || provinceOf(db, a) == province)
                    && (city <= 0 || num(a, "city_id") == city)
                    && (cat <= 0 || num(a, "cat_id") == cat));
            JsonObject o = new JsonObject();
            o.add("employAds", page(db, ads, user, r, s.url() + StubServer.API + "employment_ads"));
            o.addProperty("status", 200);
            return o;
        });

        s.on("employment_ads/search", r -> {
            JsonObject user = r.user();
            String q = r.str("search").trim().toLowerCase(Locale.ROOT);
            if (q.isEmpty()) throw new StubServer.Fail(422, "search is required");
            int province = r.num("province_id", 0);
            int city = r.num("city_id", 0);
            List<JsonObject> ads = db.where("employment_ads", a -> status(a).equals("active")
                    && (province <= 0 || provinceOf(db, a) == province)
                    && (city <= 0 || num(a, "city_id") == city)
                    && searchText(db, a).contains(q));
            JsonObject o = new JsonObject();
            o.add("employAd", page(db, ads, user, r, s.url() + StubServer.API + "employment_ads/search"));
            o.addProperty("status", 200);
            return o;
        });

        s.on("employment_ads/single/view", r -> {
            JsonObject user = r.requireUser();
            JsonObject ad = db.get("employment_ads", r.num("employment_ad_id", 0));
            ad.addProperty("views", num(ad, "views") + 1);
            JsonObject view = new JsonObject();
            view.addProperty("employment_ad_id", ad.get("id").getAsInt());
            view.addProperty("user_id", user.get("id").getAsInt());
            view.addProperty("date", LocalDate.now().toString());
            db.insert("employment_views", view);
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.addProperty("views", ad.get("views").getAsInt());
            return o;
        });

        s.on("user/wishes_list/employment_ads/store", r -> {
            int uid = r.userId();
            JsonObject ad = db.get("employment_ads", r.num("employment_ad_id", 0));
            int adId = ad.get("id").getAsInt();
            if (wish(db, uid, adId) == null) {
                JsonObject w = new JsonObject();
                w.addProperty("user_id", uid);
                w.addProperty("employment_ad_id", adId);
                db.insert("employment_wishes", w);
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", 201);
            o.addProperty("message", "added to the wish list");
            return o;
        });

        s.on("user/wishes_list/employment_ads/destroy", r -> {
            int uid = r.userId();
            int adId = r.num("employment_ad_id", 0);
            if (!db.remove("employment_wishes", w -> num(w, "user_id") == uid && num(w, "employment_ad_id") == adId)) {
                throw new StubServer.Fail(404, "not in the wish list");
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.addProperty("message", "removed from the wish list");
            return o;
        });

        // The user's bookmarks, latest bookmark first; ads deleted since are left out.
        s.on("user/wishes_list/employment_ads", r -> {
            JsonObject user = r.requireUser();
            int uid = user.get("id").getAsInt();
            List<JsonObject> wishes = db.where("employment_wishes", w -> num(w, "user_id") == uid);
            List<JsonObject> ads = new ArrayList<>();
            for (int i = wishes.size() - 1; i >= 0; i--) {
                JsonObject ad = db.find("employment_ads", num(wishes.get(i), "employment_ad_id"));
                if (ad != null && !status(ad).equals("deleted")) ads.add(ad);
            }
            JsonObject o = new JsonObject();
            o.add("wishList", page(db, ads, user, r, s.url() + StubServer.API + "user/wishes_list/employment_ads", false));
            o.addProperty("status", 200);
            return o;
        });

        // The user's own ads in every state, newest first, with the views of the last seven days.
        s.on("user/employment_ads", r -> {
            JsonObject user = r.requireUser();
            int uid = user.get("id").getAsInt();
            List<JsonObject> ads = db.where("employment_ads", a -> num(a, "user_id") == uid);
            JsonObject p = page(db, ads, user, r, s.url() + StubServer.API + "user/employment_ads");
            for (JsonElement e : p.getAsJsonArray("data")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject week = new JsonObject();
                for (int d = 6; d >= 0; d--) {
                    String day = LocalDate.now().minusDays(d).toString();
                    int id = a.get("id").getAsInt();
                    week.addProperty(day, db.where("employment_views",
                            v -> num(v, "employment_ad_id") == id && v.get("date").getAsString().equals(day)).size());
                }
                a.add("last_week_views", week);
            }
            JsonObject o = new JsonObject();
            o.add("employAds", p);
            o.addProperty("status", 200);
            return o;
        });

        // A new ad of either kind from the multipart form, with up to three pictures files[0..2].
        s.on("employment_ads/store", r -> {
            JsonObject user = r.requireUser();
            String type = r.str("type");
            if (!type.equals("employment_ad") && !type.equals("job_seeker_ad")) {
                throw new StubServer.Fail(422, "type must be employment_ad or job_seeker_ad");
            }
            if (!r.has("title")) throw new StubServer.Fail(422, "title is required");
            if (!r.has("phone")) throw new StubServer.Fail(422, "phone is required");
            JsonObject cat = db.find("employment_categories", r.num("cat_id", 0));
            if (cat == null) throw new StubServer.Fail(422, "unknown category");
            JsonObject city = db.find("cities", r.num("city_id", 0));
            if (city == null) throw new StubServer.Fail(422, "unknown city");
            JsonObject ad = new JsonObject();
            ad.addProperty("type", type);
            ad.addProperty("user_id", user.get("id").getAsInt());
            ad.addProperty("cat_id", cat.get("id").getAsInt());
            ad.addProperty("city_id", city.get("id").getAsInt());
            for (String f : new String[]{"title", "phone", "description", "time", "salary", "address"}) {
                ad.addProperty(f, r.str(f));
            }
            ad.addProperty("employment_type", r.str("employment_type").equals("gold") ? "gold" : "default");
            if (type.equals("job_seeker_ad")) {
                ad.addProperty("name", r.has("name") ? r.str("name") : user.get("name").getAsString());
                ad.addProperty("birthday", gregorianBirthday(r.str("birthday")));
                ad.addProperty("resume", r.str("resume"));
                setExperience(ad, r.str("work_experience"));
            }
            ad.addProperty("status", "active");
            ad.add("result", JsonNull.INSTANCE);
            ad.addProperty("views", 0);
            ad.add("images", new JsonArray());
            db.insert("employment_ads", ad);
            int n = 0;
            for (int i = 0; i < 3; i++) {
                if (r.files.containsKey("files[" + i + "]")) {
                    addImage(db, ad, "/uploader/employment/ads/" + ad.get("id").getAsInt() + "_" + (++n) + ".jpg");
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", 201);
            o.addProperty("message", "employment ad stored");
            o.add("employment_ad", shown(db, ad, user));
            return o;
        });

        // One of the user's own ads as the edit form loads it, with the categories to pick from.
        s.on("employment_ads/single", r -> {
            JsonObject ad = own(db, r);
            JsonObject a = new JsonObject();
            for (String f : new String[]{"title", "phone", "description", "time", "salary", "address",
                    "employment_type", "name", "birthday", "resume"}) {
                a.add(f, ad.has(f) ? ad.get(f) : JsonNull.INSTANCE);
            }
            a.add("category_id", ad.get("cat_id"));
            a.add("city_id", ad.get("city_id"));
            a.add("work_experience", ad.has("work_experience") && !ad.get("work_experience").isJsonNull()
                    ? ad.get("work_experience") : JsonNull.INSTANCE);
            a.add("images", ad.get("images"));
            JsonArray cats = new JsonArray();
            for (JsonElement e : db.list("employment_categories")) {
                JsonObject c = new JsonObject();
                c.add("id", e.getAsJsonObject().get("id"));
                c.add("name", e.getAsJsonObject().get("name"));
                cats.add(c);
            }
            JsonObject o = new JsonObject();
            o.add("employment_ad", a);
            o.add("categories", cats);
            o.addProperty("status", 200);
            return o;
        });

        // Changes the fields the form sends; removes the pictures named in deleted_image_ids and
        // adds the ones sent as "base64:extension" in images.
        s.on("employment_ads/single/update", r -> {
            JsonObject ad = own(db, r);
            if (r.params.has("title") && !r.has("title")) throw new StubServer.Fail(422, "title is required");
            if (r.params.has("cat_id")) {
                if (db.find("employment_categories", r.num("cat_id", 0)) == null) throw new StubServer.Fail(422, "unknown category");
                ad.addProperty("cat_id", r.num("cat_id", 0));
            }
            if (r.params.has("city_id")) {
                if (db.find("cities", r.num("city_id", 0)) == null) throw new StubServer.Fail(422, "unknown city");
                ad.addProperty("city_id", r.num("city_id", 0));
            }
            for (String f : new String[]{"title", "phone", "description", "time", "salary", "address", "name", "resume"}) {
                if (r.params.has(f) && !r.params.get(f).isJsonNull()) ad.addProperty(f, r.str(f));
            }
            if (r.params.has("birthday")) ad.addProperty("birthday", gregorianBirthday(r.str("birthday")));
            if (r.params.has("employment_type")) ad.addProperty("employment_type", r.str("employment_type").equals("gold") ? "gold" : "default");
            if (r.params.has("work_experience")) setExperience(ad, r.str("work_experience"));
            if (r.params.has("deleted_image_ids") && r.params.get("deleted_image_ids").isJsonArray()) {
                for (JsonElement id : r.params.getAsJsonArray("deleted_image_ids")) {
                    JsonArray images = ad.getAsJsonArray("images");
                    for (int i = images.size() - 1; i >= 0; i--) {
                        if (images.get(i).getAsJsonObject().get("id").getAsInt() == id.getAsInt()) images.remove(i);
                    }
                }
            }
            if (r.params.has("images") && r.params.get("images").isJsonArray()) {
                for (JsonElement img : r.params.getAsJsonArray("images")) {
                    String v = img.getAsString();
                    int colon = v.lastIndexOf(':');
                    String ext = colon < 0 ? "jpg" : v.substring(colon + 1).trim();
                    if (ad.getAsJsonArray("images").size() >= 3) throw new StubServer.Fail(422, "at most three pictures");
                    addImage(db, ad, "/uploader/employment/ads/" + ad.get("id").getAsInt() + "_u" + (imageSeq(db) + 1) + "." + ext);
                }
            }
            ad.addProperty("updated_at", Store.now());
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("message", "employment ad updated");
            return o;
        });

        // The owner takes an ad down, saying whether it found him what he wanted ("success") or
        // not ("failed").
        s.on("employment_ads/destroy", r -> {
            JsonObject user = r.requireUser();
            JsonObject ad = db.get("employment_ads", r.num("id", 0));
            if (num(ad, "user_id") != user.get("id").getAsInt()) throw new StubServer.Fail(403, "not your ad");
            String result = r.str("result");
            if (!result.equals("success") && !result.equals("failed")) throw new StubServer.Fail(422, "result must be success or failed");
            ad.addProperty("status", "deleted");
            ad.addProperty("result", result);
            ad.addProperty("deleted_at", Store.now());
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.addProperty("message", "employment ad deleted");
            return o;
        });

        // Entering the section opens a visit; the previous visit, when the app names it, is closed
        // with the exit time the app kept.
        s.on("employment_ads/enter_exit", r -> {
            int uid = r.userId();
            if (r.has("last_path_visit_id")) {
                JsonObject last = db.find("employment_visits", r.num("last_path_visit_id", 0));
                if (last != null && num(last, "user_id") == uid) last.addProperty("exit_at", r.str("last_exited_at"));
            }
            JsonObject visit = new JsonObject();
            visit.addProperty("user_id", uid);
            visit.addProperty("province_id", r.num("province_id", 0));
            visit.addProperty("city_id", r.num("city_id", 0));
            visit.addProperty("enter_at", Store.now());
            db.insert("employment_visits", visit);
            JsonObject o = new JsonObject();
            o.addProperty("last_path_visit_id", visit.get("id").getAsInt());
            return o;
        });

        s.on("reports/reasons", r -> {
            String type = r.str("type");
            JsonArray reasons = new JsonArray();
            for (JsonObject x : db.where("report_reasons", x -> x.get("type").getAsString().equals(type))) {
                JsonObject o = new JsonObject();
                o.add("id", x.get("id"));
                o.add("title", x.get("title"));
                reasons.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("report_reasons", reasons);
            o.addProperty("status", 200);
            return o;
        });

        s.on("reports/single/store", r -> {
            int uid = r.userId();
            String type = r.str("type");
            JsonObject reason = db.find("report_reasons", r.num("reason_id", 0));
            if (reason == null || !reason.get("type").getAsString().equals(type)) {
                throw new StubServer.Fail(422, "unknown reason for " + type);
            }
            int typeId = r.num("type_id", 0);
            if (type.equals("employment_ad") && db.find("employment_ads", typeId) == null) {
                throw new StubServer.Fail(404, "employment_ads " + typeId + " not found");
            }
            JsonObject report = new JsonObject();
            report.addProperty("user_id", uid);
            report.addProperty("type", type);
            report.addProperty("type_id", typeId);
            report.addProperty("reason_id", reason.get("id").getAsInt());
            db.insert("reports", report);
            JsonObject o = new JsonObject();
            o.addProperty("status", 201);
            o.addProperty("message", "report stored");
            return o;
        });
    }

    private static JsonObject page(Store db, List<JsonObject> ads, JsonObject user, Req r, String url) {
        return page(db, ads, user, r, url, true);
    }

    /** A Laravel-style page of ads as the app shows them; newest first unless newestFirst is false. */
    private static JsonObject page(Store db, List<JsonObject> ads, JsonObject user, Req r, String url, boolean newestFirst) {
        List<JsonObject> sorted = new ArrayList<>(ads);
        if (newestFirst) sorted.sort(Comparator.comparingInt((JsonObject a) -> a.get("id").getAsInt()).reversed());
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject a : sorted) shown.add(shown(db, a, user));
        return Store.page(shown, r.num("page", 1), r.num("limit", 15), url);
    }

    /** An ad with what the lists read beside its own fields: category, city name, Jalali date, owner, bookmark. */
    private static JsonObject shown(Store db, JsonObject ad, JsonObject user) {
        JsonObject a = ad.deepCopy();
        JsonObject cat = db.find("employment_categories", num(ad, "cat_id"));
        if (cat != null) {
            JsonObject c = new JsonObject();
            c.add("id", cat.get("id"));
            c.add("name", cat.get("name"));
            a.add("category", c);
        }
        JsonObject city = db.find("cities", num(ad, "city_id"));
        a.addProperty("city_name", city == null ? "" : city.get("name").getAsString());
        String created = ad.get("created_at").getAsString();
        a.addProperty("created_at_jalali", jalali(LocalDateTime.parse(created, STAMP)));
        if (!a.has("updated_at")) a.addProperty("updated_at", created);
        if (!a.has("deleted_at")) a.add("deleted_at", JsonNull.INSTANCE);
        JsonObject ownerUser = db.find("users", num(ad, "user_id"));
        JsonObject owner = new JsonObject();
        String name = ad.has("name") ? ad.get("name").getAsString() : ownerUser == null ? "" : ownerUser.get("name").getAsString();
        owner.addProperty("name", name);
        if (ad.has("birthday") && !ad.get("birthday").isJsonNull() && !ad.get("birthday").getAsString().isEmpty()) {
            owner.addProperty("age", java.time.Period.between(LocalDate.parse(ad.get("birthday").getAsString()), LocalDate.now()).getYears());
        }
        a.add("owner", owner);
        a.addProperty("is_wish", user != null && wish(db, user.get("id").getAsInt(), ad.get("id").getAsInt()) != null);
        return a;
    }

    /** The ad named by employment_ad_id, which must belong to the signed-in user. */
    private static JsonObject own(Store db, Req r) {
        JsonObject user = r.requireUser();
        JsonObject ad = db.get("employment_ads", r.num("employment_ad_id", 0));
        if (num(ad, "user_id") != user.get("id").getAsInt()) throw new StubServer.Fail(403, "not your ad");
        return ad;
    }

    private static JsonObject wish(Store db, int uid, int adId) {
        return db.first("employment_wishes", w -> num(w, "user_id") == uid && num(w, "employment_ad_id") == adId);
    }

    private static void addImage(Store db, JsonObject ad, String path) {
        JsonObject img = new JsonObject();
        img.addProperty("id", imageSeq(db) + 1);
        img.addProperty("path", path);
        ad.getAsJsonArray("images").add(img);
    }

    /** The highest picture id over all ads. */
    private static int imageSeq(Store db) {
        int max = 0;
        for (JsonElement e : db.list("employment_ads")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.has("images")) continue;
            for (JsonElement i : a.getAsJsonArray("images")) max = Math.max(max, i.getAsJsonObject().get("id").getAsInt());
        }
        return max;
    }

    private static void setExperience(JsonObject ad, String years) {
        try {
            ad.addProperty("work_experience", Integer.parseInt(years.trim()));
        } catch (NumberFormatException e) {
            ad.add("work_experience", JsonNull.INSTANCE);
        }
    }

    private static String status(JsonObject ad) {
        return ad.has("status") ? ad.get("status").getAsString() : "";
    }

    private static int num(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsInt() : 0;
    }

    private static int provinceOf(Store db, JsonObject ad) {
        JsonObject city = db.find("cities", num(ad, "city_id"));
        return city == null ? 0 : city.get("province_id").getAsInt();
    }

    private static String searchText(Store db, JsonObject ad) {
        StringBuilder b = new StringBuilder();
        for (String f : new String[]{"title", "description", "address", "name"}) {
            if (ad.has(f) && !ad.get(f).isJsonNull()) b.append(ad.get(f).getAsString()).append('\n');
        }
        JsonObject cat = db.find("employment_categories", num(ad, "cat_id"));
        if (cat != null) b.append(cat.get("name").getAsString());
        return b.toString().toLowerCase(Locale.ROOT);
    }

    /**
     * A birthday as the server keeps it, Gregorian yyyy-MM-dd. The app sends the Jalali date of the
     * picker ("1370/05/09"), the Jalali one of the profile ("1370-01-01") or an already converted
     * Gregorian one; "" stays "".
     */
    static String gregorianBirthday(String text) {
        String t = text.trim();
        if (t.isEmpty()) return "";
        String[] p = t.substring(0, Math.min(10, t.length())).split("[-/]");
        if (p.length != 3) throw new StubServer.Fail(422, "bad birthday: " + text);
        int y = Integer.parseInt(p[0]), m = Integer.parseInt(p[1]), d = Integer.parseInt(p[2]);
        if (y < 1700) return gregorian(y, m, d).toString();
        return LocalDate.of(y, m, d).toString();
    }

    /** Days from the Jalali epoch (1 Farvardin 1) to 1 Farvardin of year y, by the 33-year arithmetic rule. */
    private static long jalaliYearStart(int y) {
        long days = 365L * (y - 1);
        days += Math.floorDiv(8L * y + 21, 33) - Math.floorDiv(8L * 1 + 21, 33);
        return days;
    }


    /** Day 0 of the count above, as a proleptic Gregorian date: with it 1 Farvardin 1403 falls on 2024-03-20. */
    private static final LocalDate JALALI_EPOCH = LocalDate.of(622, 3, 21);

    static LocalDate gregorian(int y, int m, int d) {
        long days = jalaliYearStart(y) + (m <= 7 ? 31L * (m - 1) : 186 + 30L * (m - 7)) + (d - 1);
        return JALALI_EPOCH.plusDays(days);
    }

    static String jalali(LocalDateTime t) {
        long days = t.toLocalDate().toEpochDay() - JALALI_EPOCH.toEpochDay();
        int y = (int) (days / 365.2422) + 1;
        while (jalaliYearStart(y + 1) <= days) y++;
        while (jalaliYearStart(y) > days) y--;
        long dayOfYear = days - jalaliYearStart(y);
        int m, d;
        if (dayOfYear < 186) {
            m = (int) (dayOfYear / 31) + 1;
            d = (int) (dayOfYear % 31) + 1;
        } else {
            m = (int) ((dayOfYear - 186) / 30) + 7;
            d = (int) ((dayOfYear - 186) % 30) + 1;
        }
        return String.format(Locale.ROOT, "%04d-%02d-%02d %02d:%02d:%02d", y, m, d, t.getHour(), t.getMinute(), t.getSecond());
    }
}
