package in.qualenex.home;

/**
 * Data of an add-to-wishlist reply: the product that was added.
 */
public class AddWishlist {
    private String product_id;

    public String getProduct_id() {
        return product_id;
    }
}
