/*
 * Shows the category screen. On creation it requests the category tree; the success callback fills
 * the sub-category list, stores the next level down in the local category table and, for any
 * category named "All Products", requests the first ten products. Each product row gets its cart
 * quantity, cart id and wishlist flag from the local cart and wishlist tables, which are re-read
 * on every resume and applied by updateProductList. Cart and wishlist actions go through the base
 * activity. Their success callbacks read the result stored in HomeManager, update the local table
 * and refresh the affected row. An add-cart rejection that carries a redirect fetches the
 * product's details and opens an option sheet.
 */
package in.qualenex.category;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.qualenex.BaseActivity;
import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.db.CategoryTable;
import in.qualenex.home.HomeManager;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.product_details.Product;
import in.qualenex.product_details.ProductDetailsOptionBottomSheet;
import in.qualenex.product_details.ProductListener;
import in.qualenex.product_details.ProductManager;
import in.qualenex.product_list.AllProductListActivity;
import in.qualenex.product_list.ProductListRecyclerAdapter;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the listener for category, product-list and product-detail requests. CategoryManager
 * holds its listeners only through weak references and drops any response that arrives while the
 * matching listener is unset or collected.
 */
public class CategoryActivity extends BaseActivity implements ProductListener, CategoryListener, AllProductListener {
    @BindView(R.id.sub_category_recycler)
    RecyclerView subCategoryRecyclerView;
    @BindView(R.id.loader_layout)
    View loaderLayout;
    @BindView(R.id.product_cardview)
    CardView productCardView;
    @BindView(R.id.productRecyclerView)
    RecyclerView productRecyclerView;
    @BindView(R.id.d_textview)
    TextView dTextView;
    @BindView(R.id.farmfresh_textview)
    TextView farmFreshTextView;
    /**
     * Adapter built once in onCreate from productPojos; it is notified after each change to the
     * list or to one of its items.
     */
    private ProductListRecyclerAdapter productListAdapter;
    /**
     * Products shown in the list. It starts empty, and onSuccessAllProduct appends the response's
     * array to it, so each success adds to the list rather than replacing it.
     */
    private ArrayList<Product> productPojos;
    /**
     * Snapshot of the local cart table, re-read in onResume; updateProductList copies quantity and
     * cart id from it, matching by product id.
     */
    private ArrayList<Product> localCartProducts;
    /**
     * Snapshot of the local wishlist table, re-read in onResume; a product id found here sets the
     * list item's wishlist flag to "true".
     */
    private ArrayList<Product> localWishlistProducts;
    /**
     * Read by the wishlist success callbacks, where a null user id makes the toast show the error
     * message instead of the normal one.
     */
    private AppPreference preference;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so layout inflation in this activity passes through
        // its configured interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        // Binding must follow setContentView because it looks the annotated views up in the
        // inflated layout; without it every bound view used below would be null.
        ButterKnife.bind(this);

        preference = new AppPreference(this);
        // Hides one header text view and turns the shared header text into a white category title.
        farmFreshTextView.setVisibility(View.GONE);
        dTextView.setText(R.string.category);
        dTextView.setTextColor(Color.WHITE);
        // The loader stays visible until a category or product-list callback hides it.
        loaderLayout.setVisibility(View.VISIBLE);

        // The lists are created before the adapter below receives productPojos and before any
        // request is sent, so no callback finds a null list.
        productPojos = new ArrayList<>();
        localCartProducts = new ArrayList<>();
        localWishlistProducts = new ArrayList<>();

        // Registration must come before the request. CategoryManager drops a category response
        // when no listener is registered, and the loader would then never hide.
        CategoryManager.getInstance().registerCategoryListener(this);
        CategoryManager.getInstance().sendCategoryRequest();

