/*
 * Read-only result of a payment-methods request, holding a status flag, a list of
 * WalletPaymentMethod, a message and an error.
 */
package in.qualenex.wallet;

import in.qualenex.network_manager.ErrorResponse;

import java.util.ArrayList;

public class WalletPaymentMethodResponsePojo {

    private boolean status;
    private ArrayList<WalletPaymentMethod> data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<WalletPaymentMethod> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Needs a non-null error, because it is dereferenced directly and would throw
     * NullPointerException otherwise.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
