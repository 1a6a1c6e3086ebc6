/*
 * A Parcelable tag label with its link, so that arrays of tags can travel through fragment
 * arguments.
 */
package in.qualenex.product_details;

import android.os.Parcel;
import android.os.Parcelable;

public class Tags implements Parcelable {
    private String tag;
    private String href;

    /**
     * Reads the fields in the order writeToParcel writes them, tag then href; changing one order
     * without the other swaps the values.
     */
    protected Tags(Parcel in) {
        tag = in.readString();
        href = in.readString();
    }

    /**
     * Lets Android rebuild single Tags objects and typed Tags arrays from a parcel.
     */
    public static final Creator<Tags> CREATOR = new Creator<Tags>() {
        @Override
        public Tags createFromParcel(Parcel in) {
            return new Tags(in);
        }

        @Override
        public Tags[] newArray(int size) {
            return new Tags[size];
        }
    };

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(tag);
        parcel.writeString(href);
    }
}
