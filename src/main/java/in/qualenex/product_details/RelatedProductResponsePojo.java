/*
 * Gson target for the related-products reply, the same shape as the product reply except that data
 * is an array of Product.
 */
package in.qualenex.product_details;

import in.qualenex.network_manager.ErrorResponse;

public class RelatedProductResponsePojo {
    private boolean status;
    private String message;
    private Product[] data;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Product[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();

    }
}
