/*
 * Callbacks for a product-details request: success, failed status, or a network error message.
 */
package in.qualenex.product_details;

public interface ProductListener {
    void onSuccessProductDetails();

    void onFailedProductDetails();

    void onTimeoutProductDetails(String error);
}
