package in.qualenex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.category.CategoryActivity;
import in.qualenex.db.CartTable;
import in.qualenex.db.NotificationTable;
import in.qualenex.fcm_notification.NotificationActivity;
import in.qualenex.utility.AppPreference;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home page as a guest sees it against the shop server stand-in (banners, categories,
 * the three modules, best sellers, cart badge, pull to refresh), and the cart rules of the home
 * rows and the bottom navigation that BaseActivity adds to every shop screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Also plays the host's part of starting the manifest's Picasso provider, as a device does. */
    @Before
    public void setUp() {
        TestShop.start();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "in.qualenex.com.squareup.picasso");
    }

    private static MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestShop.await(() -> rows(activity, R.id.homeBestSellerRecyclerView).getAdapter().getItemCount() > 0
                && activity.findViewById(R.id.header_viewpager).getVisibility() == View.VISIBLE);
        // Both the cart's and the wishlist's replies load the sections: the second load replaces
        // the rows, so the page is ready only when every request is answered.
        TestShop.settle();
        layout(activity);
        return activity;
    }

    private static void layout(MainActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView rows(MainActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(MainActivity activity, int listId, int position) {
        return rows(activity, listId).findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void pullToRefresh(MainActivity activity) throws Exception {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    // The sections fill from the server; a product added from a row shows on the cart badge,
    // and a pull to refresh reloads the page and the badge from the server's cart.
    @Test
    public void homePageShowsSectionsAndCartBadge() throws Exception {
        MainActivity activity = open();

        View banner = ((AutoScrollViewPager) activity.findViewById(R.id.header_viewpager)).getChildAt(0);
        assertEquals(3, ((AutoScrollViewPager) activity.findViewById(R.id.header_viewpager)).getAdapter().getCount());
        assertEquals("Alphonso at 399", text(banner, R.id.sub_textview));

        RecyclerView categories = rows(activity, R.id.category_recyclerview);
        assertEquals(5, categories.getAdapter().getItemCount());
        assertEquals("Fruits & Vegetables", text(categories.findViewHolderForAdapterPosition(0).itemView, R.id.category_textview));

        assertEquals("New Launches", text(activity.getWindow().getDecorView(), R.id.new_launches_title_textview));
        assertEquals("Breakfast Combo", text(row(activity, R.id.newLaunchesRecyclerView, 0), R.id.product_name_textview));
        assertEquals("Deals of the Day", text(activity.getWindow().getDecorView(), R.id.deals_title_textview));
        assertEquals(6, rows(activity, R.id.homeDealsRecyclerView).getAdapter().getItemCount());
        assertEquals("Combo Offers", text(activity.getWindow().getDecorView(), R.id.combo_title_textview));
        // Best sellers come ranked by units sold, one page of 6; the full page keeps "view all",
        // the shorter module lists hide theirs.
        assertEquals(6, rows(activity, R.id.homeBestSellerRecyclerView).getAdapter().getItemCount());
        View first = row(activity, R.id.homeBestSellerRecyclerView, 0);
        assertEquals("Toned Milk", text(first, R.id.product_name_textview));
        assertEquals("₹28.00", text(first, R.id.special_price_textview));
        assertTrue(shown(activity.getWindow().getDecorView(), R.id.best_viewall_textview));
        assertFalse(shown(activity.getWindow().getDecorView(), R.id.deals_viewall_textview));
        assertFalse(shown(activity.getWindow().getDecorView(), R.id.cart_count_textview));

        first.findViewById(R.id.add_cart_textview).performClick();
        TestShop.await(() -> shown(activity.getWindow().getDecorView(), R.id.cart_count_textview));
        assertEquals("1", text(activity.getWindow().getDecorView(), R.id.cart_count_textview));
        layout(activity);
        assertEquals("1", text(row(activity, R.id.homeBestSellerRecyclerView, 0), R.id.quantity_textview));

        // A stale badge is put right by the cart reply of a pull to refresh.
        new AppPreference(activity).setSetCartSize(0);
        activity.showCartCount();
        assertFalse(shown(activity.getWindow().getDecorView(), R.id.cart_count_textview));
        pullToRefresh(activity);
        TestShop.await(() -> shown(activity.getWindow().getDecorView(), R.id.cart_count_textview)
                && !((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        assertEquals("1", text(activity.getWindow().getDecorView(), R.id.cart_count_textview));
    }

    // A logged-in customer's cart outlives the session: after the server forgets it, a pull to
    // refresh logs in again silently and the badge still counts both lines.
    @Test
    public void customersCartSurvivesASessionRenewal() throws Exception {
        in.qualenex.cart.Shopper.login(in.qualenex.cart.Shopper.customer(0, 0));
        in.qualenex.cart.Shopper.add("64", 1);
        in.qualenex.cart.Shopper.add("61", 1);
        MainActivity activity = open();
        assertEquals("2", text(activity.getWindow().getDecorView(), R.id.cart_count_textview));
        synchronized (TestShop.server.store) {
            TestShop.server.store.sessions.clear();
        }
        pullToRefresh(activity);
        TestShop.settle();
        assertEquals("2", text(activity.getWindow().getDecorView(), R.id.cart_count_textview));
        assertTrue(shown(activity.getWindow().getDecorView(), R.id.cart_count_textview));
    }

    // A reload whose sections come back shorter shows the shorter sections.
    @Test
    public void aReloadWithShorterSectionsShowsThem() throws Exception {
        MainActivity activity = open();
        JsonObject deals = shop.Catalogue.module("42");
        JsonObject launches = shop.Catalogue.module("41");
        JsonElement allDeals = deals.get("products");
        JsonElement allLaunches = launches.get("products");
        try {
            deals.add("products", JsonParser.parseString("[\"50\",\"52\",\"56\",\"58\"]"));
            launches.add("products", JsonParser.parseString("[\"73\",\"66\",\"70\"]"));
            pullToRefresh(activity);
            TestShop.await(() -> !((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
            TestShop.settle();
            layout(activity);
        } finally {
            deals.add("products", allDeals);
            launches.add("products", allLaunches);
        }
        assertEquals(4, rows(activity, R.id.homeDealsRecyclerView).getAdapter().getItemCount());
        assertEquals(3, rows(activity, R.id.newLaunchesRecyclerView).getAdapter().getItemCount());
        assertEquals("Alphonso Mango", text(row(activity, R.id.homeDealsRecyclerView, 0), R.id.product_name_textview));
    }

    // The row stepper edits the cart line: plus raises the count on the row and the badge, minus
    // to 0 takes the line out of the local cart table and hides the badge.
    @Test
    public void stepperEditsTheCartLineAndBadge() {
        MainActivity activity = open();
        View row = row(activity, R.id.homeBestSellerRecyclerView, 1);
        row.findViewById(R.id.add_cart_textview).performClick();
        TestShop.await(() -> "1".equals(text(activity.getWindow().getDecorView(), R.id.cart_count_textview)));
        layout(activity);

        row(activity, R.id.homeBestSellerRecyclerView, 1).findViewById(R.id.plus_textview).performClick();
        TestShop.await(() -> "2".equals(text(activity.getWindow().getDecorView(), R.id.cart_count_textview)));
        layout(activity);
        assertEquals("2", text(row(activity, R.id.homeBestSellerRecyclerView, 1), R.id.quantity_textview));

        row(activity, R.id.homeBestSellerRecyclerView, 1).findViewById(R.id.minus_textview).performClick();
        TestShop.await(() -> "1".equals(text(activity.getWindow().getDecorView(), R.id.cart_count_textview)));
        layout(activity);
        row(activity, R.id.homeBestSellerRecyclerView, 1).findViewById(R.id.minus_textview).performClick();
        TestShop.await(() -> !shown(activity.getWindow().getDecorView(), R.id.cart_count_textview));
        layout(activity);
        assertTrue(shown(row(activity, R.id.homeBestSellerRecyclerView, 1), R.id.add_cart_textview));
        CartTable cartTable = new CartTable(activity);
        cartTable.openCartTable();
        assertEquals(0, cartTable.getFromCartTable().size());
    }

    // The bottom navigation opens the other tabs; the tab of the screen itself does nothing.
    @Test
    public void bottomNavigationOpensTabs() {
        MainActivity activity = open();
        activity.findViewById(R.id.btnHome).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.btnCategory).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), next.getComponent().getClassName());
    }

    // The bell shows the count of unread stored pushes; the inbox lists them newest first and marks
    // them read, so back on home the badge is gone.
    @Test
    public void notificationBadgeFollowsTheInbox() {
        NotificationTable table = new NotificationTable(RuntimeEnvironment.getApplication());
        table.openDatabase();
        table.insertNotification("Mango season", "Alphonso at 399", null, "HOME", "0", "01 Dec - 10:00", "HOME");
        table.insertNotification("Your order", "Order 5 is on its way", null, "ORDER", "0", "02 Dec - 09:30", "ORDER=5");
        table.closeDatabase();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = home.get();
        assertEquals("2", text(activity.getWindow().getDecorView(), R.id.notification_count_textview));

        activity.findViewById(R.id.notification_image).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
        NotificationActivity inbox = Robolectric.buildActivity(NotificationActivity.class, next).setup().get();
        RecyclerView rows = inbox.findViewById(R.id.notification_recyclerview);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Your order", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.title_textview));

        home.pause().resume();
        assertFalse(shown(activity.getWindow().getDecorView(), R.id.notification_count_textview));
        TestShop.await(() -> activity.findViewById(R.id.header_viewpager).getVisibility() == View.VISIBLE);
    }
}
