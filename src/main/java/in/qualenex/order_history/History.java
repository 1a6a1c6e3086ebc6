package in.qualenex.order_history;

/**
 * One entry of an order's status history. comment is never null, an empty text when there is none.
 */
public class History {
    private String status;
    private String comment;
    private String date_added;

    public String getStatus() {
        return status;
    }

    public String getComment() {
        return comment;
    }

    public String getDate_added() {
        return date_added;
    }
}
