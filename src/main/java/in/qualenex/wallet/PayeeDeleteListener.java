/*
 * Callbacks for the three outcomes of a payee-delete request.
 */
package in.qualenex.wallet;

interface PayeeDeleteListener {
    void onSuccessPayeeDelete();

    void onFailedPayeeDelete();

    void onTimeoutPayeeDelete(String message);
}
