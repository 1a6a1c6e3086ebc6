/*
 * Walks a checkout with a cart item added through Shopper: the address form, the delivery and
 * payment screen, then OrderPaymentTest.review for the rest. openForm waits until Shopper reports
 * no dialog showing. fill waits until either the loader hides or a next screen starts, so it
 * returns after a failed check as well as after success. The second test checks the form's field
 * errors and a server refusal for a pincode it does not serve.
 */
package in.qualenex.place_order;

import static in.qualenex.cart.Shopper.text;
import static in.qualenex.place_order.PlaceOrderDetailActivityTest.errorDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.material.textfield.TextInputLayout;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.cart.Shopper;
import in.qualenex.delivery_method.DeliveryMethodActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Checkout as a guest: the address form with its checks, then the delivery and payment choices. */
@RunWith(RobolectricTestRunner.class)
public class GuestCheckoutTest {

    @Before
    public void setUp() {
        Shopper.start();
    }

    private static AddressActivity openForm() {
        AddressActivity form = Robolectric.buildActivity(AddressActivity.class).setup().get();
        TestShop.await(() -> !Shopper.dialogShowing());
        return form;
    }

    /**
     * Fills every field except address2, with a fixed last name, street and city, then taps
     * proceed.
     */
    private static void fill(AddressActivity form, String first, String mobile, String pincode) {
        ((EditText) form.findViewById(R.id.firstname_edittext)).setText(first);
        ((EditText) form.findViewById(R.id.lastname_edittext)).setText("Kumar");
        ((EditText) form.findViewById(R.id.mobile_edittext)).setText(mobile);
        ((EditText) form.findViewById(R.id.address1_edittext)).setText("22 Linking Road");
        ((EditText) form.findViewById(R.id.city_edittext)).setText("Mumbai");
        ((EditText) form.findViewById(R.id.pincode_edittext)).setText(pincode);
        TestShop.click(form.findViewById(R.id.proceed_button));
        TestShop.await(() -> form.findViewById(R.id.loader_layout).getVisibility() == View.GONE
                || null != shadowOf(form).peekNextStartedActivity());
    }

    /**
     * The TextInputLayout's error text, or null when it shows none.
     */
    private static CharSequence error(AddressActivity form, int layout) {
        return ((TextInputLayout) form.findViewById(layout)).getError();
    }

    // The guest's address, then the quotes and payment methods, and on to the review.
    @Test
    public void checksOutAsAGuest() {
        Shopper.add("64", 2);
        AddressActivity form = openForm();
        ((EditText) form.findViewById(R.id.address2_edittext)).setText("Bandra West");
        fill(form, "Ravi", "9123456780", "400050");
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(DeliveryMethodActivity.class.getName(), next.getComponent().getClassName());
        // Name, mobile, both street lines, then city and pincode, on four lines.
        assertEquals("Ravi Kumar\n9123456780\n22 Linking Road Bandra West\nMumbai 400050", next.getStringExtra("PAYMENT_ADDRESS"));

        DeliveryMethodActivity methods = Robolectric.buildActivity(DeliveryMethodActivity.class, next).setup().get();
        TestShop.await(() -> methods.findViewById(R.id.loader_layout).getVisibility() == View.GONE);
        assertEquals("Ravi Kumar\n9123456780\n22 Linking Road Bandra West\nMumbai 400050", text(methods, R.id.billing_textview));
        RadioGroup quotes = methods.findViewById(R.id.delivery_radiogroup);
        assertEquals("Standard Delivery  ₹40.00", ((RadioButton) quotes.getChildAt(0)).getText().toString());
        ((RadioButton) quotes.getChildAt(1)).setChecked(true);
        assertEquals(View.GONE, methods.findViewById(R.id.delivery_slot_cardview).getVisibility());
        RadioGroup payments = methods.findViewById(R.id.payment_radiogroup);
        // Two payment options are offered.
        assertEquals(2, payments.getChildCount());

        TestShop.click(methods.findViewById(R.id.continue_button));
        // Continue without the terms checkbox shows the error_term toast.
        assertEquals(methods.getString(R.string.error_term), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) methods.findViewById(R.id.checkbox)).setChecked(true);
        TestShop.click(methods.findViewById(R.id.continue_button));
        TestShop.await(() -> methods.findViewById(R.id.loader_layout).getVisibility() == View.GONE);
        // The continue leads to the review step, which OrderPaymentTest.review checks from the
        // started intent.
        OrderPaymentTest.review(shadowOf(methods).getNextStartedActivity());
        // The order's address has both lines the guest typed.
        synchronized (TestShop.server.store) {
            // The last stored order is this one; its shipping address joins the street lines with
            // a comma and a space.
            String address = TestShop.server.store.orders.get(TestShop.server.store.orders.size() - 1).shipping_address;
            assertTrue(address, address.contains("22 Linking Road, Bandra West"));
        }
    }

    // Checks: the form's own checks stop it on the screen; an address the shop does not
    // deliver to is refused with the server's message.
    @Test
    public void theFormChecksTheAddress() {
        Shopper.add("64", 1);
        AddressActivity form = openForm();
        // A one-letter first name fails the first name check.
        fill(form, "R", "9123456780", "400050");
        assertEquals(form.getString(R.string.error_first_name), error(form, R.id.firstname_input_layout));
        fill(form, "Ravi", "91234", "400050");
        // Once the name passes, its error clears, and the short mobile "91234" sets the mobile
        // error.
        assertNull(error(form, R.id.firstname_input_layout));
        assertEquals(form.getString(R.string.error_mobile), error(form, R.id.mobile_input_layout));
        fill(form, "Ravi", "9123456780", "110001");
        // A well-formed pincode the shop does not ship to gets the server's message in an error
        // dialog, and no next screen starts.
        assertEquals("Warning: No Shipping options are available for 110001. We do not deliver there yet!", errorDialog());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
