// Part of the shop server stand-in (see ShopServer): the category tree, product lists by category
// with sorting and paging, specials, a home module's products, product search and offers, worked
// out from the catalogue.
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CatalogueApi {
    static void register(ShopServer server) {
        // GET categories (8): the whole tree.
        server.route("GET", "categories", ShopServer.Scope.PUBLIC, call -> ShopServer.ok(Catalogue.categories()));

        // GET products of a category (15, 16, 59, 60, 62): sorted, then one page; page <= 1 is the
        // first. A page with nothing on it (past the last, or an empty category) is status false.
        server.route("GET", "products", ShopServer.Scope.PUBLIC, call -> {
            String categoryId = call.query.get("category_id");
            if (null == categoryId || (!"all".equals(categoryId) && null == Catalogue.category(categoryId))) {
                return ShopServer.fail("No such category");
            }
            List<JsonObject> list = Catalogue.productsOf(categoryId);
            Catalogue.sort(list, call.query.get("sort"), call.query.get("order"));
            List<JsonObject> page = page(list, call);
            if (page.isEmpty()) {
                return ShopServer.fail("No products found");
            }
            JsonObject data = new JsonObject();
            data.add("products", Catalogue.toApp(page, call));
            data.addProperty("total", String.valueOf(list.size()));
            return ShopServer.ok(data);
        });

        // GET specials (71): the products with a special price, sorted and paged as above; past the
        // last page status is false, which ends the app's paging.
        server.route("GET", "products/special", ShopServer.Scope.PUBLIC, call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : Catalogue.products()) {
                if (Catalogue.special(p) > 0) {
                    list.add(p);
                }
            }
            Catalogue.sort(list, call.query.get("sort"), call.query.get("order"));
            List<JsonObject> page = page(list, call);
            if (page.isEmpty()) {
                return ShopServer.fail("No more special offers");
            }
            return ShopServer.ok(Catalogue.toApp(page, call));
        });

        // GET a home module's products (94), paged; past the last page the products are empty,
        // which is where the app stops paging a module.
        server.route("GET", "modules/(\\d+)", ShopServer.Scope.PUBLIC, call -> {
            JsonObject module = Catalogue.module(call.path.group(1));
            if (null == module) {
                return ShopServer.fail("No such module");
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", "1");
            data.addProperty("name", Catalogue.str(module, "name"));
            data.add("image", module.get("image"));
            data.add("products", Catalogue.toApp(page(Catalogue.moduleProducts(module), call), call));
            return ShopServer.ok(data);
        });

        // GET product search (89, 27): every word of the query found in the name, model, tags or
        // description, case-insensitively; no match is status false with the message to show.
        server.route("GET", "products/search", ShopServer.Scope.PUBLIC, call -> {
            String search = call.query.get("search");
            String[] words = null == search ? new String[0] : search.trim().toLowerCase(Locale.ROOT).split("\\s+");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : Catalogue.products()) {
                String text = searchText(p);
                boolean all = words.length > 0 && !words[0].isEmpty();
                for (String word : words) {
                    all &= text.contains(word);
                }
                if (all) {
                    list.add(p);
                }
            }
            List<JsonObject> page = page(list, call);
            if (page.isEmpty()) {
                return ShopServer.fail(null == search || search.trim().isEmpty()
                        ? "Please enter a product to search" : "No products found for \"" + search.trim() + "\"");
            }
            return ShopServer.ok(Catalogue.toApp(page, call));
        });

        // POST offers (20): one offer per product on special.
        server.route("POST", "offers", ShopServer.Scope.PUBLIC, call -> {
            JsonArray data = new JsonArray();
            for (JsonObject p : Catalogue.products()) {
                if (Catalogue.special(p) > 0) {
                    JsonObject offer = new JsonObject();
                    offer.addProperty("product_id", Catalogue.str(p, "product_id"));
                    offer.addProperty("name", Catalogue.str(p, "name"));
                    offer.addProperty("image", Catalogue.image(p));
                    offer.addProperty("special", Catalogue.money(Catalogue.special(p)));
                    data.add(offer);
                }
            }
            return ShopServer.ok(data);
        });
    }

    /** The page asked for by page (1 = first; 0 also means first) and limit (none: everything). */
    static List<JsonObject> page(List<JsonObject> list, ShopServer.Call call) {
        int limit = call.queryInt("limit", list.size());
        if (limit <= 0) {
            return list;
        }
        int from = (Math.max(1, call.queryInt("page", 1)) - 1) * limit;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + limit));
    }

    private static String searchText(JsonObject p) {
        StringBuilder text = new StringBuilder();
        text.append(Catalogue.str(p, "name")).append(' ').append(Catalogue.str(p, "model")).append(' ');
        if (Catalogue.has(p, "description")) {
            text.append(Catalogue.str(p, "description")).append(' ');
        }
        if (Catalogue.has(p, "tags")) {
            for (JsonElement tag : p.getAsJsonArray("tags")) {
                text.append(tag.getAsString()).append(' ');
            }
        }
        return text.toString().toLowerCase(Locale.ROOT);
    }
}
