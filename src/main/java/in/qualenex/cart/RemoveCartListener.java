/*
 * Callbacks for a remove-cart request: success, failure, or timeout with a message.
 */
package in.qualenex.cart;

 interface RemoveCartListener {

     void onSuccessRemoveCart();

     void onFailedRemoveCart();

     void onTimeoutRemoveCart(String message);

}
