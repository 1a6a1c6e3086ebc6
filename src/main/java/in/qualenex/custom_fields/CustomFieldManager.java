/*
 * Keeps the server's custom field definitions and passes the result of fetching them to one
 * listener. A caller registers a listener, which also subscribes this manager to NetworkManager's
 * replies, and then calls sendCustomFieldRequest. The reply is parsed by Gson into
 * customFieldResponse, which callers read later through getCustomFieldResponse. The listener is
 * told of success, failure or timeout.
 */
package in.qualenex.custom_fields;

import in.qualenex.network_manager.RequestType;
import com.android.volley.Request;
import com.google.gson.Gson;

import in.qualenex.network_manager.NetworkListener;
import in.qualenex.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

/**
 * Singleton for the custom field definitions of the account and address forms, request id 104.
 */
public class CustomFieldManager implements NetworkListener {

    /**
     * Created lazily on the first getInstance call; every later call returns that same instance.
     */
    private static CustomFieldManager mInstance;
    /**
     * Held weakly, so this long-lived singleton does not keep the listener, such as a screen,
     * reachable.
     */
    private WeakReference<CustomFieldListener> customFieldListener;
    private CustomFieldResponsePojo customFieldResponse;
    private Gson gson = new Gson();

    public static CustomFieldManager getInstance() {
        if (mInstance == null) {
            mInstance = new CustomFieldManager();
        }
        return mInstance;
    }

    public void registerCustomFieldListener(CustomFieldListener customFieldListener) {
        // Replaces any earlier listener, so only the most recently registered one is notified.
        this.customFieldListener = new WeakReference<>(customFieldListener);
        // Without this registration, NetworkManager would not deliver replies to the two callbacks
        // below.
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterCustomFieldListener() {
        customFieldListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void sendCustomFieldRequest() {
        // Sends a GET with no body and returns at once. The reply comes back later through the
        // callbacks, tagged with GET_CUSTOM_FIELD.
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getCustomFieldUrl(), null, RequestType.GET_CUSTOM_FIELD);
    }

    public CustomFieldResponsePojo getCustomFieldResponse() {
        // Null until a reply has been parsed. After that it holds the latest reply, including one
        // whose status is false.
        return customFieldResponse;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestId) {
        // Replies for other request types are ignored. A reply that arrives after the listener has
        // been collected is also skipped and leaves customFieldResponse unchanged.
        if (requestId == RequestType.GET_CUSTOM_FIELD && customFieldListener.get() != null) {
            customFieldResponse = gson.fromJson(response, CustomFieldResponsePojo.class);
            // On a false status the parsed reply is still stored, so the listener can read its
            // message or error.
            if (customFieldResponse.isStatus()) {
                customFieldListener.get().onSuccessCustomField();
            } else {
                customFieldListener.get().onFailedCustomField();
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String error, int requestId) {
        // The error text from the network layer is passed to the listener unchanged.
        if (requestId == RequestType.GET_CUSTOM_FIELD && customFieldListener.get() != null) {
            customFieldListener.get().onTimeoutCustomField(error);
        }
    }
}
