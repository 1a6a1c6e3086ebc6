package in.qualenex.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.cart.Shopper;
import in.qualenex.home.MainActivity;
import in.qualenex.order_history.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shop.Catalogue;
import shop.Order;

/**
 * The rate prompt on home for a delivered order, its answer stored, and how often home asks.
 */
@RunWith(RobolectricTestRunner.class)
public class RateBottomSheetDialogTest {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Fragment prompt(MainActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag("TAG");
    }

    private static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cart request follows the feedback request, whatever its answer; the wishlist's reply
        // may show the sections first, so every reply is waited for.
        TestShop.await(() -> View.VISIBLE == home.findViewById(R.id.header_viewpager).getVisibility());
        TestShop.settle();
        return home;
    }

    @Test
    public void homeAsksToRateADeliveredOrderAtMostOnceInTenHours() {
        TestShop.start();
        Orders.login(Shopper.customer(0, 0));
        Order order = Orders.place("53", 1);
        Orders.setStatus(order, "Complete");
        AppPreference preference = new AppPreference(RuntimeEnvironment.getApplication());
        preference.setLastShownDialogTime(0);

        MainActivity home = home();
        View sheet = prompt(home).getView();
        assertEquals("Order ID - " + order.order_id, text(sheet, R.id.order_id_textview));
        assertEquals(Catalogue.money(order.total), text(sheet, R.id.amount_textview));
        TestShop.click(sheet.findViewById(R.id.submit_button));
        assertEquals("Please rate your overall experience", text(sheet, R.id.error_textview));
        assertFalse(order.feedback);

        TestShop.click(((ViewGroup) sheet.findViewById(R.id.ratingview)).getChildAt(4));
        TestShop.click(sheet.findViewById(R.id.submit_button));
        TestShop.await(() -> null != ShadowToast.getTextOfLatestToast());
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertTrue(order.feedback);

        // Another delivered order waits, but home opened again 36 seconds later does not ask.
        Order next = Orders.place("55", 1);
        Orders.setStatus(next, "Complete");
        preference.setLastShownDialogTime(System.currentTimeMillis() - 36000);
        assertNull(prompt(home()));

        // Once ten hours have passed it asks about that one.
        preference.setLastShownDialogTime(System.currentTimeMillis() - 10 * 3600 * 1000L);
        assertEquals("Order ID - " + next.order_id, text(prompt(home()).getView(), R.id.order_id_textview));
    }
}
