/*
 * Robolectric tests of the offline screen. The first builds home with no active network and the
 * shop server stopped, checks that home opens InternetActivity, then restores the network, taps
 * Retry and drives home through a new intent and restart until its categories show. The second
 * sets connectivity directly and checks that Retry finishes the screen only once a connected
 * network is reported. Connectivity is changed through the shadow ConnectivityManager of the
 * shared application.
 */
package in.qualenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import in.qualenex.home.MainActivity;
import in.qualenex.utility.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InternetActivityTest {

    // From home: offline with the server out of reach, home opens InternetActivity; back online,
    // Retry closes it and hands home FROM_INTERNET, on which home reloads its sections.
    @Test
    public void homeOfflineOpensTheOfflineScreenAndReloadsOnline() throws Exception {
        TestShop.start();
        // Stores the login as skipped before home is built.
        new AppPreference(RuntimeEnvironment.getApplication()).setLoginSkip(true);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network info Robolectric reports at first is kept so it can be put back later.
        NetworkInfo online = manager.getActiveNetworkInfo();
        // A null active network is how the shadow reports no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        TestShop.server.stop();
        ActivityController<MainActivity> home;
        try {
            home = Robolectric.buildActivity(MainActivity.class).setup();
            TestShop.settle();
        } finally {
            // Restarted in finally on the same port, so the server is back for later tests even if
            // building home throws.
            TestShop.server.start(shop.ShopServer.PORT);
        }
        Intent offline = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(InternetActivity.class.getName(), offline.getComponent().getClassName());
        // Pausing and stopping home mirrors it being covered by the offline screen, so the later
        // restart cycle is valid.
        home.pause().stop();

        InternetActivity internet = Robolectric.buildActivity(InternetActivity.class, offline).setup().get();
        shadowOf(manager).setActiveNetworkInfo(online);
        TestShop.click(internet.findViewById(R.id.retry_button));
        assertTrue(internet.isFinishing());
        Intent back = shadowOf(internet).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());

        // newIntent delivers Retry's intent, then restart, start and resume run the lifecycle a
        // returning activity goes through.
        home.newIntent(back).restart().start().resume();
        View categories = home.get().findViewById(R.id.category_recyclerview);
        TestShop.await(() -> View.VISIBLE == categories.getVisibility());
    }

    // Offline, Retry stays and says so; back online, Retry closes the screen with RESULT_OK so
    // the screen underneath carries on.
    @Test
    public void retryClosesOnlyOnceTheNetworkIsBack() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        // The ERROR_MESSAGE extra is the text the screen shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InternetActivity.class).putExtra("ERROR_MESSAGE", "Request timed out");
        InternetActivity activity = Robolectric.buildActivity(InternetActivity.class, intent).setup().get();
        assertEquals("Request timed out", ((TextView) activity.findViewById(R.id.message_textview)).getText().toString());

        TestShop.click(activity.findViewById(R.id.retry_button));
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());

        // A connected Wi-Fi network info, as opposed to null, is what Retry checks for.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        TestShop.click(activity.findViewById(R.id.retry_button));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
