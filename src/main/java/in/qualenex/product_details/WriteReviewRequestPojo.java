/*
 * Carries the product id, reviewer name, review text and rating of a write-review request, all as
 * strings set by the constructor.
 */
package in.qualenex.product_details;

class WriteReviewRequestPojo {
    public WriteReviewRequestPojo(String product_id, String name, String text, String rating) {
        this.product_id = product_id;
        this.name = name;
        this.text = text;
        this.rating = rating;
    }

    String product_id;
    String name;
    String text;
    String rating;

}
