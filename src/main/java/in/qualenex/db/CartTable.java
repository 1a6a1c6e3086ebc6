/*
 * Keeps a local shopping cart in the cartTable SQLite table, one row per product id, through a
 * DBHelper built from the given context. Callers must run openCartTable before any other method,
 * because every other method calls isOpen on the database field that call sets. After that, each
 * method reopens the database if it was closed. Rows are written by insertIntoCart, changed by
 * updateQuantity, read back as Product objects and removed singly or all at once. closeCartTable
 * then releases both the database and the helper.
 */
package in.qualenex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import in.qualenex.product_details.Product;

import java.util.ArrayList;

import static in.qualenex.db.DBConstant.*;

public class CartTable {

    private DBHelper dbHelper;
    /**
     * Null until openCartTable runs; every method after the constructor reads it.
     */
    private SQLiteDatabase sqLiteDatabase;

    public CartTable(Context context) {
        dbHelper = new DBHelper(context);
    }

    public void openCartTable() {
        sqLiteDatabase = dbHelper.getWritableDatabase();
    }

    /**
     * replace() works with the table's UNIQUE productId, so inserting an id already present
     * deletes the old row and adds this one. The last quantity wins, and the other cart columns
     * stay null.
     */
    public void insertIntoCart(String cartId, String productId, String quantity) {

        ContentValues contentValues = new ContentValues();
        contentValues.put(C_CART_ID, cartId);
        contentValues.put(C_PRODUCT_ID, productId);
        contentValues.put(C_QUANTITY, quantity);

        if (!sqLiteDatabase.isOpen())
            openCartTable();

        sqLiteDatabase.replace(T_CART, null, contentValues);
    }

    public ArrayList<Product> getFromCartTable() {

        ArrayList<Product> product = new ArrayList<>();

        if (!sqLiteDatabase.isOpen())
            openCartTable();

        Cursor cursor = sqLiteDatabase.rawQuery("Select * from " + T_CART, null);
        cursor.moveToFirst();

        // An empty table skips the loop and returns an empty list rather than null.
        if (cursor.getCount() > 0) {
            while (!cursor.isAfterLast()) {
                Product p = new Product();
                p.setCart_id(cursor.getString(cursor.getColumnIndex(C_CART_ID)));
                p.setProduct_id(cursor.getString(cursor.getColumnIndex(C_PRODUCT_ID)));
                p.setQuantity(cursor.getString(cursor.getColumnIndex(C_QUANTITY)));
                cursor.moveToNext();
                product.add(p);
            }
        }
        cursor.close();
        return product;
    }

    public void removeFromCartTable(String productId) {
        if (!sqLiteDatabase.isOpen())
            openCartTable();

        // A null id matches no row
        if (productId == null)
            return;

        sqLiteDatabase.delete(T_CART, C_PRODUCT_ID + " = ?", new String[]{productId});
    }

    public Product getQuantityForProduct(String productId) {

        if (!sqLiteDatabase.isOpen())
            openCartTable();

        // A null id matches no row
        if (productId == null)
            return new Product();

        Cursor cursor = sqLiteDatabase.rawQuery("Select * from " + T_CART + " Where " + C_PRODUCT_ID + " = ?", new String[]{productId});
        cursor.moveToFirst();

        // With no matching row, the Product comes back with neither cart id nor quantity set.
        Product product = new Product();
        if (cursor.getCount() > 0) {
            product.setQuantity(cursor.getString(cursor.getColumnIndex(C_QUANTITY)));
            product.setCart_id(cursor.getString(cursor.getColumnIndex(C_CART_ID)));
        }
        cursor.close();

        return product;
    }

    public void updateQuantity(String productId, int quantity) {

        if (!sqLiteDatabase.isOpen())
            openCartTable();

        ContentValues contentValues = new ContentValues();
        // The int goes into a TEXT column, so SQLite stores it as text; for example, 3 is read
        // back as "3".
        contentValues.put(C_QUANTITY, quantity);

        // A null id matches no row
        if (productId == null)
            return;

        sqLiteDatabase.update(T_CART, contentValues, C_PRODUCT_ID + " = ?", new String[]{productId});
    }

    public void deleteCartTable() {

        if (!sqLiteDatabase.isOpen())
            openCartTable();

        // The where clause "1" is true for every row, so every cart row is deleted.
        sqLiteDatabase.delete(T_CART, "1", null);
    }

    public void closeCartTable() {
        if (sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
            dbHelper.close();
        }
    }
}
