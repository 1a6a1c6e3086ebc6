// Part of the shop server stand-in (see ShopServer): the custom fields of the account and address
// forms (custom_fields.json). Each field's value is the logged-in customer's stored value(s)
// (Customer.custom_field), or [""] when there is none.
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public class CustomFieldApi {
    static void register(ShopServer server) {
        // GET custom fields (104): [{custom_field_id, name, location, type, custom_field_value[], value[], sort_order, required}].
        server.route("GET", "custom_fields", ShopServer.Scope.PUBLIC, call -> {
            Customer customer = call.customer();
            JsonArray data = new JsonArray();
            for (JsonElement field : ShopServer.seed("custom_fields.json").getAsJsonArray()) {
                JsonObject f = field.getAsJsonObject();
                List<String> stored = null == customer ? null : customer.custom_field.get(f.get("custom_field_id").getAsString());
                JsonArray value = new JsonArray();
                if (null == stored || stored.isEmpty()) {
                    value.add("");
                } else {
                    stored.forEach(value::add);
                }
                f.add("value", value);
                data.add(f);
            }
            return ShopServer.ok(data);
        });
    }
}
