/*
 * Plain holder for one geocoding result. Parsing code fills it through the setters and screens
 * read it through the getters. The status code is stored next to the coordinates and the address
 * parts.
 */
package in.qualenex.utility;

/**
 * An address read from a geocoding reply. status: 1 found, 2 over the query limit, 3 no result,
 * 0 any other answer.
 */
public class MapAddress {
    /**
     * Stays 0 until setStatus is called, which is also the code for any other answer.
     */
    private int status;
    /**
     * Latitude and longitude read 0.0 until set, the same as a real point at 0,0.
     */
    private double latitude;
    private double longitude;
    /**
     * Stored apart from the split parts below; no setter joins them or derives one from the
     * others.
     */
    private String completeAddress;
    private String address1;
    private String address2;
    private String city;
    private String state;
    /**
     * Has a setter but no getter, so the country can be stored but not read back through this
     * class.
     */
    private String country;
    private String pincode;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCompleteAddress() {
        return completeAddress;
    }

    public void setCompleteAddress(String completeAddress) {
        this.completeAddress = completeAddress;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }
}
