/*
 * Carries one option value as four strings and can be passed through an Android Parcel, so it can
 * travel in Intents or Bundles. The Parcel constructor and writeToParcel must handle the same
 * fields in the same order, because a Parcel has no field names. CREATOR rebuilds an instance by
 * calling that constructor.
 */
package in.qualenex.product_details;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One value of a product option. A select sends product_option_value_id; radio, image and
 * checkbox send option_value_id. A non-null image turns a radio into an image picker.
 */
public class ProductOptionValue implements Parcelable {

    private String product_option_value_id;
    private String option_value_id;
    private String name;
    private String image;

    /**
     * Reads the fields in the exact order writeToParcel wrote them. Adding a field means adding it
     * at the same position in both methods.
     */
    protected ProductOptionValue(Parcel in) {
        product_option_value_id = in.readString();
        option_value_id = in.readString();
        name = in.readString();
        image = in.readString();
    }

    /**
     * Android looks up this static field by name to unparcel the class. Without it, reading the
     * object back from a Parcel fails.
     */
    public static final Creator<ProductOptionValue> CREATOR = new Creator<ProductOptionValue>() {
        @Override
        public ProductOptionValue createFromParcel(Parcel in) {
            return new ProductOptionValue(in);
        }

        @Override
        public ProductOptionValue[] newArray(int size) {
            return new ProductOptionValue[size];
        }
    };

    public String getProduct_option_value_id() {
        return product_option_value_id;
    }

    public String getOption_value_id() {
        return option_value_id;
    }

    public void setOption_value_id(String option_value_id) {
        this.option_value_id = option_value_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(product_option_value_id);
        dest.writeString(option_value_id);
        dest.writeString(name);
        dest.writeString(image);
    }
}
