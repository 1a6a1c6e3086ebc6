package in.qualenex.product_details;

import static in.qualenex.product_details.ProductDetailsActivityTest.click;
import static in.qualenex.product_details.ProductDetailsActivityTest.layout;
import static in.qualenex.product_details.ProductDetailsActivityTest.open;
import static in.qualenex.product_details.ProductDetailsActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.qualenex.R;
import in.qualenex.TestShop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Products with options, quick add from the related row and the add-to-cart redirect:
 * the server refuses an add without a required option, and the app opens the options sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductOptionsTest {

    @Before
    public void setUp() {
        ProductDetailsActivityTest.start();
    }

    private static ProductDetailsOptionBottomSheet sheet(ProductDetailsActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (ProductDetailsOptionBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("TAG");
    }

    /** The option cards of the sheet, then its add-to-cart button last. */
    private static LinearLayout options(ProductDetailsOptionBottomSheet sheet) {
        return sheet.getView().findViewById(R.id.options_layout);
    }

    private static Button addButton(ProductDetailsOptionBottomSheet sheet) {
        LinearLayout layout = options(sheet);
        return (Button) layout.getChildAt(layout.getChildCount() - 1);
    }

    // The sheet offers one input per option; the chosen values go with the add.
    @Test
    public void addsAProductWithTheChosenOptions() {
        ProductDetailsActivity activity = open("66");
        click(activity, R.id.add_cart_layout);
        ProductDetailsOptionBottomSheet sheet = sheet(activity);
        assertNotNull(sheet);
        LinearLayout cards = options(sheet);
        // Flavour (radio), Extras (checkbox), Message (text), then the button.
        assertEquals(4, cards.getChildCount());

        RadioGroup flavour = (RadioGroup) ((ViewGroup) cards.getChildAt(0).findViewById(R.id.parent_layout)).getChildAt(1);
        ((RadioButton) flavour.getChildAt(1)).performClick();
        EditText message = (EditText) ((ViewGroup) cards.getChildAt(2).findViewById(R.id.parent_layout)).getChildAt(1);
        message.setText("Happy birthday");
        addButton(sheet).performClick();

        TestShop.await(() -> activity.progressbar.getVisibility() == View.INVISIBLE);
        View screen = activity.getWindow().getDecorView();
        assertEquals("1", text(screen, R.id.quantity_textview));
        assertEquals("1", text(screen, R.id.cart_count_textview));
    }

    // Redirect rule: without its required option the add is refused, and the page restarts with
    // FROM 1, which opens the options sheet by itself.
    @Test
    public void aMissingRequiredOptionReopensThePageOnTheOptions() {
        ProductDetailsActivity activity = open("60");
        click(activity, R.id.add_cart_layout);
        addButton(sheet(activity)).performClick();

        TestShop.await(activity::isFinishing);
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals("60", restart.getStringExtra("PRODUCT_ID"));
        assertEquals(1, restart.getIntExtra("FROM", 0));

        ProductDetailsActivity again = Robolectric.buildActivity(ProductDetailsActivity.class, restart).setup().get();
        TestShop.await(() -> again.findViewById(R.id.loader_layout).getVisibility() == View.GONE);
        ProductDetailsOptionBottomSheet reopened = sheet(again);
        assertNotNull(reopened);
        assertTrue(reopened.isVisible());
    }

    // Quick add and + from a related product's row; the row shows the server's quantity.
    @Test
    public void quickAddsARelatedProductFromItsRow() {
        ProductDetailsActivity activity = open("50");
        RecyclerView related = activity.findViewById(R.id.relatedRecyclerView);
        TestShop.await(() -> layout(activity) && related.getChildCount() > 0);
        assertEquals("Banana Robusta", text(related.getChildAt(0), R.id.product_name_textview));

        related.getChildAt(0).findViewById(R.id.add_cart_textview).performClick();
        TestShop.await(() -> layout(activity) && "1".equals(text(related.getChildAt(0), R.id.quantity_textview))
                && related.getChildAt(0).findViewById(R.id.quantity_layout).getVisibility() == View.VISIBLE);

        related.getChildAt(0).findViewById(R.id.plus_imageview).performClick();
        TestShop.await(() -> layout(activity) && "2".equals(text(related.getChildAt(0), R.id.quantity_textview)));
        assertEquals("2", text(activity.getWindow().getDecorView(), R.id.cart_count_textview));
    }
}
