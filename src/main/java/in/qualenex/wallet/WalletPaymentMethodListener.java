package in.qualenex.wallet;

/**
 * Receives WalletManager's payment method result: success, a false status, or the network error
 * text.
 */
interface WalletPaymentMethodListener {
    void onSuccessWalletPaymentMethod();

    void onTimeoutWalletPaymentMethod(String message);

    void onFailedWalletPaymentMethod();
}
