/*
 * Checks what SplashActivity does on start against the test shop: where it routes from the stored
 * launch, skip and user flags, what it stores from the server, and the update dialog shown when
 * the published versions differ from the app's. Each launch builds a fresh splash, and routeOf
 * waits for and takes the intent it starts. The update tests publish other versions and restore
 * the usual pair in finally so later tests see no dialog.
 */
package in.qualenex.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.room.Room;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.db.CustomFieldDatabase;
import in.qualenex.home.MainActivity;
import in.qualenex.login.LoginActivity;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.Utils;
import in.qualenex.welcome.ChooseLanguageActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import shop.SessionApi;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private AppPreference preference;

    @Before
    public void setUp() {
        TestShop.start();
        preference = new AppPreference(RuntimeEnvironment.getApplication());
    }

    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Waits without taking the intent, then takes it, so each call reads the route of that launch
     * only.
     */
    private static String routeOf(SplashActivity splash) {
        TestShop.await(() -> null != shadowOf(splash).peekNextStartedActivity());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    // A first launch goes to the language choice; later ones to login, or home for a skipped
    // login or a stored user. The server's version equals the app's, so no dialog is shown.
    @Test
    public void launchRoutesToLanguageChoiceThenLoginOrHome() {
        // Only the first launch routes to the language choice; the preference set next changes the
        // route.
        assertEquals(ChooseLanguageActivity.class.getName(), routeOf(launch()));
        assertNull(ShadowDialog.getLatestDialog());

        preference.setFirstTimeLaunch(false);
        assertEquals(LoginActivity.class.getName(), routeOf(launch()));

        // A skipped login goes home.
        preference.setLoginSkip(true);
        assertEquals(MainActivity.class.getName(), routeOf(launch()));

        preference.setLoginSkip(false);
        // With skip cleared, a stored user id also goes home.
        preference.setUserId("7");
        assertEquals(MainActivity.class.getName(), routeOf(launch()));
    }

    // The splash keeps the zones, the shop's contact details and switches, and the custom fields.
    @Test
    public void launchStoresZonesContactAndCustomFields() {
        // A fresh empty list, so the wait below can only pass once this launch has loaded the
        // zones.
        Utils.ZoneArrayList = new ArrayList<>();
        launch();
        TestShop.await(() -> !Utils.ZoneArrayList.isEmpty() && null != preference.getMobileCU() && preference.isCustomFiled());

        // The zone at index 20 of the list as the server sends it.
        assertEquals("1476", Utils.ZoneArrayList.get(20).getZone_id());
        assertEquals("Maharashtra", Utils.ZoneArrayList.get(20).getName());
        assertEquals("care@shop.example", preference.getEmailCU());
        assertTrue(preference.isConfigCheckoutGuest());
        assertFalse(preference.isConfigCustomerPrice());
        assertTrue(preference.getLocationsCU().contains("Wakad store"));
        // Opens the same Room database name the splash writes, with main-thread queries allowed
        // because the test reads on the main thread.
        CustomFieldDatabase database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), CustomFieldDatabase.class, "customFieldTable")
                .allowMainThreadQueries().build();
        // Two of the stored custom fields belong to the address location.
        assertEquals(2, database.daoAccess().fetchCustomFieldByLocation("address").size());
        assertEquals("", database.daoAccess().fetchOneCustomFieldbyId("4").getValue().get(0));
        assertEquals("Office", database.daoAccess().fetchOneCustomFieldbyId("4").getCustom_field_value().get(1).getName());
    }

    private static Dialog awaitDialog() {
        // Waits until any dialog has been shown and returns the newest.
        TestShop.await(() -> null != ShadowDialog.getLatestDialog());
        return ShadowDialog.getLatestDialog();
    }

    // The app (1.0) is the previous version: an optional update; Cancel carries on.
    @Test
    public void previousVersionGetsAnOptionalUpdate() {
        // Makes the app the previous version, so the update is optional.
        SessionApi.publish("1.1", "1.0");
        try {
            SplashActivity splash = launch();
            Dialog dialog = awaitDialog();
            assertEquals("Version 1.1", ((TextView) dialog.findViewById(R.id.version_textview)).getText().toString());
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancel_textview).getVisibility());
            // Cancel closes the dialog and the splash goes on to its usual route.
            TestShop.click(dialog.findViewById(R.id.cancel_textview));
            assertEquals(ChooseLanguageActivity.class.getName(), routeOf(splash));
        } finally {
            // Restores the published versions the other tests expect.
            SessionApi.publish("1.0", "0.9");
        }
    }

    // An older app gets a forced update: no cancel, not cancelable, Update opens the store;
    // back from the store without the update, the dialog shows again and the app does not start.
    @Test
    public void olderVersionGetsAForcedUpdate() throws Exception {
        // Makes the app older than the previous version, so the update is forced.
        SessionApi.publish("1.2", "1.1");
        try {
            ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
            SplashActivity splash = controller.get();
            Dialog dialog = awaitDialog();
            assertEquals(View.GONE, dialog.findViewById(R.id.cancel_textview).getVisibility());
            assertFalse(shadowOf(dialog).isCancelable());
            TestShop.click(dialog.findViewById(R.id.update_textview));
            Intent store = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // The store intent is a view of the market link for this package.
            assertEquals("market://details?id=in.qualenex", store.getDataString());

            // Pausing and resuming acts as coming back from the store without updating; a new
            // dialog is shown and still nothing is started.
            controller.pause().resume();
            assertNotSame(dialog, ShadowDialog.getLatestDialog());
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            SessionApi.publish("1.0", "0.9");
            // updateClick is a static field, hence setBoolean(null, ...), and is cleared so a
            // later splash does not start with it set from this test.
            java.lang.reflect.Field updateClick = SplashActivity.class.getDeclaredField("updateClick");
            updateClick.setAccessible(true);
            updateClick.setBoolean(null, false);
        }
    }
}
