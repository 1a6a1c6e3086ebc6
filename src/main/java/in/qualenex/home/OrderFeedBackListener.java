package in.qualenex.home;

/**
 * Callbacks for an order-feedback request: success, failure, or timeout with a message.
 */
interface OrderFeedBackListener {
    void onSuccessOrderFeedBack();
    void onFailedOrderFeedBack();
    void onTimeoutOrderFeedBack(String message);
}
