/*
 * Drives the category screen through Robolectric as a user would. open() builds the activity,
 * waits until the product card is shown and lays it out. row() then finds a sub-category row among
 * the laid-out children by its label. The test expands rows, taps nested and leaf entries and the
 * view-all link, and reads each launched screen from the queue of started intents. Each click that
 * starts a screen is followed by one read of that queue.
 */
package in.qualenex.category;

import static in.qualenex.product_list.CatalogueScreens.click;
import static in.qualenex.product_list.CatalogueScreens.layout;
import static in.qualenex.product_list.CatalogueScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.product_list.CatalogueScreens;
import in.qualenex.product_list.AllProductListActivity;
import in.qualenex.product_list.ProductListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The category tree, run as a user does against the shop server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, so every test starts from the state CatalogueScreens.start sets
        // up.
        CatalogueScreens.start();
    }

    public static CategoryActivity open() {
        // setup() takes the activity through create, start, resume and visible before the wait
        // begins polling.
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        TestShop.await(() -> shown(activity, R.id.product_cardview));
        // Laying out makes the RecyclerViews attach their rows as children, and row() searches
        // only attached children.
        layout(activity);
        return activity;
    }

    /** The row of the flattened sub-category list named so. */
    public static View row(CategoryActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.sub_category_recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.category_textview);
            // Matches the whole label exactly, so "Rice" would not find "Rice & Grains".
            if (name.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // A row outside the laid-out area is not a child either, so it also fails here, with the
        // missing name in the message.
        throw new AssertionError("no category row " + name);
    }

    // Sub-categories of every top category, one expanded at a time, a child opens its products;
    // the card below shows a page of all products and its view-all opens the full list.
    @Test
    public void browsesTheTreeDownToASubSubCategory() {
        CategoryActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.sub_category_recycler);
        assertEquals(10, list.getAdapter().getItemCount());
        RecyclerView products = activity.findViewById(R.id.productRecyclerView);
        assertEquals(10, products.getAdapter().getItemCount());

        row(activity, "Fresh Fruits").findViewById(R.id.expand_imageview).performClick();
        // Runs the work the click posted to the main looper before laying out again, so the rows
        // are bound in their expanded state.
        shadowOf(Looper.getMainLooper()).idle();
        layout(activity);
        RecyclerView children = row(activity, "Fresh Fruits").findViewById(R.id.sub_sub_category_recyclerview);
        assertEquals(View.VISIBLE, children.getVisibility());
        assertEquals(1, children.getAdapter().getItemCount());

        // Expanding another row closes the first.
        row(activity, "Rice & Grains").findViewById(R.id.expand_imageview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layout(activity);
        // The first row's nested list is GONE once another row is expanded, so at most one row
        // shows its children.
        assertEquals(View.GONE, row(activity, "Fresh Fruits").findViewById(R.id.sub_sub_category_recyclerview).getVisibility());

        RecyclerView rice = row(activity, "Rice & Grains").findViewById(R.id.sub_sub_category_recyclerview);
        // The nested list was laid out by the layout call above, so its first child exists to be
        // clicked.
        rice.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so each later read sees only
        // screens started after this one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("37", next.getStringExtra("categoryId"));
        assertEquals("Basmati Rice", next.getStringExtra("categoryName"));

        // A leaf row's arrow opens its products too.
        row(activity, "Dals & Pulses").findViewById(R.id.expand_imageview).performClick();
        // This is read straight after the click with no looper idle, so the leaf arrow starts the
        // screen within the click itself.
        assertEquals("29", shadowOf(activity).getNextStartedActivity().getStringExtra("categoryId"));

        click(activity, R.id.viewall_textview);
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName()
                .equals(AllProductListActivity.class.getName()));
    }
}
