/*
 * Keeps the app's user, session, location, layout and server-config values in one private
 * SharedPreferences file, each behind a setter/getter pair keyed by a constant string. Every
 * setter writes through the single Editor opened in the constructor and commits at once, so the
 * value is on disk before the setter returns. Getters read straight from the same preferences and
 * fall back to per-key defaults when nothing is stored, which is why unset flags are not all
 * false. Separate AppPreference instances share the data because they open the file by the same
 * name.
 */
package in.qualenex.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import in.qualenex.contactus.Locations;

public class AppPreference {

    /**
     * Every instance reads and writes this file name. Lookups go by exact string, so changing this
     * or any key string below makes values saved earlier unreachable.
     */
    private static final String PREF_NAME = "MyPreference";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String LOGIN_SKIP = "loginSkip";
    private static final String USERID = "userId";
    private static final String NAME = "firstName";
    private static final String LASTNAME = "lastName";
    private static final String EMAIL = "email";
    private static final String SOCIAL = "social";
    private static final String MOBILE = "mobile";
    private static final String TOKEN = "token";
    private static final String IMAGE_SIZE = "imageSize";
    private static final String BIG_IMAGE_SIZE = "bigImageSize";
    private static final String SELECTED_LANGUAGE = "selectedLanguage";
    private static final String USERNAME = "username";
    private static final String PASSWORD_TEXT = "password";
    private static final String TRUECALLER_PAYLOAD = "truecallerPayload";
    private static final String TRUECALLER_SIGNATURE = "truecallerSignature";
    private static final String ALL_PRODUCT_ID = "allProductId";
    private static final String ALL_PRODUCT_LIST = "allProductList";
    private static final String SESSION_ID = "sessionId";
    /**
     * Used by setPhpSessionId and getPhpSessionId, not by the session-id methods, which use
     * SESSION_ID. The two values are stored side by side.
     */
    private static final String COOKIES = "COOKIES";
    private static final String IS_LANGUAGE_SELECTED = "isLanguageSelected";
    private static final String CART_SIZE = "cartSize";
    private static final String IS_RATING_OPEN = "isRatingOpen";
    private static final String FCM_TOKEN = "fcmToken";
    private static final String DEVICE_ID = "deviceId";
    private static final String LAST_SHOWN_DIALOG = "lastShownDialog";
    private final static String IS_DEFAULT_LOCATION = "isDefaultLocation";
    private final static String DELIVERY_ADDRESS = "deliveryAddress";
    private final static String PINCODE = "pincode";
    private final static String APP_OPEN_COUNTER = "appOpenCounter";
    private final static String LOCALITY = "LOCALITY";
    private final static String SUB_LOCALITY = "subLocality";
    private final static String LATITUDE = "latitude";
    private final static String LONGITUDE = "longitude";
    private final static String STATE = "state";
    private final static String IS_LOCATION_SELECTED = "isLocationSelected";
    private final static String IS_DFF_VIDEO_SHOWN = "isDFFVideoShown";
    private final static String GUEST_MOBILE_NO = "guestMobileNo";
    private final static String NOTIFICATION_INFO = "notificationInfo";
    private final static String ISCUSTOMFIELD = "isCUstomField";
    private final static String IS_GRID_LAYOUT = "isGridLayout";
    private final static String IS_CHANGE_LAYOUT = "isChangeLayout";
    private final static String MOBILE_CU = "mobileContactUs";
    private final static String EMAIL_CU = "emailContactUs";
    private final static String ADDRESS_CU = "addressContactUs";
    private final static String LOCATIONS_CU = "locationsContactUs";
    private final static String CONFIG_CHECKOUT_GUEST = "configCheckoutGuest";
    private final static String CONFIG_CUSTOMER_PRICE = "configCUstomerPrice";
    private final static String CONFIG_TAX = "configTax";
    private final static String CONFIG_WALLET_SYSTEM = "walletSystemStaus";
    /**
     * Opened once per instance in the constructor; every getter reads from it.
     */
    private SharedPreferences pref;
    /**
     * One Editor is reused by all setters. Each setter commits its own change, so no edit waits on
     * a later call.
     */
    private SharedPreferences.Editor editor;

