/*
 * Parcelable holder for an attribute id, name and text that can only be read through getters once
 * rebuilt from a Parcel. The constructor reads the three strings in the same order that
 * writeToParcel writes them, so both must change together. CREATOR lets Android rebuild single
 * instances and typed arrays of them.
 */
package in.qualenex.product_details;

import android.os.Parcel;
import android.os.Parcelable;

public class Attribute implements Parcelable {

    private String attribute_id;
    private String name;
    private String text;

    public static final Creator<Attribute> CREATOR = new Creator<Attribute>() {
        @Override
        public Attribute createFromParcel(Parcel in) {
            return new Attribute(in);
        }

        @Override
        public Attribute[] newArray(int size) {
            return new Attribute[size];
        }
    };

    /**
     * This is the only constructor, so every instance comes from a Parcel.
     */
    protected Attribute(Parcel in) {
        attribute_id = in.readString();
        name = in.readString();
        text = in.readString();
    }

    public String getAttribute_id() {
        return attribute_id;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        // Returns zero because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attribute_id);
        dest.writeString(name);
        dest.writeString(text);
    }
}
