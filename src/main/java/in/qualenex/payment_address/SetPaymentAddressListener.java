/*
 * Callbacks PaymentAddressManager calls for set-payment-address success, failure or network error.
 */
package in.qualenex.payment_address;

public interface SetPaymentAddressListener {
    void onSuccessSetPaymentAddress();
    void onFailedSetPaymentAddress();
    void onTimeoutSetPaymentAddress(String errorMessage);
}
