/*
 * Singleton that requests a page of reward points through NetworkManager and parses the reply into
 * a RewardPointResponsePojo. A screen registers itself as listener and then calls
 * sendRewardPointRequest. NetworkManager's callbacks are filtered by
 * RequestType.REWARD_POINT_DETAILS and forwarded as success, failure or timeout. The last parsed
 * reply stays available through getRewardPointResponsePojo, which the activity reads inside its
 * callbacks.
 */
package in.qualenex.reward_points;

import in.qualenex.network_manager.RequestType;
import com.android.volley.Request;
import com.google.gson.Gson;

import in.qualenex.network_manager.NetworkListener;
import in.qualenex.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

public class RewardPointManager implements NetworkListener {

    private static RewardPointManager mInstance = null;

    private Gson gson = new Gson();

    /**
     * Weak, so a finished activity can be collected; each callback checks get() for null.
     */
    private WeakReference<RewardPointListener> rewardPointListener;

    private RewardPointResponsePojo rewardPointResponsePojo;

    public static RewardPointManager getInstance() {
        if (mInstance == null) {
            mInstance = new RewardPointManager();
        }

        return mInstance;
    }

    public void registerRewardPointListener(RewardPointListener listener) {
        rewardPointListener = new WeakReference<RewardPointListener>(listener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterRewardPointListener() {
        rewardPointListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void sendRewardPointRequest(int limit, int pageNo) {
        // Fills every occurrence of the URL template's placeholders; for example, limit 10 and
        // page 2 turn @limit into 10 and @pageNo into 2.
        String url = NetworkManager.getInstance().getRewardPointAccountUrl().replaceAll("@limit", limit + "").replaceAll("@pageNo", pageNo + "");
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null, RequestType.REWARD_POINT_DETAILS);
    }

    public RewardPointResponsePojo getRewardPointResponsePojo() {
        return rewardPointResponsePojo;
    }

    @Override
    public void onNetworkResponseReceived(String shortCode, int requestCode) {
        if (requestCode == RequestType.REWARD_POINT_DETAILS) {
            // The reply is parsed only while a listener is alive, so with none the previously
            // stored reply is kept.
            if (rewardPointListener.get() != null) {
                rewardPointResponsePojo = gson.fromJson(shortCode, RewardPointResponsePojo.class);
                // Status true goes to success; false goes to failure, where the activity reads
                // getErrorMessage from this stored reply.
                if (rewardPointResponsePojo.isStatus()) {
                    rewardPointListener.get().onSuccessRewardPoint();
                } else {
                    rewardPointListener.get().onFailedRewardPoint();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String error, int requestCode) {
        if (requestCode == RequestType.REWARD_POINT_DETAILS) {
            if (rewardPointListener.get() != null) {
                // Network failures pass NetworkManager's error string and leave
                // rewardPointResponsePojo unchanged.
                rewardPointListener.get().onTimeoutRewardPoint(error);
            }
        }
    }
}
