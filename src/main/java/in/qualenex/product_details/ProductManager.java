/*
 * Sends product-detail, related-product, review, write-review and product-list requests through
 * the NetworkManager singleton and passes each reply to the screen waiting for it. A screen
 * registers its listener, which also registers this manager with NetworkManager, then calls a send
 * method. When the reply arrives its request type code selects the listener slot, the JSON is
 * parsed with Gson into the matching response object, and that object's status flag decides
 * whether the listener hears success or failure, after which it reads the object through its
 * getter. Network failures skip parsing and pass the error text straight to the listener.
 */
package in.qualenex.product_details;

import in.qualenex.network_manager.RequestType;
import android.util.Log;

import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import in.qualenex.network_manager.NetworkListener;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.product_list.ProductListResponsePojo;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductManager implements NetworkListener {
    /**
     * Created lazily on the first getInstance call and shared by every screen, so the parsed
     * responses below are also shared.
     */
    private static ProductManager mInstance;
    /**
     * Listeners are held weakly so this long-lived singleton does not keep a finished screen
     * alive; a cleared reference is treated the same as no listener.
     */
    private WeakReference<ProductListener> productListener;
    private WeakReference<RelatedProductListener> relatedProductListener;
    private WeakReference<ReviewListener> reviewListener;
    private WeakReference<WriteReviewListener> writeReviewListener;
    private WeakReference<AllProductListener> allProductListener;
    /**
     * One Gson instance serves both encoding the write-review body and decoding every reply.
     */
    private Gson gson = new Gson();
    /**
     * Latest parsed reply of each kind; replaced only when a reply arrives while its listener is
     * alive, otherwise the previous value stays.
     */
    private ProductResponsePojo productResponsePojo;
    private RelatedProductResponsePojo relatedProductResponsePojo;
    private ReviewResponsePojo reviewResponsePojo;
    private WriteReviewResponsePojo writeReviewResponsePojo;
    private ProductListResponsePojo productListResponsePojo;

    public static ProductManager getInstance() {
        if (mInstance == null) {
            mInstance = new ProductManager();
        }
        return mInstance;
    }

    /**
     * Only one listener per kind is kept: registering again replaces the previous one.
     */
    public void registerProductListener(ProductListener productListener) {
        this.productListener = new WeakReference<>(productListener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * Drops the product listener and unregisters this manager from NetworkManager.
     */
    public void deregisterProductListener() {
        this.productListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerRelatedProductListener(RelatedProductListener relatedProductListener) {
        this.relatedProductListener = new WeakReference<>(relatedProductListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterRelatedProductListener() {
        this.relatedProductListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerReviewListener(ReviewListener reviewListener) {
        this.reviewListener = new WeakReference<>(reviewListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterReviewListener() {
        this.reviewListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerWriteReviewListener(WriteReviewListener writeReviewListener) {
        this.writeReviewListener = new WeakReference<>(writeReviewListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterWriteReviewListener() {
        this.writeReviewListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void registerAllProductListener(AllProductListener productListener) {
        this.allProductListener = new WeakReference<>(productListener);
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterAllProductListener() {
        this.allProductListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void sendProductRequest(String productId) {
        try {
            String baseUrl = NetworkManager.getInstance().getProductDetailsUrl();
            String url = baseUrl.replace("@productId", productId);
            // The PRODUCT_DETAILS code is what routes the reply back to the product listener.
            NetworkManager.getInstance().sendJsonObjectRequestBigImage(Request.Method.GET, url, null, null,
                    RequestType.PRODUCT_DETAILS);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void sendRelatedProductRequest(String productId) {
        try {
            String baseUrl = NetworkManager.getInstance().getRelatedProductDetails();
            String url = baseUrl.replace("@productId", productId);
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null,
                    RequestType.RELATED_PRODUCT);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Unlike the two senders above, exceptions here propagate to the caller.
     */
    public void sendReviewRequest(String productId) {
        String baseUrl = NetworkManager.getInstance().getReviewUrl();
        String url = baseUrl.replace("@productId", productId);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null,
                RequestType.GET_REVIEW);
    }

    /**
     * Builds the review body as a WriteReviewRequestPojo, turns it into JSON text with Gson, then
     * into a JSONObject for the POST request.
     */
    public void sendWriteReviewRequest(String productId, String reviewerName, String description, String rating) {
        WriteReviewRequestPojo requestPojo = new WriteReviewRequestPojo(productId, reviewerName, description, rating);
        String json = gson.toJson(requestPojo);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String baseUrl = NetworkManager.getInstance().getWriteReviewUrl();
            String url = baseUrl.replace("@productId", productId);
            NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.POST, url, jsonObject,
                    RequestType.WRITE_REVIEW);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void sendAllProductListRequest(String categoryId, int pageNo, String sortId, String order, String limit) {
        String baseUrl = NetworkManager.getInstance().getProductListUrl();
        String newUrl = baseUrl.replace("@pageNo", "" + pageNo);

        String url = newUrl.replace("@categoryId", categoryId).replace("@sortId", sortId).replace("@sortOrder", order).
                replace("@limit", limit);
        Log.d("productListUrl", url);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null,
                RequestType.ALL_PRODUCT_DETAILS_PAGE);

    }

    /**
     * Getters return the last stored reply, or null before the first reply of that kind has been
     * parsed.
     */
    public ProductResponsePojo getProductResponsePojo() {
        return productResponsePojo;
    }

    public RelatedProductResponsePojo getRelatedProductResponsePojo() {
        return relatedProductResponsePojo;
    }

    public ReviewResponsePojo getReviewResponsePojo() {
        return reviewResponsePojo;
    }

    public WriteReviewResponsePojo getWriteReviewResponsePojo() {
        return writeReviewResponsePojo;
    }

    public ProductListResponsePojo getProductListResponsePojo() {
        return productListResponsePojo;
    }

    /**
     * Dispatches by request code; codes not listed here are ignored, and each branch parses only
     * when its listener is still registered and reachable.
     */
    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        if (requestCode == RequestType.PRODUCT_DETAILS) {
            if (productListener != null && productListener.get() != null) {
                // Gson builds the reply object from the JSON text; a reply that is not valid JSON
                // makes fromJson throw here.
                productResponsePojo = gson.fromJson(response, ProductResponsePojo.class);
                // The status field decides the callback; on failure the listener can still read
                // the parsed reply, for example its error message.
                if (productResponsePojo.isStatus()) {
                    productListener.get().onSuccessProductDetails();
                } else {
                    productListener.get().onFailedProductDetails();
                }
            }
        } else if (requestCode == RequestType.RELATED_PRODUCT) {
            if (relatedProductListener != null && relatedProductListener.get() != null) {
                relatedProductResponsePojo = gson.fromJson(response, RelatedProductResponsePojo.class);
                if (relatedProductResponsePojo.isStatus()) {
                    relatedProductListener.get().onSuccessRelatedProduct();
                } else {
                    relatedProductListener.get().onFailedRelatedProduct();
                }
            }
        } else if (requestCode == RequestType.GET_REVIEW) {
            if (reviewListener != null && reviewListener.get() != null) {
                reviewResponsePojo = gson.fromJson(response, ReviewResponsePojo.class);
                if (reviewResponsePojo.isStatus()) {
                    reviewListener.get().onSuccessReview();
                } else {
                    reviewListener.get().onFailedReview();
                }
            }
        } else if (requestCode == RequestType.WRITE_REVIEW) {
            if (writeReviewListener != null && writeReviewListener.get() != null) {
                writeReviewResponsePojo = gson.fromJson(response, WriteReviewResponsePojo.class);
                if (writeReviewResponsePojo.isStatus()) {
                    writeReviewListener.get().onSuccessWriteReview();
                } else {
                    writeReviewListener.get().onFailedWriteReview();
                }
            }
        } else if (requestCode == RequestType.ALL_PRODUCT_DETAILS_PAGE) {
            // Product-list pages are parsed into ProductListResponsePojo from the product_list
            // package.
            if (allProductListener != null && allProductListener.get() != null) {
                productListResponsePojo = gson.fromJson(response, ProductListResponsePojo.class);
                if (productListResponsePojo.isStatus()) {
                    allProductListener.get().onSuccessAllProduct();
                } else {
                    allProductListener.get().onFailedAllProduct();
                }
            }
        }
    }

    /**
     * Connection failures carry only the error text, so no reply object is parsed or stored and
     * the getters keep the previous values.
     */
    @Override
    public void onNetworkResponseFailed(String error, int requestCode) {
        if (requestCode == RequestType.PRODUCT_DETAILS) {
            if (productListener != null && productListener.get() != null) {
                productListener.get().onTimeoutProductDetails(error);
            }
        } else if (requestCode == RequestType.RELATED_PRODUCT) {
            if (relatedProductListener != null && relatedProductListener.get() != null) {
                relatedProductListener.get().onTimeoutRelatedProduct(error);
            }
        } else if (requestCode == RequestType.GET_REVIEW) {
            if (reviewListener != null && reviewListener.get() != null) {
                reviewListener.get().onTimeoutReview(error);
            }
        } else if (requestCode == RequestType.WRITE_REVIEW) {
            if (writeReviewListener != null && writeReviewListener.get() != null) {
                writeReviewListener.get().onTimeoutWriteReview(error);
            }
        } else if (requestCode == RequestType.ALL_PRODUCT_DETAILS_PAGE) {
            if (allProductListener != null && allProductListener.get() != null) {
                allProductListener.get().onTimeoutAllProduct(error);
            }
        }
    }
}
