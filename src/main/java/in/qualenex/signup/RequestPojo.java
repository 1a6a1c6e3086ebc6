/*
 * Plain holder for sign-up request values, with two constructors that fill different subsets. The
 * full constructor sets personal details, password, address, newsletter choice, referral code and
 * a JSON custom_field, and also fixes agree and country_id. The two-argument constructor sets only
 * email and telephone and leaves every other field null. No constructor sets company, company_id,
 * tax_id or fax, so they stay null.
 */
package in.qualenex.signup;

import com.google.gson.JsonObject;

class RequestPojo {
    private String firstname;
    private String lastname;
    private String telephone;
    private String company;
    private String company_id;
    private String tax_id;
    private String address_1;
    private String address_2;
    private String city;
    private String zone_id;
    private String postcode;
    private String country_id;
    private String fax;
    private String email;
    private JsonObject custom_field;
    private String password;
    private String newsletter;
    private String agree;
    private String referral_code;

    public RequestPojo(String firstname, String lastname, String telephone, String email, String password, String address_1, String address_2, String city, String zone_id, String postcode, String newsletter, String referral_code, JsonObject custom_field) {
        this.firstname = firstname;
        this.lastname = lastname;
        this.telephone = telephone;
        this.email = email;
        this.password = password;
        this.city = city;
        this.postcode = postcode;
        this.address_1 = address_1;
        this.address_2 = address_2;
        // Set to "1" in every full request, with no parameter to change it.
        this.agree = "1";
        // Always filled with the same fixed value; no caller can choose a different one.
        this.country_id = "99";
        this.zone_id = zone_id;
        this.newsletter = newsletter;
        this.referral_code = referral_code;
        this.custom_field = custom_field;
    }

    /**
     * Every field other than email and telephone is null here, agree and country_id included.
     */
    public RequestPojo(String email, String telephone) {
        this.email = email;
        this.telephone = telephone;
    }
}
