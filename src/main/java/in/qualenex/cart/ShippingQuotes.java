package in.qualenex.cart;

/**
 * One shipping method with its quotes.
 */
public class ShippingQuotes {
    private String title;
    private Quotes[] quote;

    public String getTitle() {
        return title;
    }

    public Quotes[] getQuote() {
        return quote;
    }
}
