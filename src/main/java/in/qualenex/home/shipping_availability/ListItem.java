package in.qualenex.home.shipping_availability;

/**
 * A row of the shipping charges list: the order amounts from and to, and the charge.
 */
public class ListItem extends Item {
    private final String from;
    private final String to;
    private final String cost;

    public ListItem(String from, String to, String cost) {
        this.from = from;
        this.to = to;
        this.cost = cost;
    }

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
