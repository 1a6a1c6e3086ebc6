/*
 * Sorted product list outcomes: success, server-reported failure, or network failure with message.
 */
package in.qualenex.product_list;

interface ProductListSortListener {
    public void onSuccessProductListSort();
    public void onFailedProductListSort();
    public void onTimeoutProductListSort(String message);
}
