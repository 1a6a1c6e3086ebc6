/*
 * Read-only holder of an add-to-cart reply: a status flag, the added cart data, a message and an
 * error detail.
 */
package in.qualenex.home;

import in.qualenex.network_manager.ErrorResponse;

public class AddCartResponsePojo {
    private boolean status;
    private AddCart data;
    private ErrorResponse error;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public AddCart getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads the message from the nested error object, so error must be set.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }

}
