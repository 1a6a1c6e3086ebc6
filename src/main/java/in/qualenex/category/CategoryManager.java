package in.qualenex.category;

import in.qualenex.network_manager.RequestType;
import com.android.volley.Request;
import com.google.gson.Gson;

import in.qualenex.network_manager.NetworkListener;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.product_list.ProductListResponsePojo;

import java.lang.ref.WeakReference;

/**
 * Shared instance that sends the category request (id 8) and the product list request (id 59),
 * parses their responses with Gson and reports to weakly held listeners.
 */
public class CategoryManager implements NetworkListener {
    private static CategoryManager mInstance;
    private Gson gson;

    private WeakReference<CategoryListener> categoryListener;
    private Response categoryResponse;

    private WeakReference<AllProductListener> allProductListener;
    private ProductListResponsePojo productListResponsePojo;

    public CategoryManager() {
        gson = new Gson();
    }

    /**
     * Created lazily on first call, then reused for the life of the process.
     */
    public static CategoryManager getInstance() {
        if (mInstance == null) {
            mInstance = new CategoryManager();
        }
        return mInstance;
    }

    /**
     * Method invoked to register listener and network manager listener
     *
     * @param categoryListener Class implementing {@link CategoryListener}
     */
    public void registerCategoryListener(CategoryListener categoryListener) {
        // A WeakReference lets a finished activity be collected even though this long-lived
        // manager still points to it.
        this.categoryListener = new WeakReference<>(categoryListener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * Method invoked to de register listener and network manager listener
     */
    public void deregisterCategoryListener() {
        this.categoryListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**
     * Method invoked to register listener and network manager listener
     *
     * @param allProductListener Class implementing {@link AllProductListener}
     */
    public void registerAllProductListener(AllProductListener allProductListener) {
        this.allProductListener = new WeakReference<>(allProductListener);
        NetworkManager.getInstance().registerListener(this);
    }

    /**
     * Method invoked to de register listener and network manager listener
     */
    public void deregisterAllProductListener() {
        this.allProductListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    /**
     * Method invoked to send product list request
     *
     * @param categoryId category id
     * @param pageNo     page number
     * @param sortId     sort id
     * @param sortOrder  sort order
     * @param limit      limit for pagination
     */
    public void sendProductListRequest(String categoryId, int pageNo, String sortId, String sortOrder, String limit) {
        // Every placeholder is replaced by plain text substitution. Example: pageNo 0, limit "10"
        // and sortOrder "DESC" put "0", "10" and "DESC" where "@pageNo", "@limit" and "@sortOrder"
        // stand.
        String url = NetworkManager.getInstance().getProductListUrl().replace("@pageNo", pageNo + "")
                .replace("@categoryId", categoryId).
                        replace("@sortId", sortId).replace("@sortOrder", sortOrder).replace("@limit", limit);
        // 59 is the request id of the product list request
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url,
                null, RequestType.ALL_PRODUCT_LIST);
    }

    /**
     * Method invoked to send category request
     */
    public void sendCategoryRequest() {
        // 8 is the request id of the category request
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET,
                NetworkManager.getInstance().getCategoryUrl(), null, RequestType.CATEGORY);
    }

    /**
     * Method which returns category response
     *
     * @return category pojo
     */
    public Response getCategoryResponse() {
        return categoryResponse;
    }

    /**
     * Method which returns product list response
     *
     * @return product list pojo
     */
    public ProductListResponsePojo getProductListResponsePojo() {
        return productListResponsePojo;
    }


    @Override
    public void onNetworkResponseReceived(String response, int requestCode) {
        // If the listener for an id is not registered or its referent is gone, the response is
        // dropped and the stored response keeps its previous value.
        if (requestCode == RequestType.CATEGORY) {
            if (null != this.categoryListener && null != this.categoryListener.get()) {
                categoryResponse = gson.fromJson(response, Response.class);
                // A parsed status of false goes to onFailed rather than onSuccess.
                if (categoryResponse.isStatus()) {
                    categoryListener.get().onSuccess();
                } else {
                    categoryListener.get().onFailed();
                }
            }
        } else if (requestCode == RequestType.ALL_PRODUCT_LIST) {
            if (null != this.allProductListener && null != this.allProductListener.get()) {
                productListResponsePojo = gson.fromJson(response, ProductListResponsePojo.class);
                if (productListResponsePojo.isStatus()) {
                    allProductListener.get().onSuccessAllProduct();
                } else {
                    allProductListener.get().onFailedAllProduct();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String error, int requestCode) {
        // Every failure for these ids goes to the timeout callbacks, together with the error
        // string.
        if (requestCode == RequestType.CATEGORY) {
            if (null != this.categoryListener && null != this.categoryListener.get()) {
                categoryListener.get().onTimeout(error);
            }
        } else if (requestCode == RequestType.ALL_PRODUCT_LIST) {
            if (null != this.allProductListener && null != this.allProductListener.get()) {
                allProductListener.get().onTimeoutAllProduct(error);
            }
        }
    }
}
