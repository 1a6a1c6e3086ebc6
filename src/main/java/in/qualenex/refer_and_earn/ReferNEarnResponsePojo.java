/*
 * Gson model of the refer-and-earn reply: a status flag that decides success, a message, the
 * ReferNEarn data and an error object.
 */
package in.qualenex.refer_and_earn;

import in.qualenex.network_manager.ErrorResponse;

public class ReferNEarnResponsePojo {

    private boolean status;
    private String message;
    private ReferNEarn data;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public ReferNEarn getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads the message from the nested error object, so the reply must contain that object.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
