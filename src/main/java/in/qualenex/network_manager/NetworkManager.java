/*
 * Builds each request's headers from stored preferences, sends it once with a 20-second timeout,
 * and routes the reply: a JSON body naming an expired session starts or joins a renewal, other
 * replies reach the listeners, and an error without a JSON body becomes a failure. The first
 * expired request marks its key and asks ApplicationManager to log in or open a session, and later
 * ones queue until the session reply or a failed login ends the renewal. A good session reply
 * resends the queue with fresh headers, while a failed end fails each queued request. Requests
 * with their own listener skip both listeners and renewal.
 */
package in.qualenex.network_manager;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import in.qualenex.ApplicationManager;
import in.qualenex.R;
import in.qualenex.utility.AppPreference;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Sends every request of the app through ApplicationManager's Volley queue and hands each reply,
 * with the request type it was sent with, to every registered listener on the main thread.
 * A reply that says the session expired is not handed on: the request goes to ApplicationManager,
 * which renews the session (logging in again for a stored user) and replays it.
 */
public class NetworkManager {
    /**
     * Timeout of the single attempt each request gets: send sets zero retries, so a silent server
     * turns into a failure after 20 seconds rather than a second try.
     */
    private static final int TIMEOUT_MS = 20000;
    // Requests that renew or end the session themselves are never renewed.
    private static final Set<Integer> NO_RENEWAL = new HashSet<>(Arrays.asList(
            (int) RequestType.SESSION, (int) RequestType.LOGIN, (int) RequestType.LOGINTRUECALLER,
            (int) RequestType.LOG_OUT, (int) RequestType.FORGOT_PASSWORD, (int) RequestType.APP_VERSION,
            (int) RequestType.SIGN_UP, (int) RequestType.OTP));
    /**
     * Created on the first getInstance call; the listener list and all renewal state live on this
     * one object for the whole process.
     */
    private static NetworkManager instance;
    /**
     * Iterated through a copy in onReply and dispatchFailed, so a listener may deregister itself
     * inside its callback without breaking the loop.
     */
    private final List<NetworkListener> listeners = new ArrayList<>();
    /**
     * Used only to probe each reply for an expired field; the listeners get the raw string and
     * parse it themselves.
     */
    private final Gson gson = new Gson();
    // Requests handed to a renewal, so that their replay is not renewed a second time.
    private final Set<String> renewed = new HashSet<>();
    // Expired requests that wait while a renewal is in flight; sent again after the new session.
    private final List<Object[]> waiting = new ArrayList<>();
    /**
     * Set when an expired reply starts a login or session request, and cleared when isRenewalEnd
     * sees the end in onReply or dispatchFailed sees the renewal request fail. While it is set,
     * further expired replies queue in waiting instead of starting a second renewal.
     */
    private boolean renewing;

    public static NetworkManager getInstance() {
        if (null == instance) {
            instance = new NetworkManager();
        }
        return instance;
    }

