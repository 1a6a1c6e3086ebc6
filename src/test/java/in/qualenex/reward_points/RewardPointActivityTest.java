/*
 * Tests RewardPointActivity against reward entries that RewardApi.add puts into the store while
 * the test holds the store's lock. The first test checks the balance, which is the sum of the
 * entries, and that the list puts the newest entry first. The second adds 25 entries and scrolls
 * until paging has loaded all of them. It then pauses and resumes the screen and checks that the
 * list reloads to 25 rows, each entry once.
 */
package in.qualenex.reward_points;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.cart.Shopper;
import in.qualenex.order_history.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import shop.Customer;
import shop.RewardApi;

/**
 * Reward points and their history.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardPointActivityTest {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        // The lookup goes through the decor view so that any view in the window is found.
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void showsTheBalanceAndTheLatestEntriesFirst() {
        TestShop.start();
        Customer customer = Shopper.customer(0, 0);
        Orders.login(customer);
        // The store is locked while entries are added, as Member.customer does when adding a
        // customer.
        synchronized (TestShop.server.store) {
            RewardApi.add(customer, 120, "Earned on order #7", 7);
            RewardApi.add(customer, -20, "Used for order #9", 9);
        }
        RewardPointActivity activity = Robolectric.buildActivity(RewardPointActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Waiting for both rows means the history answer has been shown.
        TestShop.await(() -> 2 == list.getAdapter().getItemCount());

        // The balance is 120 + (-20) = 100.
        assertEquals("100", text(activity, R.id.reward_point_textview));
        assertEquals("Your total reward points", text(activity, R.id.heading_textview));
        // Position 0 holds the -20 entry, which was added last, so the list is newest first.
        View latest = list.getLayoutManager().findViewByPosition(0);
        assertEquals("-20", text(latest, R.id.amount_textview));
        assertEquals("Used for order #9", text(latest, R.id.description_textview));
        assertEquals("Order ID  9", text(latest, R.id.order_id_textview));
        // Positive amounts are shown with a leading "+".
        assertEquals("+120", text(list.getLayoutManager().findViewByPosition(1), R.id.amount_textview));
    }

    private static void scrollToTheEnd(RecyclerView list, int rows) {
        // Each poll scrolls to the last loaded row, which can trigger the next page. The wait ends
        // only when the adapter holds exactly the expected number of rows.
        TestShop.await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return rows == list.getAdapter().getItemCount();
        });
    }

    // Paging: scrolling loads every page to the end; the screen resumed starts over, each entry once.
    @Test
    public void historyPagesToTheEndAndStartsOverOnResume() {
        TestShop.start();
        Customer customer = Shopper.customer(0, 0);
        Orders.login(customer);
        synchronized (TestShop.server.store) {
            // 25 entries, each with amount i, description "Entry i" and order id i.
            for (int i = 1; i <= 25; i++) {
                RewardApi.add(customer, i, "Entry " + i, i);
            }
        }
        ActivityController<RewardPointActivity> screen = Robolectric.buildActivity(RewardPointActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.recyclerview);
        scrollToTheEnd(list, 25);

        // Resuming reloads the history; the loader going away marks the first page as answered.
        screen.pause().resume();
        TestShop.await(() -> View.GONE == screen.get().findViewById(R.id.loader_layout).getVisibility());
        scrollToTheEnd(list, 25);
        // Letting pending work finish before counting would reveal any page loaded twice as more
        // than 25 rows.
        TestShop.settle();
        assertEquals(25, list.getAdapter().getItemCount());
        // After the reload, the newest entry, Entry 25, is again at the top.
        assertEquals("Entry 25", text(list.getLayoutManager().findViewByPosition(0), R.id.description_textview));
    }
}
