/*
 * Holds a coupon list response: a status flag, a message, an error object and an array of Coupon
 * entries, each read through a getter.
 */
package in.qualenex.cart;

import in.qualenex.network_manager.ErrorResponse;

public class CouponListResponsePojo {

    private boolean status;
    private String message;
    private ErrorResponse error;
    private Coupon[] data;

    public boolean isStatus() {
        return status;
    }

    public Coupon[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Dereferences error, so call it only when the response has an error object; otherwise it
     * throws NullPointerException.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
