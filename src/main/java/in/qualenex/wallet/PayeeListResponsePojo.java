package in.qualenex.wallet;

import in.qualenex.network_manager.ErrorResponse;

/**
 * Payee list reply; data is one page of the customer's payees.
 */
public class PayeeListResponsePojo {

    private boolean status;
    private Payee[] data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Payee[] getData() {
        return data;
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
