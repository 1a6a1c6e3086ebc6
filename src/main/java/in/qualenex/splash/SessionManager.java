/*
 * Runs the session and app-version GET requests through the shared NetworkManager and hands each
 * reply to the screen waiting for it. A single lazily created instance registers itself with
 * NetworkManager and tells replies apart by request type. It parses each reply with one shared
 * Gson into a stored response, then calls a weakly held listener with success, failure or timeout.
 * Callers register before sending and read the stored response from inside the callback.
 */
package in.qualenex.splash;

import in.qualenex.network_manager.RequestType;
import com.android.volley.Request;
import com.google.gson.Gson;

import in.qualenex.network_manager.NetworkListener;
import in.qualenex.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

public class SessionManager implements NetworkListener {

    /**
     * Created on the first getInstance call and never replaced, so both stored responses stay
     * readable after the requesting screen is gone.
     */
    private static SessionManager mInstance;
    private WeakReference<AppVersionListener> appVersionListener;
    private WeakReference<SessionListener> sessionListener;
    /**
     * Last parsed app-version reply; SplashActivity reads it again after a store visit without
     * sending a new request.
     */
    private AppVersionResponse appVersionResponse;
    private SessionResponse sessionResponse;
    private Gson gson = new Gson();

    public static SessionManager getInstance() {
        if (mInstance == null) {
            mInstance = new SessionManager();
        }
        return mInstance;
    }

    public void registerAppVersionListener(AppVersionListener appVersionListener) {
        this.appVersionListener = new WeakReference<>(appVersionListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterAppVersionListener() {
        appVersionListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerSessionListener(SessionListener sessionListener) {
        this.sessionListener = new WeakReference<>(sessionListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterLoginListener() {
        sessionListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**
     * Sends no body and uses the session-header variant of the request, unlike the app-version
     * request.
     */
    public void sendSessionRequest() {
        // method 0 = GET, request id 29 = session
        NetworkManager.getInstance().sendJsonObjectRequestSessionHeader(Request.Method.GET, NetworkManager.getInstance().getSessionUrl(), null, RequestType.SESSION);
    }

    public void sendAppVersionRequest() {
        // method 0 = GET, request id 67 = app version
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getAppVersionUrl(), null, RequestType.APP_VERSION);
    }

    public SessionResponse getSessionResponse() {
        return sessionResponse;
    }

    public AppVersionResponse getAppVersionResponse() {
        return appVersionResponse;
    }

    /**
     * The parsed reply is stored before the listener is called, so the getters already return it.
     * A missing or collected listener means the reply is dropped without parsing, and other
     * request types are ignored.
     */
    @Override
    public void onNetworkResponseReceived(String response, int requestType) {
        if (requestType == RequestType.SESSION) {
            if (sessionListener != null && sessionListener.get() != null) {
                sessionResponse = gson.fromJson(response, SessionResponse.class);
                if (sessionResponse.isStatus()) {
                    sessionListener.get().onSuccessSession();
                } else {
                    sessionListener.get().onFailedSession();
                }
            }
        } else if (requestType == RequestType.APP_VERSION) {
            if (appVersionListener != null && appVersionListener.get() != null) {
                appVersionResponse = gson.fromJson(response, AppVersionResponse.class);
                if (appVersionResponse.isStatus()) {
                    appVersionListener.get().onSuccessAppVersion();
                } else {
                    appVersionListener.get().onFailedAppVersion();
                }
            }
        }
    }

    /**
     * A failure of either request goes to the matching timeout callback with the error text
     * unchanged.
     */
    @Override
    public void onNetworkResponseFailed(String error, int requestType) {
        if (requestType == RequestType.SESSION) {
            if (sessionListener != null && sessionListener.get() != null) {
                sessionListener.get().onTimeoutSession(error);
            }
        } else if (requestType == RequestType.APP_VERSION) {
            if (appVersionListener != null && appVersionListener.get() != null) {
                appVersionListener.get().onTimeoutAppVersion(error);
            }
        }
    }
}
