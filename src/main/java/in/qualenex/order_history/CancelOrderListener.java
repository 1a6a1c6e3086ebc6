/*
 * Callbacks for the result of an order cancel request: success, failure, or timeout with an error
 * text.
 */
package in.qualenex.order_history;

interface CancelOrderListener {

    void onSuccessCancelOrder();

    void onFailedCancelOrder();

    void onTimeoutCancelOrder(String error);
}
