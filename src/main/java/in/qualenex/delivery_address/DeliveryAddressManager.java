/*
 * Singleton that sends the address list, delete, add and edit requests through NetworkManager and
 * routes each reply to the listener registered for that request type. Each register method stores
 * a weak reference to its listener and registers the manager itself with NetworkManager. Replies
 * come back in onNetworkResponseReceived or onNetworkResponseFailed, keyed by RequestType. A
 * received reply is parsed with Gson into a stored object before the listener is called, so
 * listeners read the outcome through the getters. A listener must be registered before its request
 * is sent, or the reply is ignored.
 */
package in.qualenex.delivery_address;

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

public class DeliveryAddressManager implements NetworkListener {

    /**
     * Created on the first getInstance call and then reused, because the reference is static.
     */
    private static DeliveryAddressManager mInstance;
    private Gson gson = new Gson();
    /**
     * The last parsed list reply. DeliveryAddressActivity reads its data list and also removes
     * entries from it.
     */
    private AddressResponsePojo addressResponsePojo;
    /**
     * Delete and edit replies are parsed into the same type as the list reply; only add has its
     * own type.
     */
    private AddressResponsePojo deleteAddressResponsePojo;
    private AddAddressResponsePojo addAddressResponsePojo;
    private AddressResponsePojo editAddressResponsePojo;

    /**
     * Weak references let a listener be garbage collected even if it never deregisters, so every
     * callback first checks get() for null.
     */
    private WeakReference<AddressListListener> addressListListener;
    private WeakReference<DeleteAddressListener> deleteAddressListener;
    private WeakReference<AddAddressListener> addAddressListener;
    private WeakReference<EditAddressListener> editAddressListener;

    public static DeliveryAddressManager getInstance() {
        if (mInstance == null) {
            mInstance = new DeliveryAddressManager();
        }
        return mInstance;
    }

