/*
 * Gson target for cart, cart-remove and empty-cart responses: a status flag, a message, the cart
 * data and an error object whose message getErrorMessage returns.
 */
package in.qualenex.cart;

import in.qualenex.network_manager.ErrorResponse;

public class CartResponsePojo {
    private boolean status;
    private String message;
    private Cart data;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Cart getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
