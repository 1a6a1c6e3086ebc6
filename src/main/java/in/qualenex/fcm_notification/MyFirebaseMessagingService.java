/*
 * Receives Firebase Cloud Messaging data messages and turns each accepted one into a system
 * notification, whose target screen depends on which key the payload carries. Each accepted
 * message is also recorded in the local notification table. onMessageReceived picks the target
 * activity, channel and a screen-type tag through a chain of key checks, puts the main screen
 * beneath the target as a back stack, then calls one of three sendNotification overloads according
 * to the payload's "type" value. The picture overloads download the image synchronously and fall
 * back to the text overload if loading fails. onNewToken saves the new token and device id, then
 * starts a session request whose success callback stores the session id.
 */
package in.qualenex.fcm_notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;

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
import in.qualenex.splash.SessionListener;
import in.qualenex.splash.SessionManager;
import in.qualenex.splash.SplashActivity;
import in.qualenex.utility.AppPreference;
import in.qualenex.wallet.WalletActivity;
import in.qualenex.wishlist.WishlistActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/* Background service to handle downstream FCM messages and notification */
public class MyFirebaseMessagingService extends FirebaseMessagingService implements SessionListener {

    /**
     * Last downloaded picture, shared by both picture overloads and overwritten on each download.
     */
    private Bitmap bitmap;
    /**
     * Created anew in onNewToken and onMessageReceived; onSuccessSession writes through it, so it
     * must be set before a session callback arrives.
     */
    private AppPreference preference;
    /**
     * Opened at the start of each message and closed in the finally block.
     */
    private NotificationTable notificationTable;

    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
        // Must be assigned before the listener is registered below, because onSuccessSession uses
        // this field.
        preference = new AppPreference(this);
        preference.setFCMToken(refreshedToken);
        Log.d("FCM Token:", refreshedToken);
        // The ANDROID_ID value is stored next to the token.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        preference.setDeviceId(deviceId);
        // Registering before sending lets this service receive the callback for this request.
        SessionManager.getInstance().registerSessionListener(this);
        SessionManager.getInstance().sendSessionRequest();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Stays false unless a branch accepts the message; when false, nothing is shown and
        // nothing is stored.
        boolean isDisplayNotification = false;
        String channelName, channelId;
        // Empty by default; branches that carry a value put it into screenType and the intent
        // extras.
        String contentId = "";
        String screenType = null;
        try {
            preference = new AppPreference(this);
            notificationTable = new NotificationTable(this);
            // Opened before any reads so the insert at the end can run; the finally block closes
            // it even when a step throws.
            notificationTable.openDatabase();
            String title = remoteMessage.getData().get("title");
            String message = remoteMessage.getData().get("message");
            String image = remoteMessage.getData().get("image");
            String type = remoteMessage.getData().get("type");
            String userId = remoteMessage.getData().get("customer_id");
            // Default target is the splash screen with every data entry copied as an extra; it is
            // kept only when no known key matches.
            Intent intent = new Intent(this, SplashActivity.class);
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            intent.putExtras(bundle);
            // Default channel; branches change one or both of the channel name and id, so DEFAULT
            // and URL keep the CHANNEL_ID_1 id under the alert name.
            channelName = getString(R.string.channel_deals);
            channelId = "CHANNEL_ID_1";
            // Only the first matching key in this chain is used: a payload carrying both CART and
            // HOME opens the cart, and ORDERS is checked before ORDER.
            if (remoteMessage.getData().containsKey("CART")) {
                isDisplayNotification = true;
                screenType = "CART";
                channelName = getString(R.string.channel_personalized);
                channelId = "CHANNEL_ID_2";
                contentId = remoteMessage.getData().get("CART");
                // The cart value is recorded as contentId, but the tag is plain "CART" and the
                // intent carries no extra for it.
                intent = new Intent(this, CartListActivity.class);
            } else if (remoteMessage.getData().containsKey("HOME")) {
                isDisplayNotification = true;
                screenType = "HOME";
                contentId = remoteMessage.getData().get("HOME");
                intent = new Intent(this, MainActivity.class);
                // SINGLE_TOP reuses the main screen if it is already on top instead of stacking
                // another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); //For single top instance
            } else if (remoteMessage.getData().containsKey("DEFAULT")) {
                isDisplayNotification = true;
                screenType = "NOTIFICATION";
                channelName = getString(R.string.channel_alert);
                intent = new Intent(this, NotificationActivity.class);
            } else if (remoteMessage.getData().containsKey("ACCOUNT")) {
                // Account-bound branches show only when the stored user id equals the payload's
                // customer_id; a logged-out user (null id) or another customer's message is
                // dropped silently.
                if (preference.getUserid() != null && preference.getUserid().equals(userId)) {
                    isDisplayNotification = true;
                    screenType = "ACCOUNT";
                    channelName = getString(R.string.channel_personalized);
                    channelId = "CHANNEL_ID_2";
                    intent = new Intent(this, ProfileActivity.class);
                }
            } else if (remoteMessage.getData().containsKey("OFFERS")) {
                isDisplayNotification = true;
                screenType = "OFFERS";
                // FROM_FLAG 2 with the stored all-products id as categoryId; SPECIAL uses the same
                // flag without a categoryId.
                intent = new Intent(this, AllProductListActivity.class);
                intent.putExtra("FROM_FLAG", 2);
                intent.putExtra("categoryId", preference.getAllProductId());
            } else if (remoteMessage.getData().containsKey("EARNREWARDS")) {
                if (preference.getUserid() != null && preference.getUserid().equals(userId)) {
                    channelName = getString(R.string.channel_personalized);
                    channelId = "CHANNEL_ID_2";
                    screenType = "EARNREWARDS";
                    isDisplayNotification = true;
                    intent = new Intent(this, ReferAndEarnActivity.class);
                }
            } else if (remoteMessage.getData().containsKey("WALLET")) {
                if (preference.getUserid() != null && preference.getUserid().equals(userId)) {
                    channelName = getString(R.string.channel_personalized);
                    channelId = "CHANNEL_ID_2";
                    screenType = "WALLET";
                    isDisplayNotification = true;
                    intent = new Intent(this, WalletActivity.class);
                }
            } else if (remoteMessage.getData().containsKey("URL")) {
                contentId = remoteMessage.getData().get("URL");
                channelName = getString(R.string.channel_alert);
                // Tags that carry a value take the form "KEY=value", e.g. an ORDER value of 42
                // gives "ORDER=42", which is stored with the row.
                screenType = "URL" + "=" + contentId;
                isDisplayNotification = true;
                intent = new Intent(this, WebViewActivity.class);
                // The URL is passed both as the intent extra and inside the stored tag.
                intent.putExtra("URL", contentId);
            } else if (remoteMessage.getData().containsKey("ORDERS")) {
                if (preference.getUserid() != null && preference.getUserid().equals(userId)) {
                    // ORDERS opens the order list; its value goes only into the tag, whereas ORDER
                    // below passes it as ORDER_ID to the details screen.
                    contentId = remoteMessage.getData().get("ORDERS");
                    isDisplayNotification = true;
                    screenType = "ORDERS" + "=" + contentId;
                    channelName = getString(R.string.channel_order);
                    channelId = "CHANNEL_ID_3";
                    intent = new Intent(this, OrderHistoryActivity.class);
                }
            } else if (remoteMessage.getData().containsKey("ORDER")) {
                if (preference.getUserid() != null && preference.getUserid().equals(userId)) {
                    contentId = remoteMessage.getData().get("ORDER");
                    isDisplayNotification = true;
                    screenType = "ORDER" + "=" + contentId;
                    channelId = "CHANNEL_ID_3";
                    channelName = getString(R.string.channel_order);
                    intent = new Intent(this, OrderDetailsActivity.class);
                    intent.putExtra("ORDER_ID", contentId);
                }
            } else if (remoteMessage.getData().containsKey("CATEGORY")) {
                // The category value is kept only as contentId; neither the tag nor the intent
                // includes it.
                contentId = remoteMessage.getData().get("CATEGORY");
                isDisplayNotification = true;
                screenType = "CATEGORY";
                channelName = getString(R.string.channel_alert);
                channelId = "CHANNEL_ID_4";
                intent = new Intent(this, CategoryActivity.class);
            } else if (remoteMessage.getData().containsKey("PRODUCTS_LIST")) {
                contentId = remoteMessage.getData().get("PRODUCTS_LIST");
                channelName = getString(R.string.channel_alert);
                channelId = "CHANNEL_ID_4";
                isDisplayNotification = true;
                intent = new Intent(this, NotificationProductListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); //For single top instance
                // The list key is passed on under the same extra name it arrived with.
                intent.putExtra("PRODUCTS_LIST", contentId);
                screenType = "PRODUCTS_LIST" + "=" + contentId;
            } else if (remoteMessage.getData().containsKey("PRODUCT") ||
                    remoteMessage.getData().containsKey("REVIEW")) {
                // PRODUCT and REVIEW share handling; if both are present, the PRODUCT value wins,
                // and a review id is still tagged as PRODUCT.
                contentId = remoteMessage.getData().get("PRODUCT");
                if (contentId == null) {
                    contentId = remoteMessage.getData().get("REVIEW");
                }
                isDisplayNotification = true;
                channelName = getString(R.string.channel_alert);
                channelId = "CHANNEL_ID_4";
                screenType = "PRODUCT" + "=" + contentId;
                intent = new Intent(this, ProductDetailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); //For single top instance
                intent.putExtra("PRODUCT_ID", contentId);
            } else if (remoteMessage.getData().containsKey("SPECIAL")) {
                contentId = remoteMessage.getData().get("SPECIAL");
                isDisplayNotification = true;
                channelName = getString(R.string.channel_alert);
                channelId = "CHANNEL_ID_4";
                screenType = "SPECIAL" + "=" + contentId;
                intent = new Intent(this, AllProductListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); //For single top instance
                intent.putExtra("FROM_FLAG", 2);
            } else if (remoteMessage.getData().containsKey("PRODUCTS")) {
                isDisplayNotification = true;
                contentId = remoteMessage.getData().get("PRODUCTS");
                screenType = "PRODUCTS" + "=" + contentId;
                channelName = getString(R.string.channel_alert);
                channelId = "CHANNEL_ID_4";
                intent = new Intent(this, AllProductListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); //For single top instance
                // FROM_FLAG 0 here versus 2 for OFFERS and SPECIAL selects a different listing
                // mode in the same activity.
                intent.putExtra("FROM_FLAG", 0);
            } else if (remoteMessage.getData().containsKey("RATE")) {
                screenType = "RATE";
                channelName = getString(R.string.channel_feedback);
                channelId = "CHANNEL_ID_5";
                contentId = remoteMessage.getData().get("RATE");
                // Shown only while the stored rating-dialog flag is false; otherwise the message
                // is dropped.
                if (!preference.getRatingOpenDialog()) {
                    isDisplayNotification = true;
                    intent = new Intent(this, MainActivity.class);
                    // CLEAR_TOP with SINGLE_TOP removes screens above an existing main screen and
                    // delivers the intent to it rather than creating a new one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); //For single top instance
                    intent.putExtra("RATE", contentId);
                }
            } else if (remoteMessage.getData().containsKey("UPDATE")) {
                isDisplayNotification = true;
                contentId = remoteMessage.getData().get("UPDATE");
                screenType = "UPDATE" + "=" + contentId;
                channelName = getString(R.string.channel_alert);
                channelId = "CHANNEL_ID_4";
                // Compares the payload value with the installed versionName; e.g. "2.1" against an
                // installed "2.1" suppresses the notification. A lookup failure here ends up in
                // the outer catch.
                String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                if (contentId.equals(version)) {
                    isDisplayNotification = false;
                } else {
                    intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); //For single top instance
                    intent.putExtra("UPDATE", contentId);
                }
            } else if (remoteMessage.getData().containsKey("WISHLIST")) {
                if (preference.getUserid() != null && preference.getUserid().equals(userId)) {
                    contentId = remoteMessage.getData().get("WISHLIST");
                    isDisplayNotification = true;
                    channelName = getString(R.string.channel_personalized);
                    channelId = "CHANNEL_ID_2";
                    screenType = "WISHLIST" + "=" + contentId;
                    intent = new Intent(this, WishlistActivity.class);
                }
            } else {
                // Unknown screen: open the splash screen with the message data
                isDisplayNotification = true;
            }
            // Back stack for the notification: the main screen sits beneath the target, so
            // pressing back from the target lands on it, including for the splash fallback.
            Intent[] mIntents = new Intent[]{
                    new Intent(this, MainActivity.class),
                    intent
            };

