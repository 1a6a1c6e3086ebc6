/*
 * Callbacks for an empty-cart request: success, failure, or timeout with a message.
 */
package in.qualenex.cart;

interface EmptyCartListener {
    void onSuccessEmptyCart();

    void onFailedEmptyCart();

    void onTimeoutEmptyCart(String message);
}
