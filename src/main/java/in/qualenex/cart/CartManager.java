/*
 * Central client for cart, coupon, shipping and reward-point calls. Each send method builds a URL
 * and, for some calls, a JSON body, then hands both to the shared NetworkManager with a
 * RequestType tag. That tag comes back with the response and routes it to the matching branch
 * below. On success the body is parsed with Gson into a cached response field, and the single
 * registered listener for that request kind gets a success or failure call based on the parsed
 * status. Callers then read the result through the matching getter, while transport failures go to
 * the listener's timeout callback instead. A listener must be registered before its request is
 * sent, because a response that arrives with no live listener is dropped without being parsed.
 */
package in.qualenex.cart;

import in.qualenex.network_manager.RequestType;
import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import in.qualenex.home.EditCartRequestPojo;
import in.qualenex.network_manager.NetworkListener;
import in.qualenex.network_manager.NetworkManager;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One process-wide instance is shared by every screen. It registers itself with NetworkManager as
 * the network listener and passes each callback on to at most one listener per request kind.
 */
public class CartManager implements NetworkListener {

    /**
     * A single Gson instance both serializes request pojos into JSON strings and parses every
     * response body into its pojo type.
     */
    private Gson gson = new Gson();
    /**
     * Set on the first getInstance call and returned unchanged afterwards.
     */
    private static CartManager mInstance;
    /**
     * Each listener slot is a WeakReference, so this long-lived singleton does not keep a screen
     * alive. A listener that has been collected reads as get() == null, and its responses are then
     * ignored. Registering again replaces whatever listener the slot held before.
     */
    private WeakReference<CartListener> cartListener;
    /**
     * Response caches: each one is overwritten by the latest parsed response of its kind. It stays
     * null until the first such response arrives while a listener is registered.
     */
    private CartResponsePojo cartResponsePojo;
    /**
     * Cart-remove responses share the CartResponsePojo shape with the cart fetch but have their
     * own field, so a remove never overwrites the last cart fetch.
     */
    private CartResponsePojo cartRemoveResponsePojo;
    private CartEditResponsePojo cartEditResponsePojo;
    private WeakReference<CartEditListener> cartEditListener;
    private WeakReference<RemoveCartListener> removeCartListener;
    private WeakReference<EmptyCartListener> emptyCartListener;
    /**
     * This one slot receives callbacks for both the SHIPPING_QOUTES and the SHIPPING_ESTIMATES
     * tags.
     */
    private WeakReference<ShippingQuotesListener> shippingQuotesListener;
    private WeakReference<CouponsListener> couponsListener;
    private WeakReference<RemoveCouponListener> removeCouponListener;
    private WeakReference<CouponListListener> couponListListener;
    private WeakReference<CouponDescriptionListener> couponDescriptionListener;
    private WeakReference<RewardPointListener> rewardPointListener;
    private WeakReference<RewardPointApplyListener> rewardPointApplyListener;
    private WeakReference<RewardPointRemoveListener> rewardPointRemoveListener;
    private ShippingQuoteResponsePojo shippingQuoteResponsePojo;
    /**
     * Estimates parse into the same type as quotes but are stored apart, so the two results do not
     * replace each other.
     */
    private ShippingQuoteResponsePojo shippingEstimatesResponsePojo;
    private CouponResponsePojo couponResponsePojo;
    private CouponListResponsePojo couponListResponsePojo;
    /**
     * Coupon apply, description and remove responses all use CouponResponsePojo, each kept in its
     * own field.
     */
    private CouponResponsePojo couponDescriptionResponsePojo;
    private CouponResponsePojo removeCoupon;
    private RewardPointsResponsePojo rewardPointsResponsePojo;
    private RewardPointApplyResponsePojo rewardPointApplyResponsePojo;
    private RewardPointRemoveResponsePojo rewardPointRemoveResponsePojo;
    /**
     * Empty-cart responses are parsed as CartResponsePojo, separate from the normal cart fetch.
     */
    private CartResponsePojo emptyCartResponsePojo;


    /**
     * Holds the last COUPON_CODE response, set only when the couponsListener slot was alive at the
     * time it arrived.
     */
    public CouponResponsePojo getCouponResponsePojo() {
        return couponResponsePojo;
    }

