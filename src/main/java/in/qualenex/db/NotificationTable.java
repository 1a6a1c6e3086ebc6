/*
 * Stores received push notifications in a SQLite table reached through DBHelper and reads them
 * back as Notification objects. openDatabase sets the database field that every other method uses,
 * and closeDatabase closes both the database and the helper. Unread tracking works on the text
 * read column: getUnReadNotificationCount counts rows holding "0", and markAllNotificationRead
 * rewrites those rows to "1".
 */
package in.qualenex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import in.qualenex.fcm_notification.Notification;

import java.util.ArrayList;

import static in.qualenex.db.DBConstant.*;

/**
 * Wraps the table of received push notifications. Call openDatabase first.
 */
public class NotificationTable {

    private DBHelper dbHelper;
    private SQLiteDatabase sqLiteDatabase;

    public NotificationTable(Context context) {
        // Only builds the helper; no database connection exists until openDatabase runs.
        dbHelper = new DBHelper(context);
    }

    public void openDatabase() {
        // Opened writable because this class both reads and changes the table.
        sqLiteDatabase = dbHelper.getWritableDatabase();
    }

    /**
     * isRead is "0" for a new notification and "1" once it has been seen.
     */
    public void insertNotification(String title, String message, String image, String type, String isRead,
                                   String currentTime, String screenType) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(C_NOTIF_TITLE, title);
        contentValues.put(C_NOTIF_MESSAGE, message);
        contentValues.put(C_NOTIF_IMAGE, image);
        contentValues.put(C_NOTIF_TYPE, type);
        contentValues.put(C_NOTIFY_IS_READ, isRead);
        contentValues.put(C_CURRENT_TIME, currentTime);
        contentValues.put(C_NOTIF_SCREEN_TYPE, screenType);
        // The insert result, the new row id or -1 on failure, is not used.
        sqLiteDatabase.insert(T_NOTIFICATION, null, contentValues);
    }

    public int getUnReadNotificationCount() {
        // Counts the rows whose read column is "0". The long count is cast to int; for example, 3
        // unread and 2 read rows give 3.
        return (int) DatabaseUtils.queryNumEntries(sqLiteDatabase, T_NOTIFICATION, C_NOTIFY_IS_READ + " = ?", new String[]{"0"});
    }

    /**
     * The stored notifications, newest first.
     */
    public ArrayList<Notification> getAllNotification() {
        ArrayList<Notification> notifications = new ArrayList<>();
        // Null column and selection arguments select every column of every row. Sorting on the row
        // id in descending order puts the latest insert first.
        Cursor cursor = sqLiteDatabase.query(T_NOTIFICATION, null, null, null, null, null, C_NOTIF_ROW_ID + " DESC");
        while (cursor.moveToNext()) {
            // The row id is read as a string and passed as the last constructor argument.
            notifications.add(new Notification(cursor.getString(cursor.getColumnIndex(C_NOTIF_TITLE)),
                    cursor.getString(cursor.getColumnIndex(C_NOTIF_MESSAGE)),
                    cursor.getString(cursor.getColumnIndex(C_NOTIF_IMAGE)),
                    cursor.getString(cursor.getColumnIndex(C_NOTIF_TYPE)),
                    cursor.getString(cursor.getColumnIndex(C_NOTIFY_IS_READ)),
                    cursor.getString(cursor.getColumnIndex(C_CURRENT_TIME)),
                    cursor.getString(cursor.getColumnIndex(C_NOTIF_SCREEN_TYPE)),
                    cursor.getString(cursor.getColumnIndex(C_NOTIF_ROW_ID))));
        }
        cursor.close();
        return notifications;
    }

    public void markAllNotificationRead() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(C_NOTIFY_IS_READ, "1");
        // Only rows still at "0" are rewritten; rows already read are left untouched.
        sqLiteDatabase.update(T_NOTIFICATION, contentValues, C_NOTIFY_IS_READ + " = ?", new String[]{"0"});
    }

    public void deleteAllNotification() {
        // A null where clause deletes every row.
        sqLiteDatabase.delete(T_NOTIFICATION, null, null);
    }

    public void closeDatabase() {
        // The isOpen check makes a second close call do nothing.
        if (sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
            dbHelper.close();
        }
    }
}