        // Both lists turn off nested scrolling, so they do not dispatch nested scroll events to a
        // scrolling parent.
        subCategoryRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        subCategoryRecyclerView.setLayoutManager(layoutManager);
        subCategoryRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        // A fixed size tells RecyclerView that content changes do not alter the list's own
        // dimensions, so item updates need no re-measure.
        productRecyclerView.setHasFixedSize(true);
        productRecyclerView.setLayoutManager(layoutManager1);
        productRecyclerView.setNestedScrollingEnabled(false);
        productListAdapter = new ProductListRecyclerAdapter(this, productPojos);
        productRecyclerView.setAdapter(productListAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The refresh runs on every resume, not only at creation, so cart and wishlist changes
        // made on other screens show up when the user comes back.
        showCartCount();

        // Marks the category entry of the base activity's radio group as selected for this screen.
        radioGroup.check(R.id.btnCategory);

        // When offline, it opens the connectivity screen and skips the table reload, so the
        // previous snapshots stay in place.
        if (!NetworkManager.isConnected(this)) {
            Intent internetIntent = new Intent(this, InternetActivity.class);
            startActivity(internetIntent);
        } else {
            // Before the product list arrives, productPojos is empty and updateProductList changes
            // nothing; onSuccessAllProduct applies these snapshots later.
            localCartProducts = cartTable.getFromCartTable();
            localWishlistProducts = wishlistTable.getFromWishlistTable();

            updateProductList();
        }
    }

