package in.qualenex.wallet;

/**
 * Package-private, so only classes in in.qualenex.wallet can implement these callbacks.
 */
interface WalletPaymentSetListener {

    void onSuccessWalletPaymentSet();

    void onFailedWalletPaymentSet();

    void onTimeoutWalletPaymentSet(String nature);

}
