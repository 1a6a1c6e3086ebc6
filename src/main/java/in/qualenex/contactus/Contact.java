package in.qualenex.contactus;

/**
 * The data of the contact reply: the shop's contact details, stores and feature switches.
 */
public class Contact {
    private String telephone;
    private String email;
    private String address;
    private Locations[] locations;
    private Config config;

    public String getTelephone() {
        return telephone;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public Locations[] getLocations() {
        return locations;
    }

    public Config getConfig() {
        return config;
    }
}
