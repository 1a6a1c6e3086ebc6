/*
 * Callbacks for the outcome of saving a chosen payment method.
 */
package in.qualenex.delivery_method;

public interface PaymentMethodSaveListener {
    void onSuccessPaymentMethodSave();

    void onFailedPaymentMethodSave();

    void onTimeoutPaymentMethodSave(String errorMessage);
}
