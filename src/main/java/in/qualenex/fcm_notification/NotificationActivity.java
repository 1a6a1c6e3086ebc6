package in.qualenex.fcm_notification;

import android.content.Context;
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
import in.qualenex.db.NotificationTable;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

/**
 * The notification inbox: the pushes stored in the notification table, newest first. Opening it
 * marks them read, so the unread badge on home clears.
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
        notificationTable.openDatabase();

        // The rows keep the read flag they had, so the new ones still show as unread this time.
        ArrayList<Notification> notifications = notificationTable.getAllNotification();
        notificationTable.markAllNotificationRead();
        emptyTextView.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
        notificationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        notificationRecyclerView.setAdapter(new NotificationAdapter(this, notifications));
    }

    @OnClick(R.id.back_imageview)
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        notificationTable.closeDatabase();
    }
}
