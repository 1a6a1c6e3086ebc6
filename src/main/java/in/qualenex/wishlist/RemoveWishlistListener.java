/*
 * Callbacks for a remove-from-wishlist request: success, failure, or timeout with a message to
 * show.
 */
package in.qualenex.wishlist;

public interface RemoveWishlistListener {
    void onSuccessRemoveWishlist();
    void onFailedRemoveWishlist();
    void onTimeoutRemoveWishlist(String msg);
}
