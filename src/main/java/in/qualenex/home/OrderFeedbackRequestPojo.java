package in.qualenex.home;

/**
 * Groups an order id, overall and delivery values and a comment. The constructor sets all four,
 * and they are exposed as package-private fields.
 */
class OrderFeedbackRequestPojo {
    String order_id;
    String overall;
    String delivery;
    String comment;

    public OrderFeedbackRequestPojo(String order_id, String overall, String delivery, String comment) {
        this.order_id = order_id;
        this.overall = overall;
        this.delivery = delivery;
        this.comment = comment;
    }
}
