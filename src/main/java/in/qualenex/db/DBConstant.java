/*
 * Names of the SQLite tables and columns shared by DBHelper's schema and the table classes through
 * static import, grouped by table.
 */
package in.qualenex.db;

public class DBConstant {

    /**
     * Cart table. CartTable reads and writes only the cart id, product id and quantity columns.
     */
    public static final String T_CART = "cartTable";
    public static final String C_CART_ID = "cartId";
    public static final String C_PRODUCT_ID = "productId";
    public static final String C_QUANTITY = "quantity";

    /**
     * Further cart columns created by DBHelper; rows written through CartTable leave them null.
     */
    public static final String C_ITEM_NAME = "itemName";
    public static final String C_DESCRIPTION = "description";
    public static final String C_DISCOUNT_PRICE = "discountPrice";
    public static final String C_ORIGINAL_PRICE = "originalPrice";
    public static final String C_DISCOUNT = "discount";
    public static final String C_DELIVERY_CHARGE = "deliveryCharge";
    public static final String C_TOTAL_PRICE = "totalPrice";
    /**
     * Key column of the cart and wishlist tables.
     */
    public static final String C_ROW_ID = "rowId";

    public static final String T_CATEGORY = "categoryTable";
    public static final String C_CATEGORY_ID = "categoryId";
    public static final String C_CATEGORY_NAME = "categoryName";
    public static final String C_PARENT_ID = "parentId";
    public static final String C_IMAGE = "image";
    public static final String C_LEVEL = "level";
    public static final String C_PRODUCT = "product";

    public static final String T_NOTIFICATION = "notificationTable";
    /**
     * Same text as C_ROW_ID, so both constants name one column; the category table also uses this
     * one for its key.
     */
    public static final String C_NOTIF_ROW_ID = "rowId";
    public static final String C_NOTIF_TITLE = "notificationTitle";
    public static final String C_NOTIF_MESSAGE = "notificationMessage";
    public static final String C_NOTIF_IMAGE = "notificationImage";
    public static final String C_NOTIF_TYPE = "notificationType";
    public static final String C_NOTIFY_IS_READ = "notificationRead";
    public static final String C_CURRENT_TIME = "currentTime";
    public static final String C_NOTIF_SCREEN_TYPE = "screenType";

    /**
     * Its columns reuse C_ROW_ID and C_PRODUCT_ID.
     */
    public static final String T_WISHLIST = "wishlistTable";

    public static final String T_CUSTOM_FIELD = "customFieldTable";
}
