// Stand-in for the shop's REST server, which can't be had: a small working replacement on the
// JDK's HTTP server with Gson, keeping its state in memory and its seed catalogue in data/shop/.
package shop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopServer {
    public static final int PORT = 8089;
    static final String PREFIX = "/api/";

    /** How a route treats the caller's session. */
    public enum Scope {
        /** Catalogue data: uses a known session if there is one, never answers "expired". */
        PUBLIC,
        /** Needs a session: none is created silently, an unknown one answers "expired". */
        SESSION,
        /** Session, login and sign-up: an unknown or missing session is replaced by a new one. */
        OPEN
    }

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** One request: its path parameters, query, JSON body and the caller's session. */
    public static class Call {
        public final String method;
        public final Matcher path;
        public final Map<String, String> query;
        public final JsonObject body;
        public final Map<String, String> headers;
        public Session session;
        public final Store store;

        Call(String method, Matcher path, Map<String, String> query, JsonObject body, Map<String, String> headers, Store store) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
            this.store = store;
        }

        public String str(String key) {
            JsonElement e = null == body ? null : body.get(key);
            return null == e || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int queryInt(String key, int otherwise) {
            try {
                return Integer.parseInt(query.get(key));
            } catch (RuntimeException e) {
                return otherwise;
            }
        }

        /** The logged-in customer of the session, or null for a guest. */
        public Customer customer() {
            return null == session || null == session.customerId ? null : store.customers.get(session.customerId);
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Scope scope;
        final Handler handler;

        Route(String method, String path, Scope scope, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path);
            this.scope = scope;
            this.handler = handler;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Gson PLAIN = new Gson();

    public final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    public ShopServer() {
        SessionApi.register(this);
        ContactApi.register(this);
        CustomFieldApi.register(this);
        ZoneApi.register(this);
        LanguageApi.register(this);
        ProductApi.register(this);
        WishlistApi.register(this);
        HomeApi.register(this);
        CatalogueApi.register(this);
        CartApi.register(this);
        CheckoutApi.register(this);
        OrderApi.register(this);
        WalletApi.register(this);
        RewardApi.register(this);
        ReferApi.register(this);
        AccountApi.register(this);
        ProfileApi.register(this);
        AddressApi.register(this);
    }

    /** Adds a route; the path is a regular expression after /api/, its groups read from call.path. */
    public void route(String method, String path, Scope scope, Handler handler) {
        routes.add(new Route(method, path, scope, handler));
    }

    // Reply envelopes: {"status":..., "message":..., "data":..., "error":{...}}
    public static Map<String, Object> ok(Object data) {
        return ok(data, "Success");
    }

    public static Map<String, Object> ok(Object data, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", true);
        reply.put("message", message);
        if (null != data) {
            reply.put("data", data);
        }
        return reply;
    }

    public static Map<String, Object> fail(String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", false);
        reply.put("message", message);
        Map<String, String> error = new LinkedHashMap<>();
        error.put("error_message", message);
        error.put("error_description", message);
        reply.put("error", error);
        return reply;
    }

    /** A reply that is a web page rather than the JSON envelope (the stand-ins of web pages), or a redirect. */
    public static class Page {
        final String html;
        final String location;

        private Page(String html, String location) {
            this.html = html;
            this.location = location;
        }

        public static Page html(String html) {
            return new Page(html, null);
        }

        public static Page redirect(String location) {
            return new Page("", location);
        }
    }

    /** Starts the server on 127.0.0.1:port; false when the port is taken already. */
    public boolean start(int port) throws IOException {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            return false;
        }
        http.createContext("/", this::exchange);
        http.start();
        return true;
    }

    public void stop() {
        if (null != http) {
            http.stop(0);
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        String reply;
        String cookie = null;
        Page page = null;
        try {
            String path = ex.getRequestURI().getPath();
            path = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path;
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            Map<String, String> headers = new HashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            String text = read(ex.getRequestBody());
            JsonObject body = text.trim().startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            Route route = null;
            Matcher matcher = null;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (r.method.equals(ex.getRequestMethod()) && m.matches()) {
                    route = r;
                    matcher = m;
                    break;
                }
            }
            if (null == route) {
                reply = PLAIN.toJson(fail("Not found: " + ex.getRequestMethod() + " " + path));
            } else {
                synchronized (store) {
                    Call call = new Call(ex.getRequestMethod(), matcher, query, body, headers, store);
                    String id = sessionId(headers);
                    Session known = null == id ? null : store.sessions.get(id);
                    if (null == known && null != id && Scope.SESSION == route.scope) {
                        Map<String, Object> expired = fail("Session expired");
                        expired.put("expired", "true");
                        reply = PLAIN.toJson(expired);
                    } else {
                        if (null == known && Scope.PUBLIC != route.scope) {
                            known = new Session(UUID.randomUUID().toString().replace("-", ""));
                            store.sessions.put(known.id, known);
                        }
                        call.session = known;
                        Object result = route.handler.handle(call);
                        page = result instanceof Page ? (Page) result : null;
                        reply = null != page ? page.html : PLAIN.toJson(result);
                        if (null != call.session) {
                            cookie = "PHPSESSID=" + call.session.id + "; path=/";
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = PLAIN.toJson(fail("Server error: " + e));
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", null != page ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        if (null != cookie) {
            ex.getResponseHeaders().set("Set-Cookie", cookie);
        }
        if (null != page && null != page.location) {
            ex.getResponseHeaders().set("Location", page.location);
        }
        ex.sendResponseHeaders(null != page && null != page.location ? 302 : 200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // The PHPSESSID cookie wins over the session header.
    private String sessionId(Map<String, String> headers) {
        String cookies = headers.get("cookie");
        if (null != cookies) {
            for (String part : cookies.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && "PHPSESSID".equals(kv[0]) && store.sessions.containsKey(kv[1])) {
                    return kv[1];
                }
            }
        }
        String header = headers.get("x-session-id");
        if (null != header && store.sessions.containsKey(header)) {
            return header;
        }
        if (null != cookies && cookies.contains("PHPSESSID=")) {
            return cookies.substring(cookies.indexOf("PHPSESSID=") + 10).split(";")[0];
        }
        return header;
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (null != raw) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return query;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** Reads a seed file from data/shop/ on the class path. */
    public static JsonElement seed(String name) {
        InputStream in = ShopServer.class.getResourceAsStream("/shop/" + name);
        if (null == in) {
            throw new IllegalStateException("seed file missing: " + name);
        }
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        if (!new ShopServer().start(port)) {
            System.err.println("port " + port + " is taken");
            System.exit(1);
        }
        System.out.println("shop server listening on http://127.0.0.1:" + port + PREFIX);
    }
}
