/*
 * Callbacks for removing a coupon: success, failure, or timeout with a message.
 */
package in.qualenex.cart;

interface RemoveCouponListener {

    void onSuccessCouponRemoved();

    void onFailedCouponRemoved();

    void onTimeOutCouponRemoved(String message);

}
