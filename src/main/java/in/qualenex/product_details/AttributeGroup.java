/*
 * Parcelable group that holds an id, a name and an array of Attribute. The constructor and
 * writeToParcel share one order: two strings, then the typed array. Each element goes through
 * Attribute's own parcel code by way of Attribute.CREATOR.
 */
package in.qualenex.product_details;

import android.os.Parcel;
import android.os.Parcelable;

public class AttributeGroup implements Parcelable {

    private String attribute_group_id;
    private String name;
    private Attribute[] attribute;

    public static final Creator<AttributeGroup> CREATOR = new Creator<AttributeGroup>() {
        @Override
        public AttributeGroup createFromParcel(Parcel in) {
            return new AttributeGroup(in);
        }

        @Override
        public AttributeGroup[] newArray(int size) {
            return new AttributeGroup[size];
        }
    };

    protected AttributeGroup(Parcel in) {
        attribute_group_id = in.readString();
        name = in.readString();
        // createTypedArray returns null when a null array was written, so getAttribute can return
        // null.
        attribute = in.createTypedArray(Attribute.CREATOR);
    }

    public String getAttribute_group_id() {
        return attribute_group_id;
    }

    public String getName() {
        return name;
    }

    public Attribute[] getAttribute() {
        return attribute;
    }

    /**
     * Static accessor for the same CREATOR instance held in the field.
     */
    public static Parcelable.Creator<AttributeGroup> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attribute_group_id);
        dest.writeString(name);
        // The flags are passed on to each element's writeToParcel.
        dest.writeTypedArray(attribute, flags);
    }
}
