/*
 * Gson target for the new-launches reply, holding a status flag that HomeManager uses to choose
 * success or failure, plus HomeScreen entries, a message and an error object.
 */
package in.qualenex.home;

import in.qualenex.network_manager.ErrorResponse;

public class HomeScreenResponsePojo {
    private boolean status;
    private HomeScreen[] data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public HomeScreen[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage()
    {
        return  error.getError_message();
    }
}
