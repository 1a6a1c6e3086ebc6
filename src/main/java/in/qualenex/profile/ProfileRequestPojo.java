/*
 * Request body for the change-password and update-profile calls; Gson turns the field names into
 * JSON keys, so renaming a field changes what the server receives.
 */
package in.qualenex.profile;

import com.google.gson.JsonObject;

class ProfileRequestPojo {

    //change password
    String oldpassword, password, confirm;
    //update profile
    String email, telephone, firstname, lastname, newsletter;
    JsonObject custom_field;

    private String tokenId;
    private String userId;

    //change password constructor
    public ProfileRequestPojo(String oldpassword, String password, String confirm) {
        this.oldpassword = oldpassword;
        this.password = password;
        this.confirm = confirm;
    }

    /**
     * Leaves the password fields null, which Gson omits, so no password keys are sent.
     */
    public ProfileRequestPojo(String email, String telephone, String firstname, String lastname, String newsletter, JsonObject custom_field) {
        //update profile
        this.email = email;
        this.telephone = telephone;
        this.firstname = firstname;
        this.lastname = lastname;
        this.newsletter = newsletter;
        this.custom_field = custom_field;
    }


}
