package in.qualenex.product_list;

import static in.qualenex.product_list.CatalogueScreens.click;
import static in.qualenex.product_list.CatalogueScreens.layout;
import static in.qualenex.product_list.CatalogueScreens.names;
import static in.qualenex.product_list.CatalogueScreens.scrollToEnd;
import static in.qualenex.product_list.CatalogueScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.utility.AppPreference;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The full product lists run as a user does, against the shop server stand-in (all products,
 * specials, best sellers, a home module) with sorting and endless scroll, and list or grid on this screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AllProductListActivityTest {

    @Before
    public void setUp() {
        CatalogueScreens.start();
    }

    static AllProductListActivity open(Intent intent) {
        AllProductListActivity activity = Robolectric.buildActivity(AllProductListActivity.class, intent).setup().get();
        TestShop.await(() -> !shown(activity, R.id.loader_layout));
        return activity;
    }

    static Intent list(int fromFlag) {
        return new Intent(RuntimeEnvironment.getApplication(), AllProductListActivity.class).putExtra("FROM_FLAG", fromFlag);
    }

    static RecyclerView rows(AllProductListActivity activity) {
        return activity.findViewById(R.id.all_product_recyclerview);
    }

    /** Picks a row of the sort sheet and waits for the sorted first page. */
    static void sort(AllProductListActivity activity, int position) {
        click(activity, R.id.filter_textview);
        ListView options = activity.getSupportFragmentManager().findFragmentByTag("SORT").getView().findViewById(R.id.sort_listview);
        options.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        TestShop.await(() -> !shown(activity, R.id.loader_layout));
    }

    // All products come 6 at a time as the list is scrolled, until the last of the 24.
    @Test
    public void allProductsPageInToTheLastProduct() {
        AllProductListActivity activity = open(list(0));
        assertEquals(6, rows(activity).getAdapter().getItemCount());

        scrollToEnd(activity, rows(activity));
        List<String> names = names(activity, rows(activity));
        assertEquals(24, names.size());
        assertEquals(24, new HashSet<>(names).size());
        assertEquals("Alphonso Mango", names.get(0));
        assertEquals("Basmati Rice Classic", names.get(6));
        assertEquals("Breakfast Combo", names.get(23));
    }

    // The sort sheet reorders the list from its first page; each key in both directions.
    @Test
    public void sortSheetOrdersByNamePriceAndRating() {
        AllProductListActivity activity = open(list(0));
        sort(activity, 2);
        assertEquals("Whole Wheat Bread", names(activity, rows(activity)).get(0));
        assertEquals(6, rows(activity).getAdapter().getItemCount());
        sort(activity, 1);
        assertEquals(Arrays.asList("Alphonso Mango", "Assam Tea", "Banana Robusta"), names(activity, rows(activity)).subList(0, 3));
        sort(activity, 3);
        assertEquals("Toned Milk", names(activity, rows(activity)).get(0));
        sort(activity, 4);
        assertEquals("Birthday Cake", names(activity, rows(activity)).get(0));
        // Ratings change as reviews are written, so the highest is read from the catalogue.
        List<com.google.gson.JsonObject> byRating = shop.Catalogue.products();
        shop.Catalogue.sort(byRating, "rating", "DESC");
        sort(activity, 5);
        assertEquals(byRating.get(0).get("name").getAsString(), names(activity, rows(activity)).get(0));
        sort(activity, 0);
        assertEquals("Alphonso Mango", names(activity, rows(activity)).get(0));

        // Later pages keep the chosen order.
        sort(activity, 4);
        scrollToEnd(activity, rows(activity));
        List<String> names = names(activity, rows(activity));
        assertEquals(24, names.size());
        assertEquals("Toned Milk", names.get(23));
    }

    // Specials page by page (9 products, sorted by special price) and stop past the last page.
    @Test
    public void specialOffersSortAndEnd() {
        AllProductListActivity activity = open(list(2).putExtra("CATEGORY_NAME", "Latest Offers"));
        assertEquals("Latest Offers", ((android.widget.TextView) activity.findViewById(R.id.farmfresh_textview)).getText().toString());
        sort(activity, 3);
        scrollToEnd(activity, rows(activity));
        List<String> names = names(activity, rows(activity));
        assertEquals(9, names.size());
        assertEquals("Mango Drink", names.get(0));
        assertEquals("Cow Ghee", names.get(8));
    }

    // Best sellers page by offset and a home module by page, each to its end.
    @Test
    public void bestSellersAndAModuleShowAllTheirProducts() {
        AllProductListActivity best = open(list(1));
        assertFalse(shown(best, R.id.filter_textview));
        scrollToEnd(best, rows(best));
        List<String> names = names(best, rows(best));
        assertEquals(24, names.size());
        assertEquals(24, new HashSet<>(names).size());

        AllProductListActivity module = open(list(3).putExtra("MODULE_ID", "41").putExtra("CATEGORY_NAME", "New Launches"));
        scrollToEnd(module, rows(module));
        assertEquals(Arrays.asList("Breakfast Combo", "Birthday Cake", "Mango Drink", "Paneer", "Cow Ghee", "Alphonso Mango"),
                names(module, rows(module)));
    }

    // The list/grid button swaps the rows' layout and the choice holds on the next visit.
    @Test
    public void listOrGridChoiceSticks() {
        AllProductListActivity activity = open(list(0));
        assertFalse(rows(activity).getLayoutManager() instanceof GridLayoutManager);
        click(activity, R.id.changelayout_button);
        assertTrue(rows(activity).getLayoutManager() instanceof GridLayoutManager);
        assertTrue(new AppPreference(activity).isGridLayout());

        AllProductListActivity again = open(list(0));
        assertTrue(rows(again).getLayoutManager() instanceof GridLayoutManager);
        click(again, R.id.changelayout_button);
        assertFalse(rows(again).getLayoutManager() instanceof GridLayoutManager);
        assertFalse(new AppPreference(again).isGridLayout());
    }
}
