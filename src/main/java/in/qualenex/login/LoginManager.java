/*
 * Runs the login, social login and forgot-password calls through one shared instance. Each send
 * method turns a RequestPojo into JSON with Gson and posts it through NetworkManager, tagged with
 * a RequestType id. This manager registers itself with NetworkManager as a NetworkListener, so
 * replies come back to the two callbacks. There the id picks which weakly held listener to call
 * and which ResponsePojo field to fill. Register a listener before sending, because registering is
 * also what hooks this manager up to NetworkManager.
 */
package in.qualenex.login;

import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import in.qualenex.network_manager.NetworkListener;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.network_manager.RequestType;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager implements NetworkListener {

    private static LoginManager mInstance = null;
    /**
     * Held weakly so a registered screen can still be collected; set to null on deregister, which
     * is why each callback checks both the reference and its referent.
     */
    private WeakReference<LoginListener> loginListener;
    private WeakReference<ForgotPasswordListener> forgotPasswordListener;
    private ResponsePojo loginResponsePojo, loginTrueCallerResponsePojo, forgotResponsePojo;

    /**
     * Builds the instance on the first call and returns the same one afterwards, so listeners and
     * stored responses are shared by every screen using login.
     */
    public static LoginManager getInstance() {
        if (mInstance == null) {
            mInstance = new LoginManager();
            return mInstance;
        }
        return mInstance;
    }

    public void registerLoginListener(LoginListener listener) {
        loginListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * Passes NetworkManager the same object the forgot-password flow registers, so whatever
     * deregistration does applies to forgot-password replies too.
     */
    public void deregisterLoginListener() {
        loginListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerForgotListener(ForgotPasswordListener listener) {
        forgotPasswordListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    void deregisterForgotListener() {
        forgotPasswordListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**
     * The email goes into RequestPojo's username field, and Gson leaves null fields out by
     * default, so the body holds only {"username":"<email>","password":"<password>"}. On a
     * JSONException nothing is posted, no callback follows, and the error is only logged.
     */
    public void sendLoginRequest(String email, String password) {
        RequestPojo requestPojo = new RequestPojo(email, password);
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(requestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST,
                    NetworkManager.getInstance().getLoginUrl(), jsonObject,
                    RequestType.LOGIN);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * The body holds username, payload, signature and social. The reply reaches the same login
     * listener as a plain login but is told apart by the LOGINTRUECALLER id.
     */
    public void sendLoginRequestTruecaller(String email, String payload, String signature,
                                           String social) {
        RequestPojo requestPojo = new RequestPojo(email, payload, signature, social);
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(requestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST,
                    NetworkManager.getInstance().getSocialLoginUrl(), jsonObject,
                    RequestType.LOGINTRUECALLER);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * The body carries only the username key.
     */
    void sendForgotPasswordRequest(String email) {
        RequestPojo requestPojo = new RequestPojo(email);
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(requestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST,
                    NetworkManager.getInstance().getForgotPasswordUrl(), jsonObject,
                    RequestType.FORGOT_PASSWORD);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Null until a LOGIN reply has been parsed. Replies that arrive while no listener is alive are
     * not parsed, so this can be older than the last request.
     */
    public ResponsePojo getLoginResponsePojo() {
        return loginResponsePojo;
    }

    public ResponsePojo getLoginTrueCallerResponsePojo() {
        return loginTrueCallerResponsePojo;
    }

    public ResponsePojo getForgotResponsePojo() {
        return forgotResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestId) {
        Gson gson = new Gson();
        if (requestId == RequestType.LOGIN) {
            // Parsed only when a listener is alive to hear it; the parsed status flag then chooses
            // the success or failed callback.
            if (loginListener != null && loginListener.get() != null) {
                loginResponsePojo = gson.fromJson(response, ResponsePojo.class);
                if (loginResponsePojo.isStatus())
                    loginListener.get().onSuccessLogin();
                else
                    loginListener.get().onFailedLogin();
            }
        } else if (requestId == RequestType.LOGINTRUECALLER) {
            if (loginListener != null && loginListener.get() != null) {
                loginTrueCallerResponsePojo = gson.fromJson(response, ResponsePojo.class);
                if (loginTrueCallerResponsePojo.isStatus())
                    loginListener.get().onSuccessLoginTruecaller();
                else
                    loginListener.get().onFailedLoginTruecaller();
            }
        } else if (requestId == RequestType.FORGOT_PASSWORD) {
            if (forgotPasswordListener != null && forgotPasswordListener.get() != null) {
                forgotResponsePojo = gson.fromJson(response, ResponsePojo.class);
                if (forgotResponsePojo.isStatus())
                    forgotPasswordListener.get().onSuccessForgotPassword();
                else
                    forgotPasswordListener.get().onFailedForgotPassword();
            }
        }
    }


    @Override
    public void onNetworkResponseFailed(String response, int requestId) {
        // LOGIN and LOGINTRUECALLER failures reach onTimeoutLogin, FORGOT_PASSWORD failures
        // onTimeoutForgotPassword. Failures for other ids produce no callback.
        if (requestId == RequestType.LOGIN || requestId == RequestType.LOGINTRUECALLER) {
            if (loginListener != null && loginListener.get() != null)
                loginListener.get().onTimeoutLogin(response);
        } else if (requestId == RequestType.FORGOT_PASSWORD) {
            if (forgotPasswordListener != null && forgotPasswordListener.get() != null)
                forgotPasswordListener.get().onTimeoutForgotPassword(response);
        }
    }
}
