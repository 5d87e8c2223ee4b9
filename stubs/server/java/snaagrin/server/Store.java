/*
 * Part of the stand-in server (see StubServer): the data it holds, as named collections of JSON
 * objects with numeric ids, seeded from the files in stubs/server/seed/ (one per area; "config"
 * holds settings such as the keys). reset() goes back to the seed.
 */
package snaagrin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

public class Store {
    private final File seed;
    private JsonObject data;

    Store(File seed) throws IOException {
        this.seed = seed;
        reset();
    }

    public synchronized void reset() throws IOException {
        data = new JsonObject();
        File[] files = seed.listFiles((d, n) -> n.endsWith(".json"));
        java.util.Arrays.sort(files);
        for (File f : files) {
            JsonObject part = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (java.util.Map.Entry<String, JsonElement> e : part.entrySet()) data.add(e.getKey(), e.getValue());
        }
    }

    /** The folder of the seed files. */
    public File seed() {
        return seed;
    }

    public JsonObject config() {
        return data.getAsJsonObject("config");
    }

    public String config(String name) {
        return config().get(name).getAsString();
    }

    public List<String> keys(String use) {
        List<String> out = new ArrayList<>();
        JsonElement k = config().getAsJsonObject("keys").get(use);
        if (k.isJsonArray()) for (JsonElement e : k.getAsJsonArray()) out.add(e.getAsString());
        else out.add(k.getAsString());
        return out;
    }

    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    public List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    public JsonObject first(String name, Predicate<JsonObject> test) {
        List<JsonObject> l = where(name, test);
        return l.isEmpty() ? null : l.get(0);
    }

    public JsonObject find(String name, int id) {
        return first(name, o -> o.has("id") && o.get("id").getAsInt() == id);
    }

    public JsonObject get(String name, int id) {
        JsonObject o = find(name, id);
        if (o == null) throw new StubServer.Fail(404, name + " " + id + " not found");
        return o;
    }

    public JsonObject insert(String name, JsonObject o) {
        int max = 0;
        for (JsonElement e : list(name)) {
            JsonObject x = e.getAsJsonObject();
            if (x.has("id")) max = Math.max(max, x.get("id").getAsInt());
        }
        o.addProperty("id", max + 1);
        if (!o.has("created_at")) o.addProperty("created_at", now());
        list(name).add(o);
        return o;
    }

    public boolean remove(String name, Predicate<JsonObject> test) {
        JsonArray l = list(name);
        boolean any = false;
        for (int i = l.size() - 1; i >= 0; i--) {
            if (test.test(l.get(i).getAsJsonObject())) {
                l.remove(i);
                any = true;
            }
        }
        return any;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Laravel-style page of items: data, current_page, last_page, per_page, total, next_page_url. */
    public static JsonObject page(List<JsonObject> items, int page, int perPage, String url) {
        // Unlike Laravel's length-aware paginator, whose JSON also carries from, to, path,
        // first_page_url and last_page_url, this page holds only current_page, data, per_page,
        // total, last_page, next_page_url and prev_page_url.
        page = Math.max(page, 1);
        perPage = Math.max(perPage, 1);
        JsonObject o = new JsonObject();
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(items.size(), page * perPage); i++) slice.add(items.get(i));
        int last = Math.max(1, (items.size() + perPage - 1) / perPage);
        o.addProperty("current_page", page);
        o.add("data", slice);
        o.addProperty("per_page", perPage);
        o.addProperty("total", items.size());
        o.addProperty("last_page", last);
        if (page < last) o.addProperty("next_page_url", url + "?page=" + (page + 1));
        else o.add("next_page_url", com.google.gson.JsonNull.INSTANCE);
        o.addProperty("prev_page_url", page > 1 ? url + "?page=" + (page - 1) : null);
        return o;
    }

    public static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }
}
