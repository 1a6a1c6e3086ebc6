/*
 * Callbacks for the three outcomes of an order confirmation request.
 */
package in.qualenex.delivery_method;

interface OrderConfirmListener {
    void onSuccessOrderConfirm();

    void onFailedOrderConfirm();

    void onTimeoutOrderConfirm(String errorMessage);
}
