package in.qualenex.delivery_method;

/**
 * A payment method offered at checkout.
 */
public class Method {
    private String code;
    private String title;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
