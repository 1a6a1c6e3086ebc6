/*
 * Holds one saved address and carries it between Android components through a Parcel.
 * writeToParcel writes the twelve strings, then the default flag as a byte, then the custom fields
 * as JSON text. The Parcel constructor, reached through CREATOR, reads them back in exactly that
 * order. Any field added, removed or reordered must be changed in both places together, or every
 * later field is read into the wrong slot.
 */
package in.qualenex.delivery_address;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * One of the customer's saved addresses. Every text part is a non-null string ("" when empty);
 * default_address marks the customer's default address and custom_field holds the address custom
 * field values by custom_field_id (each an array of values).
 */
public class Address implements Parcelable {
    private String address_id;
    private String firstname;
    private String lastname;
    private String company;
    private String address_1;
    private String address_2;
    private String city;
    private String postcode;
    private String zone;
    private String zone_id;
    private String country;
    private String country_id;
    private boolean default_address;
    /**
     * A Gson JsonObject cannot go into a Parcel directly, so it travels as its JSON text and is
     * parsed again on the way in.
     */
    private JsonObject custom_field;

    protected Address(Parcel in) {
        address_id = in.readString();
        firstname = in.readString();
        lastname = in.readString();
        company = in.readString();
        address_1 = in.readString();
        address_2 = in.readString();
        city = in.readString();
        postcode = in.readString();
        zone = in.readString();
        zone_id = in.readString();
        country = in.readString();
        country_id = in.readString();
        // Read back as a byte: 1 gives true, and any other nonzero value also gives true.
        default_address = in.readByte() != 0;
        String customField = in.readString();
        // A null written by writeToParcel comes back as null. Otherwise the text is an object's
        // toString, so getAsJsonObject receives an object.
        custom_field = customField == null ? null : JsonParser.parseString(customField).getAsJsonObject();
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    @Override
    public int describeContents() {
        // No field is a file descriptor, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address_id);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(company);
        dest.writeString(address_1);
        dest.writeString(address_2);
        dest.writeString(city);
        dest.writeString(postcode);
        dest.writeString(zone);
        dest.writeString(zone_id);
        dest.writeString(country);
        dest.writeString(country_id);
        // true is written as 1 and false as 0, matching the != 0 test on read.
        dest.writeByte((byte) (default_address ? 1 : 0));
        // Written last because the constructor reads it last. A null object is written as a null
        // string so that it reads back as null.
        dest.writeString(custom_field == null ? null : custom_field.toString());
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getCompany() {
        return company;
    }

    public String getAddress_1() {
        return address_1;
    }

    public String getAddress_2() {
        return address_2;
    }

    public String getCity() {
        return city;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getZone() {
        return zone;
    }

    public String getZone_id() {
        return zone_id;
    }

    public String getCountry() {
        return country;
    }

    public String getCountry_id() {
        return country_id;
    }

    public boolean isDefault_address() {
        return default_address;
    }

    /**
     * Returns the held object itself, so a caller that changes it changes this address.
     */
    public JsonObject getCustom_field() {
        return custom_field;
    }
}
