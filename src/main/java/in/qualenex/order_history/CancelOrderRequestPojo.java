/*
 * Carries a cancel request's comment, notify flag and order id as package-visible fields set once
 * by the constructor.
 */
package in.qualenex.order_history;

class CancelOrderRequestPojo {

    String comment;
    boolean notify;
    String order_id;

    public CancelOrderRequestPojo(String comment, boolean notify, String order_id) {
        this.comment = comment;
        this.notify = notify;
        this.order_id = order_id;
    }
}
