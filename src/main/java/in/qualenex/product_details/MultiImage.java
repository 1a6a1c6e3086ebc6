/*
 * Holder of thumb, popup and image strings with no setters; the no-argument constructor leaves all
 * three null.
 */
package in.qualenex.product_details;

public class MultiImage {

    private String thumb;
    private String popup;
    private String image;

    public MultiImage() {
    }

    public String getThumb() {
        return thumb;
    }

    public String getPopup() {
        return popup;
    }

    public String getImage() {
        return image;
    }
}
