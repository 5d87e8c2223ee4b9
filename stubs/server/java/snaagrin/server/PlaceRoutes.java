/*
 * Part of the stand-in server (see StubServer): places. Place categories and subcategories, the
 * places of a subcategory (paged, by city or province, near a point or not), the place searches
 * (by text, by address, nearby), the map answers, the cities of a province, registering a new
 * place, the user's favourite places, the pharmacy header of a subcategory and the advertisement
 * requests. Data: "location_categories", "location_subcategories", "locations",
 * "location_favorites", "customized_searches" (seed/place.json) and "cities" (seed/geo.json).
 */
package snaagrin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class PlaceRoutes {

    public static void register(StubServer s) {
        Store db = s.store();

        // categories; with icon=1 "pic" is the category's icon, otherwise its picture
        s.on("locations/categories", r -> {
            boolean icon = r.num("icon", 0) == 1;
            JsonArray out = new JsonArray();
            for (JsonObject c : db.where("location_categories", c -> true)) {
                JsonObject o = new JsonObject();
                o.add("id", c.get("id"));
                o.add("name", c.get("name"));
                o.add("pic", c.get(icon ? "icon" : "pic"));
                out.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("categories", out);
            return o;
        });

        // the subcategories of one category (parent_id), or all of them
        s.on("locations/sub_categories", r -> {
            int parent = r.num("parent_id", 0);
            JsonArray out = new JsonArray();
            for (JsonObject sub : db.where("location_subcategories", c -> parent <= 0 || c.get("parent_id").getAsInt() == parent)) {
                out.add(subcategory(db, sub));
            }
            JsonObject o = new JsonObject();
            o.add("categories", out);
            return o;
        });

        // the places of a subcategory (profile_type "all"), or the advertised / discounted places
        s.on("locations/list", r -> {
            String type = r.has("profile_type") ? r.str("profile_type") : "all";
            List<JsonObject> places = inArea(db, r, profileType(db, r, type));
            if (r.has("search")) places.removeIf(p -> !matches(db, p, r.str("search")));
            Map<JsonObject, Double> distances = "true".equals(r.str("nearby")) ? byDistance(places, r) : null;
            JsonObject subcat = "all".equals(type) ? db.find("location_subcategories", r.num("subcat_id", 0))
                    : db.first("location_subcategories", c -> type.equals(str(c, "profile_type")));
            JsonObject category = subcat == null ? null : db.find("location_categories", subcat.get("parent_id").getAsInt());
            JsonObject o = new JsonObject();
            o.add("category_name", category == null ? JsonNull.INSTANCE : category.get("name"));
            o.add("subcategory_name", subcat == null ? JsonNull.INSTANCE : subcat.get("name"));
            o.add("locations", page(db, r, places, distances));
            return o;
        });

        // text search: places whose name, description or subcategory matches; on the first page
        // also the matching subcategories and customized search sections
        s.on("locations/search", r -> {
            String text = r.str("search").trim();
            List<JsonObject> places = text.isEmpty() ? new ArrayList<>() : inArea(db, r, db.where("locations", p -> matches(db, p, text)));
            int subcat = r.num("subcat_id", 0);
            if (subcat > 0) places.removeIf(p -> p.get("subcat_id").getAsInt() != subcat);
            sortByPackage(places);
            JsonArray subcats = new JsonArray();
            JsonArray sections = new JsonArray();
            if (!text.isEmpty() && r.num("page", 1) <= 1) {
                for (JsonObject c : db.where("location_subcategories", c -> contains(str(c, "name"), text))) {
                    JsonObject o = new JsonObject();
                    o.add("id", c.get("id"));
                    o.add("name", c.get("name"));
                    o.add("icon", c.get("icon"));
                    subcats.add(o);
                }
                for (JsonObject c : db.where("customized_searches", c -> keywordMatches(str(c, "keywords"), text))) {
                    sections.add(c);
                }
            }
            JsonObject data = new JsonObject();
            data.add("locations", page(db, r, places, null));
            data.add("subcats", subcats);
            data.add("customized_searches", sections);
            JsonObject o = new JsonObject();
            o.add("data", data);
            return o;
        });

        // search by address
        s.on("locations/search_by_address", r -> {
            String text = r.str("search").trim();
            List<JsonObject> places = text.isEmpty() ? new ArrayList<>() : inArea(db, r, db.where("locations", p -> contains(str(p, "address"), text)));
            sortByPackage(places);
            JsonObject o = new JsonObject();
            o.add("locations", page(db, r, places, null));
            o.addProperty("status", 200);
            o.addProperty("success", true);
            o.addProperty("message", places.size() + " places found");
            return o;
        });

        // text search around a point (lnt, lng), nearest first, in any city
        s.on("locations/search_nearby", r -> {
            String text = r.str("search").trim();
            List<JsonObject> places = text.isEmpty() ? new ArrayList<>() : db.where("locations", p -> matches(db, p, text));
            int subcat = r.num("subcat_id", 0);
            if (subcat > 0) places.removeIf(p -> p.get("subcat_id").getAsInt() != subcat);
            Map<JsonObject, Double> distances = byDistance(places, r);
            JsonObject o = new JsonObject();
            o.add("locations", page(db, r, places, distances));
            return o;
        });

        // the places of a subcategory that have a point, for the map
        s.on("locations/map", r -> {
            String type = r.has("profile_type") ? r.str("profile_type") : "all";
            List<JsonObject> places = inArea(db, r, profileType(db, r, type));
            places.removeIf(p -> !hasPoint(p));
            JsonObject page = page(db, r, places, null);
            JsonObject data;
            if ("all".equals(type)) {
                data = new JsonObject();
                data.add("locations", page);
                JsonObject subcat = db.find("location_subcategories", r.num("subcat_id", 0));
                data.add("subcat_icon", subcat == null ? JsonNull.INSTANCE : subcatIcon(subcat));
            } else {
                data = page;
            }
            JsonObject o = new JsonObject();
            o.add("data", data);
            return o;
        });

        // one place on the map
        s.on("locations/show/map", r -> {
            JsonObject place = db.get("locations", r.num("id", 0));
            JsonObject row = row(db, place);
            JsonObject subcat = db.find("location_subcategories", place.get("subcat_id").getAsInt());
            row.add("subcat_icon", subcat == null ? JsonNull.INSTANCE : subcatIcon(subcat));
            JsonObject o = new JsonObject();
            o.add("location", row);
            o.addProperty("status", 200);
            o.addProperty("success", true);
            o.addProperty("message", "");
            return o;
        });

        // the cities of a province (all cities without province_id); coordinates=false leaves
        // out their points
        s.on("cities", r -> {
            int province = r.num("province_id", 0);
            boolean coordinates = !"false".equals(r.str("coordinates"));
            JsonArray out = new JsonArray();
            for (JsonObject c : db.where("cities", c -> province <= 0 || c.get("province_id").getAsInt() == province)) {
                JsonObject o = new JsonObject();
                o.add("id", c.get("id"));
                o.add("province_id", c.get("province_id"));
                o.add("name", c.get("name"));
                if (coordinates) {
                    o.add("lnt", c.get("lnt"));
                    o.add("lng", c.get("lng"));
                }
                out.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("cities", out);
            return o;
        });

        // a new place registered by the signed-in user; it waits for review ("pending") but is
        // listed right away. The answer's "status" says whether it was stored (200) or refused (400).
        s.on("locations/store", r -> {
            int userId = r.userId();
            String name = r.str("name").trim();
            String address = r.str("address").trim();
            JsonObject city = db.find("cities", r.num("city_id", 0));
            JsonObject subcat = db.find("location_subcategories", r.num("subcat_id", 0));
            String problem = name.isEmpty() ? "name is required"
                    : address.isEmpty() ? "address is required"
                    : city == null ? "unknown city"
                    : subcat == null ? "unknown subcategory"
                    : subcat.get("parent_id").getAsInt() != r.num("cat_id", 0) ? "the subcategory is not in this category"
                    : null;
            JsonObject o = new JsonObject();
            if (problem != null) {
                o.addProperty("status", 400);
                o.addProperty("message", problem);
                return o;
            }
            JsonObject place = new JsonObject();
            place.addProperty("name", name);
            place.addProperty("address", address);
            place.addProperty("description", r.str("description"));
            place.addProperty("phone", "");
            place.add("city_id", city.get("id"));
            place.add("cat_id", subcat.get("parent_id"));
            place.add("subcat_id", subcat.get("id"));
            place.addProperty("lnt", r.has("lnt") ? r.str("lnt") : null);
            place.addProperty("lng", r.has("lng") ? r.str("lng") : null);
            place.addProperty("logo", "");
            place.addProperty("visits", 0);
            place.addProperty("points", 0);
            place.addProperty("discount", 0);
            place.addProperty("status", "pending");
            place.add("package_type", JsonNull.INSTANCE);
            place.add("profile_id", JsonNull.INSTANCE);
            place.addProperty("registrant_type", r.has("registrant_type") ? r.str("registrant_type") : "app_user");
            place.addProperty("registrant_id", userId);
            db.insert("locations", place);
            o.addProperty("status", 200);
            o.addProperty("message", "place stored");
            o.add("location_id", place.get("id"));
            return o;
        });

        // the signed-in user's favourite places, newest first
        s.on("user/wishes_list/locations", r -> {
            int userId = r.userId();
            List<JsonObject> favorites = db.where("location_favorites", f -> f.get("user_id").getAsInt() == userId);
            favorites.sort(Comparator.comparing((JsonObject f) -> str(f, "created_at")).thenComparing(f -> f.get("id").getAsInt()).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject f : favorites) {
                JsonObject place = db.find("locations", f.get("location_id").getAsInt());
                if (place == null) continue;
                JsonObject o = new JsonObject();
                o.add("id", f.get("id"));
                o.add("location_id", place.get("id"));
                o.add("name", place.get("name"));
                o.add("address", place.get("address"));
                o.add("logo", place.get("logo"));
                o.addProperty("points", Math.round(place.get("points").getAsDouble()));
                o.add("package_type", place.get("package_type"));
                o.add("created_at", f.get("created_at"));
                out.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("favorites", out);
            return o;
        });
        s.on("user/wishes_list/locations/store", r -> {
            int userId = r.userId();
            JsonObject place = db.get("locations", r.num("location_id", 0));
            int placeId = place.get("id").getAsInt();
            JsonObject favorite = db.first("location_favorites", f -> f.get("user_id").getAsInt() == userId && f.get("location_id").getAsInt() == placeId);
            if (favorite == null) {
                favorite = new JsonObject();
                favorite.addProperty("user_id", userId);
                favorite.addProperty("location_id", placeId);
                db.insert("location_favorites", favorite);
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.addProperty("success", true);
            o.addProperty("message", "added to favorites");
            o.add("favorite_id", favorite.get("id"));
            return o;
        });
        s.on("user/wishes_list/locations/destroy", r -> {
            int userId = r.userId();
            int placeId = r.num("location_id", 0);
            boolean removed = db.remove("location_favorites", f -> f.get("user_id").getAsInt() == userId && f.get("location_id").getAsInt() == placeId);
            JsonObject o = new JsonObject();
            o.addProperty("status", removed ? 200 : 404);
            o.addProperty("success", removed);
            o.addProperty("message", removed ? "removed from favorites" : "not in favorites");
            return o;
        });

        // the header picture of a subcategory's pharmacy card; "status" 404 when it has none
        s.on("pharmacy/subcat_header", r -> {
            JsonObject subcat = db.find("location_subcategories", r.num("subcat_id", 0));
            JsonObject o = new JsonObject();
            if (subcat == null || str(subcat, "subcat_header").isEmpty()) {
                o.addProperty("status", 404);
                o.addProperty("message", "no header for this subcategory");
            } else {
                o.addProperty("status", 200);
                o.add("subcat_id", subcat.get("id"));
                o.add("subcat_header", subcat.get("subcat_header"));
            }
            return o;
        });

        // a request for an advertisement slot; title and phone are required
        s.on("posters/advertise_request/store", r -> {
            if (r.str("title").trim().isEmpty() || r.str("phone").trim().isEmpty()) {
                throw new StubServer.Fail(422, "title and phone are required");
            }
            JsonObject request = new JsonObject();
            request.addProperty("title", r.str("title").trim());
            request.addProperty("address", r.str("address").trim());
            request.addProperty("phone", r.str("phone").trim());
            if (db.find("cities", r.num("city_id", 0)) != null) request.addProperty("city_id", r.num("city_id", 0));
            JsonObject user = r.user();
            if (user != null) request.add("user_id", user.get("id"));
            db.insert("advertise_requests", request);
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.addProperty("message", "request stored");
            o.add("id", request.get("id"));
            return o;
        });
    }

    /** The places of a profile type: a subcategory's ("all"), the advertised or the discounted. */
    private static List<JsonObject> profileType(Store db, Req r, String type) {
        if ("advertises".equals(type)) return db.where("locations", p -> !str(p, "package_type").isEmpty());
        if ("discounts".equals(type)) return db.where("locations", p -> p.has("discount") && p.get("discount").getAsInt() > 0);
        int subcat = r.num("subcat_id", 0);
        List<JsonObject> places = db.where("locations", p -> p.get("subcat_id").getAsInt() == subcat);
        sortByPackage(places);
        return places;
    }

    /** Keeps the places of the request's city (city_id > 0), else of its province (province_id). */
    private static List<JsonObject> inArea(Store db, Req r, List<JsonObject> places) {
        int city = r.num("city_id", 0);
        int province = r.num("province_id", 0);
        List<JsonObject> out = new ArrayList<>();
        if (city > 0) {
            for (JsonObject p : places) if (p.get("city_id").getAsInt() == city) out.add(p);
        } else if (province > 0) {
            Set<Integer> cities = new HashSet<>();
            for (JsonObject c : db.where("cities", c -> c.get("province_id").getAsInt() == province)) cities.add(c.get("id").getAsInt());
            for (JsonObject p : places) if (cities.contains(p.get("city_id").getAsInt())) out.add(p);
        } else {
            out.addAll(places);
        }
        return out;
    }

    /** Gold profiles first, then silver, then the rest; by id within each. */
    private static void sortByPackage(List<JsonObject> places) {
        places.sort(Comparator.comparingInt((JsonObject p) -> {
            String t = str(p, "package_type");
            return t.equals("gold") ? 0 : t.equals("silver") ? 1 : 2;
        }).thenComparingInt(p -> p.get("id").getAsInt()));
    }

    /**
     * Sorts the places nearest first to the request's point (lnt, lng), places without a point
     * last, and gives each one's distance in kilometres.
     */
    private static Map<JsonObject, Double> byDistance(List<JsonObject> places, Req r) {
        double lat = number(r.str("lnt"));
        double lng = number(r.str("lng"));
        Map<JsonObject, Double> distances = new IdentityHashMap<>();
        for (JsonObject p : places) distances.put(p, distance(p, lat, lng));
        places.sort(Comparator.comparingDouble(distances::get));
        return distances;
    }

    private static double distance(JsonObject p, double lat, double lng) {
        if (!hasPoint(p) || Double.isNaN(lat) || Double.isNaN(lng)) return Double.MAX_VALUE;
        double pLat = number(str(p, "lnt")), pLng = number(str(p, "lng"));
        double dLat = Math.toRadians(pLat - lat), dLng = Math.toRadians(pLng - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(pLat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static boolean hasPoint(JsonObject p) {
        return !Double.isNaN(number(str(p, "lnt"))) && !Double.isNaN(number(str(p, "lng")));
    }

    /**
     * A Laravel-style page of the places as the app's list models read them, with each place's
     * distance when distances is given.
     */
    private static JsonObject page(Store db, Req r, List<JsonObject> places, Map<JsonObject, Double> distances) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : places) {
            JsonObject row = row(db, p);
            if (distances != null) {
                double d = distances.get(p);
                if (d != Double.MAX_VALUE) row.addProperty("distance", Math.round(d * 100) / 100.0);
                else row.add("distance", JsonNull.INSTANCE);
            }
            rows.add(row);
        }
        return Store.page(rows, r.num("page", 1), r.num("limit", 15), r.server.url() + r.path);
    }

    /** One place as every list, search and map answer gives it. */
    private static JsonObject row(Store db, JsonObject p) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "name", "address", "logo", "lnt", "lng", "cat_id", "subcat_id", "city_id", "visits", "status", "profile_id", "package_type"}) {
            o.add(f, p.has(f) ? p.get(f) : JsonNull.INSTANCE);
        }
        o.add("points", p.has("points") ? p.get("points") : new JsonPrimitive(0));
        if (str(p, "package_type").isEmpty()) {
            o.add("profile", JsonNull.INSTANCE);
        } else {
            JsonObject profile = new JsonObject();
            profile.add("id", p.get("profile_id"));
            profile.add("package_type", p.get("package_type"));
            profile.add("expire_at", p.has("expire_at") ? p.get("expire_at") : JsonNull.INSTANCE);
            o.add("profile", profile);
        }
        JsonObject subcat = db.find("location_subcategories", p.get("subcat_id").getAsInt());
        o.add("subcategory_name", subcat == null ? JsonNull.INSTANCE : subcat.get("name"));
        return o;
    }

    private static JsonObject subcategory(Store db, JsonObject sub) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "name", "parent_id", "icon", "pic", "wide_pic"}) o.add(f, sub.get(f));
        JsonObject parent = db.find("location_categories", sub.get("parent_id").getAsInt());
        o.add("parent_name", parent == null ? JsonNull.INSTANCE : parent.get("name"));
        return o;
    }

    private static JsonObject subcatIcon(JsonObject subcat) {
        JsonObject o = new JsonObject();
        o.add("id", subcat.get("id"));
        o.add("icon", subcat.get("icon"));
        return o;
    }

    /** The place's name or description holds the text, or its subcategory's name does. */
    private static boolean matches(Store db, JsonObject p, String text) {
        if (contains(str(p, "name"), text) || contains(str(p, "description"), text)) return true;
        JsonObject subcat = db.find("location_subcategories", p.get("subcat_id").getAsInt());
        return subcat != null && contains(str(subcat, "name"), text);
    }

    /** One of the comma-separated keywords is in the text, or the text is in one of them. */
    private static boolean keywordMatches(String keywords, String text) {
        for (String k : keywords.split(",")) {
            k = k.trim();
            if (!k.isEmpty() && (contains(text, k) || contains(k, text))) return true;
        }
        return false;
    }

    private static boolean contains(String where, String what) {
        return where.toLowerCase(Locale.ROOT).contains(what.toLowerCase(Locale.ROOT));
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }
}
