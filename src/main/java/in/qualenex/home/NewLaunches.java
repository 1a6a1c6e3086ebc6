/*
 * Holds a status, name, image string and product array, readable only through getters; no code
 * here assigns them, and getProducts hands back the array itself.
 */
package in.qualenex.home;

import in.qualenex.product_details.Product;

public class NewLaunches {

    private String status;

    private String name;

    private String image;

    private Product[] products;

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public Product[] getProducts() {
        return products;
    }
}
