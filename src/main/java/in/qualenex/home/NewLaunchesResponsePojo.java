/*
 * Wraps a status flag, a NewLaunches payload, an error object and a message. getErrorMessage reads
 * error_message from the error object, so it needs one to be present.
 */
package in.qualenex.home;

import in.qualenex.network_manager.ErrorResponse;

public class NewLaunchesResponsePojo {
    private boolean status;

    private NewLaunches data;

    private ErrorResponse error;

    private String message;

    public boolean isStatus() {
        return status;
    }

    public NewLaunches getData() {
        return data;
    }


    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
