package in.qualenex.fcm_notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.cart.CartListActivity;
import in.qualenex.cart.Shopper;
import in.qualenex.category.CategoryActivity;
import in.qualenex.home.MainActivity;
import in.qualenex.order_history.OrderDetailsActivity;
import in.qualenex.order_history.OrderHistoryActivity;
import in.qualenex.order_history.Orders;
import in.qualenex.product_details.ProductDetailsActivity;
import in.qualenex.product_list.AllProductListActivity;
import in.qualenex.product_list.CatalogueScreens;
import in.qualenex.product_list.NotificationProductListActivity;
import in.qualenex.profile.ProfileActivity;
import in.qualenex.refer_and_earn.ReferAndEarnActivity;
import in.qualenex.splash.SplashActivity;
import in.qualenex.utility.AppPreference;
import in.qualenex.wallet.WalletActivity;
import in.qualenex.wishlist.WishlistActivity;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shop.Customer;
import shop.Order;

/** Tapping a push opens its screen; each screen then shows what the push points to. */
@RunWith(RobolectricTestRunner.class)
public class PushTargetsTest {

    @Before
    public void setUp() {
        TestShop.start();
    }

    /** A text push with one screen key (and, for personal keys, the customer it is for). */
    private static void push(String key, String value, String customerId) {
        Push.receive("title", "A push", "message", "m", "type", "1", "customer_id", customerId, key, value);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String login(Customer customer) {
        Orders.login(customer);
        return new AppPreference(RuntimeEnvironment.getApplication()).getUserid();
    }

    // A product list push lists each pushed product, fetched one by one.
    @Test
    public void productListPush() {
        push("PRODUCTS_LIST", "[\"52\",\"50\"]", "");
        NotificationProductListActivity list = Push.open(NotificationProductListActivity.class);
        RecyclerView rows = list.findViewById(R.id.all_product_recyclerview);
        TestShop.await(() -> 2 == rows.getAdapter().getItemCount() && View.GONE == list.findViewById(R.id.progressbar).getVisibility());
        assertEquals(new HashSet<>(Arrays.asList("Alphonso Mango", "Pomegranate")),
                new HashSet<>(CatalogueScreens.names(list, rows)));
    }

    // A list naming a product twice lists each id it names; adds of listed products with a
    // required option, tapped at once, open each product's option sheet, and the list keeps its rows.
    @Test
    public void productListPushAddsProductsWithOptions() {
        push("PRODUCTS_LIST", "[\"60\",\"56\",\"60\"]", "");
        NotificationProductListActivity list = Push.open(NotificationProductListActivity.class);
        RecyclerView rows = list.findViewById(R.id.all_product_recyclerview);
        TestShop.await(() -> 3 == rows.getAdapter().getItemCount() && View.GONE == list.findViewById(R.id.progressbar).getVisibility());
        assertNull(list.getSupportFragmentManager().findFragmentByTag("TAG"));
        CatalogueScreens.layout(list);
        HashSet<String> tapped = new HashSet<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (tapped.add(((TextView) rows.getChildAt(i).findViewById(R.id.product_name_textview)).getText().toString())) {
                rows.getChildAt(i).findViewById(R.id.add_cart_textview).performClick();
            }
        }
        HashSet<String> sheets = new HashSet<>();
        TestShop.await(() -> {
            list.getSupportFragmentManager().getFragments().stream().filter(f -> "TAG".equals(f.getTag()))
                    .forEach(f -> sheets.add(f.getArguments().getString("PRODUCT_ID")));
            return 2 == sheets.size();
        });
        TestShop.settle();
        assertEquals(new HashSet<>(Arrays.asList("60", "56")), sheets);
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    // Each notification keeps its own target: the older of two product pushes opens its product.
    @Test
    public void olderPushKeepsItsOwnTarget() {
        push("PRODUCT", "66", "");
        android.app.Notification older = Push.latest();
        push("PRODUCT", "69", "");
        Intent[] intents = shadowOf(older.contentIntent).getSavedIntents();
        assertEquals("66", intents[intents.length - 1].getStringExtra("PRODUCT_ID"));
    }

    // A product push (or a review push) opens the product's page.
    @Test
    public void productPush() {
        push("REVIEW", "50", "");
        ProductDetailsActivity product = Push.open(ProductDetailsActivity.class);
        TestShop.await(() -> "Alphonso Mango".equals(text(product, R.id.product_name_textview)));
    }

    // Offers and special pushes open the special offers list, a products push all products.
    @Test
    public void offersSpecialAndProductsPushes() {
        push("OFFERS", "", "");
        assertEquals(2, Push.tap().getIntExtra("FROM_FLAG", -1));
        push("PRODUCTS", "9", "");
        assertEquals(0, Push.tap().getIntExtra("FROM_FLAG", -1));
        push("SPECIAL", "", "");
        AllProductListActivity special = Push.open(AllProductListActivity.class);
        assertEquals(2, special.getIntent().getIntExtra("FROM_FLAG", -1));
        RecyclerView rows = special.findViewById(R.id.all_product_recyclerview);
        TestShop.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
    }

    // My orders push opens the history; an order push opens that order.
    @Test
    public void orderPushes() {
        String me = login(Shopper.customer(0, 0));
        Order order = Orders.place("53", 1);
        push("ORDERS", "", me);
        OrderHistoryActivity history = Push.open(OrderHistoryActivity.class);
        RecyclerView rows = history.findViewById(R.id.recyclerview);
        TestShop.await(() -> rows.getAdapter() != null && 1 == rows.getAdapter().getItemCount());

        push("ORDER", String.valueOf(order.order_id), me);
        OrderDetailsActivity details = Push.open(OrderDetailsActivity.class);
        TestShop.await(() -> ("Order ID - " + order.order_id).equals(text(details, R.id.order_id_textview)));
    }

    // Personal pushes open the customer's cart, wishlist, wallet, rewards and account.
    @Test
    public void personalPushes() {
        Customer customer = Shopper.customer(150, 0);
        String me = login(customer);
        push("CART", "", me);
        Push.open(CartListActivity.class);
        push("WISHLIST", "", me);
        Push.open(WishlistActivity.class);
        push("EARNREWARDS", "", me);
        Push.open(ReferAndEarnActivity.class);
        push("WALLET", "", me);
        WalletActivity wallet = Push.open(WalletActivity.class);
        TestShop.await(() -> "₹150.00".equals(text(wallet, R.id.total_textview)));
        push("ACCOUNT", "", me);
        ProfileActivity profile = Push.open(ProfileActivity.class);
        TestShop.await(() -> customer.email.equals(text(profile, R.id.email_textview)));
    }

    // A link push opens the link in the in-app browser.
    @Test
    public void linkPush() {
        push("URL", "http://shop.example/monsoon-sale?from=push", "");
        Activity browser = Push.open(in.qualenex.about.WebViewActivity.class);
        assertEquals("http://shop.example/monsoon-sale?from=push",
                shadowOf((WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    // A rate push prompts for a rating on home.
    @Test
    public void ratePush() {
        push("RATE", "", "");
        Push.open(MainActivity.class);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertTrue(null != rate.findViewById(R.id.rate_textview));
    }

    // An update push offers the new version on home.
    @Test
    public void updatePush() {
        push("UPDATE", "2.0", "");
        Push.open(MainActivity.class);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("Update 2.0 is available"));
    }

    // Home, category and inbox pushes open those screens; a push of an unknown screen starts
    // the app with the push's data.
    @Test
    public void generalPushes() {
        push("HOME", "", "");
        Push.open(MainActivity.class);
        push("CATEGORY", "3", "");
        Push.open(CategoryActivity.class);
        push("DEFAULT", "", "");
        NotificationActivity inbox = Push.open(NotificationActivity.class);
        assertEquals(3, ((RecyclerView) inbox.findViewById(R.id.notification_recyclerview)).getAdapter().getItemCount());
        push("FLASH_SALE", "today", "");
        Intent splash = Push.tap();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("today", splash.getStringExtra("FLASH_SALE"));
    }
}
