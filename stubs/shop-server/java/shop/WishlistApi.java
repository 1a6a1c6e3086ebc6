// Part of the shop server stand-in (see ShopServer): the wishlist, a set of product ids kept per
// customer, or per session for a guest. A guest's add or remove is kept for the session but
// answered status false with a login hint, as the app expects (it then keeps the choice locally).
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class WishlistApi {
    private static final Map<Integer, Set<String>> byCustomer = new LinkedHashMap<>();
    private static final Map<String, Set<String>> bySession = new LinkedHashMap<>();

    static void register(ShopServer server) {
        Catalogue.wishlist = (call, productId) -> wishlist(call).contains(productId);

        // GET wishlist (9): the caller's products, latest added last.
        server.route("GET", "wishlist", ShopServer.Scope.SESSION, call -> {
            JsonArray data = new JsonArray();
            for (String id : wishlist(call)) {
                JsonObject p = Catalogue.product(id);
                if (null != p) {
                    data.add(row(p));
                }
            }
            return ShopServer.ok(data);
        });

        // POST add to wishlist (10) {product_id}: idempotent.
        server.route("POST", "wishlist", ShopServer.Scope.SESSION, call -> {
            String id = call.str("product_id");
            if (null == Catalogue.product(id)) {
                return withProduct(ShopServer.fail("Product not found"), id);
            }
            wishlist(call).add(id);
            return null == call.customer()
                    ? withProduct(ShopServer.fail("Saved on this device. Log in to keep your wishlist"), id)
                    : withProduct(ShopServer.ok(null, "Added to your wishlist"), id);
        });

        // DELETE remove from wishlist (11): removing a product that is not there is fine.
        server.route("DELETE", "wishlist/(\\d+)", ShopServer.Scope.SESSION, call -> {
            String id = call.path.group(1);
            wishlist(call).remove(id);
            return null == call.customer()
                    ? withProduct(ShopServer.fail("Removed on this device. Log in to keep your wishlist"), id)
                    : withProduct(ShopServer.ok(null, "Removed from your wishlist"), id);
        });
    }

    private static Set<String> wishlist(ShopServer.Call call) {
        Customer customer = call.customer();
        if (null != customer) {
            return byCustomer.computeIfAbsent(customer.customer_id, k -> new LinkedHashSet<>());
        }
        if (null == call.session) {
            return new LinkedHashSet<>();
        }
        return bySession.computeIfAbsent(call.session.id, k -> new LinkedHashSet<>());
    }

    // The app's wishlist.Wishlist row: special "false" when none, stock "true" when it can be bought.
    private static JsonObject row(JsonObject p) {
        JsonObject out = new JsonObject();
        out.addProperty("product_id", Catalogue.str(p, "product_id"));
        out.addProperty("name", Catalogue.str(p, "name"));
        out.addProperty("image", Catalogue.image(p));
        out.addProperty("price", Catalogue.money(Catalogue.price(p)));
        out.addProperty("special", Catalogue.special(p) > 0 ? Catalogue.money(Catalogue.special(p)) : "false");
        out.addProperty("weight", Catalogue.str(p, "weight"));
        out.addProperty("unit", Catalogue.str(p, "unit"));
        out.addProperty("stock", Catalogue.stock(p) > 0 ? "true" : "Out Of Stock");
        return out;
    }

    // Add and remove replies always carry data.product_id, which the app reads whatever the status.
    private static Map<String, Object> withProduct(Map<String, Object> reply, String productId) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("product_id", productId);
        reply.put("data", data);
        return reply;
    }
}
