/*
 * Requests the offer list through NetworkManager and reports the result to one weakly held
 * OfferListener. It registers itself with NetworkManager when a listener registers and filters
 * replies by the OFFER id. Replies are parsed with one Gson instance made in the constructor.
 * Status true means success; status false or an empty parse means failure. Network failures are
 * passed on as timeouts with the raw response. Register a listener before sending.
 */
package in.qualenex.offer;

import com.android.volley.Request;
import com.google.gson.Gson;

import in.qualenex.network_manager.NetworkListener;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.network_manager.RequestType;

import java.lang.ref.WeakReference;

public class OfferManager implements NetworkListener {

    private static OfferManager mInstance = null;
    private Gson gson;
    private WeakReference<OfferListener> offerListener;

    /**
     * Built on the first call and then shared; the public constructor can still create separate
     * instances.
     */
    public static OfferManager getInstance() {
        if (mInstance == null) {
            mInstance = new OfferManager();
            return mInstance;
        }
        return mInstance;
    }

    public OfferManager() {
        gson = new Gson();
    }

    public void registerOfferListener(OfferListener listener) {
        offerListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterOfferListener() {
        offerListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void sendOfferRequest() {
        // The POST body is null, so only the URL determines the reply.
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST,
                NetworkManager.getInstance().getOfferUrl(), null,
                RequestType.OFFER);
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestId) {
        if (requestId == RequestType.OFFER) {
            if (offerListener.get() != null) {
                OfferResponsePojo offerResponsePojo = gson.fromJson(response, OfferResponsePojo.class);
                // Gson returns null for an empty response string, and that is reported as a
                // failure.
                if (offerResponsePojo != null && offerResponsePojo.isStatus()) {
                    offerListener.get().onSuccess();
                } else {
                    offerListener.get().onFailed();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String response, int requestId) {
        if (requestId == RequestType.OFFER) {
            if (offerListener.get() != null)
                offerListener.get().onTimeout(response);
        }
    }
}
