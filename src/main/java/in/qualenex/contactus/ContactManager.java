/*
 * Fetches the shop's contact reply through the shared NetworkManager and keeps the last parsed
 * result for later reads. A caller registers a listener, which also subscribes this object to
 * NetworkManager responses, and then calls sendContactRequest. Gson parses each reply tagged with
 * the contact request type, and the result goes to the success, failure or timeout callback.
 * Registering again replaces the earlier listener.
 */
package in.qualenex.contactus;

import in.qualenex.network_manager.RequestType;
import com.android.volley.Request;
import com.google.gson.Gson;

import in.qualenex.network_manager.NetworkListener;
import in.qualenex.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

/**
 * Singleton for the shop's contact details and feature switches, request id 21.
 */
public class ContactManager implements NetworkListener {

    private static ContactManager mInstance;
    /**
     * Held weakly, so this process-wide singleton does not keep a listening screen alive.
     */
    private WeakReference<ContactListener> contactListener;
    private ContactResponsePojo contactResponsePojo;
    private Gson gson = new Gson();

    /**
     * Created lazily without synchronization; calls from one thread share one instance.
     */
    public static ContactManager getInstance() {
        if (mInstance == null) {
            mInstance = new ContactManager();
        }
        return mInstance;
    }

    public void registerContactListener(ContactListener contactListener) {
        this.contactListener = new WeakReference<>(contactListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterContactListener() {
        contactListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void sendContactRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getContactUrl(), null, RequestType.CONTACT);
    }

    public ContactResponsePojo getContactResponsePojo() {
        return contactResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestId) {
        if (requestId == RequestType.CONTACT && contactListener.get() != null) {
            // Stored before the status check, so getContactResponsePojo also returns a failed
            // reply.
            contactResponsePojo = gson.fromJson(response, ContactResponsePojo.class);
            if (contactResponsePojo.isStatus()) {
                contactListener.get().onContactSuccess();
            } else {
                contactListener.get().onContactFailed();
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String error, int requestId) {
        if (requestId == RequestType.CONTACT && contactListener.get() != null) {
            contactListener.get().onContactTimeout(error);
        }
    }
}
