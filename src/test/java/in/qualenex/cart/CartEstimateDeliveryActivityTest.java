/*
 * Drives the delivery-estimate screen through the real cart. Each test fills the server-side cart
 * with Shopper, opens the cart, taps the shipping-quotes text, and rebuilds the estimate screen
 * from the intent that tap started. check types a pincode, taps check and waits until no progress
 * dialog is showing, so assertions read the screen only after the request has answered. laidOut
 * forces a layout pass on a list so its rows can be found and clicked.
 */
package in.qualenex.cart;

import static in.qualenex.cart.CartListActivityTest.openCart;
import static in.qualenex.cart.Shopper.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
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
import org.robolectric.shadows.ShadowToast;

/** Delivery availability and charges for a pincode, and a delivery date and slot chosen. */
@RunWith(RobolectricTestRunner.class)
public class CartEstimateDeliveryActivityTest {

    @Before
    public void setUp() {
        // Every test needs the shop server running before it adds to a cart or opens a screen.
        Shopper.start();
    }

    private static CartEstimateDeliveryActivity openEstimate(CartListActivity cart) {
        TestShop.click(cart.findViewById(R.id.shipping_quotes_textview));
        // Robolectric does not launch started activities, so the intent is read from the cart's
        // shadow, its target checked, and the estimate built from that same intent, extras
        // included.
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(CartEstimateDeliveryActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CartEstimateDeliveryActivity.class, next).setup().get();
    }

    private static void check(CartEstimateDeliveryActivity estimate, String pincode) {
        ((AutoCompleteTextView) estimate.findViewById(R.id.check_pincode_edittext)).setText(pincode);
        TestShop.click(estimate.findViewById(R.id.check_button));
        // Waiting for the dialog to close, rather than for a particular text, covers both a served
        // and a refused pincode.
        TestShop.await(() -> !Shopper.dialogShowing());
    }

    private static View laidOut(RecyclerView list, int position) {
        // Without a measure and layout the list has bound no rows and findViewByPosition returns
        // null; the fixed size only needs to fit the rows these tests reach.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    // The quotes for a served pincode with their charges, dates and slots; the chosen quote and
    // slot come back to the cart as its shipping line.
    @Test
    public void choosesADeliveryQuoteDateAndSlot() {
        Shopper.add("62", 2);
        CartListActivity cart = openCart();
        CartEstimateDeliveryActivity estimate = openEstimate(cart);
        check(estimate, "400050");
        assertEquals("Delivery is available at 400050", text(estimate, R.id.pincode_textview));
        RadioGroup quotes = estimate.findViewById(R.id.delivery_radiogroup);
        // Standard (with its charges header and two bands), then Express.
        assertEquals("Standard Delivery  ₹40.00", ((RadioButton) quotes.getChildAt(0)).getText().toString());
        // Children 1 and 2 are the charges header and the first band, so index 3 is the second
        // band and index 4 the Express button.
        assertEquals("₹500.00", Shopper.textOf(quotes.getChildAt(3), R.id.from_textview));
        assertEquals("Free", Shopper.textOf(quotes.getChildAt(3), R.id.cost_textview));
        assertEquals("Express Delivery (same day)  ₹80.00", ((RadioButton) quotes.getChildAt(4)).getText().toString());

        RecyclerView dates = estimate.findViewById(R.id.date_recyclerview);
        assertEquals(3, dates.getAdapter().getItemCount());
        // Picking the second date fills the slot list for that date, which is why slots are
        // counted only after this click.
        TestShop.click(laidOut(dates, 1).findViewById(R.id.parent_layout));
        RecyclerView slots = estimate.findViewById(R.id.slot_recyclerview);
        assertEquals(2, slots.getAdapter().getItemCount());
        TestShop.click(laidOut(slots, 1).findViewById(R.id.slot_radiobutton));

        TestShop.click(estimate.findViewById(R.id.confirm_btn));
        TestShop.await(estimate::isFinishing);
        // The total is ₹96.00: two of product 62 at ₹28.00 make ₹56.00, below the ₹500.00 free
        // band, plus ₹40.00 for Standard.
        TestShop.await(() -> "₹96.00".equals(cart.amountTextView.getText().toString()));
        // The last row of the amounts list is the shipping line built from the chosen quote.
        assertEquals("Standard Delivery ₹40.00", CouponTest.lastTotal(cart, 1));
    }

    // Checks: a pincode that is not six digits stays on the screen; one not served shows the
    // server's message.
    @Test
    public void refusesABadOrUnservedPincode() {
        Shopper.add("62", 1);
        CartEstimateDeliveryActivity estimate = openEstimate(openCart());
        // 04005 has five digits, so the screen refuses it with a toast.
        check(estimate, "04005");
        assertEquals("Please valid Locality or pincode", ShadowToast.getTextOfLatestToast());
        check(estimate, "110001");
        assertEquals("Warning: No Shipping options are available for 110001. We do not deliver there yet!",
                text(estimate, R.id.pincode_textview));
        // With no quote served there is nothing to confirm, so the confirm button is hidden.
        assertEquals(View.GONE, estimate.findViewById(R.id.confirm_btn).getVisibility());
    }
}
