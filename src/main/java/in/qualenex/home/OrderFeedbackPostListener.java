package in.qualenex.home;

/**
 * Callbacks for posting order feedback: success, failure, or timeout with a message.
 */
public interface OrderFeedbackPostListener {
    void onSuccessOrderFeedbackPost();
    void onFailedOrderFeedbackPost();
    void onTimeoutOrderFeedbackPost(String message);
}
