/*
 * Stores categories in categoryTable and reads them back as Category objects, through a DBHelper
 * made in the constructor. openCategoryTable must run first to set the database field, and nothing
 * here reopens it. Each method catches any exception, prints it and logs it to Crashlytics instead
 * of throwing. Calls made before opening or after closing are handled the same way, so callers see
 * failures only as rows not written or a short or empty list.
 */
package in.qualenex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.crashlytics.android.Crashlytics;

import in.qualenex.product_list.Category;

import java.util.ArrayList;

import static in.qualenex.db.DBConstant.*;

public class CategoryTable {

    private DBHelper dbHelper;
    private SQLiteDatabase sqLiteDatabase;

    public CategoryTable(Context context) {
        dbHelper = new DBHelper(context);
    }

    public void openCategoryTable() {
        sqLiteDatabase = dbHelper.getWritableDatabase();
    }

    /**
     * The UNIQUE categoryId makes replace() overwrite a stored category with the same id instead
     * of adding a second row; all six values are stored as text.
     */
    public void insertIntoCategoryTable(String categoryId, String categoryName, String parentId, String image, String level, String product) {

        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(C_CATEGORY_ID, categoryId);
            contentValues.put(C_CATEGORY_NAME, categoryName);
            contentValues.put(C_PARENT_ID, parentId);
            contentValues.put(C_IMAGE, image);
            contentValues.put(C_LEVEL, level);
            contentValues.put(C_PRODUCT, product);
            sqLiteDatabase.replace(T_CATEGORY, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public ArrayList<Category> getCategory() {

        ArrayList<Category> category = new ArrayList<>();

        // If the query or a read throws, the categories added before the failure are still
        // returned.
        try {
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + T_CATEGORY, null);
            cursor.moveToFirst();

            if (cursor.getCount() > 0) {
                while (!cursor.isAfterLast()) {
                    Category c = new Category();
                    c.setCategoryId(cursor.getString(cursor.getColumnIndex(C_CATEGORY_ID)));
                    c.setCategoryName(cursor.getString(cursor.getColumnIndex(C_CATEGORY_NAME)));
                    c.setImage(cursor.getString(cursor.getColumnIndex(C_IMAGE)));
                    c.setLevel(cursor.getString(cursor.getColumnIndex(C_LEVEL)));
                    c.setParentId(cursor.getString(cursor.getColumnIndex(C_PARENT_ID)));
                    c.setProducts(cursor.getString(cursor.getColumnIndex(C_PRODUCT)));
                    category.add(c);
                    cursor.moveToNext();
                }
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return category;
    }

    /**
     * Closes without checking isOpen; an error here is logged and swallowed.
     */
    public void closeCategoryTable() {
        try {
            sqLiteDatabase.close();
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
