/*
 * Callbacks for the three outcomes of a confirm-payee request.
 */
package in.qualenex.wallet;

interface ConfirmPayeeListener {
    void onSuccessConfirmPayee();

    void onFailedConfirmPayee();

    void onTimeoutConfirmPayee(String message);
}
