/*
 * Application-wide entry point that sets up Firebase, a crash handler, a default font and a lazily
 * created Volley queue, and keeps the PHP session cookie in AppPreference by reading it from
 * response headers and writing it into request headers. It also re-authenticates on behalf of
 * callers: a request is parked in four fields, a login and/or session request runs through
 * LoginManager and SessionManager with this object as listener, and onSuccessSession replays the
 * parked request through NetworkManager before clearing it. When login fails, it wipes local user
 * data but restores device, location, language and configuration values, then restarts at
 * LoginActivity.
 */
package in.qualenex;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.qualenex.contactus.Locations;
import in.qualenex.db.NotificationTable;
import in.qualenex.login.LoginActivity;
import in.qualenex.login.LoginListener;
import in.qualenex.login.LoginManager;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.profile.ProfileManager;
import in.qualenex.splash.SessionListener;
import in.qualenex.splash.SessionManager;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.CrashActivity;
import in.qualenex.utility.LocaleManager;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

public class ApplicationManager extends Application implements SessionListener, LoginListener {
    private static final String PHPSESSID = "PHPSESSID";
    private static final String SET_COOKIE_KEY = "Set-Cookie";
    private static final String COOKIE_KEY = "Cookie";
    /**
     * Set in onCreate, so it points at the platform-created Application from then on.
     */
    private static ApplicationManager mInstance;
    private RequestQueue requestQueue;

    /**
     * Created in onCreate before the crash handler is installed, because handleUncaughtException
     * reads from it.
     */
    private AppPreference preference;
    /**
     * The parked request to replay after a session is obtained; null means nothing is pending,
     * which is what onSuccessSession checks.
     */
    private String url;
    private JSONObject jsonObject;
    /**
     * Passed unchanged to NetworkManager together with requestType; both are reset to 0 once the
     * request is replayed.
     */
    private int method;
    private int requestType;

