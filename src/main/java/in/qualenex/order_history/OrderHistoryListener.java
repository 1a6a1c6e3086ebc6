/*
 * Callbacks for an order-history response: status true, status false, or a transport failure with
 * its message.
 */
package in.qualenex.order_history;

interface OrderHistoryListener {
    void onSuccessOrderHistory();
    void onFailedOrderHistory();
    void onTimeoutOrderHistory(String msg);
}
