/*
 * Carries one wallet transfer request as four strings: receiver email, receiver id, amount and
 * password. The constructor sets all four, and each can be read or replaced through its getter and
 * setter.
 */
package in.qualenex.wallet;

class TransferWalletMoneyRequestPojo {

    private String receiver_email;
    private String receiver_id;
    /**
     * The amount stays text, and nothing here checks that it is numeric or positive.
     */
    private String payee_amount;

    private String password;

    public String getReceiver_email() {
        return receiver_email;
    }

    public void setReceiver_email(String receiver_email) {
        this.receiver_email = receiver_email;
    }

    public String getReceiver_id() {
        return receiver_id;
    }

    public void setReceiver_id(String receiver_id) {
        this.receiver_id = receiver_id;
    }


    public String getPayee_amount() {
        return payee_amount;
    }

    public void setPayee_amount(String payee_amount) {
        this.payee_amount = payee_amount;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Takes the values in field order and stores them as given, nulls included.
     */
    public TransferWalletMoneyRequestPojo(String receiver_email, String receiver_id, String payee_amount, String password) {
        this.receiver_email = receiver_email;
        this.receiver_id = receiver_id;
        this.payee_amount = payee_amount;
        this.password = password;
    }
}
