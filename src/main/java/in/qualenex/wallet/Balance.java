package in.qualenex.wallet;

/**
 * One wallet balance: its label and the formatted amount.
 */
public class Balance {
    private String text;
    private String balance;

    public String getText() {
        return text;
    }

    public String getBalance() {
        return balance;
    }
}
