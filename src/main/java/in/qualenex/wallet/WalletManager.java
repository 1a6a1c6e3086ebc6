/*
 * Singleton that sends the wallet's REST calls through NetworkManager and routes each reply back
 * to the screen that asked, keyed by the RequestType code given at send time. A screen registers a
 * listener for one operation, which also adds this manager to NetworkManager's listeners, and then
 * calls the matching send method. When NetworkManager reports a reply, the JSON is parsed with
 * Gson into that operation's response object and cached in a field. The listener is then told
 * success or failure from the response's status flag, and the screen reads the details through the
 * matching getter. Network failures skip parsing and go straight to the listener's timeout
 * callback with the error text.
 */
package in.qualenex.wallet;

import in.qualenex.network_manager.RequestType;
import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import in.qualenex.network_manager.NetworkListener;
import in.qualenex.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletManager implements NetworkListener {
    /**
     * Created on the first getInstance call and then held in this static field for as long as the
     * class stays loaded.
     */
    private static WalletManager mInstance = null;
    /**
     * One Gson instance serves both directions: it turns request objects into JSON text and turns
     * reply text into response objects.
     */
    private Gson gson = new Gson();

    /**
     * One weakly held slot per operation. Each register call replaces its slot, so only the latest
     * listener of a kind is notified. A listener that has been garbage collected reads as absent,
     * because get() returns null.
     */
    private WeakReference<WalletListener> walletListener;
    private WeakReference<WalletHistoryListener> walletHistoryListener;
    private WeakReference<PayeeListListener> payeeListListener;
    private WeakReference<WalletPaymentMethodListener> walletPaymentMethodListener;
    private WeakReference<WalletPaymentSetListener> walletPaymentSetListener;
    private WeakReference<PayeeDeleteListener> payeeDeleteListener;
    private WeakReference<ConfirmPayeeListener> confirmPayeeListener;
    private WeakReference<AddPayeeListener> addPayeeListener;
    private WeakReference<TransferWalletMoneyListener> transferWalletMoneyListener;
    private WeakReference<AddBankDetailsListener> addBankDetailsListener;

    /**
     * Last parsed reply per operation, null until the first one. Each field is overwritten only
     * when a reply arrives while that operation's listener is alive.
     */
    private WalletResponsePojo walletResponsePojo;
    private WalletHistoryResponsePojo walletHistoryResponsePojo;
    private PayeeListResponsePojo payeeListResponsePojo;
    private WalletPaymentMethodResponsePojo walletPaymentMethodResponsePojo;
    private WalletPaymentSetResponsePojo walletPaymentSetResponsePojo;
    private PayeeDeleteResponsePojo payeeDeleteResponsePojo;
    private AddPayeeResponsePojo addPayeeResponsePojo;
    /**
     * Confirm-payee replies are parsed into the same type as add-payee replies but are cached in
     * their own field, so the two never overwrite each other.
     */
    private AddPayeeResponsePojo confirmPayeeResponsePojo;
    private TransferWalletMoneyResponsePojo transferWalletMoneyResponsePojo;
    private AddBankDetailsResponsePojo addBankDetailsResponsePojo;

    /**
     * The data.session object from the most recent set-payment reply that carried one. A later
     * reply without it leaves this value unchanged.
     */
    private JSONObject sessionJson;

    public static WalletManager getInstance() {
        if (mInstance == null)
            mInstance = new WalletManager();
        return mInstance;
    }

    /**
     * Every register/deregister pair below follows this shape: the slot is set or cleared, and
     * this manager is added to or removed from NetworkManager's listeners.
     */
    public void registerWalletListener(WalletListener walletListener) {
        this.walletListener = new WeakReference<>(walletListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterWalletListener() {
        // Setting the slot to null makes the null check in both callbacks skip replies for this
        // operation from now on.
        this.walletListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerWalletTransactionListener(WalletHistoryListener walletHistoryListener) {
        this.walletHistoryListener = new WeakReference<>(walletHistoryListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterWalletTransactionListener() {
        this.walletHistoryListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerPayeeListListener(PayeeListListener payeeListListener) {
        this.payeeListListener = new WeakReference<>(payeeListListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterPayeeListListener() {
        this.payeeListListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerWalletPaymentMethodListener(WalletPaymentMethodListener walletPaymentMethodListener) {
        this.walletPaymentMethodListener = new WeakReference<>(walletPaymentMethodListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterWalletPaymentMethodListener() {
        this.walletPaymentMethodListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerWalletPaymentSetListener(WalletPaymentSetListener walletPaymentSetListener) {
        this.walletPaymentSetListener = new WeakReference<>(walletPaymentSetListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterWalletPaymentSetListener() {
        this.walletPaymentSetListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerPayeeDeleteListener(PayeeDeleteListener payeeDeleteListener) {
        this.payeeDeleteListener = new WeakReference<>(payeeDeleteListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterPayeeDeleteListener() {
        this.payeeDeleteListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerConfirmPayeeListener(ConfirmPayeeListener confirmPayeeListener) {
        this.confirmPayeeListener = new WeakReference<>(confirmPayeeListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterConfirmPayeeListener() {
        this.confirmPayeeListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerAddPayeeListener(AddPayeeListener addPayeeListener) {
        this.addPayeeListener = new WeakReference<>(addPayeeListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterAddPayeeListener() {
        this.addPayeeListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerTransferWalletMoneyListener(TransferWalletMoneyListener transferWalletMoneyListener) {
        this.transferWalletMoneyListener = new WeakReference<>(transferWalletMoneyListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterTransferWalletMoneyListener() {
        this.transferWalletMoneyListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerAddBankDetailsListener(AddBankDetailsListener addBankDetailsListener) {
        this.addBankDetailsListener = new WeakReference<>(addBankDetailsListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterAddBankDetailsListener() {
        this.addBankDetailsListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void sendWalletRequest() {
        // Plain GET with no body; the reply is routed back under RequestType.WALLET.
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getWalletUrl(), null, RequestType.WALLET);
    }

    public void sendWalletTransactionRequest(int page, int limit) {
        // The URL template holds the placeholders @page and @limit. With page 2 and limit 10,
        // every "@page" becomes "2" and every "@limit" becomes "10".
        String url = NetworkManager.getInstance().getWalletHistoryUrl().replaceAll("@page", page + "").replaceAll("@limit", limit + "");
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null, RequestType.WALLET_TRANSACTION);
    }

    public void sendPayeeListRequest(int page, int limit) {
        // Same placeholder substitution as the transaction history request, applied to the payee
        // list URL.
        String url = NetworkManager.getInstance().getPayeeListUrl().replaceAll("@page", page + "").replaceAll("@limit", limit + "");
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null, RequestType.PAYEE_LIST);
    }

    public void sendWalletPaymentRequest() {
        // The same URL serves two calls: a GET here, which reads the available methods, and a POST
        // in sendSetWalletPaymentRequest, which chooses one.
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getWalletPaymentMethodUrl(), null, RequestType.WALLET_PAYMENT_METHOD);
    }

    public void sendSetWalletPaymentRequest(String addressId, String title, String termPolicy, String amount) {
        // The constructor takes amount before termPolicy, the reverse of this method's parameter
        // order.
        PaymentMethodRequestPojo paymentMethodRequestPojo = new PaymentMethodRequestPojo(addressId, title, amount, termPolicy);
        try {
            // Gson writes the request object as text, which is parsed back into the JSONObject
            // that the network layer takes. If that throws JSONException, the error goes to the
            // stack trace and Crashlytics, and no request is sent.
            JSONObject jsonObject = new JSONObject(gson.toJson(paymentMethodRequestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, NetworkManager.getInstance().getWalletPaymentMethodUrl(), jsonObject, RequestType.WALLET_SET_PAYMENT);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void sendTransferRequest(String amount, String comment, String success, String failed) {
        TransferWalletMoneyRequestPojo transferWalletMoneyRequestPojo = new TransferWalletMoneyRequestPojo(amount, comment, success, failed);
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(transferWalletMoneyRequestPojo));
            // The transfer is sent with PUT, unlike the other body-carrying requests in this
            // class, which use POST.
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.PUT, NetworkManager.getInstance().getTransferMoneyUrl(), jsonObject, RequestType.MONEY_TRANSFER);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void sendConfirmPayeeRequest(String payerId) {
        AddPayeeRequestPojo addPayeeRequestPojo = new AddPayeeRequestPojo(payerId);
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(addPayeeRequestPojo));
            // Confirming and adding a payee send the same body built from payerId. Only the URL
            // and request code differ, so the replies reach different listeners.
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, NetworkManager.getInstance().getConfirmPayeeUrl(), jsonObject, RequestType.CONFIRM_PAYEE);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void sendAddPayeeRequest(String payerId) {
        AddPayeeRequestPojo addPayeeRequestPojo = new AddPayeeRequestPojo(payerId);
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(addPayeeRequestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, NetworkManager.getInstance().getAddPayeeUrl(), jsonObject, RequestType.ADD_PAYEE);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void sendPayeeDeleteRequest(String payeeId) {
        // Every "@payee_id" in the URL template is replaced by payeeId, and a DELETE with no body
        // is sent.
        String url = NetworkManager.getInstance().getPayeesDeleteUrl().replaceAll("@payee_id", payeeId);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.DELETE, url, null, RequestType.PAYEE_DELETE);
    }

    public void sendAddBankDetailsRequest(String accountNumber, String accountHolderName, String confirmAccountNumber, String ifsc, String panNumber, String bankName) {
        // Both account number fields are passed through as given. No comparison between them
        // happens here.
        AddBankDetailsRequestPojo addBankDetailsRequestPojo = new AddBankDetailsRequestPojo(accountNumber, accountHolderName, confirmAccountNumber, ifsc, panNumber, bankName);
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(addBankDetailsRequestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, NetworkManager.getInstance().getBankDetailsUrl(), jsonObject, RequestType.ADD_BANK_DETAILS);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Each getter returns the cached reply for its operation. Reading one before that operation's
     * success or failure callback may return null or a stale earlier reply.
     */
    public WalletResponsePojo getWalletResponsePojo() {
        return walletResponsePojo;
    }

    public WalletHistoryResponsePojo getWalletHistoryResponsePojo() {
        return walletHistoryResponsePojo;
    }

    public PayeeListResponsePojo getPayeeListResponsePojo() {
        return payeeListResponsePojo;
    }

    public WalletPaymentMethodResponsePojo getWalletPaymentMethodResponsePojo() {
        return walletPaymentMethodResponsePojo;
    }

    public WalletPaymentSetResponsePojo getWalletPaymentSetResponsePojo() {
        return walletPaymentSetResponsePojo;
    }

    /**
     * Non-null only after a set-payment reply containing data.session arrived while a set-payment
     * listener was registered.
     */
    public JSONObject getSessionJson() {
        return sessionJson;
    }

    public PayeeDeleteResponsePojo getPayeeDeleteResponsePojo() {
        return payeeDeleteResponsePojo;
    }

    public AddPayeeResponsePojo getAddPayeeResponsePojo() {
        return addPayeeResponsePojo;
    }

    public AddPayeeResponsePojo getConfirmPayeeResponsePojo() {
        return confirmPayeeResponsePojo;
    }

    public TransferWalletMoneyResponsePojo getTransferWalletMoneyResponsePojo() {
        return transferWalletMoneyResponsePojo;
    }

    public AddBankDetailsResponsePojo getAddBankDetailsResponsePojo() {
        return addBankDetailsResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        if (requestCode == RequestType.WALLET) {
            // Checking get() before parsing means a reply for a screen that has been collected
            // neither updates the cache nor calls back.
            if (walletListener != null && walletListener.get() != null) {
                walletResponsePojo = gson.fromJson(response, WalletResponsePojo.class);
                // The status flag in the body decides the callback. A well-formed reply whose
                // status is false goes to onFailedWallet, not to the timeout path.
                if (walletResponsePojo.isStatus())
                    walletListener.get().onSuccessWallet();
                else walletListener.get().onFailedWallet();
            }
        } else if (requestCode == RequestType.WALLET_TRANSACTION) {
            if (walletHistoryListener != null && walletHistoryListener.get() != null) {
                walletHistoryResponsePojo = gson.fromJson(response, WalletHistoryResponsePojo.class);
                if (walletHistoryResponsePojo.isStatus())
                    walletHistoryListener.get().onSuccessWalletTransaction();
                else walletHistoryListener.get().onFailedWalletTransaction();
            }
        } else if (requestCode == RequestType.PAYEE_LIST) {
            if (payeeListListener != null && payeeListListener.get() != null) {
                payeeListResponsePojo = gson.fromJson(response, PayeeListResponsePojo.class);
                if (payeeListResponsePojo.isStatus())
                    payeeListListener.get().onSuccessPayeeList();
                else payeeListListener.get().onFailedPayeeList();
            }
        } else if (requestCode == RequestType.WALLET_PAYMENT_METHOD) {
            if (walletPaymentMethodListener != null && walletPaymentMethodListener.get() != null) {
                walletPaymentMethodResponsePojo = gson.fromJson(response, WalletPaymentMethodResponsePojo.class);
                if (walletPaymentMethodResponsePojo.isStatus())
                    walletPaymentMethodListener.get().onSuccessWalletPaymentMethod();
                else walletPaymentMethodListener.get().onFailedWalletPaymentMethod();
            }
        } else if (requestCode == RequestType.WALLET_SET_PAYMENT) {
            if (walletPaymentSetListener != null && walletPaymentSetListener.get() != null) {
                // The session is read with org.json before the Gson parse. For a reply like
                // {"data":{"session":{...}}}, sessionJson becomes the inner session object. If
                // data or session is absent, nothing changes. A JSONException here is logged, and
                // the Gson parse below still runs.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("data")) {
                        JSONObject sessionObject = jsonObject.getJSONObject("data");
                        if (sessionObject.has("session"))
                            sessionJson = sessionObject.getJSONObject("session");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                // sessionJson is already set at this point, so onSuccessWalletPaymentSet can read
                // it through getSessionJson.
                walletPaymentSetResponsePojo = gson.fromJson(response, WalletPaymentSetResponsePojo.class);
                if (walletPaymentSetResponsePojo.isStatus())
                    walletPaymentSetListener.get().onSuccessWalletPaymentSet();
                else walletPaymentSetListener.get().onFailedWalletPaymentSet();
            }
        } else if (requestCode == RequestType.PAYEE_DELETE) {
            if (payeeDeleteListener != null && payeeDeleteListener.get() != null) {
                payeeDeleteResponsePojo = gson.fromJson(response, PayeeDeleteResponsePojo.class);
                if (payeeDeleteResponsePojo.isStatus())
                    payeeDeleteListener.get().onSuccessPayeeDelete();
                else payeeDeleteListener.get().onFailedPayeeDelete();
            }
        } else if (requestCode == RequestType.CONFIRM_PAYEE) {
            if (confirmPayeeListener != null && confirmPayeeListener.get() != null) {
                confirmPayeeResponsePojo = gson.fromJson(response, AddPayeeResponsePojo.class);
                if (confirmPayeeResponsePojo.isStatus())
                    confirmPayeeListener.get().onSuccessConfirmPayee();
                else confirmPayeeListener.get().onFailedConfirmPayee();
            }
        } else if (requestCode == RequestType.ADD_PAYEE) {
            if (addPayeeListener != null && addPayeeListener.get() != null) {
                addPayeeResponsePojo = gson.fromJson(response, AddPayeeResponsePojo.class);
                if (addPayeeResponsePojo.isStatus())
                    addPayeeListener.get().onSuccessAddPayee();
                else addPayeeListener.get().onFailedAddPayee();
            }
        } else if (requestCode == RequestType.MONEY_TRANSFER) {
            if (transferWalletMoneyListener != null && transferWalletMoneyListener.get() != null) {
                transferWalletMoneyResponsePojo = gson.fromJson(response, TransferWalletMoneyResponsePojo.class);
                // This response type exposes its flag through getStatus rather than isStatus.
                if (transferWalletMoneyResponsePojo.getStatus())
                    transferWalletMoneyListener.get().onSuccessTransferWalletMoney();
                else transferWalletMoneyListener.get().onFailedTransferWalletMoney();
            }
        } else if (requestCode == RequestType.ADD_BANK_DETAILS) {
            if (addBankDetailsListener != null && addBankDetailsListener.get() != null) {
                addBankDetailsResponsePojo = gson.fromJson(response, AddBankDetailsResponsePojo.class);
                if (addBankDetailsResponsePojo.isStatus())
                    addBankDetailsListener.get().onSuccessAddBankDetails();
                else addBankDetailsListener.get().onFailedAddBankDetails();
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String error, int requestCode) {
        if (requestCode == RequestType.WALLET) {
            if (walletListener != null && walletListener.get() != null) {
                walletListener.get().onTimeoutWallet(error);
            }
        } else if (requestCode == RequestType.WALLET_TRANSACTION) {
            if (walletHistoryListener != null && walletHistoryListener.get() != null) {
                walletHistoryListener.get().onTimeoutWalletTransaction(error);
            }
        } else if (requestCode == RequestType.PAYEE_LIST) {
            if (payeeListListener != null && payeeListListener.get() != null) {
                payeeListListener.get().onTimeoutPayeeList(error);
            }
        } else if (requestCode == RequestType.WALLET_PAYMENT_METHOD) {
            if (walletPaymentMethodListener != null && walletPaymentMethodListener.get() != null) {
                walletPaymentMethodListener.get().onTimeoutWalletPaymentMethod(error);
            }
        } else if (requestCode == RequestType.WALLET_SET_PAYMENT) {
            if (walletPaymentSetListener != null && walletPaymentSetListener.get() != null) {
                walletPaymentSetListener.get().onTimeoutWalletPaymentSet(error);
            }
        } else if (requestCode == RequestType.PAYEE_DELETE) {
            if (payeeDeleteListener != null && payeeDeleteListener.get() != null) {
                payeeDeleteListener.get().onTimeoutPayeeDelete(error);
            }
        } else if (requestCode == RequestType.CONFIRM_PAYEE) {
            if (confirmPayeeListener != null && confirmPayeeListener.get() != null) {
                confirmPayeeListener.get().onTimeoutConfirmPayee(error);
            }
        } else if (requestCode == RequestType.ADD_PAYEE) {
            if (addPayeeListener != null && addPayeeListener.get() != null) {
                addPayeeListener.get().onTimeoutAddPayee(error);
            }
        } else if (requestCode == RequestType.MONEY_TRANSFER) {
            if (transferWalletMoneyListener != null && transferWalletMoneyListener.get() != null) {
                transferWalletMoneyListener.get().onTimeoutTransferWalletMoney(error);
            }
        } else if (requestCode == RequestType.ADD_BANK_DETAILS) {
            if (addBankDetailsListener != null && addBankDetailsListener.get() != null) {
                addBankDetailsListener.get().onTimeoutAddBankDetails(error);
            }
        }
    }
}
