/*
 * Builds request URLs from NetworkManager templates for product lists, sorted lists, all products,
 * special products, new launches and best sellers, sends them, and turns the replies into cached
 * response objects. Callers register a listener, send a request, and on a success callback read
 * the matching getter. The manager registers itself with NetworkManager, and
 * onNetworkResponseReceived routes each reply by its RequestType code to one of three weakly held
 * listeners. Best-seller replies skip that routing and use their own callback. AllProductListener
 * is shared by four request kinds, so its owner must know which getter to read.
 */
package in.qualenex.product_list;

import in.qualenex.network_manager.RequestType;
import android.app.Activity;
import android.util.Log;

import com.android.volley.Request;
import com.google.gson.Gson;

import in.qualenex.home.BestSellerResponse;
import in.qualenex.home.NewLaunchesResponsePojo;
import in.qualenex.network_manager.NetworkListener;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.product_details.AllProductListener;

import java.lang.ref.WeakReference;

public class ProductListManager implements NetworkListener {
    /**
     * Created on the first getInstance call and then shared by every caller for the life of the
     * process, together with all the cached responses below.
     */
    private static ProductListManager mInstance = null;
    private Gson gson = new Gson();
    /**
     * Each cached response is replaced only when a new reply of its kind is parsed, so a getter
     * returns the last parsed reply, or null before any reply arrives.
     */
    private ProductListResponsePojo productListResponsePojo;
    private ProductListResponsePojo sortProductListResponsePojo;
    private ProductListResponsePojo allProductListResponsePojo;
    /**
     * Weak references keep this static singleton from holding registered screens in memory. A
     * collected listener shows up as get() returning null, which every callback checks.
     */
    private WeakReference<ProductListListener> productListListener;
    private WeakReference<ProductListSortListener> productListSortListener;
    private WeakReference<AllProductListener> allProductListener;
    private BestSellerResponse bestSellerResponse;
    private NewLaunchesResponsePojo newLaunchesResponsePojo;
    private BestSellerResponse specialProductResponse;

