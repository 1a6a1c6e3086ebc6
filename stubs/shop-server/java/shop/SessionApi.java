// Part of the shop server stand-in (see ShopServer): session and app version.
package shop;

import java.util.LinkedHashMap;
import java.util.Map;

public class SessionApi {
    static void register(ShopServer server) {
        // GET session (29): always succeeds with the caller's session, or a new one.
        server.route("GET", "session", ShopServer.Scope.OPEN, call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("session", call.session.id);
            return ShopServer.ok(data);
        });
        // GET app version (67) from the seed data.
        server.route("GET", "app/version", ShopServer.Scope.PUBLIC,
                call -> ShopServer.ok(ShopServer.seed("app.json").getAsJsonObject().get("version")));
    }
}
