/*
 * Package-private callbacks for the related-products request: success, failed status, or network
 * error.
 */
package in.qualenex.product_details;

interface RelatedProductListener {
    void onSuccessRelatedProduct();

    void onFailedRelatedProduct();

    void onTimeoutRelatedProduct(String error);
}
