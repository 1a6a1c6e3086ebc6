/*
 * Holds the result of a cart edit: a status flag, the edit data, a message and an error.
 * getErrorMessage reads through error, so it throws when error is null.
 */
package in.qualenex.cart;

import in.qualenex.network_manager.ErrorResponse;

public class CartEditResponsePojo {
    private boolean status;
    private EditCartResponse data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public EditCartResponse getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }

}
