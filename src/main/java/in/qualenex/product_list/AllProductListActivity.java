/*
 * Shows a product listing as a paged list or a two-column grid, choosing one of four request
 * families by the FROM_FLAG extra: 0 all products, 1 best sellers, 2 specials and 3 new launches.
 * Requests go through the ProductListManager singleton, and each page arrives in
 * onSuccessAllProduct, onFailedAllProduct or onTimeoutAllProduct. A success appends the page to
 * productListArrayList, which the adapter reads directly, then marks each new row with cart
 * quantity and wishlist state from the local tables. Scrolling to the end appends a null loading
 * row and asks for the next page, and every page callback removes that row once pageNo is above 1.
 * Cart and wishlist callbacks update the local tables and the matching row, and the sort sheet
 * resets paging and reloads the list.
 */
package in.qualenex.product_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import in.qualenex.BaseActivity;
import in.qualenex.InternetActivity;
import in.qualenex.OnLoadMoreListener;
import in.qualenex.R;
import in.qualenex.db.CategoryTable;
import in.qualenex.home.HomeManager;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.product_details.AllProductListener;
import in.qualenex.product_details.Product;
import in.qualenex.product_details.ProductDetailsOptionBottomSheet;
import in.qualenex.product_details.ProductListener;
import in.qualenex.product_details.ProductManager;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.NPAGridLayoutManager;
import in.qualenex.utility.NPALinearLayoutManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Registers itself as the listener for list pages, product details and the sort sheet, so all
 * these results land on this instance and change the shared productListArrayList and paging
 * fields.
 */
public class AllProductListActivity extends BaseActivity implements ProductListener, AllProductListener, SortBottomSheetDialogFragment.Communicator {
    @BindView(R.id.d_textview)
    TextView dTextView;
    @BindView(R.id.farmfresh_textview)
    TextView titleTextView;
    @BindView(R.id.all_product_recyclerview)
    RecyclerView allProductRecyclerView;
    @BindView(R.id.loader_layout)
    View loaderLayout;
    /**
     * Shows the icon of the mode it switches to: ic_list while the grid is active, ic_grid while
     * the list is active.
     */
    @BindView(R.id.changelayout_button)
    TextView changelayout_button;
    /**
     * Opens the sort sheet; it is hidden for fromFlag 1 and 3, and applyFilter only sends requests
     * for fromFlag 0 and 2.
     */
    @BindView(R.id.filter_textview)
    TextView filter_textview;
    @BindView(R.id.filter_layout)
    LinearLayout filterLayout;

