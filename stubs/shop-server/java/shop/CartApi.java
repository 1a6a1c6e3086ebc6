// Part of the shop server stand-in (see ShopServer): the cart (a guest's per session, a customer's
// across sessions: lines with options), its coupon, reward points and chosen shipping, the totals
// worked out from them, and the shipping quotes for a pincode (seed data: data/shop/coupons.json,
// data/shop/shipping.json).
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CartApi {
    /** One cart line: a product with its options. */
    static class Line {
        int cart_id;
        String product_id;
        int quantity;
        JsonObject option;
    }

    /** A cart and what is applied to it. */
    static class CartState {
        final List<Line> lines = new ArrayList<>();
        String coupon;
        int reward;
        /** The pincode last quoted (34/74) and the shipping quote and slot chosen (35 or checkout 45). */
        String postcode;
        String shippingCode;
        String deliveryCode;
    }

    private static final Map<String, CartState> carts = new LinkedHashMap<>();
    private static int nextCartId = 1;
    private static JsonObject coupons;
    private static JsonObject shipping;

    static void register(ShopServer server) {
        Catalogue.cart = (call, productId) -> {
            if (null == call.session || !carts.containsKey(key(call.session.customerId, call.session.id))) {
                return null;
            }
            for (Line l : carts.get(key(call.session.customerId, call.session.id)).lines) {
                if (l.product_id.equals(productId)) {
                    return new String[]{String.valueOf(l.cart_id), String.valueOf(l.quantity)};
                }
            }
            return null;
        };

        // GET cart (22): lines and totals; an empty cart is a success with no lines.
        server.route("GET", "cart", ShopServer.Scope.SESSION, call -> ShopServer.ok(cartJson(call)));

        // POST add to cart (28) {product_id, quantity, option}: the same product with the same options
        // adds to its line. Missing required options are refused with a redirect to the options.
        server.route("POST", "cart", ShopServer.Scope.SESSION, call -> {
            String productId = call.str("product_id");
            JsonObject p = Catalogue.product(productId);
            Integer quantity = integer(call.str("quantity"));
            JsonObject option = call.body.has("option") && call.body.get("option").isJsonObject()
                    ? call.body.getAsJsonObject("option") : new JsonObject();
            if (null == p) {
                return withData(ShopServer.fail("Product not found"), addData(productId, quantity, null));
            }
            if (null == quantity || quantity < 1) {
                return withData(ShopServer.fail("Please enter a valid quantity"), addData(productId, quantity, null));
            }
            String missing = missingOption(p, option);
            if (null != missing) {
                return withData(ShopServer.fail(missing + " required!"), addData(productId, quantity, "options"));
            }
            CartState cart = cart(call);
            Line line = addLine(cart, productId, quantity, option);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total_product_count", count(cart));
            data.put("product", lineJson(call, line));
            return ShopServer.ok(data, "Success: You have added " + Catalogue.str(p, "name") + " to your shopping cart!");
        });

        // PUT edit a line (31 from product rows, 33 from the cart) {cart_id, quantity}: a quantity of
        // 0 or less removes the line. A cart_id that names no line is taken as a product id.
        server.route("PUT", "cart", ShopServer.Scope.SESSION, call -> {
            CartState cart = cart(call);
            Line line = find(cart, call.str("cart_id"));
            Integer quantity = integer(call.str("quantity"));
            if (null == line) {
                return ShopServer.fail("Warning: This product is not in your cart!");
            }
            if (null == quantity) {
                return ShopServer.fail("Please enter a valid quantity");
            }
            JsonObject product;
            if (quantity <= 0) {
                cart.lines.remove(line);
                product = lineJson(call, line);
                product.addProperty("quantity", "0");
            } else {
                line.quantity = quantity;
                product = lineJson(call, line);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total_product_count", count(cart));
            data.put("product", product);
            data.put("totals", totalsJson(totals(call, cart)));
            return ShopServer.ok(data, "Success: You have modified your shopping cart!");
        });

        // DELETE empty the cart (32): its lines, coupon, reward points and shipping choice.
        server.route("DELETE", "cart", ShopServer.Scope.SESSION, call -> {
            carts.remove(key(call.session.customerId, call.session.id));
            return ShopServer.ok(cartJson(call), "Success: Your shopping cart is empty!");
        });

        // DELETE remove one line (23): the cart as it is now.
        server.route("DELETE", "cart/(\\d+)", ShopServer.Scope.SESSION, call -> {
            CartState cart = cart(call);
            Line line = find(cart, call.path.group(1));
            if (null == line || !String.valueOf(line.cart_id).equals(call.path.group(1))) {
                return ShopServer.fail("Warning: This product is not in your cart!");
            }
            cart.lines.remove(line);
            return ShopServer.ok(cartJson(call), "Success: You have removed an item from your shopping cart!");
        });

        // GET coupons (72): the coupons not expired.
        server.route("GET", "coupons", ShopServer.Scope.PUBLIC, call -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : coupons().getAsJsonArray("coupons")) {
                if (!expired(e.getAsJsonObject())) {
                    data.add(couponJson(e.getAsJsonObject()));
                }
            }
            return ShopServer.ok(data);
        });

        // GET a coupon's description (73).
        server.route("GET", "coupons/([^/]+)", ShopServer.Scope.PUBLIC, call -> {
            JsonObject coupon = coupon(call.path.group(1));
            return null == coupon || expired(coupon) ? ShopServer.fail("Warning: Coupon is either invalid or expired!")
                    : ShopServer.ok(couponJson(coupon));
        });

        // POST apply a coupon (68) {coupon}: known, not expired, and the cart reaches its minimum.
        server.route("POST", "cart/coupon", ShopServer.Scope.SESSION, call -> {
            CartState cart = cart(call);
            JsonObject coupon = coupon(call.str("coupon"));
            if (null == coupon || expired(coupon)) {
                return ShopServer.fail("Warning: Coupon is either invalid, expired or reached its usage limit!");
            }
            if (cart.lines.isEmpty()) {
                return ShopServer.fail("Warning: Your shopping cart is empty!");
            }
            double minimum = coupon.get("total").getAsDouble();
            if (subTotal(cart) < minimum) {
                return ShopServer.fail("Warning: The cart total must be at least " + Catalogue.money(minimum) + " to use this coupon!");
            }
            cart.coupon = Catalogue.str(coupon, "code");
            return ShopServer.ok(null, "Success: Your coupon discount has been applied!");
        });

        // DELETE remove the coupon (69).
        server.route("DELETE", "cart/coupon", ShopServer.Scope.SESSION, call -> {
            CartState cart = cart(call);
            if (null == cart.coupon) {
                return ShopServer.fail("Warning: No coupon is applied!");
            }
            cart.coupon = null;
            return ShopServer.ok(null, "Success: Your coupon discount has been removed!");
        });

        // GET reward points (96): the customer's balance and the most this cart can take.
        server.route("GET", "cart/reward", ShopServer.Scope.SESSION, call -> {
            Customer customer = call.customer();
            if (null == customer) {
                return ShopServer.fail("Please log in to use your reward points");
            }
            CartState cart = cart(call);
            int max = maxReward(customer, cart);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("product_reward_points", String.valueOf(max));
            data.put("points", String.valueOf(customer.reward_points));
            data.put("reward", String.valueOf(cart.reward));
            data.put("entry_reward", "Points to use (max " + max + ")");
            data.put("heading_title", "Use reward points (" + customer.reward_points + " available)");
            data.put("text_loading", "Loading...");
            return ShopServer.ok(data);
        });

        // POST use reward points (97) {reward}: a whole number, no more than the balance or the maximum.
        server.route("POST", "cart/reward", ShopServer.Scope.SESSION, call -> {
            Customer customer = call.customer();
            if (null == customer) {
                return ShopServer.fail("Please log in to use your reward points");
            }
            CartState cart = cart(call);
            Integer points = integer(call.str("reward"));
            if (null == points || points <= 0) {
                return ShopServer.fail("Warning: Please enter the amount of reward points to use!");
            }
            if (points > customer.reward_points) {
                return ShopServer.fail("Warning: You don't have " + points + " reward points!");
            }
            int max = maxReward(customer, cart);
            if (points > max) {
                return ShopServer.fail("Warning: The maximum number of points that can be applied is " + max + "!");
            }
            cart.reward = points;
            return ShopServer.ok(null, "Success: Your reward points discount has been applied!");
        });

        // DELETE stop using reward points (98).
        server.route("DELETE", "cart/reward", ShopServer.Scope.SESSION, call -> {
            if (null == call.customer()) {
                return ShopServer.fail("Please log in to use your reward points");
            }
            CartState cart = cart(call);
            if (0 == cart.reward) {
                return ShopServer.fail("Warning: No reward points are applied!");
            }
            cart.reward = 0;
            return ShopServer.ok(null, "Success: Your reward points discount has been removed!");
        });

        // POST shipping quotes for a pincode (34 from the cart, 74 from the map) {country_id, zone_id, postcode}.
        server.route("POST", "shipping/quotes", ShopServer.Scope.SESSION, call -> {
            String postcode = call.str("postcode");
            if (!serviceable(postcode)) {
                return ShopServer.fail("Warning: No Shipping options are available for " + postcode + ". We do not deliver there yet!");
            }
            cart(call).postcode = postcode;
            return ShopServer.ok(quotes(cart(call)), "Delivery is available at " + postcode);
        });

        // PUT choose the estimate (35) {code, delivery_code}: a quote for the pincode last checked.
        server.route("PUT", "shipping/estimate", ShopServer.Scope.SESSION, call -> {
            CartState cart = cart(call);
            if (null == cart.postcode) {
                return ShopServer.fail("Warning: Please check delivery for your pincode first!");
            }
            String error = chooseShipping(cart, call.str("code"), call.str("delivery_code"));
            return null != error ? ShopServer.fail(error) : ShopServer.ok(null, "Success: Your shipping estimate has been applied!");
        });
    }

    // ---- state ----

    static CartState cart(ShopServer.Call call) {
        return carts.computeIfAbsent(key(call.session.customerId, call.session.id), k -> new CartState());
    }

    /** A logged-in customer's cart is kept with the customer, across sessions; a guest's with the session. */
    static String key(Integer customerId, String sessionId) {
        return null == customerId ? sessionId : "customer " + customerId;
    }

    /**
     * At login, the lines of the session's guest cart join the customer's cart, and what the guest
     * applied follows them unless the customer's cart has its own.
     */
    static void logIn(ShopServer.Call call) {
        CartState guest = carts.remove(call.session.id);
        if (null == guest) {
            return;
        }
        CartState cart = cart(call);
        for (Line l : guest.lines) {
            addLine(cart, l.product_id, l.quantity, l.option);
        }
        cart.coupon = null == cart.coupon ? guest.coupon : cart.coupon;
        cart.reward = 0 == cart.reward ? guest.reward : cart.reward;
        if (null == cart.shippingCode && null != guest.shippingCode) {
            cart.postcode = guest.postcode;
            cart.shippingCode = guest.shippingCode;
            cart.deliveryCode = guest.deliveryCode;
        }
    }

    /** Forgets a cart and all applied to it (after an order is placed). */
    static void clear(String key) {
        carts.remove(key);
    }

    /** Adds to the session cart (reorder from an order); the error text, or null when added. */
    static String add(ShopServer.Call call, String productId, int quantity, JsonObject option) {
        JsonObject p = Catalogue.product(productId);
        JsonObject chosen = null == option ? new JsonObject() : option;
        if (null == p) {
            return "Product not found";
        }
        String missing = missingOption(p, chosen);
        if (quantity < 1 || null != missing) {
            return quantity < 1 ? "Please enter a valid quantity" : missing + " required!";
        }
        addLine(cart(call), productId, quantity, chosen);
        return null;
    }

    /** The same product with the same options adds to its line; otherwise a new line. */
    private static Line addLine(CartState cart, String productId, int quantity, JsonObject option) {
        Line line = null;
        for (Line l : cart.lines) {
            if (l.product_id.equals(productId) && l.option.equals(option)) {
                line = l;
            }
        }
        if (null == line) {
            line = new Line();
            line.cart_id = nextCartId++;
            line.product_id = productId;
            line.option = option;
            cart.lines.add(line);
        }
        line.quantity += quantity;
        return line;
    }

    /** The line with this cart id, else the first line of this product id, else null. */
    private static Line find(CartState cart, String id) {
        for (Line l : cart.lines) {
            if (String.valueOf(l.cart_id).equals(id)) {
                return l;
            }
        }
        for (Line l : cart.lines) {
            if (l.product_id.equals(id)) {
                return l;
            }
        }
        return null;
    }

    static String count(CartState cart) {
        int count = 0;
        for (Line l : cart.lines) {
            count += l.quantity;
        }
        return String.valueOf(count);
    }

    // ---- prices and totals ----

    /** What one unit of the line costs: the quantity tier or special price, plus chosen option prices. */
    static double unitPrice(Line line) {
        JsonObject p = Catalogue.product(line.product_id);
        double unit = Catalogue.unitPrice(p);
        if (p.has("discounts")) {
            for (JsonElement e : p.getAsJsonArray("discounts")) {
                JsonObject tier = e.getAsJsonObject();
                if (line.quantity >= tier.get("quantity").getAsInt()) {
                    unit = Math.min(unit, tier.get("price").getAsDouble());
                }
            }
        }
        for (JsonElement e : Catalogue.options(p)) {
            JsonObject o = e.getAsJsonObject();
            JsonElement chosen = line.option.get(Catalogue.str(o, "product_option_id"));
            if (null == chosen || !o.has("product_option_value")) {
                continue;
            }
            for (JsonElement v : o.getAsJsonArray("product_option_value")) {
                JsonObject value = v.getAsJsonObject();
                // Select lists send the product_option_value_id, radios and check boxes the option_value_id.
                boolean picked = false;
                for (String key : new String[]{"product_option_value_id", "option_value_id"}) {
                    JsonElement id = new JsonPrimitive(String.valueOf(Catalogue.str(value, key)));
                    picked |= chosen.isJsonArray() ? chosen.getAsJsonArray().contains(id) : chosen.equals(id);
                }
                if (picked && value.has("price")) {
                    unit += value.get("price").getAsDouble();
                }
            }
        }
        return unit;
    }

    static double subTotal(CartState cart) {
        double sum = 0;
        for (Line l : cart.lines) {
            sum += unitPrice(l) * l.quantity;
        }
        return sum;
    }

    /** The coupon's discount on the cart now, 0 when it no longer applies. */
    static double couponDiscount(CartState cart) {
        JsonObject coupon = coupon(cart.coupon);
        double subTotal = subTotal(cart);
        if (null == coupon || expired(coupon) || subTotal < coupon.get("total").getAsDouble()) {
            return 0;
        }
        double discount = coupon.get("discount").getAsDouble();
        return "P".equals(Catalogue.str(coupon, "type")) ? round(subTotal * discount / 100) : Math.min(discount, subTotal);
    }

    /** Points usable on this cart: the balance, up to what is left after the coupon (1 point = 1 rupee). */
    static int maxReward(Customer customer, CartState cart) {
        return (int) Math.max(0, Math.min(customer.reward_points, Math.floor(subTotal(cart) - couponDiscount(cart))));
    }

    /**
     * Sub-Total, Coupon, Reward Points, the chosen shipping and Total, the last always the grand total.
     */
    static List<Order.Total> totals(ShopServer.Call call, CartState cart) {
        List<Order.Total> totals = new ArrayList<>();
        double subTotal = subTotal(cart);
        double total = subTotal;
        totals.add(new Order.Total("sub_total", "Sub-Total", subTotal));
        double coupon = couponDiscount(cart);
        if (coupon > 0) {
            totals.add(new Order.Total("coupon", "Coupon (" + cart.coupon + ")", -coupon));
            total -= coupon;
        }
        Customer customer = call.customer();
        int reward = null == customer ? 0 : Math.min(cart.reward, maxReward(customer, cart));
        if (reward > 0) {
            totals.add(new Order.Total("reward", "Reward Points (" + reward + ")", -reward));
            total -= reward;
        }
        JsonObject quote = quote(cart.shippingCode);
        if (null != quote && !cart.lines.isEmpty()) {
            double cost = shippingCost(quote, subTotal);
            totals.add(new Order.Total("shipping", Catalogue.str(quote, "title"), cost));
            total += cost;
        }
        totals.add(new Order.Total("total", "Total", round(total)));
        return totals;
    }

    static JsonArray totalsJson(List<Order.Total> totals) {
        JsonArray list = new JsonArray();
        for (Order.Total t : totals) {
            JsonObject o = new JsonObject();
            o.addProperty("code", t.code);
            o.addProperty("title", t.title);
            o.addProperty("text", t.value < 0 ? "-" + Catalogue.money(-t.value) : Catalogue.money(t.value));
            o.addProperty("value", t.value);
            list.add(o);
        }
        return list;
    }

    /** A line as the app's Product: stock "false" when the shop has fewer than the line's quantity. */
    static JsonObject lineJson(ShopServer.Call call, Line line) {
        JsonObject p = Catalogue.product(line.product_id);
        JsonObject out = Catalogue.toApp(p, call);
        double unit = unitPrice(line);
        out.addProperty("cart_id", String.valueOf(line.cart_id));
        out.addProperty("quantity", String.valueOf(line.quantity));
        out.addProperty("price", Catalogue.money(unit));
        out.addProperty("total", Catalogue.money(unit * line.quantity));
        out.addProperty("stock", String.valueOf(Catalogue.stock(p) >= line.quantity));
        out.add("option", line.option);
        return out;
    }

    static Map<String, Object> cartJson(ShopServer.Call call) {
        CartState cart = cart(call);
        JsonArray products = new JsonArray();
        double weight = 0;
        for (Line l : cart.lines) {
            products.add(lineJson(call, l));
            weight += number(Catalogue.str(Catalogue.product(l.product_id), "weight")) * l.quantity;
        }
        List<Order.Total> totals = cart.lines.isEmpty() ? new ArrayList<>() : totals(call, cart);
        double total = totals.isEmpty() ? 0 : totals.get(totals.size() - 1).value;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("products", products);
        data.put("totals", totalsJson(totals));
        data.put("total_product_count", count(cart));
        data.put("vouchers", new JsonArray());
        data.put("voucher_status", "false");
        data.put("reward_status", String.valueOf(null != call.customer()));
        data.put("total", Catalogue.money(total));
        data.put("total_raw", String.valueOf(total));
        data.put("weight", String.format(Locale.ROOT, "%.2f", weight));
        data.put("attention", "");
        data.put("error_warning", "");
        return data;
    }

    // ---- options ----

    /** The name of the first required option the request leaves out, or null. */
    private static String missingOption(JsonObject p, JsonObject option) {
        for (JsonElement e : Catalogue.options(p)) {
            JsonObject o = e.getAsJsonObject();
            if (!"1".equals(Catalogue.str(o, "required")) && !"true".equals(Catalogue.str(o, "required"))) {
                continue;
            }
            JsonElement v = option.get(Catalogue.str(o, "product_option_id"));
            boolean empty = null == v || v.isJsonNull() || (v.isJsonArray() ? 0 == v.getAsJsonArray().size()
                    : v.getAsString().trim().isEmpty());
            if (empty) {
                return Catalogue.str(o, "name");
            }
        }
        return null;
    }

    private static Map<String, Object> addData(String productId, Integer quantity, String redirect) {
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("product_id", productId);
        product.put("quantity", String.valueOf(null == quantity ? 1 : quantity));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("redirect", redirect);
        data.put("product", product);
        return data;
    }

    private static Map<String, Object> withData(Map<String, Object> reply, Object data) {
        reply.put("data", data);
        return reply;
    }

    // ---- coupons ----

    private static synchronized JsonObject coupons() {
        if (null == coupons) {
            coupons = ShopServer.seed("coupons.json").getAsJsonObject();
        }
        return coupons;
    }

    static JsonObject coupon(String code) {
        for (JsonElement e : coupons().getAsJsonArray("coupons")) {
            if (Catalogue.str(e.getAsJsonObject(), "code").equalsIgnoreCase(null == code ? "" : code.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean expired(JsonObject coupon) {
        return LocalDate.parse(Catalogue.str(coupon, "date_end")).isBefore(LocalDate.now());
    }

    private static JsonObject couponJson(JsonObject coupon) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"code", "name", "image", "description"}) {
            out.add(key, coupon.get(key));
        }
        return out;
    }

    // ---- shipping ----

    private static synchronized JsonObject shipping() {
        if (null == shipping) {
            shipping = ShopServer.seed("shipping.json").getAsJsonObject();
        }
        return shipping;
    }

    static JsonArray paymentMethods() {
        return shipping().getAsJsonArray("payment_methods");
    }

    /** Six digits, no leading zero, in one of the areas served. */
    static boolean serviceable(String postcode) {
        if (null == postcode || !postcode.matches("^[1-9][0-9]{5}$")) {
            return false;
        }
        for (JsonElement e : shipping().getAsJsonArray("postcodes")) {
            if (postcode.startsWith(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    static JsonObject quote(String code) {
        for (JsonElement m : shipping().getAsJsonArray("methods")) {
            for (JsonElement q : m.getAsJsonObject().getAsJsonArray("quote")) {
                if (Catalogue.str(q.getAsJsonObject(), "code").equals(code)) {
                    return q.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static double shippingCost(JsonObject quote, double subTotal) {
        return quote.has("free_from") && subTotal >= quote.get("free_from").getAsDouble() ? 0 : quote.get("cost").getAsDouble();
    }

    /** The shipping methods with their quotes, delivery dates and slots, priced for this cart. */
    static JsonArray quotes(CartState cart) {
        double subTotal = subTotal(cart);
        JsonArray methods = new JsonArray();
        for (JsonElement m : shipping().getAsJsonArray("methods")) {
            JsonObject method = new JsonObject();
            method.addProperty("title", Catalogue.str(m.getAsJsonObject(), "title"));
            JsonArray quotes = new JsonArray();
            for (JsonElement q : m.getAsJsonObject().getAsJsonArray("quote")) {
                JsonObject quote = q.getAsJsonObject();
                double cost = shippingCost(quote, subTotal);
                JsonObject out = new JsonObject();
                out.addProperty("code", Catalogue.str(quote, "code"));
                out.addProperty("title", Catalogue.str(quote, "title"));
                out.addProperty("text", 0 == cost ? "Free" : Catalogue.money(cost));
                if (quote.getAsJsonArray("slots").size() > 0) {
                    out.add("delivery_slots", deliveryDates(quote));
                }
                if (quote.has("free_from")) {
                    double free = quote.get("free_from").getAsDouble();
                    JsonObject pricing = new JsonObject();
                    pricing.addProperty("slot", Catalogue.str(quote, "title") + " charges");
                    JsonArray bands = new JsonArray();
                    bands.add(band(Catalogue.money(0), Catalogue.money(free - 0.01), Catalogue.money(quote.get("cost").getAsDouble())));
                    bands.add(band(Catalogue.money(free), "and above", "Free"));
                    pricing.add("pricing", bands);
                    out.add("slotPricing", pricing);
                }
                quotes.add(out);
            }
            method.add("quote", quotes);
            methods.add(method);
        }
        return methods;
    }

    private static JsonObject band(String from, String to, String cost) {
        JsonObject band = new JsonObject();
        band.addProperty("from", from);
        band.addProperty("to", to);
        band.addProperty("cost", cost);
        return band;
    }

    /** {"yyyy-MM-dd": {date, title, slots: [{code, title}]}} for the quote's next days, from tomorrow. */
    private static JsonObject deliveryDates(JsonObject quote) {
        JsonObject dates = new JsonObject();
        for (int day = 1; day <= quote.get("days").getAsInt(); day++) {
            LocalDate date = LocalDate.now().plusDays(day);
            JsonObject d = new JsonObject();
            d.addProperty("date", date.toString());
            d.addProperty("title", date.format(DateTimeFormatter.ofPattern("EEE, dd MMM", Locale.ENGLISH)));
            JsonArray slots = new JsonArray();
            for (JsonElement s : quote.getAsJsonArray("slots")) {
                JsonObject slot = new JsonObject();
                slot.addProperty("code", date + "_" + Catalogue.str(s.getAsJsonObject(), "code"));
                slot.addProperty("title", Catalogue.str(s.getAsJsonObject(), "title"));
                slots.add(slot);
            }
            d.add("slots", slots);
            dates.add(date.toString(), d);
        }
        return dates;
    }

    /** The label of a delivery slot code ("Fri, 18 Dec 07:00 AM - 10:00 AM"), or "" for none. */
    static String slotTitle(JsonObject quote, String deliveryCode) {
        if (null == quote || null == deliveryCode) {
            return "";
        }
        for (Map.Entry<String, JsonElement> e : deliveryDates(quote).entrySet()) {
            for (JsonElement s : e.getValue().getAsJsonObject().getAsJsonArray("slots")) {
                if (Catalogue.str(s.getAsJsonObject(), "code").equals(deliveryCode)) {
                    return Catalogue.str(e.getValue().getAsJsonObject(), "title") + " " + Catalogue.str(s.getAsJsonObject(), "title");
                }
            }
        }
        return "";
    }

    /**
     * Saves the shipping quote and slot in the cart; the error text when the quote is unknown or a
     * quote with slots gets none of its own. A quote without slots ignores the delivery code.
     */
    static String chooseShipping(CartState cart, String code, String deliveryCode) {
        JsonObject quote = quote(code);
        if (null == quote) {
            return "Warning: Shipping method required!";
        }
        boolean hasSlots = quote.getAsJsonArray("slots").size() > 0;
        if (hasSlots && slotTitle(quote, deliveryCode).isEmpty()) {
            return "Warning: Please choose a delivery slot!";
        }
        cart.shippingCode = code;
        cart.deliveryCode = hasSlots ? deliveryCode : null;
        return null;
    }

    // ---- small helpers ----

    private static Integer integer(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
