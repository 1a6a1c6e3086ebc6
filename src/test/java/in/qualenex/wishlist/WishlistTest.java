/*
 * Robolectric tests of the wishlist: the heart on the product page as a guest and as a logged-in
 * customer, and the wishlist screen. A guest's heart is kept in the local WishlistTable. A
 * logged-in customer, made in the server store and signed in through the login screen, builds a
 * wishlist on the server that the wishlist screen then lists. The screen is measured and laid out
 * by hand each time so its rows exist as child views. Helpers wait on loaders and toasts, because
 * each step ends with an asynchronous server answer.
 */
package in.qualenex.wishlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.db.WishlistTable;
import in.qualenex.login.LoginActivity;
import in.qualenex.product_details.ProductDetailsActivity;
import in.qualenex.utility.AppPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shop.Customer;

/**
 * The heart on the product page (as a guest and logged in) and the wishlist screen: view,
 * remove and move to the cart, where a product with options opens the options sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class WishlistTest {

    /**
     * Static, so it keeps counting across tests in the same run and each logged-in customer gets a
     * new e-mail and telephone.
     */
    private static int customers;

    @Before
    public void setUp() {
        TestShop.start();
        // Registers Picasso's content provider under the app's authority, so that Picasso is set
        // up for the screens that load product images.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "in.qualenex.com.squareup.picasso");
    }

    private static ProductDetailsActivity product(String productId) {
        ProductDetailsActivity activity = Robolectric.buildActivity(ProductDetailsActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                        .putExtra("PRODUCT_ID", productId)).setup().get();
        // The product page hides its loader once the product has loaded; only then is the heart
        // shown with the product's state.
        TestShop.await(() -> activity.findViewById(R.id.loader_layout).getVisibility() == View.GONE);
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the heart and waits for the server's answer (its toast). */
    private static void heart(ProductDetailsActivity activity) {
        // Resetting first makes the wait end on this tap's toast, not on an earlier one.
        ShadowToast.reset();
        TestShop.click(activity.findViewById(R.id.wishlist_layout));
        TestShop.await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    /** A new customer, logged in through the login screen. */
    private static void logIn() {
        Customer customer = new Customer();
        customer.firstname = "Wish";
        customer.lastname = "Lister";
        customer.email = "wishlist" + (++customers) + "@example.com";
        customer.telephone = String.valueOf(9100000000L + customers);
        customer.password = "secret123";
        // Adds the customer straight into the shared server store under its monitor, so the login
        // below finds it.
        synchronized (TestShop.server.store) {
            TestShop.server.store.addCustomer(customer);
        }
        // The location flag is set before the login screen is built, so login runs with a location
        // already marked as chosen.
        new AppPreference(RuntimeEnvironment.getApplication()).setIsLocationSelected(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile_edittext)).setText(customer.email);
        ((EditText) login.findViewById(R.id.password_edittext)).setText("secret123");
        TestShop.click(login.findViewById(R.id.login_button));
        AppPreference preference = new AppPreference(RuntimeEnvironment.getApplication());
        // A stored user id shows that the login answer has been handled.
        TestShop.await(() -> preference.getUserid() != null);
    }

    private static WishlistActivity wishlist() {
        WishlistActivity activity = Robolectric.buildActivity(WishlistActivity.class).setup().get();
        TestShop.await(() -> activity.findViewById(R.id.loader_layout).getVisibility() == View.GONE);
        return activity;
    }

    private static RecyclerView rows(WishlistActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        View root = activity.getWindow().getDecorView();
        // Robolectric doesn't lay the window out by itself here; measuring and laying it out at
        // 480×800 makes the RecyclerView create child views for getChildAt.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return list;
    }

    // As a guest: the server answers with a login hint, and the app keeps the choice locally.
    @Test
    public void aGuestsHeartIsKeptOnTheDevice() {
        ProductDetailsActivity page = product("52");
        View screen = page.getWindow().getDecorView();
        // A guest's heart still goes to the server; its toast tells the guest to log in, and the
        // product is kept on the device.
        heart(page);
        assertEquals("Saved on this device. Log in to keep your wishlist", ShadowToast.getTextOfLatestToast());
        assertEquals("Added to Wishlist", text(screen, R.id.wishlist_textview));
        WishlistTable table = new WishlistTable(RuntimeEnvironment.getApplication());
        table.openWishlistTable();
        assertTrue(table.isExist("52"));

        // A second tap removes the product from the local table and turns the label back.
        heart(page);
        assertEquals("Add to Wishlist", text(screen, R.id.wishlist_textview));
        assertFalse(table.isExist("52"));
        table.closeWishlistTable();
    }

    // Logged in: hearts fill the wishlist screen; removing rows empties it.
    @Test
    public void viewsAndRemovesTheCustomersWishlist() {
        logIn();
        // Hearts are added in order 50 then 61, and the screen lists them in that order.
        heart(product("50"));
        assertEquals("Added to your wishlist", ShadowToast.getTextOfLatestToast());
        heart(product("61"));

        WishlistActivity activity = wishlist();
        RecyclerView list = rows(activity);
        assertEquals("My Wishlist", text(activity.getWindow().getDecorView(), R.id.title_textview));
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("Alphonso Mango", text(first, R.id.product_name_textview));
        // Product 50 shows its special price of ₹399.00 next to its regular ₹450.00.
        assertEquals("₹399.00", text(first, R.id.special_price_textview));
        assertEquals("₹450.00", text(first, R.id.price_textview));

        TestShop.click(first.findViewById(R.id.remove_imageview));
        // rows is called again because removing a row changes the list, which must be laid out
        // again.
        TestShop.await(() -> rows(activity).getAdapter().getItemCount() == 1);
        assertEquals("Removed from your wishlist", ShadowToast.getTextOfLatestToast());
        // With product 50 gone, the only row left is product 61, "Cow Ghee".
        assertEquals("Cow Ghee", text(rows(activity).getChildAt(0), R.id.product_name_textview));

        TestShop.click(rows(activity).getChildAt(0).findViewById(R.id.remove_imageview));
        TestShop.await(() -> activity.findViewById(R.id.layout_wishlist_empty).getVisibility() == View.VISIBLE);
        // With no rows left, the empty-wishlist layout is shown and the list itself is hidden.
        assertEquals(View.GONE, list.getVisibility());
    }

    // A plain product goes to the cart and stays in the wishlist; one with a required option
    // opens the options sheet.
    @Test
    public void movesWishlistProductsToTheCart() {
        logIn();
        heart(product("53"));
        heart(product("60"));

        WishlistActivity activity = wishlist();
        RecyclerView list = rows(activity);
        assertEquals("Tomato", text(list.getChildAt(0), R.id.product_name_textview));
        TestShop.click(list.getChildAt(0).findViewById(R.id.add_cart_textview));
        // The cart badge reaching "1" shows the cart answer has arrived.
        TestShop.await(() -> "1".equals(text(activity.getWindow().getDecorView(), R.id.cart_count_textview)));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Tomato"));
        // Moving to the cart doesn't remove the product from the wishlist; both rows stay.
        assertEquals(2, rows(activity).getAdapter().getItemCount());

        TestShop.click(rows(activity).getChildAt(1).findViewById(R.id.add_cart_textview));
        // Product 60 needs an option, so instead of adding it the screen opens the fragment tagged
        // "TAG" holding the options.
        TestShop.await(() -> null != activity.getSupportFragmentManager().findFragmentByTag("TAG"));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("TAG").getView().findViewById(R.id.options_layout));
    }
}
