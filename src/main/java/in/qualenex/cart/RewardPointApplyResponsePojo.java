package in.qualenex.cart;

import in.qualenex.network_manager.ErrorResponse;

public class RewardPointApplyResponsePojo {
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
