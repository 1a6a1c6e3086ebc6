/*
 * Callbacks for the outcome of a shipping method request.
 */
package in.qualenex.delivery_method;

public interface ShippingMethodListener {
    void onSuccessShippingMethod();

    void onFailedShippingMethod();

    void onTimeoutShippingMethod(String errorMessage);
}
