/*
 * Shows the wishlist fetched through WishlistManager and lets the user remove items or add them to
 * the cart, keeping two local tables, wishlist ids and cart rows, in step with server replies.
 * onCreate opens both tables, shows the loader and requests the list; onSuccessWishlist builds the
 * adapter over the manager's stored list and rewrites the wishlist table from it. Row buttons call
 * removeFromWishlist or addToCart, which show a non-cancelable progress dialog and send requests
 * through HomeManager; each matching callback dismisses it. When adding to the cart fails with a
 * redirect, product details are fetched and an options bottom sheet opens if the product has
 * options.
 */
package in.qualenex.wishlist;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.qualenex.BaseActivity;
import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.category.CategoryActivity;
import in.qualenex.db.CartTable;
import in.qualenex.db.WishlistTable;
import in.qualenex.home.AddCartListener;
import in.qualenex.home.HomeManager;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.product_details.ProductDetailsOptionBottomSheet;
import in.qualenex.product_details.ProductListener;
import in.qualenex.product_details.ProductManager;
import in.qualenex.utility.AppPreference;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class WishlistActivity extends BaseActivity implements WishlistListener, ProductListener, RemoveWishlistListener, AddCartListener {

    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.loader_layout)
    View loaderLayout;
    @BindView(R.id.layout_wishlist_empty)
    View emptyLayout;

    private WishListRecyclerAdapter wishListRecyclerAdapter;
    private CartTable cartTable;
    private WishlistTable wishlistTable;
    private AppPreference preference;
    /**
     * Shared by the remove and add-to-cart requests; non-cancelable, so no new request can start
     * until a callback dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * Index of the row being removed, set in removeFromWishlist and read in
     * onSuccessRemoveWishlist.
     */
    private int position;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishlist);
        ButterKnife.bind(this);

        titleTextView.setText(R.string.my_wishlist);
        preference = new AppPreference(this);
        cartTable = new CartTable(this);
        // Both tables are opened here and closed in onDestroy; every callback that writes to them
        // relies on them being open.
        cartTable.openCartTable();
        wishlistTable = new WishlistTable(this);
        wishlistTable.openWishlistTable();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        loaderLayout.setVisibility(View.VISIBLE);
        // Registering before sending means even a fast reply reaches this activity.
        WishlistManager.getInstance().registerWishlistListener(this);
        WishlistManager.getInstance().sendWishlistRequest();
        progressDialog = new ProgressDialog(this, R.style.AlertDialog_Color_Accent);
        progressDialog.setCancelable(false);


    }



    @Override
    protected void onResume() {
        super.onResume();
        showCartCount();

        if(!NetworkManager.isConnected(this)){
            startActivity(new Intent(this, InternetActivity.class));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        cartTable.closeCartTable();
        wishlistTable.closeWishlistTable();
    }

    /**
     * Remove item from wishlist list
     *
     * @param index     index of the item that has to be removed
     * @param productId product id of the item that has to be removed
     */
    public void removeFromWishlist(int index, String productId) {
        progressDialog.setMessage(getString(R.string.deleting));
        progressDialog.show();
        // Remembered because the removal reply identifies the product by id only, while the list
        // and adapter need the row index.
        position = index;
        HomeManager.getInstance().registerRemoveWishlistListener(this);
        HomeManager.getInstance().sendRemoveWishlistRequest(this, productId);
    }

    /**
     * Add products to cart
     *
     * @param productId product id of the item that has to be added
     */
    public void addToCart(String productId) {
        progressDialog.setMessage(getString(R.string.adding));
        progressDialog.show();
        HomeManager.getInstance().registerAddCartListener(this);
        // The quantity is always the string "1".
        HomeManager.getInstance().sendAddCartRequest(productId, "1");
    }

    @OnClick({R.id.back_imageview, R.id.wishlist_textview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imageview:
                onBackPressed();
                break;

            case R.id.wishlist_textview:
                Intent categoryIntent=new Intent(this, CategoryActivity.class);
                // With CLEAR_TOP and SINGLE_TOP, a CategoryActivity already in the task is brought
                // forward and the activities above it, this one included, are finished instead of
                // stacking a new copy.
                categoryIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(categoryIntent);
                break;
        }
    }

    @Override
    public void onSuccessWishlist() {
        loaderLayout.setVisibility(View.GONE);
        // The adapter gets the manager's own list, so removals in onSuccessRemoveWishlist change
        // the same list the adapter draws from.
        if (WishlistManager.getInstance().getResponsePojo().getData().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            wishListRecyclerAdapter = new WishListRecyclerAdapter(this, WishlistManager.getInstance().getResponsePojo().getData());
            recyclerView.setAdapter(wishListRecyclerAdapter);
            // The table is emptied and then refilled with each product id, so it mirrors the
            // server list; an empty reply just empties it.
            wishlistTable.deleteWishlistTable();
            for (int i = 0; i < WishlistManager.getInstance().getResponsePojo().getData().size(); i++)
                wishlistTable.insertIntoWishlist(WishlistManager.getInstance().getResponsePojo().getData().get(i).getProduct_id());
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            wishlistTable.deleteWishlistTable();
        }
    }

    @Override
    public void onFailedWishlist() {
        // A failure shows the empty state with no message, while a timeout below leaves the views
        // as they were and only shows a toast.
        loaderLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTimeoutWishlist(String msg) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessRemoveWishlist() {
        progressDialog.dismiss();
        Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        // The local table is updated by the product id echoed in the reply, not by position.
        wishlistTable.removeFromWishlistTable(HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id());

        // Guards against an index past the end of the list. With 3 items and position 1, item 1 is
        // removed and the rows after it shift up.
        if (WishlistManager.getInstance().getResponsePojo().getData().size() > position) {
            WishlistManager.getInstance().getResponsePojo().getData().remove(position);
            wishListRecyclerAdapter.notifyItemRemoved(position);
            wishListRecyclerAdapter.notifyItemChanged(position, WishlistManager.getInstance().getResponsePojo().getData());
            // A full rebind also refreshes the index that each row's click listeners captured, so
            // later taps pass the shifted positions.
            wishListRecyclerAdapter.notifyDataSetChanged();
        }
        // When the last item goes, the table is cleared and the empty state replaces the list.
        if (WishlistManager.getInstance().getResponsePojo().getData().size() < 1) {
            wishlistTable.deleteWishlistTable();
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailedRemoveWishlist() {
        progressDialog.dismiss();
        Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutRemoveWishlist(String msg) {
        progressDialog.dismiss();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessAddCart() {
        progressDialog.dismiss();
        // The cart total arrives as a string and is parsed to an int, stored in preferences and
        // shown through setCartSize; a non-numeric value would throw NumberFormatException.
        preference.setSetCartSize(Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getTotal_product_count()));
        // The local cart row records the cart id, product id and quantity taken from the reply.
        cartTable.insertIntoCart(
                HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getCart_id(),
                HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id(),
                HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity()
        );
        setCartSize(Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getTotal_product_count()));
        Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailedAddCart() {
        progressDialog.dismiss();
        // A null redirect is a plain failure shown as a toast; otherwise details of the same
        // product are requested, and onSuccessProductDetails decides whether to show options.
        if (HomeManager.getInstance().getAddCartResponsePojo().getData().getRedirect() == null) {
            Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        } else {
            ProductManager.getInstance().registerProductListener(this);
            ProductManager.getInstance().sendProductRequest(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id());
        }
    }

    @Override
    public void onTimeoutAddCart(String msg) {
        progressDialog.dismiss();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessProductDetails() {
        // The sheet opens only when options exist; with null or empty options, or when the details
        // request fails or times out, nothing happens.
        if (ProductManager.getInstance().getProductResponsePojo().getData().getOptions() != null && ProductManager.getInstance().getProductResponsePojo().getData().getOptions().length > 0) {
            Bundle bundle = new Bundle();
            // The product id and quantity come from the failed add-cart reply still held by
            // HomeManager; the quantity is parsed from a string.
            bundle.putString("PRODUCT_ID", HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id());
            bundle.putInt("QUANTITY", Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity()));
            bundle.putParcelableArray("OPTIONS", ProductManager.getInstance().getProductResponsePojo().getData().getOptions());
            ProductDetailsOptionBottomSheet bottomSheet = new ProductDetailsOptionBottomSheet();
            // No frame and theme 0, so the sheet keeps its default theme.
            bottomSheet.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
            bottomSheet.setArguments(bundle);
            bottomSheet.show(getSupportFragmentManager(), "TAG");
        }
    }

    @Override
    public void onFailedProductDetails() {

    }

    @Override
    public void onTimeoutProductDetails(String msg) {

    }
}
