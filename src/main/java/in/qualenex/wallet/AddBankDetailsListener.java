/*
 * Callbacks for the three outcomes of an add-bank-details request.
 */
package in.qualenex.wallet;

interface AddBankDetailsListener {
    void onSuccessAddBankDetails();

    void onFailedAddBankDetails();

    void onTimeoutAddBankDetails(String message);
}
