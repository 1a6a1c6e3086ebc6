// Part of the shop server stand-in (see ShopServer): checkout. The delivery address (a customer's
// address or a guest's), the shipping quote and slot, the payment method with the wallet, and the
// order confirm that turns the session's cart into an order waiting on the payment page. The
// payment page stands in for a payment service: cash on delivery is placed at once and goes to
// the checkout-success address; an online payment goes there only once paid, which nothing here
// can do (a test marks the order paid), so it goes to checkout-failure.
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CheckoutApi {
    static final String BASE = "http://127.0.0.1:" + ShopServer.PORT + "/api/";

    /** A session's checkout choices. */
    static class CheckoutState {
        Address address;
        // A guest's own details (a customer's come from the account).
        String firstname, lastname, email, telephone;
        String shippingComment;
        String paymentCode, paymentComment;
        boolean wallet;
        Integer pendingOrderId;
    }

    private static final Map<String, CheckoutState> states = new LinkedHashMap<>();
    // Payment page tokens: token -> order id.
    private static final Map<String, Integer> tokens = new LinkedHashMap<>();

    static void register(ShopServer server) {
        // GET the customer's addresses and the default one's id (63).
        server.route("GET", "checkout/payment_address", ShopServer.Scope.SESSION, call -> {
            Customer c = call.customer();
            if (null == c) {
                return ShopServer.fail("Please log in to check out");
            }
            if (c.addresses.isEmpty()) {
                return ShopServer.fail("Please add a delivery address");
            }
            Address chosen = c.addresses.get(0);
            List<Map<String, Object>> addresses = new ArrayList<>();
            for (Address a : c.addresses) {
                addresses.add(AddressApi.json(a));
                if (a.isDefault) {
                    chosen = a;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("address_id", chosen.address_id);
            data.put("addresses", addresses);
            return ShopServer.ok(data);
        });

        // POST deliver to one of the customer's addresses (40) {address_id, shipping_address}.
        server.route("POST", "checkout/payment_address", ShopServer.Scope.SESSION, call -> {
            Customer c = call.customer();
            if (null == c) {
                return ShopServer.fail("Please log in to check out");
            }
            Address address = null;
            for (Address a : c.addresses) {
                if (a.address_id.equals(call.str("address_id"))) {
                    address = a;
                }
            }
            if (null == address) {
                return ShopServer.fail("Warning: Address not found!");
            }
            if (!CartApi.serviceable(address.postcode)) {
                return ShopServer.fail(noShipping(address.postcode));
            }
            setAddress(call, address);
            return ShopServer.ok(null, "Success: Your delivery address has been set!");
        });

        // POST a guest's address (50) {firstname, lastname, telephone, email, address_1, address_2,
        // city, postcode, country_id, zone_id, shipping_address, custom_field}.
        server.route("POST", "checkout/guest", ShopServer.Scope.SESSION, call -> {
            String error = guestError(call);
            if (null != error) {
                return ShopServer.fail(error);
            }
            Address a = new Address();
            a.address_id = "0";
            a.firstname = call.str("firstname").trim();
            a.lastname = call.str("lastname").trim();
            a.address_1 = call.str("address_1").trim();
            a.address_2 = null == call.str("address_2") ? "" : call.str("address_2").trim();
            a.city = call.str("city").trim();
            a.postcode = call.str("postcode").trim();
            a.zone_id = null == call.str("zone_id") ? "" : call.str("zone_id");
            setAddress(call, a);
            CheckoutState state = state(call);
            state.firstname = a.firstname;
            state.lastname = a.lastname;
            state.telephone = call.str("telephone").trim();
            state.email = null == call.str("email") ? "" : call.str("email").trim();
            return ShopServer.ok(null, "Success: Your delivery address has been set!");
        });

        // GET the shipping methods for the delivery address (43), with dates, slots and charges.
        server.route("GET", "checkout/shipping_method", ShopServer.Scope.SESSION, call -> {
            String error = addressError(call);
            return null != error ? ShopServer.fail(error) : ShopServer.ok(CartApi.quotes(CartApi.cart(call)));
        });

        // POST choose a shipping quote and slot (45) {code, comment, delivery_code}.
        server.route("POST", "checkout/shipping_method", ShopServer.Scope.SESSION, call -> {
            String error = addressError(call);
            if (null == error) {
                error = CartApi.chooseShipping(CartApi.cart(call), call.str("code"), call.str("delivery_code"));
            }
            if (null != error) {
                return ShopServer.fail(error);
            }
            state(call).shippingComment = null == call.str("comment") ? "" : call.str("comment");
            return ShopServer.ok(null, "Success: Your shipping method has been saved!");
        });

        // GET the payment methods (42); wallet_system=1 pays what the customer's wallet allows.
        // wallet_system.disable is "true" whenever the wallet is not applied in this reply.
        server.route("GET", "checkout/payment_methods", ShopServer.Scope.SESSION, call -> {
            Customer c = call.customer();
            CheckoutState state = state(call);
            state.wallet = "1".equals(call.query.get("wallet_system")) && null != c && c.wallet > 0;
            Map<String, Object> wallet = new LinkedHashMap<>();
            if (null == c || c.wallet <= 0) {
                wallet.put("text_wallet", "Pay from my wallet");
                wallet.put("disable", "true");
                wallet.put("warning", null == c ? "Log in to pay from your wallet."
                        : "Your wallet balance is <b>" + Catalogue.money(0) + "</b>. Add money to your wallet to pay from it.");
                wallet.put("info", "");
            } else {
                wallet.put("text_wallet", "Pay from my wallet (balance " + Catalogue.money(c.wallet) + ")");
                wallet.put("disable", state.wallet ? "false" : "true");
                wallet.put("warning", "");
                wallet.put("info", state.wallet ? "Your wallet pays first; the rest is paid with the method below."
                        : "Tick to pay from your wallet first.");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("methods", CartApi.paymentMethods());
            data.put("wallet_system", wallet);
            return ShopServer.ok(data);
        });

        // POST choose the payment method (44) {code, comment, agree}: the terms must be agreed.
        server.route("POST", "checkout/payment_method", ShopServer.Scope.SESSION, call -> {
            if (!"1".equals(call.str("agree"))) {
                return ShopServer.fail("Warning: You must agree to the Terms & Conditions!");
            }
            if (null == method(call.str("code"))) {
                return ShopServer.fail("Warning: Payment method required!");
            }
            CheckoutState state = state(call);
            state.paymentCode = call.str("code");
            state.paymentComment = null == call.str("comment") ? "" : call.str("comment");
            return ShopServer.ok(null, "Success: Your payment method has been saved!");
        });

        // POST confirm (46): the cart becomes an order waiting on the payment page; confirming again
        // before paying updates the same order.
        server.route("POST", "checkout/confirm", ShopServer.Scope.SESSION, call -> {
            String error = confirmError(call);
            if (null != error) {
                return ShopServer.fail(error);
            }
            Order o = pendingOrder(call);
            fill(call, o);
            String token = null;
            for (Map.Entry<String, Integer> e : tokens.entrySet()) {
                if (e.getValue() == o.order_id) {
                    token = e.getKey();
                }
            }
            if (null == token) {
                token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, o.order_id);
            }
            JsonArray products = new JsonArray();
            for (CartApi.Line l : CartApi.cart(call).lines) {
                products.add(CartApi.lineJson(call, l));
            }
            Map<String, Object> session = new LinkedHashMap<>();
            session.put("order_id", String.valueOf(o.order_id));
            session.put("token", token);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order_id", String.valueOf(o.order_id));
            data.put("products", products);
            data.put("totals", CartApi.totalsJson(o.totals));
            data.put("total", Catalogue.money(o.total));
            data.put("date_added", o.date_added);
            data.put("payment", BASE + "checkout/pay/" + token);
            data.put("session", session);
            return ShopServer.ok(data);
        });

        // POST the payment service's page (the app's web view posts its session form here).
        server.route("POST", "checkout/pay/(\\w+)", ShopServer.Scope.PUBLIC, call -> {
            Integer orderId = tokens.get(call.path.group(1));
            Order o = null == orderId ? null : order(call.store, orderId);
            if (null != o && !o.confirmed && ("cod".equals(o.payment_code) || o.paid)) {
                place(call.store, o);
            }
            return ShopServer.Page.redirect(null != o && o.confirmed
                    ? BASE + "checkout/checkout-success?order_id=" + o.order_id : BASE + "checkout/checkout-failure");
        });

        server.route("GET", "checkout/checkout-success", ShopServer.Scope.PUBLIC, call -> ShopServer.Page.html(
                "<html><body><h3>Thank you!</h3><p>Your order #" + call.query.get("order_id")
                        + " has been placed.</p></body></html>"));
        server.route("GET", "checkout/checkout-failure", ShopServer.Scope.PUBLIC, call -> ShopServer.Page.html(
                "<html><body><h3>Payment not received</h3><p>Your order has not been placed and your cart is kept.</p>"
                        + "<p><a href=\"" + BASE + "checkout/checkout-cart\">Back to your cart</a></p></body></html>"));
        server.route("GET", "checkout/checkout-cart", ShopServer.Scope.PUBLIC, call -> ShopServer.Page.html(
                "<html><body><p>Your cart</p></body></html>"));
    }

    // ---- state ----

    private static CheckoutState state(ShopServer.Call call) {
        return states.computeIfAbsent(call.session.id, k -> new CheckoutState());
    }

    /** Sets the delivery address; a new pincode drops the shipping chosen for the old one. */
    private static void setAddress(ShopServer.Call call, Address address) {
        CartApi.CartState cart = CartApi.cart(call);
        if (!address.postcode.equals(cart.postcode)) {
            cart.shippingCode = null;
            cart.deliveryCode = null;
        }
        cart.postcode = address.postcode;
        state(call).address = address;
    }

    private static String noShipping(String postcode) {
        return "Warning: No Shipping options are available for " + postcode + ". We do not deliver there yet!";
    }

    private static String addressError(ShopServer.Call call) {
        Address address = state(call).address;
        if (null == address) {
            return "Warning: Please set your delivery address first!";
        }
        if (CartApi.cart(call).lines.isEmpty()) {
            return "Warning: Your shopping cart is empty!";
        }
        return CartApi.serviceable(address.postcode) ? null : noShipping(address.postcode);
    }

    private static String guestError(ShopServer.Call call) {
        if (length(call.str("firstname")) < 1 || length(call.str("firstname")) > 32) {
            return "First Name must be between 1 and 32 characters!";
        }
        if (length(call.str("lastname")) < 1 || length(call.str("lastname")) > 32) {
            return "Last Name must be between 1 and 32 characters!";
        }
        if (!String.valueOf(call.str("telephone")).trim().matches("[0-9]{10}")) {
            return "Telephone must be a 10 digit mobile number!";
        }
        String email = call.str("email");
        if (null != email && !email.trim().isEmpty() && !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return "E-Mail Address does not appear to be valid!";
        }
        if (length(call.str("address_1")) < 3 || length(call.str("address_1")) > 128) {
            return "Address 1 must be between 3 and 128 characters!";
        }
        if (length(call.str("city")) < 2 || length(call.str("city")) > 128) {
            return "City must be between 2 and 128 characters!";
        }
        String postcode = null == call.str("postcode") ? "" : call.str("postcode").trim();
        return CartApi.serviceable(postcode) ? null : noShipping(postcode);
    }

    private static int length(String text) {
        return null == text ? 0 : text.trim().length();
    }

    private static JsonObject method(String code) {
        for (JsonElement e : CartApi.paymentMethods()) {
            if (Catalogue.str(e.getAsJsonObject(), "code").equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String confirmError(ShopServer.Call call) {
        CartApi.CartState cart = CartApi.cart(call);
        String error = addressError(call);
        if (null != error) {
            return error;
        }
        for (CartApi.Line l : cart.lines) {
            if (Catalogue.stock(Catalogue.product(l.product_id)) < l.quantity) {
                return "Warning: " + Catalogue.str(Catalogue.product(l.product_id), "name") + " is not available in the desired quantity!";
            }
        }
        if (null == cart.shippingCode) {
            return "Warning: Shipping method required!";
        }
        return null == state(call).paymentCode ? "Warning: Payment method required!" : null;
    }

    // ---- orders ----

    static Order order(Store store, int orderId) {
        for (Order o : store.orders) {
            if (o.order_id == orderId) {
                return o;
            }
        }
        return null;
    }

    /** The session's order waiting on the payment page, or a new one. */
    private static Order pendingOrder(ShopServer.Call call) {
        CheckoutState state = state(call);
        Order o = null == state.pendingOrderId ? null : order(call.store, state.pendingOrderId);
        if (null == o || o.confirmed) {
            o = new Order();
            o.order_id = 1;
            for (Order other : call.store.orders) {
                o.order_id = Math.max(o.order_id, other.order_id + 1);
            }
            o.session_id = call.session.id;
            o.status = "Awaiting Payment";
            call.store.orders.add(o);
            state.pendingOrderId = o.order_id;
        }
        return o;
    }

    /** Copies the cart, the delivery address, the shipping and payment choices and the totals. */
    private static void fill(ShopServer.Call call, Order o) {
        CheckoutState state = state(call);
        CartApi.CartState cart = CartApi.cart(call);
        Customer c = call.customer();
        Address a = state.address;
        o.customer_id = null == c ? null : c.customer_id;
        o.date_added = OrderApi.today();
        o.firstname = null == c ? state.firstname : c.firstname;
        o.lastname = null == c ? state.lastname : c.lastname;
        o.email = null == c ? state.email : c.email;
        o.telephone = null == c ? state.telephone : c.telephone;
        o.shipping_address = a.firstname + " " + a.lastname + "\n" + (a.company.isEmpty() ? "" : a.company + "\n")
                + a.address_1 + (a.address_2.isEmpty() ? "" : ", " + a.address_2) + "\n" + a.city + " " + a.postcode
                + (a.zone.isEmpty() ? "" : "\n" + a.zone) + "\n" + a.country;
        JsonObject quote = CartApi.quote(cart.shippingCode);
        o.shipping_code = cart.shippingCode;
        o.shipping_method = Catalogue.str(quote, "title");
        o.delivery_code = cart.deliveryCode;
        o.shipping_delivery_slot = CartApi.slotTitle(quote, cart.deliveryCode);
        o.payment_code = state.paymentCode;
        o.payment_method = Catalogue.str(method(state.paymentCode), "title");
        o.comment = (state.shippingComment + " " + state.paymentComment).trim();
        o.products = new ArrayList<>();
        int id = 1;
        for (CartApi.Line l : cart.lines) {
            JsonObject p = Catalogue.product(l.product_id);
            Order.OrderProduct op = new Order.OrderProduct();
            op.order_product_id = o.order_id * 100 + id++;
            op.product_id = l.product_id;
            op.name = Catalogue.str(p, "name");
            op.model = Catalogue.str(p, "model");
            op.quantity = l.quantity;
            op.price = CartApi.unitPrice(l);
            op.total = CartApi.round(op.price * l.quantity);
            op.weight = Catalogue.str(p, "weight");
            op.unit = Catalogue.str(p, "unit");
            op.option = l.option;
            o.products.add(op);
        }
        List<Order.Total> totals = CartApi.totals(call, cart);
        Order.Total grand = totals.remove(totals.size() - 1);
        double total = grand.value;
        o.wallet = state.wallet && null != c ? CartApi.round(Math.min(c.wallet, total)) : 0;
        if (o.wallet > 0) {
            totals.add(new Order.Total("wallet", "Paid from wallet", -o.wallet));
            total = CartApi.round(total - o.wallet);
        }
        totals.add(new Order.Total("total", "Total", total));
        o.totals = totals;
        o.total = total;
        o.coupon = CartApi.couponDiscount(cart) > 0 ? cart.coupon : null;
        o.reward = 0;
        for (Order.Total t : totals) {
            if ("reward".equals(t.code)) {
                o.reward = (int) Math.round(-t.value);
            }
        }
    }

    /**
     * Places the order: its wallet money and points are taken, the sale is recorded, and the
     * cart and the session's checkout are emptied.
     */
    private static void place(Store store, Order o) {
        Customer c = null == o.customer_id ? null : store.customers.get(o.customer_id);
        if (null != c && (c.wallet < o.wallet || c.reward_points < o.reward)) {
            return;
        }
        if (null != c && o.wallet > 0) {
            WalletApi.debit(c, o.wallet, "Paid for order #" + o.order_id, String.valueOf(o.order_id));
        }
        if (null != c && o.reward > 0) {
            RewardApi.add(c, -o.reward, "Used for order #" + o.order_id, o.order_id);
        }
        for (Order.OrderProduct p : o.products) {
            Catalogue.recordSale(p.product_id, p.quantity);
        }
        o.confirmed = true;
        o.setStatus(o.paid ? "Processing" : "Pending", o.paid ? "Paid online" : "Cash on delivery", OrderApi.today());
        CartApi.clear(CartApi.key(o.customer_id, o.session_id));
        states.remove(o.session_id);
    }
}
