/*
 * Builds the two search URLs from NetworkManager templates by replacing their @search, @page and
 * @limit markers, then sends the request and passes each reply to the listener. The query from
 * sendProductSearchRequest is kept so that sendSearchRequest can ask for further pages of it. As a
 * NetworkListener it receives the responses NetworkManager dispatches and acts only on the two
 * search request types. It parses their JSON into a SearchResponsePojo that the screen then reads.
 */
package in.qualenex.search;

import com.android.volley.Request;
import com.google.gson.Gson;

import in.qualenex.network_manager.NetworkListener;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.network_manager.RequestType;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

/**
 * Shared instance that sends the product search (id 89) and its repeat (id 27), remembers the last
 * query for the repeat and reports to a weakly held listener.
 */
public class SearchManager implements NetworkListener {
    private static final String LIMIT = "20";
    private static SearchManager mInstance;
    private Gson gson = new Gson();
    /**
     * Held weakly so a closed screen can be collected even while still registered. A response is
     * dropped when the referent is gone.
     */
    private WeakReference<SearchListener> searchListener;
    private SearchResponsePojo searchResponsePojo;
    /**
     * Starts empty, so a page request made before any product search sends an empty search term.
     */
    private String query = "";

    public static SearchManager getInstance() {
        if (mInstance == null) {
            mInstance = new SearchManager();
        }
        return mInstance;
    }

    public void registerSearchListener(SearchListener searchListener) {
        this.searchListener = new WeakReference<>(searchListener);
        // Registering also subscribes this manager to NetworkManager, which is what delivers the
        // replies.
        NetworkManager.getInstance().registerListener(this);
    }

    public void deregisterSearchListener() {
        this.searchListener = null;
        NetworkManager.getInstance().deRegisterListener(this);
    }

    public void sendProductSearchRequest(String query) {
        this.query = query;
        // The query is URL-encoded before insertion, so "red shoes" becomes "red+shoes". The first
        // request always asks for page 1.
        String url = NetworkManager.getInstance().getProductSearchUrl().replace("@search", encode(query))
                .replace("@page", "1").replace("@limit", LIMIT);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null, RequestType.PRODUCT_SEARCH);
    }

    /**
     * Sends the last query again for the given page (0 is the first page).
     */
    public void sendSearchRequest(int page) {
        String url = NetworkManager.getInstance().getSearchUrl().replace("@search", encode(query))
                .replace("@page", "" + page).replace("@limit", LIMIT);
        NetworkManager.getInstance().sendJsonObjectRequest(Request.Method.GET, url, null, RequestType.SEARCH);
    }

    public SearchResponsePojo getSearchResposnePojo() {
        return searchResponsePojo;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the raw text. Java requires UTF-8 support, so this branch is not
            // expected to run.
            return text;
        }
    }

    @Override
    public void onNetworkResponseReceived(String response, int requestId) {
        // Other request ids belong to other listeners sharing NetworkManager and are ignored here.
        if (requestId == RequestType.PRODUCT_SEARCH || requestId == RequestType.SEARCH) {
            if (null != searchListener.get()) {
                // The reply is parsed only when someone is listening. Otherwise searchResponsePojo
                // keeps the previous result.
                searchResponsePojo = gson.fromJson(response, SearchResponsePojo.class);
                if (searchResponsePojo.isStatus()) {
                    searchListener.get().onSuccessSearch();
                } else {
                    searchListener.get().onFailedSearch();
                }
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(String error, int requestId) {
        if (requestId == RequestType.PRODUCT_SEARCH || requestId == RequestType.SEARCH) {
            if (null != searchListener.get()) {
                searchListener.get().onTimeoutSearch(error);
            }
        }
    }
}
