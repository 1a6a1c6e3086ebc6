/*
 * Callbacks for loading all products: success, failure, or timeout with a message.
 */
package in.qualenex.product_details;

public interface AllProductListener {

    void onSuccessAllProduct();
    void onFailedAllProduct();
    void onTimeoutAllProduct(String message);
}
