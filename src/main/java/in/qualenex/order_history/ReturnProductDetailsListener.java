/*
 * Callbacks for how a return-details request ended: success, failure or timeout.
 */
package in.qualenex.order_history;

interface ReturnProductDetailsListener
{
    void onSuccessReturnProductDetails();

    void onFailedReturnProductDetails();

    void onTimeoutReturnProductDetails(String message);
}
