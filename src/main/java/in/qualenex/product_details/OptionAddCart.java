/*
 * Mutable holder for a product id, a quantity and a recurring id, all strings, plus a JSONObject
 * of chosen options, filled through setters and read through getters.
 */
package in.qualenex.product_details;

import org.json.JSONObject;

public class OptionAddCart {

    private String product_id;
    private String quantity;
    /**
     * The JSONObject is stored by reference, so later changes the caller makes to it show through
     * getOptions.
     */
    private JSONObject options;
    private String recurring_id;

    public String getProduct_id() {
        return product_id;
    }

    public String getQuantity() {
        return quantity;
    }

    public JSONObject getOptions() {
        return options;
    }

    public String getRecurring_id() {
        return recurring_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setOptions(JSONObject options) {
        this.options = options;
    }

    public void setRecurring_id(String recurring_id) {
        this.recurring_id = recurring_id;
    }
}
