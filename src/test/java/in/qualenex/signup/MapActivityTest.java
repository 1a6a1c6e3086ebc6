/*
 * Tests MapActivity with the TestGeocoder shadow, which resolves three fixed points set up before
 * each test, and FakeMap in place of the map. centreOn moves FakeMap's target and calls
 * onCameraIdle. It then waits until HomeManager's shipping-availability reply differs from
 * lastReply, which tests record before moving the map. click idles the main looper before and
 * after pressing a view. The tests check the result intent, the started activity and the
 * AppPreference that Proceed fills in, for each FROM_FLAG case.
 */
package in.qualenex.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import in.qualenex.R;
import in.qualenex.TestGeocoder;
import in.qualenex.TestShop;
import in.qualenex.home.HomeManager;
import in.qualenex.home.MainActivity;
import in.qualenex.login.LoginActivity;
import in.qualenex.utility.MapAddress;
import in.qualenex.utility.AppPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Set the delivery location: the geocoder's address for the map centre, or a typed place, is
 * checked with the server; Proceed stores it for home (FROM_FLAG 2), goes back to login
 * (FROM_FLAG 1) or hands it to the address form that asked (no flag).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestGeocoder.class)
public class MapActivityTest {

    /**
     * Each point matches a geocoder entry added in setUp; Noida's pincode 201301 is the one the
     * server does not serve.
     */
    private static final LatLng WAKAD = new LatLng(18.5987, 73.7654);
    private static final LatLng BANER = new LatLng(18.5590, 73.7868);
    private static final LatLng NOIDA = new LatLng(28.5355, 77.3910);
    private AppPreference preference;

    @Before
    public void setUp() {
        TestShop.start();
        preference = new AppPreference(RuntimeEnvironment.getApplication());
        // The entries are added again before each test; some tests clear them or replace them.
        TestGeocoder.addresses.add(TestGeocoder.address(WAKAD.latitude, WAKAD.longitude, "12", "Market Road",
                "Wakad", "Pune", "Maharashtra", "411057"));
        TestGeocoder.addresses.add(TestGeocoder.address(BANER.latitude, BANER.longitude, "4", "Baner Road",
                "Baner", "Pune", "Maharashtra", "411045"));
        TestGeocoder.addresses.add(TestGeocoder.address(NOIDA.latitude, NOIDA.longitude, "7", "Sector Road",
                "Sector 18", "Noida", "Uttar Pradesh", "201301"));
    }

