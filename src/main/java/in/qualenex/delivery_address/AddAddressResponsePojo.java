/*
 * Holds the parsed reply of an add address request: status marks success, message carries the
 * server's text, data holds the returned Data, and error the failure details.
 */
package in.qualenex.delivery_address;

import in.qualenex.network_manager.Data;
import in.qualenex.network_manager.ErrorResponse;

/**
 * Reply of add address (55); data carries the new address_id.
 */
public class AddAddressResponsePojo {
    private boolean status;
    private String message;
    private Data data;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * Reads through the nested error object, so it expects the reply to include an error entry.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
