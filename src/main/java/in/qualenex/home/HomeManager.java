/*
 * Builds and sends the home, cart, wishlist, shipping and order-feedback requests through the
 * shared NetworkManager, then turns each JSON reply into a typed response object and tells the
 * matching screen listener. Each send method tags its request with a RequestType constant, and the
 * two network callbacks branch on that constant to choose which response field to fill and which
 * listener to call. A caller registers its listener before sending, because a reply whose listener
 * slot is unset or already collected is dropped without being parsed. Parsed replies stay in
 * fields, so a listener reads them through the getters inside its success or failure callback.
 */
package in.qualenex.home;

import in.qualenex.network_manager.RequestType;
import android.content.Context;

import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.qualenex.cart.ShippingQuoteResponsePojo;
import in.qualenex.cart.ShippingQuotesRequestPojo;
import in.qualenex.category.Response;
import in.qualenex.network_manager.NetworkListener;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.product_details.WriteReviewResponsePojo;
import in.qualenex.utility.AppPreference;
import in.qualenex.wishlist.AddWishListResponsePojo;
import in.qualenex.wishlist.AddWishlistListener;
import in.qualenex.wishlist.RemoveWishlistListener;
import in.qualenex.wishlist.RemoveWishlistResponsePojo;
import in.qualenex.wishlist.WishlistRequestPojo;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeManager implements NetworkListener {

    /**
     * Shared instance handed out by getInstance, so every caller sees the same response fields and
     * listener slots.
     */
    private static HomeManager mInstance = null;
    /**
     * Parser used by both network callbacks to turn reply strings into response objects.
     */
    private Gson gson = new Gson();
    /**
     * Set only by the two wishlist send methods and used to build preferences.
     */
    private Context context;

    /**
     * Each response field stays null until the first reply of its kind is parsed, and each later
     * reply of that kind replaces it.
     */
    private ResponsePojo bannerResponse;
    private BestSellerResponse bestSellerResponse;
    private Response categoryResponse;
    /**
     * Add-cart and edit-cart replies are both parsed into AddCartResponsePojo and kept in separate
     * fields.
     */
    private AddCartResponsePojo addCartResponsePojo, editCartResponsePojo;
    private AddWishListResponsePojo addWishListResponsePojo;
    private RemoveWishlistResponsePojo removeWishlistResponsePojo;
    private ShippingQuoteResponsePojo shippingAvailabilityResponse;
    private HomeScreenResponsePojo homeScreenResponsePojo;
    private OrderFeedbackResponse orderFeedbackResponse;
    private WriteReviewResponsePojo writeReviewResponsePojo;

    /**
     * Listeners are held weakly so this long-lived manager does not keep a screen alive; once a
     * screen is collected, get() returns null and its replies are skipped.
     */
    private WeakReference<HomeListener> homeListener;
    private WeakReference<AddCartListener> addCartListener;
    private WeakReference<EditCartListener> editCartListener;
    private WeakReference<AddWishlistListener> addWishlistListener;
    private WeakReference<RemoveWishlistListener> removeWishlistListener;
    private WeakReference<ShippingAvailabilityListener> shippingAvailabilityListener;
    private WeakReference<OrderFeedBackListener> orderFeedBackListener;
    private WeakReference<OrderFeedbackPostListener> orderFeedbackPostListener;

    /**
     * Created by the wishlist send methods; the wishlist callbacks read the stored user id from it
     * to decide whether a failed reply is reported as a failure.
     */
    private AppPreference preferences;

    public HomeManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static HomeManager getInstance() {
        if (mInstance == null) {
            mInstance = new HomeManager();
        }
        return mInstance;
    }

    /**
     * Wraps the listener weakly and adds this manager to NetworkManager's listeners, so replies
     * can reach onNetworkResponseReceived; this slot serves the banner, category, best-seller and
     * new-launches replies.
     */
    public void registerHomeListener(HomeListener homeListener) {
        this.homeListener = new WeakReference<>(homeListener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * Clearing the slot makes later home replies be dropped before parsing.
     */
    public void deregisterHomeListener() {
        this.homeListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**
     * Slot for HOME_ADD_CART replies; both sendAddCartRequest overloads report through it.
     */
    public void registerAddCartListener(AddCartListener addCartListener) {
        this.addCartListener = new WeakReference<>(addCartListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterAddCartListener() {
        this.addCartListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**
     * Slot for HOME_EDIT_CART replies from sendEditCartRequest.
     */
    public void registerEditCartListener(EditCartListener editCartListener) {
        this.editCartListener = new WeakReference<>(editCartListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterEditCartListener() {
        this.editCartListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**
     * Slot for ADD_WISHLIST replies; which of its callbacks runs on a failed reply also depends on
     * preferences.
     */
    public void registerAddWishlistListener(AddWishlistListener addWishlistListener) {
        this.addWishlistListener = new WeakReference<>(addWishlistListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterAddWishlistListener() {
        this.addWishlistListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**
     * Slot for REMOVE_WISHLIST replies, handled under the same login rule as adding.
     */
    public void registerRemoveWishlistListener(RemoveWishlistListener removeWishlistListener) {
        this.removeWishlistListener = new WeakReference<>(removeWishlistListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterRemoveWishlistListener() {
        this.removeWishlistListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**
     * Slot for SHIPPING_AVAILABILITY replies from sendShippingAvailabilityRequest.
     */
    public void registerShippingAvailabilityListener(ShippingAvailabilityListener shippingAvailabilityListener) {
        this.shippingAvailabilityListener = new WeakReference<>(shippingAvailabilityListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterShippingAvailabilityListener() {
        this.shippingAvailabilityListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**
     * Slot for ORDER_FEEDBACK replies, the GET of pending feedback.
     */
    public void registerOrderFeedBackListener(OrderFeedBackListener orderFeedBackListener) {
        this.orderFeedBackListener = new WeakReference<>(orderFeedBackListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterOrderFeedBackListener() {
        this.orderFeedBackListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**
     * Slot for ORDER_FEEDBACK_POST replies, the POST of a rating and comment.
     */
    public void registerOrderFeedbackPostListerner(OrderFeedbackPostListener orderFeedbackPostListener) {
        this.orderFeedbackPostListener = new WeakReference<>(orderFeedbackPostListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterOrderFeedbackPostListerner() {
        this.orderFeedbackPostListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    // Network Calls
    public void sendBannerRequest() {
        // Uses NetworkManager's big-image variant, which takes an extra argument passed here as
        // null; this is a GET with no body.
        NetworkManager.getInstance().sendJsonObjectRequestBigImage(Request.Method.GET, NetworkManager.getInstance().getBannerUrl(), null, null, RequestType.HOME_BANNER);
    }

    public void sendCategoryRequest() {
        // GET with no body; the reply is stored in categoryResponse and read back through
        // getHomeResponse.
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getCategoryHomeUrl(), null, RequestType.HOME_CATEGORY);
    }

    public void sendBestSellerRequest(int offset, int limit) {
        String bestSellerUrl = NetworkManager.getInstance().getBestSellerUrl();
        // The template holds @limit and @offset placeholders; for example offset 0 and limit 10
        // give a URL with "10" in place of @limit and "0" in place of @offset.
        bestSellerUrl = bestSellerUrl.replace("@limit", "" + limit).replace("@offset", "" + offset);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, bestSellerUrl, null, RequestType.HOME_BEST_SELLER);
    }

    public void sendNewLaunchesRequest(int offset, int limit) {
        String newLaunchUrl = NetworkManager.getInstance().getNewLaunchesHome();
        // Here the offset argument fills @page, so callers pass a page value; offset 2 and limit
        // 10 put "2" at @page and "10" at @limit.
        newLaunchUrl = newLaunchUrl.replace("@limit", "" + limit).replace("@page", "" + offset);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, newLaunchUrl, null, RequestType.HOME_NEW_LAUNCHES);
    }

    public void sendAddCartRequest(String quantity,String productId) {
        // Gson serializes the request object to a string, which is parsed into an org.json
        // JSONObject because NetworkManager takes that type as the body.
        AddCartRequestPojo addCartRequestPojo = new AddCartRequestPojo(quantity,productId);
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(addCartRequestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, NetworkManager.getInstance().getAddCartUrl(), jsonObject, RequestType.HOME_ADD_CART);
        } catch (JSONException e) {
            // On a JSONException no request is sent, so the add-cart listener gets no callback;
            // the error is only printed and reported to Crashlytics.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void sendAddCartRequest(String quantity,String productId,JsonObject configurableOptions) {
        // Same as the two-argument form, but the configurable options JsonObject is also
        // serialized into the body; the reply still comes back as HOME_ADD_CART.
        AddCartRequestPojo addCartRequestPojo = new AddCartRequestPojo(quantity,productId,configurableOptions);
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(addCartRequestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, NetworkManager.getInstance().getAddCartUrl(), jsonObject, RequestType.HOME_ADD_CART);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void sendShippingAvailabilityRequest(String pincode) {
        // The first two constructor arguments are fixed literals, so only the pincode changes from
        // call to call.
        ShippingQuotesRequestPojo shippingQuotesRequestPojo = new ShippingQuotesRequestPojo("99","1476",pincode);
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(shippingQuotesRequestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, NetworkManager.getInstance().getShippingQuotesUrl(), jsonObject, RequestType.SHIPPING_AVAILABILITY);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void sendEditCartRequest(String quantity,String cartItemId) {
        EditCartRequestPojo editCartRequestPojo = new EditCartRequestPojo(quantity,cartItemId);
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(editCartRequestPojo));
            // Sent as a PUT, unlike add-cart's POST; the reply arrives tagged HOME_EDIT_CART and
            // is parsed as AddCartResponsePojo.
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.PUT, NetworkManager.getInstance().getEditCartUrl(), jsonObject, RequestType.HOME_EDIT_CART);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void sendAddWishlistRequest(Context context, String productId) {
        Gson gson = new Gson();
        // Keeps the application context rather than the caller's, since this singleton outlives
        // any one screen.
        this.context = context.getApplicationContext();
        // Built before the request goes out, so preferences is ready when the reply's login check
        // runs.
        preferences = new AppPreference(this.context);
        WishlistRequestPojo wishlistRequestPojo = new WishlistRequestPojo(productId);
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(wishlistRequestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, NetworkManager.getInstance().getAddWishListUrl(), jsonObject, RequestType.ADD_WISHLIST);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void sendRemoveWishlistRequest(Context context, String wishListItemId) {
        this.context = context.getApplicationContext();
        preferences = new AppPreference(this.context);
        String removeWishlistUrl = NetworkManager.getInstance().getRemoveWishlistUrl();
        // The wishlist item id replaces @productId in the URL; a null id makes String.replace
        // throw before anything is sent.
        removeWishlistUrl = removeWishlistUrl.replace("@productId", wishListItemId);
        // DELETE with no body; the reply is tagged REMOVE_WISHLIST.
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.DELETE, removeWishlistUrl, null, RequestType.REMOVE_WISHLIST);
    }

    public void sendOrderFeedbackRequest() {
        // GET to the feedback URL; the POST below uses the same URL, and the two are told apart
        // only by their RequestType tags.
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, NetworkManager.getInstance().getOrderFeedBackUrl(), null, RequestType.ORDER_FEEDBACK);
    }

    public void sendOrderFeedbackPostRequest(String productId,String pojoClassListJson,String rating, String comment) {
        // The product list arrives already serialized as a JSON string and is passed to the
        // request object as it is.
        OrderFeedbackRequestPojo orderFeedbackRequestPojo = new OrderFeedbackRequestPojo(productId,pojoClassListJson,rating,comment);
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(orderFeedbackRequestPojo));
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, NetworkManager.getInstance().getOrderFeedBackUrl(), jsonObject, RequestType.ORDER_FEEDBACK_POST);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    // Network Response
    public ResponsePojo getBannerResponse() {
        // Each getter returns the latest parsed reply of its kind, or null if none has arrived
        // yet; failed requests leave the previous value in place.
        return bannerResponse;
    }

    public BestSellerResponse getBestSellerResponse() {
        return bestSellerResponse;
    }

    public AddCartResponsePojo getAddCartResponsePojo() {
        return addCartResponsePojo;
    }

    /**
     * Edit-cart replies share the add-cart response type.
     */
    public AddCartResponsePojo getEditCartResponsePojo() {
        return editCartResponsePojo;
    }

    public AddWishListResponsePojo getAddWishListResponsePojo() {
        return addWishListResponsePojo;
    }

    public RemoveWishlistResponsePojo getRemoveWishlistResponsePojo() {
        return removeWishlistResponsePojo;
    }

    public ShippingQuoteResponsePojo getShippingAvailabilityResponse() {
        return shippingAvailabilityResponse;
    }

    public Response getHomeResponse() {
        // Returns the category reply filled by HOME_CATEGORY, not a separate home reply.
        return categoryResponse;
    }

    public OrderFeedbackResponse getOrderFeedbackResponse() {
        return orderFeedbackResponse;
    }

    public WriteReviewResponsePojo getWriteReviewResponsePojo() {
        return writeReviewResponsePojo;
    }

    public HomeScreenResponsePojo getHomeScreenResponsePojo() {
        // Filled by HOME_NEW_LAUNCHES replies.
        return homeScreenResponsePojo;
    }

    // Listeners
    @Override
    public void onNetworkResponseReceived(String response, int requestID) {
        // Each branch parses only while its listener is still reachable, stores the result before
        // calling back so the listener can read it through a getter, and picks success or failure
        // from the reply's status flag. A tag that matches no branch is ignored.
        if (requestID == RequestType.HOME_BANNER) {
            if (homeListener != null && homeListener.get() != null) {
                bannerResponse = gson.fromJson(response, ResponsePojo.class);
                if (bannerResponse.isStatus()) {
                    homeListener.get().onSuccessBanner();
                } else {
                    homeListener.get().onFailedBanner();
                }
            }
        } else if (requestID == RequestType.HOME_CATEGORY) {
            if (homeListener != null && homeListener.get() != null) {
                categoryResponse = gson.fromJson(response, Response.class);
                if (categoryResponse.isStatus()) {
                    homeListener.get().onSuccessCategory();
                } else {
                    homeListener.get().onFailedCategory();
                }
            }

        } else if (requestID == RequestType.HOME_BEST_SELLER) {
            if (homeListener != null && homeListener.get() != null) {
                bestSellerResponse = gson.fromJson(response, BestSellerResponse.class);
                if (bestSellerResponse.isStatus()) {
                    homeListener.get().onSuccessBestSeller();
                } else {
                    homeListener.get().onFailedBestSeller();
                }
            }
        } else if (requestID == RequestType.HOME_ADD_CART) {
            if (addCartListener != null && addCartListener.get() != null) {
                addCartResponsePojo = gson.fromJson(response, AddCartResponsePojo.class);
                if (addCartResponsePojo.isStatus()) {
                    addCartListener.get().onSuccessAddCart();
                } else {
                    addCartListener.get().onFailedAddCart();
                }
            }
        } else if (requestID == RequestType.HOME_EDIT_CART) {
            if (editCartListener != null && editCartListener.get() != null) {
                // The edit reply is parsed into the add-cart response type but kept in its own
                // field.
                editCartResponsePojo = gson.fromJson(response, AddCartResponsePojo.class);
                if (editCartResponsePojo.isStatus()) {
                    editCartListener.get().onSuccessEditCart();
                } else {
                    editCartListener.get().onFailedEditCart();
                }
            }
        } else if (requestID == RequestType.ADD_WISHLIST) {
            if (addWishlistListener != null && addWishlistListener.get() != null) {
                addWishListResponsePojo = gson.fromJson(response, AddWishListResponsePojo.class);
                if (addWishListResponsePojo.isStatus()) {
                    addWishlistListener.get().onSuccessAddWishlist();
                } else {
                    // Only a logged-in user sees the failure
                    if (preferences != null && preferences.getUserid() != null) {
                        addWishlistListener.get().onFailedAddWishlist();
                    } else {
                        // When preferences was never created or holds no user id, a failed add is
                        // reported as a success.
                        addWishlistListener.get().onSuccessAddWishlist();
                    }
                }
            }
        } else if (requestID == RequestType.REMOVE_WISHLIST) {
            if (removeWishlistListener != null && removeWishlistListener.get() != null) {
                removeWishlistResponsePojo = gson.fromJson(response, RemoveWishlistResponsePojo.class);
                if (removeWishlistResponsePojo.isStatus()) {
                    removeWishlistListener.get().onSuccessRemoveWishlist();
                } else {
                    // The same login rule applies to a failed removal: with no stored user id, the
                    // success callback runs instead.
                    if (preferences != null && preferences.getUserid() != null) {
                        removeWishlistListener.get().onFailedRemoveWishlist();
                    } else {
                        removeWishlistListener.get().onSuccessRemoveWishlist();
                    }
                }
            }
        } else if (requestID == RequestType.SHIPPING_AVAILABILITY) {
            if (shippingAvailabilityListener != null && shippingAvailabilityListener.get() != null) {
                shippingAvailabilityResponse = gson.fromJson(response, ShippingQuoteResponsePojo.class);
                if (shippingAvailabilityResponse.isStatus()) {
                    shippingAvailabilityListener.get().onSuccessShippingAvailability();
                } else {
                    shippingAvailabilityListener.get().onFailedShippingAvailability();
                }
            }
        } else if (requestID == RequestType.HOME_NEW_LAUNCHES) {
            if (homeListener != null && homeListener.get() != null) {
                // New-launches replies are parsed into HomeScreenResponsePojo and reported to the
                // home listener.
                homeScreenResponsePojo = gson.fromJson(response, HomeScreenResponsePojo.class);
                if (homeScreenResponsePojo.isStatus()) {
                    homeListener.get().onSuccessNewLaunches();
                } else {
                    homeListener.get().onFailedNewLaunches();
                }
            }
        } else if (requestID == RequestType.ORDER_FEEDBACK) {
            if (orderFeedBackListener != null && orderFeedBackListener.get() != null) {
                orderFeedbackResponse = gson.fromJson(response, OrderFeedbackResponse.class);
                if (orderFeedbackResponse.isStatus()) {
                    orderFeedBackListener.get().onSuccessOrderFeedBack();
                } else {
                    orderFeedBackListener.get().onFailedOrderFeedBack();
                }
            }
        } else if (requestID == RequestType.ORDER_FEEDBACK_POST) {
            if (orderFeedbackPostListener != null && orderFeedbackPostListener.get() != null) {
                // The feedback-post reply is parsed into WriteReviewResponsePojo.
                writeReviewResponsePojo = gson.fromJson(response, WriteReviewResponsePojo.class);
                if (writeReviewResponsePojo.isStatus()) {
                    orderFeedbackPostListener.get().onSuccessOrderFeedbackPost();
                } else {
                    orderFeedbackPostListener.get().onFailedOrderFeedbackPost();
                }
            }
        }
    }

    /**
     * Routes a failed request to its listener's timeout callback with NetworkManager's message
     * unchanged; no response field is touched, so the getters keep returning the previous reply.
     */
    @Override
    public void onNetworkResponseFailed(String timeoutMsg, int requestID) {
        if (requestID == RequestType.HOME_BANNER) {
            if (homeListener != null && homeListener.get() != null) {
                homeListener.get().onTimeoutBanner(timeoutMsg);
            }
        } else if (requestID == RequestType.HOME_CATEGORY) {
            if (homeListener != null && homeListener.get() != null) {
                homeListener.get().onTimeoutCategory(timeoutMsg);
            }
        } else if (requestID == RequestType.HOME_BEST_SELLER) {
            if (homeListener != null && homeListener.get() != null) {
                homeListener.get().onTimeoutBestSeller(timeoutMsg);
            }
        } else if (requestID == RequestType.HOME_ADD_CART) {
            if (addCartListener != null && addCartListener.get() != null) {
                addCartListener.get().onTimeoutAddCart(timeoutMsg);
            }
        } else if (requestID == RequestType.HOME_EDIT_CART) {
            if (editCartListener != null && editCartListener.get() != null) {
                editCartListener.get().onTimeoutEditCart(timeoutMsg);
            }
        } else if (requestID == RequestType.ADD_WISHLIST) {
            if (addWishlistListener != null && addWishlistListener.get() != null) {
                addWishlistListener.get().onTimeoutAddWishlist(timeoutMsg);
            }
        } else if (requestID == RequestType.REMOVE_WISHLIST) {
            if (removeWishlistListener != null && removeWishlistListener.get() != null) {
                removeWishlistListener.get().onTimeoutRemoveWishlist(timeoutMsg);
            }
        } else if (requestID == RequestType.SHIPPING_AVAILABILITY) {
            if (shippingAvailabilityListener != null && shippingAvailabilityListener.get() != null) {
                shippingAvailabilityListener.get().onTimeoutShippingAvailability(timeoutMsg);
            }
        } else if (requestID == RequestType.HOME_NEW_LAUNCHES) {
            // New-launches failures also go to the home listener.
            if (homeListener != null && homeListener.get() != null) {
                homeListener.get().onTimeoutNewLaunches(timeoutMsg);
            }
        } else if (requestID == RequestType.ORDER_FEEDBACK) {
            if (orderFeedBackListener != null && orderFeedBackListener.get() != null) {
                orderFeedBackListener.get().onTimeoutOrderFeedBack(timeoutMsg);
            }
        } else if (requestID == RequestType.ORDER_FEEDBACK_POST) {
            if (orderFeedbackPostListener != null && orderFeedbackPostListener.get() != null) {
                orderFeedbackPostListener.get().onTimeoutOrderFeedbackPost(timeoutMsg);
            }
        }
    }
}
