package in.qualenex.splash;

import in.qualenex.network_manager.Data;
import in.qualenex.network_manager.ErrorResponse;

/**
 * Gson model of the app version reply: data holds the latest and the previous version.
 */
public class AppVersionResponse {

    private boolean status;
    private Data data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
