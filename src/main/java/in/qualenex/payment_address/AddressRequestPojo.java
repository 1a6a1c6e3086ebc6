/*
 * Request body that PaymentAddressManager serializes with Gson, so each field name becomes a JSON
 * key. The full constructor builds an address to add. The id-plus-flag constructor selects an
 * existing address. Fields left unset stay null and are left out by Gson's default settings, but
 * shipping_address is a primitive and is always written, as false if unset.
 */
package in.qualenex.payment_address;

import com.google.gson.JsonObject;

public class AddressRequestPojo {

    private String firstname;
    private String lastname;
    private String telephone;
    private String email;
    private String address_1;
    private String address_2;
    private String city;
    private String postcode;
    private String country_id;
    private String zone_id;
    private String address_id;
    private boolean shipping_address;
    /**
     * Free-form extra fields, sent as a nested JSON object.
     */
    private JsonObject custom_field;

    public AddressRequestPojo(String firstname, String lastname, String telephone, String email,
                              String address_1, String address_2, String city, String postcode, String country_id,
                              String zone_id, boolean shipping_address, JsonObject custom_field) {
        this.firstname = firstname;
        this.lastname = lastname;
        this.telephone = telephone;
        this.email = email;
        this.address_1 = address_1;
        this.address_2 = address_2;
        this.city = city;
        this.postcode = postcode;
        this.country_id = country_id;
        this.zone_id = zone_id;
        this.shipping_address = shipping_address;
        this.custom_field = custom_field;
    }

    public AddressRequestPojo(String address_id) {
        this.address_id = address_id;
    }

    public AddressRequestPojo(String address_id, boolean shipping_address) {
        this.address_id = address_id;
        this.shipping_address = shipping_address;
    }
}
