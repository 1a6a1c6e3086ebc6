/*
 * Holds a review response: a status flag, a message, an array of Review items and an error object.
 */
package in.qualenex.product_details;

import in.qualenex.network_manager.ErrorResponse;

public class ReviewResponsePojo {
    private boolean status;
    private String message;
    private Review  data[];
    private ErrorResponse error;


    public boolean isStatus() {
        return status;
    }

    public Review[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads through error, so it needs error to be set.
     */
    public String getErrorMessage(){
        return error.getError_message();
    }
}
