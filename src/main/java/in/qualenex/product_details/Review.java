package in.qualenex.product_details;

/**
 * One product review as the review list reply sends it.
 */
public class Review {
    private String author;
    private String text;
    private String rating;
    private String date_added;

    public String getAuthor() {
        return author;
    }

    public String getText() {
        return text;
    }

    public String getRating() {
        return rating;
    }

    public String getDate_added() {
        return date_added;
    }
}
