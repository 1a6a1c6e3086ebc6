// Part of the shop server stand-in (see ShopServer): an order, kept in Store.orders.
//
// Shape (written by CheckoutApi; OrderApi reads it and may change status, histories, cancel, review):
//   order_id          int, 1, 2, ... (Store.orders holds them oldest first)
//   customer_id       Integer, null for a guest order
//   confirmed         false while the order waits on the payment page; true once placed (cash on
//                     delivery, or paid online). Unconfirmed orders belong in no list.
//   paid              true once an online payment went through (cash on delivery stays false)
//   status            "Awaiting Payment" until confirmed, then "Pending" (cash on delivery) or
//                     "Processing" (paid); other areas may move it on ("Complete", "Canceled")
//   histories         [{status, comment, date_added}], oldest first, one per status change
//   date_added        "dd/MM/yyyy" as the app shows it
//   firstname, lastname, email, telephone: the customer's (or the guest's)
//   shipping_address  the delivery address as one text block
//   shipping_method, shipping_code, shipping_delivery_slot (slot label, "" for none), delivery_code
//   payment_method, payment_code ("cod" or "online"), comment (delivery and payment comments)
//   products          [OrderProduct{order_product_id, product_id, name, model, quantity, price, total,
//                     weight, unit, option}] (price, total: numbers; Catalogue.money formats them)
//   totals            [Total{code, title, value}], last one "total" = the grand total
//   total             the grand total (number), coupon, reward (points used), wallet (amount paid from
//                     the wallet), feedback (true once the customer rated the order)
package shop;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Order {
    public int order_id;
    public Integer customer_id;
    public String session_id;
    public boolean confirmed;
    public boolean paid;
    public String status;
    public final List<History> histories = new ArrayList<>();
    public String date_added;
    public String firstname;
    public String lastname;
    public String email;
    public String telephone;
    public String shipping_address;
    public String shipping_method;
    public String shipping_code;
    public String shipping_delivery_slot;
    public String delivery_code;
    public String payment_method;
    public String payment_code;
    public String comment;
    public List<OrderProduct> products = new ArrayList<>();
    public List<Total> totals = new ArrayList<>();
    public double total;
    public String coupon;
    public int reward;
    public double wallet;
    public boolean feedback;

    public static class OrderProduct {
        public int order_product_id;
        public String product_id;
        public String name;
        public String model;
        public int quantity;
        public double price;
        public double total;
        public String weight;
        public String unit;
        public JsonObject option;
    }

    public static class Total {
        public final String code;
        public final String title;
        public final double value;

        public Total(String code, String title, double value) {
            this.code = code;
            this.title = title;
            this.value = value;
        }
    }

    public static class History {
        public final String status;
        public final String comment;
        public final String date_added;

        public History(String status, String comment, String date_added) {
            this.status = status;
            this.comment = comment;
            this.date_added = date_added;
        }
    }

    /** Sets the status and records it in the histories. */
    public void setStatus(String status, String comment, String date) {
        this.status = status;
        histories.add(new History(status, null == comment ? "" : comment, date));
    }
}
