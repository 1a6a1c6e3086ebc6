/*
 * Carries a product id, a quantity as text and an optional JSON option object for an add-to-cart
 * request.
 */
package in.qualenex.home;

import com.google.gson.JsonObject;

class AddCartRequestPojo {
    private String product_id;
    private String quantity;
    private JsonObject option;

    public AddCartRequestPojo(String product_id, String quantity, JsonObject jsonObject) {
        this.product_id = product_id;
        this.quantity = quantity;
        this.option = jsonObject;
    }

    /**
     * Leaves option null when no option object is given.
     */
    public AddCartRequestPojo(String product_id, String quantity) {
        this.product_id = product_id;
        this.quantity = quantity;
    }
}
