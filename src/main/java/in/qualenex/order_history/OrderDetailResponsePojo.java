package in.qualenex.order_history;

import in.qualenex.network_manager.ErrorResponse;

/**
 * Reply to an order-detail request; data holds the whole order when status is true.
 */
public class OrderDetailResponsePojo {
    private boolean status;
    private String message;
    private OrderDetail data;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public OrderDetail getData() {
        return data;
    }

    /**
     * Valid only when the reply carries an error object.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
