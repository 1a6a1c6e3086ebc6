/*
 * Opens MainActivity, waits until its category, best seller and new launches lists have items from
 * the test shop, then follows its buttons as a user would. Each test reads the Intent the home
 * screen recorded, checks its target and extras, and where the next screen matters builds that
 * activity from the same Intent. The list-or-grid choice is kept in AppPreference, so a second
 * MainActivity and an AllProductListActivity read what the first screen wrote. The WhatsApp test
 * runs SplashActivity first so the shop's number is saved before home opens, and registers a
 * WhatsApp activity in the package manager between two clicks.
 */
package in.qualenex.product_list;

import static in.qualenex.product_list.CatalogueScreens.click;
import static in.qualenex.product_list.CatalogueScreens.layout;
import static in.qualenex.product_list.CatalogueScreens.names;
import static in.qualenex.product_list.CatalogueScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.home.MainActivity;
import in.qualenex.splash.SplashActivity;
import in.qualenex.utility.AppPreference;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home page's ways into the catalogue, run as a user does against the shop server stand-in:
 * A category tile, "view all" of a section, list or grid, chat on WhatsApp.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeToCatalogueTest {

    @Before
    public void setUp() {
        // Starts the shop server and Picasso's provider before each test, so home lists and images
        // can load.
        CatalogueScreens.start();
    }

    static MainActivity openHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // All three lists must have items before any tile or button is used; the layout after it
        // is what creates the RecyclerView children read with getChildAt.
        TestShop.await(() -> loaded(home, R.id.category_recyclerview) && loaded(home, R.id.homeBestSellerRecyclerView)
                && loaded(home, R.id.newLaunchesRecyclerView));
        layout(home);
        return home;
    }

    static boolean loaded(MainActivity home, int id) {
        RecyclerView list = home.findViewById(id);
        // False while a list has no adapter yet or an empty one.
        return null != list.getAdapter() && list.getAdapter().getItemCount() > 0;
    }

    // A category tile opens that category's products, with its sub-categories in the strip.
    @Test
    public void categoryTileOpensItsProducts() {
        MainActivity home = openHome();
        RecyclerView tiles = home.findViewById(R.id.category_recyclerview);
        // The first tile's inner parent_layout carries the click; it should open category 20.
        tiles.getChildAt(0).findViewById(R.id.parent_layout).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20", next.getStringExtra("categoryId"));

        // Built from the recorded Intent, then laid out so the sub-category strip has children to
        // read.
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, next).setup().get();
        TestShop.await(() -> !shown(list, R.id.loader_layout));
        layout(list);
        assertEquals("Fruits & Vegetables", ((TextView) list.findViewById(R.id.farmfresh_textview)).getText().toString());
        assertEquals(6, ((RecyclerView) list.findViewById(R.id.product_listview)).getAdapter().getItemCount());
        RecyclerView strip = list.findViewById(R.id.category_list_recycler_view);
        assertEquals(2, strip.getAdapter().getItemCount());
        assertEquals("Fresh Fruits", ((TextView) strip.getChildAt(0)).getText().toString());
    }

    // "view all" of a section opens the whole list of that section.
    @Test
    public void viewAllOpensTheFullSection() {
        MainActivity home = openHome();
        click(home, R.id.best_viewall_textview);
        Intent best = shadowOf(home).getNextStartedActivity();
        assertEquals(AllProductListActivity.class.getName(), best.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing flag fails here rather than passing silently.
        assertEquals(1, best.getIntExtra("FROM_FLAG", 0));

        click(home, R.id.viewall_textview);
        // Each getNextStartedActivity call pops the oldest recorded Intent; the best sellers one
        // was already taken, so this is the module's.
        Intent module = shadowOf(home).getNextStartedActivity();
        assertEquals(3, module.getIntExtra("FROM_FLAG", 0));
        AllProductListActivity list = Robolectric.buildActivity(AllProductListActivity.class, module).setup().get();
        TestShop.await(() -> !shown(list, R.id.loader_layout));
        layout(list);
        assertEquals("New Launches", ((TextView) list.findViewById(R.id.farmfresh_textview)).getText().toString());
        // CatalogueScreens.names binds rows through the adapter, reading the first product without
        // scrolling and so without asking for another page.
        assertEquals("Breakfast Combo", names(list, (RecyclerView) list.findViewById(R.id.all_product_recyclerview)).get(0));
    }

    // One button turns the home sections to a grid; the choice holds on the next visit and on
    // the full lists.
    @Test
    public void homeListOrGridChoiceSticks() {
        MainActivity home = openHome();
        // One click writes the preference and switches both the best seller and deals lists to a
        // grid.
        click(home, R.id.changelayout_bestseller_button);
        assertTrue(new AppPreference(home).isGridLayout());
        assertTrue(((RecyclerView) home.findViewById(R.id.homeBestSellerRecyclerView)).getLayoutManager() instanceof GridLayoutManager);
        assertTrue(((RecyclerView) home.findViewById(R.id.homeDealsRecyclerView)).getLayoutManager() instanceof GridLayoutManager);

        // A new home screen takes its layout from the saved preference, shown here on the combo
        // list, which was never clicked.
        MainActivity again = openHome();
        assertTrue(((RecyclerView) again.findViewById(R.id.homeComboRecyclerView)).getLayoutManager() instanceof GridLayoutManager);
        // Built without an Intent and checked straight away, so its layout manager is chosen from
        // the preference as the screen is created.
        AllProductListActivity list = Robolectric.buildActivity(AllProductListActivity.class).setup().get();
        assertTrue(((RecyclerView) list.findViewById(R.id.all_product_recyclerview)).getLayoutManager() instanceof GridLayoutManager);
    }

    // With WhatsApp installed, its button opens a chat with the shop's number from the contact
    // config, which the app loads at its start.
    @Test
    public void whatsAppChatCarriesTheShopsNumber() throws Exception {
        AppPreference preference = new AppPreference(RuntimeEnvironment.getApplication());
        // These two flags make the splash go straight to MainActivity, as the assertion below
        // checks.
        preference.setFirstTimeLaunch(false);
        preference.setLoginSkip(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits for both the saved mobile number and the splash's next screen, so home opens with
        // the number in place.
        TestShop.await(() -> null != preference.getMobileCU() && null != shadowOf(splash).peekNextStartedActivity());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        MainActivity home = openHome();
        click(home, R.id.whatsapp_fab);
        // With no WhatsApp activity known to the package manager, the button starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());

        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Conversation");
        // Registers a WhatsApp activity with a VIEW filter on https in the default category, so
        // the button's chat Intent now resolves.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        click(home, R.id.whatsapp_fab);
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals("com.whatsapp", chat.getPackage());
        // The number in the chat link is the one the splash saved from the contact config.
        assertEquals(Arrays.asList("https://api.whatsapp.com/send?phone=+91 20 4000 1234"), Arrays.asList(chat.getData().toString()));
    }
}
