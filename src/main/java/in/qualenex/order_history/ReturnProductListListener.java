/*
 * Callbacks for how a request for one page of the return list ended: success, failure or timeout.
 */
package in.qualenex.order_history;

interface ReturnProductListListener
{
    void onSuccessReturnProductList();

    void onFailedReturnProductList();

    void onTimeoutReturnProductList(String message);
}
