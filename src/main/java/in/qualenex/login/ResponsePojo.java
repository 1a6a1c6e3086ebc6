/*
 * Parsed login reply. LoginManager reads status to pick each success or failed callback, and
 * screens read data, message or the nested error message through the getters.
 */
package in.qualenex.login;

import in.qualenex.network_manager.ErrorResponse;

public class ResponsePojo {
    private boolean status;
    private User data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public User getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
