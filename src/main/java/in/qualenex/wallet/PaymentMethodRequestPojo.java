package in.qualenex.wallet;

/**
 * Request body that starts a wallet top-up with the chosen payment method.
 */
class PaymentMethodRequestPojo {

    String amount;
    String comment;
    String agree;
    String payment_method;

    public PaymentMethodRequestPojo(String amount, String comment, String agree, String payment_method) {
        this.amount = amount;
        this.comment = comment;
        this.agree = agree;
        this.payment_method = payment_method;
    }
}
