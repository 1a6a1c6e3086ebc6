package in.qualenex.order_history;

/**
 * One row of the order history. products is the number of items and total the formatted amount.
 */
public class Order {
    private String order_id;
    private String name;
    private String status;
    private String date_added;
    private String products;
    private String total;

    public String getOrder_id() {
        return order_id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getProducts() {
        return products;
    }

    public String getTotal() {
        return total;
    }
}
