/*
 * Carries one product return request as plain strings, each set once through the constructor. It
 * holds the order and product ids, the customer's first and last name, email and telephone, and
 * the product name and model. It also holds the reason id, quantity, the opened and agree values,
 * the order date and a comment.
 */
package in.qualenex.order_history;

class ReturnRequestPojo {

   String order_id, firstname, lastname, email, telephone, product, model,
    return_reason_id, quantity, opened, agree, date_ordered, comment, product_id;


   public ReturnRequestPojo(String order_id, String firstname, String lastname, String email, String telephone, String product, String model,
                            String return_reason_id, String quantity, String opened, String agree, String date_ordered,
                            String comment, String product_id) {
        this.order_id = order_id;
        this.firstname = firstname;
        this.lastname = lastname;
        this.email = email;
        this.telephone = telephone;
        this.product = product;
        this.model = model;
        this.return_reason_id = return_reason_id;
        this.quantity = quantity;
        this.opened = opened;
        this.agree = agree;
        this.date_ordered = date_ordered;
        this.comment = comment;
        this.product_id = product_id;
    }
}
