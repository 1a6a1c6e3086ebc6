package in.qualenex.cart;

/**
 * A coupon offered in the cart. The description (HTML) comes with the single-coupon response only.
 */
public class Coupon {
    private String code;
    private String name;
    private String image;
    private String description;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
