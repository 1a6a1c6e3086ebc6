/*
 * Callbacks for an all-products request: success, failure, or timeout with a message.
 */
package in.qualenex.category;

interface AllProductListener {

    void onSuccessAllProduct();

    void onFailedAllProduct();

    void onTimeoutAllProduct(String message);

}
