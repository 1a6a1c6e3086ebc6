/*
 * Callbacks for the three outcomes of an add-payee request.
 */
package in.qualenex.wallet;

interface AddPayeeListener {
    void onSuccessAddPayee();

    void onFailedAddPayee();

    void onTimeoutAddPayee(String message);
}
