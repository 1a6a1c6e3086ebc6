package in.qualenex.home;

import in.qualenex.product_details.Product;

/**
 * Data of an add-to-cart or edit-cart reply: the cart's item count and the changed line. A
 * non-null redirect means the product needs options chosen first.
 */
public class AddCart {
    private String total_product_count;
    private Product product;
    private String redirect;

    public String getTotal_product_count() {
        return total_product_count;
    }

    public Product getProduct() {
        return product;
    }

    public String getRedirect() {
        return redirect;
    }
}
