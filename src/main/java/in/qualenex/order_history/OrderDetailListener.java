/*
 * Callbacks for the result of an order detail request: success, failure, or timeout with an error
 * text.
 */
package in.qualenex.order_history;

interface OrderDetailListener {

    void onSuccessOrderDetail();

    void onFailedOrderDetail();

    void onTimeoutOrderDetail(String error);
}
