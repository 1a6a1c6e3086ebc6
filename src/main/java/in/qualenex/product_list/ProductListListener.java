/*
 * Outcomes of a product list request: success, server-reported failure, or network failure with
 * message.
 */
package in.qualenex.product_list;

interface ProductListListener {
    public void onSuccess();
    public void onFailed();
    public void onTimeout(String message);
}
