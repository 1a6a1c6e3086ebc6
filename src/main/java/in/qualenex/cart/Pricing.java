package in.qualenex.cart;

/**
 * One charge band: orders from an amount to an amount cost this much to deliver.
 */
public class Pricing {
    private String from;
    private String to;
    private String cost;

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getCost() {
        return cost;
    }
}
