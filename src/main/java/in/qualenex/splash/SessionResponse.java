/*
 * Holds a parsed session reply; Gson fills the fields by name from the JSON keys status, data,
 * message and error.
 */
package in.qualenex.splash;

import in.qualenex.network_manager.ErrorResponse;

public class SessionResponse {

    private boolean status;
    private Session data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Session getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
