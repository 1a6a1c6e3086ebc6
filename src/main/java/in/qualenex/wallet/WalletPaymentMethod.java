package in.qualenex.wallet;

/**
 * Read-only holder for one payment method's title, terms, sort order and code, all kept as
 * strings.
 */
public class WalletPaymentMethod {
    private String title;
    private String terms;
    private String sort_order;
    private String code;

    public String getTitle() {
        return title;
    }

    public String getTerms() {
        return terms;
    }

    public String getSort_order() {
        return sort_order;
    }

    public String getCode() {
        return code;
    }
}
