/*
 * Read-only result of a payment-set request, holding a status flag, a WalletPaymentSet payload, a
 * message and an error.
 */
package in.qualenex.wallet;

import in.qualenex.network_manager.ErrorResponse;

public class WalletPaymentSetResponsePojo {

    private boolean status;
    private WalletPaymentSet data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public WalletPaymentSet getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The error must be present, because a null error throws NullPointerException here.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }

}
