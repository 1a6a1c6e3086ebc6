/*
 * Checks the notification inbox after two pushes are delivered through Push.receive. The activity
 * is built, and its list is measured and laid out at a fixed size so view holders exist. Rows are
 * read for their text and styling. The notification table is then opened directly to confirm that
 * opening the inbox marked every push read. A row click is followed to the product screen it
 * starts.
 */
package in.qualenex.fcm_notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.db.NotificationTable;
import in.qualenex.product_details.ProductDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notification inbox. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    // The inbox lists the received pushes newest first, unread ones in bold, marks them read
    // (the count home's badge shows drops to 0), and a row reopens its push's screen.
    @Test
    public void inboxListsMarksReadAndReopens() {
        TestShop.start();
        Push.receive("title", "Mangoes are back", "message", "Alphonso at 399", "type", "1", "PRODUCT", "50");
        // Its title and message carry HTML tags, to check how the inbox renders them.
        Push.receive("title", "Fresh <b>Paneer</b> in stock", "message", "Made <i>today</i>", "type", "1", "URL", "http://shop.example/sale");

        NotificationActivity inbox = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView rows = inbox.findViewById(R.id.notification_recyclerview);
        // RecyclerView binds rows only after measure and layout; without them
        // findViewHolderForAdapterPosition returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The pushes' markup is shown as the notification shows it, not as text.
        View paneer = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Fresh Paneer in stock", ((TextView) paneer.findViewById(R.id.title_textview)).getText().toString());
        assertEquals("Made today", ((TextView) paneer.findViewById(R.id.message_textview)).getText().toString());
        View mango = rows.findViewHolderForAdapterPosition(1).itemView;
        TextView title = mango.findViewById(R.id.title_textview);
        assertEquals("Mangoes are back", title.getText().toString());
        // Masks the style with BOLD so a bold-italic typeface also passes; this push was unread
        // when the inbox opened.
        assertEquals(Typeface.BOLD, title.getTypeface().getStyle() & Typeface.BOLD);
        assertEquals("Alphonso at 399", ((TextView) mango.findViewById(R.id.message_textview)).getText().toString());

        NotificationTable table = new NotificationTable(RuntimeEnvironment.getApplication());
        table.openDatabase();
        // Opening the inbox has already marked both pushes read, so the unread count is 0.
        assertEquals(0, table.getUnReadNotificationCount());
        // Closes the database opened above.
        table.closeDatabase();

        mango.performClick();
        Intent next = shadowOf(inbox).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The row starts the product page with the product id the push carried.
        assertEquals("50", next.getStringExtra("PRODUCT_ID"));
    }
}
