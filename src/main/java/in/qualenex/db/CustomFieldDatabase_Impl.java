/*
 * Concrete Room database behind CustomFieldDatabase. It supplies the open helper that creates,
 * checks and opens the CustomField table, the invalidation tracker that watches that table, a way
 * to empty it, and the shared DaoAccess instance. Room passes a configuration to createOpenHelper.
 * The RoomOpenHelper delegate defined there runs createAllTables for a new file, validateMigration
 * after an upgrade, and onOpen on every open. onOpen stores the database and starts invalidation
 * tracking before any registered callbacks run.
 */
package in.qualenex.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class CustomFieldDatabase_Impl extends CustomFieldDatabase {
    /**
     * volatile, so the unsynchronized first check in daoAccess sees a DAO fully published by
     * another thread.
     */
    private volatile DaoAccess _daoAccess;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) matches the version 1 schema. The first hash string passed to RoomOpenHelper
        // must equal the one written into room_master_table below, since RoomOpenHelper compares
        // them when opening.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomField` (`custom_field_id` TEXT NOT NULL, `name` TEXT, `location` TEXT, `custom_field_value` TEXT, `type` TEXT, `value` TEXT, `sort_order` TEXT, `required` INTEGER NOT NULL, PRIMARY KEY(`custom_field_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the schema hash in a fixed row of room_master_table so later opens can
                // compare it.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d217004cde72e7e094f8a8e2b0c58e5f\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `CustomField`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Describes the expected table. Each Column gives name, type, NOT NULL flag and
                // primary key position, so custom_field_id is key column 1 and required is the
                // only other NOT NULL column.
                final HashMap<String, TableInfo.Column> _columnsCustomField = new HashMap<String, TableInfo.Column>(8);
                _columnsCustomField.put("custom_field_id", new TableInfo.Column("custom_field_id", "TEXT", true, 1));
                _columnsCustomField.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsCustomField.put("location", new TableInfo.Column("location", "TEXT", false, 0));
                _columnsCustomField.put("custom_field_value", new TableInfo.Column("custom_field_value", "TEXT", false, 0));
                _columnsCustomField.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsCustomField.put("value", new TableInfo.Column("value", "TEXT", false, 0));
                _columnsCustomField.put("sort_order", new TableInfo.Column("sort_order", "TEXT", false, 0));
                _columnsCustomField.put("required", new TableInfo.Column("required", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCustomField = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCustomField = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCustomField = new TableInfo("CustomField", _columnsCustomField, _foreignKeysCustomField, _indicesCustomField);
                final TableInfo _existingCustomField = TableInfo.read(_db, "CustomField");
                // Any difference from the table actually read, such as a missing column or changed
                // nullability, aborts the open with both layouts in the message.
                if (! _infoCustomField.equals(_existingCustomField)) {
                    throw new IllegalStateException("Migration didn't properly handle CustomField(in.qualenex.custom_fields.CustomField).\n"
                            + " Expected:\n" + _infoCustomField + "\n"
                            + " Found:\n" + _existingCustomField);
                }
            }
        }, "d217004cde72e7e094f8a8e2b0c58e5f", "c0fd2d0840cd314eccd9b4efdeb109d7");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "CustomField");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the delete and VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `CustomField`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run after endTransaction. VACUUM cannot run inside a
            // transaction, hence the inTransaction check for an outer transaction still active.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public DaoAccess daoAccess() {
        // Double-checked locking: the lock is taken only while the DAO is still null, and the
        // second check stops two threads from each creating one.
        if (_daoAccess != null) {
            return _daoAccess;
        } else {
            synchronized(this) {
                if(_daoAccess == null) {
                    _daoAccess = new DaoAccess_Impl(this);
                }
                return _daoAccess;
            }
        }
    }
}
