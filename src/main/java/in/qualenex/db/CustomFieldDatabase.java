package in.qualenex.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import in.qualenex.custom_fields.CustomField;

/**
 * Room database holding the single CustomField table at schema version 1, reached through its
 * DaoAccess.
 */
@Database(entities = {CustomField.class}, version = 1, exportSchema = false)
public abstract class CustomFieldDatabase extends RoomDatabase {
    public abstract DaoAccess daoAccess();
}
