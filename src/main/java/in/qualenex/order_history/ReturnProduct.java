/*
 * Holds the five text fields of one return request behind plain getters; nothing here sets them,
 * and every value, including the date, stays a string.
 */
package in.qualenex.order_history;

/**
 * One row of the customer's return requests.
 */
public class ReturnProduct {
    private String return_id;
    private String order_id;
    private String name;
    private String status;
    private String date_added;

    public String getReturn_id() {
        return return_id;
    }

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
}
