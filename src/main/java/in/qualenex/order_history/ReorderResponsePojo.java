package in.qualenex.order_history;

import in.qualenex.network_manager.ErrorResponse;

/**
 * Reply to a reorder request: the message tells that the product went to the cart.
 */
public class ReorderResponsePojo {
    private boolean status;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Valid only when the reply carries an error object.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
