/*
 * Holds the reply to a return-reason request: a status flag, a message, an error object and the
 * list of reasons, all read through getters.
 */
package in.qualenex.order_history;

import in.qualenex.network_manager.ErrorResponse;

import java.util.ArrayList;

public class ReturnReasonResponsePojo {
    private boolean status;
    private String message;
    private ErrorResponse error;
    private ArrayList<ReturnReason> data;



    public boolean isStatus() {
        return status;
    }

    public ArrayList<ReturnReason> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads the message from the error object, which must be present.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
