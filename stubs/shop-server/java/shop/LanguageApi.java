// Part of the shop server stand-in (see ShopServer): the languages the shop offers
// (languages.json). The reply's code is the caller's language (X-Language header) when the shop
// offers it, otherwise the shop's default.
package shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class LanguageApi {
    static void register(ShopServer server) {
        // GET languages (103): {code, languages[{name, code}]}.
        server.route("GET", "languages", ShopServer.Scope.PUBLIC, call -> {
            JsonObject seed = ShopServer.seed("languages.json").getAsJsonObject();
            String asked = call.headers.get("x-language");
            String code = seed.get("default").getAsString();
            for (JsonElement language : seed.getAsJsonArray("languages")) {
                if (language.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(asked)) {
                    code = language.getAsJsonObject().get("code").getAsString();
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("code", code);
            data.add("languages", seed.getAsJsonArray("languages"));
            return ShopServer.ok(data);
        });
    }
}
