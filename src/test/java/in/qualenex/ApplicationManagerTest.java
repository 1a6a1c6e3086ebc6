/*
 * Robolectric tests of the application against the shop server that TestShop starts. Two tests
 * drop the server's record of a session and check that the app renews the session, logging a
 * stored user in again, and replays each request that met the lost session. A third feeds reply
 * and request header maps straight to the cookie methods. The last calls the default
 * uncaught-exception handler and follows the crash screen. NetworkManager and LoginManager are
 * singletons shared across tests, so each listener registered here is removed in a finally block.
 */
package in.qualenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.android.volley.Request;

import in.qualenex.home.MainActivity;
import in.qualenex.login.LoginManager;
import in.qualenex.network_manager.NetworkListener;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.CrashActivity;

import java.security.Permission;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationManagerTest {

    private ApplicationManager app;
    private AppPreference preference;

    /**
     * TestShop.start reuses one server for the run and cancels the previous test's Volley queue,
     * so no late reply or cookie from an earlier test reaches this one.
     */
    @Before
    public void setUp() {
        TestShop.start();
        // Preferences built on this application read the same stored session ids, user and
        // password the app writes.
        app = (ApplicationManager) RuntimeEnvironment.getApplication();
        preference = new AppPreference(app);
    }

    /** Keeps the replies of one request type. */
    private static class Replies implements NetworkListener {
        /**
         * Every registered listener hears every reply NetworkManager delivers, so only replies
         * whose id matches this type are kept and counts ignore other screens' requests.
         */
        final int requestType;
        final List<String> received = new ArrayList<>();

        Replies(int requestType) {
            this.requestType = requestType;
        }

        public void onNetworkResponseReceived(String response, int requestId) {
            if (requestId == requestType) received.add(response);
        }

        public void onNetworkResponseFailed(String response, int requestId) {
            // The prefix still counts a failure toward the size that await checks, but makes the
            // later JSONObject parse throw, so a failure cannot pass as a reply.
            if (requestId == requestType) received.add("failed: " + response);
        }
    }

    // The server forgets the session (as after a restart); the app gets a new session and
    // replays the request, whose screen gets the answer.
    @Test
    public void expiredSessionIsRenewedAndTheRequestReplayed() throws Exception {
        NetworkManager network = NetworkManager.getInstance();
        Replies wishlist = new Replies(9);
        network.registerListener(wishlist);
        try {
            network.sendJsonObjectRequest(Request.Method.GET, network.getWishlistUrl(), null, 9);
            // The first reply establishes a session, whose id the app stores and which is read
            // next as the one to expire.
            TestShop.await(() -> 1 == wishlist.received.size());
            String first = preference.getPhpSessionId();
            assertTrue(new JSONObject(wishlist.received.get(0)).getBoolean("status"));

            synchronized (TestShop.server.store) {
                // Removing the session under the store's lock makes the server treat the app's
                // stored cookie as unknown on the next request.
                TestShop.server.store.sessions.remove(first);
            }
            network.sendJsonObjectRequest(Request.Method.GET, network.getWishlistUrl(), null, 9);
            TestShop.await(() -> 2 == wishlist.received.size());

            JSONObject replayed = new JSONObject(wishlist.received.get(1));
            assertTrue(replayed.getBoolean("status"));
            assertNotEquals(first, preference.getPhpSessionId());
            assertEquals(preference.getPhpSessionId(), preference.getSessionId());
            assertTrue(TestShop.server.store.sessions.containsKey(preference.getSessionId()));
        } finally {
            network.deRegisterListener(wishlist);
        }
    }

    // For a stored user: both requests that met the expired session (cart and wishlist, as home
    // sends them) are answered after the app logs in again and renews the session.
    @Test
    public void expiredSessionOfAUserLogsInAgainAndReplaysEveryRequest() throws Exception {
        shop.Customer customer = new shop.Customer();
        // nanoTime modulo 100000000 leaves at most 8 digits, e.g. ...123456789 gives "98" +
        // "23456789" = "9823456789", so each run adds a telephone unlikely to clash with an
        // earlier customer.
        customer.telephone = "98" + (System.nanoTime() % 100000000L);
        customer.password = "secret1";
        synchronized (TestShop.server.store) {
            TestShop.server.store.addCustomer(customer);
        }
        // The stored id, username and password are what the app has to log in with again once the
        // session is lost.
        preference.setUserId(String.valueOf(customer.customer_id));
        preference.setUsername(customer.telephone);
        preference.setPassword(customer.password);
        // Logged in as the app logs a stored user in: the app gets the answer and then a session
        // (else the login manager's listener may be a screen left by an earlier test).
        LoginManager.getInstance().registerLoginListener(app);
        LoginManager.getInstance().sendLoginRequest(customer.telephone, customer.password);
        // Waits until a session id is stored, which happens only after the login answer.
        TestShop.await(() -> null != preference.getSessionId());
        String first = preference.getPhpSessionId();
        synchronized (TestShop.server.store) {
            TestShop.server.store.sessions.remove(first);
        }

        NetworkManager network = NetworkManager.getInstance();
        Replies cart = new Replies(22);
        Replies wishlist = new Replies(9);
        network.registerListener(cart);
        network.registerListener(wishlist);
        try {
            // Both requests are sent before waiting, so both meet the expired session together and
            // both must be replayed.
            network.sendJsonObjectRequest(Request.Method.GET, network.getCartUrl(), null, 22);
            network.sendJsonObjectRequest(Request.Method.GET, network.getWishlistUrl(), null, 9);
            TestShop.await(() -> 1 == cart.received.size() && 1 == wishlist.received.size());
            assertTrue(new JSONObject(cart.received.get(0)).getBoolean("status"));
            assertTrue(new JSONObject(wishlist.received.get(0)).getBoolean("status"));
            // The renewed session belongs to the customer, which shows the app logged in again
            // rather than only getting an anonymous session.
            assertEquals(Integer.valueOf(customer.customer_id), TestShop.server.store.sessions.get(preference.getPhpSessionId()).customerId);
        } finally {
            network.deRegisterListener(cart);
            network.deRegisterListener(wishlist);
        }
    }

    // The PHPSESSID of a Set-Cookie is kept, other cookies are not, and it goes first in Cookie.
    @Test
    public void sessionCookieIsKeptAndSentBack() {
        Map<String, String> reply = new HashMap<>();
        // The map stands for a reply's headers; checkSessionCookie is called on it directly, with
        // no network.
        reply.put("Set-Cookie", "PHPSESSID=abc123; path=/");
        app.checkSessionCookie(reply);
        // A Set-Cookie without PHPSESSID must leave the stored id alone, so abc123 survives the
        // second call.
        reply.put("Set-Cookie", "lang=hi; path=/");
        app.checkSessionCookie(reply);
        assertEquals("abc123", preference.getPhpSessionId());

        Map<String, String> request = new HashMap<>();
        request.put("Cookie", "lang=en");
        app.addSessionCookie(request);
        // The stored id is put before the cookie already present, joined by "; ".
        assertEquals("PHPSESSID=abc123; lang=en", request.get("Cookie"));
    }

    // An uncaught exception opens CrashActivity (then the process ends); Restart opens home.
    @Test
    public void uncaughtExceptionOpensCrashScreen() {
        SecurityManager previous = System.getSecurityManager();
        // checkPermission allows everything, including restoring the previous manager, while
        // checkExit throws, so the handler's System.exit(1) becomes a SecurityException instead of
        // ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Calls whatever handler the app installed as default, on the test thread, with a
            // made-up exception.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } catch (SecurityException expected) {
            assertEquals("exit 1", expected.getMessage());
        } finally {
            // Restored in finally so later tests run without the replaced security manager.
            System.setSecurityManager(previous);
        }
        // The crash screen's intent is recorded before the exit call, so it can be read after the
        // exception.
        Intent crash = shadowOf(app).getNextStartedActivity();
        assertEquals(CrashActivity.class.getName(), crash.getComponent().getClassName());

        CrashActivity activity = Robolectric.buildActivity(CrashActivity.class, crash).setup().get();
        // The crash screen hides its back arrow, leaving Restart as the only way on.
        assertEquals(View.GONE, activity.findViewById(R.id.back_imageview).getVisibility());
        TestShop.click(activity.findViewById(R.id.restartBtn));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
