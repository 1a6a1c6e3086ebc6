/*
 * Callbacks for a coupon description request: success, failure, or timeout with a message.
 */
package in.qualenex.cart;

interface CouponDescriptionListener {

    void onSuccessCouponDescription();

    void onFailedCouponDescription();

    void onTimeoutCouponDescription(String message);
}
