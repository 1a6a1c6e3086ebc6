/*
 * Holds a shipping quote response: a status flag, a message, an error object and an array of
 * ShippingQuotes entries, each read through a getter.
 */
package in.qualenex.cart;

import in.qualenex.network_manager.ErrorResponse;

public class ShippingQuoteResponsePojo {

    private boolean status;
    private String message;
    private ErrorResponse error;
    private ShippingQuotes[] data;

    public boolean isStatus() {
        return status;
    }

    public ShippingQuotes[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Dereferences error, so call it only when the response has an error object; otherwise it
     * throws NullPointerException.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
