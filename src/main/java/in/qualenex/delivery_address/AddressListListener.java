package in.qualenex.delivery_address;

/**
 * Receives the outcome of the address list request (54) sent through DeliveryAddressManager.
 */
interface AddressListListener {

    void onSuccessAddressList();

    void onFailedAddressList();

    void onTimeoutAddressList(String message);

}
