/*
 * Builds the guest address body from the form fields, serialises it with Gson into a JSON object
 * and posts it through the shared network manager. The reply arrives later through the
 * NetworkListener callbacks. Register the listener before sending, since registration also
 * subscribes this manager to network replies. Replies for other request types are ignored. A reply
 * is parsed and stored only while the listener is still alive, after which
 * getGuestPaymentAddressResponse returns it.
 */
package in.qualenex.place_order;

import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.qualenex.network_manager.NetworkListener;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.network_manager.RequestType;
import in.qualenex.payment_address.AddressRequestPojo;
import in.qualenex.payment_address.AddressResponsePojo;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a guest's payment and shipping address (50) and hands the reply to the weakly held
 * listener.
 */
public class GuestManager implements NetworkListener {
    /**
     * Created on the first getInstance call and reused afterward, so the listener and the last
     * response outlive any one screen.
     */
    private static GuestManager mInstance;
    private Gson gson = new Gson();
    /**
     * Weak so this long-lived manager does not keep a closed screen in memory; once the listener
     * is collected, replies are dropped.
     */
    private WeakReference<GuestPaymentAddressListener> guestPaymentAddressListener;
    private AddressResponsePojo guestPaymentAddressResponse;

    public static GuestManager getInstance() {
        if (mInstance == null) {
            mInstance = new GuestManager();
        }
        return mInstance;
    }

    public void registerGuestPaymentAddressListener(GuestPaymentAddressListener guestPaymentAddressListener) {
        this.guestPaymentAddressListener = new WeakReference<>(guestPaymentAddressListener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * A null email is left out of the body.
     */
    public void sendGuestPaymentAddressRequest(String firstname, String lastname, String telephone, String email,
                                               String address1, String address2, String city, String postcode,
                                               String countryId, String zoneId, boolean shippingAddress,
                                               JsonObject customField) {
        AddressRequestPojo addressRequestPojo = new AddressRequestPojo(firstname, lastname, telephone, email,
                address1, address2, city, postcode, countryId, zoneId, shippingAddress, customField);
        try {
            // Gson's text is parsed again into an org.json object because the network manager's
            // request takes that type.
            JSONObject jsonObject = new JSONObject(gson.toJson(addressRequestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST,
                    NetworkManager.getInstance().getGuestPaymentAddressUrl(), jsonObject, RequestType.GUEST_PAYMENT_ADDRESS);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public AddressResponsePojo getGuestPaymentAddressResponse() {
        return guestPaymentAddressResponse;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestId) {
        if (requestId == RequestType.GUEST_PAYMENT_ADDRESS) {
            if (guestPaymentAddressListener != null && guestPaymentAddressListener.get() != null) {
                // Parsing happens only inside the listener check, so when the listener is gone the
                // stored response keeps its previous value.
                guestPaymentAddressResponse = gson.fromJson(response, AddressResponsePojo.class);
                if (guestPaymentAddressResponse.isStatus()) {
                    guestPaymentAddressListener.get().onSuccessGuestPaymentAddress();
                } else {
                    guestPaymentAddressListener.get().onFailedGuestPaymentAddress();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String error, int requestId) {
        if (requestId == RequestType.GUEST_PAYMENT_ADDRESS) {
            if (guestPaymentAddressListener != null && guestPaymentAddressListener.get() != null) {
                // Network failures skip parsing and pass the error text straight to the listener.
                guestPaymentAddressListener.get().onTimeoutGuestPaymentAddress(error);
            }
        }
    }
}
