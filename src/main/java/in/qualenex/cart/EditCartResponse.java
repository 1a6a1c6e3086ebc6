package in.qualenex.cart;

import in.qualenex.product_details.Product;

/**
 * Data of the cart-edit reply: the edited line, the new totals and the cart's item count.
 */
public class EditCartResponse {
    private String total_product_count;
    private Product product;
    private Total[] totals;

    public String getTotal_product_count() {
        return total_product_count;
    }

    public Product getProduct() {
        return product;
    }

    public Total[] getTotals() {
        return totals;
    }
}
