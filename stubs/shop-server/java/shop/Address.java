// Part of the shop server stand-in (see ShopServer): one of a customer's addresses.
package shop;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Address {
    public String address_id;
    public String firstname;
    public String lastname;
    public String company = "";
    public String address_1 = "";
    public String address_2 = "";
    public String city = "";
    public String postcode = "";
    // The state's name and id, and the country (always India, 99, here).
    public String zone = "";
    public String zone_id = "";
    public String country = "India";
    public String country_id = "99";
    // The customer's default address (sign-up's address is the first default).
    public boolean isDefault;
    // Address custom field values by custom_field_id (one entry per checked value).
    public final Map<String, List<String>> custom_field = new LinkedHashMap<>();
}
