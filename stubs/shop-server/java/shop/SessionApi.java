// Part of the shop server stand-in (see ShopServer): session and app version.
package shop;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class SessionApi {
    /** The published app version {version, previous}; seeded from app.json, replaceable by a run. */
    public static JsonObject version;

    static void register(ShopServer server) {
        version = ShopServer.seed("app.json").getAsJsonObject().getAsJsonObject("version");

        // GET session (29): always succeeds with the caller's session, or a new one.
        server.route("GET", "session", ShopServer.Scope.OPEN, call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("session", call.session.id);
            return ShopServer.ok(data);
        });
        // GET app version (67): the latest published version and the one before it.
        server.route("GET", "app/version", ShopServer.Scope.PUBLIC, call -> ShopServer.ok(version));
    }

    /** Publishes a new app version, keeping the given previous one. */
    public static void publish(String latest, String previous) {
        JsonObject v = new JsonObject();
        v.addProperty("version", latest);
        v.addProperty("previous", previous);
        version = v;
    }
}
