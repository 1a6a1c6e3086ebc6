/*
 * Callbacks for a wallet history request: success, failure, or timeout with a message.
 */
package in.qualenex.wallet;

interface WalletHistoryListener {

    void onSuccessWalletTransaction();

    void onFailedWalletTransaction();

    void onTimeoutWalletTransaction(String message);
}
