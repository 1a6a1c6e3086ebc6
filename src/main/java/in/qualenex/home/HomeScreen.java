package in.qualenex.home;

import in.qualenex.product_details.Product;

/**
 * One home module (new launches, deals or combo) with its first page of products.
 */
public class HomeScreen {
    private String module_id;
    private String name;
    private Product[] products;

    public String getModule_id() {
        return module_id;
    }

    public String getName() {
        return name;
    }

    public Product[] getProducts() {
        return products;
    }
}
