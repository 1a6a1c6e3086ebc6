/*
 * Implements DaoAccess's CustomField storage on a Room database. Each write runs in its own
 * transaction through an adapter that owns one SQL statement, and each read runs a query and maps
 * cursor rows back to CustomField objects. All three row-writing adapters share bindCustomField,
 * which binds the eight columns in table order, turns the two list properties into text through
 * the converters and stores required as 0 or 1. readCustomField reverses that mapping. Every
 * method checks that it is not inside a suspending transaction before touching the database.
 */
package in.qualenex.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.qualenex.custom_fields.CustomField;
import in.qualenex.custom_fields.Custom_field_value;

import java.util.ArrayList;
import java.util.List;

/**
 * The DAO in the form Room's processor writes it for DaoAccess. Columns follow
 * CustomFieldDatabase_Impl's table; the two list columns hold JSON text.
 */
public final class DaoAccess_Impl implements DaoAccess {
  /**
   * The database that every adapter, shared statement and query runs against.
   */
  private final RoomDatabase __db;

  /**
   * Used by insertOnlySingleCustomField. INSERT OR REPLACE overwrites a row that clashes on a
   * unique or primary key instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCustomField;

  private final CustomFieldValueConverter __customFieldValueConverter = new CustomFieldValueConverter();

  private final StringListConverter __stringListConverter = new StringListConverter();

  /**
   * Used by insertMultipleCustomFields. INSERT OR ABORT throws on a clash, and because the batch
   * runs in one transaction the whole list is rolled back.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCustomField_1;

  /**
   * Deletes by custom_field_id alone, so only the id of the passed object matters.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCustomField;

  /**
   * Rewrites every column of the row whose custom_field_id matches the passed object.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCustomField;

  /**
   * One DELETE statement reused across deleteAll calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DaoAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomField = new EntityInsertionAdapter<CustomField>(__db) {
      @Override
      public String createQuery() {
        // The column order here must match the indexes 1 to 8 used by bindCustomField.
        return "INSERT OR REPLACE INTO `CustomField`(`custom_field_id`,`name`,`location`,`custom_field_value`,`type`,`value`,`sort_order`,`required`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomField value) {
        bindCustomField(stmt, value);
      }
    };
    this.__insertionAdapterOfCustomField_1 = new EntityInsertionAdapter<CustomField>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `CustomField`(`custom_field_id`,`name`,`location`,`custom_field_value`,`type`,`value`,`sort_order`,`required`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomField value) {
        bindCustomField(stmt, value);
      }
    };
    this.__deletionAdapterOfCustomField = new EntityDeletionOrUpdateAdapter<CustomField>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CustomField` WHERE `custom_field_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomField value) {
        // A null id binds NULL. In SQL, NULL never equals anything, so no row is deleted.
        if (value.getCustom_field_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCustom_field_id());
        }
      }
    };
    this.__updateAdapterOfCustomField = new EntityDeletionOrUpdateAdapter<CustomField>(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders: 1 to 8 carry the new values and 9 is the id in the WHERE clause.
        return "UPDATE OR ABORT `CustomField` SET `custom_field_id` = ?,`name` = ?,`location` = ?,`custom_field_value` = ?,`type` = ?,`value` = ?,`sort_order` = ?,`required` = ? WHERE `custom_field_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomField value) {
        // Binds the SET values first, then the id again at 9. Since both come from the same
        // object, the row keeps its id.
        bindCustomField(stmt, value);
        if (value.getCustom_field_id() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCustom_field_id());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CustomField";
        return _query;
      }
    };
  }

  /**
   * Binds one CustomField to placeholders 1 to 8. For example, required true binds 1 at index 8
   * and required false binds 0.
   */
  private void bindCustomField(SupportSQLiteStatement stmt, CustomField value) {
    bindText(stmt, 1, value.getCustom_field_id());
    bindText(stmt, 2, value.getName());
    bindText(stmt, 3, value.getLocation());
    bindText(stmt, 4, __customFieldValueConverter.custom_field_valueListToString(value.getCustom_field_value()));
    bindText(stmt, 5, value.getType());
    // Stored as JSON text; for example, a list of "a" and "b" becomes ["a","b"]. A null list
    // becomes the text null, which reads back as null.
    bindText(stmt, 6, __stringListConverter.stringListToString(value.getValue()));
    bindText(stmt, 7, value.getSort_order());
    final int _tmp = value.isRequired() ? 1 : 0;
    stmt.bindLong(8, _tmp);
  }

