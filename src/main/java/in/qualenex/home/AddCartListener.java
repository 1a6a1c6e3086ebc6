/*
 * Callbacks for the success, failure and timeout outcomes of adding to cart.
 */
package in.qualenex.home;

public interface AddCartListener {
    void onSuccessAddCart();

    void onFailedAddCart();

    void onTimeoutAddCart(String errorMessage);
}
