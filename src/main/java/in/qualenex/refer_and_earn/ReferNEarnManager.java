/*
 * Singleton that sends the refer-and-earn request through NetworkManager and parses the JSON reply
 * into a ReferNEarnResponsePojo. A caller registers a listener first and then sends the request.
 * Replies come back through the NetworkListener callbacks, are filtered by request code, and are
 * reported as success, failure or timeout. The parsed reply is kept so the listener can read it
 * with getReferNEarnResponsePojo.
 */
package in.qualenex.refer_and_earn;

import in.qualenex.network_manager.RequestType;
import com.android.volley.Request;
import com.google.gson.Gson;

import in.qualenex.network_manager.NetworkListener;
import in.qualenex.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

public class ReferNEarnManager implements NetworkListener {

    /**
     * Created lazily on the first getInstance call and shared after that.
     */
    private static ReferNEarnManager mInstance = null;

    private Gson gson = new Gson();

    /**
     * Weak, so the manager does not keep a closed screen alive; get() may return null.
     */
    private WeakReference<ReferNEarnListener> referNEarnListener;

    private ReferNEarnResponsePojo referNEarnResponsePojo;


    public static ReferNEarnManager getInstance() {
        if (mInstance == null) {
            mInstance = new ReferNEarnManager();
        }

        return mInstance;
    }

    public void registerReferNEarnListener(ReferNEarnListener listener) {
        referNEarnListener = new WeakReference<ReferNEarnListener>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterReferNEarnListener() {
        referNEarnListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }


    public void sendReferNEarnRequest(String jsonRequest) {
        // Sent as a GET to the refer-and-earn URL with the given JSON string; the reply is matched
        // back by RequestType.REFER_N_EARN.
        NetworkManager.getInstance().sendJsonObjectRequestBigImage(Request.Method.GET, NetworkManager.getInstance().getReferNEarnUrl(), null, jsonRequest, RequestType.REFER_N_EARN);
    }

    public ReferNEarnResponsePojo getReferNEarnResponsePojo() {
        return referNEarnResponsePojo;
    }


    @Override
    public void onNetworkResponseReceived(String shortCode, int requestCode) {
        // Replies tagged with any other request code are ignored.
        if (requestCode == RequestType.REFER_N_EARN) {
            // Parsed and stored before the listener check, so the result stays readable even when
            // no listener is alive.
            referNEarnResponsePojo = gson.fromJson(shortCode, ReferNEarnResponsePojo.class);
            ReferNEarnListener listener = referNEarnListener.get();
            if (listener == null) {
                return;
            }
            if (referNEarnResponsePojo.isStatus()) {
                listener.onSuccessReferNEarn();
            } else {
                listener.onFailedReferNEarn();
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String error, int requestCode) {
        if (requestCode == RequestType.REFER_N_EARN) {
            if (referNEarnListener.get() != null) {
                referNEarnListener.get().onTimeoutReferNEarn(error);
            }
        }
    }
}
