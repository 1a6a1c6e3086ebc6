/*
 * Callbacks for the outcome of saving a chosen shipping method.
 */
package in.qualenex.delivery_method;

public interface ShippingMethodSaveListener {
    void onSuccessShippingMethodSave();

    void onFailedShippingMethodSave();

    void onTimeoutShippingMethodSave(String errorMessage);
}
