package in.qualenex.place_order;

import in.qualenex.delivery_address.Address;

import java.util.ArrayList;

/**
 * The customer's addresses; address_id names the default one.
 */
public class BillingAddress {
    private String address_id;
    private ArrayList<Address> addresses;

    public String getAddress_id() {
        return address_id;
    }

    public ArrayList<Address> getAddresses() {
        return addresses;
    }
}
