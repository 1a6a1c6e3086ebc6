package in.qualenex.product_list;

import in.qualenex.product_details.Product;

/**
 * The data object of a product list reply. products is absent past the last page.
 */
public class ProductList {
    private Product[] products;

    public Product[] getProducts() {
        return products;
    }
}
