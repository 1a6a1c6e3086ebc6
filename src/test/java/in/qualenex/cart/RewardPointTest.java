/*
 * Checks the reward-points card of the cart screen for a logged-in customer and its absence for a
 * guest. A customer is created in the test server with Shopper.customer(wallet, points) and logged
 * in through the login screen before the cart is filled and opened. redeem types a number of
 * points, taps the redeem text and waits for the progress dialog to close. Amounts the screen
 * itself refuses show as toasts, and the server's answers show as snackbars.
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

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shop.Customer;

/** Reward points in the cart and what a guest sees instead. */
@RunWith(RobolectricTestRunner.class)
public class RewardPointTest {

    @Before
    public void setUp() {
        Shopper.start();
    }

    private static void redeem(CartListActivity cart, String points) {
        ((EditText) cart.findViewById(R.id.reward_edittext)).setText(points);
        TestShop.click(cart.findViewById(R.id.reward_textview));
        TestShop.await(() -> !Shopper.dialogShowing());
    }

    // Points up to the balance come off the total; removing them puts it back.
    @Test
    public void redeemsAndRemovesPoints() {
        // Product 58 costs ₹140.00, so redeeming 25 points takes the total to ₹115.00, one rupee
        // per point.
        Customer c = Shopper.customer(0, 40);
        Shopper.login(c);
        Shopper.add("58", 1);
        CartListActivity cart = openCart();
        // The reward card can still be hidden when openCart returns, so the test waits for it
        // before reading the balance.
        TestShop.await(() -> cart.findViewById(R.id.reward_layout).getVisibility() == View.VISIBLE);
        assertEquals("Use reward points (40 available)", text(cart, R.id.available_reward_points_textview));

        redeem(cart, "25");
        assertEquals("Success: Your reward points discount has been applied!", snackbar(cart));
        assertEquals("₹115.00", cart.amountTextView.getText().toString());
        assertFalse(cart.findViewById(R.id.reward_edittext).isEnabled());

        // Removing the points restores the ₹140.00 total and enables the field again.
        TestShop.click(cart.findViewById(R.id.reward_remove_imageview));
        TestShop.await(() -> !Shopper.dialogShowing());
        assertEquals("Success: Your reward points discount has been removed!", snackbar(cart));
        assertEquals("₹140.00", cart.amountTextView.getText().toString());
        assertTrue(cart.findViewById(R.id.reward_edittext).isEnabled());
        // Redeeming and then removing spends no points, so the customer's balance is still 40.
        assertEquals(40, c.reward_points);
    }

    // Rules: what is not a whole number, or is more than the cart allows, is refused on the screen.
    @Test
    public void refusesPointsThatAreNotAllowed() {
        Shopper.login(Shopper.customer(0, 500));
        Shopper.add("62", 2);
        CartListActivity cart = openCart();
        TestShop.await(() -> cart.findViewById(R.id.reward_layout).getVisibility() == View.VISIBLE);
        // The cart's ₹56 caps the points at 56 although the customer has 500.
        assertEquals("Points to use (max 56)", ((EditText) cart.findViewById(R.id.reward_edittext)).getHint().toString());
        // "ten" is not a whole number and fails error_reward_1; 57 is one over the cap of 56 and
        // fails error_reward. Both are refused on the screen, so the total stays ₹56.00.
        redeem(cart, "ten");
        assertEquals(cart.getString(R.string.error_reward_1), ShadowToast.getTextOfLatestToast());
        redeem(cart, "57");
        assertEquals(cart.getString(R.string.error_reward), ShadowToast.getTextOfLatestToast());
        assertEquals("₹56.00", cart.amountTextView.getText().toString());
    }

    // Guest branches: no reward card, and checkout asks for a login.
    @Test
    public void aGuestHasNoPointsAndIsAskedToLogIn() {
        Shopper.add("62", 1);
        CartListActivity cart = openCart();
        // A guest gets no reward card, and checkout starts the login screen instead of going on.
        assertEquals(View.GONE, cart.findViewById(R.id.reward_layout).getVisibility());
        TestShop.click(cart.findViewById(R.id.checkout_button));
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to 0, so this fails if the login intent has no fromFlag.
        assertEquals(1, next.getIntExtra("fromFlag", 0));
    }
}
