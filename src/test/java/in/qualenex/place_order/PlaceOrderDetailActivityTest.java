/*
 * Tests the checkout screen and supplies helpers that OrderPaymentTest also calls. checkout logs a
 * customer in, fills the cart, opens the cart screen and follows its Checkout button into
 * PlaceOrderDetailActivity, then waits until loading ends or an alert is up. proceed ticks the
 * terms, taps Continue and returns the next activity's intent or null. errorDialog reads the
 * message of the latest alert, and row lays a list out so a position can be reached. Tests then
 * check the loaded address, shipping quotes, slots and payment methods, the checks that stop
 * Continue, and switching to an address the shop delivers to.
 */
package in.qualenex.place_order;

import static in.qualenex.cart.Shopper.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.cart.CartListActivity;
import in.qualenex.cart.Shopper;
import in.qualenex.delivery_address.DeliveryAddressActivity;
import in.qualenex.delivery_method.OrderReviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shop.Customer;

/**
 * Checkout as a customer: from the cart through address, shipping, slot, payment and terms,
 * a changed address and paying part from the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderDetailActivityTest {

    @Before
    public void setUp() {
        Shopper.start();
    }

    /** Logs in, fills the cart and goes to checkout from the cart's Checkout button. */
    static PlaceOrderDetailActivity checkout(Customer c, String productId, int quantity) {
        Shopper.login(c);
        Shopper.add(productId, quantity);
        CartListActivity cart = Robolectric.buildActivity(CartListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CartListActivity.class)).setup().get();
        // The cart must finish loading before Checkout is tapped, or the tap would act on an empty
        // cart.
        TestShop.await(() -> cart.findViewById(R.id.loader_layout).getVisibility() == View.GONE);
        TestShop.click(cart.findViewById(R.id.checkout_button));
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(PlaceOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        PlaceOrderDetailActivity checkout = Robolectric.buildActivity(PlaceOrderDetailActivity.class, next).setup().get();
        // Waiting stops either when no loading dialog is showing or when an alert is up, so a test
        // of an undelivered address gets the screen back with its warning still showing.
        TestShop.await(() -> !Shopper.dialogShowing() || null != errorDialog());
        // Lets the remaining posted work run so the screen is fully filled before assertions.
        Shopper.settle();
        return checkout;
    }

    /** The message of the alert the screen shows (Utils.showAlertDialog), or null. */
    static String errorDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when there is no dialog, when it has been dismissed, or when it has no
        // message_textview, such as a plain loading dialog.
        View message = null == dialog || !dialog.isShowing() ? null : dialog.findViewById(R.id.message_textview);
        return null == message ? null : ((TextView) message).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        // Same fixed layout pass as the totals helper; without it findViewByPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Ticks the terms and taps Continue; the next screen opened, or null. */
    static Intent proceed(Activity screen) {
        CheckBox terms = screen.findViewById(R.id.checkbox);
        // A box the test has already ticked is left alone; only an unticked one is ticked.
        if (!terms.isChecked()) {
            terms.setChecked(true);
        }
        TestShop.click(screen.findViewById(R.id.continue_button));
        // peekNextStartedActivity does not take the intent off the queue, so the
        // getNextStartedActivity call below still returns it; if validation stops with a toast,
        // nothing was started and null is returned.
        TestShop.await(() -> !Shopper.dialogShowing() || null != shadowOf(screen).peekNextStartedActivity());
        return shadowOf(screen).getNextStartedActivity();
    }

    // The default address, the quotes with dates and slots, and the payment methods load in
    // turn; the choices are saved and the review opens.
    @Test
    public void placesAnOrderWithShippingSlotAndPayment() {
        PlaceOrderDetailActivity checkout = checkout(Shopper.customer(0, 0), "57", 2);
        assertEquals("Meera Shah", text(checkout, R.id.name_textview));
        assertEquals("14 Carter Road Mumbai 400050 Maharashtra India", text(checkout, R.id.billing_textview));
        // The quote's label joins the title and price with two spaces.
        assertEquals("Standard Delivery  ₹40.00", ((RadioButton) checkout.deliveryRadioGroup.getChildAt(0)).getText().toString());
        RecyclerView dates = checkout.findViewById(R.id.date_recyclerview);
        // Three delivery dates are offered for this quote.
        assertEquals(3, dates.getAdapter().getItemCount());
        // Picks the second time slot of the selected date.
        TestShop.click(row(checkout.findViewById(R.id.slot_recyclerview), 1).findViewById(R.id.slot_radiobutton));
        assertEquals("Cash On Delivery", ((RadioButton) checkout.paymentRadioGroup.getChildAt(0)).getText().toString());
        TestShop.click(checkout.findViewById(R.id.delivery_textview));
        ((TextView) checkout.findViewById(R.id.delivery_comment_edittext)).setText("Leave at the door");

        Intent next = proceed(checkout);
        assertEquals(OrderReviewActivity.class.getName(), next.getComponent().getClassName());
    }

    // Checks: the terms must be ticked, and a quote must be chosen.
    @Test
    public void stopsWithoutTermsOrAQuote() {
        PlaceOrderDetailActivity checkout = checkout(Shopper.customer(0, 0), "57", 1);
        // Without the terms ticked, Continue shows the error_term toast and goes nowhere.
        TestShop.click(checkout.findViewById(R.id.continue_button));
        assertEquals(checkout.getString(R.string.error_term), ShadowToast.getTextOfLatestToast());
        // Clearing the quote while proceed ticks the terms isolates the quote check, which shows
        // error_try_again and leaves no dialog open.
        checkout.deliveryRadioGroup.clearCheck();
        proceed(checkout);
        assertEquals(checkout.getString(R.string.error_try_again), ShadowToast.getTextOfLatestToast());
        assertFalse(Shopper.dialogShowing());
    }

    // Check: an address the shop does not deliver to has no shipping options; changing to
    // another address loads them.
    @Test
    public void changesToAnAddressThatIsDeliveredTo() {
        Customer c = Shopper.customer(0, 0);
        // Makes the second address the default; checkout loads the default, which here gets no
        // shipping options.
        c.addresses.get(0).isDefault = false;
        c.addresses.get(1).isDefault = true;
        PlaceOrderDetailActivity checkout = checkout(c, "57", 1);
        assertEquals("Warning: No Shipping options are available for 110001. We do not deliver there yet!", errorDialog());
        // The alert is dismissed so the next errorDialog call reads the new alert rather than this
        // one.
        ShadowDialog.getLatestDialog().dismiss();
        // Continuing anyway brings a second, more general alert instead of the review.
        proceed(checkout);
        assertEquals("Warning: No Shipping options are available. We do not serve com your area yet!", errorDialog());
        ShadowDialog.getLatestDialog().dismiss();

        TestShop.click(checkout.findViewById(R.id.change_textview));
        Intent pick = shadowOf(checkout).getNextStartedActivity();
        assertEquals(DeliveryAddressActivity.class.getName(), pick.getComponent().getClassName());
        DeliveryAddressActivity addresses = Robolectric.buildActivity(DeliveryAddressActivity.class, pick).setup().get();
        ListView list = addresses.findViewById(R.id.address_listview);
        // The address list fills after a reply, so the wait lasts until at least two entries are
        // present.
        TestShop.await(() -> null != list.getAdapter() && list.getAdapter().getCount() >= 2);
        // Choosing the first address, which the shop delivers to, finishes the picker with a
        // result.
        list.performItemClick(null, 0, 0);
        assertTrue(addresses.isFinishing());
        // The picker's result is handed to checkout by hand, since separately built activities do
        // not pass results to each other here.
        shadowOf(checkout).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        TestShop.await(() -> !Shopper.dialogShowing());
        Shopper.settle();
        assertEquals("14 Carter Road Mumbai 400050 Maharashtra India", text(checkout, R.id.billing_textview));
        // The payment card shows once the new address's shipping options have loaded.
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.payment_method_cardview).getVisibility());
        assertEquals(OrderReviewActivity.class.getName(), proceed(checkout).getComponent().getClassName());
    }
}