    public void registerAddressListListener(AddressListListener listener) {
        addressListListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterAddressListListener() {
        addressListListener = null;
        // Removes the whole manager from NetworkManager, which is the same object that every
        // register method adds.
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerDeleteAddressListener(DeleteAddressListener listener) {
        deleteAddressListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterDeleteAddressListener() {
        deleteAddressListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerAddAddressListener(AddAddressListener listener) {
        addAddressListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterAddAddressListener() {
        addAddressListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerEditAddressListener(EditAddressListener listener) {
        editAddressListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterEditAddressListener() {
        editAddressListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void sendAddressListRequest() {
        // Sends no body; the reply arrives later under RequestType.ADDRESS_LIST.
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getAddressListUrl(), null, RequestType.ADDRESS_LIST);
    }

    public void sendDeleteAddressRequest(String addressId) {
        String url = NetworkManager.getInstance().getEditAddressUrl();
        // The URL template holds an "@addressId" placeholder that is replaced with the id. Delete
        // and edit share this template and differ only in HTTP method; e.g. a template ending
        // "/@addressId" with id "42" ends in "/42".
        url = url.replace("@addressId", addressId);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.DELETE, url, null, RequestType.DELETE_ADDRESS);
    }

    public void sendAddAddressRequest(String name, String mobileNumber, String addressLine1, String addressLine2, String landmark, String city, String state, String pinCode, String addressType, boolean setAsDefault, JsonObject extras) {
        AddressRequestPojo addressRequestPojo = new AddressRequestPojo(name, mobileNumber, addressLine1, addressLine2, landmark, city, state, pinCode, addressType, setAsDefault, extras);
        try {
            // Gson serializes the request object to a string, and org.json parses it again into
            // the JSONObject body. On a JSONException the request is not sent, the error is logged
            // to Crashlytics, and no listener is called.
            JSONObject jsonObject = new JSONObject(gson.toJson(addressRequestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, NetworkManager.getInstance().getAddAddressUrl(), jsonObject, RequestType.ADD_ADDRESS);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void sendEditAddressRequest(String addressId, String name, String mobileNumber, String addressLine1, String addressLine2, String landmark, String city, String state, String pinCode, String addressType, boolean setAsDefault, JsonObject extras) {
        AddressRequestPojo addressRequestPojo = new AddressRequestPojo(name, mobileNumber, addressLine1, addressLine2, landmark, city, state, pinCode, addressType, setAsDefault, extras);
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(addressRequestPojo));
            String url = NetworkManager.getInstance().getEditAddressUrl();
            // Uses the same placeholder replacement as sendDeleteAddressRequest, but sends a PUT
            // with a body.
            url = url.replace("@addressId", addressId);
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.PUT, url, jsonObject, RequestType.EDIT_ADDRESS);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public AddressResponsePojo getAddressResponsePojo() {
        return addressResponsePojo;
    }

    public AddAddressResponsePojo getAddAddressResponsePojo() {
        return addAddressResponsePojo;
    }

    public AddressResponsePojo getDeleteAddressResponsePojo() {
        return deleteAddressResponsePojo;
    }

    public AddressResponsePojo getEditAddressResponsePojo() {
        return editAddressResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        if (requestCode == RequestType.ADDRESS_LIST) {
            // The reply is parsed only when a live listener exists; otherwise the stored object
            // keeps its earlier value.
            if (addressListListener != null && addressListListener.get() != null) {
                addressResponsePojo = gson.fromJson(response, AddressResponsePojo.class);
                // isStatus separates a reply the server marked as a failure, which goes to
                // onFailed, from a success. Transport failures arrive through
                // onNetworkResponseFailed instead.
                if (addressResponsePojo.isStatus()) {
                    addressListListener.get().onSuccessAddressList();
                } else {
                    addressListListener.get().onFailedAddressList();
                }
            }
        } else if (requestCode == RequestType.DELETE_ADDRESS) {
            if (deleteAddressListener != null && deleteAddressListener.get() != null) {
                deleteAddressResponsePojo = gson.fromJson(response, AddressResponsePojo.class);
                if (deleteAddressResponsePojo.isStatus()) {
                    deleteAddressListener.get().onSuccessDeleteAddress();
                } else {
                    deleteAddressListener.get().onFailedDeleteAddress();
                }
            }
        } else if (requestCode == RequestType.ADD_ADDRESS) {
            if (addAddressListener != null && addAddressListener.get() != null) {
                // Add replies use AddAddressResponsePojo rather than the shared reply type.
                addAddressResponsePojo = gson.fromJson(response, AddAddressResponsePojo.class);
                if (addAddressResponsePojo.isStatus()) {
                    addAddressListener.get().onSuccessAddAddress();
                } else {
                    addAddressListener.get().onFailedAddAddress();
                }
            }
        } else if (requestCode == RequestType.EDIT_ADDRESS) {
            if (editAddressListener != null && editAddressListener.get() != null) {
                editAddressResponsePojo = gson.fromJson(response, AddressResponsePojo.class);
                if (editAddressResponsePojo.isStatus()) {
                    editAddressListener.get().onSuccessEditAddress();
                } else {
                    editAddressListener.get().onFailedEditAddress();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String message, int requestCode) {
        if (requestCode == RequestType.ADDRESS_LIST) {
            if (addressListListener != null && addressListListener.get() != null) {
                addressListListener.get().onTimeoutAddressList(message);
            }
        } else if (requestCode == RequestType.DELETE_ADDRESS) {
            if (deleteAddressListener != null && deleteAddressListener.get() != null) {
                deleteAddressListener.get().onTimeoutDeleteAddress(message);
            }
        } else if (requestCode == RequestType.ADD_ADDRESS) {
            if (addAddressListener != null && addAddressListener.get() != null) {
                addAddressListener.get().onTimeoutAddAddress(message);
            }
        } else if (requestCode == RequestType.EDIT_ADDRESS) {
            if (editAddressListener != null && editAddressListener.get() != null) {
                editAddressListener.get().onTimeoutEditAddress(message);
            }
        }
    }

}