    /**
     * Returns false when the system service is unavailable or no network is active, as well as
     * when the active one is not connected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null == manager ? null : manager.getActiveNetworkInfo();
        return null != info && info.isConnected();
    }

    /**
     * Duplicates are ignored, so a screen that registers again on each visit still gets each reply
     * once.
     */
    public void registerListener(NetworkListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never registered has no effect.
     */
    public void deRegisterListener(NetworkListener listener) {
        listeners.remove(listener);
    }

    public void sendJsonObjectRequest(int method, String url, JSONObject jsonObject, int requestType) {
        send(method, url, jsonObject, requestType, headers(null), null);
    }

    /**
     * The given dimension replaces the image size that headers(null) took from preferences; with
     * null, the stored big-image size is used instead.
     */
    public void sendJsonObjectRequestBigImage(int method, String url, JSONObject jsonObject, String imageDimension, int requestType) {
        Map<String, String> headers = headers(null);
        headers.put("X-Image-Size", null != imageDimension ? imageDimension : preference().getBigImageSize());
        send(method, url, jsonObject, requestType, headers, null);
    }

    /**
     * FCM token and device id are added only when stored and non-empty. They are among the three
     * headers copied onto a replay after a renewal, so a replayed request keeps them.
     */
    public void sendJsonObjectRequestSessionHeader(int method, String url, JSONObject jsonObject, int requestType) {
        Map<String, String> headers = headers(null);
        putIfSet(headers, "X-Fcm-Token", preference().getFCMToken());
        putIfSet(headers, "X-Device-Id", preference().getDeviceId());
        send(method, url, jsonObject, requestType, headers, null);
    }

    /**
     * Sends the given session ids rather than the stored ones, which the caller clears right after.
     */
    public void sendJsonObjectLogoutRequest(int method, String url, String sessionId, String phpSessionId, int requestType) {
        // The given session id replaces the stored one in X-Session-Id. Any Cookie that
        // ApplicationManager put in is dropped, and a Cookie is sent only when phpSessionId is
        // non-empty.
        Map<String, String> headers = headers(sessionId);
        headers.remove("Cookie");
        if (null != phpSessionId && phpSessionId.length() > 0) {
            headers.put("Cookie", "PHPSESSID=" + phpSessionId);
        }
        // No JSON object, so getBody returns null and the request carries no body.
        send(method, url, null, requestType, headers, null);
    }

    /**
     * The reply goes to the given listener alone, not to the registered ones.
     */
    public void sendJsonObjectRequestTry(Activity activity, int method, String url, JSONObject jsonObject, NetworkListener listener) {
        // Request type -1 reaches the given listener. Because onReply renews only when no such
        // listener is set, an expired reply here is handed to it as is.
        send(method, url, jsonObject, -1, headers(null), listener);
    }

    /**
     * A new AppPreference on each call, so every request reads the values stored at that moment,
     * such as a session id saved after a renewal.
     */
    private AppPreference preference() {
        return new AppPreference(ApplicationManager.getInstance());
    }

    /**
     * Null and empty values are both skipped, so no header is sent with an empty value.
     */
    private static void putIfSet(Map<String, String> headers, String key, String value) {
        if (null != value && value.length() > 0) {
            headers.put(key, value);
        }
    }

    /**
     * A new map for each request. When sessionId is null the stored session id is used. The bearer
     * token is added only when one is stored, and the map is passed to
     * ApplicationManager.addSessionCookie last.
     */
    private Map<String, String> headers(String sessionId) {
        AppPreference preference = preference();
        Map<String, String> headers = new HashMap<>();
        putIfSet(headers, "X-Session-Id", null != sessionId ? sessionId : preference.getSessionId());
        putIfSet(headers, "X-Language", preference.getSelectedLanguage());
        putIfSet(headers, "X-Image-Size", preference.getImageSize());
        String token = preference.getToken();
        if (null != token && token.length() > 0) {
            headers.put("Authorization", "Bearer " + token);
        }
        ApplicationManager.getInstance().addSessionCookie(headers);
        return headers;
    }

    private void send(final int method, final String url, final JSONObject jsonObject, final int requestType,
                      final Map<String, String> headers, final NetworkListener only) {
        // Identifies a request by method, address and type; for example, GET (Volley method 0) of
        // the cart with type 12 gives "0 <base>cart 12". The same key is used when a renewal marks
        // it and when waiting requests are replayed.
        final String key = method + " " + url + " " + requestType;
        // Removing the mark means only the next send with this key counts as a replay; if that
        // replay expires again it fails instead of starting another renewal.
        final boolean replay = renewed.remove(key);
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onReply(method, url, jsonObject, requestType, headers, response, replay, only);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error reply whose body starts with "{" is handed on as a normal reply, so
                // listeners can read the server's error object and expiry is still detected.
                // Timeouts, lost connections and non-JSON pages become failures carrying Volley's
                // message, or the network_error text when there is none.
                NetworkResponse networkResponse = error.networkResponse;
                if (null != networkResponse && null != networkResponse.data) {
                    String body = new String(networkResponse.data, StandardCharsets.UTF_8);
                    if (body.trim().startsWith("{")) {
                        onReply(method, url, jsonObject, requestType, headers, body, replay, only);
                        return;
                    }
                }
                String message = null != error.getMessage() ? error.getMessage()
                        : ApplicationManager.getInstance().getString(R.string.network_error);
                dispatchFailed(message, requestType, only);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The map built when the request was created; a replay builds a new one rather
                // than reusing this.
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // Encoded as UTF-8 to match the charset declared in getBodyContentType.
                return null == jsonObject ? null : jsonObject.toString().getBytes(StandardCharsets.UTF_8);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Response headers are passed to ApplicationManager.checkSessionCookie before the
                // body is decoded.
                if (null != response.headers) {
                    ApplicationManager.getInstance().checkSessionCookie(response.headers);
                }
                return super.parseNetworkResponse(response);
            }
        };
        // 20-second timeout, zero retries, backoff multiplier 1.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        // No caching, so every reply comes from the server and an old reply is never served in
        // place of a fresh one.
        request.setShouldCache(false);
        ApplicationManager.getInstance().addToRequestQueue(request);
    }

    private void onReply(int method, String url, JSONObject jsonObject, int requestType, Map<String, String> headers,
                         String response, boolean replay, NetworkListener only) {
        ExpiredResponse expired = null;
        try {
            // Non-JSON text or a JSON array throws and is caught; an empty string gives null. In
            // both cases expired stays null and the reply goes to the listeners.
            expired = gson.fromJson(response, ExpiredResponse.class);
        } catch (RuntimeException ignored) {
            // not a JSON object: handed on as it is
        }
        // Any non-null expired value counts, whatever it holds. Requests with their own listener
        // are excluded and fall through to that listener.
        if (null != expired && null != expired.getExpired() && null == only) {
            // A replay that expires again, or a request that itself opens or ends a session, fails
            // with session_expired instead of starting another renewal. This prevents an endless
            // loop of renewals.
            if (replay || NO_RENEWAL.contains(requestType)) {
                dispatchFailed(ApplicationManager.getInstance().getString(R.string.session_expired), requestType, null);
            } else if (renewing) {
                // Kept with the headers it was sent with, because the replay needs the per-call
                // headers from them.
                waiting.add(new Object[]{method, url, jsonObject, requestType, headers});
            } else {
                renewing = true;
                // The key is marked before ApplicationManager is asked to renew, so the replay it
                // sends is recognised in send as a replay.
                renewed.add(method + " " + url + " " + requestType);
                // A stored user id means a logged-in user, who is logged in again; without one,
                // only a new session is requested.
                if (null != preference().getUserid()) {
                    ApplicationManager.getInstance().sendLoginRequest(method, url, jsonObject, requestType);
                } else {
                    ApplicationManager.getInstance().sendSessionRequest(method, url, jsonObject, requestType);
                }
            }
            // An expired reply never reaches the listeners; they hear only about the replay or the
            // failure.
            return;
        }
        if (null != only) {
            only.onNetworkResponseReceived(response, requestType);
            return;
        }
        for (NetworkListener listener : new ArrayList<>(listeners)) {
            listener.onNetworkResponseReceived(response, requestType);
        }
        // Checked after the listeners have seen the reply, so they handle the session or login
        // reply before the queue is dealt with.
        if (renewing && isRenewalEnd(requestType, response)) {
            renewing = false;
            // Its replays are sent by now (after a failure there are none): none stays marked.
            renewed.clear();
            // waiting is copied and emptied before anything is resent, so the loop below runs over
            // a fixed list.
            List<Object[]> again = new ArrayList<>(waiting);
            waiting.clear();
            // Only a session reply with status true replays the queue. A failed login, or a
            // session reply with status false, fails each queued request with session_expired.
            if (RequestType.SESSION == requestType && status(response)) {
                for (Object[] r : again) {
                    // Each queued request is marked so that, if its replay expires too, it fails
                    // instead of renewing again.
                    renewed.add(r[0] + " " + r[1] + " " + r[3]);
                    // Fresh headers carry the new session id and token. The three per-call headers
                    // cannot be rebuilt from preferences, so they are copied from the old map when
                    // present.
                    Map<String, String> replayed = headers(null);
                    @SuppressWarnings("unchecked")
                    Map<String, String> before = (Map<String, String>) r[4];
                    for (String name : new String[]{"X-Image-Size", "X-Fcm-Token", "X-Device-Id"}) {
                        if (before.containsKey(name)) {
                            replayed.put(name, before.get(name));
                        }
                    }
                    // The stored method and request type come back as Integer and are unboxed
                    // here.
                    send((Integer) r[0], (String) r[1], (JSONObject) r[2], (Integer) r[3], replayed, null);
                }
            } else {
                for (Object[] r : again) {
                    dispatchFailed(ApplicationManager.getInstance().getString(R.string.session_expired), (Integer) r[3], null);
                }
            }
        }
    }

    // A renewal ends with the session reply, or with a failed login before it.
    private boolean isRenewalEnd(int requestType, String response) {
        // For example, a login reply with status false ends the renewal. A login reply with status
        // true does not, because the renewal still waits for the session reply that follows.
        return RequestType.SESSION == requestType
                || ((RequestType.LOGIN == requestType || RequestType.LOGINTRUECALLER == requestType) && !status(response));
    }

    /**
     * Returns false for text that is not a JSON object and for a missing status key, so such
     * replies count as unsuccessful.
     */
    private static boolean status(String response) {
        try {
            return new JSONObject(response).optBoolean("status");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A request with its own listener only informs that listener and never touches the renewal
     * state.
     */
    private void dispatchFailed(String message, int requestType, NetworkListener only) {
        if (null != only) {
            only.onNetworkResponseFailed(message, requestType);
            return;
        }
        List<Object[]> dropped = new ArrayList<>();
        // If the request that was renewing the session fails, the renewal ends. Every queued
        // request is collected so that it fails too, after the listeners hear about the renewal
        // request itself.
        if (renewing && (RequestType.SESSION == requestType || RequestType.LOGIN == requestType
                || RequestType.LOGINTRUECALLER == requestType)) {
            renewing = false;
            dropped.addAll(waiting);
            waiting.clear();
            renewed.clear();
        }
        for (NetworkListener listener : new ArrayList<>(listeners)) {
            listener.onNetworkResponseFailed(message, requestType);
        }
        for (Object[] r : dropped) {
            // By now renewing is false, so these calls only notify the listeners and go no deeper.
            dispatchFailed(message, (Integer) r[3], null);
        }
    }

    private String url(String path) {
        // The path is appended to the base_url string resource; placeholders such as @productId,
        // @limit or @page are left in the string.
        return ApplicationManager.getInstance().getString(R.string.base_url) + path;
    }

    // Session and start
    public String getSessionUrl() { return url("session"); }
    public String getAppVersionUrl() { return url("app/version"); }
    public String getContactUrl() { return url("contact"); }
    public String getCustomFieldUrl() { return url("custom_fields"); }
    public String getLanguageUrl() { return url("languages"); }
    public String getZonesFromCountry() { return url("zones/@country_id"); }
    public String getAboutSubUrl() { return url("information/@informationId"); }

    // Account
    public String getLoginUrl() { return url("login"); }
    public String getSocialLoginUrl() { return url("login/social"); }
    public String getForgotPasswordUrl() { return url("password/forgot"); }
    public String getSignUpUrl() { return url("register"); }
    public String getOTPUrl() { return url("register/otp"); }
    public String getLogoutUrl() { return url("logout"); }
    public String getProfileUrl() { return url("account"); }
    /**
     * Same address as getProfileUrl.
     */
    public String getProfileUpdateProfile() { return url("account"); }
    public String getChangePasswordUrl() { return url("account/password"); }
    public String getAddressListUrl() { return url("addresses"); }
    public String getAddAddressUrl() { return url("addresses"); }
    public String getEditAddressUrl() { return url("addresses/@addressId"); }

    // Home and catalogue
    public String getBannerUrl() { return url("banners"); }
    public String getCategoryHomeUrl() { return url("categories/home"); }
    public String getCategoryUrl() { return url("categories"); }
    public String getNewLaunchesHome() { return url("modules?limit=@limit&page=@page"); }
    public String getNewLaunchesModule() { return url("modules/@moduleId?limit=@limit&page=@page"); }
    public String getBestSellerUrl() { return url("products/bestseller?limit=@limit&offset=@offset"); }
    public String getProductListUrl() {
        return url("products?category_id=@categoryId&page=@pageNo&sort=@sortId&order=@sortOrder&limit=@limit");
    }
    public String getSpecialProduct() { return url("products/special?page=@pageNo&sort=@sortId&order=@sortOrder&limit=@limit"); }
    public String getOfferUrl() { return url("offers"); }
    public String getProductSearchUrl() { return url("products/search?search=@search&page=@page&limit=@limit"); }
    /**
     * Same address and parameters as getProductSearchUrl.
     */
    public String getSearchUrl() { return url("products/search?search=@search&page=@page&limit=@limit"); }

    // Product and wishlist
    public String getProductDetailsUrl() { return url("products/@productId"); }
    public String getRelatedProductDetails() { return url("products/@productId/related"); }
    public String getReviewUrl() { return url("products/@productId/reviews"); }
    public String getWriteReviewUrl() { return url("products/@productId/reviews"); }
    public String getWishlistUrl() { return url("wishlist"); }
    public String getAddWishListUrl() { return url("wishlist"); }
    public String getRemoveWishlistUrl() { return url("wishlist/@productId"); }

    // Cart
    public String getCartUrl() { return url("cart"); }
    public String getAddCartUrl() { return url("cart"); }
    public String getEditCartUrl() { return url("cart"); }
    /**
     * Same address as getCartUrl.
     */
    public String getEmptyCartUrl() { return url("cart"); }
    public String getRemoveCartUrl() { return url("cart/@cart_id"); }
    public String getCouponUrl() { return url("cart/coupon"); }
    public String getCouponListUrl() { return url("coupons"); }
    public String getCouponDescUrl() { return url("coupons/@couponCode"); }
    public String getRewardPointUrl() { return url("cart/reward"); }
    public String getShippingQuotesUrl() { return url("shipping/quotes"); }
    public String getShippingEstimatesUrl() { return url("shipping/estimate"); }

    // Checkout
    public String getAddPaymentAddressUrl() { return url("checkout/payment_address/new"); }
    public String getPaymentAddressSetUrl() { return url("checkout/payment_address"); }
    public String getShippingMethodUrl() { return url("checkout/shipping_method"); }
    public String getPaymentMethodUrl() { return url("checkout/payment_methods?wallet_system=@wallet_system"); }
    public String getPaymentMethodForPostUrl() { return url("checkout/payment_method"); }
    public String getOrderConfirmUrl() { return url("checkout/confirm"); }
    public String getPaymentAddressListUrl() { return url("checkout/payment_address"); }
    public String getGuestPaymentAddressUrl() { return url("checkout/guest"); }

    // Orders and returns
    public String getOrderHistoryUrl() { return url("orders?page=@pageNo"); }
    public String getOrderDetailUrl() { return url("orders/@orderId"); }
    public String getReorderUrl() { return url("orders/@orderId/reorder/@productId"); }
    public String getCancelOrderUrl() { return url("orders/cancel"); }
    public String getOrderFeedBackUrl() { return url("orders/feedback"); }
    public String getReturnOrderUrl() { return url("returns"); }
    public String getReturnReasonUrl() { return url("returns/reasons"); }
    public String getReturnProductListUrl() { return url("returns?page=@page"); }
    public String getReturnProductDetailsUrl() { return url("returns/@id"); }

    // Wallet, reward points, refer and earn
    public String getWalletUrl() { return url("wallet"); }
    public String getWalletHistoryUrl() { return url("wallet/transactions?page=@page&limit=@limit"); }
    public String getWalletPaymentMethodUrl() { return url("wallet/topup"); }
    public String getBankDetailsUrl() { return url("wallet/bank"); }
    public String getPayeeListUrl() { return url("wallet/payees?page=@page&limit=@limit"); }
    public String getConfirmPayeeUrl() { return url("wallet/payees/confirm"); }
    public String getAddPayeeUrl() { return url("wallet/payees"); }
    public String getPayeesDeleteUrl() { return url("wallet/payees/@payee_id"); }
    public String getTransferMoneyUrl() { return url("wallet/transfer"); }
    public String getRewardPointAccountUrl() { return url("account/reward?limit=@limit&page=@pageNo"); }
    /**
     * Last of the address getters; like the others it builds a new string from the resource on
     * each call.
     */
    public String getReferNEarnUrl() { return url("account/refer"); }
}
