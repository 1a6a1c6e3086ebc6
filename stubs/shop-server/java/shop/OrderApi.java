// Part of the shop server stand-in (see ShopServer): a customer's orders (placed by CheckoutApi into
// Store.orders), their cancelling, reorder into the cart, feedback, and product returns.
package shop;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderApi {
    static final int PAGE_SIZE = 10;
    // An order can be cancelled until it is shipped.
    static final List<String> CANCELLABLE = Arrays.asList("Pending", "Processing");
    static final String DELIVERED = "Complete";
    static final String CANCELED = "Canceled";
    static final String[][] REASONS = {
            {"1", "Dead On Arrival"}, {"2", "Received Wrong Item"}, {"3", "Order Error"},
            {"4", "Faulty, please supply details"}, {"5", "Other, please supply details"}};

    /** A product return request. */
    static class Return {
        int return_id;
        int customer_id;
        int order_id;
        String product_id, product, model, reason, comment, date_added, date_ordered, status, action;
        String firstname, lastname, email, telephone;
        int quantity;
        boolean opened;
    }

    private static final List<Return> returns = new ArrayList<>();
    // Feedback given per order id: {overall, delivery, comment}.
    private static final Map<Integer, String[]> feedback = new LinkedHashMap<>();

    static void register(ShopServer server) {
        // GET order history (19), newest first; a page past the end (or an empty page 1) fails.
        server.route("GET", "orders", ShopServer.Scope.SESSION, call -> {
            Customer customer = call.customer();
            if (null == customer) {
                return ShopServer.fail("Please log in to see your orders");
            }
            List<Order> mine = orders(call.store, customer);
            int page = Math.max(1, call.queryInt("page", 1));
            List<Map<String, Object>> data = new ArrayList<>();
            for (Order o : page(mine, page)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("order_id", String.valueOf(o.order_id));
                row.put("name", o.firstname + " " + o.lastname);
                row.put("status", o.status);
                row.put("date_added", o.date_added);
                int items = 0;
                for (Order.OrderProduct p : o.products) {
                    items += p.quantity;
                }
                row.put("products", String.valueOf(items));
                row.put("total", Catalogue.money(o.total));
                data.add(row);
            }
            if (data.isEmpty()) {
                return ShopServer.fail(1 == page ? "You have not placed any orders yet" : "No more orders");
            }
            return ShopServer.ok(data);
        });

        // GET pending order feedback (99): the latest delivered order not yet rated.
        server.route("GET", "orders/feedback", ShopServer.Scope.SESSION, call -> {
            Customer customer = call.customer();
            if (null == customer) {
                return ShopServer.fail("Please log in");
            }
            for (Order o : orders(call.store, customer)) {
                if (DELIVERED.equals(o.status) && !o.feedback) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("order_id", String.valueOf(o.order_id));
                    data.put("date_added", o.histories.get(o.histories.size() - 1).date_added);
                    data.put("total", Catalogue.money(o.total));
                    return ShopServer.ok(data);
                }
            }
            return ShopServer.fail("No order waits for your feedback");
        });

        // POST order feedback (100) {order_id, overall, delivery, comment}: once per order.
        server.route("POST", "orders/feedback", ShopServer.Scope.SESSION, call -> {
            Order o = find(call, call.str("order_id"));
            if (null == o) {
                return ShopServer.fail("Order not found");
            }
            String overall = call.str("overall");
            if (null == overall || overall.trim().isEmpty()) {
                return ShopServer.fail("Please rate the order");
            }
            if (o.feedback) {
                return ShopServer.fail("You have already given feedback on this order");
            }
            o.feedback = true;
            feedback.put(o.order_id, new String[]{overall, call.str("delivery"), call.str("comment")});
            return ShopServer.ok(null, "Thank you for your feedback");
        });

        // GET order detail (52).
        server.route("GET", "orders/(\\d+)", ShopServer.Scope.SESSION, call -> {
            Order o = find(call, call.path.group(1));
            if (null == o) {
                return ShopServer.fail("Order not found");
            }
            return ShopServer.ok(detail(o));
        });

        // GET reorder (53): an order line (by order_product_id, or by product_id) back into the cart.
        server.route("GET", "orders/(\\d+)/reorder/(\\d+)", ShopServer.Scope.SESSION, call -> {
            Order o = find(call, call.path.group(1));
            if (null == o) {
                return ShopServer.fail("Order not found");
            }
            Order.OrderProduct line = null;
            for (Order.OrderProduct p : o.products) {
                if (call.path.group(2).equals(String.valueOf(p.order_product_id))) {
                    line = p;
                }
            }
            for (Order.OrderProduct p : o.products) {
                if (null == line && call.path.group(2).equals(p.product_id)) {
                    line = p;
                }
            }
            if (null == line) {
                return ShopServer.fail("This product is not in the order");
            }
            String error = CartApi.add(call, line.product_id, line.quantity, line.option);
            if (null != error) {
                return ShopServer.fail(error);
            }
            return ShopServer.ok(null, line.name + " has been added to your cart");
        });

        // PUT cancel order (90) {comment, notify, order_id}: only while not yet shipped.
        server.route("PUT", "orders/cancel", ShopServer.Scope.SESSION, call -> {
            Order o = find(call, call.str("order_id"));
            if (null == o) {
                return ShopServer.fail("Order not found");
            }
            if (!CANCELLABLE.contains(o.status)) {
                return ShopServer.fail("This order is <b>" + o.status + "</b> and can no longer be cancelled");
            }
            String comment = call.str("comment");
            if (null == comment || comment.trim().isEmpty()) {
                return ShopServer.fail("Please tell us why you are cancelling the order");
            }
            o.setStatus(CANCELED, comment.trim(), today());
            Customer customer = call.customer();
            // What was paid from the wallet or with points goes back to the customer.
            if (null != customer && o.wallet > 0) {
                WalletApi.credit(customer, o.wallet, "Refund of cancelled order #" + o.order_id, String.valueOf(o.order_id));
            }
            if (null != customer && o.reward > 0) {
                RewardApi.add(customer, o.reward, "Points returned, cancelled order #" + o.order_id, o.order_id);
            }
            return ShopServer.ok(null, "Your order #" + o.order_id + " has been cancelled");
        });

        // GET return reasons (91).
        server.route("GET", "returns/reasons", ShopServer.Scope.PUBLIC, call -> {
            List<Map<String, String>> data = new ArrayList<>();
            for (String[] r : REASONS) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("return_reason_id", r[0]);
                row.put("name", r[1]);
                data.add(row);
            }
            return ShopServer.ok(data);
        });

        // POST return request (75) for a product of a delivered order.
        server.route("POST", "returns", ShopServer.Scope.SESSION, call -> {
            Order o = find(call, call.str("order_id"));
            if (null == o) {
                return ShopServer.fail("Order not found");
            }
            if (!DELIVERED.equals(o.status)) {
                return ShopServer.fail("A return can be requested once the order is delivered");
            }
            Order.OrderProduct line = null;
            for (Order.OrderProduct p : o.products) {
                if (p.product_id.equals(call.str("product_id"))) {
                    line = p;
                }
            }
            if (null == line) {
                return ShopServer.fail("This product is not in the order");
            }
            String reason = reason(call.str("return_reason_id"));
            if (null == reason) {
                return ShopServer.fail("Please select a reason for return");
            }
            int quantity;
            try {
                quantity = Integer.parseInt(call.str("quantity"));
            } catch (RuntimeException e) {
                quantity = 0;
            }
            int left = line.quantity;
            for (Return r : returns) {
                if (r.order_id == o.order_id && r.product_id.equals(line.product_id)) {
                    left -= r.quantity;
                }
            }
            if (quantity < 1 || quantity > left) {
                return ShopServer.fail(left < 1 ? "This product has been returned already"
                        : "You can return from 1 to " + left + " of this product");
            }
            if (!"1".equals(call.str("agree"))) {
                return ShopServer.fail("Please agree to the return policy");
            }
            Return r = new Return();
            r.return_id = returns.size() + 1;
            r.customer_id = call.customer().customer_id;
            r.order_id = o.order_id;
            r.product_id = line.product_id;
            r.product = line.name;
            r.model = line.model;
            r.quantity = quantity;
            r.opened = "1".equals(call.str("opened"));
            r.reason = reason;
            r.comment = null == call.str("comment") ? "" : call.str("comment");
            r.date_added = today();
            r.date_ordered = o.date_added;
            r.status = "Pending";
            r.action = "";
            r.firstname = o.firstname;
            r.lastname = o.lastname;
            r.email = o.email;
            r.telephone = o.telephone;
            returns.add(r);
            return ShopServer.ok(null, "Your return request #" + r.return_id + " has been sent");
        });

        // GET my returns (92), newest first; paged as the order history.
        server.route("GET", "returns", ShopServer.Scope.SESSION, call -> {
            Customer customer = call.customer();
            if (null == customer) {
                return ShopServer.fail("Please log in to see your returns");
            }
            List<Return> mine = new ArrayList<>();
            for (Return r : returns) {
                if (r.customer_id == customer.customer_id) {
                    mine.add(0, r);
                }
            }
            int page = Math.max(1, call.queryInt("page", 1));
            List<Map<String, String>> data = new ArrayList<>();
            for (Return r : page(mine, page)) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("return_id", String.valueOf(r.return_id));
                row.put("order_id", String.valueOf(r.order_id));
                row.put("name", r.product);
                row.put("status", r.status);
                row.put("date_added", r.date_added);
                data.add(row);
            }
            if (data.isEmpty()) {
                return ShopServer.fail(1 == page ? "You have not requested any returns" : "No more returns");
            }
            return ShopServer.ok(data);
        });

        // GET return details (93).
        server.route("GET", "returns/(\\d+)", ShopServer.Scope.SESSION, call -> {
            Customer customer = call.customer();
            for (Return r : returns) {
                if (null != customer && r.customer_id == customer.customer_id
                        && call.path.group(1).equals(String.valueOf(r.return_id))) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("return_id", String.valueOf(r.return_id));
                    data.put("date_added", r.date_added);
                    data.put("order_id", String.valueOf(r.order_id));
                    data.put("date_ordered", r.date_ordered);
                    data.put("reason", r.reason);
                    data.put("opened", r.opened ? "Yes" : "No");
                    data.put("action", r.action);
                    data.put("product", r.product);
                    data.put("model", r.model);
                    data.put("quantity", String.valueOf(r.quantity));
                    data.put("firstname", r.firstname);
                    data.put("lastname", r.lastname);
                    data.put("email", r.email);
                    data.put("telephone", r.telephone);
                    data.put("comment", r.comment);
                    data.put("histories", new String[]{r.status});
                    return ShopServer.ok(data);
                }
            }
            return ShopServer.fail("Return not found");
        });
    }

    /** The customer's placed orders, newest first. */
    static List<Order> orders(Store store, Customer customer) {
        List<Order> mine = new ArrayList<>();
        for (Order o : store.orders) {
            if (o.confirmed && null != o.customer_id && o.customer_id == customer.customer_id) {
                mine.add(0, o);
            }
        }
        return mine;
    }

    // The caller's placed order with this id (a guest's own order of this session too), or null.
    private static Order find(ShopServer.Call call, String orderId) {
        Customer customer = call.customer();
        for (Order o : call.store.orders) {
            boolean own = null != customer ? null != o.customer_id && o.customer_id == customer.customer_id
                    : null == o.customer_id && null != call.session && call.session.id.equals(o.session_id);
            if (o.confirmed && own && String.valueOf(o.order_id).equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = (page - 1) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static String reason(String id) {
        for (String[] r : REASONS) {
            if (r[0].equals(id)) {
                return r[1];
            }
        }
        return null;
    }

    static String today() {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    // The app's order_history.OrderDetail.
    private static Map<String, Object> detail(Order o) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_id", String.valueOf(o.order_id));
        data.put("date_added", o.date_added);
        data.put("firstname", o.firstname);
        data.put("lastname", o.lastname);
        data.put("email", o.email);
        data.put("telephone", o.telephone);
        data.put("shipping_address", o.shipping_address);
        data.put("shipping_method", o.shipping_method);
        data.put("shipping_delivery_slot", o.shipping_delivery_slot);
        data.put("payment_method", o.payment_method);
        data.put("comment", null == o.comment ? "" : o.comment);
        data.put("order_invoice", "");
        data.put("vouchers", new String[0]);
        List<Map<String, String>> histories = new ArrayList<>();
        for (Order.History h : o.histories) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("status", h.status);
            row.put("comment", null == h.comment ? "" : h.comment);
            row.put("date_added", h.date_added);
            histories.add(row);
        }
        data.put("histories", histories);
        data.put("totals", CartApi.totalsJson(o.totals));
        List<Map<String, String>> products = new ArrayList<>();
        for (Order.OrderProduct p : o.products) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("order_product_id", String.valueOf(p.order_product_id));
            row.put("product_id", p.product_id);
            row.put("name", p.name);
            row.put("model", p.model);
            row.put("quantity", String.valueOf(p.quantity));
            row.put("price", Catalogue.money(p.price));
            row.put("total", Catalogue.money(p.total));
            row.put("weight", p.weight);
            row.put("unit", p.unit);
            products.add(row);
        }
        data.put("products", products);
        data.put("cancel", CANCELLABLE.contains(o.status));
        data.put("review", o.feedback);
        return data;
    }
}
