/*
 * Tests the return request dialog opened from an order's first product row, its checks on
 * quantity, reason and agreement, and the server's refusal for an order that is not delivered. It
 * also tests the returns list and details screens. Orders placed through Orders are set to
 * Complete where a return must be allowed, and OrdersTest's helpers open the details and read
 * views.
 */
package in.qualenex.order_history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.cart.Shopper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shop.Order;

/**
 * Request a return for an ordered product, list my returns and open one.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnsTest {

    @Before
    public void setUp() {
        TestShop.start();
        Orders.login(Shopper.customer(0, 0));
    }

    /**
     * Taps the return link on the first product row, then waits until the latest dialog exists and
     * is showing.
     */
    private static Dialog returnForm(OrderDetailsActivity activity) {
        TestShop.click(OrdersTest.row(activity, R.id.product_recyclerview, 0).findViewById(R.id.return_textview));
        TestShop.await(() -> null != ShadowDialog.getLatestDialog() && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Resets the toast shadow first, so the wait ends on this submit's toast, not on one left by
     * an earlier submit.
     */
    private static String submit(Dialog form) {
        ShadowToast.reset();
        TestShop.click(form.findViewById(R.id.submit_button));
        TestShop.await(() -> null != ShadowToast.getTextOfLatestToast());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theReturnFormChecksQuantityReasonAndAgreementThenSendsTheRequest() {
        Order order = Orders.place("58", 2);
        Orders.setStatus(order, "Complete");
        Dialog form = returnForm(OrdersTest.open(order));
        assertEquals("Toor Dal", ((android.widget.TextView) form.findViewById(R.id.product_name_textview)).getText().toString());
        Spinner reasons = form.findViewById(R.id.reason_spinner);
        // Six entries; the default selection counts as no reason, as the second check below shows.
        assertEquals(6, reasons.getCount());

        ((EditText) form.findViewById(R.id.quantity_edittext)).setText("3");
        // Three units from an order of two fail: the allowed range runs from 1 to the ordered
        // quantity.
        assertEquals("Please enter a quantity from 1 to 2", submit(form));
        ((EditText) form.findViewById(R.id.quantity_edittext)).setText("1");
        // The checks run in turn, quantity, then reason, then agreement, and each message shows
        // only once the fields before it pass.
        assertEquals("Please select a reason for return", submit(form));
        reasons.setSelection(2);
        assertEquals("Please agree to the return policy", submit(form));
        ((CheckBox) form.findViewById(R.id.opened_checkbox)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.agree_checkbox)).setChecked(true);
        // The message carries the new return's number from the server, so it is matched by
        // pattern.
        String message = submit(form);
        assertTrue(message, message.matches("Your return request #\\d+ has been sent"));
        // A successful request closes the form.
        assertTrue(!form.isShowing());
    }

    @Test
    public void anOrderNotYetDeliveredCannotBeReturned() {
        // With no setStatus the order is still Pending, so the server refuses and the form stays
        // open.
        Dialog form = returnForm(OrdersTest.open(Orders.place("53", 1)));
        ((Spinner) form.findViewById(R.id.reason_spinner)).setSelection(1);
        ((CheckBox) form.findViewById(R.id.agree_checkbox)).setChecked(true);
        assertEquals("A return can be requested once the order is delivered", submit(form));
        assertTrue(form.isShowing());
    }

    @Test
    public void myReturnsAreListedAndOpenTheirDetails() {
        // Product 61 is completed and returned with the reason at spinner position 4 and the
        // opened box left unchecked, which the details show as "No".
        Order order = Orders.place("61", 1);
        Orders.setStatus(order, "Complete");
        Dialog form = returnForm(OrdersTest.open(order));
        ((Spinner) form.findViewById(R.id.reason_spinner)).setSelection(4);
        ((CheckBox) form.findViewById(R.id.agree_checkbox)).setChecked(true);
        submit(form);

        ReturnProductListActivity list = Robolectric.buildActivity(ReturnProductListActivity.class).setup().get();
        // Waits for exactly the one return just requested.
        TestShop.await(() -> 1 == ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        View row = OrdersTest.row(list, R.id.recyclerview, 0);
        assertEquals("Cow Ghee", OrdersTest.text(row, R.id.name_textview));
        assertEquals("Order ID - " + order.order_id, OrdersTest.text(row, R.id.order_id_textview));
        assertEquals("Pending", OrdersTest.text(row, R.id.status_textview));

        TestShop.click(row.findViewById(R.id.parent_layout));
        // The click only records the details intent, so the test builds the details activity from
        // it.
        Intent next = shadowOf(list).getNextStartedActivity();
        ReturnProductDetailsActivity details = Robolectric.buildActivity(ReturnProductDetailsActivity.class, next).setup().get();
        // The reason text filling in marks the details reply as shown.
        TestShop.await(() -> !OrdersTest.text(details, R.id.reason_textview).isEmpty());
        assertEquals(String.valueOf(order.order_id), OrdersTest.text(details, R.id.order_id_textview));
        assertEquals("Faulty, please supply details", OrdersTest.text(details, R.id.reason_textview));
        assertEquals("No", OrdersTest.text(details, R.id.open_textview));
        assertEquals("Cow Ghee", OrdersTest.text(details, R.id.product_name_textview));
        assertEquals("1", OrdersTest.text(details, R.id.qty_textview));
    }

    @Test
    public void withNoReturnsTheListSaysSo() {
        // No return is requested in this test, so the warning text shows.
        ReturnProductListActivity list = Robolectric.buildActivity(ReturnProductListActivity.class).setup().get();
        TestShop.await(() -> View.VISIBLE == list.findViewById(R.id.warning_textview).getVisibility());
        assertEquals("You have not requested any returns", OrdersTest.text(list, R.id.warning_textview));
    }
}
