/*
 * Callbacks for the outcome of a payment method request.
 */
package in.qualenex.delivery_method;

public interface PaymentMethodListener {
    void onSuccessPaymentMethod();

    void onFailedPaymentMethod();

    void onTimeoutPaymentMethod(String errorMessage);
}