    private static MapActivity map(Integer fromFlag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class);
        // With null, no extra is put at all, which differs from passing 0.
        if (fromFlag != null) {
            intent.putExtra("FROM_FLAG", fromFlag);
        }
        return Robolectric.buildActivity(MapActivity.class, intent).setup().get();
    }

    /** The map shows its centre, stops, and the screen checks that address with the server. */
    private static void centreOn(MapActivity activity, FakeMap map, LatLng centre) {
        map.target = centre;
        activity.onCameraIdle();
        // The wait passes once the reply is non-null and not equal to lastReply, so callers set
        // lastReply first; a reply left from an earlier step could otherwise end the wait early.
        TestShop.await(() -> HomeManager.getInstance().getShippingAvailabilityResponse() != null
                && !HomeManager.getInstance().getShippingAvailabilityResponse().equals(lastReply));
        lastReply = HomeManager.getInstance().getShippingAvailabilityResponse();
    }

    /**
     * Static and shared by all tests, as is the HomeManager instance it tracks.
     */
    private static Object lastReply;

    private static void click(MapActivity activity, int id) {
        // Idling first runs work already posted, such as the address shown for the last camera
        // stop; idling after runs what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // From home (FROM_FLAG 2): the map centre's served address is stored and home shows it.
    @Test
    public void theMapCentreBecomesTheDeliveryLocationOnHome() {
        MapActivity activity = map(2);
        FakeMap map = new FakeMap(WAKAD);
        activity.onMapReady(map.map);
        // Recorded before the first move so that centreOn waits for this screen's own reply.
        lastReply = HomeManager.getInstance().getShippingAvailabilityResponse();
        centreOn(activity, map, WAKAD);
        // The delivery text is the geocoder address's parts joined with commas, the state and
        // pincode, and "India".
        assertEquals("12, Market Road, Wakad, Pune, Maharashtra 411057, India",
                ((TextView) activity.findViewById(R.id.delivery_textview)).getText().toString());
        assertTrue(HomeManager.getInstance().getShippingAvailabilityResponse().isStatus());

        click(activity, R.id.proceed_button);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Proceed from home stores the served pincode and marks the location as chosen before
        // starting MainActivity.
        assertEquals("411057", preference.getPincode());
        assertTrue(preference.getIsLocationSelected());

        // The host starts the manifest's Picasso provider, as a device does.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "in.qualenex.com.squareup.picasso");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Home is expected to show "Wakad, Wakad, Pune" for the stored place.
        assertEquals("Wakad, Wakad, Pune", ((TextView) home.findViewById(R.id.delivery_location_textview)).getText().toString());
    }

    // From an address form (no flag): a typed place moves the map; its address goes back to the form.
    @Test
    public void aTypedPlaceIsHandedBackToTheAddressForm() {
        MapActivity activity = map(null);
        FakeMap map = new FakeMap(WAKAD);
        activity.onMapReady(map.map);
        // Google Play services would report the API client connected.
        activity.onConnected(null);
        AutoCompleteTextView search = activity.findViewById(R.id.address_edittext);
        search.setText("Baner");
        // The suggestions come from the geocoder; "Baner" resolves to the Baner entry.
        TestShop.await(() -> search.getAdapter().getCount() > 0);
        assertEquals("4, Baner Road, Baner, Pune, Maharashtra 411045, India", search.getAdapter().getItem(0).toString());
        lastReply = HomeManager.getInstance().getShippingAvailabilityResponse();
        // The listener is called with null views, so the test relies on it using only the
        // position, 0.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // Picking a place moves the camera through moveCamera, which shows up as FakeMap's target
        // becoming BANER.
        TestShop.await(() -> map.target.equals(BANER));
        centreOn(activity, map, map.target);

        click(activity, R.id.proceed_button);
        // Result code 2, with the address split as house number, street, sub-locality plus city,
        // state and pincode.
        assertEquals(2, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("4", result.getStringExtra("ADDRESS"));
        assertEquals("Baner Road", result.getStringExtra("AREA"));
        assertEquals("Baner, Pune", result.getStringExtra("CITY"));
        assertEquals("Maharashtra", result.getStringExtra("STATE"));
        assertEquals("411045", result.getStringExtra("PINCODE"));
        assertTrue(activity.isFinishing());
    }

    // Rules: an unserved pincode shows the server's message and hands back nothing; FROM_FLAG 1
    // stores the place and goes back to login; nothing resolved yet asks the user to wait.
    @Test
    public void unservedPlacesAndTheLoginFlow() {
        MapActivity form = map(null);
        // Clearing earlier toasts makes the next check see only the toast from this click.
        ShadowToast.reset();
        click(form, R.id.proceed_button);
        // Before any address has been resolved, Proceed shows only the wait message.
        assertEquals(form.getString(R.string.error_wait), ShadowToast.getTextOfLatestToast());

        FakeMap map = new FakeMap(NOIDA);
        form.onMapReady(map.map);
        lastReply = HomeManager.getInstance().getShippingAvailabilityResponse();
        centreOn(form, map, NOIDA);
        shadowOf(Looper.getMainLooper()).idle();
        // The server's refusal for 201301 is shown as a toast.
        assertEquals("Warning: No Shipping options are available for 201301. We do not deliver there yet!",
                ShadowToast.getTextOfLatestToast());
        click(form, R.id.proceed_button);
        Intent result = shadowOf(form).getResultIntent();
        // A result intent is still set, but it carries no pincode or city for an unserved place.
        assertNull(result.getStringExtra("PINCODE"));
        assertNull(result.getStringExtra("CITY"));

        MapActivity firstRun = map(1);
        FakeMap firstMap = new FakeMap(BANER);
        firstRun.onMapReady(firstMap.map);
        centreOn(firstRun, firstMap, BANER);
        click(firstRun, R.id.proceed_button);
        Intent next = shadowOf(firstRun).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FROM_FLAG 1 returns to login with CLEAR_TOP and stores the pincode and sub-locality.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("411045", preference.getPincode());
        assertEquals("Baner", preference.getSubLocality());

        // A place with no postal code, after a served one, is not served either.
        MapActivity moved = map(null);
        FakeMap movedMap = new FakeMap(BANER);
        moved.onMapReady(movedMap.map);
        centreOn(moved, movedMap, BANER);
        // The geocoder now returns Noida with no postal code, to check that a stop without a
        // pincode does not keep Baner's served address.
        TestGeocoder.addresses.clear();
        TestGeocoder.addresses.add(TestGeocoder.address(NOIDA.latitude, NOIDA.longitude, "7", "Sector Road",
                "Sector 18", "Noida", "Uttar Pradesh", null));
        movedMap.target = NOIDA;
        // The test does not wait for a server reply here; Proceed is pressed right after the stop.
        moved.onCameraIdle();
        click(moved, R.id.proceed_button);
        assertNull(shadowOf(moved).getResultIntent().getStringExtra("CITY"));
    }

    // With no geocoder result, the address service's answer (played here) is what Proceed hands
    // back.
    @Test
    public void theAddressServicesAnswerIsHandedBack() {
        // With the geocoder empty, the only address the screen gets is the one passed to
        // onSuccessAddress below.
        TestGeocoder.addresses.clear();
        MapActivity activity = map(null);
        FakeMap map = new FakeMap(BANER);
        activity.onMapReady(map.map);
        activity.onCameraIdle();
        MapAddress answer = new MapAddress();
        answer.setStatus(1);
        answer.setLatitude(BANER.latitude);
        answer.setLongitude(BANER.longitude);
        answer.setCompleteAddress("4, Baner Road, Baner, Pune, Maharashtra 411045, India");
        answer.setAddress1("4");
        answer.setAddress2("Baner");
        answer.setCity("Pune");
        answer.setState("Maharashtra");
        answer.setPincode("411045");
        lastReply = HomeManager.getInstance().getShippingAvailabilityResponse();
        activity.onSuccessAddress(answer);
        // This compares by identity rather than equals, so any new reply object ends the wait.
        TestShop.await(() -> HomeManager.getInstance().getShippingAvailabilityResponse() != lastReply);

        click(activity, R.id.proceed_button);
        assertEquals(2, shadowOf(activity).getResultCode());
        // The hand-back uses the address service's pincode and city as given.
        assertEquals("411045", shadowOf(activity).getResultIntent().getStringExtra("PINCODE"));
        assertEquals("Pune", shadowOf(activity).getResultIntent().getStringExtra("CITY"));
    }
}
