package in.qualenex.wallet;

/**
 * A customer saved as a transfer payee; customer_id is the payee's own customer id.
 */
public class Payee {
    private String payee_id;
    private String customer_id;
    private String name;
    private String email;
    private String telephone;
    private String date_added;

    public String getPayee_id() {
        return payee_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getDate_added() {
        return date_added;
    }
}
