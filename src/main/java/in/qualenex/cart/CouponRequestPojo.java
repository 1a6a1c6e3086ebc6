/*
 * Wraps one coupon string in an object with a single coupon field.
 */
package in.qualenex.cart;

class CouponRequestPojo {

    private String coupon;

    public CouponRequestPojo(String coupon) {
        this.coupon = coupon;
    }

}
