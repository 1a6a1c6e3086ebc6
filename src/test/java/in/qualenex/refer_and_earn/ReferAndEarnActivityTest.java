/*
 * Tests the refer-and-earn screen for a logged-in customer and for a guest. In the first test the
 * screen is waited on until it shows the code that ReferApi.code gives for the customer. Tapping
 * the code puts it on the clipboard, the share entry starts an ACTION_SEND intent with the code in
 * its text, and the FAQ entry opens WebViewActivity. In the second, a guest tapping refer on home
 * is sent to LoginActivity with fromFlag 3. Each test starts TestShop itself.
 */
package in.qualenex.refer_and_earn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.about.WebViewActivity;
import in.qualenex.cart.Shopper;
import in.qualenex.home.MainActivity;
import in.qualenex.login.LoginActivity;
import in.qualenex.order_history.Orders;
import in.qualenex.utility.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shop.Customer;
import shop.ReferApi;

/**
 * Get, copy and share the referral code, and read the FAQ; a guest logs in first (RF1).
 */
@RunWith(RobolectricTestRunner.class)
public class ReferAndEarnActivityTest {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        // Searching from the window's decor view finds any view in the activity's window, not only
        // the content view.
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void showsCopiesAndSharesTheCustomersOwnCode() {
        TestShop.start();
        // A customer made by Shopper and logged in through Orders, as in the other shop tests.
        Customer customer = Shopper.customer(0, 0);
        Orders.login(customer);
        ReferAndEarnActivity activity = Robolectric.buildActivity(ReferAndEarnActivity.class).setup().get();
        String code = ReferApi.code(customer);
        // The code arrives from the server, so the screen is waited on until it shows the one
        // ReferApi.code computes.
        TestShop.await(() -> code.equals(text(activity, R.id.refer_code_textview)));
        assertEquals("Refer a friend and earn 50 points", text(activity, R.id.refer_heading_textview));
        // Once the code is loaded, the warning text is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.warning_textview).getVisibility());

        TestShop.click(activity.findViewById(R.id.refer_code_textview));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is expected to hold the bare code and nothing else.
        assertEquals(code, clipboard.getText().toString());

        TestShop.click(activity.findViewById(R.id.share_layout));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text carries the code twice: once on the first line and once in the sign-up
        // sentence.
        assertEquals("Code " + code + " \nJoin me at the shop: sign up with my code " + code
                + " and get 50 reward points on your first order.", share.getStringExtra(Intent.EXTRA_TEXT));

        TestShop.click(activity.findViewById(R.id.faq_textview));
        Intent faq = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals("Earn Reward FAQ's", faq.getStringExtra("TITLE"));
    }

    @Test
    public void aGuestIsSentToLogInFirst() {
        TestShop.start();
        AppPreference preference = new AppPreference(RuntimeEnvironment.getApplication());
        // Skipping login while the location is already set lets home open for a guest.
        preference.setLoginSkip(true);
        preference.setIsLocationSelected(true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestShop.click(home.findViewById(R.id.refer_textview));
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // This screen uses the camel-case key "fromFlag", unlike ProfileActivity's "fromflag" and
        // "FROM_FLAG".
        assertEquals(3, login.getIntExtra("fromFlag", 0));
    }
}
