/*
 * Drives app startup. It records the push token and device id once, applies the saved language and
 * picks image sizes by screen density on first launch. It then fires four requests whose replies
 * are cached for later screens. Only the app-version callbacks decide where to go next: a matching
 * version starts the app, the previous version offers an optional update, and any other version
 * forces one. startApp opens the language chooser on first launch, the home screen for a signed-in
 * or skipping user, and login otherwise.
 */
package in.qualenex.splash;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import in.qualenex.R;
import in.qualenex.contactus.Config;
import in.qualenex.contactus.ContactListener;
import in.qualenex.contactus.ContactManager;
import in.qualenex.custom_fields.CustomFieldListener;
import in.qualenex.custom_fields.CustomFieldManager;
import in.qualenex.db.CustomFieldDatabase;
import in.qualenex.home.MainActivity;
import in.qualenex.login.LoginActivity;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.Utils;
import in.qualenex.welcome.ChooseLanguageActivity;
import in.qualenex.zone_address.ZoneListener;
import in.qualenex.zone_address.ZoneManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Locale;

public class SplashActivity extends AppCompatActivity implements AppVersionListener, CustomFieldListener, ZoneListener, ContactListener {

    /**
     * Static, so the flag outlives this activity instance while the user is in the store. onResume
     * reads it to check the version again.
     */
    private static boolean updateClick;
    /**
     * Created in onCreate and used by every callback below to read and save settings.
     */
    private AppPreference preference;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        preference = new AppPreference(this);
        try {
            // A null token means this setup has not run yet. The token arrives asynchronously and
            // is saved whenever the task succeeds, possibly after this screen has moved on, while
            // the device id is saved at once in the same pass.
            if (preference.getFCMToken() == null) {
                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if(task.isSuccessful()) {
                            final String token = task.getResult().getToken();
                            preference.setFCMToken(token);
                        }
                    }
                });
                final String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                preference.setDeviceId(android_id);
            }
        } catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // Rewrites the resource configuration so strings fetched later, such as the update
        // dialog's text, use the saved language.
        setLocale(preference.getSelectedLanguage());
        if (preference.isFirstTimeLaunch()) {
            final float scaleFactor = getResources().getDisplayMetrics().density;
            String imageSize = null, bigImageSize = null;
            // Density buckets: up to 2 gives 200x200 and 300x300, above 2 up to 3 gives 300x300
            // and 400x400, and above 3 gives 400x400 and 500x500. For example, a density of 2.625
            // lands in the middle bucket.
            if (scaleFactor <= 1.5 || (scaleFactor > 1.5 && scaleFactor <= 2f)) {
                imageSize = "200x200";
                bigImageSize = "300x300";
            } else if (scaleFactor > 2f && scaleFactor <= 3f) {
                imageSize = "300x300";
                bigImageSize = "400x400";
            } else if (scaleFactor > 3f) {
                imageSize = "400x400";
                bigImageSize = "500x500";
            }
            preference.setSetImageSize(imageSize);
            preference.setSetBigImageSize(bigImageSize);
        }

        // Each listener is registered before its request goes out, so the reply has somewhere to
        // go. Only the app-version callbacks lead to another screen; the other three replies are
        // just cached.
        SessionManager.getInstance().registerAppVersionListener(this);
        SessionManager.getInstance().sendAppVersionRequest();
        CustomFieldManager.getInstance().registerCustomFieldListener(SplashActivity.this);
        CustomFieldManager.getInstance().sendCustomFieldRequest();
        ZoneManager.getInstance().registerZonelistener(SplashActivity.this);
        ZoneManager.getInstance().sendZoneRequest();
        ContactManager.getInstance().registerContactListener(SplashActivity.this);
        ContactManager.getInstance().sendContactRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reached on returning from the store after the update button was pressed. The version
        // check runs again, so an update that is still missing shows the dialog again.
        if (updateClick) {
            // Cleared first so that one return from the store triggers one check. The check reuses
            // the stored app-version reply and sends no new request.
            updateClick = false;
            onSuccessAppVersion();
        }
    }

    /**
     * Every branch finishes the splash, so Back does not return to it. A non-null user id or a
     * saved skip choice counts as signed in.
     */
    private void startApp() {
        if (!preference.isFirstTimeLaunch()) {
            if (preference.getUserid() != null || preference.getLoginSkip()) {
                launchHomeScreen();
            } else {
                startLoginActivity();
            }
        } else {
            startActivity(new Intent(SplashActivity.this, ChooseLanguageActivity.class));
            finish();
        }
    }

    /**
     * Builds the update dialog from a custom layout. With forceUpdate the cancel choice is hidden
     * and the dialog cannot be cancelled, so the only way out is the store. The dialog is not
     * shown while the activity is finishing. If anything throws, the app starts anyway so the user
     * is not left on the splash.
     */
    private void showUpdateDialog(final String version, final boolean forceUpdate) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.dialog_update, null);
            TextView versionTextView = dialogLayout.findViewById(R.id.version_textview);
            TextView updateText = dialogLayout.findViewById(R.id.update_textview);
            TextView cancelText = dialogLayout.findViewById(R.id.cancel_textview);
            builder.setView(dialogLayout);
            if (forceUpdate) {
                cancelText.setVisibility(View.GONE);
            } else {
                cancelText.setVisibility(View.VISIBLE);
            }
            versionTextView.setText(getString(R.string.version) + " " + version);
            final AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            updateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    gotoPlayStore();
                }
            });
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    startApp();
                }
            });
            if (!isFinishing()) {
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            startApp();
            Crashlytics.logException(e);
        }
    }

    private void gotoPlayStore() {
        // Set before leaving so that onResume checks the version again when the user comes back.
        updateClick = true;
        final Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // To count with Play market backstack, After pressing back button,
        // to taken back to our application, we need to add following flags to intent.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // If no app handles the market scheme, the same listing opens as a web page.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
        }
    }

    private void launchHomeScreen() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    private void startLoginActivity() {
        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        finish();
    }

    /**
     * Builds a Locale from the saved language code and writes it into the resources' configuration
     * in place, which affects resources read after this call.
     */
    private void setLocale(String lang) {
        final Locale locale = new Locale(lang);
        final Resources resources = getResources();
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        final Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Compares the installed versionName, ignoring case, with the server's current and previous
     * versions. Example: with the server at 1.5 and previous 1.4, installed 1.5 starts the app,
     * 1.4 gets the optional dialog and 1.3 gets the forced one. A null server version starts the
     * app. If the package lookup fails, the error is only logged and no screen is opened.
     */
    @Override
    public void onSuccessAppVersion() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = packageInfo.versionName;
            final String appVersion = SessionManager.getInstance().getAppVersionResponse().getData().getVersion();
            final String previousAppVersion = SessionManager.getInstance().getAppVersionResponse().getData().getPrevious();
            if (appVersion != null) {
                if (version.equalsIgnoreCase(appVersion)) {
                    startApp();
                } else if (version.equalsIgnoreCase(previousAppVersion)) {
                    showUpdateDialog(appVersion, false);
                } else {
                    showUpdateDialog(appVersion, true);
                }
            } else {
                startApp();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Without a version answer the app starts normally, so a failed check does not block entry.
     */
    @Override
    public void onFailedAppVersion() {
        startApp();
    }

    /**
     * Timeouts are treated like failures: the app starts without the check.
     */
    @Override
    public void onTimeoutAppVersion(String error) {
        startApp();
    }

    /**
     * Replaces the cached custom fields in a Room database by deleting all rows and then inserting
     * the new list. This happens only when the reply has data, so a null list keeps the old rows.
     * allowMainThreadQueries lets these calls run on whatever thread invokes the callback. A
     * schema change drops the data instead of failing, and the database is closed in finally even
     * when the write throws.
     */
    @Override
    public void onSuccessCustomField() {
        preference.setCustomField(true);
        final CustomFieldDatabase customFieldDatabase = Room.databaseBuilder(getApplicationContext(), CustomFieldDatabase.class, "customFieldTable")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
        try {
            if (CustomFieldManager.getInstance().getCustomFieldResponse().getData() != null){
                customFieldDatabase.daoAccess().deleteAll();
                customFieldDatabase.daoAccess().insertMultipleCustomFields(CustomFieldManager.getInstance().getCustomFieldResponse().getData());
            }
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            customFieldDatabase.close();
        }
    }

    @Override
    public void onFailedCustomField() {
        // The flag records whether the last custom-field request succeeded; a timeout leaves it
        // unchanged.
        preference.setCustomField(false);
    }

    @Override
    public void onTimeoutCustomField(String error) {

    }

    @Override
    public void onSuccessZone() {
        // Copies the zone list into a new list in the static Utils.ZoneArrayList, replacing any
        // earlier list.
        Utils.ZoneArrayList = new ArrayList<>(ZoneManager.getInstance().getZoneResponsePojo().getData().getZone());
    }

    @Override
    public void onFailedZone() {

    }

    @Override
    public void onTimeoutZone(String error) {

    }

    @Override
    public void onContactSuccess() {
        // Saves the server's checkout, price, tax and wallet settings and the contact phone,
        // email, address and locations into preferences for later screens.
        final Config config = ContactManager.getInstance().getContactResponsePojo().getData().getConfig();
        preference.setConfigCheckoutGuest(config.getConfigCheckoutGuest());
        preference.setConfigCustomerPrice(config.getConfigCustomerPrice());
        preference.setConfigTax(config.getConfigTax());
        preference.setConfigWalletSystemStatus(config.getConfigWalletSystemStatus());
        preference.setMobileCU(ContactManager.getInstance().getContactResponsePojo().getData().getTelephone());
        preference.setEmailCU(ContactManager.getInstance().getContactResponsePojo().getData().getEmail());
        preference.setAddressCU(ContactManager.getInstance().getContactResponsePojo().getData().getAddress());
        preference.setLocationsCU(ContactManager.getInstance().getContactResponsePojo().getData().getLocations());
    }

    /**
     * Failure and timeout leave the previously saved contact settings untouched.
     */
    @Override
    public void onContactFailed() {

    }

    @Override
    public void onContactTimeout(String error) {

    }
}
