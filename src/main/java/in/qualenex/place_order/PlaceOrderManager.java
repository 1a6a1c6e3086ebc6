/*
 * Keeps one shared instance that fetches the customer's address list with a GET that has no body.
 * It parses a matching reply into BillingAddressResponsePojo and tells the listener whether its
 * status is true. Register the listener before sending, since registration is what subscribes this
 * manager to network replies. Replies for other request types are skipped.
 */
package in.qualenex.place_order;

import com.android.volley.Request;
import com.google.gson.Gson;

import in.qualenex.network_manager.NetworkListener;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.network_manager.RequestType;

import java.lang.ref.WeakReference;

/**
 * Sends the checkout's billing address list request (63) and hands the reply to the weakly held
 * listener.
 */
public class PlaceOrderManager implements NetworkListener {
    private static PlaceOrderManager mInstance;
    private Gson gson = new Gson();
    /**
     * Weak so the manager, which lives as long as mInstance holds it, does not keep a finished
     * screen alive.
     */
    private WeakReference<BillingAddressListener> billingAddressListener;
    private BillingAddressResponsePojo billingAddressResponsePojo;

    public static PlaceOrderManager getInstance() {
        if (mInstance == null) {
            mInstance = new PlaceOrderManager();
        }
        return mInstance;
    }

    public void registerBillingAddressListener(BillingAddressListener billingAddressListener) {
        this.billingAddressListener = new WeakReference<>(billingAddressListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void sendBillingAddressListRequest() {
        // The null body makes this a GET with no payload; the URL comes from the network manager.
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET,
                NetworkManager.getInstance().getPaymentAddressListUrl(), null, RequestType.BILLING_ADDRESS_LIST);
    }

    public BillingAddressResponsePojo getBillingAddressResponsePojo() {
        return billingAddressResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestId) {
        if (requestId == RequestType.BILLING_ADDRESS_LIST) {
            if (billingAddressListener != null && billingAddressListener.get() != null) {
                // Parsed only while the listener is alive, so getBillingAddressResponsePojo
                // returns the last parsed reply, or null before any.
                billingAddressResponsePojo = gson.fromJson(response, BillingAddressResponsePojo.class);
                if (billingAddressResponsePojo.isStatus()) {
                    billingAddressListener.get().onSuccessBillingAddress();
                } else {
                    billingAddressListener.get().onFailedBillingAddress();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String error, int requestId) {
        if (requestId == RequestType.BILLING_ADDRESS_LIST) {
            if (billingAddressListener != null && billingAddressListener.get() != null) {
                billingAddressListener.get().onTimeoutBillingAddress(error);
            }
        }
    }
}