  /**
   * Binds SQL NULL for a null string, because bindString does not accept null.
   */
  private static void bindText(SupportSQLiteStatement stmt, int index, String text) {
    if (text == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, text);
    }
  }

  @Override
  public void insertOnlySingleCustomField(final CustomField customField) {
    // Fails fast when called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomField.insert(customField);
      // This line is reached only if the insert did not throw. endTransaction in finally then
      // commits, or rolls back when it was skipped.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultipleCustomFields(final ArrayList<CustomField> customFieldArrayList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction, so the rows are committed together or
      // not at all.
      __insertionAdapterOfCustomField_1.insert(customFieldArrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCustomField(final CustomField customField) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the matching row, if any. A missing row is not an error.
      __deletionAdapterOfCustomField.handle(customField);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCustomField(final CustomField customField) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the matching row. If no row has this id, nothing changes.
      __updateAdapterOfCustomField.handle(customField);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released after it ends, in
    // finally, so it goes back for reuse even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public CustomField fetchOneCustomFieldbyId(final String custom_field_id) {
    // Selects the row for one custom field id.
    final String _sql = "SELECT * FROM CustomField WHERE custom_field_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method returns null.
    if (custom_field_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, custom_field_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final CustomField _result;
      // Only the first row is read; when nothing matches, the result is null.
      if (_cursor.moveToFirst()) {
        _result = readCustomField(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CustomField> fetchCustomFieldByLocation(final String location) {
    // Selects the fields for one location; a null location binds NULL and yields an empty list.
    final String _sql = "SELECT * FROM CustomField WHERE location=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (location == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, location);
    }
    return readList(_statement);
  }

  @Override
  public List<CustomField> fetchAllCustomFields() {
    final String _sql = "SELECT * FROM CustomField";
    // Takes no arguments, so the statement is acquired with 0 slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return readList(_statement);
  }

  @Override
  public int getNumberOfRows() {
    final String _sql = "SELECT COUNT(*) from CustomField";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // COUNT(*) always returns one row; the 0 fallback covers a cursor that is somehow empty.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the query and maps every row. The list is sized to the row count up front, and the cursor
   * and statement are freed even if mapping throws.
   */
  private List<CustomField> readList(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<CustomField> _result = new ArrayList<CustomField>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readCustomField(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds columns by name, so the SELECT * column order does not matter. A missing column throws
   * instead of reading the wrong data.
   */
  private CustomField readCustomField(Cursor _cursor) {
    final int _cursorIndexOfCustomFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_field_id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
    final int _cursorIndexOfCustomFieldValue = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_field_value");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
    final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
    final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
    final CustomField _item = new CustomField();
    _item.setCustom_field_id(_cursor.getString(_cursorIndexOfCustomFieldId));
    _item.setName(_cursor.getString(_cursorIndexOfName));
    _item.setLocation(_cursor.getString(_cursorIndexOfLocation));
    // Turns the stored JSON text back into the list of option objects.
    final ArrayList<Custom_field_value> _tmpCustom_field_value = __customFieldValueConverter.stringToCustom_field_valueList(_cursor.getString(_cursorIndexOfCustomFieldValue));
    _item.setCustom_field_value(_tmpCustom_field_value);
    _item.setType(_cursor.getString(_cursorIndexOfType));
    _item.setValue(__stringListConverter.stringToStringList(_cursor.getString(_cursorIndexOfValue)));
    _item.setSort_order(_cursor.getString(_cursorIndexOfSortOrder));
    // required is stored as an integer; any nonzero value reads back as true.
    _item.setRequired(_cursor.getInt(_cursorIndexOfRequired) != 0);
    return _item;
  }
}
