package in.qualenex.delivery_address;

/**
 * Receives the outcome of a delete address request (24) sent through DeliveryAddressManager.
 */
interface DeleteAddressListener {

    void onSuccessDeleteAddress();

    void onFailedDeleteAddress();

    void onTimeoutDeleteAddress(String message);

}
