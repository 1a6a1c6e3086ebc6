/*
 * Sends sign-up and OTP requests as JSON posts through the shared NetworkManager and routes each
 * reply back to the screen that registered for it. A single lazily created instance registers
 * itself as a network listener and tells replies apart by request type. Each reply is parsed with
 * Gson into a stored response object and then reported to a listener held only by weak reference.
 * Callers register a listener before sending, then read getSignUpResponse or getOtpResponse from
 * inside the success or failure callback.
 */
package in.qualenex.signup;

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

public class SignUpManager implements NetworkListener {

    /**
     * Created on the first getInstance call and kept in this static field, so stored responses and
     * listeners outlive any one screen.
     */
    private static SignUpManager mInstance;
    /**
     * Last parsed sign-up reply; stays null until a reply arrives while a sign-up listener is
     * still alive.
     */
    private ResponsePojo signUpResponse;
    private OTPResponse otpResponse;
    /**
     * Weak, so a registered screen can still be garbage-collected; once it is, get() returns null
     * and its replies are dropped unparsed.
     */
    private WeakReference<SignUpListener> signUpListener;
    private WeakReference<OTPListener> otpListener;

    static SignUpManager getInstance() {
        if (mInstance == null) {
            mInstance = new SignUpManager();
        }
        return mInstance;
    }

    void registerSignUpListener(SignUpListener signUpListener) {
        this.signUpListener = new WeakReference<>(signUpListener);
        NetworkManager.getInstance().registerListener(this);
    }

    void deregisterSignUpListener() {
        signUpListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    void registerOTPListener(OTPListener otpListener) {
        this.otpListener = new WeakReference<>(otpListener);
        NetworkManager.getInstance().registerListener(this);
    }

    void deregisterOTPListener() {
        otpListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**
     * Packs every field into a RequestPojo, turns it into a JSON string with Gson and then into
     * the org.json JSONObject that sendJsonObjectRequest takes. If that conversion throws, the
     * error is logged to Crashlytics and no request goes out, so the listener never hears back.
     */
    void sendSignUpRequest(String firstName, String lastName, String email, String telephone, String password, String commentbox, String address, String street, String city, String postcode, String zone, String country, JsonObject customField) {
        final Gson gson = new Gson();
        final RequestPojo requestPojo = new RequestPojo(firstName, lastName, email, telephone, password, commentbox, address, street, city, postcode, zone, country, customField);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(gson.toJson(requestPojo));
            // method 1 = POST, request id 2 = sign up
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, NetworkManager.getInstance().getSignUpUrl(), jsonObject, RequestType.SIGN_UP);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            Crashlytics.logException(jsonException);
        }
    }

    /**
     * Follows the same path as sendSignUpRequest, but the body carries only the telephone and the
     * code, through the two-argument RequestPojo constructor.
     */
    void sendOTPRequest(String otp, String telephone) {
        final Gson gson = new Gson();
        final RequestPojo requestPojo = new RequestPojo(telephone, otp);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(gson.toJson(requestPojo));
            // method 1 = POST, request id 7 = OTP
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, NetworkManager.getInstance().getOTPUrl(), jsonObject, RequestType.OTP);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            Crashlytics.logException(jsonException);
        }
    }


    ResponsePojo getSignUpResponse() {
        return signUpResponse;
    }

    public OTPResponse getOtpResponse() {
        return otpResponse;
    }

    /**
     * The reply is stored before the listener is called, so the callback can already read it
     * through the getter. If the listener is gone, the reply is neither parsed nor stored and the
     * earlier response stays. Request types other than sign-up and OTP are ignored.
     */
    @Override
    public void onNetworkResponseReceived(String response, int requestId) {
        final Gson gson = new Gson();
        if (requestId == RequestType.SIGN_UP){
            if (signUpListener != null && signUpListener.get() != null) {
                signUpResponse = gson.fromJson(response, ResponsePojo.class);
                if (signUpResponse.isStatus()) {
                    signUpListener.get().onSuccessSignUp();
                } else {
                    signUpListener.get().onFailedSignUp();
                }
            }
        } else if (requestId == RequestType.OTP) {
            if (otpListener != null && otpListener.get() != null) {
                otpResponse = gson.fromJson(response, OTPResponse.class);
                if (otpResponse.isStatus()) {
                    otpListener.get().onOTPSuccess();
                } else {
                    otpListener.get().onOTPFailed();
                }
            }
        }
    }

    /**
     * Both errors and timeouts arrive here; the error text is passed unchanged to the matching
     * listener's timeout callback.
     */
    @Override
    public void onNetworkResponseFailed(String error, int requestId) {
        if (requestId == RequestType.SIGN_UP){
            if (signUpListener != null && signUpListener.get() != null) {
                signUpListener.get().onTimeoutSignUp(error);
            }
        } else if (requestId == RequestType.OTP) {
            if (otpListener != null && otpListener.get() != null) {
                otpListener.get().onOTPTimeout(error);
            }
        }
    }
}
