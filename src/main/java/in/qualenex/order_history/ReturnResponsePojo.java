/*
 * Holds the reply to a return request: a status flag, a message, and an error object whose message
 * getErrorMessage reads.
 */
package in.qualenex.order_history;

import in.qualenex.network_manager.ErrorResponse;

public class ReturnResponsePojo {
    private ErrorResponse error;
    private String message;
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The error object must be present, or this call fails.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
