/*
 * Carries an option's id, name, type, required flag, value list and option values across a Parcel.
 * The constructor reads the fields in exactly the order writeToParcel writes them, and the nested
 * values travel through their own CREATOR. Any added field must go into both methods at the same
 * position.
 */
package in.qualenex.product_details;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A product option (radio, image, checkbox, select, text, ...), passed to the options sheet as a
 * Parcelable array. value holds the preselected value ids.
 */
public class Options implements Parcelable {

    private String product_option_id;
    private String name;
    private String type;
    private String required;
    private ArrayList<String> value;
    private ProductOptionValue[] product_option_value;

    /**
     * Reads each field in writeToParcel's order; a mismatch shifts every later value into the
     * wrong field.
     */
    protected Options(Parcel in) {
        product_option_id = in.readString();
        name = in.readString();
        type = in.readString();
        required = in.readString();
        value = in.createStringArrayList();
        product_option_value = in.createTypedArray(ProductOptionValue.CREATOR);
    }

    /**
     * The CREATOR Android looks up to rebuild options, including arrays of them through newArray.
     */
    public static final Creator<Options> CREATOR = new Creator<Options>() {
        @Override
        public Options createFromParcel(Parcel in) {
            return new Options(in);
        }

        @Override
        public Options[] newArray(int size) {
            return new Options[size];
        }
    };

    public String getProduct_option_id() {
        return product_option_id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getRequired() {
        return required;
    }

    public ArrayList<String> getValue() {
        return value;
    }

    public ProductOptionValue[] getProduct_option_value() {
        return product_option_value;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(product_option_id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(required);
        dest.writeStringList(value);
        dest.writeTypedArray(product_option_value, flags);
    }
}
