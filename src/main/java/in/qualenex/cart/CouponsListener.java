/*
 * Callbacks for a coupons request: success, failure, or timeout with a message.
 */
package in.qualenex.cart;

interface CouponsListener {

    void onSuccessCoupons();

    void onFailedCoupons();

    void onTimeoutCoupons(String message);

}
