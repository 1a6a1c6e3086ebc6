/*
 * Callbacks PaymentAddressManager calls for add-address success, failure or network error.
 */
package in.qualenex.payment_address;

public interface AddAddressListener {
    void onSuccessAdd();
    void onFailedAdd();
    void onTimeoutAdd(String error);
}
