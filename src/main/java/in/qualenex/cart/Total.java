package in.qualenex.cart;

/**
 * One line of a totals list (e.g. Sub-Total, Coupon, Total): a title and its formatted amount.
 */
public class Total {
    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
