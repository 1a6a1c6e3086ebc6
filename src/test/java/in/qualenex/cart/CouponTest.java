/*
 * Exercises the cart screen's coupon area against the test shop server: the coupon pager, the
 * coupon description screen, applying and removing a code, and the codes the server refuses. apply
 * types a code into the promo field, taps the apply text and waits for the progress dialog to
 * close; results are then read from the snackbar, the amounts list and the total. lastTotal is
 * also used by the delivery-estimate test to read the shipping line. Tests that stop the server
 * restart it in a finally block, so the tests after them still find it on the same port.
 */
package in.qualenex.cart;

import static in.qualenex.cart.CartListActivityTest.openCart;
import static in.qualenex.cart.Shopper.snackbar;
import static in.qualenex.cart.Shopper.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import in.qualenex.R;
import in.qualenex.TestShop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Coupons in the cart: the list and a coupon's page, applying and removing. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Before
    public void setUp() {
        // The server must be running before Shopper.add sends its add-to-cart request.
        Shopper.start();
    }

    /**
     * fromEnd counts back from the end of the amounts list: 1 gives the last row, 2 the one
     * before. The result joins the description and the amount with one space, for example "Coupon
     * (FRESH10) -₹49.90".
     */
    static String lastTotal(CartListActivity cart, int fromEnd) {
        RecyclerView amounts = cart.findViewById(R.id.amount_recyclerview);
        // A measure and layout make the list bind its rows; without them findViewByPosition
        // returns null.
        amounts.measure(0, 0);
        amounts.layout(0, 0, 1080, 2000);
        int position = amounts.getAdapter().getItemCount() - fromEnd;
        View row = amounts.getLayoutManager().findViewByPosition(position);
        return Shopper.textOf(row, R.id.desc_textview) + " " + Shopper.textOf(row, R.id.amount_textview);
    }

    /**
     * Filling the field and tapping the apply text is the same path a user takes, and the dialog
     * wait keeps later assertions from reading the screen before the reply.
     */
    private static void apply(CartListActivity cart, String code) {
        ((EditText) cart.findViewById(R.id.promo_edittext)).setText(code);
        TestShop.click(cart.findViewById(R.id.promo_textview));
        TestShop.await(() -> !Shopper.dialogShowing());
    }

    // The offered coupons (the expired one is not), a coupon's page, and its Apply back to the cart.
    @Test
    public void browsesTheCouponsAndOpensOne() {
        Shopper.add("61", 1);
        CartListActivity cart = openCart();
        ViewPager pager = cart.findViewById(R.id.coupon_viewpager);
        // Only two pages are offered, because the expired coupon is left out of the pager.
        assertEquals(2, pager.getAdapter().getCount());
        // A ViewPager adds its page views only after a layout pass, so getChildAt(0) would be null
        // without it.
        pager.measure(0, 0);
        pager.layout(0, 0, 1080, 300);
        View page = pager.getChildAt(0);
        assertEquals("FRESH10", Shopper.textOf(page, R.id.coupon_code_textview));
        // Tapping the code on a page copies it into the promo field.
        TestShop.click(page.findViewById(R.id.coupon_code_textview));
        assertEquals("FRESH10", text(cart, R.id.promo_edittext));

        // Tapping the rest of the page starts the description screen; it loads the coupon itself,
        // so the test waits for its loader to hide before reading it.
        TestShop.click(page.findViewById(R.id.parent_layout));
        Intent opened = shadowOf(cart).getNextStartedActivity();
        assertEquals(CouponDescriptionActivity.class.getName(), opened.getComponent().getClassName());
        CouponDescriptionActivity description = Robolectric.buildActivity(CouponDescriptionActivity.class, opened).setup().get();
        TestShop.await(() -> description.findViewById(R.id.loader_layout).getVisibility() == View.GONE);
        assertEquals("10% off fresh produce", text(description, R.id.coupon_title_textview));
        assertEquals("FRESH10", text(description, R.id.coupon_code_textview));
        TestShop.click(description.findViewById(R.id.apply_button));
        // The description screen's Apply starts the cart again and passes the code back in the
        // COUPON_CODE extra.
        Intent back = shadowOf(description).getNextStartedActivity();
        assertEquals(CartListActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("FRESH10", back.getStringExtra("COUPON_CODE"));
    }

    // A coupon's discount joins the totals; removing it takes it out again.
    @Test
    public void appliesAndRemovesACoupon() {
        Shopper.add("61", 1);
        CartListActivity cart = openCart();
        apply(cart, "FRESH10");
        assertEquals("Success: Your coupon discount has been applied!", snackbar(cart));
        // FRESH10 takes 10%: product 61 costs ₹499.00, so the discount is ₹49.90 and the total is
        // ₹499.00 − ₹49.90 = ₹449.10.
        assertEquals("Coupon (FRESH10) -₹49.90", lastTotal(cart, 1));
        assertEquals("₹449.10", cart.amountTextView.getText().toString());
        // While a coupon is applied the field is disabled and the remove icon shows; a successful
        // removal enables the field again.
        assertFalse(cart.findViewById(R.id.promo_edittext).isEnabled());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.promoremove_imageView).getVisibility());

        TestShop.click(cart.findViewById(R.id.promoremove_imageView));
        TestShop.await(() -> !Shopper.dialogShowing());
        assertEquals("Success: Your coupon discount has been removed!", snackbar(cart));
        assertEquals("₹499.00", cart.amountTextView.getText().toString());
        assertTrue(cart.findViewById(R.id.promo_edittext).isEnabled());
    }

    // A removal that fails keeps the code in the field, so it can be removed again.
    @Test
    public void aFailedRemovalCanBeTriedAgain() throws Exception {
        Shopper.add("61", 1);
        CartListActivity cart = openCart();
        apply(cart, "FRESH10");
        // With the server stopped the removal request fails; the finally restarts it even if the
        // wait throws, so the following tests still reach it.
        TestShop.server.stop();
        try {
            TestShop.click(cart.findViewById(R.id.promoremove_imageView));
            TestShop.await(() -> !Shopper.dialogShowing());
        } finally {
            TestShop.server.start(shop.ShopServer.PORT);
        }
        // After the failed removal the code is still in the field, and the second tap below
        // removes it once the server is back.
        assertEquals("FRESH10", text(cart, R.id.promo_edittext));

        TestShop.click(cart.findViewById(R.id.promoremove_imageView));
        TestShop.await(() -> !Shopper.dialogShowing());
        assertEquals("Success: Your coupon discount has been removed!", snackbar(cart));
        assertEquals("₹499.00", cart.amountTextView.getText().toString());
    }

    // The coupon a guest applied stays on the cart once the guest logs in.
    @Test
    public void aGuestsCouponStaysAfterLoggingIn() {
        Shopper.add("61", 1);
        apply(openCart(), "FRESH10");
        // The guest's cart and coupon were made before this login, and reopening the cart as the
        // logged-in customer still shows the coupon line and the ₹449.10 total.
        Shopper.login(Shopper.customer(0, 0));
        CartListActivity cart = openCart();
        assertEquals("Coupon (FRESH10) -₹49.90", lastTotal(cart, 1));
        assertEquals("₹449.10", cart.amountTextView.getText().toString());
    }

    // Rules: an unknown or expired code and a cart below the coupon's minimum are refused with the
    // server's message; an empty code never leaves the screen.
    @Test
    public void refusesCodesTheServerDoesNotAccept() {
        Shopper.add("51", 1);
        CartListActivity cart = openCart();
        // NOSUCH and DIWALI20 get the same server warning; FLAT50 needs a ₹500.00 cart and product
        // 51 alone costs ₹60.00, so it is refused and the total stays ₹60.00.
        apply(cart, "NOSUCH");
        assertEquals("Warning: Coupon is either invalid, expired or reached its usage limit!", snackbar(cart));
        apply(cart, "DIWALI20");
        assertEquals("Warning: Coupon is either invalid, expired or reached its usage limit!", snackbar(cart));
        apply(cart, "FLAT50");
        assertEquals("Warning: The cart total must be at least ₹500.00 to use this coupon!", snackbar(cart));
        assertEquals("₹60.00", cart.amountTextView.getText().toString());

        ((EditText) cart.findViewById(R.id.promo_edittext)).setText("  ");
        TestShop.click(cart.findViewById(R.id.promo_textview));
        assertEquals(cart.getString(R.string.error_empty_coupon_code), snackbar(cart));
    }
}
