/*
 * Stand-in for the app's own server (api.example), which can't be had: a small in-memory HTTP
 * server on 127.0.0.1. It answers the endpoints that the app calls, computing each answer from
 * the data it holds (seeded from stubs/server/seed/) and from what the request sends.
 * Each area registers its routes in its own *Routes class. Run alone: StubServer [port].
 */
package snaagrin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {
    /** What a route computes from a request. */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** An answer with a status other than 200, or a body that is not JSON. */
    public static class Reply {
        final int status;
        final byte[] body;
        final String type;

        public Reply(int status, Object body) {
            this(status, body instanceof String ? (String) body : GSON.toJson(body), "application/json");
        }

        /** A text body, sent in UTF-8. */
        public Reply(int status, String body, String type) {
            this(status, body.getBytes(StandardCharsets.UTF_8), type + "; charset=utf-8");
        }

        /** A file's bytes as they are. */
        public Reply(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    /** Thrown by a route to answer with an error status and message. */
    public static class Fail extends RuntimeException {
        final int status;

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static final String API = "api/v3_2/";
    static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    private final AtomicInteger busy = new AtomicInteger();
    private volatile long lastAnswer;

    public StubServer(int port, File seed) throws IOException {
        store = new Store(seed);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", ex -> {
            busy.incrementAndGet();
            try {
                serve(ex);
            } finally {
                lastAnswer = System.currentTimeMillis();
                busy.decrementAndGet();
            }
        });
        AuthRoutes.register(this);
        for (String area : new String[]{"Home", "Place", "Profile", "Reward", "Shop", "ShopAdmin",
                "MobileJob", "Employment", "Medical", "Chat", "Picture"}) {
            try {
                Class.forName("snaagrin.server." + area + "Routes").getMethod("register", StubServer.class).invoke(null, this);
            } catch (ClassNotFoundException notYet) {
                // that area has no routes yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port, new File(System.getProperty("snaagrin.seed", "stubs/server/seed")));
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + s.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    /** Whether no request is being answered and none has been for the given time. */
    public boolean quiet(long millis) {
        return busy.get() == 0 && System.currentTimeMillis() - lastAnswer >= millis;
    }

    public void stop() {
        http.stop(0);
    }

    /** path is relative to api/v3_2/ unless it starts with "/". */
    public void on(String path, Route route) {
        routes.put(path.startsWith("/") ? path.substring(1) : API + path, route);
    }

    /** Every path that starts with prefix (relative as in on()). */
    public void onPrefix(String prefix, Route route) {
        prefixRoutes.put(prefix.startsWith("/") ? prefix.substring(1) : API + prefix, route);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "").replaceAll("/+$", "").replace("%20", " ");
            Route route = routes.get(path);
            if (route == null) {
                for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        route = e.getValue();
                        break;
                    }
                }
            }
            if (route == null) {
                reply = new Reply(404, message("not found: " + path));
            } else {
                byte[] body;
                try (InputStream in = ex.getRequestBody()) {
                    body = in.readAllBytes();
                }
                Req req = new Req(this, ex, path, body);
                Object out;
                synchronized (store) {
                    out = route.handle(req);
                }
                reply = out instanceof Reply ? (Reply) out : new Reply(200, out);
            }
        } catch (Fail f) {
            reply = new Reply(f.status, message(f.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, message(String.valueOf(e)));
        }
        byte[] bytes = reply.body;
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    static JsonElement json(Object o) {
        return o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o);
    }
}
