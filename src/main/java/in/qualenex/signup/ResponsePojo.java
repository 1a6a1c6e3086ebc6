/*
 * Holds a sign-up reply, with a status flag, a message, an error object and the returned User,
 * each read through a plain getter.
 */
package in.qualenex.signup;

import in.qualenex.login.User;
import in.qualenex.network_manager.ErrorResponse;

class ResponsePojo {
    private boolean status;
    private String message;
    private ErrorResponse error;
    private User data;

    public ErrorResponse getError() {
        return error;
    }

    public boolean isStatus() {
        return status;
    }

    public User getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
