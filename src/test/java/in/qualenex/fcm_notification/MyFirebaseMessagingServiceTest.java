package in.qualenex.fcm_notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import in.qualenex.TestShop;
import in.qualenex.cart.Shopper;
import in.qualenex.utility.AppPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shop.Customer;

/** Receiving a push and a new push token, and the rules of what is shown and stored. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private AppPreference preference;

    @Before
    public void setUp() {
        TestShop.start();
        preference = new AppPreference(RuntimeEnvironment.getApplication());
    }

    // A push is posted on its key's channel and stored unread with its screen type; a text
    // push (type 1) is stored without its picture.
    @Test
    public void aPushIsShownOnItsChannelAndStored() {
        Push.receive("title", "Your cart misses you", "message", "Mangoes are back", "type", "1",
                "image", "http://127.0.0.1:8089/mango.png", "CART", "");
        android.app.Notification shown = Push.latest();
        assertEquals("CHANNEL_ID_2", shown.getChannelId());
        assertEquals("Personalized", Push.channelName(shown));
        assertEquals("Your cart misses you", Push.title(shown));

        Notification row = Push.stored().get(0);
        assertEquals("Your cart misses you", row.getTitle());
        assertEquals("Mangoes are back", row.getMessage());
        assertEquals("", row.getImage());
        assertEquals("1", row.getType());
        assertEquals("0", row.getIsRead());
        assertEquals("CART", row.getScreenType());
        assertTrue(row.getNotificationTime(), row.getNotificationTime().matches("\\d\\d [A-Z][a-z]{2} - \\d\\d:\\d\\d"));
    }

    // A new token is stored with the device id, and a session is asked for and kept.
    @Test
    public void aNewTokenIsStoredAndASessionRequested() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("token-42");
        assertEquals("token-42", preference.getFCMToken());
        assertEquals(Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID), preference.getDeviceId());
        // The session manager holds the service weakly: keep it reachable until the reply.
        TestShop.await(() -> null != service && null != preference.getSessionId());
    }

    // The first key of the service's order wins; PRODUCT wins over REVIEW, and a review is stored
    // as its product.
    @Test
    public void theFirstKeyInOrderDecides() {
        Push.receive("title", "t", "message", "m", "type", "1", "PRODUCT", "50", "CART", "");
        Push.receive("title", "t", "message", "m", "type", "1", "REVIEW", "51", "PRODUCT", "52");
        Push.receive("title", "t", "message", "m", "type", "1", "REVIEW", "53");
        assertEquals("PRODUCT=53", Push.stored().get(0).getScreenType());
        assertEquals("PRODUCT=52", Push.stored().get(1).getScreenType());
        assertEquals("CART", Push.stored().get(2).getScreenType());
    }

    // Personal keys reach only the customer they name: not a guest, not another customer.
    @Test
    public void personalPushesOnlyForTheirCustomer() {
        Push.receive("title", "t", "message", "m", "type", "1", "customer_id", "1", "WALLET", "");
        Customer customer = Shopper.customer(0, 0);
        Shopper.login(customer);
        String me = preference.getUserid();
        Push.receive("title", "t", "message", "m", "type", "1", "customer_id", me + "0", "ORDER", "7");
        assertEquals(0, Push.posted().size());
        assertEquals(0, Push.stored().size());

        Push.receive("title", "Order 7 shipped", "message", "m", "type", "1", "customer_id", me, "ORDER", "7");
        assertEquals("CHANNEL_ID_3", Push.latest().getChannelId());
        assertEquals("Orders", Push.channelName(Push.latest()));
        assertEquals("ORDER=7", Push.stored().get(0).getScreenType());
    }

    // No type: nothing shown or stored. An unknown type is stored, not shown. A rate push after the
    // user rated, and an update to the installed version (1.0), are dropped.
    @Test
    public void whatIsStoredAndWhatIsDropped() {
        Push.receive("title", "t", "message", "m", "HOME", "");
        assertEquals(0, Push.stored().size());

        Push.receive("title", "Odd", "message", "m", "type", "9", "HOME", "");
        assertEquals(0, Push.posted().size());
        assertEquals("HOME", Push.stored().get(0).getScreenType());

        preference.setRatingOpenDialog(true);
        Push.receive("title", "t", "message", "m", "type", "1", "RATE", "");
        Push.receive("title", "t", "message", "m", "type", "1", "UPDATE", "1.0");
        assertEquals(0, Push.posted().size());
        assertEquals(1, Push.stored().size());
    }
}
