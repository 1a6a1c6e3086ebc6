/*
 * Holds a category's id, name, image, thumb and products text, plus a list of child Category
 * objects, which forms a tree. Only the expanded flag can change after the object is filled,
 * through setExpanded.
 */
package in.qualenex.category;

import java.util.ArrayList;

public class Category {

    private String category_id;
    private String name;
    private String image;
    private String thumb;
    private String products;
    /**
     * Child categories of the same type; this may be null when there are none, so check before
     * walking the tree.
     */
    private ArrayList<Category> categories;
    /**
     * Starts false and is the only field with a setter.
     */
    private boolean isExpanded = false;

    public String getName() {
        return name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public String getProducts() {
        return products;
    }

    public String getThumb() {
        return thumb;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
}