    private AppPreference preference;
    /**
     * One-based page of the latest request. It rises above 1 only in the load-more listener, which
     * also appends the loading row, so the page callbacks use pageNo > 1 to know that row is there
     * to remove.
     */
    private int pageNo = 1;
    /**
     * Chooses the request family: 0 all products, 1 best sellers, 2 specials, 3 new launches; any
     * other value sends no request.
     */
    private int fromFlag;
    private NPALinearLayoutManager layoutManager;
    private NPAGridLayoutManager gridLayoutManager;
    private AllProductRecyclerAdapter allProductRecyclerAdapter;
    /**
     * productListArrayList backs the adapter and may end with one null loading row; the other two
     * lists are snapshots of the cart and wishlist tables, read only by the row marking.
     */
    private ArrayList<Product> productListArrayList, localCartProducts, localWishlistProducts;
    /**
     * sortId and sortOrder go with every all-products and specials request and are changed only by
     * applyFilter; allProductLimit is the page size, kept as a string for the requests and parsed
     * to an int for best-seller offsets.
     */
    private String moduleId,sortId = "p.sort_order", sortOrder ="ASC",allProductLimit = "6";
    private ArrayList<Category> categories;
    private SortBottomSheetDialogFragment sheetDialogFragment;
    private int lastCategoryIndex = 0;
    /**
     * Static, so every instance shares it and it outlives a recreated screen within the same
     * process; onResume scrolls back to it.
     */
    static int lastSelectedPosition;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its interceptors act on every view this screen
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_product_list);
        // Must follow setContentView so the @BindView fields resolve, since the next lines already
        // use them.
        ButterKnife.bind(this);
        // A sort sheet the system restored after a restart of this screen.
        sheetDialogFragment = (SortBottomSheetDialogFragment) getSupportFragmentManager().findFragmentByTag("SORT");
        dTextView.setVisibility(View.INVISIBLE);
        titleTextView.setText(R.string.dff_products);
        preference = new AppPreference(this);
        // The loader stays up until the first page callback hides it.
        loaderLayout.setVisibility(View.VISIBLE);
        productListArrayList = new ArrayList<>();
        localCartProducts = new ArrayList<>();
        localWishlistProducts = new ArrayList<>();
        // A missing extra falls back to 0, the all-products listing.
        fromFlag = getIntent().getIntExtra("FROM_FLAG", 0);
        Log.d("fromflag",String.valueOf(fromFlag));
        String categoryName = getIntent().getStringExtra("CATEGORY_NAME");

        if (categoryName != null) {
            titleTextView.setText(categoryName);
        }
        // Registered before any request goes out, so the first page's callback reaches this
        // instance.
        ProductListManager.getInstance().registerAllProductListener(this);
        if (fromFlag == 0) {
            ProductListManager.getInstance().sendAllProductListRequest(preference.getAllProductId(), pageNo,sortId,sortOrder,allProductLimit);

        } else if (fromFlag == 1) {
            filter_textview.setVisibility(View.GONE);
            // Best sellers start at offset 0, not at a page number; see the load-more listener for
            // later offsets.
            ProductListManager.getInstance().sendBestSellerRequest(this, 0,allProductLimit);

        }else if (fromFlag == 2) {
            ProductListManager.getInstance().sendSpecialProductRequest(pageNo,sortId,sortOrder,allProductLimit);

        }else if(fromFlag == 3){
            filter_textview.setVisibility(View.GONE);
            moduleId = getIntent().getStringExtra("MODULE_ID");
            ProductListManager.getInstance().sendNewLaunchesProductRequest(pageNo,allProductLimit,moduleId);


        }
        // Runs again in onNewIntent and onResume so the inherited radio group always matches the
        // current fromFlag.
        setRadioGroup();
        layoutManager = new NPALinearLayoutManager(this);
        // Both managers are kept so onResume can attach either one, depending on the saved layout
        // preference.
        gridLayoutManager = new NPAGridLayoutManager(this, 2);
        // loading rows (view type 2) span the whole grid width
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup reads the adapter field at layout time, so it always asks the adapter
                // that changeRecyclerViewManager installed most recently.
                if (allProductRecyclerAdapter.getItemViewType(position) != 2) {
                    return 1;
                }
                return 2;

            }
        });

        // The table is opened only for one read of all categories and closed straight away.
        CategoryTable categoryTable = new CategoryTable(this);
        categoryTable.openCategoryTable();
        categories = new ArrayList<>();
        categories = categoryTable.getCategory();
        categoryTable.closeCategoryTable();

    }

    /**
     * Reuses this screen for a new listing: the list is emptied and pageNo reset before the
     * request, so the new first page is not appended to the old rows. Unlike onCreate it does not
     * show the loader, and it relies on the adapter built by an earlier onResume.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        fromFlag = intent.getIntExtra("FROM_FLAG", 0);
        String categoryName = intent.getStringExtra("CATEGORY_NAME");
        if (categoryName != null) {
            titleTextView.setText(categoryName);
        }
        pageNo = 1;
        // Cleared first, then the adapter is told, so it never sees rows that are gone.
        productListArrayList.clear();
        allProductRecyclerAdapter.notifyDataSetChanged();
        if (fromFlag == 1) {
            filter_textview.setVisibility(View.GONE);
            ProductListManager.getInstance().sendBestSellerRequest(this, 0,allProductLimit);
        }else if (fromFlag == 0) {
            ProductListManager.getInstance().sendAllProductListRequest(preference.getAllProductId(), pageNo,sortId,sortOrder,allProductLimit);
            
        }else if (fromFlag == 2){
            ProductListManager.getInstance().sendSpecialProductRequest(pageNo,sortId,sortOrder, allProductLimit);
        }else if(fromFlag == 3){
            filter_textview.setVisibility(View.GONE);
            moduleId = intent.getStringExtra("MODULE_ID");
            ProductListManager.getInstance().sendNewLaunchesProductRequest(pageNo,allProductLimit,moduleId);


        }
        setRadioGroup();

    }

    /**
     * Runs on every return to the screen. If there is no network it starts InternetActivity but
     * still builds the list. It then rebuilds the adapter for the saved layout mode, restores the
     * scroll position and resyncs the radio group.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showCartCount();
        if (!NetworkManager.isConnected(this)) {

            startActivity(new Intent(this, InternetActivity.class));
        } else {
            // Reloads the cart and wishlist from the local tables and reapplies them from row 0,
            // so every row is re-marked on each resume. On the first resume the adapter is only
            // built below, so the overlay takes effect only if the adapter exists by the time its
            // posted pass runs.
            localCartProducts = cartTable.getFromCartTable();
            localWishlistProducts = wishlistTable.getFromWishlistTable();
            updateAllProductsProductList(0);

        }
        // The saved preference, not the current manager, decides the mode, so the choice made in
        // onClick survives a restart.
        if (preference.isGridLayout()) {
            changeRecyclerViewManager(gridLayoutManager);
            changelayout_button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_list, 0, 0, 0);

        } else if (!preference.isGridLayout()) {
            changeRecyclerViewManager(layoutManager);
            changelayout_button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_grid, 0, 0, 0);

        }
        allProductRecyclerView.scrollToPosition(lastSelectedPosition);
        setRadioGroup();
    }

    /**
     * Checks btndiscount in the inherited radioGroup for fromFlag 2 and btnHack for every other
     * value.
     */
    private void setRadioGroup(){
        if (fromFlag == 2) {
            radioGroup.check(R.id.btndiscount);
        } else {
            radioGroup.check(R.id.btnHack);
        }
    }

    @OnClick({R.id.back_imageview, R.id.changelayout_button, R.id.filter_textview})
    public void onClick(View view) {
        if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        } else if (view.getId() == R.id.filter_textview){
            // The new sheet gets this activity as its Communicator and the current sortPosition;
            // the SORT tag is what lets onCreate find it again after a restart.
            sheetDialogFragment = new SortBottomSheetDialogFragment(AllProductListActivity.this, sortPosition);
            sheetDialogFragment.show(getSupportFragmentManager(), "SORT");
        }
        else if (view.getId() == R.id.changelayout_button) {
            // Builds fresh managers with the same full-width rule for loading rows, then flips
            // between list and grid based on the stored preference, which is switched too so
            // onResume restores the same mode.
            layoutManager = new NPALinearLayoutManager(AllProductListActivity.this);
            gridLayoutManager = new NPAGridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (allProductRecyclerAdapter.getItemViewType(position) != 2) {
                        return 1;
                    }
                    return 2;

                }
            });
            if (!preference.isGridLayout()) {
                // Unlike changeRecyclerViewManager, this keeps the existing adapter, its rows and
                // its load-more listener.
                allProductRecyclerView.setLayoutManager(gridLayoutManager);
                allProductRecyclerView.setAdapter(allProductRecyclerAdapter);
                changelayout_button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_list, 0, 0, 0);
                preference.setIsGridLayout(true);


            } else if (preference.isGridLayout()) {
                allProductRecyclerView.setLayoutManager(layoutManager);
                allProductRecyclerView.setAdapter(allProductRecyclerAdapter);
                changelayout_button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_grid, 0, 0, 0);
                preference.setIsGridLayout(false);
            }

        }
    }

    /**
     * Installs the given manager and a new adapter over the same productListArrayList, then
     * attaches the load-more listener. The old adapter is detached first so its views are dropped
     * before the new one binds. Nested scrolling is turned off for the list.
     */
    private void changeRecyclerViewManager(RecyclerView.LayoutManager layoutManager) {
        allProductRecyclerView.setNestedScrollingEnabled(false);
        allProductRecyclerView.setLayoutManager(layoutManager);
        allProductRecyclerView.setAdapter(null);
        allProductRecyclerAdapter = new AllProductRecyclerAdapter(allProductRecyclerView, productListArrayList,this);
        allProductRecyclerView.setAdapter(allProductRecyclerAdapter);
        // Each branch pages on only while the latest response for its listing allows it. It then
        // appends a null loading row, reports the insert and requests the next page;
        // onSuccessAllProduct calls setLoaded after each page arrives.
        allProductRecyclerAdapter.setOnLoadListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (fromFlag == 1) {
                    if (ProductListManager.getInstance().getBestSellerResponse().isStatus()) {
                        productListArrayList.add(null);
                        // The insert is reported from a posted runnable, after this callback has
                        // returned, not from inside it.
                        allProductRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                allProductRecyclerAdapter.notifyItemInserted(productListArrayList.size() - 1);
                            }
                        });

                        // Best sellers are paged by offset, not page number. The first request in
                        // onCreate sends 0, and each load-more sends pageNo * the page size before
                        // incrementing pageNo. With pageNo 1 the next request asks for offset 6,
                        // and the one after that for 12.
                        ProductListManager.getInstance().sendBestSellerRequest(AllProductListActivity.this, pageNo * Integer.parseInt(allProductLimit),allProductLimit);
                        pageNo++;

                    }
                } else if (fromFlag == 0) {
                    // All-products paging checks no status flag; it goes on while the last
                    // response held a non-null products array, even an empty one.
                    if (ProductListManager.getInstance().getAllProductListResponsePojo().getData() != null && ProductListManager.getInstance().getAllProductListResponsePojo().getData().getProducts() != null) {
                        productListArrayList.add(null);
                        allProductRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                allProductRecyclerAdapter.notifyItemInserted(productListArrayList.size() - 1);
                            }
                        });
                        // pageNo rises before the request here and in the specials and new-launch
                        // branches, so the first load-more asks for page 2.
                        pageNo++;
                        ProductListManager.getInstance().sendAllProductListRequest(preference.getAllProductId(), pageNo,sortId,sortOrder,allProductLimit);


                    }
                }else if (fromFlag == 2){
                    if (ProductListManager.getInstance().getSpecialProductResponse().isStatus()) {
                        productListArrayList.add(null);
                        allProductRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                allProductRecyclerAdapter.notifyItemInserted(productListArrayList.size() - 1);
                            }
                        });
                        pageNo++;
                        ProductListManager.getInstance().sendSpecialProductRequest(pageNo,sortId,sortOrder,allProductLimit);

                    }
                }else if(fromFlag == 3){
                    if(ProductListManager.getInstance().getNewLaunchesResponsePojo().isStatus()){
                        // New launches also need a non-empty products array, so an empty page ends
                        // their paging.
                        if(ProductListManager.getInstance().getNewLaunchesResponsePojo().getData().getProducts()!=null&&ProductListManager.getInstance().getNewLaunchesResponsePojo().getData().getProducts().length>0){
                            productListArrayList.add(null);
                            allProductRecyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    allProductRecyclerAdapter.notifyItemInserted(productListArrayList.size() - 1);
                                }
                            });
                            pageNo++;
                            ProductListManager.getInstance().sendNewLaunchesProductRequest(pageNo,allProductLimit,moduleId);

                        }
                    }

                }
            }
        });

    }

    /**
     * Copies the cart quantity, cart id and wishlist flag from the local tables onto rows from
     * oldItemCount to the end. The scan is posted to the UI thread, which makes every other
     * change to the list. Nothing happens while the list is empty or
     * while no adapter exists.
     */
    private void updateAllProductsProductList(int oldItemCount) {
        allProductRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (productListArrayList.size() > 0 && allProductRecyclerAdapter != null) {
                        // Starts at oldItemCount so earlier rows keep their marks, and null
                        // loading rows are skipped.
                        for (int i = oldItemCount; i < productListArrayList.size(); i++) {
                            if (localCartProducts.size() > 0) {
                                // Each cart entry that doesn't match sets the row to "0" until one
                                // matches and breaks, so the row ends with the match's values or
                                // with "0". Example: with cart entries A and B and row B, j=0 sets
                                // "0", then j=1 copies B's quantity and cart id.
                                for (int j = 0; j < localCartProducts.size(); j++) {
                                    if(productListArrayList.get(i) != null && productListArrayList.get(i).getProduct_id() != null) {

                                        if (productListArrayList.get(i).getProduct_id().equals(localCartProducts.get(j).getProduct_id())) {
                                            productListArrayList.get(i).setQuantity(localCartProducts.get(j).getQuantity());
                                            productListArrayList.get(i).setCart_id(localCartProducts.get(j).getCart_id());
                                        break;
                                        }
                                        else{

                                            productListArrayList.get(i).setQuantity("0");
                                            productListArrayList.get(i).setCart_id("0");
                                        }
                                    }
                                }
                            } else if (productListArrayList.get(i) != null) {
                                productListArrayList.get(i).setQuantity("0");
                                productListArrayList.get(i).setCart_id("0");
                            }
                            // Same scan-until-match pattern for the wishlist: the row ends "true"
                            // on a match and "false" otherwise.
                            if (localWishlistProducts.size() > 0) {
                                for (int j = 0; j < localWishlistProducts.size(); j++) {
                                    if(productListArrayList.get(i) != null && productListArrayList.get(i).getProduct_id() != null) {
                                        if (productListArrayList.get(i).getProduct_id().equals(localWishlistProducts.get(j).getProduct_id())) {
                                            productListArrayList.get(i).setWishlist("true");
                                            break;
                                        }
                                        else{

                                            productListArrayList.get(i).setWishlist("false");

                                        }
                                    }
                                }
                            }
                            else if (productListArrayList.get(i) != null) {
                                productListArrayList.get(i).setWishlist("false");
                            }



                        }
                        // Reports only the scanned range. Example: oldItemCount 5 and 12 rows make
                        // rows 5 to 11 changed, a count of 7.
                        allProductRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                allProductRecyclerAdapter.notifyItemRangeChanged(oldItemCount, productListArrayList.size() - oldItemCount);
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }

            }
        });


    }


    /**
     * Entry points for the row buttons; each hands off to an inherited helper, and the callbacks
     * below read the matching response that HomeManager stores.
     */
    public void addCart(String product_id, String quantity) {
        addCartProduct(product_id, quantity);
    }

    public void editCart(String cart_id, String quantity) {
        editCartProduct(cart_id, quantity);
    }

    public void addWishlist(String product_id) {
        addWishlistProduct(this, product_id);
    }

    public void removeWishlist(String product_id) {
        removeWishlistProduct(this, product_id);


    }

    /**
     * Handles every listing's page. After a sort, firstTimeFilter empties the old rows once. On
     * later pages the trailing loading row is dropped before new rows are appended. The cart and
     * wishlist snapshots are reloaded so the row marking uses the current tables.
     */
    @Override
    public void onSuccessAllProduct() {

        try {
            if (firstTimeFilter){
                productListArrayList.clear();
                allProductRecyclerAdapter.notifyDataSetChanged();
            }
            firstTimeFilter = false;
            int oldItemCount = 0;
            allProductRecyclerView.setVisibility(View.VISIBLE);
            loaderLayout.setVisibility(View.GONE);
            // Removes the null added by load-more, so the new page goes straight after the last
            // real row.
            if (pageNo > 1) {
                productListArrayList.remove(productListArrayList.size() - 1);
                allProductRecyclerAdapter.notifyItemRemoved(productListArrayList.size());
            }
            localCartProducts.clear();
            localCartProducts = cartTable.getFromCartTable();
            localWishlistProducts.clear();
            localWishlistProducts = wishlistTable.getFromWishlistTable();
            // One row before the old end. Example: 6 real rows give oldItemCount 5, so the marking
            // pass covers the last old row and all the new ones.
            if (productListArrayList.size() > 0)
                oldItemCount = productListArrayList.size() - 1;


            if (fromFlag == 1) {
                if (ProductListManager.getInstance().getBestSellerResponse() != null) {
                    // Best sellers return the product array straight from getData, while the other
                    // listings wrap it in getData().getProducts(); a null array from any of them
                    // is not appended.
                    productListArrayList.addAll(Arrays.asList(ProductListManager.getInstance().getBestSellerResponse().getData()));
                    updateAllProductsProductList(oldItemCount);
                }
            } else if (fromFlag == 0) {
                if (ProductListManager.getInstance().getAllProductListResponsePojo().getData().getProducts() != null) {
                    productListArrayList.addAll(Arrays.asList(ProductListManager.getInstance().getAllProductListResponsePojo().getData().getProducts()));
                    updateAllProductsProductList(oldItemCount);
                }
            }else if (fromFlag == 2){
                if (ProductListManager.getInstance().getSpecialProductResponse() != null) {
                    productListArrayList.addAll(Arrays.asList(ProductListManager.getInstance().getSpecialProductResponse().getData()));
                    updateAllProductsProductList(oldItemCount);
                }
            }
            else if (fromFlag == 3) {
                if(ProductListManager.getInstance().getNewLaunchesResponsePojo().getData()!=null&&ProductListManager.getInstance().getNewLaunchesResponsePojo().getData().getProducts()!=null) {
                    productListArrayList.addAll(Arrays.asList(ProductListManager.getInstance().getNewLaunchesResponsePojo().getData().getProducts()));
                    updateAllProductsProductList(oldItemCount);
                }
            }
            // Lets the adapter ask for more again, even when this page appended nothing.
            allProductRecyclerAdapter.setLoaded();



        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Hides the loader, hides the list only if nothing is loaded, and drops the loading row when a
     * later page failed.
     */
    @Override
    public void onFailedAllProduct() {
        loaderLayout.setVisibility(View.GONE);
        if (productListArrayList.size() == 0)
            allProductRecyclerView.setVisibility(View.GONE);
        if (pageNo > 1) {
            productListArrayList.remove(productListArrayList.size() - 1);
            allProductRecyclerAdapter.notifyItemRemoved(productListArrayList.size());
        }
    }

    @Override
    public void onTimeoutAllProduct(String message) {
        // A timeout hides the list only if nothing has been loaded, and drops the loading row.
        loaderLayout.setVisibility(View.GONE);
        if (productListArrayList.size() == 0)
            allProductRecyclerView.setVisibility(View.GONE);
        if (pageNo > 1) {
            productListArrayList.remove(productListArrayList.size() - 1);
            allProductRecyclerAdapter.notifyItemRemoved(productListArrayList.size());
        }

    }

    /**
     * Reads the add-cart response from HomeManager: shows its message, sets the cart count, which
     * must be a numeric string since parseInt throws otherwise, and records the cart row locally.
     * It then updates only the first list row with that product id and hides its progress bar.
     */
    @Override
    public void onSuccessAddCart() {
        Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        setCartSize(Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getTotal_product_count()));
        cartTable.insertIntoCart(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getCart_id(), HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id(), HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity());
        for (int i = 0; i < productListArrayList.size(); i++) {
            if (productListArrayList.get(i).getProduct_id() != null && productListArrayList.get(i).getProduct_id().equals(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id())) {
                productListArrayList.get(i).setQuantity(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity());
                productListArrayList.get(i).setCart_id(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getCart_id());
                productListArrayList.get(i).setProgressBarVisible(false);
                allProductRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }

    }

    /**
     * Without a redirect in the failed response, its error message is shown. With one, product
     * details are requested for that product, and onSuccessProductDetails may then open the option
     * sheet. In both cases the inherited updateProductOnFailed gets the adapter and the list.
     */
    @Override
    public void onFailedAddCart() {
        super.onFailedAddCart();
        if(HomeManager.getInstance().getAddCartResponsePojo().getData().getRedirect()==null){
            Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
        else{
            // Registered before the request so the details callback lands here.
            ProductManager.getInstance().registerProductListener(this);

            ProductManager.getInstance().sendProductRequest(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id());

        }
        updateProductOnFailed(allProductRecyclerAdapter, productListArrayList);
    }

    @Override
    public void onTimeoutAddCart(String error) {
        super.onTimeoutAddCart(error);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter, productListArrayList);

    }

    /**
     * A returned quantity of "0" removes the product from the cart table, and any other value
     * updates it, for example "3" stores 3. The first matching row then takes the new quantity and
     * cart id.
     */
    @Override
    public void onSuccessEditCart() {
        Toast.makeText(this, HomeManager.getInstance().getEditCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        setCartSize(Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getTotal_product_count()));
        if (Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity()) == 0)
            cartTable.removeFromCartTable(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id());
        else
            cartTable.updateQuantity(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id(), Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity()));
        for (int i = 0; i < productListArrayList.size(); i++) {
            if (productListArrayList.get(i).getProduct_id() != null && productListArrayList.get(i).getProduct_id().equals(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id())) {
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
        Toast.makeText(this, HomeManager.getInstance().getEditCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter, productListArrayList);

    }

    @Override
    public void onTimeoutEditCart(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter, productListArrayList);

    }

    /**
     * The toast shows the message when getUserid is non-null and the error message otherwise;
     * either way the product goes into the wishlist table and its row is flagged "true".
     */
    @Override
    public void onSuccessAddWishlist() {
        String customer_id = preference.getUserid();
        if (customer_id != null)
            Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        wishlistTable.insertIntoWishlist(HomeManager.getInstance().getAddWishListResponsePojo().getData().getProduct_id());
        for (int i = 0; i < productListArrayList.size(); i++) {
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
    public void onTimeoutAddWishlist(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter, productListArrayList);

    }

    /**
     * Mirrors onSuccessAddWishlist: the toast depends on getUserid, the table entry is removed and
     * the first matching row is flagged "false".
     */
    @Override
    public void onSuccessRemoveWishlist() {

        String customer_id = preference.getUserid();
        if (customer_id != null)
            Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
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
    public void onTimeoutRemoveWishlist(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter, productListArrayList);

    }
    /**
     * Set by applyFilter and cleared by the next onSuccessAllProduct, so a sort replaces the rows
     * instead of adding to them.
     */
    private boolean firstTimeFilter = false;
    /**
     * Last chosen sheet index, passed to each new sheet in onClick.
     */
    private int sortPosition = 0;

    /**
     * Maps sheet indexes 0 to 6 to a sort key and direction; any other index keeps the current
     * sort. Price sorts use ps.price for fromFlag 2 and pdd.price otherwise. It then resets to
     * page 1, shows the loader and asks again, but only fromFlag 0 and 2 send a request.
     */
    @Override
    public void applyFilter(int position) {
        sortPosition = position;
        if (position == 0) {

            sortId = "p.sort_order";
            sortOrder = "ASC";

        }else if (position == 1) {

            sortId = "pd.name";
            sortOrder = "ASC";

        }else if(position == 2){

            sortId = "pd.name";
            sortOrder = "DESC";

        }else if(position == 3){
            if (fromFlag == 2) {
                sortId = "ps.price";
            } else {
                sortId = "pdd.price";
            }
            sortOrder = "ASC";
        }
        else if(position == 4){
            if (fromFlag == 2) {
                sortId = "ps.price";
            } else {
                sortId = "pdd.price";
            }
            sortOrder = "DESC";
        }
        else if(position == 5){
            sortId = "rating";
            sortOrder = "DESC";
        }
        else if(position == 6){
            sortId = "rating";
            sortOrder = "ASC";
        }
        pageNo = 1;
        firstTimeFilter = true;
        loaderLayout.setVisibility(View.VISIBLE);
        ProductListManager.getInstance().registerAllProductListener(this);
        if (fromFlag == 0) {
            ProductListManager.getInstance().sendAllProductListRequest(preference.getAllProductId(), pageNo,sortId,sortOrder,allProductLimit);

        } else if (fromFlag == 2) {
            ProductListManager.getInstance().sendSpecialProductRequest(pageNo,sortId,sortOrder,allProductLimit);

        }
        // The sheet is the one opened in onClick or the one restored in onCreate.
        sheetDialogFragment.dismiss();

    }

    @Override
    public void closeBottomView() {

        sheetDialogFragment.dismiss();
    }

    /**
     * Opens the option sheet only when the product has options. It passes the product id and
     * quantity from the add-cart response that started the details lookup; that quantity must
     * parse as an int.
     */
    @Override
    public void onSuccessProductDetails() {
        if(ProductManager.getInstance().getProductResponsePojo().getData().getOptions()!=null&&ProductManager.getInstance().getProductResponsePojo().getData().getOptions().length>0){

            Bundle bundle  = new Bundle();
            bundle.putString("PRODUCT_ID",HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id());
            bundle.putInt("QUANTITY",Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity()));
            bundle.putParcelableArray("OPTIONS",ProductManager.getInstance().getProductResponsePojo().getData().getOptions());
            ProductDetailsOptionBottomSheet bottomSheet = new ProductDetailsOptionBottomSheet();
            bottomSheet.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            bottomSheet.setArguments(bundle);
            bottomSheet.show(getSupportFragmentManager(),"TAG");
        }
    }

    /**
     * A failed details lookup is ignored; onFailedAddCart has already handled the row.
     */
    @Override
    public void onFailedProductDetails() {

    }

    @Override
    public void onTimeoutProductDetails(String error) {

    }
}
