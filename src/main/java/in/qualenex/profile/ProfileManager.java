/*
 * Sends profile, change-password, update-profile and logout requests through the shared
 * NetworkManager and turns the replies into callbacks for the screens that asked. Each of the
 * three reply kinds has its own weakly held listener. Registering a listener also registers this
 * singleton with NetworkManager, so replies come back to onNetworkResponseReceived or
 * onNetworkResponseFailed. Replies are routed by their RequestType code and parsed with Gson into
 * a ProfileResponsePojo kept in a field. The listener is then told of success or failure and reads
 * the kept reply through the matching getter.
 */
package in.qualenex.profile;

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

public class ProfileManager implements NetworkListener {

    private static ProfileManager mInstance = null;
    /**
     * Held weakly so a screen destroyed without deregistering can still be collected; a collected
     * listener reads as null and its replies are skipped.
     */
    private WeakReference<ProfileListener> profileListener;
    private WeakReference<ChangePasswordListener> changePasswordListener;
    private WeakReference<UpdateProfileListener> updateProfileListener;

    private ProfileResponsePojo responsePojo;
    private ProfileResponsePojo changePasswordResponsePojo;
    private ProfileResponsePojo updateProfileResponsePojo;

    public static ProfileManager getInstance() {
        if (mInstance == null) {
            mInstance = new ProfileManager();
        }
        return mInstance;
    }

    public void registerProfileListener(ProfileListener profileListener) {
        this.profileListener = new WeakReference<>(profileListener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * Drops only the listener; this manager stays registered with NetworkManager, and later
     * profile replies are ignored without being parsed.
     */
    public void deregisterProfileListener() {
        this.profileListener = null;
    }

    public void registerUpdateProfileListener(UpdateProfileListener updateProfileListener) {
        this.updateProfileListener = new WeakReference<>(updateProfileListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterUpdateProfileListener() {
        this.updateProfileListener = null;
    }

    public void registerChangePasswordListener(ChangePasswordListener changePasswordListener) {
        this.changePasswordListener = new WeakReference<>(changePasswordListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterChangePasswordListener() {
        this.changePasswordListener = null;
    }

    /**
     * Sends a GET with no body; the reply comes back tagged RequestType.PROFILE.
     */
    public void sendProfileRequest() {

        // method 0: GET
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getProfileUrl(),
                null, RequestType.PROFILE);

    }

    /**
     * Serializes the three passwords with Gson, then re-parses that text into an org.json
     * JSONObject, the type NetworkManager takes. Gson leaves out null fields, so with old "a" and
     * new "b" twice the body is {"oldpassword":"a","password":"b","confirm":"b"}.
     */
    public void sendChangePasswordRequest(String oldPassword,String newPassword,String confirmPassword){

        Gson gson = new Gson();
        ProfileRequestPojo request = new ProfileRequestPojo(oldPassword,newPassword,confirmPassword);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(gson.toJson(request));
            // method 2: PUT
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.PUT, NetworkManager.getInstance().getChangePasswordUrl(),
                    jsonObject, RequestType.CHANGE_PASSWORD);
        } catch (JSONException e) {
            // When the JSON cannot be parsed, no request is sent and no listener callback fires,
            // so a waiting screen hears nothing.
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }// send change password request end here

    public void sendUpdateProfileRequest(String firstName,String lastName,String email,String mobileNum,String isSubscribed,JsonObject serializationReferer){
          //REQUEST POJO
        Gson gson = new Gson();
        // The constructor takes email and mobile before the names, so the arguments are reordered
        // here; mobileNum goes out under the key telephone, isSubscribed under newsletter, and
        // serializationReferer as the nested custom_field object.
        ProfileRequestPojo request = new ProfileRequestPojo(email,mobileNum,firstName,lastName,isSubscribed,serializationReferer);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(gson.toJson(request));
            // method 2: PUT
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.PUT, NetworkManager.getInstance().getProfileUpdateProfile(),
                    jsonObject, RequestType.UPDATE_PROFILE);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }// send update profile request end here


    /**
     * Token and user ID go to NetworkManager as separate arguments with no JSON body; a LOG_OUT
     * reply matches none of the branches below, so nothing here handles it.
     */
    public void sendLogoutRequest(String tokenId,String UserId){

        NetworkManager.getInstance().sendJsonObjectLogoutRequest(Request.Method.GET, NetworkManager.getInstance().getLogoutUrl(),tokenId,UserId, RequestType.LOG_OUT);

    }

    /**
     * Returns the reply kept by onNetworkResponseReceived, to be read inside onSuccess or
     * onFailed; it is null until a profile reply arrives while a listener is alive.
     */
    public ProfileResponsePojo getResponsePojo() {
        return responsePojo;
    }

    public ProfileResponsePojo getChangePasswordResponsePojo() {
        return changePasswordResponsePojo;
    }

    public ProfileResponsePojo getUpdateProfileResponsePojo() {
        return updateProfileResponsePojo;
    }

    /**
     * Parsing happens only inside each listener check, so a reply with no live listener leaves the
     * kept pojo unchanged. The status flag picks the callback: true calls the success method and
     * false the failed one. Codes other than the three handled types fall through with no effect.
     */
    @Override
    public void onNetworkResponseReceived(String mResult, int requestCode) {
        Gson gson = new Gson();
        if (requestCode == RequestType.PROFILE) {
            if (profileListener != null && profileListener.get() != null) {
                responsePojo = gson.fromJson(mResult, ProfileResponsePojo.class);
                if (responsePojo.isStatus()) {
                    profileListener.get().onSuccess();
                } else {
                    profileListener.get().onFailed();
                }
            }// listener not null end here
        }// request code if end here
        else if (requestCode == RequestType.CHANGE_PASSWORD){

            if (changePasswordListener != null && changePasswordListener.get() != null) {
                changePasswordResponsePojo  = gson.fromJson(mResult, ProfileResponsePojo.class);
                if (changePasswordResponsePojo.isStatus()) {
                    changePasswordListener.get().onSuccessChangePassword();
                } else {
                    changePasswordListener.get().onFailedChangePassword();
                }
            }// listener not null end here

        }// request code else if end here
        else if (requestCode == RequestType.UPDATE_PROFILE){

            if (updateProfileListener != null && updateProfileListener.get() != null) {
                updateProfileResponsePojo = gson.fromJson(mResult, ProfileResponsePojo.class);
                if (updateProfileResponsePojo.isStatus()) {
                    updateProfileListener.get().onSuccessUpdateProfile();
                } else {
                    updateProfileListener.get().onFailedUpdateProfile();
                }
            }// listener not null end here

        }// request code else if end here

    }// network response received end here

    /**
     * Passes the error text to the matching timeout callback without touching any kept reply, so
     * the getters still return the previous result.
     */
    @Override
    public void onNetworkResponseFailed(String mError, int requestCode) {
        if (requestCode == RequestType.PROFILE) {
            if (profileListener != null && profileListener.get() != null) {
                profileListener.get().onTimeout(mError);
            }// listener null check end here
        }// request code end if
        else if (requestCode == RequestType.CHANGE_PASSWORD){

            if (changePasswordListener != null && changePasswordListener.get() != null) {
                changePasswordListener.get().onTimeoutChangePassword(mError);
            }// listener null check end here

        }// request code else if end here
        else if (requestCode == RequestType.UPDATE_PROFILE){

            if (updateProfileListener != null && updateProfileListener.get() != null) {
                updateProfileListener.get().onTimeoutUpdateProfile(mError);
            }// listener null check end here

        }// request code else if end here
    }
}