    /**
     * Holds the last REMOVE_COUPON response.
     */
    public CouponResponsePojo getRemoveCoupon() {
        return removeCoupon;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call. All
     * register and send calls go through it, so the listener slots are shared across the whole
     * app.
     */
    public static CartManager getInstance() {
        if (mInstance == null) {
            mInstance = new CartManager();
        }
        return mInstance;
    }

    /**
     * Stores the listener and registers this manager with NetworkManager. Every register method
     * does the same thing, so NetworkManager is handed the same CartManager object each time.
     */
    public void registerCartListener(CartListener cartListener) {
        this.cartListener = new WeakReference<CartListener>(cartListener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * Clears only the cart slot, but removes the whole manager from NetworkManager, and every
     * other slot depends on that same object. Every deregister method below behaves this way.
     */
    public void deregisterCartListener() {
        if (null != this.cartListener) {
            this.cartListener = null;
        }
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerCouponListener(CouponsListener couponListener) {
        this.couponsListener = new WeakReference<CouponsListener>(couponListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterCouponListener() {
        if (null != this.couponsListener) {
            this.couponsListener = null;
        }
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerRemoveCouponListener(RemoveCouponListener removeCouponListener) {
        this.removeCouponListener = new WeakReference<RemoveCouponListener>(removeCouponListener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * Clears the remove-coupon slot. The couponListener argument is not read.
     */
    public void deregisterRemoveCouponListener(CouponsListener couponListener) {
        if (null != this.removeCouponListener) {
            this.removeCouponListener = null;
        }
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerCartEditListener(CartEditListener cartEditListener) {
        this.cartEditListener = new WeakReference<CartEditListener>(cartEditListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterCartEditListener() {
        if (null != this.cartEditListener) {
            this.cartEditListener = null;
        }
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**
     * The remove-cart slot receives responses tagged CART_REMOVE.
     */
    public void registerRemoveCartListener(RemoveCartListener removeCartListener) {
        this.removeCartListener = new WeakReference<RemoveCartListener>(removeCartListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterRemoveCartListener() {
        if (null != this.removeCartListener) {
            this.removeCartListener = null;
        }
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**
     * The empty-cart slot receives responses tagged EMPTY_CART.
     */
    public void registerEmptyCartListener(EmptyCartListener emptyCartListener) {
        this.emptyCartListener = new WeakReference<EmptyCartListener>(emptyCartListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterEmptyCartListener() {
        if (emptyCartListener != null) {
            this.emptyCartListener = null;
        }
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**
     * The listener given here gets both the quote callbacks and the estimate callbacks.
     */
    public void registerShippingQuotes(ShippingQuotesListener shippingQuotesListener) {
        this.shippingQuotesListener = new WeakReference<ShippingQuotesListener>(shippingQuotesListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterShippingQuotes() {
        if (shippingQuotesListener != null) {
            this.shippingQuotesListener = null;
        }
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**
     * The coupon-list slot receives responses tagged COUPON_LIST.
     */
    public void registerCouponListListener(CouponListListener couponListListener) {
        this.couponListListener = new WeakReference<CouponListListener>(couponListListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterCouponListListener() {
        if (null != this.couponListListener) {
            this.couponListListener = null;
        }
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerCouponDescriptionListener(CouponDescriptionListener couponDescriptionListener) {
        this.couponDescriptionListener = new WeakReference<CouponDescriptionListener>(couponDescriptionListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterCouponDescriptionListener() {
        if (null != this.couponDescriptionListener) {
            this.couponDescriptionListener = null;
        }
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**
     * Reward points use three separate slots, one each for fetch, apply and remove, all served by
     * the same URL.
     */
    public void registerRewardPointListener(RewardPointListener rewardPointListener) {
        this.rewardPointListener = new WeakReference<RewardPointListener>(rewardPointListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterRewardPointListener() {
        if (null != this.rewardPointListener) {
            this.rewardPointListener = null;
        }
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerRewardPointApplyListener(RewardPointApplyListener rewardPointApplyListener) {
        this.rewardPointApplyListener = new WeakReference<RewardPointApplyListener>(rewardPointApplyListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterRewardPointApplyListener() {
        if (null != this.rewardPointApplyListener) {
            this.rewardPointApplyListener = null;
        }
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerRewardPointRemoveListener(RewardPointRemoveListener rewardPointRemoveListener) {
        this.rewardPointRemoveListener = new WeakReference<RewardPointRemoveListener>(rewardPointRemoveListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterRewardPointRemoveListener() {
        if (null != this.rewardPointRemoveListener) {
            this.rewardPointRemoveListener = null;
        }
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**
     * Serializes the pojo to a JSON string with Gson and re-parses it into an org.json JSONObject,
     * which is the body type sendJsonObjectRequest takes. A JSONException there is printed and
     * logged to Crashlytics, and no request is sent.
     */
    public void sendCouponRequest(String couponCode) {
        CouponRequestPojo couponRequestPojo = new CouponRequestPojo(couponCode);
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(couponRequestPojo));
            // A POST to the coupon URL carries the code, while sendRemoveCouponRequest uses a
            // DELETE to the same URL. The tag is what keeps their responses apart.
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, NetworkManager.getInstance().getCouponUrl(), jsonObject, RequestType.COUPON_CODE);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * The coupon code is placed directly into the URL. couponCode must not be null, because
     * String.replace throws NullPointerException for a null replacement.
     */
    public void sendCouponDescriptionRequest(String couponCode) {
        String couponUrl = NetworkManager.getInstance().getCouponDescUrl();
        // Every occurrence of the literal @couponCode is replaced. For example, a template ending
        // in /coupon/@couponCode with code SAVE10 becomes /coupon/SAVE10.
        couponUrl = couponUrl.replace("@couponCode", couponCode);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, couponUrl, null, RequestType.COUPON_CODE_DESC);
    }

    /**
     * Sends no body, so the server identifies the coupon to remove without any code from this
     * side.
     */
    public void sendRemoveCouponRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.DELETE, NetworkManager.getInstance().getCouponUrl(), null, RequestType.REMOVE_COUPON);
    }

    /**
     * A GET with no body, and its response fills cartResponsePojo.
     */
    public void sendCartRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getCartUrl(), null, RequestType.CART);
    }

    /**
     * A DELETE on the empty-cart URL, and its result is parsed as CartResponsePojo into
     * emptyCartResponsePojo.
     */
    public void sendEmptyCartRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.DELETE, NetworkManager.getInstance().getEmptyCartUrl(), null, RequestType.EMPTY_CART);
    }

    public void sendCouponListRequest() {
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getCouponListUrl(), null, RequestType.COUPON_LIST);
    }

    /**
     * Item id and quantity are both sent as strings, exactly as given. The edit goes out as a PUT
     * to the edit-cart URL, tagged CART_EDIT.
     */
    public void sendCartEditRequest(String itemId, String quantity) {
        EditCartRequestPojo editCartRequestPojo = new EditCartRequestPojo(itemId, quantity);
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(editCartRequestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.PUT, NetworkManager.getInstance().getEditCartUrl(), jsonObject, RequestType.CART_EDIT);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * The three-argument pojo includes the product id. The request is a POST, and its response
     * lands in shippingQuoteResponsePojo.
     */
    public void sendShippingQuotesRequest(String country, String postalCode, String productId) {
        ShippingQuotesRequestPojo shippingQuotesRequestPojo = new ShippingQuotesRequestPojo(country, postalCode, productId);
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(shippingQuotesRequestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, NetworkManager.getInstance().getShippingQuotesUrl(), jsonObject, RequestType.SHIPPING_QOUTES);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * The two-argument pojo carries only country and postal code. It goes out as a PUT to a
     * different URL, and the answer arrives on the estimate callbacks of shippingQuotesListener.
     */
    public void sendShippingEstimatesRequest(String country, String postalCode) {
        ShippingQuotesRequestPojo shippingQuotesRequestPojo = new ShippingQuotesRequestPojo(country, postalCode);
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(shippingQuotesRequestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.PUT, NetworkManager.getInstance().getShippingEstimatesUrl(), jsonObject, RequestType.SHIPPING_ESTIMATES);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void sendCartRemoveRequest(String cartId) {
        String cartUrl = NetworkManager.getInstance().getRemoveCartUrl();
        // Replaces every occurrence of @cart_id with the given id, so cartId must not be null, as
        // with the coupon URL.
        cartUrl = cartUrl.replace("@cart_id", cartId);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.DELETE, cartUrl, null, RequestType.CART_REMOVE);
    }

    /**
     * The reward-point URL serves GET (fetch), POST (apply) and DELETE (remove), so only the
     * method and the tag tell these calls apart.
     */
    public void sendRewardPointRequest(){
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getRewardPointUrl(), null, RequestType.REWARD_POINT);
    }

    /**
     * The points value is sent as a string. On JSONException the trace is only printed and no
     * request is sent.
     */
    public void sendRewardPointApplyRequest(String usableRewardPoint){
        RewardPointRequestPojo rewardPointRequestPojo = new RewardPointRequestPojo(usableRewardPoint);
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(rewardPointRequestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, NetworkManager.getInstance().getRewardPointUrl(), jsonObject, RequestType.REWARD_POINT_APPLY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendRewardPointRemoveRequest(){
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.DELETE, NetworkManager.getInstance().getRewardPointUrl(), null, RequestType.REWARD_POINT_REMOVE);
    }

    /**
     * Each getter returns the last cached response, which may belong to an earlier request or
     * still be null. Listeners are expected to read these inside their success or failure
     * callbacks, after the field has been set.
     */
    public CartResponsePojo getCartResponsePojo() {
        return cartResponsePojo;
    }

    public CartEditResponsePojo getCartEditResponsePojo() {
        return cartEditResponsePojo;
    }

    public CartResponsePojo getCartRemoveResponsePojo() {
        return cartRemoveResponsePojo;
    }

    public ShippingQuoteResponsePojo getShippingQuoteResponsePojo() {
        return shippingQuoteResponsePojo;
    }

    public CartResponsePojo getEmptyCartResponsePojo() {
        return emptyCartResponsePojo;
    }

    public ShippingQuoteResponsePojo getShippingEstimatesResponsePojo() {
        return shippingEstimatesResponsePojo;
    }

    public CouponListResponsePojo getCouponListResponsePojo() {
        return couponListResponsePojo;
    }

    public CouponResponsePojo getCouponDescriptionResponsePojo() {
        return couponDescriptionResponsePojo;
    }


    public RewardPointsResponsePojo getRewardPointResponsePojo() {
        return rewardPointsResponsePojo;
    }

    public RewardPointApplyResponsePojo getRewardPointApplyResponsePojo() {
        return rewardPointApplyResponsePojo;
    }

    public RewardPointRemoveResponsePojo getRewardPointRemoveResponsePojo() {
        return rewardPointRemoveResponsePojo;
    }

    // The tag is the request code passed when the matching request was sent.
    @Override
    public void onNetworkResponseReceived(String response, int sourceTag) {
        // Tags are checked in sequence, and a tag with no branch here is ignored. In every branch,
        // parsing happens only while the listener is alive. A response that arrives after the
        // screen is gone therefore leaves the cache at its previous value.
        if (sourceTag == RequestType.CART) {
            // Example: sendCartRequest sends with tag CART, and the body here is parsed into
            // cartResponsePojo. If its status is true, onSuccess runs and the screen reads
            // getCartResponsePojo(). If it is false, onFailed runs with the parsed body already
            // cached, so its message and error can still be read.
            if (cartListener != null && cartListener.get() != null) {
                cartResponsePojo = gson.fromJson(response, CartResponsePojo.class);
                if (cartResponsePojo.isStatus()) {
                    cartListener.get().onSuccess();
                } else {
                    cartListener.get().onFailed();
                }
            }
        } else if (sourceTag == RequestType.CART_EDIT) {
            // Same pattern: parse into the cache first, then branch on status, so the callback
            // always sees the fresh object.
            if (cartEditListener != null && cartEditListener.get() != null) {
                cartEditResponsePojo = gson.fromJson(response, CartEditResponsePojo.class);
                if (cartEditResponsePojo.isStatus()) {
                    cartEditListener.get().onSuccessEdit();
                } else {
                    cartEditListener.get().onFailedEdit();
                }
            }
        } else if (sourceTag == RequestType.CART_REMOVE) {
            if (removeCartListener != null && removeCartListener.get() != null) {
                cartRemoveResponsePojo = gson.fromJson(response, CartResponsePojo.class);
                if (cartRemoveResponsePojo.isStatus()) {
                    removeCartListener.get().onSuccessRemoveCart();
                } else {
                    removeCartListener.get().onFailedRemoveCart();
                }
            }
        } else if (sourceTag == RequestType.EMPTY_CART) {
            if (emptyCartListener != null && emptyCartListener.get() != null) {
                emptyCartResponsePojo = gson.fromJson(response, CartResponsePojo.class);
                if (emptyCartResponsePojo.isStatus()) {
                    emptyCartListener.get().onSuccessEmptyCart();
                } else {
                    emptyCartListener.get().onFailedEmptyCart();
                }
            }
        } else if (sourceTag == RequestType.SHIPPING_QOUTES) {
            if (shippingQuotesListener != null && shippingQuotesListener.get() != null) {
                shippingQuoteResponsePojo = gson.fromJson(response, ShippingQuoteResponsePojo.class);
                if (shippingQuoteResponsePojo.isStatus()) {
                    shippingQuotesListener.get().onSuccessShippingQuotes();
                } else {
                    shippingQuotesListener.get().onFailedShippingQuotes();
                }
            }
        } else if (sourceTag == RequestType.SHIPPING_ESTIMATES) {
            // Estimates reuse shippingQuotesListener, so a screen that registered for quotes also
            // receives the estimate callbacks.
            if (shippingQuotesListener != null && shippingQuotesListener.get() != null) {
                shippingEstimatesResponsePojo = gson.fromJson(response, ShippingQuoteResponsePojo.class);
                if (shippingEstimatesResponsePojo.isStatus()) {
                    shippingQuotesListener.get().onSuccessEstimates();
                } else {
                    shippingQuotesListener.get().onFailedEstimates();
                }
            }
        } else if (sourceTag == RequestType.COUPON_CODE) {
            if (couponsListener != null && couponsListener.get() != null) {
                couponResponsePojo = gson.fromJson(response, CouponResponsePojo.class);
                // Coupon responses expose their flag through getStatus rather than isStatus. The
                // branching is otherwise the same.
                if (couponResponsePojo.getStatus()) {
                    couponsListener.get().onSuccessCoupons();
                } else {
                    couponsListener.get().onFailedCoupons();
                }
            }
        } else if (sourceTag == RequestType.REMOVE_COUPON) {
            if (removeCouponListener != null && removeCouponListener.get() != null) {
                // The result is stored in removeCoupon, read through getRemoveCoupon.
                removeCoupon = gson.fromJson(response, CouponResponsePojo.class);
                if (removeCoupon.getStatus()) {
                    removeCouponListener.get().onSuccessCouponRemoved();
                } else {
                    removeCouponListener.get().onFailedCouponRemoved();
                }
            }
        } else if (sourceTag == RequestType.COUPON_LIST) {
            if (couponListListener != null && couponListListener.get() != null) {
                couponListResponsePojo = gson.fromJson(response, CouponListResponsePojo.class);
                if (couponListResponsePojo.isStatus()) {
                    couponListListener.get().onSuccessCouponList();
                } else {
                    couponListListener.get().onFailedCouponList();
                }
            }
        } else if (sourceTag == RequestType.COUPON_CODE_DESC) {
            if (couponDescriptionListener != null && couponDescriptionListener.get() != null) {
                couponDescriptionResponsePojo = gson.fromJson(response, CouponResponsePojo.class);
                if (couponDescriptionResponsePojo.getStatus()) {
                    couponDescriptionListener.get().onSuccessCouponDescription();
                } else {
                    couponDescriptionListener.get().onFailedCouponDescription();
                }
            }
        } else if (sourceTag == RequestType.REWARD_POINT) {
            // Reward-point fetch, apply and remove each parse into their own pojo type and cache.
            if (rewardPointListener != null && rewardPointListener.get() != null) {
                rewardPointsResponsePojo = gson.fromJson(response, RewardPointsResponsePojo.class);
                if (rewardPointsResponsePojo.isStatus()) {
                    rewardPointListener.get().onSuccessRewardPoint();
                } else {
                    rewardPointListener.get().onFailedRewardPoint();
                }
            }
        } else if (sourceTag == RequestType.REWARD_POINT_APPLY) {
            if (rewardPointApplyListener != null && rewardPointApplyListener.get() != null) {
                rewardPointApplyResponsePojo = gson.fromJson(response, RewardPointApplyResponsePojo.class);
                if (rewardPointApplyResponsePojo.isStatus()) {
                    rewardPointApplyListener.get().onSuccessRewardPointApply();
                } else {
                    rewardPointApplyListener.get().onFailedRewardPointApply();
                }
            }
        } else if (sourceTag == RequestType.REWARD_POINT_REMOVE) {
            if (rewardPointRemoveListener != null && rewardPointRemoveListener.get() != null) {
                rewardPointRemoveResponsePojo = gson.fromJson(response, RewardPointRemoveResponsePojo.class);
                if (rewardPointRemoveResponsePojo.isStatus()) {
                    rewardPointRemoveListener.get().onSuccessRewardPointRemove();
                } else {
                    rewardPointRemoveListener.get().onFailedRewardPointRemove();
                }
            }
        }
    }

    /**
     * Failure path: nothing is parsed and no cache is updated. The error string from
     * NetworkManager is passed to the timeout-named callback of the listener for that tag,
     * whatever the failure was.
     */
    @Override
    public void onNetworkResponseFailed(String error, int sourceTag) {
        if (sourceTag == RequestType.CART) {
            if (cartListener != null && cartListener.get() != null) {
                cartListener.get().onTimeout(error);
            }
        } else if (sourceTag == RequestType.CART_EDIT) {
            if (cartEditListener != null && cartEditListener.get() != null) {
                cartEditListener.get().onTimeoutEdit(error);
            }
        } else if (sourceTag == RequestType.CART_REMOVE) {
            if (removeCartListener != null && removeCartListener.get() != null) {
                removeCartListener.get().onTimeoutRemoveCart(error);
            }
        } else if (sourceTag == RequestType.EMPTY_CART) {
            if (emptyCartListener != null && emptyCartListener.get() != null) {
                emptyCartListener.get().onTimeoutEmptyCart(error);
            }
        } else if (sourceTag == RequestType.SHIPPING_QOUTES) {
            if (shippingQuotesListener != null && shippingQuotesListener.get() != null) {
                shippingQuotesListener.get().onTimeoutShippingQuotes(error);
            }
        } else if (sourceTag == RequestType.SHIPPING_ESTIMATES) {
            // Estimate failures go to onTimeoutEstimates on the same shared shipping listener.
            if (shippingQuotesListener != null && shippingQuotesListener.get() != null) {
                shippingQuotesListener.get().onTimeoutEstimates(error);
            }
        } else if (sourceTag == RequestType.COUPON_CODE) {
            if (couponsListener != null && couponsListener.get() != null) {
                couponsListener.get().onTimeoutCoupons(error);
            }
        } else if (sourceTag == RequestType.REMOVE_COUPON) {
            if (removeCouponListener != null && removeCouponListener.get() != null) {
                // The callback name uses a capital O (onTimeOutCouponRemoved), unlike the other
                // timeout callbacks.
                removeCouponListener.get().onTimeOutCouponRemoved(error);
            }
        } else if (sourceTag == RequestType.COUPON_LIST) {
            if (couponListListener != null && couponListListener.get() != null) {
                couponListListener.get().onTimeoutCouponList(error);
            }
        } else if (sourceTag == RequestType.COUPON_CODE_DESC) {
            if (couponDescriptionListener != null && couponDescriptionListener.get() != null) {
                couponDescriptionListener.get().onTimeoutCouponDescription(error);
            }
        } else if (sourceTag == RequestType.REWARD_POINT) {
            if (rewardPointListener != null && rewardPointListener.get() != null) {
                rewardPointListener.get().onTimeoutRewardPoint(error);
            }
        } else if (sourceTag == RequestType.REWARD_POINT_APPLY) {
            if (rewardPointApplyListener != null && rewardPointApplyListener.get() != null) {
                rewardPointApplyListener.get().onTimeoutRewardPointApply(error);
            }
        } else if (sourceTag == RequestType.REWARD_POINT_REMOVE) {
            if (rewardPointRemoveListener != null && rewardPointRemoveListener.get() != null) {
                rewardPointRemoveListener.get().onTimeoutRewardPointRemove(error);
            }
        }
    }
}
