package in.qualenex.wallet;

import in.qualenex.network_manager.ErrorResponse;

/**
 * Reply to a wallet transfer; the message tells how much went to whom.
 */
public class TransferWalletMoneyResponsePojo {

    private boolean status;
    private String message;
    private ErrorResponse error;

    public boolean getStatus() {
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
