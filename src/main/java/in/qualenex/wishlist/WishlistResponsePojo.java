/*
 * Gson target for the wishlist response: a status flag that selects success or failure, the
 * wishlist items, a message, and an error object whose message getErrorMessage returns.
 */
package in.qualenex.wishlist;

import in.qualenex.network_manager.ErrorResponse;

import java.util.ArrayList;

public class WishlistResponsePojo {
    private ArrayList<Wishlist> data;
    private boolean status;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<Wishlist> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage()
    {
        return error.getError_message();
    }
}
