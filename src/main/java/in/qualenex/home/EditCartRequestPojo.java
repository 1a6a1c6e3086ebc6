/*
 * Pairs a cart entry id with a new quantity, both kept as text.
 */
package in.qualenex.home;

public class EditCartRequestPojo {
    private String cart_id;
    private String quantity;

    public EditCartRequestPojo(String cartId, String quantity) {
        this.cart_id = cartId;
        this.quantity = quantity;
    }
}
