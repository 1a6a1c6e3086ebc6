package in.qualenex.change_language;

import in.qualenex.network_manager.RequestType;
import com.android.volley.Request;
import com.google.gson.Gson;

import in.qualenex.network_manager.ErrorResponse;
import in.qualenex.network_manager.NetworkListener;
import in.qualenex.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

/**
 * Singleton for the list of languages the shop offers, request id 103.
 */
public class LanguageManager implements NetworkListener {

    private static LanguageManager mInstance;
    private WeakReference<ChangeLanguageListener> changeLanguageListener;
    private ChangeLanguageResponsePojo changeLanguageResponsePojo;
    private Gson gson = new Gson();

    public static LanguageManager getInstance() {
        if (mInstance == null) {
            mInstance = new LanguageManager();
        }
        return mInstance;
    }

    public void registerChangeLanguageListener(ChangeLanguageListener changeLanguageListener) {
        this.changeLanguageListener = new WeakReference<>(changeLanguageListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterChangeLanguageListener() {
        changeLanguageListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void sendChangeLanguageRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getLanguageUrl(), null, RequestType.CHANGE_LANGUAGE);
    }

    public ChangeLanguageResponsePojo getChangeLanguageResponsePojo() {
        return changeLanguageResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestId) {
        if (requestId == RequestType.CHANGE_LANGUAGE && changeLanguageListener.get() != null) {
            changeLanguageResponsePojo = gson.fromJson(response, ChangeLanguageResponsePojo.class);
            if (changeLanguageResponsePojo.isStatus()) {
                changeLanguageListener.get().onSuccessChangeLanguage();
            } else {
                changeLanguageListener.get().onFailedChangeLanguage();
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String error, int requestId) {
        if (requestId == RequestType.CHANGE_LANGUAGE && changeLanguageListener.get() != null) {
            // The screens show the response's error message on a timeout too, so the failure text
            // is kept as that message.
            ErrorResponse errorResponse = new ErrorResponse();
            errorResponse.setError_message(error);
            errorResponse.setError_description(error);
            changeLanguageResponsePojo = new ChangeLanguageResponsePojo();
            changeLanguageResponsePojo.setError(errorResponse);
            changeLanguageListener.get().onTimeoutChangeLanguage(error);
        }
    }
}
