package in.qualenex.place_order;

import in.qualenex.network_manager.ErrorResponse;

/**
 * Reply to the billing address list: the customer's addresses and the default one's id.
 */
public class BillingAddressResponsePojo {
    private boolean status;
    private String message;
    private BillingAddress data;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BillingAddress getData() {
        return data;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