    /**
     * The context must be non-null because getSharedPreferences is called on it. MODE_PRIVATE
     * keeps the file private to this app.
     */
    public AppPreference(Context _context) {
        pref = _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }
    /**
     * Removes every key in the file, including language, location and config flags, so later
     * getters return their defaults; for example, isFirstTimeLaunch becomes true again.
     */
    public void clearPreference() {

        editor.clear().commit();

    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        // commit() writes synchronously and returns whether the write succeeded. Here and in the
        // other setters that result is not used.
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true, so a fresh install or a cleared file counts as a first launch until
        // setFirstTimeLaunch(false) is stored.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setLoginSkip(boolean isLoginSkip) {
        editor.putBoolean(LOGIN_SKIP, isLoginSkip);
        editor.commit();
    }

    public boolean getLoginSkip() {
        return pref.getBoolean(LOGIN_SKIP, false);
    }

    public void setUserId(String userId) {
        // Chained form: putString returns the same Editor, so this does the same as the
        // two-statement setters further down.
        editor.putString(USERID, userId).commit();
    }

    public String getUserid() {
        // Returns null when no user id is stored, unlike getters such as getUsername that return
        // an empty string.
        return pref.getString(USERID, null);
    }


    public void setName(String firstName) {
        editor.putString(NAME, firstName).commit();
    }

    public String getName() {
        return pref.getString(NAME, null);
    }

    public void setEmail(String email) {
        editor.putString(EMAIL, email).commit();
    }

    public String getEmail() {
        return pref.getString(EMAIL, null);
    }

    public void setMobile(String mobile) {
        editor.putString(MOBILE, mobile).commit();
    }

    public String getMobile() {
        return pref.getString(MOBILE, null);
    }

    public void setToken(String token) {
        editor.putString(TOKEN, token).commit();
    }

    public String getToken() {
        return pref.getString(TOKEN, null);
    }

    public void setSelectedLanguage(String language) {
        editor.putString(SELECTED_LANGUAGE, language).commit();
    }

    public String getSelectedLanguage() {
        // Falls back to "en" when no language has been saved.
        return pref.getString(SELECTED_LANGUAGE, "en");
    }

    public void setIsLanguageSelected(boolean isLanguageSelected) {
        editor.putBoolean(IS_LANGUAGE_SELECTED, isLanguageSelected).commit();
    }

    public boolean getIsLanguageSelected() {
        return pref.getBoolean(IS_LANGUAGE_SELECTED, false);
    }

    public void setSetImageSize(String imageDimension) {
        editor.putString(IMAGE_SIZE, imageDimension);
        editor.commit();
    }

    public String getImageSize() {
        // Returns "300x300" until setSetImageSize stores a value. The string is kept exactly as
        // given, with no parsing.
        return pref.getString(IMAGE_SIZE, "300x300");
    }

    public void setSetBigImageSize(String imageDimension) {
        editor.putString(BIG_IMAGE_SIZE, imageDimension);
        editor.commit();
    }

    public String getBigImageSize() {
        // Has the same default as the small size, so both sizes match until one is set.
        return pref.getString(BIG_IMAGE_SIZE, "300x300");
    }

    public void setSetCartSize(int cartSize) {
        editor.putInt(CART_SIZE, cartSize);
        editor.commit();
    }

    public int getCartSize() {
        // Returns 0 when never set, including after clearPreference.
        return pref.getInt(CART_SIZE, 0);
    }

    public void setSessionId(String sessionId) {
        editor.putString(SESSION_ID, sessionId);
        editor.commit();
    }

    public String getSessionId() {
        return pref.getString(SESSION_ID, null);
    }

    /**
     * Writes under the COOKIES key, separate from setSessionId's key, so both can hold values at
     * once.
     */
    public void setPhpSessionId(String sessionId) {
        editor.putString(COOKIES, sessionId);
        editor.commit();
    }

    public String getPhpSessionId() {
        // Returns an empty string rather than null when unset, so the result can be concatenated
        // without a null check.
        return pref.getString(COOKIES, "");
    }

    public void setUsername(String username) {
        editor.putString(USERNAME, username);
        editor.commit();
    }

    public String getUsername() {
        return pref.getString(USERNAME, "");
    }

    public void setPassword(String password) {
        editor.putString(PASSWORD_TEXT, password);
        editor.commit();
    }

    public String getPassword() {
        // Returns null when unset, whereas getUsername returns "" in the same case.
        return pref.getString(PASSWORD_TEXT, null);
    }

    public void setTruecallerPayload(String truecallerPayload) {
        editor.putString(TRUECALLER_PAYLOAD, truecallerPayload);
        editor.commit();
    }

    public String getTruecallerPayload() {
        return pref.getString(TRUECALLER_PAYLOAD, "");
    }

