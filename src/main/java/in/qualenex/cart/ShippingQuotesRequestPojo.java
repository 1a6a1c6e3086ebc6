/*
 * Holds a shipping request in one of two shapes: a country, zone and postcode, or a code with a
 * delivery code.
 */
package in.qualenex.cart;

public class ShippingQuotesRequestPojo {

    private String code;
    private String delivery_code;
    /**
     * Neither constructor sets agree, so it stays null.
     */
    private String agree;
    private String country_id;
    private String zone_id;
    private String postcode;

    /**
     * Sets only the location fields; code and delivery_code stay null.
     */
    public ShippingQuotesRequestPojo(String country_id, String zone_id, String postcode) {
        this.country_id = country_id;
        this.zone_id = zone_id;
        this.postcode = postcode;
    }

    /**
     * Sets only the two codes; the country, zone and postcode fields stay null.
     */
    public ShippingQuotesRequestPojo(String code, String delivery_code) {
        this.code = code;
        this.delivery_code = delivery_code;
    }
}
