/*
 * Sends add-payment-address and set-payment-address requests through NetworkManager and passes
 * each result back to the screen that registered for it. Registering a listener stores a weak
 * reference to it and registers this manager with NetworkManager. Responses come back through the
 * two NetworkListener methods with a request code: 37 is routed to the add-address listener and 40
 * to the set-address listener. A successful response is also parsed and kept for the matching
 * getter. Register before sending, because a response that arrives with no live listener is
 * dropped without being parsed.
 */
package in.qualenex.payment_address;

import in.qualenex.network_manager.RequestType;
import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.qualenex.network_manager.NetworkListener;
import in.qualenex.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentAddressManager implements NetworkListener {

    private Gson gson = new Gson();
    /**
     * Created lazily by getInstance; the public constructor still allows separate instances that
     * NetworkManager would treat as separate listeners.
     */
    private static PaymentAddressManager mInstance;
    /**
     * Last parsed add-address response, replaced on each response that reaches a live listener;
     * null until the first one.
     */
    private AddressResponsePojo addAddressResponsePojo;
    private AddressResponsePojo setPaymentAddressResponse;
    /**
     * Weak so this long-lived manager does not keep a finished screen alive; get() can return null
     * later, so each callback checks it first.
     */
    private WeakReference<AddAddressListener> addAddressListener;
    private WeakReference<SetPaymentAddressListener> setPaymentAddressListener;

    public PaymentAddressManager() {
    }


    public static PaymentAddressManager getInstance() {

        if (mInstance == null) {
            mInstance = new PaymentAddressManager();
        }
        return mInstance;
    }

    public void registerAddAddressListener(AddAddressListener listener) {
        addAddressListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterAddAddressListener() {
        // Only drops the listener. The manager stays registered with NetworkManager, and later
        // responses with code 37 are ignored.
        addAddressListener = null;
    }

    public void registerSetPaymentAddressListener(SetPaymentAddressListener listener) {
        setPaymentAddressListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterSetPaymentAddressListener() {
        setPaymentAddressListener = null;
        // This object stays registered with NetworkManager while an add-address listener is
        // still waiting, so add-address responses keep arriving.
        if (addAddressListener == null || addAddressListener.get() == null) {
            NetworkManager.getInstance().deRegisterListener(this);
        }
    }


    public void sendAddAddressRequest(String firstname, String lastname, String telephone, String address1,
                                      String address2, String city, String postcode, String countryId, String zoneId,
                                      JsonObject customField) {
        // This request always sends a fixed email value and shipping_address true, whatever the
        // caller wants.
        AddressRequestPojo addressRequestPojo = new AddressRequestPojo(firstname, lastname, telephone,
                "", address1, address2, city, postcode, countryId, zoneId, true, customField);
        try {
            // Gson builds the JSON text and org.json parses it back into the JSONObject type that
            // NetworkManager takes. On a JSONException the error is only logged and no listener
            // callback fires.
            JSONObject jsonObject = new JSONObject(gson.toJson(addressRequestPojo));
            // method 1 = POST, request code 37 = add payment address
            NetworkManager.getInstance().sendJsonObjectRequest(
                    Request.Method.POST,
                    NetworkManager.getInstance().getAddPaymentAddressUrl(),
                    jsonObject,
                    RequestType.PAYMENT_ADD_ADDRESS);

        } catch (JSONException je) {
            je.printStackTrace();
            Crashlytics.logException(je);
        }
    }


    public void sendPaymentAddressSetRequest(String addressId, boolean shippingAddress) {
        // Only address_id and shipping_address are set, so the set request carries just those two
        // keys.
        AddressRequestPojo addressRequest = new AddressRequestPojo(addressId, shippingAddress);
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(addressRequest));
            // method 1 = POST, request code 40 = set payment address
            NetworkManager.getInstance().sendJsonObjectRequest(
                    Request.Method.POST,
                    NetworkManager.getInstance().getPaymentAddressSetUrl(),
                    jsonObject,
                    RequestType.PAYMENT_ADDRESS_SET);
        } catch (JSONException je) {
            je.printStackTrace();
            Crashlytics.logException(je);
        }
    }


    public AddressResponsePojo getAddAddressResponsePojo() {
        return addAddressResponsePojo;
    }

    public AddressResponsePojo getSetPaymentAddressResponse() {
        return setPaymentAddressResponse;
    }


    @Override
    public void onNetworkResponseReceived(String response, int customRequestCode) {
        // Any request code other than 37 or 40 falls through both branches and is ignored here.
        if (customRequestCode == 37) {
            if (addAddressListener != null && addAddressListener.get() != null) {
                // Parsing happens only when a listener is alive, so without one the getter keeps
                // returning the previous response.
                addAddressResponsePojo = gson.fromJson(response, AddressResponsePojo.class);
                // A false status goes to onFailedAdd; the listener can read the message through
                // getAddAddressResponsePojo.
                if (addAddressResponsePojo.isStatus())
                    addAddressListener.get().onSuccessAdd();
                else
                    addAddressListener.get().onFailedAdd();
            }
        } else if (customRequestCode == 40) {
            if (setPaymentAddressListener != null && setPaymentAddressListener.get() != null) {
                setPaymentAddressResponse = gson.fromJson(response, AddressResponsePojo.class);
                if (setPaymentAddressResponse.isStatus()) {
                    setPaymentAddressListener.get().onSuccessSetPaymentAddress();
                } else {
                    setPaymentAddressListener.get().onFailedSetPaymentAddress();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String errorMessage, int customRequestCode) {
        // Network failures carry NetworkManager's error text straight to the listener, and no
        // response object is stored.
        if (customRequestCode == 37) {
            if (addAddressListener != null && addAddressListener.get() != null) {
                addAddressListener.get().onTimeoutAdd(errorMessage);
            }
        } else if (customRequestCode == 40) {
            if(setPaymentAddressListener != null && setPaymentAddressListener.get() != null){
                setPaymentAddressListener.get().onTimeoutSetPaymentAddress(errorMessage);
            }
        }
    }
}
