/*
 * Shows the products named in a notification. onCreate parses the PRODUCTS_LIST extra as a JSON
 * array of product ids and sends one details request per id to ProductManager, with this activity
 * registered as the listener. Each successful details reply is appended to productListArrayList,
 * which NotificationProductRecyclerAdapter displays. After each append, every row is re-marked
 * with the quantity, cart id and wishlist flag read from cartTable and wishlistTable. Cart and
 * wishlist results are read from HomeManager's last response and update both the local tables and
 * the matching row. An add-to-cart that comes back with a redirect starts a fresh details request,
 * and its reply opens an option sheet instead of adding a row.
 */
package in.qualenex.product_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import in.qualenex.BaseActivity;
import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.home.HomeManager;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.product_details.Product;
import in.qualenex.product_details.ProductDetailsOptionBottomSheet;
import in.qualenex.product_details.ProductListener;
import in.qualenex.product_details.ProductManager;
import in.qualenex.utility.AppPreference;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class NotificationProductListActivity extends BaseActivity implements ProductListener {

    /**
     * Holds the parsed PRODUCTS_LIST extra and stays null if parsing throws. Its length is the
     * number of details callbacks that progressCounterVisibility waits for.
     */
    private JSONArray jsonArray;
    /**
     * Rows are in the order the details replies arrive, not the order of the ids. The adapter
     * holds this same list, so edits here show once they are notified.
     */
    private ArrayList<Product> productListArrayList;
    private NotificationProductRecyclerAdapter allProductRecyclerAdapter;
    /**
     * Counts finished details requests, whether each ended in success, failure or timeout.
     */
    private int progressCounter = 0;
    /** The products whose details were asked again after an add that needs their options, one entry per request. */
    private final ArrayList<String> optionsProductIds = new ArrayList<>();
    /**
     * Snapshots of the cart and wishlist tables from the last refresh. Each refresh replaces these
     * references with the lists it read.
     */
    private ArrayList<Product> localCartProducts, localWishlistProducts;

    @BindView(R.id.all_product_recyclerview) RecyclerView allProductRecyclerView;
    @BindView(R.id.d_textview) TextView dTextView;
    @BindView(R.id.farmfresh_textview) TextView titleTextView;
    @BindView(R.id.loader_layout) View loaderLayout;
    @BindView(R.id.progressbar) ProgressBar progressBar;

    private AppPreference preference;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with ViewPump so views inflated by this activity pass through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_product_list);
        // Must follow setContentView, because it fills the @BindView fields and hooks onClick to
        // the back image.
        ButterKnife.bind(this);

        //initializing the preference
        preference = new AppPreference(this);

        // INVISIBLE rather than GONE keeps this view's space in the layout.
        dTextView.setVisibility(View.INVISIBLE);
        titleTextView.setText(R.string.dff_products);

        // The loader stays up until the first details callback of any kind hides it.
        loaderLayout.setVisibility(View.VISIBLE);

        productListArrayList = new ArrayList<>();
        localCartProducts = new ArrayList<>();
        localWishlistProducts = new ArrayList<>();
        progressBar.setVisibility(View.VISIBLE);


        String productsList = getIntent().getStringExtra("PRODUCTS_LIST");
        try {
            jsonArray = new JSONArray(productsList);
            // The listener is registered again on each pass, and each id gets its own request.
            for (int i = 0; i < jsonArray.length(); i++) {
                ProductManager.getInstance().registerProductListener(this);
                ProductManager.getInstance().sendProductRequest(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // When nothing was requested, no details callback will arrive to hide the loaders, so they
        // are hidden here.
        if (jsonArray == null || jsonArray.length() == 0) {
            loaderLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

        /* Populating Recyclerview */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false);
        allProductRecyclerView.setLayoutManager(linearLayoutManager);
        allProductRecyclerView.setNestedScrollingEnabled(false);
        allProductRecyclerView.setAdapter(null);
        // The adapter receives the same list object that the callbacks below append to.
        allProductRecyclerAdapter = new NotificationProductRecyclerAdapter(this, productListArrayList);
        allProductRecyclerView.setAdapter(allProductRecyclerAdapter);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning from another screen picks up cart and wishlist
        // changes made there.
        showCartCount();
        // Without a connection it opens InternetActivity and skips the refresh.
        if (!NetworkManager.isConnected(this)) {
            Intent internetIntent = new Intent(this, InternetActivity.class);
            startActivity(internetIntent);
        } else {
            updateAllProductsProductList();
        }
    }

    @OnClick({R.id.back_imageview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imageview:
                onBackPressed();
                break;
        }
    }

    private void updateAllProductsProductList() {
        // Table reads run off the UI thread. List edits and the adapter notify are posted back to
        // it.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try{
                    // Both tables are read before posting, so a failing read skips the whole UI
                    // update and is logged by the outer catch.
                    final ArrayList<Product> cartProducts = cartTable.getFromCartTable();
                    final ArrayList<Product> wishlistProducts = wishlistTable.getFromWishlistTable();
                    allProductRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                    localCartProducts.clear();
                    localCartProducts = cartProducts;
                    localWishlistProducts.clear();
                    localWishlistProducts = wishlistProducts;
                    // There is nothing to mark until the first details reply has added a row.
                    if (productListArrayList.size() > 0 && allProductRecyclerAdapter != null) {
                        for (int i = 0; i < productListArrayList.size(); i++) {
                            //cart
                            if (localCartProducts.size() > 0) {
                                // The row is compared with each cart entry by product id until one
                                // matches. Each non-matching entry before the match resets the row
                                // to quantity "0" and cart id "0", and the match then overwrites
                                // those values and ends the scan. Example: with cart entries [B,
                                // A] and row A, entry B resets the row to "0", then entry A sets
                                // its real quantity and cart id.
                                for (int cartIndex = 0; cartIndex < localCartProducts.size(); cartIndex++) {
                                    if (productListArrayList.get(i).getProduct_id().equals(localCartProducts.get(cartIndex).getProduct_id())) {
                                        productListArrayList.get(i).setQuantity(localCartProducts.get(cartIndex).getQuantity());
                                        productListArrayList.get(i).setCart_id(localCartProducts.get(cartIndex).getCart_id());
                                        break;
                                    } else {
                                        productListArrayList.get(i).setQuantity("0");
                                        productListArrayList.get(i).setCart_id("0");
                                    }
                                }
                            } else {
                                // With an empty cart, every row is reset to quantity "0" and cart
                                // id "0".
                                productListArrayList.get(i).setQuantity("0");
                                productListArrayList.get(i).setCart_id("0");
                            }
                            //wishlist
                            if (localWishlistProducts.size() > 0) {
                                for (int wishlistIndex = 0; wishlistIndex < localWishlistProducts.size(); wishlistIndex++) {
                                    // A null row or a null product id ends the wishlist scan and
                                    // leaves that row's flag as it was.
                                    if (productListArrayList.get(i) == null || productListArrayList.get(i).getProduct_id() == null) {
                                        break;
                                    }
                                    // Same scheme as the cart scan: "true" on the first match, and
                                    // "false" from each non-matching entry before it.
                                    if (productListArrayList.get(i).getProduct_id().equals(localWishlistProducts.get(wishlistIndex).getProduct_id())) {
                                        productListArrayList.get(i).setWishlist("true");
                                        break;
                                    } else {
                                        productListArrayList.get(i).setWishlist("false");
                                    }
                                }
                            } else {
                                productListArrayList.get(i).setWishlist("false");
                            }
                        }
                        // Rebinds every row, since any of them may have changed.
                        allProductRecyclerAdapter.notifyItemRangeChanged(0, productListArrayList.size());
                    }
                            } catch (Exception e) {
                                // Errors while marking are logged, so they do not propagate out of
                                // the posted runnable.
                                e.printStackTrace();
                                Crashlytics.logException(e);
                            }
                        }
                    });
                }catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }

            }
        }).start();
    }


    /**
     * These public methods forward to the inherited cart and wishlist helpers. The wishlist ones
     * also pass this activity as the context.
     */
    public void addCart(String id, String qty) {
        addCartProduct(id,qty);
    }

    public void editCart(String id, String qty) {
        editCartProduct(id,qty);
    }

    public void addWishlist(String id) {
        addWishlistProduct(this,id);
    }

    public void removeWishlist(String id) {
        removeWishlistProduct(this,id);
    }

    private void progressCounterVisibility(){
        progressCounter++;
        // Every details callback counts, except the reply that opens the option sheet after an
        // add-to-cart redirect.
        if (progressCounter == jsonArray.length()) {
            // Example: with three ids, the bar hides on the third counted callback, whatever mix
            // of success, failure and timeout came before it. The test is for equality, so later
            // callbacks leave it hidden.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccessAddCart() {
        Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        // The server's total product count goes to setCartSize, and parseInt throws
        // NumberFormatException if that count is not a plain integer.
        setCartSize(Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getTotal_product_count()));
        cartTable.insertIntoCart(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getCart_id(),
                HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id(),
                HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity());
        // Only the first row with the returned product id is updated and rebound, with its row
        // spinner turned off.
        for (int i = 0; i < productListArrayList.size(); i++) {
            if (productListArrayList.get(i).getProduct_id().equals(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id())) {
                productListArrayList.get(i).setQuantity(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity());
                productListArrayList.get(i).setCart_id(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getCart_id());
                productListArrayList.get(i).setProgressBarVisible(false);
                allProductRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onFailedAddCart() {
        super.onFailedAddCart();
        // Without a redirect, the error is shown. With one, that product's details are requested
        // again, and onSuccessProductDetails opens the option sheet for it.
        if(HomeManager.getInstance().getAddCartResponsePojo().getData().getRedirect() == null){
            Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getErrorMessage(),Toast.LENGTH_SHORT).show();
        } else {
            String productId = HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id();
            // Recorded before the request is sent, so onSuccessProductDetails can tell this reply
            // apart from the initial loads. Each redirect adds one entry, so two redirects for the
            // same id are matched by two replies.
            optionsProductIds.add(productId);
            ProductManager.getInstance().registerProductListener(this);
            ProductManager.getInstance().sendProductRequest(productId);
        }
        // Passes the adapter and the list to the inherited updateProductOnFailed in both cases.
        updateProductOnFailed(allProductRecyclerAdapter, productListArrayList);
    }

    @Override
    public void onTimeoutAddCart(String message) {
        super.onTimeoutAddCart(message);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter, productListArrayList);
    }

    @Override
    public void onSuccessEditCart() {
        Toast.makeText(this, HomeManager.getInstance().getEditCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        setCartSize(Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getTotal_product_count()));

        // A returned quantity of 0 removes the product from cartTable, and any other value is
        // stored as its new quantity. Example: editing from 2 to 0 deletes the table entry, while
        // the list row is set to quantity "0" from the same response.
        if (Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity()) == 0) {
            cartTable.removeFromCartTable(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id());
        } else {
            cartTable.updateQuantity(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id(), Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity()));
        }

        for (int i = 0; i < productListArrayList.size(); i++) {
            if (productListArrayList.get(i).getProduct_id().equals(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id())) {
                productListArrayList.get(i).setQuantity(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity());
                productListArrayList.get(i).setCart_id(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getCart_id());
                productListArrayList.get(i).setProgressBarVisible(false);
                allProductRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onFailedEditCart() {
        // The edit-cart failure and timeout paths show a toast and reset rows. Unlike the add-cart
        // ones, they do not call super.
        Toast.makeText(this, HomeManager.getInstance().getEditCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter, productListArrayList);
    }

    @Override
    public void onTimeoutEditCart(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter, productListArrayList);
    }

    @Override
    public void onSuccessAddWishlist() {
        String userId = preference.getUserid();
        // A non-null user id selects the server message, otherwise the error message. In both
        // cases the product id is inserted into wishlistTable and the row is flagged.
        if(userId != null){
            Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getMessage(),Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getErrorMessage(),Toast.LENGTH_SHORT).show();
        }
        wishlistTable.insertIntoWishlist(HomeManager.getInstance().getAddWishListResponsePojo().getData().getProduct_id());
        for (int i = 0; i < productListArrayList.size(); i++) {
            // Rows with a null product id are skipped rather than compared.
            if (productListArrayList.get(i).getProduct_id() != null && productListArrayList.get(i).getProduct_id().equals(HomeManager.getInstance().getAddWishListResponsePojo().getData().getProduct_id())) {
                productListArrayList.get(i).setWishlist("true");
                allProductRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onFailedAddWishlist() {
        Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter, productListArrayList);
    }

    @Override
    public void onTimeoutAddWishlist(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter, productListArrayList);
    }

    @Override
    public void onSuccessRemoveWishlist() {
        String userId = preference.getUserid();
        if(userId != null){
            Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getMessage(),Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage(),Toast.LENGTH_SHORT).show();
        }
        // The removal mirrors the add: the table entry is deleted and the first row with that id
        // is flagged "false".
        wishlistTable.removeFromWishlistTable(HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id());
        for (int i = 0; i < productListArrayList.size(); i++) {
            if (productListArrayList.get(i).getProduct_id() != null && productListArrayList.get(i).getProduct_id().equals(HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id())) {
                productListArrayList.get(i).setWishlist("false");
                allProductRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onFailedRemoveWishlist() {
        Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter, productListArrayList);
    }

    @Override
    public void onTimeoutRemoveWishlist(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter, productListArrayList);
    }

    @Override
    public void onSuccessProductDetails() {
        // Any details reply hides the full-screen loader, and nothing on this screen shows it
        // again.
        loaderLayout.setVisibility(View.GONE);
        // The product is read from ProductManager's last response rather than passed in as an
        // argument.
        Product product = ProductManager.getInstance().getProductResponsePojo().getData();
        // The reply to the re-request after an add that needs options opens the option sheet for
        // that product, as on the other lists; the list keeps its rows.
        if (optionsProductIds.remove(product.getProduct_id())) {
            // A product without options opens no sheet, and its reply is still not added as a row.
            if (product.getOptions() != null && product.getOptions().length > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("PRODUCT_ID", product.getProduct_id());
                // The quantity comes from HomeManager's last add-cart response, and parseInt
                // throws if it is not a plain integer.
                bundle.putInt("QUANTITY", Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity()));
                bundle.putParcelableArray("OPTIONS", product.getOptions());
                ProductDetailsOptionBottomSheet bottomSheet = new ProductDetailsOptionBottomSheet();
                bottomSheet.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                bottomSheet.setArguments(bundle);
                bottomSheet.show(getSupportFragmentManager(), "TAG");
            }
            return;
        }
        /* Adding product details to the array list. */
        productListArrayList.add(product);
        updateAllProductsProductList();
        /* Check the visibility of the progress bar. */
        progressCounterVisibility();

    }

    @Override
    public void onFailedProductDetails() {
        loaderLayout.setVisibility(View.GONE);
        // A failed details request adds no row but still counts toward hiding the progress bar.
        progressCounterVisibility();
    }

    @Override
    public void onTimeoutProductDetails(String message) {
        loaderLayout.setVisibility(View.GONE);
        // A timed-out request counts the same way, and its message is not shown.
        progressCounterVisibility();
    }
}