    @OnClick({R.id.viewall_textview, R.id.back_imageview})
    public void onClick(View v) {
        // Both bound views reach this method through the binding's click listeners. The view id
        // selects the action, and any other id does nothing.
        Intent intent;
        if (v.getId() == R.id.viewall_textview) {
            intent = new Intent(this, AllProductListActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.back_imageview) {
            onBackPressed();
        }
    }

    /**
     * Syncs cart quantities and wishlist flags of the listed products with the local tables
     */
    private void updateProductList() {
        // The matching runs on the calling main thread, so it never overlaps the list changes made
        // by the callbacks. The adapter notification is posted to the view's message queue.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // With no products yet, or no adapter, nothing is changed and no notification is
                // posted.
                if (productPojos.size() > 0 && productListAdapter != null) {
                    for (int i = 0; i < productPojos.size(); i++) {
                        // Each non-matching cart entry writes "0" before a match breaks the loop,
                        // so the final values come from the match or stay "0". Example: cart [A,
                        // B] and product B; at j=0 the loop writes "0", at j=1 it copies B's
                        // quantity and cart id and breaks.
                        if (localCartProducts.size() > 0) {
                            for (int j = 0; j < localCartProducts.size(); j++) {
                                if (productPojos.get(i).getProduct_id().equals(localCartProducts.get(j).getProduct_id())) {
                                    productPojos.get(i).setQuantity(localCartProducts.get(j).getQuantity());
                                    productPojos.get(i).setCart_id(localCartProducts.get(j).getCart_id());
                                    break;
                                } else {
                                    productPojos.get(i).setQuantity("0");
                                    productPojos.get(i).setCart_id("0");
                                }
                            }
                        } else {
                            // An empty cart resets every product to quantity "0" and cart id "0",
                            // which clears values left from an earlier pass.
                            productPojos.get(i).setQuantity("0");
                            productPojos.get(i).setCart_id("0");
                        }

                        // The wishlist flag follows the same last-write pattern: "true" on a match
                        // and break, otherwise "false" from the last entry checked.
                        if (localWishlistProducts.size() > 0) {
                            for (int j = 0; j < localWishlistProducts.size(); j++) {
                                // A null item or null product id skips the comparison, so that
                                // product's wishlist flag keeps its previous value.
                                if (null != productPojos.get(i) && productPojos.get(i).getProduct_id() != null) {
                                    if (productPojos.get(i).getProduct_id().equals(localWishlistProducts.get(j).getProduct_id())) {
                                        productPojos.get(i).setWishlist("true");
                                        break;
                                    } else {
                                        productPojos.get(i).setWishlist("false");
                                    }
                                }
                            }
                        } else {
                            // With an empty wishlist, every flag becomes "false".
                            productPojos.get(i).setWishlist("false");
                        }
                    }

                    productRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            productListAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
        thread.run();
    }

    /**
     * Adds a product to the cart
     *
     * @param quantity  Quantity of product
     * @param productId ProductId for which product has to be added
     */
    public void addCart(String productId, String quantity) {
        addCartProduct(productId, quantity);
    }

    /**
     * Updates the quantity of a product in the cart
     *
     * @param quantity  Quantity of product
     * @param productId ProductId for which cart entry has to be updated
     */
    public void editCart(String productId, String quantity) {
        editCartProduct(productId, quantity);
    }

    /**
     * Adds a product to the wishlist
     *
     * @param productId ProductId for which wishlist entry has to be added
     */
    public void addWishlist(String productId) {
        addWishlistProduct(this, productId);
    }

    /**
     * Removes a product from the wishlist
     *
     * @param productId ProductId for which wishlist entry has to be removed
     */
    public void removeWishlist(String productId) {
        removeWishlistProduct(this, productId);
    }

    /**
     * Method invoked after successfully added cart
     */
    @Override
    public void onSuccessAddCart() {
        // Every value here comes from the add-cart response stored in HomeManager. parseInt throws
        // NumberFormatException if total_product_count is not an integer string, and that happens
        // before the local table is touched.
        Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        setCartSize(Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getTotal_product_count()));
        // Records the server's cart id and quantity locally, so the snapshot taken at the next
        // onResume agrees with the server.
        cartTable.insertIntoCart(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getCart_id(), HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id(),
                HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity());

        // There is no break, so every list item with this product id is updated and notified at
        // its own position.
        for (int i = 0; i < productPojos.size(); i++) {
            if (productPojos.get(i).getProduct_id().equals(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id())) {

                productPojos.get(i).setQuantity(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity());
                productPojos.get(i).setCart_id(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getCart_id());
                // Clears the row's progress flag before the row is redrawn.
                productPojos.get(i).setProgressBarVisible(false);
                productListAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Method invoked after failure of add cart
     */
    @Override
    public void onFailedAddCart() {
        super.onFailedAddCart();
        // With no redirect, the error text is shown as a toast. With a redirect, the product's
        // details are requested instead, and onSuccessProductDetails may then open the option
        // sheet.
        if (HomeManager.getInstance().getAddCartResponsePojo().getData().getRedirect() == null) {
            Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        } else {
            // Registration precedes the request, so the details response reaches this activity.
            ProductManager.getInstance().registerProductListener(this);

            ProductManager.getInstance().sendProductRequest(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id());
        }
        // Runs on both branches, after the toast or after the detail request has been sent.
        updateProductOnFailed(productListAdapter, productPojos);
    }

    /**
     * Method invoked when the add cart request times out
     *
     * @param message Error message if network request time out
     */
    @Override
    public void onTimeoutAddCart(String message) {
        super.onTimeoutAddCart(message);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(productListAdapter, productPojos);
    }

    /**
     * Method invoked after successfully update cart
     */
    @Override
    public void onSuccessEditCart() {
        Toast.makeText(this, HomeManager.getInstance().getEditCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        // Follows the same parse rule as add-cart: a non-integer total throws before any change to
        // the table.
        setCartSize(Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getTotal_product_count()));

        // A returned quantity of "0" removes the product's cart row. Any other value, such as "3",
        // updates the stored quantity to 3, after the string is parsed a second time.
        if (Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity()) == 0) {
            cartTable.removeFromCartTable(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id());
        } else {
            cartTable.updateQuantity(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id(),
                    Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity()));
        }

        // Unlike add-cart, this loop stops at the first matching item, so a product listed twice
        // has only its first row refreshed.
        for (int i = 0; i < productPojos.size(); i++) {
            if (productPojos.get(i).getProduct_id().equals(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id())) {

                productPojos.get(i).setQuantity(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity());
                productPojos.get(i).setCart_id(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getCart_id());
                productPojos.get(i).setProgressBarVisible(false);
                productListAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Method invoked after failure of update cart
     */
    @Override
    public void onFailedEditCart() {
        // Failure leaves the local cart table unchanged; only the toast and updateProductOnFailed
        // run.
        Toast.makeText(this, HomeManager.getInstance().getEditCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateProductOnFailed(productListAdapter, productPojos);
    }

    /**
     * Method invoked when the update cart request times out
     *
     * @param message Error message if network request time out
     */
    @Override
    public void onTimeoutEditCart(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(productListAdapter, productPojos);
    }

    @Override
    public void onSuccessAddWishlist() {
        // The user id only chooses which message the toast shows; the local table insert and the
        // list update run either way.
        String userid = preference.getUserid();
        if (userid != null) {
            Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        }

        // Inserts the product id taken from the add-wishlist response, not the id passed to
        // addWishlist.
        wishlistTable.insertIntoWishlist(HomeManager.getInstance().getAddWishListResponsePojo().getData().getProduct_id());
        for (int i = 0; i < productPojos.size(); i++) {
            // Items without an id are skipped. The first match gets "true", and only that row is
            // notified.
            if (productPojos.get(i).getProduct_id() != null && productPojos.get(i).getProduct_id().
                    equals(HomeManager.getInstance().getAddWishListResponsePojo().getData().getProduct_id())) {
                productPojos.get(i).setWishlist("true");
                productListAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onFailedAddWishlist() {
        Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateProductOnFailed(productListAdapter, productPojos);
    }

    @Override
    public void onTimeoutAddWishlist(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(productListAdapter, productPojos);
    }

    /**
     * Method invoked after successfully removed wishlist entry
     */
    @Override
    public void onSuccessRemoveWishlist() {
        // Mirrors onSuccessAddWishlist: the user id picks the toast text, then the local row is
        // removed and the first matching item is set to "false".
        String userid = preference.getUserid();
        if (userid != null) {
            Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        }

        wishlistTable.removeFromWishlistTable(HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id());
        for (int i = 0; i < productPojos.size(); i++) {
            if (productPojos.get(i).getProduct_id() != null && productPojos.get(i).getProduct_id().
                    equals(HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id())) {
                productPojos.get(i).setWishlist("false");
                productListAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Method invoked after failure of removing wishlist entry
     */
    @Override
    public void onFailedRemoveWishlist() {
        Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateProductOnFailed(productListAdapter, productPojos);
    }

    /**
     * Method invoked when the remove wishlist request times out
     *
     * @param message Error message if network request time out
     */
    @Override
    public void onTimeoutRemoveWishlist(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(productListAdapter, productPojos);
    }

    /**
     * Method implemented from category listener
     */
    @Override
    public void onSuccess() {
        // Scans every top-level category. Each one whose name contains "All Products" re-registers
        // this activity and requests page 0, with a sort id from Utils.getRandomSortOrder, order
        // "DESC" and limit "10". Two matching names would therefore send two requests.
        for (int i = 0; i < CategoryManager.getInstance().getCategoryResponse().getData().size(); i++) {
            if (CategoryManager.getInstance().getCategoryResponse().getData().get(i).getName().contains("All Products")) {
                String categoryId = CategoryManager.getInstance().getCategoryResponse().getData().get(i).getCategory_id();
                CategoryManager.getInstance().registerAllProductListener(this);
                CategoryManager.getInstance().sendProductListRequest(categoryId, 0, Utils.getRandomSortOrder(), "DESC", "10");
            }
        }

        // Flattens one level: the children of each top-level category, in order, become the rows
        // of the sub-category list. For example, top-level categories with 2 and 3 children give 5
        // rows.
        List<Category> subCategoryPojoList = new ArrayList<>();
        for (int i = 0; i < CategoryManager.getInstance().getCategoryResponse().getData().size(); i++) {
            subCategoryPojoList.addAll(CategoryManager.getInstance().getCategoryResponse().getData().get(i).getCategories());
        }
        SubCategoryRecyclerAdapter subCategoryAdapter = new SubCategoryRecyclerAdapter(this, subCategoryPojoList);
        subCategoryRecyclerView.setAdapter(subCategoryAdapter);

        // The loader hides once categories are shown, even if the product-list request is still
        // pending; onSuccessAllProduct hides it again.
        loaderLayout.setVisibility(View.GONE);

        // Stores the next level down: each child of each sub-category is written with that
        // sub-category's id as its parent and "0" as the fifth argument. Opening must precede the
        // inserts, and closing follows them.
        CategoryTable categoryTable = new CategoryTable(this);
        categoryTable.openCategoryTable();
        for (int i = 0; i < subCategoryPojoList.size(); i++) {
            for (int j = 0; j < subCategoryPojoList.get(i).getCategories().size(); j++) {
                categoryTable.insertIntoCategoryTable(subCategoryPojoList.get(i).getCategories().get(j).getCategory_id(),
                        subCategoryPojoList.get(i).getCategories().get(j).getName(), subCategoryPojoList.get(i).getCategory_id(),
                        subCategoryPojoList.get(i).getCategories().get(j).getImage(), "0", subCategoryPojoList.get(i).getCategories().get(j).getProducts());
            }
        }
        categoryTable.closeCategoryTable();
    }

    /**
     * Method implemented from category listener
     */
    @Override
    public void onFailed() {
        // Failure only hides the loader, so the sub-category and product lists stay empty.
        loaderLayout.setVisibility(View.GONE);
    }

    /**
     * Method implemented from category listener
     *
     * @param message Error message if network request time out
     */
    @Override
    public void onTimeout(String message) {
        loaderLayout.setVisibility(View.GONE);

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

        // The error text goes to the connectivity screen under the key "ERROR_MESSAGE" as well as
        // into the toast.
        Intent intent = new Intent(this, InternetActivity.class);
        intent.putExtra("ERROR_MESSAGE", message);
        startActivity(intent);
    }

    /**
     * Method implemented from all product listener
     */
    @Override
    public void onSuccessAllProduct() {
        loaderLayout.setVisibility(View.GONE);
        // A null product array skips both the append and the sync, yet the product card is still
        // shown with whatever the list holds.
        if (CategoryManager.getInstance().getProductListResponsePojo().getData().getProducts() != null) {
            // Appends rather than replaces; updateProductList then applies the cart and wishlist
            // snapshots and notifies the adapter.
            productPojos.addAll(Arrays.asList(CategoryManager.getInstance().getProductListResponsePojo().getData().getProducts()));
            updateProductList();
        }
        productCardView.setVisibility(View.VISIBLE);
    }

    /**
     * Method implemented from all product listener
     */
    @Override
    public void onFailedAllProduct() {
        loaderLayout.setVisibility(View.GONE);
    }

    /**
     * Method implemented from all product listener
     *
     * @param message Error message if network request time out
     */
    @Override
    public void onTimeoutAllProduct(String message) {
        // The timeout message is not shown; only the loader hides.
        loaderLayout.setVisibility(View.GONE);
    }

    /**
     * Method implemented from product listener
     */
    @Override
    public void onSuccessProductDetails() {
        // The sheet opens only when the fetched product has at least one option; a null or empty
        // option array does nothing.
        if (ProductManager.getInstance().getProductResponsePojo().getData().getOptions() != null &&
                ProductManager.getInstance().getProductResponsePojo().getData().getOptions().length > 0) {
            Bundle bundle = new Bundle();
            // Product id and quantity come from the add-cart response still stored in HomeManager,
            // not from the details response; only the options come from the details. The quantity
            // string is parsed with parseInt.
            bundle.putString("PRODUCT_ID", HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id());
            bundle.putInt("QUANTITY", Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity()));
            bundle.putParcelableArray("OPTIONS", ProductManager.getInstance().getProductResponsePojo().getData().getOptions());
            ProductDetailsOptionBottomSheet bottomSheetDialog = new ProductDetailsOptionBottomSheet();
            // STYLE_NO_TITLE with theme 0 removes the title and keeps the dialog's default theme.
            bottomSheetDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            bottomSheetDialog.setArguments(bundle);
            bottomSheetDialog.show(getSupportFragmentManager(), "TAG");
        }
    }

    /**
     * Method implemented from product listener
     */
    @Override
    public void onFailedProductDetails() {

    }

    /**
     * Method implemented from product listener
     *
     * @param message Error message if network request time out
     */
    @Override
    public void onTimeoutProductDetails(String message) {

    }
}
