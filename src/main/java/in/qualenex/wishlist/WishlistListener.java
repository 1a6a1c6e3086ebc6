/*
 * Callbacks for a wishlist fetch: success, failed status, or network error text.
 */
package in.qualenex.wishlist;

public interface WishlistListener {
    void onSuccessWishlist();
    void onFailedWishlist();
    void onTimeoutWishlist(String volleyerror);
}
