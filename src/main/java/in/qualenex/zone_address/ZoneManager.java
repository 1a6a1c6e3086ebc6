/*
 * Fetches the zones for one country through the shared NetworkManager and reports the outcome to a
 * single weakly held listener. Registering a listener also subscribes this singleton to network
 * callbacks, and deregistering removes both. A received body is parsed into zoneResponsePojo, and
 * its status flag chooses between onSuccessZone and onFailedZone. A network failure goes to
 * onTimeoutZone. Only callbacks tagged GET_ZONE_FROM_COUNTRY are handled.
 */
package in.qualenex.zone_address;

import in.qualenex.network_manager.RequestType;
import com.android.volley.Request;
import com.google.gson.Gson;

import in.qualenex.network_manager.NetworkListener;
import in.qualenex.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

public class ZoneManager implements NetworkListener {

    private static ZoneManager mInstance;
    private WeakReference<ZoneListener> zoneListenerWeakReference;
    private ZoneResponsePojo zoneResponsePojo;
    /**
     * One Gson instance is reused for every response rather than created per callback.
     */
    private Gson gson = new Gson();

    public static ZoneManager getInstance() {
        if (mInstance == null) {
            mInstance = new ZoneManager();
        }
        return mInstance;
    }

    public void registerZonelistener(ZoneListener zoneListener) {
        this.zoneListenerWeakReference = new WeakReference<>(zoneListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterZonelistener() {
        this.zoneListenerWeakReference = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }


    public void sendZoneRequest() {
        // The @country_id placeholder in the zones URL is replaced with the fixed value 99 before
        // the GET is sent. replaceAll treats the placeholder as a regex, which here matches
        // literally.
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getZonesFromCountry().replaceAll("@country_id","99"), null, RequestType.GET_ZONE_FROM_COUNTRY);
    }

    public ZoneResponsePojo getZoneResponsePojo() {
        return zoneResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        if (requestCode == RequestType.GET_ZONE_FROM_COUNTRY) {
            // If the listener has been collected, the response is dropped and zoneResponsePojo
            // keeps its earlier value.
            if (zoneListenerWeakReference.get() != null) {
                zoneResponsePojo = gson.fromJson(response, ZoneResponsePojo.class);
                if (zoneResponsePojo.getStatus())
                    zoneListenerWeakReference.get().onSuccessZone();
                else
                    zoneListenerWeakReference.get().onFailedZone();
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String error, int requestCode) {
        if (requestCode == RequestType.GET_ZONE_FROM_COUNTRY && zoneListenerWeakReference.get() != null) {
            zoneListenerWeakReference.get().onTimeoutZone(error);
        }
    }
}
