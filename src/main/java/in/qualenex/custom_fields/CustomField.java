/*
 * Room entity and Parcelable for one custom form field. Room stores the two list fields through
 * type converters. The protected constructor reads the Parcel in the same fixed order that
 * writeToParcel writes it, which is how the object is rebuilt. CustomFieldForm uses type to choose
 * a view and parses the ids as integers for view ids.
 */
package in.qualenex.custom_fields;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import in.qualenex.db.CustomFieldValueConverter;
import in.qualenex.db.StringListConverter;

import java.util.ArrayList;

/**
 * A custom field of the account or address forms, as sent by the server and kept in the
 * CustomField table (columns in CustomFieldDatabase_Impl). value holds the current value(s); an
 * empty string means unset.
 */
@Entity
public class CustomField implements Parcelable {
    @PrimaryKey
    @NonNull
    private String custom_field_id = "";
    private String name;
    private String location;
    /**
     * Room cannot store a list column directly; the converter changes the list to a storable value
     * and back.
     */
    @TypeConverters(CustomFieldValueConverter.class)
    private ArrayList<Custom_field_value> custom_field_value;
    private String type;
    @TypeConverters(StringListConverter.class)
    private ArrayList<String> value;
    private String sort_order;
    private boolean required;

    public CustomField() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field must be added at the same point
     * in both.
     */
    protected CustomField(Parcel in) {
        custom_field_id = in.readString();
        name = in.readString();
        location = in.readString();
        custom_field_value = in.createTypedArrayList(Custom_field_value.CREATOR);
        type = in.readString();
        value = in.createStringArrayList();
        sort_order = in.readString();
        // The boolean is sent as one byte: 1 for true and 0 for false.
        required = in.readByte() != 0;
    }

    public static final Creator<CustomField> CREATOR = new Creator<CustomField>() {
        @Override
        public CustomField createFromParcel(Parcel in) {
            return new CustomField(in);
        }

        @Override
        public CustomField[] newArray(int size) {
            return new CustomField[size];
        }
    };

    @NonNull
    public String getCustom_field_id() {
        return custom_field_id;
    }

    public void setCustom_field_id(@NonNull String custom_field_id) {
        this.custom_field_id = custom_field_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public ArrayList<Custom_field_value> getCustom_field_value() {
        return custom_field_value;
    }

    public void setCustom_field_value(ArrayList<Custom_field_value> custom_field_value) {
        this.custom_field_value = custom_field_value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<String> getValue() {
        return value;
    }

    public void setValue(ArrayList<String> value) {
        this.value = value;
    }

    public String getSort_order() {
        return sort_order;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(custom_field_id);
        dest.writeString(name);
        dest.writeString(location);
        // Pairs with createTypedArrayList on read; a null list is written so that it reads back as
        // null.
        dest.writeTypedList(custom_field_value);
        dest.writeString(type);
        // Pairs with createStringArrayList on read.
        dest.writeStringList(value);
        dest.writeString(sort_order);
        dest.writeByte((byte) (required ? 1 : 0));
    }
}
