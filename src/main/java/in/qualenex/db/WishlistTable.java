/*
 * Keeps the ids of wishlisted products in a SQLite table through DBHelper, with methods to add,
 * remove, look up and clear them. openWishlistTable sets the database field that all other methods
 * use, and closeWishlistTable releases it together with the helper. Rows hold only the product id,
 * so every returned Product carries just that id.
 */
package in.qualenex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import in.qualenex.product_details.Product;

import java.util.ArrayList;

import static in.qualenex.db.DBConstant.*;

/**
 * Local copy of the wishlist's product ids, one row per product. Call openWishlistTable first.
 */
public class WishlistTable {

    private DBHelper dbHelper;
    private SQLiteDatabase sqLiteDatabase;

    public WishlistTable(Context context) {
        // Only builds the helper; the database is opened by openWishlistTable.
        dbHelper = new DBHelper(context);
    }

    public void openWishlistTable() {
        // Opened writable because inserts and deletes go through the same connection.
        sqLiteDatabase = dbHelper.getWritableDatabase();
    }

    public void insertIntoWishlist(String productId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(C_PRODUCT_ID, productId);
        // productId is UNIQUE, so adding a product twice keeps one row.
        sqLiteDatabase.replace(T_WISHLIST, null, contentValues);
    }

    public ArrayList<Product> getFromWishlistTable() {
        ArrayList<Product> products = new ArrayList<>();
        // There is no ORDER BY, so the order of the returned products is not defined.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + T_WISHLIST, null);
        while (cursor.moveToNext()) {
            Product product = new Product();
            product.setProduct_id(cursor.getString(cursor.getColumnIndex(C_PRODUCT_ID)));
            products.add(product);
        }
        cursor.close();
        return products;
    }

    /**
     * Never returns null: a product not in the wishlist gives a Product whose id is null.
     */
    public Product getProduct(String productId) {
        Product product = new Product();
        // Returns early because a null value is not accepted as a bind argument.
        if (productId == null) {
            return product;
        }
        // The id is passed as a bound argument, not pasted into the SQL.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + T_WISHLIST + " WHERE " + C_PRODUCT_ID + " = ?", new String[]{productId});
        if (cursor.moveToFirst()) {
            product.setProduct_id(cursor.getString(cursor.getColumnIndex(C_PRODUCT_ID)));
        }
        cursor.close();
        return product;
    }

    public boolean isExist(String productId) {
        // Relies on getProduct never returning null. For example, a stored "42" gives id "42" and
        // true; an absent id gives null and false.
        return getProduct(productId).getProduct_id() != null;
    }

    public void removeFromWishlistTable(String productId) {
        // A null id is ignored, for the same bind-argument reason as in getProduct.
        if (productId == null) {
            return;
        }
        sqLiteDatabase.delete(T_WISHLIST, C_PRODUCT_ID + " = ?", new String[]{productId});
    }

    public void deleteWishlistTable() {
        // A null where clause empties the whole wishlist.
        sqLiteDatabase.delete(T_WISHLIST, null, null);
    }

    public void closeWishlistTable() {
        // The isOpen check makes a second close call do nothing.
        if (sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
            dbHelper.close();
        }
    }
}
