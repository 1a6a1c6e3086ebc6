package in.qualenex.home.shipping_availability;

/**
 * A title row of the shipping charges list, e.g. the delivery slot.
 */
public class Header extends Item {
    private final String title;

    public Header(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
