/*
 * Parsed reply shared by all profile calls: status picks the success or failure callback, with
 * message, profile data and error details alongside.
 */
package in.qualenex.profile;

import in.qualenex.network_manager.ErrorResponse;

public class ProfileResponsePojo {

    private boolean status;
    private String message;
    private Profile data;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Profile getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage(){
        return error.getError_message();
    }
}
