/*
 * Holds one option's id and display name and lets it travel between Android components as a
 * Parcel. writeToParcel and the Parcel constructor must handle the same fields in the same order.
 */
package in.qualenex.custom_fields;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of a radio, select or checkbox custom field. Gson fills the fields by JSON key.
 */
public class Custom_field_value implements Parcelable {
    private String custom_field_value_id;
    private String name;

    /**
     * Empty constructor for code that builds an instance field by field, as Gson does when it
     * fills fields by JSON key.
     */
    public Custom_field_value() {
    }

    /**
     * Reads in the order writeToParcel wrote: the id first, then the name. Changing either side
     * alone would swap the two values.
     */
    protected Custom_field_value(Parcel in) {
        custom_field_value_id = in.readString();
        name = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<Custom_field_value> CREATOR = new Creator<Custom_field_value>() {
        @Override
        public Custom_field_value createFromParcel(Parcel in) {
            return new Custom_field_value(in);
        }

        @Override
        public Custom_field_value[] newArray(int size) {
            return new Custom_field_value[size];
        }
    };

    public String getCustom_field_value_id() {
        return custom_field_value_id;
    }

    public void setCustom_field_value_id(String custom_field_value_id) {
        this.custom_field_value_id = custom_field_value_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel holds only strings, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(custom_field_value_id);
        dest.writeString(name);
    }
}
