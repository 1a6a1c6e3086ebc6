/*
 * Gson fills status, data, message and error from the matching JSON keys. status drives success or
 * failure, data holds the page's orders, and getErrorMessage reads the nested error's message.
 */
package in.qualenex.order_history;

import in.qualenex.network_manager.ErrorResponse;

public class OrderResponsePojo {


    private boolean status;

    private Order[] data;

    private String message;

    private ErrorResponse error;


    public boolean isStatus() {
        return status;
    }


    public Order[] getData() {
        return data;
    }


    public String getMessage() {
        return message;
    }


    public String getErrorMessage() {
        return error.getError_message();
    }
}
