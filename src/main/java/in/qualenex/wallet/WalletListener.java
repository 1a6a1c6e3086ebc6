/*
 * Callbacks for a wallet request: success, failure, or timeout with a message.
 */
package in.qualenex.wallet;

interface WalletListener {

    void onSuccessWallet();

    void onFailedWallet();

    void onTimeoutWallet(String message);
}
