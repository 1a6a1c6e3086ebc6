/*
 * Runs the login screen under Robolectric against the TestShop server. Each test registers a fresh
 * customer in the server's store, opens LoginActivity with an optional fromFlag extra, fills and
 * clicks through helpers that idle the main looper around each click, then waits for the next
 * started activity or a toast. The assertions read back what the login wrote to AppPreference and
 * which sessions the store holds. setUp marks the location as already chosen; the skip test clears
 * it to show the map that a first run opens.
 */
package in.qualenex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.cart.CartListActivity;
import in.qualenex.home.MainActivity;
import in.qualenex.place_order.AddressActivity;
import in.qualenex.product_details.ProductDetailsActivity;
import in.qualenex.refer_and_earn.ReferAndEarnActivity;
import in.qualenex.signup.MapActivity;
import in.qualenex.utility.AppPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shop.Customer;
import shop.Session;

/**
 * Log in by password and Truecaller, forgot password, skip to shop as a guest,
 * and where a login returns to (fromFlag).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Static, so it keeps counting across the tests of a run; with System.nanoTime it keeps each
     * generated e-mail distinct.
     */
    private static int customers;
    private AppPreference preference;

    @Before
    public void setUp() {
        TestShop.start();
        preference = new AppPreference(RuntimeEnvironment.getApplication());
        // With this false the screen starts MapActivity as soon as it opens, as
        // skippingOpensHomeAsAGuest shows, so the other tests set it to read the login's own next
        // activity.
        preference.setIsLocationSelected(true);
    }

    /** A new registered customer with a unique telephone and e-mail. */
    static Customer customer(String password) {
        Customer c = new Customer();
        c.firstname = "Lata";
        c.lastname = "Login";
        // The first call gives an address like login1-<nanoTime>@example.com; every one starts
        // with "l", which the masked address in forgotPasswordSendsAResetLink relies on.
        c.email = "login" + (++customers) + "-" + System.nanoTime() + "@example.com";
        // For a non-negative nanoTime the remainder is below 999999999, so the number falls
        // between 7000000000 and 7999999998 and keeps ten digits.
        c.telephone = String.valueOf(7000000000L + (System.nanoTime() % 999999999L));
        c.password = password;
        // The store is also used by the server's threads, so it is changed only under its own
        // lock, as sessionOf reads it.
        synchronized (TestShop.server.store) {
            TestShop.server.store.addCustomer(c);
        }
        return c;
    }

    private static LoginActivity login(int fromFlag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // A fromFlag of 0 puts no extra at all, which is the plain path that ends on home.
        if (fromFlag != 0) {
            intent.putExtra("fromFlag", fromFlag);
        }
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void type(LoginActivity activity, String username, String password) {
        ((EditText) activity.findViewById(R.id.mobile_edittext)).setText(username);
        ((EditText) activity.findViewById(R.id.password_edittext)).setText(password);
        // Both fields are set before the click, so an empty string here tests the screen's own
        // field checks rather than the server.
        click(activity.findViewById(R.id.login_button));
    }

    /** ButterKnife drops a click until the main looper has run once since the last one. */
    static void click(View view) {
        // Idling first lets ButterKnife accept this click; idling after runs whatever the click
        // posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(LoginActivity activity) {
        // peek leaves the intent queued so the wait can poll it; get then takes it off, so a later
        // call sees only newer starts.
        TestShop.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns the first session in the store bound to this customer's id, or null when no session
     * is.
     */
    private static Session sessionOf(Customer c) {
        synchronized (TestShop.server.store) {
            for (Session s : TestShop.server.store.sessions.values()) {
                if (Integer.valueOf(c.customer_id).equals(s.customerId)) {
                    return s;
                }
            }
        }
        return null;
    }

    // The mobile number and password log in, are kept for a silent re-login, and home opens.
    @Test
    public void loggingInWithMobileAndPasswordOpensHome() {
        Customer c = customer("secret1");
        LoginActivity activity = login(0);
        type(activity, c.telephone, "secret1");
        Intent next = next(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(c.customer_id), preference.getUserid());
        assertEquals("Lata Login", preference.getName());
        assertEquals(c.telephone, preference.getUsername());
        assertEquals("secret1", preference.getPassword());
        // A password login clears the guest flag that a skip would set.
        assertFalse(preference.getLoginSkip());
        assertNotNull("the session is bound to the customer", sessionOf(c));
    }

    // Checks: empty fields are stopped on the screen, a wrong password shows the server's message.
    @Test
    public void emptyFieldsAndAWrongPasswordKeepTheUserHere() {
        Customer c = customer("secret1");
        LoginActivity activity = login(0);
        // An empty username is stopped on the screen with the field's error, and no request is
        // sent: the loader stays gone.
        type(activity, "", "secret1");
        assertEquals(activity.getString(R.string.error_username),
                ((TextInputLayout) activity.findViewById(R.id.mobile_input_layout)).getError().toString());
        type(activity, c.email, "");
        assertEquals(activity.getString(R.string.error_password),
                ((TextInputLayout) activity.findViewById(R.id.password_input_layout)).getError().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.loader_layout).getVisibility());

        // Reset so the wait below sees only the toast from this attempt, not an earlier one.
        ShadowToast.reset();
        type(activity, c.email, "wrong");
        TestShop.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Warning: No match for mobile number / e-mail and password.", ShadowToast.getTextOfLatestToast());
        // A failed login stores no user id and starts no screen.
        assertNull(preference.getUserid());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // The login returns to the screen that asked for it: 1 cart, 3 refer and earn, 4 the product.
    @Test
    public void aLoginReturnsToTheScreenThatAskedForIt() {
        // Indexed by fromFlag; slots 0 and 2 are null and the loop uses only 1, 3 and 4.
        Class<?>[] screens = {null, CartListActivity.class, null, ReferAndEarnActivity.class, ProductDetailsActivity.class};
        for (int fromFlag : new int[]{1, 3, 4}) {
            Customer c = customer("secret1");
            LoginActivity activity = login(fromFlag);
            type(activity, c.email, "secret1");
            Intent next = next(activity);
            assertEquals(screens[fromFlag].getName(), next.getComponent().getClassName());
            assertTrue(activity.isFinishing());
            // For refer and earn neither the FROM_FLAG extra nor the clear-top flag is checked.
            if (fromFlag != 3) {
                assertEquals(fromFlag, next.getIntExtra("FROM_FLAG", 0));
                assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            }
        }
    }

    // Truecaller shares the phone's own number; the customer with that telephone is logged in.
    @Test
    public void truecallerLogsInTheCustomerWithThePhonesNumber() {
        Customer c = customer("secret1");
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The line number carries the +91 prefix; the login still finds the customer stored with
        // the bare ten-digit telephone.
        shadowOf(telephony).setLine1Number("+91" + c.telephone);
        LoginActivity activity = login(0);
        click(activity.findViewById(R.id.truecaller_button));
        Intent next = next(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(c.customer_id), preference.getUserid());
        assertEquals("truecaller", preference.getSocial());
        assertFalse(preference.getTruecallerPayload().isEmpty());
        assertFalse(preference.getTruecallerSignature().isEmpty());
        // No password is kept after a Truecaller login; the stored payload and signature take its
        // place for a silent re-login.
        assertNull("no password: a silent re-login uses Truecaller", preference.getPassword());

        // With Truecaller: when the server has forgotten the session, the next request logs in
        // again with the stored payload and goes through. (The login's session request is
        // answered first, or it would bring a new guest session.)
        TestShop.settle();
        // Dropping the stored session id makes the server forget this login, so the wishlist's
        // request below must log in again.
        synchronized (TestShop.server.store) {
            TestShop.server.store.sessions.remove(preference.getPhpSessionId());
        }
        in.qualenex.wishlist.WishlistActivity wishlist = Robolectric.buildActivity(in.qualenex.wishlist.WishlistActivity.class)
                .setup().get();
        // Ready when the wishlist has stopped loading and the store again has a session bound to
        // the customer.
        TestShop.await(() -> wishlist.findViewById(R.id.loader_layout).getVisibility() == View.GONE
                && sessionOf(c) != null);
        assertEquals(String.valueOf(c.customer_id), preference.getUserid());

        // A number with no account is turned away with the server's message.
        shadowOf(telephony).setLine1Number("+919999900000");
        LoginActivity other = login(0);
        ShadowToast.reset();
        click(other.findViewById(R.id.truecaller_button));
        TestShop.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No account is registered with 9999900000. Please sign up.", ShadowToast.getTextOfLatestToast());
    }

    // With the server out of reach: the Truecaller login's failure closes the loader and says so.
    @Test
    public void truecallerLoginWithNoServerClosesTheLoader() throws Exception {
        Customer c = customer("secret1");
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setLine1Number("+91" + c.telephone);
        LoginActivity activity = login(0);
        ShadowToast.reset();
        // The server goes down after the screen has opened, so only the Truecaller request fails;
        // the finally brings it back on the same port for later tests even if the click throws.
        TestShop.server.stop();
        try {
            click(activity.findViewById(R.id.truecaller_button));
            TestShop.settle();
        } finally {
            TestShop.server.start(shop.ShopServer.PORT);
        }
        // The failure path hides the loader, shows some toast and stores no user id.
        assertEquals(View.GONE, activity.findViewById(R.id.loader_layout).getVisibility());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(preference.getUserid());
    }

    // The reset link goes to the account's e-mail; an unknown user gets the server's message.
    @Test
    public void forgotPasswordSendsAResetLink() {
        Customer c = customer("secret1");
        LoginActivity activity = login(0);
        click(activity.findViewById(R.id.forgot_password_textview));
        // The forgot-password dialog is taken as the latest dialog shown, so the click must have
        // opened it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ShadowToast.reset();
        forgot(dialog, c.telephone);
        TestShop.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("A link to reset your password has been sent to l***" + c.email.substring(c.email.indexOf('@')) + ".",
                ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.forgot_password_textview));
        ShadowToast.reset();
        // The second dialog is again the latest one; an address no customer has gets the server's
        // warning.
        forgot((AlertDialog) ShadowDialog.getLatestDialog(), "nobody@example.com");
        TestShop.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Warning: No account is registered with this mobile number or e-mail.", ShadowToast.getTextOfLatestToast());
    }

    private static void forgot(AlertDialog dialog, String username) {
        // The dialog's field is found by searching its view tree rather than by id.
        EditText field = findEditText(dialog.getWindow().getDecorView());
        field.setText(username);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * Depth-first: returns the view itself if it is an EditText, otherwise the first EditText
     * among its children in order, or null when the tree has none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // Skipping login opens home as a guest, and the first run asks for the location first.
    @Test
    public void skippingOpensHomeAsAGuest() {
        // On a first run the screen opens the map with FROM_FLAG 1 at once and clears the
        // first-launch mark.
        preference.setIsLocationSelected(false);
        LoginActivity activity = login(0);
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(1, map.getIntExtra("FROM_FLAG", 0));
        assertFalse(preference.isFirstTimeLaunch());

        click(activity.findViewById(R.id.skip_textview));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Skipping sets the guest flag and leaves no user id.
        assertTrue(preference.getLoginSkip());
        assertNull(preference.getUserid());
    }

    // From the cart, a guest goes on to the guest address form when the shop allows it.
    @Test
    public void fromTheCartAGuestChecksOutWhenTheShopAllowsIt() {
        // With guest checkout on, skipping from the cart (fromFlag 1) goes to the address form
        // instead of home.
        preference.setConfigCheckoutGuest(true);
        LoginActivity activity = login(1);
        click(activity.findViewById(R.id.skip_textview));
        assertEquals(AddressActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With it off, the skip still marks the user as a guest; where that skip leads is not
        // checked.
        preference.setConfigCheckoutGuest(false);
        click(login(1).findViewById(R.id.skip_textview));
        assertTrue(preference.getLoginSkip());
    }
}
