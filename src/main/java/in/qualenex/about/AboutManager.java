package in.qualenex.about;

import com.android.volley.Request;
import com.google.gson.Gson;

import in.qualenex.network_manager.NetworkListener;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.network_manager.RequestType;

import java.lang.ref.WeakReference;

/**
 * Singleton that asks for an information page by id (3 privacy policy, 5 terms and conditions,
 * 7 why choose us) and hands the reply to the weakly held listener.
 */
public class AboutManager implements NetworkListener {

    private static AboutManager mInstance;
    private WeakReference<AboutSubListener> aboutSubListener;
    private AboutSubResponsePojo aboutSubResponsePojo;

    public static AboutManager getInstance() {
        if (mInstance == null) {
            mInstance = new AboutManager();
        }
        return mInstance;
    }

    public void registerAboutSubListener(AboutSubListener listener) {
        aboutSubListener = new WeakReference<>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void sendAboutSubRequest(String informationId) {
        String url = NetworkManager.getInstance().getAboutSubUrl().replace("@informationId", informationId);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null, RequestType.ABOUT_SUB);
    }

    public AboutSubResponsePojo getAboutSubResponsePojo() {
        return aboutSubResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestId) {
        if (requestId == RequestType.ABOUT_SUB && aboutSubListener != null && aboutSubListener.get() != null) {
            aboutSubResponsePojo = new Gson().fromJson(response, AboutSubResponsePojo.class);
            if (aboutSubResponsePojo.isStatus()) {
                aboutSubListener.get().onSuccessAboutSub();
            } else {
                aboutSubListener.get().onFailedAboutSub();
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String response, int requestId) {
        if (requestId == RequestType.ABOUT_SUB && aboutSubListener != null && aboutSubListener.get() != null) {
            aboutSubListener.get().onTimeoutAboutSub(response);
        }
    }
}
