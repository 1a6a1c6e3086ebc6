package in.qualenex.wallet;

import in.qualenex.network_manager.ErrorResponse;

/**
 * Reply to a payee delete request.
 */
public class PayeeDeleteResponsePojo {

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
     * Valid only when error is present.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
