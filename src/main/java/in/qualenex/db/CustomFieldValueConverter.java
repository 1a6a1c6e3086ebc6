/*
 * Lets Room store a list of Custom_field_value in one TEXT column by turning it into JSON with
 * Gson and back.
 */
package in.qualenex.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.qualenex.custom_fields.Custom_field_value;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CustomFieldValueConverter {
    private Gson gson = new Gson();

    // Convert a string containing JSON to an ArrayList<Custom_field_value>.
    @TypeConverter
    public ArrayList<Custom_field_value> stringToCustom_field_valueList(String data) {
        // The TypeToken subclass keeps the element type that erasure would drop, so Gson builds
        // Custom_field_value objects rather than maps.
        Type listType = new TypeToken<ArrayList<Custom_field_value>>() {}.getType();
        return gson.fromJson(data, listType);
    }

    // Convert an ArrayList<Custom_field_value> to a JSON string.
    @TypeConverter
    public String custom_field_valueListToString(ArrayList<Custom_field_value> someObjects) {
        return gson.toJson(someObjects);
    }
}
