/*
 * Room queries and writes for the CustomField table, keyed by custom_field_id.
 */
package in.qualenex.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import in.qualenex.custom_fields.CustomField;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface DaoAccess {

    /**
     * REPLACE overwrites any stored field with the same custom_field_id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOnlySingleCustomField(CustomField customField);

    @Query("SELECT * FROM CustomField WHERE custom_field_id =:custom_field_id")
    CustomField fetchOneCustomFieldbyId(String custom_field_id);

    @Query("DELETE FROM CustomField" )
    void deleteAll();

    @Query("SELECT * FROM CustomField WHERE location=:location")
    List<CustomField> fetchCustomFieldByLocation(String location);

    @Query("SELECT * FROM CustomField")
    List<CustomField> fetchAllCustomFields();

    /**
     * Update and delete find the row by the entity's primary key, custom_field_id; if no row
     * matches, nothing changes.
     */
    @Update
    void updateCustomField(CustomField customField);

    @Delete
    void deleteCustomField(CustomField customField);

    /**
     * Uses Room's default ABORT strategy, so an id already stored makes this insert throw, unlike
     * the single insert above.
     */
    @Insert
    void insertMultipleCustomFields(ArrayList<CustomField> customFieldArrayList);

    @Query("SELECT COUNT(*) from CustomField")
    int getNumberOfRows();
}