            // Display and storage happen together; a dropped message leaves no row.
            if (isDisplayNotification) {
                // Type "1" is text only, "2" is picture only, and "3" is title, text and picture.
                // Any other type shows nothing, but a row is still inserted.
                switch (type) {
                    case "1":
                        // Clearing the image makes the stored row show no picture for text-only
                        // messages.
                        image = "";
                        sendNotification(title, message, mIntents, channelName, channelId);
                        break;
                    case "2":
                        if (image != null) {
                            sendNotification(image, mIntents, channelName, channelId);
                        } else {
                            sendNotification(title, message, mIntents, channelName, channelId);
                        }
                        break;
                    case "3":
                        if (image != null) {
                            sendNotification(title, message, image, mIntents, channelName, channelId);
                        } else {
                            sendNotification(title, message, mIntents, channelName, channelId);
                        }
                        break;
                    default:
                        break;
                }
                // Stored as unread ("0") with the current time and the screen tag for later
                // navigation.
                notificationTable.insertNotification(title, message, image, type, "0", getCurrentTime(), screenType);
            }
        } catch (Exception e) {
            // Any failure drops the message; it is only printed and reported to Crashlytics.
            e.printStackTrace();
            Crashlytics.logException(e);
        } finally {
            // Runs on both success and failure so the database is never left open.
            notificationTable.closeDatabase();
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageTitle, String messageBody, Intent[] mIntents, CharSequence channelName, String channelId) {
        try {
            // A request code of its own gives each notification its own PendingIntent, so a new
            // message leaves the intents an older notification opens as they were.
            PendingIntent pendingIntent = PendingIntent.getActivities(this, NotificationID.getID() /* Request code */, mIntents,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // The title and body are parsed as HTML, so payloads may contain markup; the expanded
            // view shows the full body.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(getNotificationIcon())
                    .setContentIntent(pendingIntent)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo))
                    .setContentTitle(Html.fromHtml(messageTitle))
                    .setContentText(Html.fromHtml(messageBody))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(messageBody)))
                    .setAutoCancel(true)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setChannelId(channelId);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not change the importance the
                // user sees, but it can update the channel's name.
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
            notificationManager.notify(NotificationID.getID() /* ID of notification */, notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Picture-only notification titled with the app name. Any exception falls back to a text
     * notification with the app name and an empty body.
     */
    private void sendNotification(String image, Intent[] mIntents, CharSequence channelName, String channelId) {
        try {
            // The download blocks until the image loads or fails; onMessageReceived runs off the
            // main thread, so blocking is allowed there.
            bitmap = Picasso.get().load(image).get();
            PendingIntent pendingIntent = PendingIntent.getActivities(this, NotificationID.getID() /* Request code */, mIntents,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // This builder is given no channel in its constructor; the channel comes from
            // setChannelId below.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentIntent(pendingIntent)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo))
                    .setContentTitle(getString(R.string.app_name))
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setChannelId(channelId)
                    .setAutoCancel(true);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
            notificationManager.notify(NotificationID.getID() /* ID of notification */, notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            // The fallback still uses the same intents and channel, so a broken image still yields
            // a tappable notification.
            sendNotification(getString(R.string.app_name), "", mIntents, channelName, channelId);
        }
    }

    /**
     * Title, text and picture notification. Only IOException triggers the text fallback; other
     * exceptions propagate to onMessageReceived, which then skips the insert.
     */
    private void sendNotification(String title, String message, String image, Intent[] mIntents, CharSequence channelName, String channelId) {
        try {
            bitmap = Picasso.get().load(image).get();
            PendingIntent pendingIntent = PendingIntent.getActivities(this, NotificationID.getID() /* Request code */, mIntents,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // Of the two setStyle calls, the later one takes effect, so the expanded view shows
            // the picture rather than the long text.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(getNotificationIcon())
                    .setContentIntent(pendingIntent)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo))
                    .setContentTitle(Html.fromHtml(title))
                    .setContentText(Html.fromHtml(message))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(message)))
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                    .setAutoCancel(true)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setChannelId(channelId);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
            notificationManager.notify(NotificationID.getID() /* ID of notification */, notificationBuilder.build());
        } catch (IOException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            // Falls back to the same title and message without the picture.
            sendNotification(title, message, mIntents, channelName, channelId);
        }
    }

    /**
     * On Lollipop and later, returns the ic_notification drawable for the small icon; on older
     * versions, returns the full logo.
     */
    private int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.ic_notification : R.drawable.logo;
    }

    private String getCurrentTime() {
        // Day, short English month name and 24-hour time; Locale.ENGLISH keeps the month names the
        // same whatever the device language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM - HH:mm", Locale.ENGLISH);
        Date date = Calendar.getInstance().getTime();
        return simpleDateFormat.format(date);
    }

    @Override
    public void onSuccessSession() {
        // Reads the session id from the shared SessionManager response; preference was set in
        // onNewToken before the request was sent.
        preference.setSessionId(SessionManager.getInstance().getSessionResponse().getData().getSession());
    }

    /**
     * A failed session request leaves any previously stored session id as it was.
     */
    @Override
    public void onFailedSession() {

    }

    /**
     * A timeout is ignored in the same way, and the error text is discarded.
     */
    @Override
    public void onTimeoutSession(String error) {

    }
}
