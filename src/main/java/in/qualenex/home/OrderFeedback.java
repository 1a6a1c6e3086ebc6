package in.qualenex.home;

/**
 * The latest delivered order still waiting for the customer's rating.
 */
public class OrderFeedback {
    private String order_id;
    private String date_added;
    private String total;

    public String getOrder_id() {
        return order_id;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getTotal() {
        return total;
    }
}
