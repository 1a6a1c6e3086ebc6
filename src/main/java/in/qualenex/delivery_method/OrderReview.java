package in.qualenex.delivery_method;

import in.qualenex.cart.Total;
import in.qualenex.product_details.Product;

/**
 * The confirmed order as the review screen shows it, with the payment page's address. The reply's
 * session object is read separately by DeliverMethodManager.
 */
public class OrderReview {
    private String order_id;
    private Product[] products;
    private Total[] totals;
    private String total;
    private String date_added;
    private String payment;

    public String getOrder_id() {
        return order_id;
    }

    public Product[] getProducts() {
        return products;
    }

    public Total[] getTotals() {
        return totals;
    }

    public String getTotal() {
        return total;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getPayment() {
        return payment;
    }
}
