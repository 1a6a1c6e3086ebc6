/*
 * Shows the pushes stored in NotificationTable in a vertical RecyclerView and routes a chosen one
 * to its screen. onCreate opens the table, reads all rows, marks them read and hands the rows it
 * read to NotificationAdapter. onDestroy closes the table, so it stays open for the activity's
 * whole life. openScreen turns a stored screen string into an Intent for the matching activity.
 */
package in.qualenex.fcm_notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.qualenex.R;
import in.qualenex.about.WebViewActivity;
import in.qualenex.cart.CartListActivity;
import in.qualenex.category.CategoryActivity;
import in.qualenex.db.NotificationTable;
import in.qualenex.home.MainActivity;
import in.qualenex.order_history.OrderDetailsActivity;
import in.qualenex.order_history.OrderHistoryActivity;
import in.qualenex.product_details.ProductDetailsActivity;
import in.qualenex.product_list.AllProductListActivity;
import in.qualenex.product_list.NotificationProductListActivity;
import in.qualenex.profile.ProfileActivity;
import in.qualenex.refer_and_earn.ReferAndEarnActivity;
import in.qualenex.utility.AppPreference;
import in.qualenex.wallet.WalletActivity;
import in.qualenex.wishlist.WishlistActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

/**
 * The notification inbox: the pushes stored in the notification table, newest first. Opening it
 * marks them read, so the unread badge on home clears. A row reopens the screen its push opened.
 */
public class NotificationActivity extends AppCompatActivity {

    @BindView(R.id.notification_recyclerview)
    RecyclerView notificationRecyclerView;
    @BindView(R.id.empty_textview)
    TextView emptyTextView;
    private NotificationTable notificationTable;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        notificationTable = new NotificationTable(this);
        // The table must be open before the reads below. It is closed only in onDestroy.
        notificationTable.openDatabase();

        // The rows keep the read flag they had, so the new ones still show as unread this time.
        ArrayList<Notification> notifications = notificationTable.getAllNotification();
        notificationTable.markAllNotificationRead();
        // The empty message and the list depend on the rows read before they were marked read.
        emptyTextView.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
        notificationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this activity along with the rows.
        notificationRecyclerView.setAdapter(new NotificationAdapter(this, notifications));
    }

    /**
     * Opens the screen of a stored push. screenType is "KEY" or "KEY=id", as MyFirebaseMessagingService
     * stores it; the intents are the ones the service builds. Pushes of unknown screens are stored
     * without a screenType and, like the inbox's own ("NOTIFICATION"), open nothing.
     */
    void openScreen(String screenType) {
        // A push stored without a screen type has nothing to open.
        if (screenType == null) {
            return;
        }
        // Splits at the first '=' only. For example, "ORDER=1052" gives key ORDER and contentId
        // "1052", and "CART" gives key CART and contentId "". A URL that contains its own '='
        // characters keeps them in contentId.
        int split = screenType.indexOf('=');
        String key = split < 0 ? screenType : screenType.substring(0, split);
        String contentId = split < 0 ? "" : screenType.substring(split + 1);
        Intent intent;
        switch (key) {
            case "CART":
                intent = new Intent(this, CartListActivity.class);
                break;
            case "HOME":
                intent = new Intent(this, MainActivity.class);
                // SINGLE_TOP reuses MainActivity when it is already at the top instead of stacking
                // a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case "ACCOUNT":
                intent = new Intent(this, ProfileActivity.class);
                break;
            case "OFFERS":
                intent = new Intent(this, AllProductListActivity.class);
                intent.putExtra("FROM_FLAG", 2);
                // OFFERS adds the all-products category id from preferences, whereas SPECIAL uses
                // the same FROM_FLAG 2 without it.
                intent.putExtra("categoryId", new AppPreference(this).getAllProductId());
                break;
            case "EARNREWARDS":
                intent = new Intent(this, ReferAndEarnActivity.class);
                break;
            case "WALLET":
                intent = new Intent(this, WalletActivity.class);
                break;
            case "URL":
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("URL", contentId);
                break;
            case "ORDERS":
                intent = new Intent(this, OrderHistoryActivity.class);
                break;
            case "ORDER":
                intent = new Intent(this, OrderDetailsActivity.class);
                intent.putExtra("ORDER_ID", contentId);
                break;
            case "CATEGORY":
                intent = new Intent(this, CategoryActivity.class);
                break;
            case "PRODUCTS_LIST":
                intent = new Intent(this, NotificationProductListActivity.class);
                intent.putExtra("PRODUCTS_LIST", contentId);
                break;
            case "PRODUCT":
                intent = new Intent(this, ProductDetailsActivity.class);
                intent.putExtra("PRODUCT_ID", contentId);
                break;
            case "SPECIAL":
                intent = new Intent(this, AllProductListActivity.class);
                intent.putExtra("FROM_FLAG", 2);
                break;
            case "PRODUCTS":
                intent = new Intent(this, AllProductListActivity.class);
                intent.putExtra("FROM_FLAG", 0);
                break;
            case "RATE":
                intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP closes the activities above an existing MainActivity,
                // this one included, and passes the RATE extra to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("RATE", contentId);
                break;
            case "UPDATE":
                intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Unlike RATE, UPDATE clears nothing, so MainActivity is reused only when it is
                // already on top.
                intent.putExtra("UPDATE", contentId);
                break;
            case "WISHLIST":
                intent = new Intent(this, WishlistActivity.class);
                break;
            default:
                // Any other key leaves the inbox open without starting an activity.
                return;
        }
        startActivity(intent);
    }

    @OnClick(R.id.back_imageview)
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the table handle opened in onCreate.
        notificationTable.closeDatabase();
    }
}
