/*
 * Holds a parsed add-to-wishlist reply: a status flag, the added item, a message and an error
 * object. getErrorMessage reads through the nested error, so it needs a reply that includes one.
 */
package in.qualenex.wishlist;

import in.qualenex.home.AddWishlist;
import in.qualenex.network_manager.ErrorResponse;

public class AddWishListResponsePojo {
    private boolean status;
    private AddWishlist data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public AddWishlist getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage(){
        return error.getError_message();
    }
}
