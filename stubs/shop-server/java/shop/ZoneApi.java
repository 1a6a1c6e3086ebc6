// Part of the shop server stand-in (see ShopServer): the zones (states) of a country (zones.json).
package shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ZoneApi {
    static void register(ShopServer server) {
        // GET zones of a country (106): {country_id, name, zone[{zone_id, country_id, name, code, status}]}.
        server.route("GET", "zones/(\\d+)", ShopServer.Scope.PUBLIC, call -> {
            String countryId = call.path.group(1);
            for (JsonElement country : ShopServer.seed("zones.json").getAsJsonObject().getAsJsonArray("countries")) {
                JsonObject c = country.getAsJsonObject();
                if (countryId.equals(c.get("country_id").getAsString())) {
                    return ShopServer.ok(c);
                }
            }
            return ShopServer.fail("No zones for country " + countryId);
        });
    }
}