    public void setTruecallerSignature(String truecallerSignature) {
        editor.putString(TRUECALLER_SIGNATURE, truecallerSignature);
        editor.commit();
    }

    public String getTruecallerSignature() {
        return pref.getString(TRUECALLER_SIGNATURE, "");
    }

    public void setSocial(String social) {
        editor.putString(SOCIAL, social);
        editor.commit();
    }

    public String getSocial() {
        return pref.getString(SOCIAL, "");
    }

    /**
     * The argument is stored under ALL_PRODUCT_ID exactly as passed.
     */
    public void setAllProductId(String productListUrl) {
        editor.putString(ALL_PRODUCT_ID, productListUrl);
        editor.commit();
    }

    public String getAllProductId() {
        // Returns "all" until a value is stored.
        return pref.getString(ALL_PRODUCT_ID, "all");
    }

    public void setRatingOpenDialog(boolean ratingDialogOpen) {
        editor.putBoolean(IS_RATING_OPEN, ratingDialogOpen);
        editor.commit();
    }

    public boolean getRatingOpenDialog() {
        return pref.getBoolean(IS_RATING_OPEN, false);
    }

    public void setFCMToken(String fcmToken) {
        editor.putString(FCM_TOKEN, fcmToken);
        editor.commit();
    }

    public String getFCMToken() {
        return pref.getString(FCM_TOKEN, null);
    }

    public void setDeviceId(String deviceId) {
        editor.putString(DEVICE_ID, deviceId);
        editor.commit();
    }

    public String getDeviceId() {
        return pref.getString(DEVICE_ID, null);
    }

    public void setLastShownDialogTime(long lastShownDialogTime) {
        editor.putLong(LAST_SHOWN_DIALOG, lastShownDialogTime);
        editor.commit();
    }

    public long getLastShownDialogTime() {
        // Returns 0 when no time has been saved.
        return pref.getLong(LAST_SHOWN_DIALOG, 0);
    }

    public void setIsDefaultLocation(boolean isDefaultLocation) {
        editor.putBoolean(IS_DEFAULT_LOCATION, isDefaultLocation);
        editor.commit();
    }

    public boolean getIsDefaultLocation() {
        // Defaults to true, unlike getIsLocationSelected, which defaults to false.
        return pref.getBoolean(IS_DEFAULT_LOCATION, true);
    }

    public void setDeliveryAddress(String address) {
        editor.putString(DELIVERY_ADDRESS, address);
        editor.commit();
    }

    public String getDeliveryAddress() {
        return pref.getString(DELIVERY_ADDRESS, null);
    }

    public void setPincode(String pincode) {
        editor.putString(PINCODE, pincode);
        editor.commit();
    }

    public String getPincode() {
        return pref.getString(PINCODE, null);
    }

    public void setAppOpenCounter(int count) {
        editor.putInt(APP_OPEN_COUNTER, count);
        editor.commit();
    }

    public int getAppOpenCounter() {
        return pref.getInt(APP_OPEN_COUNTER, 0);
    }

    public void setLocality(String locality) {
        editor.putString(LOCALITY, locality);
        editor.commit();
    }

    public String getLocality() {
        // Falls back to "Pune", and getSubLocality to "Wakad", when no location has been saved.
        return pref.getString(LOCALITY, "Pune");
    }

    public void setSubLocality(String subLocality) {
        editor.putString(SUB_LOCALITY, subLocality);
        editor.commit();
    }

    public String getSubLocality() {
        return pref.getString(SUB_LOCALITY, "Wakad");
    }

    public void setLatitude(String latitude) {
        // Latitude and longitude are stored as strings, so callers must parse them into numbers
        // themselves.
        editor.putString(LATITUDE, latitude);
        editor.commit();
    }

    public String getLatitude() {
        // Returns this fixed string when no latitude has been saved; getLongitude does the same
        // with its own fixed string.
        return pref.getString(LATITUDE, "18.599531799999998");
    }

    public void setLongitude(String longitude) {
        editor.putString(LONGITUDE, longitude);
        editor.commit();
    }

    public String getLongitude() {
        return pref.getString(LONGITUDE, "73.7753187");
    }

    public void setState(String state) {
        editor.putString(STATE, state);
        editor.commit();
    }

    public String getState() {
        // Returns an empty string when unset.
        return pref.getString(STATE, "");
    }

    public void setIsLocationSelected(boolean locationSelected) {
        editor.putBoolean(IS_LOCATION_SELECTED, locationSelected);
        editor.commit();
    }

