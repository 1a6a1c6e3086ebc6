/*
 * Defines the QualeNex SQLite file at version 2, with its cart, notification, category and
 * wishlist tables, for the package's table classes. onCreate builds all four tables on a fresh
 * install. onUpgrade adds the category and wishlist tables if missing, and when coming from
 * version 1 it rebuilds the notification and wishlist tables empty. SQL errors are printed and
 * sent to Crashlytics rather than thrown.
 */
package in.qualenex.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.crashlytics.android.Crashlytics;

import static in.qualenex.db.DBConstant.*;

class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "QualeNex";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, passing the stored
     * and the new version.
     */
    private static final int DB_VERSION = 2;

    private String notificationTable = "CREATE TABLE IF NOT EXISTS " + T_NOTIFICATION + " ( " +
            C_NOTIF_ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            C_NOTIF_TITLE + " TEXT, " +
            C_NOTIF_MESSAGE + " TEXT, " +
            C_NOTIF_IMAGE + " TEXT, " +
            C_NOTIF_TYPE + " TEXT, " +
            C_NOTIFY_IS_READ + " TEXT, " +
            C_CURRENT_TIME + " TEXT, " +
            C_NOTIF_SCREEN_TYPE + " TEXT )";

    /**
     * UNIQUE(categoryId) is what lets CategoryTable's replace() overwrite a category instead of
     * duplicating it.
     */
    private String categoryTable = "CREATE TABLE IF NOT EXISTS " + T_CATEGORY + " ( " +
            C_NOTIF_ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            C_CATEGORY_ID + " TEXT, " +
            C_CATEGORY_NAME + " TEXT, " +
            C_PARENT_ID + " TEXT, " +
            C_IMAGE + " TEXT, " +
            C_LEVEL + " TEXT, " +
            C_PRODUCT + " TEXT, " +
            "UNIQUE(" + C_CATEGORY_ID + ") )";

    /**
     * UNIQUE(productId) keeps one wishlist row per product.
     */
    private String wishlistTable = "CREATE TABLE IF NOT EXISTS " + T_WISHLIST + " ( " +
            C_ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            C_PRODUCT_ID + " TEXT, " +
            "UNIQUE(" + C_PRODUCT_ID + ") )";

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Create table cart
        try {
            // The cart statement exists only here, so onUpgrade never creates or alters the cart
            // table. Its UNIQUE(productId) gives CartTable's replace() one row per product.
            String cartTable = "CREATE TABLE IF NOT EXISTS " + T_CART + " ( " +
                    C_ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    C_CART_ID + " TEXT , " +
                    C_PRODUCT_ID + " TEXT , " +
                    C_QUANTITY + " TEXT , " +
                    C_ITEM_NAME + " TEXT , " +
                    C_DESCRIPTION + " TEXT , " +
                    C_DISCOUNT_PRICE + " TEXT , " +
                    C_ORIGINAL_PRICE + " TEXT , " +
                    C_DISCOUNT + " TEXT , " +
                    C_DELIVERY_CHARGE + " TEXT , " +
                    C_TOTAL_PRICE + " TEXT , " +
                    "UNIQUE(" + C_PRODUCT_ID + ") )";
            // All four statements share one try, so a failure stops the tables after it from being
            // created.
            sqLiteDatabase.execSQL(cartTable);
            sqLiteDatabase.execSQL(notificationTable);
            sqLiteDatabase.execSQL(categoryTable);
            sqLiteDatabase.execSQL(wishlistTable);
        } catch (SQLException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        try {
            // IF NOT EXISTS leaves tables that already exist, and their rows, untouched.
            sqLiteDatabase.execSQL(categoryTable);
            sqLiteDatabase.execSQL(wishlistTable);


            // i is the old version and i1 the new one. Going from 1 to 2, the wishlist is created
            // just above and then dropped and rebuilt here, so both tables end up empty.
            if (i == 1) {  // Recreate these tables when upgrading from version 1
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS '" + T_NOTIFICATION + "'");
                sqLiteDatabase.execSQL(notificationTable);

                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS '" + T_WISHLIST + "'");
                sqLiteDatabase.execSQL(wishlistTable);
            }

        } catch (SQLException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
