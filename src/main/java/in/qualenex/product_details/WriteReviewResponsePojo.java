package in.qualenex.product_details;

import in.qualenex.network_manager.ErrorResponse;

/**
 * Reply to writing a review (and to posting order feedback): message on success, error on failure.
 */
public class WriteReviewResponsePojo {
    private boolean status;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Use only when the reply carried an error object.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
