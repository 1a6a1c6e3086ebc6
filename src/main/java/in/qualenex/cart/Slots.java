package in.qualenex.cart;

/**
 * A delivery slot of a date: its code (sent as delivery_code) and its label.
 */
public class Slots {
    private String code;
    private String title;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
