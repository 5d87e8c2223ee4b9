/*
 * Part of the stand-in server (see StubServer): one request, with its query, form, JSON and
 * multipart fields merged into params, its headers, its uploaded files and the signed-in user.
 */
package snaagrin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Req {
    public final StubServer server;
    public final String method;
    public final String path;
    public final JsonObject params = new JsonObject();
    public final Map<String, String> headers = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();

    Req(StubServer server, HttpExchange ex, String path, byte[] body) {
        this.server = server;
        this.method = ex.getRequestMethod();
        this.path = path;
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query);
        String type = headers.getOrDefault("content-type", "");
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                params.add(e.getKey(), e.getValue());
            }
        } else if (!text.isEmpty()) {
            form(text);
        }
        String iv = headers.get("cipher-key");
        if (iv != null) {
            // encrypted session headers: the key is the one of whichever client sent them
            for (String key : server.store().keys("headers")) {
                try {
                    Map<String, String> plain = new HashMap<>();
                    for (String name : new String[]{"api-token", "api-key", "mobile", "version", "user-id", "device-id"}) {
                        if (headers.containsKey(name)) plain.put(name, Crypto.decrypt(key, headers.get(name), iv));
                    }
                    headers.putAll(plain);
                    break;
                } catch (RuntimeException wrongKey) {
                    // try the next client's key
                }
            }
        }
    }

    private void form(String s) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.addProperty(k, v);
        }
    }

    private void multipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            if (head.contains("filename=")) {
                files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.addProperty(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Replaces an encrypted {"parameters":"cipher:iv"} body by the fields it holds. */
    public Req decryptParameters(String key) {
        if (params.has("parameters")) {
            String enc = params.get("parameters").getAsString();
            int colon = enc.indexOf(':');
            String plain = Crypto.decrypt(key, enc.substring(0, colon), enc.substring(colon + 1));
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(plain).getAsJsonObject().entrySet()) {
                params.add(e.getKey(), e.getValue());
            }
        }
        return this;
    }

    public boolean has(String name) {
        return params.has(name) && !params.get(name).isJsonNull() && !str(name).isEmpty();
    }

    public String str(String name) {
        JsonElement e = params.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public int num(String name, int otherwise) {
        try {
            return (int) Double.parseDouble(str(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    public String header(String name) {
        return headers.getOrDefault(name, "");
    }

    /** The user that the session headers name, or null when they name none or don't match. */
    public JsonObject user() {
        int id;
        try {
            id = Integer.parseInt(header("user-id"));
        } catch (NumberFormatException e) {
            return null;
        }
        JsonObject u = server.store().find("users", id);
        if (u == null || !u.get("api_token").getAsString().equals(header("api-token"))) return null;
        return u;
    }

    public JsonObject requireUser() {
        JsonObject u = user();
        if (u == null) throw new StubServer.Fail(401, "Unauthenticated.");
        return u;
    }

    public int userId() {
        return requireUser().get("id").getAsInt();
    }
}