    public boolean getIsLocationSelected() {
        return pref.getBoolean(IS_LOCATION_SELECTED, false);
    }

    public void setIsDffVideoShown(boolean dffVideoShown) {
        editor.putBoolean(IS_DFF_VIDEO_SHOWN, dffVideoShown);
        editor.commit();
    }

    public boolean getIsDffVideoShown() {
        return pref.getBoolean(IS_DFF_VIDEO_SHOWN, false);
    }

    public void setGuestMobile(String guestMobileNo) {
        editor.putString(GUEST_MOBILE_NO, guestMobileNo);
        editor.commit();
    }

    public String getGuestMobile() {
        // Returns null when no guest number has been stored.
        return pref.getString(GUEST_MOBILE_NO, null);
    }

    public void setNotificationInfo(boolean showNotification) {
        editor.putBoolean(NOTIFICATION_INFO, showNotification);
        editor.commit();
    }

    public boolean getNotificationInfo() {
        return pref.getBoolean(NOTIFICATION_INFO, false);
    }

    public void setCustomField(boolean isCustomField) {
        editor.putBoolean(ISCUSTOMFIELD, isCustomField);
        editor.commit();
    }

    /**
     * Reads the flag that setCustomField writes, under the key string "isCUstomField" exactly as
     * spelled.
     */
    public boolean isCustomFiled() {
        return pref.getBoolean(ISCUSTOMFIELD, false);
    }

    public void setIsGridLayout(boolean isGridLayout) {
        editor.putBoolean(IS_GRID_LAYOUT, isGridLayout);
        editor.commit();
    }

    public boolean isGridLayout() {
        return pref.getBoolean(IS_GRID_LAYOUT, false);
    }

    public void setIsChangeLayout(boolean b) {
        editor.putBoolean(IS_CHANGE_LAYOUT, b);
        editor.commit();
    }

    public boolean isChangeLayout() {
        return pref.getBoolean(IS_CHANGE_LAYOUT, false);
    }

    public void setMobileCU(String mobileCU) {
        editor.putString(MOBILE_CU, mobileCU).commit();
    }

    public String getMobileCU() {
        return pref.getString(MOBILE_CU, null);
    }

    public void setEmailCU(String emailCU) {
        editor.putString(EMAIL_CU, emailCU).commit();
    }

    public String getEmailCU() {
        return pref.getString(EMAIL_CU, null);
    }

    public void setAddressCU(String addressCU) {
        editor.putString(ADDRESS_CU, addressCU).commit();
    }

    public String getAddressCU() {
        return pref.getString(ADDRESS_CU, null);
    }

    /**
     * Serializes the array to a JSON string with Gson and stores that string. There is no typed
     * getter to match it.
     */
    public void setLocationsCU(Locations[] locationsCU) {
        Gson gson = new Gson();
        String json = gson.toJson(locationsCU);
        editor.putString(LOCATIONS_CU, json).commit();
    }

    /**
     * Returns the raw JSON written by setLocationsCU, or null if it was never set. Callers must
     * deserialize it themselves, for example with Gson into Locations[].
     */
    public String getLocationsCU() {
        return pref.getString(LOCATIONS_CU, null);
    }

    public void setConfigCheckoutGuest(boolean b) {
        editor.putBoolean(CONFIG_CHECKOUT_GUEST, b);
        editor.commit();
    }

    public boolean isConfigCheckoutGuest() {
        // This flag and the other config flags below default to true until a value is stored.
        return pref.getBoolean(CONFIG_CHECKOUT_GUEST, true);
    }

    public void setConfigCustomerPrice(boolean b) {
        editor.putBoolean(CONFIG_CUSTOMER_PRICE, b);
        editor.commit();
    }

    public boolean isConfigCustomerPrice() {
        return pref.getBoolean(CONFIG_CUSTOMER_PRICE, true);
    }

    public void setConfigTax(boolean b) {
        editor.putBoolean(CONFIG_TAX, b);
        editor.commit();
    }

    public boolean isConfigTax() {
        return pref.getBoolean(CONFIG_TAX, true);
    }

    /**
     * Reads the key that setConfigWalletSystemStatus writes, whose stored string is
     * "walletSystemStaus" exactly as spelled.
     */
    public boolean isConfigWalletSystemStatus(){
        return pref.getBoolean(CONFIG_WALLET_SYSTEM, true);
    }
    public void setConfigWalletSystemStatus(boolean b) {
        editor.putBoolean(CONFIG_WALLET_SYSTEM, b);
        editor.commit();
    }
}
