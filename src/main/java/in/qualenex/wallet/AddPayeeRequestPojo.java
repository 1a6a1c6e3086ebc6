/*
 * Holds the payee email given to the constructor.
 */
package in.qualenex.wallet;

class AddPayeeRequestPojo {

    String payee_email;

    public AddPayeeRequestPojo(String payee_email) {
        this.payee_email = payee_email;
    }
}
