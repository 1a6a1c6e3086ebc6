/*
 * Result of an order cancel request: a status flag, a success message and a nested error object.
 * getErrorMessage reads through error, so it needs that object to be present.
 */
package in.qualenex.order_history;

import in.qualenex.network_manager.ErrorResponse;

public class OrderCancelResponsePojo {
    private boolean status;

    private String message;

    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }

}
