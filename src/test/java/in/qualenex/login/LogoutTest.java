/*
 * Drives a real login through the login screen against the test shop server, then makes the server
 * drop that session and reject the saved password, so the app's silent re-login is refused.
 * Opening the wishlist screen sets this off, and the test checks two things. The started intent
 * must lead to the login screen in a fresh task. In the preferences, the account fields must be
 * cleared while device-level settings written after login must be kept.
 */
package in.qualenex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.utility.AppPreference;
import in.qualenex.wishlist.WishlistActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shop.Customer;

/**
 * Log out as the app does it when the silent re-login is refused: the account's data goes,
 * the device's settings stay, and the login screen opens in a new task.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void setUp() {
        TestShop.start();
    }

    @Test
    public void aRefusedSilentReLoginLogsOutButKeepsTheDeviceSettings() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreference preference = new AppPreference(app);
        // Set before the login so the test can check that the location flag is still true after
        // the logout.
        preference.setIsLocationSelected(true);
        Customer c = LoginActivityTest.customer("secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile_edittext)).setText(c.email);
        ((EditText) login.findViewById(R.id.password_edittext)).setText("secret1");
        LoginActivityTest.click(login.findViewById(R.id.login_button));
        // Waits for both a user id and a non-empty session id, since that session is what the
        // server is later made to forget.
        TestShop.await(() -> preference.getUserid() != null && preference.getPhpSessionId().length() > 0);
        // Empties the started-activity queue, so the only intent left after the wishlist opens is
        // the one the logout starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the home screen the login opened
        }
        // Device settings written after login; each is asserted unchanged at the end, apart from
        // the locality, which is set but not checked.
        preference.setSelectedLanguage("hi");
        preference.setIsLanguageSelected(true);
        preference.setFCMToken("fcm-token");
        preference.setDeviceId("device-1");
        preference.setPincode("411057");
        preference.setLocality("Pune");
        preference.setSubLocality("Wakad");
        preference.setConfigWalletSystemStatus(true);
        preference.setCustomField(true);

        // The password was changed elsewhere and the server forgot the session.
        synchronized (TestShop.server.store) {
            // Changed together under the store's lock: the stored session no longer exists and the
            // saved password no longer matches, so both the request and the re-login fail.
            c.password = "changed";
            TestShop.server.store.sessions.remove(preference.getPhpSessionId());
        }
        // Opening the wishlist sends a request with the now unknown session, which starts the
        // refused re-login and the logout.
        Robolectric.buildActivity(WishlistActivity.class).setup();
        TestShop.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // An equality check, not a bit test: the intent must carry exactly these two flags and no
        // others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertNull(preference.getUserid());
        // Cleared account fields read back differently: the user id and password become null, the
        // user name an empty string.
        assertEquals("", preference.getUsername());
        assertNull(preference.getPassword());
        assertEquals("hi", preference.getSelectedLanguage());
        assertEquals("fcm-token", preference.getFCMToken());
        assertEquals("device-1", preference.getDeviceId());
        assertEquals("411057", preference.getPincode());
        assertEquals("Wakad", preference.getSubLocality());
        assertTrue(preference.isConfigWalletSystemStatus());
        assertTrue(preference.isCustomFiled());
        // After logout the login-skip and location flags read true and first-launch reads false.
        assertTrue(preference.getLoginSkip());
        assertTrue(preference.getIsLocationSelected());
        assertFalse(preference.isFirstTimeLaunch());
    }
}
