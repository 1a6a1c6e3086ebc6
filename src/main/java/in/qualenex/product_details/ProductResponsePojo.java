/*
 * Gson target for the product-details reply: a status flag, a message, one Product and an error
 * object.
 */
package in.qualenex.product_details;

import in.qualenex.network_manager.ErrorResponse;

public class ProductResponsePojo {
    private boolean status;
    private String message;
    private Product data;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Product getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads the text from the nested error object.
     */
    public String getErrorMessage() {
        return error.getError_message();

    }
}
