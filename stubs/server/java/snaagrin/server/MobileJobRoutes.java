/*
 * Part of the stand-in server (see StubServer): the mobile-jobs section. Categories, subcategories,
 * the ads (mobile_jobs) with their pictures, comments and wish lists, the posters of the section's
 * home and the section's enter/exit visits, all kept in the collections of seed/mobile_job.json.
 * Only confirmed ads are public; a stored or edited ad waits for review and is listed to its owner.
 */
package snaagrin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MobileJobRoutes {

    public static void register(StubServer s) {
        Store db = s.store();

        // Entering the section: records the visit and closes the previous one with its exit time.
        s.on("mobile_jobs/enter_exit", r -> {
            int userId = r.userId();
            if (r.has("last_path_visit_id")) {
                JsonObject last = db.find("mobile_job_visits", r.num("last_path_visit_id", 0));
                if (last != null && last.get("user_id").getAsInt() == userId) {
                    last.addProperty("exit_at", r.str("last_exited_at"));
                }
            }
            JsonObject visit = new JsonObject();
            visit.addProperty("user_id", userId);
            visit.addProperty("province_id", r.num("province_id", 0));
            visit.addProperty("city_id", r.num("city_id", 0));
            visit.addProperty("enter_at", Store.now());
            db.insert("mobile_job_visits", visit);
            JsonObject o = new JsonObject();
            o.addProperty("last_path_visit_id", visit.get("id").getAsInt());
            return o;
        });

        s.on("mobile_jobs/categories", r -> {
            boolean icon = r.num("icon", 0) == 1;
            JsonArray list = new JsonArray();
            for (JsonObject c : db.where("mobile_job_categories", c -> true)) {
                JsonObject o = new JsonObject();
                o.add("id", c.get("id"));
                o.add("name", c.get("name"));
                if (icon) o.add("icon", c.get("icon"));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("categories", list);
            return o;
        });

        s.on("mobile_jobs/sub_categories", r -> {
            int categoryId = r.num("category_id", 0);
            boolean picture = r.num("picture", 0) == 1;
            JsonArray list = new JsonArray();
            for (JsonObject c : db.where("mobile_job_subcategories", c -> c.get("category_id").getAsInt() == categoryId)) {
                JsonObject o = new JsonObject();
                o.add("id", c.get("id"));
                o.add("name", c.get("name"));
                o.add("category_id", c.get("category_id"));
                if (picture) o.add("picture", c.get("picture"));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("sub_categories", list);
            return o;
        });

        // The confirmed ads of a subcategory in the asked province and city, newest first.
        s.on("mobile_jobs", r -> {
            int subcategoryId = r.num("subcategory_id", 0);
            List<JsonObject> jobs = publicJobs(db, r);
            jobs.removeIf(j -> j.get("subcategory_id").getAsInt() != subcategoryId);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject j : jobs) items.add(summary(db, j, "average_point"));
            JsonObject sub = db.find("mobile_job_subcategories", subcategoryId);
            JsonObject o = new JsonObject();
            o.add("mobile_jobs", Store.page(items, r.num("page", 1), r.num("limit", 30), url(r, "mobile_jobs")));
            o.add("subcategory_name", sub == null ? JsonNull.INSTANCE : sub.get("name"));
            JsonObject cat = sub == null ? null : db.find("mobile_job_categories", sub.get("category_id").getAsInt());
            o.add("category_name", cat == null ? JsonNull.INSTANCE : cat.get("name"));
            return o;
        });

        // One ad with everything its profile shows. Others than the owner see only confirmed ads,
        // and each of their looks counts as a click.
        s.on("mobile_jobs/info", r -> {
            JsonObject user = r.user();
            int userId = user == null ? 0 : user.get("id").getAsInt();
            JsonObject job = db.get("mobile_jobs", r.num("mobile_job_id", 0));
            boolean own = job.get("user_id").getAsInt() == userId;
            if (!own && !"confirmed".equals(job.get("status").getAsString())) {
                throw new StubServer.Fail(404, "mobile_jobs " + job.get("id") + " not found");
            }
            if (!own) job.addProperty("clicks", job.get("clicks").getAsInt() + 1);
            int id = job.get("id").getAsInt();
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "title", "name", "phone", "experts", "resume", "picture", "birthday", "clicks", "city_id", "status"}) {
                o.add(f, job.get(f));
            }
            o.addProperty("average_point", averagePoint(db, id));
            o.addProperty("is_wish", db.first("mobile_job_wishes", w -> w.get("user_id").getAsInt() == userId
                    && w.get("mobile_job_id").getAsInt() == id) != null);
            JsonObject city = db.find("cities", job.get("city_id").getAsInt());
            JsonObject c = new JsonObject();
            c.add("id", job.get("city_id"));
            c.add("name", city == null ? JsonNull.INSTANCE : city.get("name"));
            o.add("city", c);
            JsonObject owner = owner(db, job);
            owner.addProperty("age", age(job.get("birthday")));
            o.add("user", owner);
            JsonObject sub = db.find("mobile_job_subcategories", job.get("subcategory_id").getAsInt());
            JsonObject sc = new JsonObject();
            sc.add("id", job.get("subcategory_id"));
            sc.add("name", sub == null ? JsonNull.INSTANCE : sub.get("name"));
            sc.add("category_id", sub == null ? JsonNull.INSTANCE : sub.get("category_id"));
            o.add("subcategory", sc);
            JsonArray images = new JsonArray();
            for (JsonObject im : db.where("mobile_job_images", im -> im.get("mobile_job_id").getAsInt() == id)) {
                JsonObject x = new JsonObject();
                x.add("id", im.get("id"));
                x.add("path", im.get("path"));
                images.add(x);
            }
            o.add("images", images);
            JsonObject answer = new JsonObject();
            answer.add("mobile_job", o);
            return answer;
        });

        // The comments of one ad, newest first.
        s.on("mobile_jobs/info/comments", r -> {
            int id = db.get("mobile_jobs", r.num("mobile_job_id", 0)).get("id").getAsInt();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject c : newest(db.where("mobile_job_comments", c -> c.get("mobile_job_id").getAsInt() == id))) {
                JsonObject o = comment(db, c);
                o.add("user_id", c.get("user_id"));
                items.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("mobile_job_comments", Store.page(items, r.num("page", 1), r.num("limit", 20), url(r, "mobile_jobs/info/comments")));
            return o;
        });

        // The latest comments on the public ads of the asked province and city, with their ad.
        s.on("mobile_jobs/comments", r -> {
            List<JsonObject> jobs = publicJobs(db, r);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject c : newest(db.where("mobile_job_comments", c -> true))) {
                JsonObject job = null;
                for (JsonObject j : jobs) if (j.get("id").getAsInt() == c.get("mobile_job_id").getAsInt()) job = j;
                if (job == null) continue;
                JsonObject o = comment(db, c);
                JsonObject mj = new JsonObject();
                mj.add("id", job.get("id"));
                mj.add("title", job.get("title"));
                mj.add("picture", job.get("picture"));
                o.add("mobile_job", mj);
                items.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("comments", Store.page(items, r.num("page", 1), r.num("limit", 20), url(r, "mobile_jobs/comments")));
            return o;
        });

        s.on("mobile_jobs/comments/store", r -> {
            int userId = r.userId();
            JsonObject job = db.get("mobile_jobs", r.num("mobile_job_id", 0));
            JsonObject c = new JsonObject();
            c.add("mobile_job_id", job.get("id"));
            c.addProperty("user_id", userId);
            c.addProperty("comment", r.str("comment"));
            c.addProperty("point", Double.parseDouble(r.has("point") ? r.str("point") : "0"));
            db.insert("mobile_job_comments", c);
            JsonObject o = StubServer.message("comment stored");
            o.add("comment", comment(db, c));
            return o;
        });

        // The poster rows of the province, each with the posters meant for all cities or the asked one.
        s.on("mobile_jobs/posters", r -> {
            int provinceId = r.num("province_id", 0);
            int cityId = r.num("city_id", 0);
            List<JsonObject> rows = db.where("mobile_job_poster_rows", row -> row.get("province_id").getAsInt() == provinceId);
            rows.sort(Comparator.comparingInt(row -> row.get("sort").getAsInt()));
            JsonArray out = new JsonArray();
            for (JsonObject row : rows) {
                JsonArray posters = new JsonArray();
                for (JsonObject p : db.where("mobile_job_posters", p -> p.get("row_id").getAsInt() == row.get("id").getAsInt()
                        && (p.get("city_id").isJsonNull() || cityId <= 0 || p.get("city_id").getAsInt() == cityId))) {
                    JsonObject x = p.deepCopy();
                    x.remove("row_id");
                    x.remove("city_id");
                    posters.add(x);
                }
                JsonObject o = new JsonObject();
                o.add("id", row.get("id"));
                o.add("title", row.get("title"));
                o.add("type", row.get("type"));
                o.add("posters", posters);
                out.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("posters_row", out);
            return o;
        });
        s.on("mobile_jobs/posters/view", r -> count(db, r, "views"));
        s.on("mobile_jobs/posters/click", r -> count(db, r, "clicks"));

        // A new ad from a multipart form: its fields, profile[0] and slider[i] pictures. It waits
        // for review before it is public.
        s.on("mobile_jobs/store", r -> {
            int userId = r.userId();
            JsonObject job = new JsonObject();
            job.addProperty("user_id", userId);
            job.addProperty("clicks", 0);
            job.addProperty("status", "waiting");
            job.add("allowed_at", JsonNull.INSTANCE);
            job.addProperty("picture", (String) null);
            fill(db, r, job);
            db.insert("mobile_jobs", job);
            pictures(db, r, job);
            JsonObject o = StubServer.message("mobile job stored");
            o.add("mobile_job", brief(job));
            return o;
        });

        // An edit of one's own ad: the fields sent, a new profile picture, new slider pictures and
        // deleted_images_ids[i]. The edited ad waits for review again.
        s.on("mobile_jobs/update", r -> {
            int userId = r.userId();
            JsonObject job = db.get("mobile_jobs", r.num("mobile_job_id", 0));
            if (job.get("user_id").getAsInt() != userId) throw new StubServer.Fail(403, "not your mobile job");
            fill(db, r, job);
            for (String key : r.params.keySet()) {
                if (key.startsWith("deleted_images_ids[")) {
                    int imageId = r.num(key, 0);
                    db.remove("mobile_job_images", im -> im.get("id").getAsInt() == imageId
                            && im.get("mobile_job_id").getAsInt() == job.get("id").getAsInt());
                }
            }
            pictures(db, r, job);
            job.addProperty("status", "waiting");
            job.add("allowed_at", JsonNull.INSTANCE);
            job.addProperty("updated_at", Store.now());
            JsonObject o = StubServer.message("mobile job updated");
            o.add("mobile_job", brief(job));
            return o;
        });

        // Text search over the public ads (title, experts, name, subcategory) and the subcategory
        // names; the subcategories come with the first page.
        s.on("mobile_jobs/search", r -> {
            String text = r.str("search").trim().toLowerCase(Locale.ROOT);
            int page = r.num("page", 1);
            JsonArray subs = new JsonArray();
            if (page <= 1) {
                for (JsonObject sub : db.where("mobile_job_subcategories", sub -> !text.isEmpty()
                        && sub.get("name").getAsString().toLowerCase(Locale.ROOT).contains(text))) {
                    JsonObject x = new JsonObject();
                    x.add("id", sub.get("id"));
                    x.add("name", sub.get("name"));
                    JsonObject cat = db.find("mobile_job_categories", sub.get("category_id").getAsInt());
                    x.add("category_name", cat == null ? JsonNull.INSTANCE : cat.get("name"));
                    subs.add(x);
                }
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject j : publicJobs(db, r)) {
                JsonObject sub = db.find("mobile_job_subcategories", j.get("subcategory_id").getAsInt());
                String hay = (j.get("title").getAsString() + " " + j.get("experts").getAsString() + " "
                        + j.get("name").getAsString() + " " + (sub == null ? "" : sub.get("name").getAsString())).toLowerCase(Locale.ROOT);
                if (!text.isEmpty() && hay.contains(text)) items.add(summary(db, j, "comments_average_point"));
            }
            JsonObject data = new JsonObject();
            data.add("subcategories", subs);
            data.add("mobile_jobs", Store.page(items, page, r.num("limit", 20), url(r, "mobile_jobs/search")));
            JsonObject o = new JsonObject();
            o.add("data", data);
            return o;
        });

        // The signed-in user's own ads in every status, newest first.
        s.on("user/mobile_jobs", r -> {
            int userId = r.userId();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject j : newest(db.where("mobile_jobs", j -> j.get("user_id").getAsInt() == userId))) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "title", "picture", "status", "allowed_at", "clicks"}) o.add(f, j.get(f));
                o.addProperty("comments_average_point", averagePoint(db, j.get("id").getAsInt()));
                items.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("mobile_jobs", Store.page(items, r.num("page", 1), r.num("limit", 30), url(r, "user/mobile_jobs")));
            return o;
        });

        // The signed-in user's wish list, last added first.
        s.on("user/wishes_list/mobile_jobs", r -> {
            int userId = r.userId();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject w : newest(db.where("mobile_job_wishes", w -> w.get("user_id").getAsInt() == userId))) {
                JsonObject job = db.find("mobile_jobs", w.get("mobile_job_id").getAsInt());
                if (job == null) continue;
                JsonObject o = new JsonObject();
                o.add("id", w.get("id"));
                o.add("mobile_job", summary(db, job, "average_point"));
                items.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("wishes_list", Store.page(items, r.num("page", 1), r.num("limit", 30), url(r, "user/wishes_list/mobile_jobs")));
            return o;
        });
        s.on("user/wishes_list/mobile_jobs/store", r -> {
            int userId = r.userId();
            int jobId = db.get("mobile_jobs", r.num("mobile_job_id", 0)).get("id").getAsInt();
            if (db.first("mobile_job_wishes", w -> w.get("user_id").getAsInt() == userId && w.get("mobile_job_id").getAsInt() == jobId) == null) {
                JsonObject w = new JsonObject();
                w.addProperty("user_id", userId);
                w.addProperty("mobile_job_id", jobId);
                db.insert("mobile_job_wishes", w);
            }
            return StubServer.message("added to the wish list");
        });
        s.on("user/wishes_list/mobile_jobs/destroy", r -> {
            int userId = r.userId();
            int jobId = r.num("mobile_job_id", 0);
            if (!db.remove("mobile_job_wishes", w -> w.get("user_id").getAsInt() == userId && w.get("mobile_job_id").getAsInt() == jobId)) {
                throw new StubServer.Fail(404, "not on the wish list");
            }
            return StubServer.message("removed from the wish list");
        });
    }

    /** Confirmed ads in the request's province (if sent) and city (if positive), newest first. */
    private static List<JsonObject> publicJobs(Store db, Req r) {
        int provinceId = r.num("province_id", 0);
        int cityId = r.num("city_id", 0);
        return newest(db.where("mobile_jobs", j -> "confirmed".equals(j.get("status").getAsString())
                && (provinceId <= 0 || j.get("province_id").getAsInt() == provinceId)
                && (cityId <= 0 || j.get("city_id").getAsInt() == cityId)));
    }

    private static List<JsonObject> newest(List<JsonObject> items) {
        items.sort(Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed());
        return items;
    }

    /** An ad as the lists show it; pointName is the key its average point goes under. */
    private static JsonObject summary(Store db, JsonObject job, String pointName) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "title", "picture", "clicks"}) o.add(f, job.get(f));
        o.addProperty(pointName, averagePoint(db, job.get("id").getAsInt()));
        o.add("user", owner(db, job));
        return o;
    }

    private static JsonObject brief(JsonObject job) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "title", "status", "picture"}) o.add(f, job.get(f));
        return o;
    }

    /** The ad's owner: the user's name when the user is known here, else the name on the ad. */
    private static JsonObject owner(Store db, JsonObject job) {
        JsonObject u = db.find("users", job.get("user_id").getAsInt());
        JsonObject o = new JsonObject();
        o.add("id", job.get("user_id"));
        o.add("name", u != null ? u.get("name") : job.get("name"));
        return o;
    }

    private static JsonObject comment(Store db, JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("comment", c.get("comment"));
        o.add("point", c.get("point"));
        JsonObject u = db.find("users", c.get("user_id").getAsInt());
        JsonObject user = new JsonObject();
        user.add("id", c.get("user_id"));
        user.add("name", u != null ? u.get("name") : c.has("user_name") ? c.get("user_name") : JsonNull.INSTANCE);
        o.add("user", user);
        o.add("created_at", c.get("created_at"));
        return o;
    }

    /** Mean of the ad's comment points to one decimal, 0 without comments. */
    static double averagePoint(Store db, int jobId) {
        double sum = 0;
        int n = 0;
        for (JsonObject c : db.where("mobile_job_comments", c -> c.get("mobile_job_id").getAsInt() == jobId)) {
            sum += c.get("point").getAsDouble();
            n++;
        }
        return n == 0 ? 0 : Math.round(sum / n * 10) / 10.0;
    }

    /** Whole years since a "yyyy-MM-dd" birthday, or null when there is none. */
    private static Integer age(JsonElement birthday) {
        if (birthday == null || birthday.isJsonNull()) return null;
        try {
            return Period.between(LocalDate.parse(birthday.getAsString().substring(0, 10)), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Copies the ad fields that the form sends into job; subcategory and city must exist. */
    private static void fill(Store db, Req r, JsonObject job) {
        for (String f : new String[]{"title", "name", "phone", "experts", "resume", "birthday", "type"}) {
            if (r.params.has(f)) job.addProperty(f, r.str(f));
        }
        if (r.has("subcategory_id") || !job.has("subcategory_id")) {
            JsonObject sub = db.find("mobile_job_subcategories", r.num("subcategory_id", 0));
            if (sub == null) throw new StubServer.Fail(422, "unknown subcategory");
            job.add("subcategory_id", sub.get("id"));
        }
        if (r.has("city_id") || !job.has("city_id")) {
            JsonObject city = db.find("cities", r.num("city_id", 0));
            if (city == null) throw new StubServer.Fail(422, "unknown city");
            job.add("city_id", city.get("id"));
            job.add("province_id", city.get("province_id"));
        }
    }

    /** Keeps the uploaded profile[0] and slider[i] pictures of an ad under paths of its own. */
    private static void pictures(Store db, Req r, JsonObject job) {
        int id = job.get("id").getAsInt();
        for (String name : new ArrayList<>(r.files.keySet())) {
            String path = "/mobile_jobs/" + id + "/" + name.replace("[", "_").replace("]", "") + "_" + r.files.get(name).length + ".jpg";
            if (name.startsWith("profile[")) {
                job.addProperty("picture", path);
            } else if (name.startsWith("slider[")) {
                JsonObject im = new JsonObject();
                im.addProperty("mobile_job_id", id);
                im.addProperty("path", path);
                db.insert("mobile_job_images", im);
            }
        }
    }

    /** Counts a view or click of a poster. */
    private static JsonObject count(Store db, Req r, String field) {
        JsonObject p = db.get("mobile_job_posters", r.num("poster_id", 0));
        p.addProperty(field, p.get(field).getAsInt() + 1);
        JsonObject o = StubServer.message(field + " counted");
        o.add(field, p.get(field));
        return o;
    }

    private static String url(Req r, String path) {
        return r.server.url() + StubServer.API + path;
    }
}
