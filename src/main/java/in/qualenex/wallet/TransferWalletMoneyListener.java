/*
 * Callbacks for a wallet money transfer: success, failure, or a timeout with a message.
 */
package in.qualenex.wallet;

interface TransferWalletMoneyListener {
    void onSuccessTransferWalletMoney();

    void onFailedTransferWalletMoney();

    void onTimeoutTransferWalletMoney(String message);
}
