package in.qualenex.wallet;

/**
 * Callbacks for the payee list request; only the timeout case carries a message.
 */
interface PayeeListListener {
    void onSuccessPayeeList();

    void onFailedPayeeList();

    void onTimeoutPayeeList(String message);
}
