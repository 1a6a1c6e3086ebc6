package in.qualenex.zone_address;

/**
 * A state of the country. Gson fills the fields by JSON key.
 */
public class Zone {
    private String zone_id;
    private String country_id;
    private String name;
    private String code;

    public String getZone_id() {
        return zone_id;
    }

    public String getCountry_id() {
        return country_id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
