/*
 * Drives ProductListActivity, reached from the category tree's recorded Intent or from an Intent
 * built with categoryId and categoryName. open waits until the loader is hidden and the product
 * card is shown, then lays out the window so list and strip rows exist. Sorting goes through the
 * fragment tagged "SORT": the filter button shows it, clicking its list row reloads the products,
 * and each check waits for loader_layout to hide before reading names. One test rebuilds the
 * activity with ActivityController.recreate while the sheet is open; another scrolls the
 * NestedScrollView to its end and watches progressbar to see whether a page is asked for.
 */
package in.qualenex.product_list;

import static in.qualenex.product_list.CatalogueScreens.click;
import static in.qualenex.product_list.CatalogueScreens.layout;
import static in.qualenex.product_list.CatalogueScreens.names;
import static in.qualenex.product_list.CatalogueScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.category.CategoryActivity;
import in.qualenex.category.CategoryActivityTest;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A category's products, run as a user does against the shop server stand-in: reached from
 * the category tree, sorted, switched to a sibling category, shown as a grid and scrolled to its
 * end.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {

    @Before
    public void setUp() {
        // Starts the shop server and Picasso's provider before each test, so product data and
        // images can load.
        CatalogueScreens.start();
    }

    static ProductListActivity open(Intent intent) {
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        // Both conditions are needed: the loader hidden and the product card shown mean the first
        // page has arrived.
        TestShop.await(() -> !shown(activity, R.id.loader_layout) && shown(activity, R.id.all_product_cardview));
        // Laying out creates the RecyclerView children that later getChildAt calls and clicks
        // need.
        layout(activity);
        return activity;
    }

    static RecyclerView rows(ProductListActivity activity) {
        // The products sit in product_listview here, not the recycler view AllProductListActivity
        // uses.
        return activity.findViewById(R.id.product_listview);
    }

    @Test
    public void browsesACategorySortsItAndSwitchesToASibling() {
        CategoryActivity tree = CategoryActivityTest.open();
        // Clicking the row's text opens that category's products; the shadow records the Intent
        // passed to open.
        CategoryActivityTest.row(tree, "Fresh Vegetables").findViewById(R.id.category_textview).performClick();
        ProductListActivity activity = open(shadowOf(tree).getNextStartedActivity());

        assertEquals("Fresh Vegetables", ((TextView) activity.findViewById(R.id.farmfresh_textview)).getText().toString());
        // Server order for Fresh Vegetables, before any sort.
        assertEquals(Arrays.asList("Tomato", "Onion", "Potato"), names(activity, rows(activity)));

        // Sort: price low to high.
        click(activity, R.id.filter_textview);
        ListView options = activity.getSupportFragmentManager().findFragmentByTag("SORT").getView().findViewById(R.id.sort_listview);
        // No view is passed; position and id are both 3, the same row the other tests pick for
        // this sort.
        options.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        TestShop.await(() -> !shown(activity, R.id.loader_layout));
        // The same three in reverse: ascending price puts Potato first and Tomato last.
        assertEquals(Arrays.asList("Potato", "Onion", "Tomato"), names(activity, rows(activity)));
        // The sheet counts as closed if it is either gone from the fragment manager or still found
        // but no longer added.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SORT") == null
                || !activity.getSupportFragmentManager().findFragmentByTag("SORT").isAdded());

        // The strip holds the categories beside this one; the other opens its products, still sorted.
        RecyclerView strip = activity.findViewById(R.id.category_list_recycler_view);
        // Two categories sit in the strip beside the current one.
        assertEquals(2, strip.getAdapter().getItemCount());
        strip.getChildAt(0).performClick();
        TestShop.await(() -> !shown(activity, R.id.loader_layout));
        assertEquals("Fresh Fruits", ((TextView) activity.findViewById(R.id.farmfresh_textview)).getText().toString());
        // The fruits come in price order with no new sort click, so the chosen sort carries over
        // to the sibling.
        assertEquals(Arrays.asList("Banana Robusta", "Pomegranate", "Alphonso Mango"), names(activity, rows(activity)));

        // The layout button swaps rows to a grid here too.
        click(activity, R.id.changelayout_button);
        assertTrue(rows(activity).getLayoutManager() instanceof GridLayoutManager);
    }

    // A sort sheet left open while the screen restarts (a rotation) still sorts and closes.
    @Test
    public void aSortSheetRestoredWithTheScreenStillSorts() {
        // Built directly with the category id and name, skipping the category tree.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("categoryId", "27").putExtra("categoryName", "Fresh Vegetables");
        ActivityController<ProductListActivity> controller = Robolectric.buildActivity(ProductListActivity.class, intent).setup();
        // The sheet is opened on the first instance, before the restart.
        click(controller.get(), R.id.filter_textview);
        // recreate destroys and rebuilds the activity; controller.get() then returns the new
        // instance, so the old reference must not be used after this.
        controller.recreate();
        ProductListActivity activity = controller.get();
        TestShop.await(() -> !shown(activity, R.id.loader_layout));
        // The sheet found by tag here is the one restored into the new activity's fragment
        // manager.
        ListView options = activity.getSupportFragmentManager().findFragmentByTag("SORT").getView().findViewById(R.id.sort_listview);
        options.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        TestShop.await(() -> !shown(activity, R.id.loader_layout));
        layout(activity);
        assertEquals(Arrays.asList("Potato", "Onion", "Tomato"), names(activity, rows(activity)));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SORT") == null
                || !activity.getSupportFragmentManager().findFragmentByTag("SORT").isAdded());
    }

    // Scrolling to the end asks for the next page; a page past the last ends the list.
    @Test
    public void scrollingPastTheLastPageEndsTheList() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("categoryId", "20").putExtra("categoryName", "Fruits & Vegetables");
        ProductListActivity activity = open(intent);
        // The first page of category 20 holds 6 products.
        assertEquals(6, rows(activity).getAdapter().getItemCount());

        NestedScrollView scroll = activity.findViewById(R.id.nested_scrollview);
        // Scrolling to the content's measured height reaches the bottom, which asks for the next
        // page.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();
        TestShop.await(() -> !shown(activity, R.id.progressbar));
        layout(activity);
        // Still 6 once the progress bar hides: the page past the last brought no products.
        assertEquals(6, rows(activity).getAdapter().getItemCount());

        // No further page is asked for.
        scroll.scrollTo(0, 0);
        // Scrolling back to the top and down again repeats the end-of-list scroll, so a new
        // request would show the progress bar.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();
        // Checked right after idling, before any wait, so a page being requested would still show
        // the progress bar.
        assertFalse(shown(activity, R.id.progressbar));
    }
}
