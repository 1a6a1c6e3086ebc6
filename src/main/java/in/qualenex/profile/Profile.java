package in.qualenex.profile;

import com.google.gson.JsonObject;

/**
 * The logged-in customer's profile. custom_field holds the account custom field values by
 * custom_field_id (a string, or an array for checkboxes).
 */
public class Profile {
    private String customer_id;
    private String firstname;
    private String lastname;
    private String email;
    private String telephone;
    private String newsletter;
    private JsonObject custom_field;

    public String getCustomer_id() {
        return customer_id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getEmail() {
        return email;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getNewsletter() {
        return newsletter;
    }

    public JsonObject getCustom_field() {
        return custom_field;
    }
}
