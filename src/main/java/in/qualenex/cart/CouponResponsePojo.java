package in.qualenex.cart;

import in.qualenex.network_manager.ErrorResponse;

/**
 * Reply to the coupon apply, remove and description requests. getError() gives the error message
 * text, so call it only when the reply carries an error block.
 */
public class CouponResponsePojo {
    private boolean status;
    private String message;
    private Coupon data;
    private ErrorResponse error;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Coupon getData() {
        return data;
    }

    public String getError() {
        return error.getError_message();
    }
}
