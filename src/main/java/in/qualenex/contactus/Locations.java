/*
 * Gson-mapped store entry. Fields are matched to JSON keys by name, so a renamed field stays null
 * after parsing. ContactUsActivity shows name, address, open and telephone, and dials the
 * telephone.
 */
package in.qualenex.contactus;

/**
 * One of the shop's stores. Stored in preferences as JSON and shown on the contact screen.
 */
public class Locations {
    private String location_id;
    private String name;
    private String address;
    private String telephone;
    private String geocode;
    private String open;
    private String comment;
    private String image;

    public String getLocation_id() {
        return location_id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getGeocode() {
        return geocode;
    }

    public String getOpen() {
        return open;
    }

    public String getComment() {
        return comment;
    }

    public String getImage() {
        return image;
    }
}
