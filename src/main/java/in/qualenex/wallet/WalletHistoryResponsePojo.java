/*
 * Holds one wallet history reply: a status flag, an array of entries, a message and error details.
 */
package in.qualenex.wallet;

import in.qualenex.network_manager.ErrorResponse;

public class WalletHistoryResponsePojo {
    private boolean status;
    private WalletHistory[] data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public WalletHistory[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The error part is read without a null check, so callers need a reply that carries one.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
