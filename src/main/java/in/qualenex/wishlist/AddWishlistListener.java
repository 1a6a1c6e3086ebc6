/*
 * Callbacks for an add-to-wishlist request: success, failure, or timeout with a message to show.
 */
package in.qualenex.wishlist;

public interface AddWishlistListener {
    void onSuccessAddWishlist();
    void onFailedAddWishlist();
    void onTimeoutAddWishlist(String msg);
}
