// Part of the shop server stand-in (see ShopServer): a product's page (details, related products)
// and its reviews, read and written; a written review counts in the product's rating at once.
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class ProductApi {
    private static int nextReviewId = 1000;

    static void register(ShopServer server) {
        // GET product details (17): the product with the caller's cart line and wishlist flag.
        server.route("GET", "products/(\\d+)", ShopServer.Scope.PUBLIC, call -> {
            JsonObject p = Catalogue.product(call.path.group(1));
            return null == p ? ShopServer.fail("Product not found") : ShopServer.ok(Catalogue.toApp(p, call));
        });

        // GET related products (26): status false when the product has none, so the card stays hidden.
        server.route("GET", "products/(\\d+)/related", ShopServer.Scope.PUBLIC, call -> {
            JsonObject p = Catalogue.product(call.path.group(1));
            if (null == p) {
                return ShopServer.fail("Product not found");
            }
            List<JsonObject> related = new ArrayList<>();
            if (Catalogue.has(p, "related")) {
                for (JsonElement e : p.getAsJsonArray("related")) {
                    JsonObject r = Catalogue.product(e.getAsString());
                    if (null != r) {
                        related.add(r);
                    }
                }
            }
            return related.isEmpty() ? ShopServer.fail("No related products") : ShopServer.ok(Catalogue.toApp(related, call));
        });

        // GET reviews (18): the approved reviews, newest first ([] when there are none).
        server.route("GET", "products/(\\d+)/reviews", ShopServer.Scope.PUBLIC, call -> {
            JsonObject p = Catalogue.product(call.path.group(1));
            if (null == p) {
                return ShopServer.fail("Product not found");
            }
            JsonArray data = new JsonArray();
            List<JsonObject> reviews = Catalogue.reviews(p);
            for (int i = reviews.size() - 1; i >= 0; i--) {
                JsonObject r = reviews.get(i);
                JsonObject out = new JsonObject();
                out.addProperty("review_id", Catalogue.str(r, "review_id"));
                out.addProperty("author", Catalogue.str(r, "author"));
                out.addProperty("text", Catalogue.str(r, "text"));
                out.addProperty("rating", String.valueOf(Math.round(r.get("rating").getAsDouble())));
                out.addProperty("date_added", Catalogue.str(r, "date_added"));
                data.add(out);
            }
            return ShopServer.ok(data);
        });

        // POST write a review (56) {product_id, name, text, rating}: checked as the app checks it
        // (name given, text of 10 characters or more, rating 1 to 5), then stored approved.
        server.route("POST", "products/(\\d+)/reviews", ShopServer.Scope.PUBLIC, call -> {
            JsonObject p = Catalogue.product(call.path.group(1));
            if (null == p) {
                return ShopServer.fail("Product not found");
            }
            String name = null == call.str("name") ? "" : call.str("name").trim();
            String text = null == call.str("text") ? "" : call.str("text").trim();
            double rating;
            try {
                rating = Double.parseDouble(call.str("rating"));
            } catch (RuntimeException e) {
                rating = 0;
            }
            if (name.isEmpty()) {
                return ShopServer.fail("Please enter your name");
            }
            if (text.length() < 10) {
                return ShopServer.fail("Review text must be at least 10 characters");
            }
            if (rating < 1 || rating > 5) {
                return ShopServer.fail("Please choose a rating from 1 to 5");
            }
            JsonObject review = new JsonObject();
            review.addProperty("review_id", String.valueOf(nextReviewId++));
            review.addProperty("author", name);
            review.addProperty("text", text);
            review.addProperty("rating", Math.round(rating));
            review.addProperty("date_added", LocalDate.now().toString());
            Customer customer = call.customer();
            if (null != customer) {
                review.addProperty("customer_id", customer.customer_id);
            }
            if (!Catalogue.has(p, "reviews")) {
                p.add("reviews", new JsonArray());
            }
            p.getAsJsonArray("reviews").add(review);
            return ShopServer.ok(null, "Thank you for your review");
        });
    }
}
