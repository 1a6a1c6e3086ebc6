package in.qualenex.login;

/**
 * The customer in a login or sign-up reply. A sign-up that waits for approval has no customer_id
 * and carries text_message instead.
 */
public class User {
    private String customer_id;
    private String firstname;
    private String lastname;
    private String name;
    private String email;
    private String telephone;
    private String text_message;

    public String getCustomer_id() {
        return customer_id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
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

    public String getText_message() {
        return text_message;
    }
}
