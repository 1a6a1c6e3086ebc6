package in.qualenex.place_order;

/**
 * Outcome of the guest's payment address request; the timeout callback carries the network error.
 */
public interface GuestPaymentAddressListener {
    void onSuccessGuestPaymentAddress();

    void onFailedGuestPaymentAddress();

    void onTimeoutGuestPaymentAddress(String error);
}
