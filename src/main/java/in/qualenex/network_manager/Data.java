/*
 * Read-only holder for a reply object with four string fields, filled by Gson from JSON keys named
 * exactly like the fields; absent keys leave their field null.
 */
package in.qualenex.network_manager;

public class Data {
    private String address_id;
    private String total;
    private String version;
    private String previous;

    public String getTotal() {
        return total;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getVersion() {
        return version;
    }

    public String getPrevious() {
        return previous;
    }
}
