/*
 * Shows one category's products a page at a time, restarting at page one whenever the category or
 * the sort changes, beside a horizontal strip of products read through ProductManager. Paging
 * replies come back from ProductListManager through onSuccess, onFailed and onTimeout, and sort
 * replies through the ProductListSort callbacks; in both cases the rows then take their cart and
 * wishlist state from the local tables. pageNo, isLoading, isLastPage and staleReplies are shared
 * by the scroll listener, the category strip, the sort sheet and those callbacks, so each request
 * start sets them before sending. Cart and wishlist requests go through BaseActivity, and their
 * replies, read from HomeManager, update the matching rows of both lists.
 */
package in.qualenex.product_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.qualenex.BaseActivity;
import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.category.CategoryManager;
import in.qualenex.category.Response;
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
import in.qualenex.utility.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Products of one category (extras "categoryId" and "categoryName"), a page at a time as the
 * screen is scrolled to its end, with sorting, list or grid rows and a strip of related
 * categories: the category's own sub-categories, or else its siblings in the category tree.
 * Below them a card shows a few of all products.
 */
public class ProductListActivity extends BaseActivity implements ProductListListener, ProductListSortListener,
        AllProductListener, ProductListener, SortBottomSheetDialogFragment.Communicator {
    @BindView(R.id.d_textview)
    TextView dTextView;
    @BindView(R.id.farmfresh_textview)
    TextView titleTextView;
    @BindView(R.id.product_listview)
    RecyclerView productRecyclerView;
    @BindView(R.id.category_list_recycler_view)
    RecyclerView categoryRecyclerView;
    @BindView(R.id.all_product_cardview)
    CardView allProductCardView;
    @BindView(R.id.all_product_recyclerview)
    RecyclerView allProductRecyclerView;
    @BindView(R.id.loader_layout)
    View loaderLayout;
    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.filter_textview)
    TextView filter_textview;
    @BindView(R.id.changelayout_button)
    TextView changelayout_button;

    private AppPreference preference;
    private String categoryId;
    /**
     * Page last asked for, starting at 1; the scroll listener raises it before each request and
     * onTimeout lowers it again, so it names the page whose reply is awaited or was last shown.
     */
    private int pageNo = 1;
    /**
     * Sort field and direction go with every page request; applyFilter replaces them and later
     * pages keep them. The limit of "6" is also sent with each page request.
     */
    private String sortId = "p.sort_order", sortOrder = "ASC", limit = "6";
    /**
     * Index of the chosen sort option, handed to each new sort sheet and replaced in applyFilter.
     */
    private int sortPosition = 0;
    // A next page is asked for only while none is in flight and the last one was not past the end.
    private boolean isLoading, isLastPage;
    // Replies still due for pages of a category that was left while they loaded; none is listed.
    private int staleReplies;
    /**
     * The two local lists are snapshots of the cart and wishlist tables, reread in onResume and
     * showProducts, that updateProductList matches rows against by product id.
     */
    private ArrayList<Product> productArrayList, allProductArrayList, localCartProducts, localWishlistProducts;
    /**
     * onCategoryItemClick indexes this by the tapped position, so it must stay the same list that
     * was given to CategoryRecyclerView.
     */
    private ArrayList<in.qualenex.category.Category> categories;
    private AllProductRecyclerAdapter productRecyclerAdapter, allProductRecyclerAdapter;
    private SortBottomSheetDialogFragment sheetDialogFragment;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that views inflated by this screen pass through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this);
        // A sort sheet the system restored after a restart of this screen.
        sheetDialogFragment = (SortBottomSheetDialogFragment) getSupportFragmentManager().findFragmentByTag("SORT");
        preference = new AppPreference(this);
        dTextView.setVisibility(View.INVISIBLE);
        categoryId = getIntent().getStringExtra("categoryId");
        titleTextView.setText(Utils.convertToAnd(getIntent().getStringExtra("categoryName")));

        productArrayList = new ArrayList<>();
        allProductArrayList = new ArrayList<>();
        localCartProducts = new ArrayList<>();
        localWishlistProducts = new ArrayList<>();

        productRecyclerView.setNestedScrollingEnabled(false);
        // Starts as a list; onResume calls setLayoutManager, which switches to a two-column grid
        // when the preference asks for it.
        productRecyclerView.setLayoutManager(new NPALinearLayoutManager(this));
        productRecyclerAdapter = new AllProductRecyclerAdapter(productRecyclerView, productArrayList, this);
        productRecyclerView.setAdapter(productRecyclerAdapter);

        allProductRecyclerView.setNestedScrollingEnabled(false);
        allProductRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        allProductRecyclerAdapter = new AllProductRecyclerAdapter(allProductRecyclerView, allProductArrayList, this);
        allProductRecyclerView.setAdapter(allProductRecyclerAdapter);

        categories = relatedCategories();
        // An empty result hides the strip, so onCategoryItemClick is only reached when categories
        // has entries.
        if (categories.size() > 0) {
            categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            categoryRecyclerView.setAdapter(new CategoryRecyclerView(this, categories));
        } else {
            categoryRecyclerView.setVisibility(View.GONE);
        }

        // The rows sit in the scroll view, so reaching its end asks for the next page.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The size check keeps paging from starting before the first page is shown, or
                // when a category has no products. The end is reached when scrollY covers the
                // content height less the viewport: content 3000 px tall in a 1200 px view
                // triggers at scrollY 1800.
                if (!isLoading && !isLastPage && productArrayList.size() > 0
                        && scrollY >= v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    isLoading = true;
                    progressBar.setVisibility(View.VISIBLE);
                    pageNo++;
                    ProductListManager.getInstance().sendProductListRequest(categoryId, pageNo, sortId, sortOrder, limit);
                }
            }
        });

        // Listeners are registered before the first request so its reply has a receiver.
        ProductListManager.getInstance().registerProductListListener(this);
        ProductListManager.getInstance().registerProductListSortListener(this);
        loadFirstPage();

        ProductManager.getInstance().registerAllProductListener(this);
        // Fills the products card with ten products for the id stored in preferences, in a random
        // order; the replies arrive in the AllProduct callbacks.
        ProductManager.getInstance().sendAllProductListRequest(preference.getAllProductId(), 0,
                Utils.getRandomSortOrder(), "DESC", "10");
    }

    @Override
    protected void onResume() {
        super.onResume();
        showCartCount();
        radioGroup.check(R.id.btnCategory);
        // Without a connection the offline screen opens and the rows are left as they are.
        // Otherwise both lists take their cart and wishlist state from the local tables, which
        // other screens may have changed.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        } else {
            localCartProducts = cartTable.getFromCartTable();
            localWishlistProducts = wishlistTable.getFromWishlistTable();
            updateProductList(productArrayList, productRecyclerAdapter);
            updateProductList(allProductArrayList, allProductRecyclerAdapter);
        }
        // Runs on every resume, so a layout choice stored elsewhere takes effect here as well.
        setLayoutManager();
    }

    /**
     * Sub-categories of this category if it has any, else the categories beside it, from the
     * category tree or the home categories already loaded; empty when neither holds it.
     */
    private ArrayList<in.qualenex.category.Category> relatedCategories() {
        ArrayList<in.qualenex.category.Category> found = null;
        // The category tree is searched first; the home response is only used when the tree is
        // absent or does not contain categoryId.
        Response[] responses = {CategoryManager.getInstance().getCategoryResponse(), HomeManager.getInstance().getHomeResponse()};
        for (Response response : responses) {
            if (found == null && response != null && response.getData() != null) {
                found = findCategories(response.getData());
            }
        }
        return found == null ? new ArrayList<in.qualenex.category.Category>() : found;
    }

    /**
     * Depth-first search for categoryId. It returns the match's children when it has any, else the
     * level the match sits in (the match included), else null. For example, with A holding B and
     * C, and B holding nothing: id A gives [B, C], id B also gives [B, C], and an unknown id gives
     * null. A matched category whose child list is empty counts as having none.
     */
    private ArrayList<in.qualenex.category.Category> findCategories(ArrayList<in.qualenex.category.Category> level) {
        for (in.qualenex.category.Category category : level) {
            if (category.getCategory_id().equals(categoryId)) {
                if (category.getCategories() != null && category.getCategories().size() > 0) {
                    return category.getCategories();
                }
                return level;
            }
            if (category.getCategories() != null) {
                ArrayList<in.qualenex.category.Category> found = findCategories(category.getCategories());
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Resets paging to page one and shows the full-screen loader rather than the bottom progress
     * bar. isLoading is set before sending so the scroll listener cannot ask for a page at the
     * same time.
     */
    private void loadFirstPage() {
        pageNo = 1;
        isLastPage = false;
        isLoading = true;
        loaderLayout.setVisibility(View.VISIBLE);
        ProductListManager.getInstance().sendProductListRequest(categoryId, pageNo, sortId, sortOrder, limit);
    }

    /**
     * Called by CategoryRecyclerView when a category of the strip is tapped: its products replace
     * the shown ones.
     */
    public void onCategoryItemClick(int position) {
        // A page still loading for the old category will reply later; counting it lets isStale
        // drop that reply instead of adding old products to the new list. Each tap made during a
        // load adds one, so two quick taps drop two replies.
        if (isLoading) {
            staleReplies++;
        }
        categoryId = categories.get(position).getCategory_id();
        titleTextView.setText(Utils.convertToAnd(categories.get(position).getName()));
        // Emptying the list also makes the scroll listener's size check block paging until the new
        // first page arrives.
        productArrayList.clear();
        productRecyclerAdapter.notifyDataSetChanged();
        loadFirstPage();
    }

    private void setLayoutManager() {
        // The grid has two columns, and the button shows the icon of the layout it would switch
        // to.
        if (preference.isGridLayout()) {
            productRecyclerView.setLayoutManager(new NPAGridLayoutManager(this, 2));
            changelayout_button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_list, 0, 0, 0);
        } else {
            productRecyclerView.setLayoutManager(new NPALinearLayoutManager(this));
            changelayout_button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_grid, 0, 0, 0);
        }
        // The same adapter and list are reattached under the new layout manager, so no products
        // are requested again.
        productRecyclerView.setAdapter(productRecyclerAdapter);
    }

    @OnClick({R.id.filter_textview, R.id.changelayout_button, R.id.viewall_textview, R.id.back_imageview})
    public void onClick(View view) {
        if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        } else if (view.getId() == R.id.filter_textview) {
            // A new sheet replaces the field each time, so applyFilter and closeBottomView dismiss
            // the sheet shown most recently.
            sheetDialogFragment = new SortBottomSheetDialogFragment(this, sortPosition);
            sheetDialogFragment.show(getSupportFragmentManager(), "SORT");
        } else if (view.getId() == R.id.changelayout_button) {
            // The choice is stored in preferences before it is applied, so onResume applies it
            // again later.
            preference.setIsGridLayout(!preference.isGridLayout());
            setLayoutManager();
        } else if (view.getId() == R.id.viewall_textview) {
            startActivity(new Intent(this, AllProductListActivity.class));
        }
    }

    /**
     * Copies cart quantities, cart ids and wishlist flags from the local tables onto the rows.
     */
    private void updateProductList(ArrayList<Product> products, AllProductRecyclerAdapter adapter) {
        // Each row is reset to no quantity, no cart id and not wishlisted before matching, so a
        // product taken out of the cart or wishlist elsewhere loses its old state. Matching is by
        // product id and stops at the first hit, costing rows times table entries comparisons.
        for (Product product : products) {
            product.setQuantity("0");
            product.setCart_id("0");
            product.setWishlist("false");
            for (Product cartProduct : localCartProducts) {
                if (product.getProduct_id().equals(cartProduct.getProduct_id())) {
                    product.setQuantity(cartProduct.getQuantity());
                    product.setCart_id(cartProduct.getCart_id());
                    break;
                }
            }
            for (Product wishlistProduct : localWishlistProducts) {
                if (product.getProduct_id().equals(wishlistProduct.getProduct_id())) {
                    product.setWishlist("true");
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends a page, or with replace swaps in a new first page. A null array, as past the last
     * page, adds nothing but still refreshes the row state. The tables are reread so that new rows
     * get the current cart and wishlist state.
     */
    private void showProducts(Product[] products, boolean replace) {
        if (replace) {
            productArrayList.clear();
        }
        if (products != null) {
            productArrayList.addAll(Arrays.asList(products));
        }
        localCartProducts = cartTable.getFromCartTable();
        localWishlistProducts = wishlistTable.getFromWishlistTable();
        updateProductList(productArrayList, productRecyclerAdapter);
    }

    /**
     * Uses up one pending stale reply per call. Each paging callback calls it once, first, so the
     * count matches the number of replies dropped.
     */
    private boolean isStale() {
        if (staleReplies > 0) {
            staleReplies--;
            return true;
        }
        return false;
    }

    /**
     * Clears isLoading and hides both the full-screen loader and the bottom progress bar,
     * whichever of the two this request showed.
     */
    private void endLoading() {
        isLoading = false;
        loaderLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        if (isStale()) {
            return;
        }
        endLoading();
        // Passing false appends, so page 2 follows the rows of page 1.
        showProducts(ProductListManager.getInstance().getProductListResponsePojo().getData().getProducts(), false);
    }

    /**
     * The page past the last one, or a category without products, ends the list. The message is
     * shown only when nothing is listed.
     */
    @Override
    public void onFailed() {
        if (isStale()) {
            return;
        }
        endLoading();
        // isLastPage stops the scroll listener for this category until loadFirstPage or
        // applyFilter resets it.
        isLastPage = true;
        if (productArrayList.size() == 0) {
            Toast.makeText(this, ProductListManager.getInstance().getProductListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTimeout(String message) {
        if (isStale()) {
            return;
        }
        endLoading();
        // The page that timed out is given back: a timeout on page 3 leaves pageNo at 2, so the
        // next scroll to the end asks for page 3 again, while page 1 stays 1. isLastPage is left
        // false, so paging can retry.
        if (pageNo > 1) {
            pageNo--;
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void applyFilter(int position) {
        sortPosition = position;
        if (position == 0) {
            sortId = "p.sort_order";
            sortOrder = "ASC";
        } else if (position == 1) {
            sortId = "pd.name";
            sortOrder = "ASC";
        } else if (position == 2) {
            sortId = "pd.name";
            sortOrder = "DESC";
        } else if (position == 3) {
            sortId = "pdd.price";
            sortOrder = "ASC";
        } else if (position == 4) {
            sortId = "pdd.price";
            sortOrder = "DESC";
        } else if (position == 5) {
            sortId = "rating";
            sortOrder = "DESC";
        } else if (position == 6) {
            sortId = "rating";
            sortOrder = "ASC";
        }
        // Paging restarts at page one under the new sort. The reply comes through the sort
        // callbacks, which replace the list.
        pageNo = 1;
        isLastPage = false;
        isLoading = true;
        productArrayList.clear();
        productRecyclerAdapter.notifyDataSetChanged();
        loaderLayout.setVisibility(View.VISIBLE);
        ProductListManager.getInstance().sendProductListSortRequest(categoryId, pageNo, sortId, sortOrder, limit);
        sheetDialogFragment.dismiss();
    }

    @Override
    public void closeBottomView() {
        sheetDialogFragment.dismiss();
    }

    @Override
    public void onSuccessProductListSort() {
        endLoading();
        // true replaces the rows, since applyFilter cleared them and this reply is the new page
        // one.
        showProducts(ProductListManager.getInstance().getSortProductListResponsePojo().getData().getProducts(), true);
    }

    @Override
    public void onFailedProductListSort() {
        // The list stays empty after a failed sort, because applyFilter already cleared it, and
        // the scroll listener's size check then blocks paging.
        endLoading();
        Toast.makeText(this, ProductListManager.getInstance().getSortProductListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutProductListSort(String message) {
        endLoading();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessAllProduct() {
        // A null product array leaves the card as it was.
        if (ProductManager.getInstance().getProductListResponsePojo().getData().getProducts() != null) {
            allProductArrayList.addAll(Arrays.asList(ProductManager.getInstance().getProductListResponsePojo().getData().getProducts()));
            updateProductList(allProductArrayList, allProductRecyclerAdapter);
            allProductCardView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailedAllProduct() {
        // A failure keeps the card once it holds products, whereas onTimeoutAllProduct hides it in
        // every case.
        if (allProductArrayList.size() == 0) {
            allProductCardView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTimeoutAllProduct(String message) {
        allProductCardView.setVisibility(View.GONE);
    }

    /**
     * These public entry points pass row actions to BaseActivity's cart and wishlist requests; the
     * replies return through the callbacks below.
     */
    public void addCart(String productId, String quantity) {
        addCartProduct(productId, quantity);
    }

    public void editCart(String cartId, String quantity) {
        editCartProduct(cartId, quantity);
    }

    public void addWishlist(String productId) {
        addWishlistProduct(this, productId);
    }

    public void removeWishlist(String productId) {
        removeWishlistProduct(this, productId);
    }

    /**
     * Sets the cart state of every row of the product in both lists and hides its progress.
     */
    private void updateCartRows(Product changed) {
        // notifyItemChanged rebinds only the rows that match, leaving the rest of each list
        // untouched.
        for (int i = 0; i < productArrayList.size(); i++) {
            if (productArrayList.get(i).getProduct_id().equals(changed.getProduct_id())) {
                productArrayList.get(i).setQuantity(changed.getQuantity());
                productArrayList.get(i).setCart_id(changed.getCart_id());
                productArrayList.get(i).setProgressBarVisible(false);
                productRecyclerAdapter.notifyItemChanged(i);
            }
        }
        for (int i = 0; i < allProductArrayList.size(); i++) {
            if (allProductArrayList.get(i).getProduct_id().equals(changed.getProduct_id())) {
                allProductArrayList.get(i).setQuantity(changed.getQuantity());
                allProductArrayList.get(i).setCart_id(changed.getCart_id());
                allProductArrayList.get(i).setProgressBarVisible(false);
                allProductRecyclerAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Sets the wishlist flag on every row of the product in both lists, using the "true" and
     * "false" strings that the row adapters read.
     */
    private void updateWishlistRows(String productId, String wishlist) {
        for (int i = 0; i < productArrayList.size(); i++) {
            if (productArrayList.get(i).getProduct_id().equals(productId)) {
                productArrayList.get(i).setWishlist(wishlist);
                productRecyclerAdapter.notifyItemChanged(i);
            }
        }
        for (int i = 0; i < allProductArrayList.size(); i++) {
            if (allProductArrayList.get(i).getProduct_id().equals(productId)) {
                allProductArrayList.get(i).setWishlist(wishlist);
                allProductRecyclerAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Hands both lists and their adapters to BaseActivity's updateProductOnFailed after a failed
     * or timed-out cart or wishlist request.
     */
    private void resetRowsOnFailed() {
        updateProductOnFailed(productRecyclerAdapter, productArrayList);
        updateProductOnFailed(allProductRecyclerAdapter, allProductArrayList);
    }

    @Override
    public void onSuccessAddCart() {
        Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        // The reply's total count arrives as a string; a value that is not numeric throws
        // NumberFormatException here.
        setCartSize(Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getTotal_product_count()));
        Product product = HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct();
        // The cart table is written before the rows so that a later onResume rebuilds the same
        // state from it.
        cartTable.insertIntoCart(product.getCart_id(), product.getProduct_id(), product.getQuantity());
        updateCartRows(product);
    }

    @Override
    public void onFailedAddCart() {
        super.onFailedAddCart();
        // With a redirect the product needs options: its details are fetched and the option sheet
        // opens in onSuccessProductDetails.
        if (HomeManager.getInstance().getAddCartResponsePojo().getData().getRedirect() == null) {
            Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        } else {
            ProductManager.getInstance().registerProductListener(this);
            ProductManager.getInstance().sendProductRequest(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id());
        }
        // Rows are reset in both branches, including the redirect case, where the option sheet
        // opens later.
        resetRowsOnFailed();
    }

    @Override
    public void onTimeoutAddCart(String message) {
        super.onTimeoutAddCart(message);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        resetRowsOnFailed();
    }

    @Override
    public void onSuccessEditCart() {
        Toast.makeText(this, HomeManager.getInstance().getEditCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        setCartSize(Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getTotal_product_count()));
        Product product = HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct();
        // A quantity of 0 means the minus step emptied the line, so the product leaves the local
        // cart table; any other value overwrites its stored quantity.
        if (Integer.parseInt(product.getQuantity()) == 0) {
            cartTable.removeFromCartTable(product.getProduct_id());
        } else {
            cartTable.updateQuantity(product.getProduct_id(), Integer.parseInt(product.getQuantity()));
        }
        updateCartRows(product);
    }

    @Override
    public void onFailedEditCart() {
        Toast.makeText(this, HomeManager.getInstance().getEditCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        resetRowsOnFailed();
    }

    @Override
    public void onTimeoutEditCart(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        resetRowsOnFailed();
    }

    @Override
    public void onSuccessAddWishlist() {
        // With a user id the reply's message is shown, and without one its error message, even on
        // success. The local table and the rows are updated either way.
        if (preference.getUserid() != null) {
            Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
        String productId = HomeManager.getInstance().getAddWishListResponsePojo().getData().getProduct_id();
        wishlistTable.insertIntoWishlist(productId);
        updateWishlistRows(productId, "true");
    }

    @Override
    public void onFailedAddWishlist() {
        Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        resetRowsOnFailed();
    }

    @Override
    public void onTimeoutAddWishlist(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        resetRowsOnFailed();
    }

    @Override
    public void onSuccessRemoveWishlist() {
        if (preference.getUserid() != null) {
            Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
        String productId = HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id();
        wishlistTable.removeFromWishlistTable(productId);
        updateWishlistRows(productId, "false");
    }

    @Override
    public void onFailedRemoveWishlist() {
        Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        resetRowsOnFailed();
    }

    @Override
    public void onTimeoutRemoveWishlist(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        resetRowsOnFailed();
    }

    @Override
    public void onSuccessProductDetails() {
        // The option sheet opens only for products that have options; otherwise the reply is
        // ignored.
        if (ProductManager.getInstance().getProductResponsePojo().getData().getOptions() != null
                && ProductManager.getInstance().getProductResponsePojo().getData().getOptions().length > 0) {
            Bundle bundle = new Bundle();
            // The product id and quantity come from the add-cart reply that led to this request,
            // which HomeManager still holds.
            bundle.putString("PRODUCT_ID", HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id());
            bundle.putInt("QUANTITY", Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity()));
            bundle.putParcelableArray("OPTIONS", ProductManager.getInstance().getProductResponsePojo().getData().getOptions());
            ProductDetailsOptionBottomSheet bottomSheet = new ProductDetailsOptionBottomSheet();
            bottomSheet.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            bottomSheet.setArguments(bundle);
            bottomSheet.show(getSupportFragmentManager(), "TAG");
        }
    }

    /**
     * Failures and timeouts of the detail request are ignored, because the row was already reset
     * in onFailedAddCart.
     */
    @Override
    public void onFailedProductDetails() {
    }

    @Override
    public void onTimeoutProductDetails(String message) {
    }
}
