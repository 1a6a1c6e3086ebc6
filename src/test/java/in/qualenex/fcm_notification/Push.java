package in.qualenex.fcm_notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import com.google.firebase.messaging.RemoteMessage;

import in.qualenex.db.NotificationTable;
import in.qualenex.home.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays FCM's part: hands the app's messaging service a data message, as FCM delivers it; then
 * reads what the service posted and stored, and taps the notification as the user does.
 */
public final class Push {

    private Push() {
    }

    /** Delivers a data message of key/value pairs to a fresh service; returns the service. */
    public static MyFirebaseMessagingService receive(String... keyValues) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("shop@fcm.googleapis.com");
        for (int i = 0; i < keyValues.length; i += 2) {
            message.addData(keyValues[i], keyValues[i + 1]);
        }
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message.build());
        return service;
    }

    private static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Every notification posted so far. */
    public static List<android.app.Notification> posted() {
        return shadowOf(manager()).getAllNotifications();
    }

    /** The name of the channel a notification was posted on. */
    public static String channelName(android.app.Notification notification) {
        return manager().getNotificationChannel(notification.getChannelId()).getName().toString();
    }

    public static String title(android.app.Notification notification) {
        return notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString();
    }

    /** The notification posted last: every one gets a new, higher id. */
    public static android.app.Notification latest() {
        StatusBarNotification latest = null;
        for (StatusBarNotification posted : manager().getActiveNotifications()) {
            if (null == latest || posted.getId() > latest.getId()) {
                latest = posted;
            }
        }
        return latest.getNotification();
    }

    /**
     * Taps the last posted notification: the intent of the screen it opens (home stays beneath
     * it, so Back lands on home).
     */
    public static Intent tap() {
        Intent[] intents = shadowOf(latest().contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), intents[0].getComponent().getClassName());
        return intents[intents.length - 1];
    }

    /** Taps the last posted notification and starts the screen it opens. */
    public static <T extends Activity> T open(Class<T> screen) {
        Intent intent = tap();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The rows stored in the notification table, newest first. */
    public static ArrayList<Notification> stored() {
        NotificationTable table = new NotificationTable(RuntimeEnvironment.getApplication());
        table.openDatabase();
        ArrayList<Notification> rows = table.getAllNotification();
        table.closeDatabase();
        return rows;
    }
}