    @Override
    public void onCreate() {
        super.onCreate();
        // Firebase is initialised before anything else so Crashlytics calls from the crash handler
        // have an initialised app.
        FirebaseApp.initializeApp(this);
        mInstance = this;
        preference = new AppPreference(this);
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                handleUncaughtException(thread, throwable);
            }
        });

        // Every view inflated through ViewPump gets the regular font asset by default; views can
        // override it through the fontPath attribute.
        ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/quicksand_regular.otf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build());
    }

    /**
     * Returns the instance recorded by onCreate; the else branch creates an object that the
     * platform has not attached or initialised, so its preference field is null.
     */
    public static synchronized ApplicationManager getInstance() {

        if (null != mInstance) {
            return mInstance;
        } else {
            return new ApplicationManager();
        }
    }

    public void addToRequestQueue(Request<?> request) {
        getRequestQueue().add(request);

    }

    /**
     * Builds a new Typeface from the asset on every call; nothing is cached.
     */
    public Typeface getTypeface() {
        return Typeface.createFromAsset(getAssets(), "fonts/quicksand_regular.otf");
    }

    public Typeface getBoldTypeface() {
        return Typeface.createFromAsset(getAssets(), "fonts/quicksand_medium.ttf");
    }

    /**
     * Created on first use with the application context, so the queue outlives any activity that
     * queues requests.
     */
    private RequestQueue getRequestQueue() {
        if (null == requestQueue) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the user's saved language, since a configuration change can reset resources to
        // the system locale.
        LocaleManager.updateResources(getApplicationContext(), preference.getSelectedLanguage());
    }

    /**
     * Stores only the value of a Set-Cookie header that starts with PHPSESSID; for
     * "PHPSESSID=abc123; path=/" the split on ";" gives "PHPSESSID=abc123", and the split on "="
     * with limit 2 gives "abc123", keeping any further "=" inside the value.
     */
    public void checkSessionCookie(Map<String, String> headers) {
        if (headers.containsKey(SET_COOKIE_KEY)
                && headers.get(SET_COOKIE_KEY).startsWith(PHPSESSID)) {
            String cookie = headers.get(SET_COOKIE_KEY);
            if (cookie.length() > 0) {
                String[] splitCookie = cookie.split(";");
                String[] splitSessionId = splitCookie[0].split("=", 2);
                cookie = splitSessionId[1];
                preference.setPhpSessionId(cookie);
            }
        }
    }

    /**
     * Prepends the stored session id to any existing Cookie header: with id "abc123" and Cookie
     * "lang=en" the header becomes "PHPSESSID=abc123; lang=en"; with an empty id the headers are
     * left untouched.
     */
    public void addSessionCookie(Map<String, String> headers) {
        String sessionId = preference.getPhpSessionId();
        if (sessionId.length() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(PHPSESSID);
            builder.append("=");
            builder.append(sessionId);
            if (headers.containsKey(COOKIE_KEY)) {
                builder.append("; ");
                builder.append(headers.get(COOKIE_KEY));
            }
            headers.put(COOKIE_KEY, builder.toString());
        }
    }

    /**
     * Parks one request for replay after the session succeeds; a second call before
     * onSuccessSession overwrites the first, so only the latest request is replayed.
     */
    public void sendSessionRequest(int method, String url, JSONObject jsonObject, int requestType) {
        this.method = method;
        this.url = url;
        this.jsonObject = jsonObject;
        this.requestType = requestType;
        SessionManager.getInstance().registerSessionListener(this);
        SessionManager.getInstance().sendSessionRequest();
    }

    /**
     * Leaves the parked fields as they are, so a request stored earlier by sendLoginRequest is
     * replayed when this session request succeeds.
     */
    public void sendSessionRequest() {
        SessionManager.getInstance().registerSessionListener(this);
        SessionManager.getInstance().sendSessionRequest();
    }

    /**
     * Attaches user id, mobile, language and name to the Crashlytics report, opens CrashActivity
     * in a new task (required when starting an activity from a non-activity context), then ends
     * the process with status 1.
     */
    private void handleUncaughtException(Thread thread, Throwable e) {
        e.printStackTrace();
        Crashlytics.setUserIdentifier(preference.getUserid());
        Crashlytics.setUserEmail(preference.getMobile());
        Crashlytics.log("User ID " + preference.getUserid());
        Crashlytics.log("Language " + preference.getSelectedLanguage());
        Crashlytics.log("Name " + preference.getName());
        Crashlytics.log("Application Manager");
        Crashlytics.logException(e);
        Intent intent = new Intent(this, CrashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        System.exit(1);
    }

    @Override
    public void onSuccessSession() {
        // The session token from SessionManager's latest response is saved before the parked
        // request is replayed.
        preference.setSessionId(SessionManager.getInstance().getSessionResponse().getData().getSession());
        if (null != url) {
            NetworkManager.getInstance().sendJsonObjectRequest(method, url, jsonObject, requestType);
        }
        // Clears the parked request whether or not one existed, so a later session success does
        // not replay it again.
        method = 0;
        url = null;
        jsonObject = null;
        requestType = 0;
    }

    /**
     * Left empty, so the parked request stays in the fields and is replayed by the next successful
     * session.
     */
    @Override
    public void onFailedSession() {

    }

    @Override
    public void onTimeoutSession(String phpSessionId) {

    }

    /**
     * Chooses the login path by what is stored: a non-null password means username/password login;
     * otherwise the payload, signature and social values are sent instead. In both cases the
     * request is parked first and replayed after login success triggers a session request.
     */
    public void sendLoginRequest(int method, String url, JSONObject jsonObject, int requestType) {

        this.method = method;
        this.url = url;
        this.jsonObject = jsonObject;
        this.requestType = requestType;
        if (null != preference.getPassword()) {
            LoginManager.getInstance().registerLoginListener(this);
            LoginManager.getInstance().sendLoginRequest(
                    preference.getUsername(),
                    preference.getPassword()
            );
        } else {
            LoginManager.getInstance().registerLoginListener(this);
            LoginManager.getInstance().sendLoginRequestTruecaller(
                    preference.getUsername(),
                    preference.getTruecallerPayload(),
                    preference.getTruecallerSignature(),
                    preference.getSocial()
            );
        }
    }

    /**
     * Login alone does not replay the request; a session must be obtained first, and
     * onSuccessSession does the replay.
     */
    @Override
    public void onSuccessLogin() {
        sendSessionRequest();
    }

    /**
     * Logs the user out locally and on the server, keeping device-level data. Every value to keep
     * is read before clearPreference and written back after it; if an exception occurs after
     * clearPreference, the values not yet restored stay cleared and LoginActivity is not started.
     */
    @Override
    public void onFailedLogin() {
        try {
            // Stored notifications are removed so the next user does not see them.
            NotificationTable table = new NotificationTable(this);
            table.openDatabase();
            table.deleteAllNotification();
            table.closeDatabase();
            // The logout request uses the session ids still in preference, so it must run before
            // clearPreference.
            ProfileManager.getInstance().sendLogoutRequest(preference.getSessionId(), preference.getPhpSessionId());

            String imageSize = preference.getImageSize();
            String bigImageSize = preference.getBigImageSize();
            String token = preference.getToken();
            String selectedLanguage = preference.getSelectedLanguage();
            String FCMToken    = preference.getFCMToken();
            String deviceId = preference.getDeviceId();
            int appOpenCounter = preference.getAppOpenCounter();
            String subLocality = preference.getSubLocality();
            String locality  = preference.getLocality();
            String pincode = preference.getPincode();
            String latitude = preference.getLatitude();
            String longitude = preference.getLongitude();
            boolean isConfigCheckoutGuest = preference.isConfigCheckoutGuest();
            boolean isConfigCustomerPrice = preference.isConfigCustomerPrice();
            boolean isConfigTax = preference.isConfigTax();
            boolean isConfigWallet = preference.isConfigWalletSystemStatus();
            boolean isCustomField = preference.isCustomFiled();
            String mobile = preference.getMobileCU();
            String email = preference.getEmailCU();
            String address = preference.getAddressCU();
            String locationsCU = preference.getLocationsCU();
            // Locations are kept as a JSON string but setLocationsCU takes an array, so the string
            // is parsed into Locations[] before clearing.
            Type type = new TypeToken<Locations[]>() {
            }.getType();
            Locations[] locationsArrays = new Gson().fromJson(locationsCU, type);
            preference.clearPreference();
            preference.setSetBigImageSize(bigImageSize);
            preference.setSetImageSize(imageSize);
            preference.setToken(token);
            preference.setSelectedLanguage(selectedLanguage);
            // After the restore, the app is marked as past first launch, language chosen, login
            // skipped and location chosen, so those setup screens are not shown again.
            preference.setFirstTimeLaunch(false);
            preference.setIsLanguageSelected(true);
            preference.setLoginSkip(true);
            preference.setFCMToken(FCMToken);
            preference.setDeviceId(deviceId);
            preference.setAppOpenCounter(appOpenCounter);
            preference.setPincode(pincode);
            preference.setSubLocality(subLocality);
            preference.setLocality(locality);
            preference.setLatitude(latitude);
            preference.setLongitude(longitude);
            preference.setIsLocationSelected(true);
            preference.setConfigCheckoutGuest(isConfigCheckoutGuest);
            preference.setConfigCustomerPrice(isConfigCustomerPrice);
            preference.setConfigTax(isConfigTax);
            preference.setConfigWalletSystemStatus(isConfigWallet);
            preference.setCustomField(isCustomField);
            preference.setMobileCU(mobile);
            preference.setEmailCU(email);
            preference.setAddressCU(address);
            preference.setLocationsCU(locationsArrays);
            Intent intent = new Intent(this, LoginActivity.class);
            // CLEAR_TASK together with NEW_TASK removes every existing activity, so back
            // navigation cannot return to logged-in screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    @Override
    public void onTimeoutLogin(String message) {

    }

    @Override
    public void onSuccessLoginTruecaller() {
        sendSessionRequest();
    }

    /**
     * Performs the same reset as onFailedLogin line for line; any change to the set of kept values
     * must be made in both methods.
     */
    @Override
    public void onFailedLoginTruecaller() {
        try {
            NotificationTable table = new NotificationTable(this);
            table.openDatabase();
            table.deleteAllNotification();
            table.closeDatabase();
            // Must run before clearPreference, which removes the session ids it sends.
            ProfileManager.getInstance().sendLogoutRequest(preference.getSessionId(), preference.getPhpSessionId());

            String imageSize = preference.getImageSize();
            String bigImageSize = preference.getBigImageSize();
            String token = preference.getToken();
            String selectedLanguage = preference.getSelectedLanguage();
            String FCMToken    = preference.getFCMToken();
            String deviceId = preference.getDeviceId();
            int appOpenCounter = preference.getAppOpenCounter();
            String subLocality = preference.getSubLocality();
            String locality  = preference.getLocality();
            String pincode = preference.getPincode();
            String latitude = preference.getLatitude();
            String longitude = preference.getLongitude();
            boolean isConfigCheckoutGuest = preference.isConfigCheckoutGuest();
            boolean isConfigCustomerPrice = preference.isConfigCustomerPrice();
            boolean isConfigTax = preference.isConfigTax();
            boolean isConfigWallet = preference.isConfigWalletSystemStatus();
            boolean isCustomField = preference.isCustomFiled();
            String mobile = preference.getMobileCU();
            String email = preference.getEmailCU();
            String address = preference.getAddressCU();
            String locationsCU = preference.getLocationsCU();
            // Parsed back into an array because the setter used after clearing takes Locations[]
            // rather than the stored string.
            Type type = new TypeToken<Locations[]>() {
            }.getType();
            Locations[] locationsArrays = new Gson().fromJson(locationsCU, type);
            // Everything read above is written back next; a value added to preference and not read
            // here is lost on this path.
            preference.clearPreference();
            preference.setSetBigImageSize(bigImageSize);
            preference.setSetImageSize(imageSize);
            preference.setToken(token);
            preference.setSelectedLanguage(selectedLanguage);
            preference.setFirstTimeLaunch(false);
            preference.setIsLanguageSelected(true);
            preference.setLoginSkip(true);
            preference.setFCMToken(FCMToken);
            preference.setDeviceId(deviceId);
            preference.setAppOpenCounter(appOpenCounter);
            preference.setPincode(pincode);
            preference.setSubLocality(subLocality);
            preference.setLocality(locality);
            preference.setLatitude(latitude);
            preference.setLongitude(longitude);
            preference.setIsLocationSelected(true);
            preference.setConfigCheckoutGuest(isConfigCheckoutGuest);
            preference.setConfigCustomerPrice(isConfigCustomerPrice);
            preference.setConfigTax(isConfigTax);
            preference.setConfigWalletSystemStatus(isConfigWallet);
            preference.setCustomField(isCustomField);
            preference.setMobileCU(mobile);
            preference.setEmailCU(email);
            preference.setAddressCU(address);
            preference.setLocationsCU(locationsArrays);
            Intent intent = new Intent(this, LoginActivity.class);
            // Starts the login screen as the only activity, clearing the previous task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
