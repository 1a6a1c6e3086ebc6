package in.qualenex.wishlist;

/**
 * One wishlist row. special is "false" when there is no special price; stock is "true" when the
 * product can be added to the cart, otherwise the stock text to show.
 */
public class Wishlist {
    private String product_id;
    private String name;
    private String image;
    private String price;
    private String special;
    private String weight;
    private String unit;
    private String stock;

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getSpecial() {
        return special;
    }

    public String getWeight() {
        return weight;
    }

    public String getUnit() {
        return unit;
    }

    public String getStock() {
        return stock;
    }
}
