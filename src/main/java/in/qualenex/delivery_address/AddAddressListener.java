package in.qualenex.delivery_address;

/**
 * Receives the outcome of an add address request (55) sent through DeliveryAddressManager.
 */
interface AddAddressListener {

    void onSuccessAddAddress();

    void onFailedAddAddress();

    void onTimeoutAddAddress(String message);

}
