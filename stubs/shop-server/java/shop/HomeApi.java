// Part of the shop server stand-in (see ShopServer): the home page's banners, categories,
// modules (new launches, deals, combo) and best sellers, worked out from the catalogue.
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

public class HomeApi {
    static void register(ShopServer server) {
        // GET banners (3): Banner[] with image and description [small, bold].
        server.route("GET", "banners", ShopServer.Scope.PUBLIC, call -> ShopServer.ok(Catalogue.banners()));

        // GET home categories (4): the top-level categories marked for the home page.
        server.route("GET", "categories/home", ShopServer.Scope.PUBLIC, call -> ShopServer.ok(Catalogue.homeCategories()));

        // GET home modules (95): HomeScreen[] in the order new launches, deals, combo; each module's
        // products paged by limit and page (page 1 = first).
        server.route("GET", "modules", ShopServer.Scope.PUBLIC, call -> {
            int limit = Math.max(1, call.queryInt("limit", 10));
            int page = Math.max(1, call.queryInt("page", 1));
            JsonArray data = new JsonArray();
            for (JsonElement e : Catalogue.modules()) {
                JsonObject module = e.getAsJsonObject();
                List<JsonObject> products = Catalogue.moduleProducts(module);
                int from = Math.min(products.size(), (page - 1) * limit);
                JsonObject out = new JsonObject();
                out.addProperty("module_id", module.get("module_id").getAsString());
                out.addProperty("name", module.get("name").getAsString());
                out.add("image", module.get("image"));
                out.add("products", Catalogue.toApp(products.subList(from, Math.min(products.size(), from + limit)), call));
                data.add(out);
            }
            return ShopServer.ok(data);
        });

        // GET best sellers (6, and the best-seller list page): ranked by units sold; past the end
        // status is false, so the list page stops paging.
        server.route("GET", "products/bestseller", ShopServer.Scope.PUBLIC, call -> {
            int limit = Math.max(1, call.queryInt("limit", 6));
            int offset = Math.max(0, call.queryInt("offset", 0));
            List<JsonObject> ranked = Catalogue.bestSellers();
            if (offset >= ranked.size()) {
                Map<String, Object> reply = ShopServer.fail("No more best sellers");
                reply.put("code", "404");
                return reply;
            }
            Map<String, Object> reply = ShopServer.ok(Catalogue.toApp(ranked.subList(offset, Math.min(ranked.size(), offset + limit)), call));
            reply.put("code", "200");
            return reply;
        });
    }
}
