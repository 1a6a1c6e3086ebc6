/*
 * Holds a product list reply as Gson fills it from the JSON keys status, error, data and message;
 * getErrorMessage reads the message inside the nested error object.
 */
package in.qualenex.product_list;

import in.qualenex.network_manager.ErrorResponse;

public class ProductListResponsePojo {
    private boolean status;
    private ErrorResponse error;
    private ProductList data;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public ProductList getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
