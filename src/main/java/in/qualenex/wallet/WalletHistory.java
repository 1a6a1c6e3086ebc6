/*
 * Holds one wallet history entry as plain strings behind getters. No constructor or setter assigns
 * the fields, so they stay null unless set by reflection. Amounts and dates are kept unparsed.
 */
package in.qualenex.wallet;

public class WalletHistory {
    private String date_added;
    private String description;
    private String operation;
    private String amount;
    private String customer_wallet_history_id;
    private String order_id;
    private String customer_id;

    public String getAmount() {
        return amount;
    }

    public String getOperation() {
        return operation;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getDescription() {
        return description;
    }

    public String getCustomer_wallet_history_id() {
        return customer_wallet_history_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }
}
