package in.qualenex.zone_address;

import java.util.ArrayList;

/**
 * The country of a zone reply with its list of zones.
 */
public class ZoneData {
    private String country_id;
    private String name;
    private ArrayList<Zone> zone;

    public String getCountry_id() {
        return country_id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Zone> getZone() {
        return zone;
    }
}
