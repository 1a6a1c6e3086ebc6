/*
 * Tests order history paging, order details and timeline, reorder, cancel and feedback against the
 * test shop server. Orders are placed with the Orders helper, which goes through the app's own
 * cart and checkout requests. Each test starts the server and logs in the customer built by
 * Shopper.customer(0, 0). Tests move an order on the server with Orders.setStatus, sometimes while
 * a screen is open, to reach shipped states or a refusal. The static helpers open, text, row and
 * cancelSheet are package-visible, and ReturnsTest reuses open, text and row.
 */
package in.qualenex.order_history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.google.android.material.tabs.TabLayout;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.cart.Shopper;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shop.Order;

/**
 * Order history, an order's details and timeline, reorder, cancel and feedback
 * from the review tab, against the shop server.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Before
    public void setUp() {
        TestShop.start();
        Orders.login(Shopper.customer(0, 0));
    }

    /**
     * The order id travels as a string extra under ORDER_ID; the loader layout turning GONE marks
     * the details reply as shown.
     */
    static OrderDetailsActivity open(Order order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class);
        intent.putExtra("ORDER_ID", String.valueOf(order.order_id));
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        TestShop.await(() -> View.GONE == activity.findViewById(R.id.loader_layout).getVisibility());
        return activity;
    }

    /**
     * Reads a TextView's text under any parent view; the activity overload below starts from the
     * window's decor view.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * findViewByPosition returns only rows the layout manager has laid out, so a position off
     * screen yields null.
     */
    static View row(View parent, int recyclerId, int position) {
        return ((RecyclerView) parent.findViewById(recyclerId)).getLayoutManager().findViewByPosition(position);
    }

    static View row(android.app.Activity activity, int recyclerId, int position) {
        return row(activity.getWindow().getDecorView(), recyclerId, position);
    }

    @Test
    public void historyShowsTheOrdersPageByPageUntilTheLastPage() {
        // Eleven orders in all: one of product 53 first, then ten of product 55 with quantity 2
        // each, so the oldest has the lowest id.
        Order first = Orders.place("53", 1);
        for (int i = 0; i < 10; i++) {
            Orders.place("55", 2);
        }
        OrderHistoryActivity activity = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Eleven rows means both pages are in: ten orders from page 1, and page 2 replacing the
        // loading row with the oldest order.
        TestShop.await(() -> 11 == list.getAdapter().getItemCount());
        // Until page 2 is in, the 11th row is the loading row.
        TestShop.settle();
        View newest = row(list, R.id.recyclerview, 0);
        // Newest first: the tenth order placed after the first has id first.order_id + 10, and its
        // row shows quantity 2.
        assertEquals(String.valueOf(first.order_id + 10), text(newest, R.id.order_id_textview));
        assertEquals("Pending", text(newest, R.id.status_textview));
        assertEquals("Qty: 2", text(newest, R.id.product_textview));

        // Scrolling to the end asks for page 3, which the server answers "no more": paging stops.
        list.scrollToPosition(10);
        // The manager's last reply turns false once the server answers page 3 with no more orders.
        TestShop.await(() -> !OrderHistoryManager.getInstance().getOrderResponsePojo().isStatus());
        // Scrolling back and to the end again must not add rows: the count stays 11 and the oldest
        // order stays at position 10.
        list.scrollToPosition(0);
        list.scrollToPosition(10);
        TestShop.await(() -> true);
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(String.valueOf(first.order_id), text(row(list, R.id.recyclerview, 10), R.id.order_id_textview));
    }

    @Test
    public void noOrdersShowsTheEmptyPage() {
        // No order is placed in this test, so the empty view shows and the list is hidden.
        OrderHistoryActivity activity = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        TestShop.await(() -> View.VISIBLE == activity.findViewById(R.id.order_list_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerview).getVisibility());
    }

    @Test
    public void detailsShowProductsTotalsAndTheStatusTimeline() {
        // Logs in again as another customer; Orders.login waits until the stored user id matches
        // this customer.
        Orders.login(Shopper.customer(50, 0));
        // The payment methods request with wallet_system=1 comes before the order is placed, and
        // the details then carry a wallet row.
        Orders.send(Request.Method.GET, "checkout/payment_methods?wallet_system=1", null);
        Order order = Orders.place("53", 2);
        Orders.setStatus(order, "Shipped");
        OrderDetailsActivity activity = open(order);

        assertEquals("Order ID - " + order.order_id, text(activity, R.id.order_id_textview));
        assertEquals("Shipped", text(activity, R.id.status_textview));
        View product = row(activity, R.id.product_recyclerview, 0);
        assertEquals("Tomato", text(product, R.id.product_name_textview));
        // The unit price and the quantity of 2 placed above.
        assertEquals("₹40.00 X 2", text(product, R.id.price_textview));
        // A negative total reads as the cart's do.
        View wallet = row(activity, R.id.amount_recyclerview, 2);
        // Row 2 of the amounts list is the wallet line, shown with a minus sign.
        assertEquals("Paid from wallet", text(wallet, R.id.desc_textview));
        assertEquals("-₹50.00", text(wallet, R.id.amount_textview));
        assertEquals("Total", text(activity, R.id.total_title_textview));
        // Formatted with the shop's own money formatter, so both sides use the same format.
        assertEquals(shop.Catalogue.money(order.total), text(activity, R.id.grand_total_textview));
        // Shipped: too late to cancel.
        assertEquals(View.GONE, activity.findViewById(R.id.cancel_button).getVisibility());
        // The timeline shows the latest status first.
        assertEquals("Shipped", text(row(activity, R.id.timeline_recyclerview, 0), R.id.text_timeline_title));
        // Pending, the status the order was placed with, sits below Shipped.
        assertEquals("Pending", text(row(activity, R.id.timeline_recyclerview, 1), R.id.text_timeline_title));
    }

    @Test
    public void reorderPutsTheOrderedProductBackInTheCart() throws Exception {
        // Three units of product 58; the cart check below expects the same quantity back.
        OrderDetailsActivity activity = open(Orders.place("58", 3));
        TestShop.click(row(activity, R.id.product_recyclerview, 0).findViewById(R.id.reorder_textview));
        TestShop.await(() -> null != ShadowToast.getTextOfLatestToast());
        assertEquals("Toor Dal has been added to your cart", ShadowToast.getTextOfLatestToast());

        // Reads the cart through the app's session to check the server side, not just the toast;
        // the quantity comes back as the string "3".
        JSONArray products = Orders.send(Request.Method.GET, "cart", null).getJSONObject("data").getJSONArray("products");
        assertEquals(1, products.length());
        assertEquals("58", products.getJSONObject(0).getString("product_id"));
        assertEquals("3", products.getJSONObject(0).getString("quantity"));
    }

    /**
     * Taps cancel and returns the view of the dialog fragment tagged CANCEL, which must be showing
     * by then or this throws.
     */
    static View cancelSheet(OrderDetailsActivity activity) {
        TestShop.click(activity.findViewById(R.id.cancel_button));
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CANCEL")).getView();
    }

    @Test
    public void cancellingNeedsAReasonAndThenCancelsTheOrder() {
        Order order = Orders.place("53", 1);
        OrderDetailsActivity activity = open(order);
        View sheet = cancelSheet(activity);

        // Submitting with an empty comment fills the sheet's error text instead of cancelling.
        TestShop.click(sheet.findViewById(R.id.submit_button));
        TestShop.await(() -> !text(sheet, R.id.error_textview).isEmpty());
        assertEquals("Please tell us why you are cancelling the order", text(sheet, R.id.error_textview));

        ((EditText) sheet.findViewById(R.id.comment_edittext)).setText("Ordered twice");
        TestShop.click(sheet.findViewById(R.id.submit_button));
        TestShop.await(() -> null != shadowOf(activity).peekNextStartedActivity());
        // On success the details screen starts order history and finishes, and the server order is
        // Canceled with the comment as its last history entry.
        assertEquals(OrderHistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("Canceled", order.status);
        assertEquals("Ordered twice", order.histories.get(order.histories.size() - 1).comment);
    }

    @Test
    public void anOrderShippedMeanwhileIsNoLongerCancelled() {
        Order order = Orders.place("53", 1);
        OrderDetailsActivity activity = open(order);
        View sheet = cancelSheet(activity);
        // The status changes on the server after the sheet is open, so the app still offers cancel
        // but the server refuses it.
        Orders.setStatus(order, "Shipped");

        ((EditText) sheet.findViewById(R.id.comment_edittext)).setText("Too late");
        TestShop.click(sheet.findViewById(R.id.submit_button));
        TestShop.await(() -> !text(sheet, R.id.error_textview).isEmpty());
        assertEquals("This order is Shipped and can no longer be cancelled", text(sheet, R.id.error_textview));
        assertEquals("Shipped", order.status);
        // A refused cancel starts no screen and leaves the sheet showing the server's message.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void feedbackNeedsAStarRatingAndIsStoredOnce() {
        Order order = Orders.place("53", 1);
        OrderDetailsActivity activity = open(order);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Selects the second tab, then picks the ReviewFragment's view from the fragment manager;
        // if none is found, review stays null and the click below throws.
        tabs.getTabAt(1).select();
        TestShop.await(() -> true);
        View review = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            review = f instanceof ReviewFragment ? f.getView() : review;
        }

        TestShop.click(review.findViewById(R.id.submit_button));
        // Without a rating, submit shows the error_rate_overall text in the window and the order's
        // feedback flag stays false.
        assertTrue(shown(activity, activity.getString(R.string.error_rate_overall)));
        assertFalse(order.feedback);

        TestShop.click(review.findViewById(R.id.satisfied_textview));
        // Taps the fourth child of the rating view before submitting with a comment.
        TestShop.click(((android.view.ViewGroup) review.findViewById(R.id.ratingview)).getChildAt(3));
        ((EditText) review.findViewById(R.id.comment_edittext)).setText("On time");
        TestShop.click(review.findViewById(R.id.submit_button));
        TestShop.await(() -> null != ShadowToast.getTextOfLatestToast());
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertTrue(order.feedback);

        // Once given, the order has no feedback tab.
        assertEquals(1, ((TabLayout) open(order).findViewById(R.id.tab_layout)).getTabCount());
    }

    // Whether a text is on screen (the snackbar sits in the activity's window).
    static boolean shown(android.app.Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first walk of the view tree that stops at the first TextView whose text equals the
     * given text exactly.
     */
    private static boolean find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (find(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // Reached when neither this view nor any child matches, including views that are neither
        // TextView nor ViewGroup.
        return false;
    }
}
