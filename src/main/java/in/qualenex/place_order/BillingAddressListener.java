/*
 * Package-private callbacks for the success, failure and error-message outcomes of a
 * billing-address request.
 */
package in.qualenex.place_order;

interface BillingAddressListener {
    public void onSuccessBillingAddress();
    public void onFailedBillingAddress();
    public void onTimeoutBillingAddress(String error);
}
