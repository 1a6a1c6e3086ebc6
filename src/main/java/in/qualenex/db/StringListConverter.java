package in.qualenex.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Lets Room store a custom field's list of values as one JSON text column.
 */
public class StringListConverter {
    private Gson gson = new Gson();

    @TypeConverter
    public ArrayList<String> stringToStringList(String data) {
        Type listType = new TypeToken<ArrayList<String>>() {}.getType();
        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public String stringListToString(ArrayList<String> someObjects) {
        return gson.toJson(someObjects);
    }
}
