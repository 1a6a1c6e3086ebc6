/*
 * Reply to an add-payee request: status, message, one AddPayee record and a nested error object.
 */
package in.qualenex.wallet;

import in.qualenex.network_manager.ErrorResponse;

public class AddPayeeResponsePojo {

    private boolean status;

    private String message;

    private AddPayee data;

    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public AddPayee getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads through the nested error object, so it needs error to be present.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
