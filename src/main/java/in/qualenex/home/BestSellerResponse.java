/*
 * Read-only holder of a best-seller reply: a status flag, a message, a code and an array of
 * products.
 */
package in.qualenex.home;

import in.qualenex.product_details.Product;

public class BestSellerResponse {
    private boolean status;
    private String message;
    private String code;
    private Product[] data;

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public Product[] getData() {
        return data;
    }

    public String getCode() {
        return code;
    }
}
