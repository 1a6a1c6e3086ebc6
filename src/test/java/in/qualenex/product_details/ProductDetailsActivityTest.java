/*
 * Runs the product screen through Robolectric as a user would, against the shop server that
 * TestShop starts. open builds the screen for a PRODUCT_ID and waits for its loader to go; text,
 * shown and click are small view helpers shared by the tests. The tests cover how the product
 * shows, a product delivered to the already-open page, out of stock, the image viewer, price
 * tiers, cart add and quantity changes, recovery when the server is down, and sharing. Cart
 * changes are followed by waiting for the progress bar to hide before reading the quantity.
 */
package in.qualenex.product_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import in.qualenex.R;
import in.qualenex.TestShop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The product page run as a user does, against the shop server stand-in, with the price
 * tier rule.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsActivityTest {

    @Before
    public void setUp() {
        start();
    }

    /** Starts the shop server and, as a device does with the app, Picasso's provider. */
    static void start() {
        TestShop.start();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "in.qualenex.com.squareup.picasso");
    }

    static ProductDetailsActivity open(String productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra("PRODUCT_ID", productId);
        ProductDetailsActivity activity = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        // The loader turns GONE once the product reply has been shown, so assertions after open
        // see its data.
        TestShop.await(() -> activity.findViewById(R.id.loader_layout).getVisibility() == View.GONE);
        return activity;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Lays the screen out as a frame would (for lists and pagers filled after a reply); always true. */
    static boolean layout(android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact 480 by 800 specs force every child to measure and lay out, so lists and pagers
        // filled later create their row views.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return true;
    }

    static void click(ProductDetailsActivity activity, int id) {
        TestShop.click(activity.findViewById(id));
    }

    // Name, special and struck price, rating and reviews, tabs, related products.
    @Test
    public void showsTheProductWithItsTabsAndRelatedProducts() {
        ProductDetailsActivity activity = open("50");
        // Related products arrive after the product itself, so the test waits for their card
        // before reading anything.
        TestShop.await(() -> shown(activity.getWindow().getDecorView(), R.id.related_cardview));
        View screen = activity.getWindow().getDecorView();

        assertEquals("Alphonso Mango", text(screen, R.id.product_name_textview));
        assertEquals("₹399.00", text(screen, R.id.special_price_textview));
        assertEquals("₹450.00", text(screen, R.id.price_textview));
        // The saving shown is ₹450.00 − ₹399.00 = ₹51.00.
        assertEquals("Save ₹51.00", text(screen, R.id.save_textview));
        assertEquals("2 Reviews", text(screen, R.id.text_ratings_reviews));
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Specification", tabs.getTabAt(1).getText().toString());
        assertEquals("Tags", tabs.getTabAt(3).getText().toString());
        RecyclerView related = activity.findViewById(R.id.relatedRecyclerView);
        assertEquals(2, related.getAdapter().getItemCount());
    }

    // Another product brought to the open page (a push's tap does so) replaces its related
    // products and its product list.
    @Test
    public void anotherProductOnTheOpenPageReplacesItsLists() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra("PRODUCT_ID", "50");
        // The controller is kept so a second intent can be delivered to this same activity instead
        // of a new one.
        ActivityController<ProductDetailsActivity> controller = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup();
        ProductDetailsActivity activity = controller.get();
        TestShop.await(() -> shown(activity.getWindow().getDecorView(), R.id.related_cardview));
        TestShop.settle();
        RecyclerView listed = activity.findViewById(R.id.all_product_recyclerview);
        // The product-list count is recorded so it can be compared after the second product loads.
        int products = listed.getAdapter().getItemCount();

        // SINGLE_TOP with newIntent delivers the intent to the open page's onNewIntent, as a tap
        // on a notification does.
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra("PRODUCT_ID", "56").setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        TestShop.await(() -> "Basmati Rice Classic".equals(text(activity.getWindow().getDecorView(), R.id.product_name_textview)));
        TestShop.settle();
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.relatedRecyclerView)).getAdapter().getItemCount());
        // The list keeps the same count, so the new product's items replaced the old ones rather
        // than being appended to them.
        assertEquals(products, listed.getAdapter().getItemCount());
    }

    // An out-of-stock product shows its stock text instead of the cart buttons.
    @Test
    public void outOfStockProductOffersNoCartButtons() {
        ProductDetailsActivity activity = open("54");
        View screen = activity.getWindow().getDecorView();
        assertEquals("Out Of Stock", text(screen, R.id.stock_textview));
        // An out-of-stock product hides the whole cart button layout, not just one of its buttons.
        assertTrue(!shown(screen, R.id.cart_button_layout));
    }

    // Tapping a pager image opens the full-screen viewer with one thumbnail per image.
    @Test
    public void zoomsIntoTheProductImages() {
        ProductDetailsActivity activity = open("50");
        ViewPager pager = activity.findViewById(R.id.product_details_viewpager);
        // The pager has no page views until it is measured and laid out, so getChildAt(0) would be
        // null without this pass.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 480);
        ((ViewGroup) pager.getChildAt(0)).findViewById(R.id.imageview).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.zoomImageView));
        RecyclerView thumbnails = dialog.findViewById(R.id.imageRecyclerView);
        // One thumbnail per product image, two for this product.
        assertEquals(2, thumbnails.getAdapter().getItemCount());
        dialog.findViewById(R.id.back_image_view).performClick();
        // The back button dismisses the viewer dialog.
        assertTrue(!dialog.isShowing());
    }

    // The tier rule: picking a tier shows its price and adds exactly its quantity.
    @Test
    public void aPriceTierSetsThePriceAndTheQuantityAdded() {
        ProductDetailsActivity activity = open("53");
        View screen = activity.getWindow().getDecorView();
        // Before any tier is picked, the product's default price of ₹40.00 shows.
        assertEquals("₹40.00", text(screen, R.id.special_price_textview));

        click(activity, R.id.weight_layout);
        ListView tiers = ShadowDialog.getLatestDialog().findViewById(R.id.item_listview);
        assertEquals(2, tiers.getAdapter().getCount());
        // Picking the second tier changes the price, the struck price, the weight label and the
        // add button together.
        shadowOf(tiers).performItemClick(1);

        assertEquals("₹105.00", text(screen, R.id.special_price_textview));
        assertEquals("₹120.00", text(screen, R.id.price_textview));
        assertEquals("3 kg", text(screen, R.id.weight_spinner));
        // The add button carries the tier's quantity, so one tap adds 3 rather than 1.
        assertEquals("3 Add", text(screen, R.id.add_cart_layout));

        click(activity, R.id.add_cart_layout);
        // The progress bar turns INVISIBLE when the cart request completes.
        TestShop.await(() -> activity.progressbar.getVisibility() == View.INVISIBLE);
        // The cart quantity is 3, the tier's quantity, after a single add.
        assertEquals("3", text(screen, R.id.quantity_textview));
    }

    // Add, then + and -, with the cart badge following the server; at 0 the add button returns.
    @Test
    public void addsToTheCartAndChangesTheQuantity() {
        ProductDetailsActivity activity = open("55");
        View screen = activity.getWindow().getDecorView();

        click(activity, R.id.add_cart_layout);
        TestShop.await(() -> activity.progressbar.getVisibility() == View.INVISIBLE);
        assertEquals("1", text(screen, R.id.quantity_textview));
        // The cart badge follows the server's count, 1 after the first add.
        assertEquals("1", text(screen, R.id.cart_count_textview));

        click(activity, R.id.plus_imageview);
        TestShop.await(() -> activity.progressbar.getVisibility() == View.INVISIBLE);
        assertEquals("2", text(screen, R.id.quantity_textview));

        // Two taps on minus take the quantity from 2 to 0; each waits for its request to finish so
        // the second one starts from the server's count.
        click(activity, R.id.minus_imageview);
        TestShop.await(() -> activity.progressbar.getVisibility() == View.INVISIBLE);
        click(activity, R.id.minus_imageview);
        TestShop.await(() -> activity.progressbar.getVisibility() == View.INVISIBLE);
        assertTrue(shown(screen, R.id.add_cart_layout));
        assertTrue(!shown(screen, R.id.quantity_layout));
        assertTrue(!shown(screen, R.id.cart_count_textview));
    }

    // An add or a + that does not reach the shop puts back what the cart holds, and the next
    // tap sends the right count.
    @Test
    public void aFailedAddOrChangeShowsTheCartAgain() throws Exception {
        ProductDetailsActivity activity = open("55");
        View screen = activity.getWindow().getDecorView();
        // Stopping the server makes the add fail; finally restarts it on the fixed port even if
        // the wait throws, so later steps and tests have a server.
        TestShop.server.stop();
        try {
            click(activity, R.id.add_cart_layout);
            // The condition is != VISIBLE because a failed request may leave the bar GONE or
            // INVISIBLE.
            TestShop.await(() -> activity.progressbar.getVisibility() != View.VISIBLE);
        } finally {
            TestShop.server.start(shop.ShopServer.PORT);
        }
        // After the failure the add button is back, because the cart still holds none of this
        // product.
        assertTrue(shown(screen, R.id.add_cart_layout));
        click(activity, R.id.add_cart_layout);
        TestShop.await(() -> activity.progressbar.getVisibility() == View.INVISIBLE);
        assertEquals("1", text(screen, R.id.quantity_textview));

        TestShop.server.stop();
        try {
            click(activity, R.id.plus_imageview);
            TestShop.await(() -> activity.progressbar.getVisibility() != View.VISIBLE);
        } finally {
            TestShop.server.start(shop.ShopServer.PORT);
        }
        // The failed + leaves 1, the count the cart holds, not the 2 the tap asked for.
        assertEquals("1", text(screen, R.id.quantity_textview));
        click(activity, R.id.plus_imageview);
        TestShop.await(() -> activity.progressbar.getVisibility() == View.INVISIBLE);
        // The next + gives 2, not 3, so the failed tap was not counted.
        assertEquals("2", text(screen, R.id.quantity_textview));
    }

    // The share intent carries the product's name and link.
    @Test
    public void sharesTheProductNameAndLink() {
        ProductDetailsActivity activity = open("51");
        // Sharing starts an ACTION_SEND intent; its subject is the product name and its text
        // starts with the name and contains the product's path.
        click(activity, R.id.share_layout);

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Banana Robusta", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Banana Robusta"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/product/51"));
    }
}
