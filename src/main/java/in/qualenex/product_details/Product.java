/*
 * Holds one product record with every value kept as a String, including numbers and flags, plus an
 * array of each nested type. The two list adapters in this document read it: they compare special
 * with "false", wishlist with "true" and stock with "In Stock", parse quantity as an integer, and
 * set the local progress flag when a cart action starts. Only a no-argument constructor exists.
 * Most fields have only getters, and setters exist for the ids, total, stock, quantity, wishlist,
 * weight, unit and the progress flag.
 */
package in.qualenex.product_details;

import in.qualenex.utility.Discount;

/**
 * One product as the server sends it: a catalogue item, a cart line or an order line.
 * progressBarVisible is a local flag of the list rows, never sent by the server.
 */
public class Product {

    /**
     * Sent by the adapters to addCart, addWishlist and removeWishlist, and passed as the
     * "PRODUCT_ID" extra when a row opens the product page.
     */
    private String product_id;
    /**
     * Used instead of product_id when changing the quantity through editCart, so it must be set
     * for any product whose quantity is above zero.
     */
    private String cart_id;
    private String order_product_id;
    private String name;
    private String model;
    private String href;
    private String description;
    /**
     * Loaded by both adapters after Utils.replaceSpaceInUrl.
     */
    private String thumb;
    private String image;
    private String popup;
    private MultiImage[] images;
    private String price;
    /**
     * The adapters treat "false" as no special price, and AllProductRecyclerAdapter also treats
     * null that way. Any other value is shown as the current price, with price struck through
     * beside it.
     */
    private String special;
    private String save;
    private String offer;
    private String tax;
    private String total;
    /**
     * Only the exact text "In Stock" lets a row offer the cart buttons. Any other value, null
     * included, is shown as the stock text.
     */
    private String stock;
    /**
     * Must be null or an integer string, because the adapters pass it to Integer.parseInt. Null is
     * read as 0, which shows the add button instead of the +/- controls.
     */
    private String quantity;
    /**
     * Only the exact text "true" counts as wishlisted, so a heart tap sends removeWishlist. Any
     * other value sends addWishlist.
     */
    private String wishlist;
    /**
     * Shown joined with unit by a single space, for example "500 g". A null part prints as "null".
     */
    private String weight;
    private String unit;
    private String review_status;
    private String rating;
    private String reviews;
    private String dff_cleaned;
    private Discount[] discounts;
    private AttributeGroup[] attribute_groups;
    private Tags[] tags;
    private Options[] options;
    /**
     * Set to true by showProgress in both adapters so the spinner survives a rebind of the row.
     * Neither adapter ever sets it back to false.
     */
    private boolean progressBarVisible;

    public Product() {
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getOrder_product_id() {
        return order_product_id;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public String getHref() {
        return href;
    }

    public String getDescription() {
        return description;
    }

    public String getThumb() {
        return thumb;
    }

    public String getImage() {
        return image;
    }

    public String getPopup() {
        return popup;
    }

    public MultiImage[] getImages() {
        return images;
    }

    public String getPrice() {
        return price;
    }

    public String getSpecial() {
        return special;
    }

    public String getSave() {
        return save;
    }

    public String getOffer() {
        return offer;
    }

    public String getTax() {
        return tax;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getWishlist() {
        return wishlist;
    }

    public void setWishlist(String wishlist) {
        this.wishlist = wishlist;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getReview_status() {
        return review_status;
    }

    public String getRating() {
        return rating;
    }

    public String getReviews() {
        return reviews;
    }

    public String getDff_cleaned() {
        return dff_cleaned;
    }

    public Discount[] getDiscounts() {
        return discounts;
    }

    public AttributeGroup[] getAttribute_groups() {
        return attribute_groups;
    }

    public Tags[] getTags() {
        return tags;
    }

    public Options[] getOptions() {
        return options;
    }

    public boolean isProgressBarVisible() {
        return progressBarVisible;
    }

    public void setProgressBarVisible(boolean progressBarVisible) {
        this.progressBarVisible = progressBarVisible;
    }
}
