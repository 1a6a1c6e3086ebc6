// Part of the shop server stand-in (see ShopServer): the custom fields of the account and address
// forms (custom_fields.json). Each field's value is its own, the seed's, or [""] when it has none:
// a customer's stored values come with the profile and the addresses, not here.
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class CustomFieldApi {
    static void register(ShopServer server) {
        // GET custom fields (104): [{custom_field_id, name, location, type, custom_field_value[], value[], sort_order, required}].
        server.route("GET", "custom_fields", ShopServer.Scope.PUBLIC, call -> {
            JsonArray data = new JsonArray();
            for (JsonElement field : ShopServer.seed("custom_fields.json").getAsJsonArray()) {
                JsonObject f = field.getAsJsonObject();
                if (!f.has("value")) {
                    JsonArray value = new JsonArray();
                    value.add("");
                    f.add("value", value);
                }
                data.add(f);
            }
            return ShopServer.ok(data);
        });
    }
}
