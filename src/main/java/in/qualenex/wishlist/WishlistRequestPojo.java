/*
 * Wraps a single product id string, stored under the field name product_id.
 */
package in.qualenex.wishlist;

public class WishlistRequestPojo {

    private String product_id;

    public WishlistRequestPojo(String product_id) {
        this.product_id = product_id;
    }
}
