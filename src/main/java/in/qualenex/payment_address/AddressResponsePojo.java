/*
 * Body of an add-address or set-address response, filled by Gson; PaymentAddressManager reads
 * status to choose between the success and failure callbacks.
 */
package in.qualenex.payment_address;

import in.qualenex.delivery_address.Address;
import in.qualenex.network_manager.ErrorResponse;

public class AddressResponsePojo {
    private boolean status;
    private String message;
    private Address data;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Address getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
    /**
     * Requires the response to have held an error object; the field stays null when the JSON has
     * none.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }

}
