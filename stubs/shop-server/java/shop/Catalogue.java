// Part of the shop server stand-in (see ShopServer): the seed catalogue (data/shop/catalogue.json)
// held in memory, its lookups, and the product object the app's Product POJO parses.
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Catalogue {
    public static final String IMAGE_BASE = "http://127.0.0.1:8089/image/";
    public static final String PRODUCT_PAGE = "http://127.0.0.1:8089/product/";

    /** The caller's cart line of a product: {cart_id, quantity}, or null when it is not in the cart. */
    public interface CartLookup {
        String[] line(ShopServer.Call call, String productId);
    }

    /** Whether the product is in the caller's wishlist. */
    public interface WishlistLookup {
        boolean contains(ShopServer.Call call, String productId);
    }

    // Per-caller state of a product, filled by the areas that own it (cart: CartApi, wishlist: WishlistApi).
    public static CartLookup cart = (call, productId) -> null;
    public static WishlistLookup wishlist = (call, productId) -> false;

    private static JsonObject seed;
    private static final Map<String, JsonObject> products = new LinkedHashMap<>();
    private static final Map<String, JsonObject> categories = new LinkedHashMap<>();
    private static final Map<String, String> parents = new LinkedHashMap<>();

    private static synchronized JsonObject seed() {
        if (null == seed) {
            seed = ShopServer.seed("catalogue.json").getAsJsonObject();
            for (JsonElement e : seed.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                products.put(p.get("product_id").getAsString(), p);
            }
            index(seed.getAsJsonArray("categories"), null);
        }
        return seed;
    }

    private static void index(JsonArray tree, String parentId) {
        for (JsonElement e : tree) {
            JsonObject c = e.getAsJsonObject();
            String id = c.get("category_id").getAsString();
            categories.put(id, c);
            parents.put(id, parentId);
            index(c.getAsJsonArray("categories"), id);
        }
    }

    // ---- lookups ----

    /** Every product, in seed order (live objects: stock, sold and reviews may be changed). */
    public static List<JsonObject> products() {
        seed();
        return new ArrayList<>(products.values());
    }

    /** The product with this id, or null. */
    public static JsonObject product(String productId) {
        seed();
        return null == productId ? null : products.get(productId);
    }

    /** The products of a category and of its sub-categories; "all" (or the All Products entry) gives all. */
    public static List<JsonObject> productsOf(String categoryId) {
        seed();
        JsonObject c = categories.get(categoryId);
        if ("all".equals(categoryId) || (null != c && str(c, "name").contains("All Products"))) {
            return products();
        }
        List<String> ids = descendants(categoryId);
        ids.add(categoryId);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : products.values()) {
            for (JsonElement pc : array(p, "categories")) {
                if (ids.contains(pc.getAsString())) {
                    list.add(p);
                    break;
                }
            }
        }
        return list;
    }

    /** The seed category with this id (with its nested "categories"), or null. */
    public static JsonObject category(String categoryId) {
        seed();
        return categories.get(categoryId);
    }

    /** The parent category id, or null for a top-level category. */
    public static String parent(String categoryId) {
        seed();
        return parents.get(categoryId);
    }

    /** Ids of the direct sub-categories. */
    public static List<String> children(String categoryId) {
        List<String> ids = new ArrayList<>();
        JsonObject c = category(categoryId);
        if (null != c) {
            for (JsonElement e : c.getAsJsonArray("categories")) {
                ids.add(e.getAsJsonObject().get("category_id").getAsString());
            }
        }
        return ids;
    }

    /** Ids of all sub-categories, at every depth. */
    public static List<String> descendants(String categoryId) {
        List<String> ids = new ArrayList<>();
        for (String child : children(categoryId)) {
            ids.add(child);
            ids.addAll(descendants(child));
        }
        return ids;
    }

    /** The category tree as the app's category.Category parses it (3 levels, "products" = count). */
    public static JsonArray categories() {
        return categoryTree(seed().getAsJsonArray("categories"));
    }

    /** The top-level categories marked for the home page. */
    public static JsonArray homeCategories() {
        JsonArray list = new JsonArray();
        for (JsonElement e : categories()) {
            if (bool(category(str(e.getAsJsonObject(), "category_id")), "home")) {
                list.add(e);
            }
        }
        return list;
    }

    private static JsonArray categoryTree(JsonArray tree) {
        JsonArray list = new JsonArray();
        for (JsonElement e : tree) {
            JsonObject c = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            String id = str(c, "category_id");
            out.addProperty("category_id", id);
            out.addProperty("name", str(c, "name"));
            out.add("image", c.get("image"));
            out.add("thumb", c.get("image"));
            out.addProperty("products", String.valueOf(productsOf(id).size()));
            out.add("categories", categoryTree(c.getAsJsonArray("categories")));
            list.add(out);
        }
        return list;
    }

    public static JsonArray banners() {
        return seed().getAsJsonArray("banners");
    }

    /** The home modules (new launches, deals, combo): module_id, name, image and product ids. */
    public static JsonArray modules() {
        return seed().getAsJsonArray("modules");
    }

    public static JsonObject module(String moduleId) {
        for (JsonElement e : modules()) {
            if (str(e.getAsJsonObject(), "module_id").equals(moduleId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The products of a module, in the module's order (unknown ids skipped). */
    public static List<JsonObject> moduleProducts(JsonObject module) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(module, "products")) {
            JsonObject p = product(e.getAsString());
            if (null != p) {
                list.add(p);
            }
        }
        return list;
    }

    // ---- prices, stock and sales ----

    public static double price(JsonObject p) {
        return p.get("price").getAsDouble();
    }

    /** The special price, or 0 when the product has none. */
    public static double special(JsonObject p) {
        return has(p, "special") ? p.get("special").getAsDouble() : 0;
    }

    /** What one unit costs now: the special price if there is one, else the price. */
    public static double unitPrice(JsonObject p) {
        return special(p) > 0 ? special(p) : price(p);
    }

    public static int stock(JsonObject p) {
        return p.get("stock").getAsInt();
    }

    public static int sold(JsonObject p) {
        return has(p, "sold") ? p.get("sold").getAsInt() : 0;
    }

    /** Records a sale: the sold count grows (best sellers rank by it) and the stock shrinks. */
    public static synchronized void recordSale(String productId, int quantity) {
        JsonObject p = product(productId);
        if (null != p) {
            p.addProperty("sold", sold(p) + quantity);
            p.addProperty("stock", Math.max(0, stock(p) - quantity));
        }
    }

    /** Products ranked by units sold, most first (ties by id). */
    public static List<JsonObject> bestSellers() {
        List<JsonObject> list = products();
        list.sort(Comparator.comparingInt(Catalogue::sold).reversed()
                .thenComparing(p -> Integer.parseInt(str(p, "product_id"))));
        return list;
    }

    /** Sorts by the app's sort ids (p.sort_order, pd.name, pdd.price, ps.price, p.rating, rating) and ASC/DESC. */
    public static void sort(List<JsonObject> list, String sortId, String order) {
        Comparator<JsonObject> by;
        String key = null == sortId ? "" : sortId;
        if (key.endsWith("name")) {
            by = Comparator.comparing(p -> str(p, "name").toLowerCase(Locale.ROOT));
        } else if (key.endsWith("price")) {
            by = Comparator.comparingDouble(Catalogue::unitPrice);
        } else if (key.endsWith("rating")) {
            by = Comparator.comparingDouble(Catalogue::averageRating);
        } else {
            by = Comparator.comparingInt(p -> Integer.parseInt(str(p, "product_id")));
        }
        if ("DESC".equalsIgnoreCase(order)) {
            by = by.reversed();
        }
        list.sort(by);
    }

    /** Money as the app shows it, e.g. "₹120.00". */
    public static String money(double amount) {
        return seed().get("currency").getAsString() + String.format(Locale.ROOT, "%.2f", amount);
    }

    // ---- reviews ----

    /** The approved reviews of a product (a review added with "approved": false waits). */
    public static List<JsonObject> reviews(JsonObject p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(p, "reviews")) {
            JsonObject r = e.getAsJsonObject();
            if (!has(r, "approved") || r.get("approved").getAsBoolean()) {
                list.add(r);
            }
        }
        return list;
    }

    public static double averageRating(JsonObject p) {
        List<JsonObject> list = reviews(p);
        double sum = 0;
        for (JsonObject r : list) {
            sum += r.get("rating").getAsDouble();
        }
        return list.isEmpty() ? 0 : sum / list.size();
    }

    // ---- the app's Product ----

    /** The image URL of a product: its seed "image", else image/catalog/product-<id>.png. */
    public static String image(JsonObject p) {
        return has(p, "image") ? str(p, "image") : IMAGE_BASE + "catalog/product-" + str(p, "product_id") + ".png";
    }

    /**
     * A seed product as the app's product_details.Product parses it, with the caller's cart line
     * (quantity, cart_id) and wishlist flag filled from the hooks.
     */
    public static JsonObject toApp(JsonObject p, ShopServer.Call call) {
        String id = str(p, "product_id");
        JsonObject out = new JsonObject();
        out.addProperty("product_id", id);
        out.addProperty("name", str(p, "name"));
        out.addProperty("model", str(p, "model"));
        out.addProperty("href", PRODUCT_PAGE + id);
        out.addProperty("description", has(p, "description") ? str(p, "description") : null);

        String image = image(p);
        out.addProperty("thumb", image);
        out.addProperty("image", image);
        out.addProperty("popup", image);
        JsonArray images = new JsonArray();
        for (String url : new String[]{image, image.replace(".png", "-2.png")}) {
            JsonObject m = new JsonObject();
            m.addProperty("thumb", url);
            m.addProperty("popup", url);
            m.addProperty("image", url);
            images.add(m);
        }
        out.add("images", images);

        double price = price(p);
        double special = special(p);
        out.addProperty("price", money(price));
        out.addProperty("special", special > 0 ? money(special) : "false");
        out.addProperty("save", special > 0 ? money(price - special) : "false");
        out.addProperty("offer", special > 0 ? offer(price, special) : "");
        out.addProperty("tax", money(unitPrice(p)));
        out.addProperty("weight", str(p, "weight"));
        out.addProperty("unit", str(p, "unit"));
        out.addProperty("stock", stock(p) > 0 ? "In Stock" : "Out Of Stock");
        out.addProperty("reward", has(p, "reward") ? str(p, "reward") : "0");

        String[] line = null == call ? null : cart.line(call, id);
        out.addProperty("cart_id", null == line ? "0" : line[0]);
        out.addProperty("quantity", null == line ? "0" : line[1]);
        out.addProperty("wishlist", String.valueOf(null != call && wishlist.contains(call, id)));

        out.addProperty("review_status", "true");
        out.addProperty("rating", String.valueOf(Math.round(averageRating(p))));
        out.addProperty("reviews", String.valueOf(reviews(p).size()));
        out.addProperty("dff_cleaned", has(p, "dff_cleaned") ? str(p, "dff_cleaned") : "0");

        JsonArray discounts = new JsonArray();
        double weight = parse(str(p, "weight"));
        for (JsonElement e : array(p, "discounts")) {
            JsonObject tier = e.getAsJsonObject();
            int quantity = tier.get("quantity").getAsInt();
            double tierPrice = tier.get("price").getAsDouble();
            JsonObject d = new JsonObject();
            d.addProperty("quantity", String.valueOf(quantity));
            d.addProperty("price", money(quantity * price));
            d.addProperty("special", money(quantity * tierPrice));
            d.addProperty("save", money(quantity * (price - tierPrice)));
            d.addProperty("offer", offer(price, tierPrice));
            d.addProperty("tax", money(quantity * tierPrice));
            d.addProperty("weight", plain(quantity * weight));
            d.addProperty("unit", str(p, "unit"));
            discounts.add(d);
        }
        out.add("discounts", discounts);

        out.add("attribute_groups", has(p, "attribute_groups") ? p.get("attribute_groups") : new JsonArray());
        JsonArray tags = new JsonArray();
        for (JsonElement e : array(p, "tags")) {
            JsonObject t = new JsonObject();
            t.addProperty("tag", e.getAsString());
            t.addProperty("href", "http://127.0.0.1:8089/search?tag=" + e.getAsString());
            tags.add(t);
        }
        out.add("tags", tags);

        JsonArray options = new JsonArray();
        for (JsonElement e : array(p, "options")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (!o.has("value")) {
                // Nothing preselected: the options sheet reads value.get(0).
                JsonArray none = new JsonArray();
                none.add("");
                o.add("value", none);
            }
            options.add(o);
        }
        out.add("options", options);
        return out;
    }

    /** toApp over a list. */
    public static JsonArray toApp(List<JsonObject> list, ShopServer.Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject p : list) {
            out.add(toApp(p, call));
        }
        return out;
    }

    /** The options of a product (seed form: product_option_id, name, type, required, product_option_value[]). */
    public static JsonArray options(JsonObject p) {
        return array(p, "options");
    }

    // ---- small helpers ----

    private static String offer(double price, double now) {
        return Math.round(100 * (price - now) / price) + "% OFF";
    }

    private static String plain(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.ROOT, "%.1f", value);
    }

    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static boolean has(JsonObject o, String key) {
        return null != o && o.has(key) && !o.get(key).isJsonNull();
    }

    static String str(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsString() : null;
    }

    private static boolean bool(JsonObject o, String key) {
        return has(o, key) && o.get(key).getAsBoolean();
    }

    private static JsonArray array(JsonObject o, String key) {
        return has(o, key) ? o.getAsJsonArray(key) : new JsonArray();
    }
}