    public static ProductListManager getInstance() {
        if (mInstance == null) {
            mInstance = new ProductListManager();
        }
        return mInstance;
    }
    /**
     * Replaces any earlier listener of this kind and registers the manager with NetworkManager;
     * each of the three register methods repeats that registration.
     */
    public void registerProductListListener(ProductListListener productListListener) {
        this.productListListener = new WeakReference<ProductListListener>(productListListener);
        NetworkManager.getInstance().registerListener(this);
    }
    /**
     * Once the listener is cleared, replies of this kind are ignored and not parsed; the manager
     * is also deregistered from NetworkManager.
     */
    public void deregisterProductListListener() {
        this.productListListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }
    public void registerProductListSortListener(ProductListSortListener productListSortListener) {
        this.productListSortListener = new WeakReference<ProductListSortListener>(productListSortListener);
        NetworkManager.getInstance().registerListener(this);
    }
    public void deregisterProductListSortListener() {
        this.productListSortListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }
    public void registerAllProductListener(AllProductListener allProductListListener) {
        allProductListener = new WeakReference<AllProductListener>(allProductListListener);
        NetworkManager.getInstance().registerListener(this);
    }
    public void deregisterAllProductListener() {
        allProductListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }
    public void sendProductListRequest(String categoryId, int pageNo, String sortId, String sortOrder, String limit) {
        String url = NetworkManager.getInstance().getProductListUrl().replace("@pageNo", ""+pageNo)
                .replace("@categoryId", categoryId).replace("@sortId", sortId)
                .replace("@sortOrder", sortOrder).replace("@limit", limit);
        Log.d("productlistrequest", url);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null, RequestType.PRODUCT_LIST);
    }
    /**
     * Builds the same URL as a product list request; only the SORT_PRODUCT_LIST code differs,
     * which sends the reply to the sort listener and its own cached field.
     */
    public void sendProductListSortRequest(String categoryId, int pageNo, String sortId, String sortOrder, String limit) {
        String url = NetworkManager.getInstance().getProductListUrl().replace("@pageNo", ""+pageNo)
                .replace("@categoryId", categoryId).replace("@sortId", sortId)
                .replace("@sortOrder", sortOrder).replace("@limit", limit);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null, RequestType.SORT_PRODUCT_LIST);
    }
    /**
     * Also uses the product list template, but the ALL_PRODUCT_LIST_PAGE code routes the reply to
     * AllProductListener.
     */
    public void sendAllProductListRequest(String categoryId, int pageNo, String sortId, String sortOrder, String limit) {
        String url = NetworkManager.getInstance().getProductListUrl().replace("@pageNo", ""+pageNo)
                .replace("@categoryId", categoryId).replace("@sortId", sortId)
                .replace("@sortOrder", sortOrder).replace("@limit", limit);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null, RequestType.ALL_PRODUCT_LIST_PAGE);
    }
    /**
     * The special-product template takes no category; its reply is parsed as a BestSellerResponse.
     */
    public void sendSpecialProductRequest(int pageNo, String sortId, String sortOrder, String limit) {
        String url = NetworkManager.getInstance().getSpecialProduct().replace("@pageNo", ""+pageNo)
                .replace("@sortId", sortId)
                .replace("@sortOrder", sortOrder).replace("@limit", limit);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null, RequestType.SPECIAL_PRODUCT);
    }

    public void sendNewLaunchesProductRequest(int pageNo, String limit, String moduleId) {
        String url = NetworkManager.getInstance().getNewLaunchesModule().replaceAll("@limit", limit)
                .replaceAll("@page", ""+pageNo).replaceAll("@moduleId", moduleId);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null, RequestType.NEW_LAUNCHES);
    }

    public void sendBestSellerRequest(Activity activity, int pageNo, String limit) {
        String url = NetworkManager.getInstance().getBestSellerUrl().replace("@limit", limit).replace("@offset", ""+pageNo);
        NetworkManager.getInstance().sendJsonObjectRequestTry(activity, Request.Method.GET, url, null, new NetworkListener() {
            @Override
            public void onNetworkResponseReceived(String response, int requestCode) {
                // The reply is parsed and cached before the listener check, so
                // getBestSellerResponse is updated even when no screen is listening.
                bestSellerResponse = gson.fromJson(response, BestSellerResponse.class);
                if (allProductListener == null || allProductListener.get() == null) {
                    return;
                }
                // Success is reported through the same onSuccessAllProduct used for all-product,
                // special-product and new-launch replies.
                if (bestSellerResponse.isStatus()) {
                    allProductListener.get().onSuccessAllProduct();
                } else {
                    allProductListener.get().onFailedAllProduct();
                }
            }

            @Override
            public void onNetworkResponseFailed(String message, int requestCode) {
                if (allProductListener != null && allProductListener.get() != null) {
                    allProductListener.get().onTimeoutAllProduct(message);
                }
            }
        });
    }

    public ProductListResponsePojo getProductListResponsePojo() {
        return productListResponsePojo;
    }

    public ProductListResponsePojo getSortProductListResponsePojo() {
        return sortProductListResponsePojo;
    }

    public ProductListResponsePojo getAllProductListResponsePojo() {
        return allProductListResponsePojo;
    }

    /**
     * Takes no value: it only clears the cached all-products reply, so its getter returns null
     * until the next reply is parsed.
     */
    public void setAllProductListResponsePojo() {
        allProductListResponsePojo = null;
    }

    public BestSellerResponse getBestSellerResponse() {
        return bestSellerResponse;
    }

    public BestSellerResponse getSpecialProductResponse() {
        return specialProductResponse;
    }

    public NewLaunchesResponsePojo getNewLaunchesResponsePojo() {
        return newLaunchesResponsePojo;
    }

    /**
     * Routes each reply by its RequestType code; codes other than the five handled here are
     * ignored. In every branch the reply is parsed only while that branch's listener is alive, and
     * its status flag chooses between the success and failure callbacks.
     */
    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        if (requestCode ==RequestType.PRODUCT_LIST) {
            if (productListListener != null && productListListener.get() != null) {
                // Stored before the callback so the listener's onSuccess can read it through
                // getProductListResponsePojo.
                productListResponsePojo = gson.fromJson(response, ProductListResponsePojo.class);
                if (productListResponsePojo.isStatus()) {
                    productListListener.get().onSuccess();
                } else {
                    productListListener.get().onFailed();
                }
            }
        } else if (requestCode == RequestType.SORT_PRODUCT_LIST) {
            if (productListSortListener != null && productListSortListener.get() != null) {
                sortProductListResponsePojo = gson.fromJson(response, ProductListResponsePojo.class);
                if (sortProductListResponsePojo.isStatus()) {
                    productListSortListener.get().onSuccessProductListSort();
                } else {
                    productListSortListener.get().onFailedProductListSort();
                }
            }
        } else if (requestCode == RequestType.ALL_PRODUCT_LIST_PAGE) {
            if (allProductListener != null && allProductListener.get() != null) {
                allProductListResponsePojo = gson.fromJson(response, ProductListResponsePojo.class);
                if (allProductListResponsePojo.isStatus()) {
                    allProductListener.get().onSuccessAllProduct();
                } else {
                    allProductListener.get().onFailedAllProduct();
                }
            }
        } else if (requestCode == RequestType.SPECIAL_PRODUCT) {
            if (allProductListener != null && allProductListener.get() != null) {
                // Special-product replies share the BestSellerResponse shape but are cached
                // separately from best-seller replies.
                specialProductResponse = gson.fromJson(response, BestSellerResponse.class);
                if (specialProductResponse.isStatus()) {
                    allProductListener.get().onSuccessAllProduct();
                } else {
                    allProductListener.get().onFailedAllProduct();
                }
            }
        } else if (requestCode == RequestType.NEW_LAUNCHES) {
            if (allProductListener != null && allProductListener.get() != null) {
                newLaunchesResponsePojo = gson.fromJson(response, NewLaunchesResponsePojo.class);
                if (newLaunchesResponsePojo.isStatus()) {
                    allProductListener.get().onSuccessAllProduct();
                } else {
                    allProductListener.get().onFailedAllProduct();
                }
            }
        }
    }

    /**
     * Failures are routed by the same codes; the message goes to the listener's timeout callback,
     * and no cached response changes.
     */
    @Override
    public void onNetworkResponseFailed(String message, int requestCode) {
        if (requestCode == RequestType.PRODUCT_LIST) {
            if (productListListener != null && productListListener.get() != null) {
                productListListener.get().onTimeout(message);
            }
        } else if (requestCode == RequestType.SORT_PRODUCT_LIST) {
            if (productListSortListener != null && productListSortListener.get() != null) {
                productListSortListener.get().onTimeoutProductListSort(message);
            }
        } else if (requestCode == RequestType.ALL_PRODUCT_LIST_PAGE) {
            if (allProductListener != null && allProductListener.get() != null) {
                allProductListener.get().onTimeoutAllProduct(message);
            }
        } else if (requestCode == RequestType.SPECIAL_PRODUCT) {
            if (allProductListener != null && allProductListener.get() != null) {
                allProductListener.get().onTimeoutAllProduct(message);
            }
        } else if (requestCode == RequestType.NEW_LAUNCHES) {
            if (allProductListener != null && allProductListener.get() != null) {
                allProductListener.get().onTimeoutAllProduct(message);
            }
        }
    }
}
