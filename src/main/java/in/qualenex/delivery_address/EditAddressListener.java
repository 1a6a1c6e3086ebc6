/*
 * Callbacks DeliveryAddressManager uses to report the result of an edit-address request.
 */
package in.qualenex.delivery_address;

interface EditAddressListener {

    void onSuccessEditAddress();

    void onFailedEditAddress();

    void onTimeoutEditAddress(String message);

}
