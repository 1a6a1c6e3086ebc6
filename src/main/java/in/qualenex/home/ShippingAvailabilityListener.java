/*
 * Callbacks for a shipping availability check: success, failure, or timeout with a message.
 */
package in.qualenex.home;

public interface ShippingAvailabilityListener {
    void onSuccessShippingAvailability();
    void onFailedShippingAvailability();
    void onTimeoutShippingAvailability(String message);
}
