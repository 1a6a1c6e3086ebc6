/*
 * Read-only result of a wallet request, holding a numeric code, a status flag, a Wallet payload, a
 * message and an error.
 */
package in.qualenex.wallet;

import in.qualenex.network_manager.ErrorResponse;

public class WalletResponsePojo {

    private int code;
    private boolean status;
    private Wallet data;
    private String message;
    private ErrorResponse error;

    public int getCode() {
        return code;
    }

    public boolean isStatus() {
        return status;
    }

    public Wallet getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Delegates to the error object, which must be non-null or the call throws
     * NullPointerException.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }

}
