package in.qualenex.product_list;

/**
 * One row of the local category table: a second-level category with the id of its parent.
 */
public class Category {
    private String categoryId;
    private String categoryName;
    private String image;
    private String level;
    private String parentId;
    private String products;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setProducts(String products) {
        this.products = products;
    }
}
