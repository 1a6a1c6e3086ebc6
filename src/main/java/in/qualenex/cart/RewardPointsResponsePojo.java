/*
 * Holds a reward point response: a status flag, a message, an error object and one RewardPoint,
 * each read through a getter.
 */
package in.qualenex.cart;

import in.qualenex.network_manager.ErrorResponse;

public class RewardPointsResponsePojo {

    private boolean status;
    private String message;
    private ErrorResponse error;
    private RewardPoint data;

    public boolean isStatus() {
        return status;
    }

    public RewardPoint getData() {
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
