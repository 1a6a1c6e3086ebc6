/*
 * Callbacks for a coupon list request: success, failure, or timeout with a message.
 */
package in.qualenex.cart;

interface CouponListListener {

    void onSuccessCouponList();

    void onFailedCouponList();

    void onTimeoutCouponList(String message);

}
