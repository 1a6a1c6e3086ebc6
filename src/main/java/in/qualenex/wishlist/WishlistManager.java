/*
 * Fetches the wishlist through the shared NetworkManager and reports the parsed result to one
 * weakly held listener. A caller registers a listener, which also subscribes this singleton to
 * network callbacks, then calls sendWishlistRequest. The caller then receives onSuccessWishlist,
 * onFailedWishlist or onTimeoutWishlist, and after success or failure reads the parsed body with
 * getResponsePojo. Callbacks tagged with any other request code are ignored.
 */
package in.qualenex.wishlist;

import in.qualenex.network_manager.RequestType;
import com.android.volley.Request;
import com.google.gson.Gson;

import in.qualenex.network_manager.NetworkListener;
import in.qualenex.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

public class WishlistManager implements NetworkListener {
    private static WishlistManager mInstance;
    private WishlistResponsePojo responsePojo;
    /**
     * Held weakly so the manager does not keep the listener's owner alive; only the most recent
     * registration is kept.
     */
    private WeakReference<WishlistListener> wishlistListener;

    public static WishlistManager getInstance() {
        if (mInstance == null) {
            mInstance = new WishlistManager();
        }
        return mInstance;
    }

    public void registerWishlistListener(WishlistListener wishlistListener) {
        this.wishlistListener = new WeakReference<>(wishlistListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterWishlistListener() {
        this.wishlistListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }


    public void sendWishlistRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getWishlistUrl(), null, RequestType.WISHLIST);
    }

    public WishlistResponsePojo getResponsePojo() {
        return responsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        Gson gson = new Gson();
        if (requestCode == RequestType.WISHLIST) {
            // Parsing happens only while the listener is still reachable, so a collected listener
            // leaves responsePojo holding its previous value.
            WishlistListener listener = wishlistListener.get();
            if (listener != null) {
                responsePojo = gson.fromJson(response, WishlistResponsePojo.class);
                if (responsePojo.isStatus()) {
                    listener.onSuccessWishlist();
                } else {
                    listener.onFailedWishlist();
                }
            }

        }
    }

    @Override
    public void onNetworkResponseFailed(String error, int requestCode) {
        WishlistListener listener = wishlistListener.get();
        if (requestCode == RequestType.WISHLIST && listener != null) {
            listener.onTimeoutWishlist(error);
        }
    }
}
