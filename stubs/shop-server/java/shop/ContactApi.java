// Part of the shop server stand-in (see ShopServer): the shop's contact details, stores and
// feature switches (contact.json).
package shop;

import com.google.gson.JsonObject;

public class ContactApi {
    static void register(ShopServer server) {
        // GET contact (21): telephone, email, address, locations[] and config{...}.
        server.route("GET", "contact", ShopServer.Scope.PUBLIC, call -> {
            JsonObject contact = ShopServer.seed("contact.json").getAsJsonObject();
            return ShopServer.ok(contact);
        });
    }
}
