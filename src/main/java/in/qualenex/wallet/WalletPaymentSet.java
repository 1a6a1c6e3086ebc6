/*
 * Payload that holds one payment string.
 */
package in.qualenex.wallet;

public class WalletPaymentSet {

    private String payment;

    public String getPayment() {
        return payment;
    }

}
