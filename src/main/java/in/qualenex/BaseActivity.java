package in.qualenex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import in.qualenex.cart.CartListActivity;
import in.qualenex.category.CategoryActivity;
import in.qualenex.db.CartTable;
import in.qualenex.db.WishlistTable;
import in.qualenex.home.AddCartListener;
import in.qualenex.home.EditCartListener;
import in.qualenex.home.HomeManager;
import in.qualenex.home.MainActivity;
import in.qualenex.offer.OfferActivity;
import in.qualenex.product_details.Product;
import in.qualenex.search.SearchActivity;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.LocaleManager;
import in.qualenex.wishlist.AddWishlistListener;
import in.qualenex.wishlist.RemoveWishlistListener;

import java.util.ArrayList;

/**
 * Base of the shop screens: puts each screen's layout above the bottom navigation bar (home,
 * category, search, offers and the cart with its badge), holds the local cart and wishlist tables
 * and sends the add/edit cart and add/remove wishlist requests through HomeManager. The replies
 * come back to the screen's overrides of the listener callbacks below.
 */
public class BaseActivity extends AppCompatActivity implements AddCartListener, EditCartListener,
        AddWishlistListener, RemoveWishlistListener {

    /**
     * The bottom navigation. btnHack is a hidden button: checking it leaves no tab highlighted.
     */
    protected RadioGroup radioGroup;
    protected CartTable cartTable;
    protected WishlistTable wishlistTable;
    private TextView cartCountTextView;
    private AppPreference preference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preference = new AppPreference(this);
        cartTable = new CartTable(this);
        cartTable.openCartTable();
        wishlistTable = new WishlistTable(this);
        wishlistTable.openWishlistTable();
    }

    /**
     * Inflates the screen's layout into the base layout, above the bottom navigation bar.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_base);
        FrameLayout container = findViewById(R.id.base_container);
        getLayoutInflater().inflate(layoutResID, container, true);

        radioGroup = findViewById(R.id.bottom_radiogroup);
        cartCountTextView = findViewById(R.id.cart_count_textview);
        // Clicks, not check changes, open the tabs: the screens check their own tab in onResume.
        findViewById(R.id.btnHome).setOnClickListener(tabClickListener);
        findViewById(R.id.btnCategory).setOnClickListener(tabClickListener);
        findViewById(R.id.btnSearch).setOnClickListener(tabClickListener);
        findViewById(R.id.btndiscount).setOnClickListener(tabClickListener);
        findViewById(R.id.cart_layout).setOnClickListener(tabClickListener);
        showCartCount();
    }

    private final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnHome:
                    openTab(MainActivity.class);
                    break;
                case R.id.btnCategory:
                    openTab(CategoryActivity.class);
                    break;
                case R.id.btnSearch:
                    openTab(SearchActivity.class);
                    break;
                case R.id.btndiscount:
                    openTab(OfferActivity.class);
                    break;
                case R.id.cart_layout:
                    openTab(CartListActivity.class);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens a tab's screen, bringing an open one back to the top; the current tab stays as it is.
     */
    private void openTab(Class<?> screen) {
        if (screen == getClass()) {
            return;
        }
        Intent intent = new Intent(this, screen);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cartTable.closeCartTable();
        wishlistTable.closeWishlistTable();
    }

    /**
     * Shows the number of items in the cart (as last told by the server) on the cart badge; the
     * badge is hidden when the cart is empty.
     */
    public void showCartCount() {
        if (cartCountTextView == null) {
            return;
        }
        int cartSize = preference.getCartSize();
        if (cartSize > 0) {
            cartCountTextView.setVisibility(View.VISIBLE);
            cartCountTextView.setText(String.valueOf(cartSize));
        } else {
            cartCountTextView.setVisibility(View.GONE);
        }
    }

    public void setCartSize(int cartSize) {
        preference.setSetCartSize(cartSize);
        showCartCount();
    }

    /**
     * Applies the saved language to this screen's resources.
     */
    public void setLocale() {
        if (preference.getSelectedLanguage() != null) {
            LocaleManager.updateResources(this, preference.getSelectedLanguage());
        }
    }

    /**
     * Logs the user out: the local cart and wishlist are emptied, then the same reset as a failed
     * automatic login runs (server logout, preferences cleared, LoginActivity in a new task).
     */
    public void logout() {
        cartTable.deleteCartTable();
        wishlistTable.deleteWishlistTable();
        ApplicationManager.getInstance().onFailedLogin();
        finish();
    }

    // Cart and wishlist requests; the reply reaches this screen's listener callbacks.
    public void addCartProduct(String productId, String quantity) {
        HomeManager.getInstance().registerAddCartListener(this);
        HomeManager.getInstance().sendAddCartRequest(productId, quantity);
    }

    public void addCartProduct(String productId, String quantity, JsonObject options) {
        HomeManager.getInstance().registerAddCartListener(this);
        HomeManager.getInstance().sendAddCartRequest(productId, quantity, options);
    }

    /**
     * Sets the quantity of a cart line; 0 removes it.
     */
    public void editCartProduct(String cartId, String quantity) {
        HomeManager.getInstance().registerEditCartListener(this);
        HomeManager.getInstance().sendEditCartRequest(cartId, quantity);
    }

    public void addWishlistProduct(Context context, String productId) {
        HomeManager.getInstance().registerAddWishlistListener(this);
        HomeManager.getInstance().sendAddWishlistRequest(context, productId);
    }

    public void removeWishlistProduct(Context context, String productId) {
        HomeManager.getInstance().registerRemoveWishlistListener(this);
        HomeManager.getInstance().sendRemoveWishlistRequest(context, productId);
    }

    /**
     * After a failed or timed-out request the rows stop showing their progress bars.
     */
    public void updateProductOnFailed(RecyclerView.Adapter adapter, ArrayList<Product> products) {
        if (products == null || adapter == null) {
            return;
        }
        for (Product product : products) {
            product.setProgressBarVisible(false);
        }
        adapter.notifyDataSetChanged();
    }

    public void updateProductOnFailed(ArrayList<Product> products, RecyclerView.Adapter adapter) {
        updateProductOnFailed(adapter, products);
    }

    // Default callbacks: the screens that list products override them.
    @Override
    public void onSuccessAddCart() {
    }

    @Override
    public void onFailedAddCart() {
    }

    @Override
    public void onTimeoutAddCart(String errorMessage) {
    }

    @Override
    public void onSuccessEditCart() {
    }

    @Override
    public void onFailedEditCart() {
    }

    @Override
    public void onTimeoutEditCart(String errorMessage) {
    }

    @Override
    public void onSuccessAddWishlist() {
    }

    @Override
    public void onFailedAddWishlist() {
    }

    @Override
    public void onTimeoutAddWishlist(String msg) {
    }

    @Override
    public void onSuccessRemoveWishlist() {
    }

    @Override
    public void onFailedRemoveWishlist() {
    }

    @Override
    public void onTimeoutRemoveWishlist(String msg) {
    }
}
