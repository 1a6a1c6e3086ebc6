/*
 * Collects a guest's name, contact and shipping address, checks it and sends it to the server
 * before moving on to delivery-method selection. onCreate binds the views, asks CustomFieldManager
 * for custom fields and sets up Google Places city autocomplete. When the fields arrive,
 * onSuccessCustomField caches them in Room and setCustomFields builds one view per field, keeping
 * a CustomFieldDynamicView for each in the account or address list. Listeners on those views keep
 * each entry's value current. proceedClick validates the fixed fields, turns both lists into JSON
 * and sends everything through GuestManager, whose callbacks either open DeliveryMethodActivity or
 * report the error. The city and pincode fields can also be filled from a map screen, a Places
 * pick followed by reverse geocoding, or AddressUtility.
 */
package in.qualenex.place_order;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.qualenex.ApplicationManager;
import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.custom_fields.CustomField;
import in.qualenex.custom_fields.CustomFieldDynamicView;
import in.qualenex.custom_fields.CustomFieldListener;
import in.qualenex.custom_fields.CustomFieldManager;
import in.qualenex.custom_fields.Custom_field_value;
import in.qualenex.db.CustomFieldDatabase;
import in.qualenex.delivery_method.DeliveryMethodActivity;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.signup.MapActivity;
import in.qualenex.utility.AddressUtility;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.MapAddress;
import in.qualenex.utility.PlaceArrayAdapter;
import in.qualenex.utility.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the listener for five sources: the guest address request, Google API client connection
 * events, AddressUtility lookups and the custom-field request. Each callback below updates the
 * form or the loader for one of them.
 */
public class AddressActivity extends AppCompatActivity implements GuestPaymentAddressListener,
        GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks, AddressUtility.AddressListener, CustomFieldListener {

    @BindView(R.id.firstname_input_layout)
    TextInputLayout firstnameTextInputLayout;
    @BindView(R.id.lastname_input_layout)
    TextInputLayout lastnameTextInputLayout;
    @BindView(R.id.mobile_input_layout)
    TextInputLayout mobileInputLayout;
    @BindView(R.id.email_input_layout)
    TextInputLayout emailInputLayout;
    @BindView(R.id.address1_input_layout)
    TextInputLayout address1TextInputLayout;
    @BindView(R.id.address2_input_layout)
    TextInputLayout address2TextInputLayout;
    @BindView(R.id.city_input_layout)
    TextInputLayout cityTextInputLayout;
    @BindView(R.id.pincode_input_layout)
    TextInputLayout pincodeInputLayout;

    /**
     * The edit texts hold the raw form values, which proceedClick and the validators read and trim
     * on every use.
     */
    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.firstname_edittext)
    EditText firstNameEditText;
    @BindView(R.id.lastname_edittext)
    EditText lastNameEditText;
    @BindView(R.id.mobile_edittext)
    EditText mobileEditText;
    @BindView(R.id.email_edittext)
    EditText emailEditText;
    /**
     * The city field is an AutoCompleteTextView backed by mPlaceArrayAdapter, so typing shows
     * Places suggestions and picking one runs mAutocompleteClickListener.
     */
    @BindView(R.id.city_edittext)
    AutoCompleteTextView cityEditText;
    @BindView(R.id.address1_edittext)
    EditText address1EditText;
    @BindView(R.id.address2_edittext)
    EditText address2EditText;
    @BindView(R.id.pincode_edittext)
    EditText pincodeEditText;

    /**
     * Shown while the guest address request is in flight. It is hidden again on failure, on
     * timeout, or in onResume when the user comes back to this screen.
     */
    @BindView(R.id.loader_layout)
    View loaderLayout;
    /**
     * Every custom-field view is inserted just before this layout's last child, so generated
     * fields stay above whatever the layout keeps last.
     */
    @BindView(R.id.parentLinearLayout)
    LinearLayout parentLinearLayout;

    /**
     * Sent with the MapActivity request and checked in onActivityResult, so only that screen's
     * result fills the address fields.
     */
    private static final int MAP_REQUEST_CODE = 1;
    /**
     * paymentAddress is built in proceedClick and handed to the next screen on success, and mobile
     * is saved to preferences at that point. city and pincode are written by the map result, the
     * geocoder and AddressUtility, but proceedClick reads local copies from the fields instead.
     */
    private String paymentAddress, city, pincode, mobile;

    /**
     * proceedClick rebuilds all three objects on each submit: account and address values go under
     * the "account" and "address" keys of customFieldJsonObject.
     */
    private JsonObject addressJsonObject, accountJsonObject, customFieldJsonObject;
    /**
     * Each entry is appended in setCustomFields in the same order as the fetched field list. The
     * view listeners call set with that loop index, so an entry's position must match its field's
     * place in that list.
     */
    private ArrayList<CustomFieldDynamicView> accountDynamicViewArrayList;
    private ArrayList<CustomFieldDynamicView> addressDynamicViewArrayList;

    /**
     * Passed to enableAutoManage, which uses it to tell this activity's auto-managed client apart.
     */
    private static final int GOOGLE_API_CLIENT_ID = 1; /* clientId */
    /**
     * The app-wide typeface, applied by hand to each custom-field view because those views are
     * created in code.
     */
    private Typeface typeface;
    /**
     * Opened in onCreate while custom fields load. It cannot be cancelled, so it stays up until
     * one of the three custom-field callbacks dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * Stores whether custom fields loaded, which setCustomFields checks, and the guest mobile
     * number saved on success.
     */
    private AppPreference preference;
    /**
     * Built with the Places geo-data API in onCreate. It is handed to the autocomplete adapter on
     * connect and used for place-detail lookups.
     */
    private GoogleApiClient mGoogleApiClient;
    private PlaceArrayAdapter mPlaceArrayAdapter;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity. This
        // has to happen in attachBaseContext, before any layout is inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // Binding must come before any bound view is touched. Everything later in onCreate depends
        // on it, as do the custom-field callbacks.
        ButterKnife.bind(this);
        // The listener is registered before the request is sent, so the success, failure or
        // timeout callback reaches this activity.
        CustomFieldManager.getInstance().registerCustomFieldListener(this);
        CustomFieldManager.getInstance().sendCustomFieldRequest();

        // The blocking dialog keeps the form out of reach until custom fields have loaded or
        // failed, because the dynamic views are added only on success.
        progressDialog = new ProgressDialog(this, R.style.AlertDialog_Color_Accent);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // enableAutoManage connects and disconnects the client in step with this activity's
        // lifecycle and routes failures to onConnectionFailed. addConnectionCallbacks makes
        // onConnected and onConnectionSuspended pass the client to the adapter or take it away.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .enableAutoManage(this, GOOGLE_API_CLIENT_ID, this)
                .addConnectionCallbacks(this)
                .build();
        preference = new AppPreference(this);
        typeface = ApplicationManager.getInstance().getTypeface();
        titleTextView.setText(R.string.add_shipping_address);

        // The region filter limits suggestions to areas such as cities rather than street
        // addresses or businesses, to suit the city field.
        AutocompleteFilter typeFilter = new AutocompleteFilter.Builder()
                .setTypeFilter(AutocompleteFilter.TYPE_FILTER_REGIONS)
                .build();


        // Choosing a suggestion trims the field text and starts a place-detail lookup that fills
        // the pincode.
        cityEditText.setOnItemClickListener(mAutocompleteClickListener);
        // The adapter is biased toward Utils.DEFAULT_LOCATION. It has no client until onConnected,
        // so suggestions depend on the API connection.
        mPlaceArrayAdapter = new PlaceArrayAdapter(this, android.R.layout.simple_list_item_1,
                Utils.DEFAULT_LOCATION, typeFilter);
        cityEditText.setAdapter(mPlaceArrayAdapter);
        // This watcher clears the pincode whenever the city text changes, so a pincode from an
        // earlier city is never left behind.
        cityEditText.addTextChangedListener(new TextWatcher(cityEditText));
        accountDynamicViewArrayList = new ArrayList<>();
        addressDynamicViewArrayList = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the loader when the user comes back, for example by pressing back from the
        // delivery-method or no-internet screen while a request was shown as running.
        if (loaderLayout.getVisibility() == View.VISIBLE) {
            loaderLayout.setVisibility(View.GONE);
        }
        // Checked on every resume. This activity stays in the back stack under InternetActivity,
        // and the check runs again when the user returns.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs validateEmailAddress on every keystroke in the email field, so its error appears
        // and clears while typing and not only on submit.
        emailEditText.addTextChangedListener(new TextWatcher(emailEditText));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A single handler serves all three clickable views and tells them apart by view id.
     */
    @OnClick({R.id.back_imageview, R.id.map_button, R.id.proceed_button})
    public void proceedClick(View view) {
        if (view.getId() == R.id.proceed_button) {

            String firstName = firstNameEditText.getText().toString().trim();
            String lastName = lastNameEditText.getText().toString().trim();
            // Kept in the field because onSuccessGuestPaymentAddress later saves this same number
            // as the guest mobile.
            mobile = mobileEditText.getText().toString().trim();

            String email = emailEditText.getText().toString().trim();
            String address1 = address1EditText.getText().toString().trim();
            String address2 = address2EditText.getText().toString().trim();
            // These locals hide the city and pincode fields. The request is built from exactly
            // what the user sees in the inputs, not from the last lookup result.
            String city = cityEditText.getText().toString().trim();
            String pincode = pincodeEditText.getText().toString().trim();

            // The resulting shape is {"account":{id:value,...},"address":{id:value,...}}, with ids
            // taken from each CustomFieldDynamicView.
            customFieldJsonObject = new JsonObject();

            // Both lists are created in onCreate, so both keys are added. A key holds an empty
            // object when no fields of that location were built.
            if (accountDynamicViewArrayList != null) {
                accountJsonObject = new JsonObject();
                for (int i = 0; i < accountDynamicViewArrayList.size(); i++) {
                    CustomFieldDynamicView accountDynamicView = accountDynamicViewArrayList.get(i);
                    if (accountDynamicView.getCustom_field_id() != null && accountDynamicView.getValue() != null) {
                        // Entries with a null id or null value are left out. A checkbox value with
                        // "[" first and "]" last is parsed as a JSON array. All other values are
                        // sent as plain strings.
                        if ("checkbox".equals(accountDynamicView.getViewType()) && accountDynamicView.getValue().startsWith("[") && accountDynamicView.getValue().endsWith("]")) {
                            JsonParser parser = new JsonParser();
                            // For example, a checkbox whose checked option ids are 3 and 5 holds
                            // the text ["3", "5"], which parses to a JSON array of two strings and
                            // replaces the plain string value.
                            JsonArray array = parser.parse(accountDynamicView.getValue()).getAsJsonArray();
                            accountJsonObject.add(accountDynamicView.getCustom_field_id(), array);
                        } else {
                            accountJsonObject.addProperty(accountDynamicView.getCustom_field_id(), accountDynamicView.getValue());
                        }
                    }
                }
                customFieldJsonObject.add("account", accountJsonObject);
            }

            if (addressDynamicViewArrayList != null) {
                addressJsonObject = new JsonObject();
                for (int i = 0; i < addressDynamicViewArrayList.size(); i++) {
                    CustomFieldDynamicView dynamicView = addressDynamicViewArrayList.get(i);
                    if (dynamicView.getCustom_field_id() != null && dynamicView.getValue() != null) {

                        // Address fields follow the same rule as the account loop above. Bracketed
                        // checkbox text becomes a JSON array, and everything else is sent as a
                        // string property.
                        if ("checkbox".equals(dynamicView.getViewType()) && dynamicView.getValue().startsWith("[") && dynamicView.getValue().endsWith("]")) {
                            JsonParser parser = new JsonParser();
                            JsonArray jsonArray = parser.parse(dynamicView.getValue()).getAsJsonArray();
                            addressJsonObject.add(dynamicView.getCustom_field_id(), jsonArray);
                        } else {
                            addressJsonObject.addProperty(dynamicView.getCustom_field_id(), dynamicView.getValue());
                        }
                    }
                }
                customFieldJsonObject.add("address", addressJsonObject);
            }

            // An empty email is sent as null, because the email field is optional and
            // validateEmailAddress lets an empty value pass.
            email = email.isEmpty() ? null : email;
            // && stops at the first failing check, so only the first invalid field shows its error
            // and takes focus. Email is also checked by its TextWatcher as it changes.
            if (validateFirstName() && validateLastName() && validateMobile() && validateEmailAddress() && validateAddress1() && validateCity() && validatePincode()) {
                Utils.hideKeyboard(this);
                loaderLayout.setVisibility(View.VISIBLE);
                // This four-line summary is shown on the next screen. For example, "Ann Lee",
                // mobile 9876543210, "12 Main St" / "Flat 4" and "Springfield 123456" become "Ann
                // Lee\n9876543210\n12 Main St Flat 4\nSpringfield 123456".
                paymentAddress = firstName + " " + lastName + "\n" + mobile + "\n" + address1 + " " + address2 + "\n" + city + " " + pincode;
                // Registering before sending makes sure the result comes back to this activity
                // through one of the three GuestPaymentAddress callbacks.
                GuestManager.getInstance().registerGuestPaymentAddressListener(this);
                // The values passed are the trimmed inputs, the nullable email and the
                // custom-field JSON built above. The loader stays visible until a callback
                // answers.
                GuestManager.getInstance().sendGuestPaymentAddressRequest(firstName, lastName, mobile, email, address1, address2, city, pincode, "99", "1476", true, customFieldJsonObject);
            }
        } else if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        } else if (view.getId() == R.id.map_button) {
            // Opens the map picker for a result. Its extras are read in onActivityResult under
            // MAP_REQUEST_CODE.
            startActivityForResult(new Intent(this, MapActivity.class), MAP_REQUEST_CODE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code of the request is checked, not the result code. Any returned intent
        // with data fills the fields, and a cancelled pick with no data changes nothing.
        if (requestCode == MAP_REQUEST_CODE && data != null) {
            String address = data.getStringExtra("ADDRESS");
            city = data.getStringExtra("CITY");
            pincode = data.getStringExtra("PINCODE");
            // The picked street text goes into the second address line. The first line is left for
            // the user to fill.
            address2EditText.setText(address);
            // Passing false stops the autocomplete dropdown from opening for this text. The city
            // watcher still runs and clears the pincode, which is why the pincode is set after the
            // city.
            cityEditText.setText(city, false);
            pincodeEditText.setText(pincode);
        }
    }

    /**
     * Reverse-geocodes the place with the platform Geocoder, asking for up to five matches. The
     * city comes from the first match and the pincode from the first match that has one. With no
     * matches, or on any exception, it asks AddressUtility instead, which answers through
     * onSuccessAddress or onFailedAddress.
     */
    private void getAddressFromLatLng(LatLng latLng) {
        Geocoder geocoder = new Geocoder(this);
        try {
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 5);
            if (addresses != null && addresses.size() > 0) {
                city = addresses.get(0).getLocality();
                pincode = addresses.get(0).getPostalCode();
                int i = 0;
                // This scans from index 0 and stops at the first non-null postal code. For matches
                // with codes null, null and "123456", the third one is used. If every code is
                // null, the pincode field is cleared.
                while (pincode == null && i < addresses.size()) {
                    pincode = addresses.get(i).getPostalCode();
                    i++;
                }
                pincodeEditText.setText(pincode);
            } else {
                // A null or empty match list is not an error, but no pincode can be read from it,
                // so the same fallback as the exception path is used.
                AddressUtility.getLocationFormGoogle(latLng, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            AddressUtility.getLocationFormGoogle(latLng, this);
        }
    }

    @Override
    public void onSuccessGuestPaymentAddress() {
        // The mobile number kept from proceedClick is saved so later guest steps can read it from
        // preferences.
        new AppPreference(this).setGuestMobile(mobile);
        Intent intent = new Intent(this, DeliveryMethodActivity.class);
        intent.putExtra("PAYMENT_ADDRESS", paymentAddress);
        // CLEAR_TOP removes any activities above an existing DeliveryMethodActivity in the task.
        // This activity is not finished, and onResume hides its loader if the user returns.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onFailedGuestPaymentAddress() {
        loaderLayout.setVisibility(View.GONE);
        // The error text comes from the response GuestManager kept for this request, and it is
        // shown in an alert, not in a field error.
        Utils.showAlertDialog(this, "Alert!", GuestManager.getInstance().getGuestPaymentAddressResponse().getErrorMessage());
    }

    @Override
    public void onTimeoutGuestPaymentAddress(String error) {
        loaderLayout.setVisibility(View.GONE);
        // A timeout only hides the loader and shows the message. The form keeps its values so the
        // user can submit again.
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * enableAutoManage sends connection failures here. Nothing is done, so autocomplete simply has
     * no client and shows no suggestions.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnected(Bundle bundle) {
        // The adapter can query Places only once the client is connected, so it receives the
        // client here instead of in onCreate.
        mPlaceArrayAdapter.setGoogleApiClient(mGoogleApiClient);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Taking the client away while suspended stops the adapter from querying a client that is
        // not connected.
        mPlaceArrayAdapter.setGoogleApiClient(null);
    }

    /**
     * Runs when a suggestion is picked. It hides the keyboard, cuts the field text down to its
     * first word and asks Places for the chosen place's details, which mUpdatePlaceDetailsCallback
     * turns into a pincode.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Utils.hideKeyboard(AddressActivity.this);
            final PlaceArrayAdapter.PlaceAutocomplete item = mPlaceArrayAdapter.getItem(position);
            // The place id is read before the text is changed below, because it belongs to the
            // clicked adapter item, not to the field text.
            final String placeId = String.valueOf(item.placeId);

            String text = cityEditText.getText().toString();
            // For example, "Springfield, IL, USA" splits on spaces to "Springfield," and the comma
            // is removed, leaving "Springfield". Text without a space is kept as it is.
            if (text.contains(" ")) {
                String[] input = text.split(" ");
                if (input[0].contains(",")) {
                    input[0] = input[0].replaceAll(",", "");
                }
                // Passing false keeps the dropdown from reopening. The city watcher still clears
                // the pincode, which the lookup started below fills in again.
                cityEditText.setText(input[0], false);
            }

            // The lookup runs asynchronously and its result arrives in
            // mUpdatePlaceDetailsCallback.
            PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                    .getPlaceById(mGoogleApiClient, placeId);
            placeResult.setResultCallback(mUpdatePlaceDetailsCallback);
        }
    };

    /**
     * Turns the place-detail result into a location and passes it to getAddressFromLatLng. The
     * finally block releases the buffer on every path, including the early return on a failed
     * status and any exception.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            try {
                if (!places.getStatus().isSuccess()) {
                    return;
                }
                // Only the first place in the buffer is used, because a lookup by a single id is
                // expected to return that place.
                final Place place = places.get(0);
                getAddressFromLatLng(place.getLatLng());
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            } finally {
                places.release();
            }
        }
    };


    @Override
    public void onSuccessAddress(MapAddress address) {
        // A null result or any status other than 1 leaves the city and pincode as they are.
        if (address != null && address.getStatus() == 1) {
            city = address.getCity();
            pincode = address.getPincode();
            // Only the pincode field is updated. The city text stays as the user or the
            // autocomplete left it.
            pincodeEditText.setText(pincode);
        }
    }

    @Override
    public void onFailedAddress() {

    }

    /**
     * Dismisses the dialog, marks custom fields as loaded, replaces the Room cache with the
     * fetched fields and builds the account and then the address views from that cache. The
     * database is closed in finally, and an exception is only printed, so the form stays usable
     * without some fields.
     */
    @Override
    public void onSuccessCustomField() {
        progressDialog.dismiss();
        // The flag must be true before setCustomFields runs, because that method does nothing
        // while it is false.
        preference.setCustomField(true);
        // allowMainThreadQueries is needed because the delete, insert and fetch calls all run on
        // the thread that delivered this callback.
        CustomFieldDatabase customFieldDatabase = Room.databaseBuilder(getApplicationContext(), CustomFieldDatabase.class, "customFieldTable").allowMainThreadQueries().fallbackToDestructiveMigration().build();
        try {
            if (CustomFieldManager.getInstance().getCustomFieldResponse().getData() != null) {
                // Deleting first makes the cache match this response exactly, so fields the server
                // no longer returns are not shown.
                customFieldDatabase.daoAccess().deleteAll();
                customFieldDatabase.daoAccess().insertMultipleCustomFields(CustomFieldManager.getInstance().getCustomFieldResponse().getData());
                // Account fields are built first. Each view goes in before the parent's last
                // child, so account fields appear above address fields.
                setCustomFields("account");
                setCustomFields("address");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            customFieldDatabase.close();
        }
    }

    @Override
    public void onFailedCustomField() {
        progressDialog.dismiss();
        // With the flag false, setCustomFields would skip all work, so only the fixed address form
        // is shown.
        preference.setCustomField(false);
    }

    @Override
    public void onTimeoutCustomField(String error) {
        progressDialog.dismiss();
        preference.setCustomField(false);
        // A timeout is handled like a failure, and the message is also shown to the user.
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    private boolean validateFirstName() {
        // At least two characters are needed after trimming. "A" fails and "Al" passes. On failure
        // the error is shown and focus moves to the field so the user sees which check stopped the
        // submit.
        if (firstNameEditText.getText().toString().trim().length() < 2) {
            firstnameTextInputLayout.setErrorEnabled(true);
            firstnameTextInputLayout.setError(getString(R.string.error_first_name));
            firstnameTextInputLayout.requestFocus();
            return false;
        } else {
            firstnameTextInputLayout.setErrorEnabled(false);
            return true;
        }
    }

    private boolean validateLastName() {
        // This uses the same two-character minimum as the first name, with its own error text.
        if (lastNameEditText.getText().toString().trim().length() < 2) {
            lastnameTextInputLayout.setErrorEnabled(true);
            lastnameTextInputLayout.setError(getString(R.string.error_last_name));
            lastnameTextInputLayout.requestFocus();
            return false;
        } else {
            lastnameTextInputLayout.setErrorEnabled(false);
            return true;
        }
    }

    private boolean validateMobile() {
        String mobile = mobileEditText.getText().toString().trim();
        // The error is turned on before the check and turned off only on success. Clearing the
        // message with setError(null) first keeps the old message from showing the next time the
        // error is enabled.
        mobileInputLayout.setErrorEnabled(true);
        // Only the length is checked. The trimmed text must be exactly 10 characters, so
        // "9876543210" passes and "98765 43210" fails with 11.
        if (mobile.length() != 10) {
            mobileInputLayout.setError(getString(R.string.error_mobile));
            mobileEditText.requestFocus();
            return false;
        } else {
            mobileInputLayout.setError(null);
            mobileInputLayout.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Email is optional. Empty text passes and clears the error, while non-empty text must match
     * the platform's EMAIL_ADDRESS pattern. The TextWatcher calls this on each keystroke too, so a
     * partly typed address shows the error until it matches.
     */
    private boolean validateEmailAddress() {
        String email = emailEditText.getText().toString().trim();
        emailInputLayout.setErrorEnabled(true);

        if (email.length() > 0) {
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailInputLayout.setError(getString(R.string.error_email));
                emailEditText.requestFocus();
                return false;
            } else {
                emailInputLayout.setError(null);
                emailInputLayout.setErrorEnabled(false);
                return true;
            }
        }
        emailInputLayout.setError(null);
        emailInputLayout.setErrorEnabled(false);
        return true;
    }


    private boolean validateAddress1() {
        // The first address line needs at least three characters after trimming. "12" fails and
        // "12A" passes.
        if (address1EditText.getText().toString().trim().length() < 3) {
            address1TextInputLayout.setErrorEnabled(true);
            address1TextInputLayout.setError(getString(R.string.error_address));
            address1TextInputLayout.requestFocus();
            return false;
        } else {
            address1TextInputLayout.setErrorEnabled(false);
            return true;
        }
    }


    private boolean validateAddress2() {
        // Applies the same three-character rule to the second address line.
        if (address2EditText.getText().toString().trim().length() < 3) {
            address2TextInputLayout.setErrorEnabled(true);
            address2TextInputLayout.setError(getString(R.string.error_address));
            address2TextInputLayout.requestFocus();
            return false;
        } else {
            address2TextInputLayout.setErrorEnabled(false);
            return true;
        }
    }

    private boolean validateCity() {
        // Checks the visible city text, which may be the first word of an autocomplete pick. At
        // least three characters are required.
        if (cityEditText.getText().toString().trim().length() < 3) {
            cityTextInputLayout.setErrorEnabled(true);
            cityTextInputLayout.setError(getString(R.string.error_city));
            cityTextInputLayout.requestFocus();
            return false;
        } else {
            cityTextInputLayout.setErrorEnabled(false);
            return true;
        }
    }


    private boolean validatePincode() {
        // Requires at least six characters after trimming. "12345" fails and "123456" passes, and
        // longer values are also accepted.
        if (pincodeEditText.getText().toString().trim().length() < 6) {
            pincodeInputLayout.setErrorEnabled(true);
            pincodeInputLayout.setError(getString(R.string.error_pincode));
            pincodeInputLayout.requestFocus();
            return false;
        } else {
            pincodeInputLayout.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Builds one input view for each cached custom field with the given location and inserts it
     * into the form. It also appends a CustomFieldDynamicView holding the field's id, required
     * flag, type, view, current value and options to the matching list. Listeners on each view
     * update that entry's value, which proceedClick later reads. It does nothing unless the loaded
     * flag is set and the manager still holds response data.
     */
    private void setCustomFields(final String location) {
        if (preference.isCustomFiled()) {
            // Each call opens its own database instance and closes it in finally, so the two calls
            // from onSuccessCustomField do not share a connection.
            CustomFieldDatabase customFieldDatabase = Room.databaseBuilder(getApplicationContext(), CustomFieldDatabase.class, "customFieldTable").fallbackToDestructiveMigration().allowMainThreadQueries().build();
            try {
                if (CustomFieldManager.getInstance().getCustomFieldResponse().getData() != null) {
                    List<CustomField> list = customFieldDatabase.daoAccess().fetchCustomFieldByLocation(location);
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    // One set of layout params is shared by every generated view and adds a 16dp
                    // bottom margin, converted to pixels for this screen.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 0, Utils.getPixelsFromDPs(this, 16));
                    for (int i = 0; i < list.size(); i++) {

                        boolean required;
                        final CustomFieldDynamicView customFieldDynamicView = new CustomFieldDynamicView();
                        final CustomField customField = list.get(i);
                        // The type string is matched exactly. A type with no case here gets no
                        // view, but its empty CustomFieldDynamicView is still appended below,
                        // which keeps later fields at their loop index.
                        switch (list.get(i).getType()) {
                            case "text": //textview (TextInputLayout xml)
                                final TextInputLayout textView = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_textview, null);
                                textView.setLayoutParams(layoutParams);
                                if (customField.isRequired()) {
                                    // A trailing " *" in the hint marks a required field. The same
                                    // convention is used for every type.
                                    textView.setHint(customField.getName() + " *");
                                } else {
                                    textView.setHint(customField.getName());
                                }
                                required = customField.isRequired();
                                final EditText editTextView = textView.findViewById(R.id.edit_textview);
                                // The field id becomes the view id through parseInt. A non-numeric
                                // id throws, and the outer catch then stops building the rest of
                                // the fields.
                                editTextView.setId(Integer.parseInt(customField.getCustom_field_id()));
                                // The first stored value fills the field, so a saved answer is
                                // shown again.
                                editTextView.setText(customField.getValue().get(0));
                                editTextView.setTypeface(typeface);

                                customFieldDynamicView.setViewId(editTextView.getId());
                                customFieldDynamicView.setRequired(required);
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(textView);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                // The value starts from the prefilled text, so a field the user
                                // never touches is still submitted with its saved value.
                                customFieldDynamicView.setValue(editTextView.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                                // The anonymous listener needs an effectively final copy of the
                                // loop index to write the entry back at the right position.
                                final int finalI1 = i;
                                editTextView.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        // The list already holds this same object. Writing it back
                                        // with set at the loop index keeps the entry in place
                                        // while its value follows every keystroke.
                                        customFieldDynamicView.setValue(editTextView.getText().toString().trim());
                                        if (customField.getLocation().equalsIgnoreCase("account")) {
                                            accountDynamicViewArrayList.set(finalI1, customFieldDynamicView);
                                        } else if (customField.getLocation().equalsIgnoreCase("address")) {
                                            addressDynamicViewArrayList.set(finalI1, customFieldDynamicView);
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                    }
                                });
                                // Inserting at childCount - 1 puts the view just before the last
                                // child. With three children it goes in at index 2, and the former
                                // last child moves to index 3, so fields keep their fetch order.
                                parentLinearLayout.addView(textView, parentLinearLayout.getChildCount() - 1);
                                break;

                            case "radio":
                                // Radio fields show a name label and a RadioGroup with one button
                                // per option. Each button's id is the option's value id, so the
                                // checked id is the submitted value.
                                final LinearLayout radioLayout = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_radiobutton, null);
                                final RadioGroup radioGroup = radioLayout.findViewById(R.id.radioGroupLayout);
                                required = customField.isRequired();
                                radioLayout.setId(Integer.parseInt(customField.getCustom_field_id()));
                                final TextView rTextView = radioLayout.findViewById(R.id.radioGroupNametextview);
                                if (customField.isRequired()) {
                                    rTextView.setText(customField.getName() + " *");
                                } else {
                                    rTextView.setText(customField.getName());
                                }
                                rTextView.setTypeface(typeface);
                                radioLayout.setLayoutParams(layoutParams);

                                customFieldDynamicView.setViewId(radioLayout.getId());
                                customFieldDynamicView.setRequired(required);
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(radioLayout);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                // The stored value id is the starting value, even before any
                                // button is checked.
                                customFieldDynamicView.setValue(customField.getValue().get(0));
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                                for (int j = 0; j < customField.getCustom_field_value().size(); j++) {
                                    final RadioButton rb = new RadioButton(this);
                                    rb.setId(Integer.parseInt(customField.getCustom_field_value().get(j).getCustom_field_value_id()));
                                    rb.setText(customField.getCustom_field_value().get(j).getName());
                                    // Empty stored text is skipped because parseInt("") would
                                    // throw. A field with no saved answer starts with nothing
                                    // checked.
                                    if (!customField.getValue().get(0).equalsIgnoreCase("")) {
                                        if (rb.getId() == Integer.parseInt(customField.getValue().get(0))) {
                                            rb.setChecked(true);
                                        }
                                    }
                                    rb.setTypeface(typeface);
                                    radioGroup.addView(rb, radioGroup.getChildCount());
                                }
                                final int finalI = i;
                                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                                        // The value becomes the checked button's id as text, which
                                        // is the option's value id. When the group is cleared this
                                        // is -1.
                                        customFieldDynamicView.setValue(String.valueOf(radioGroup.getCheckedRadioButtonId()));
                                        if (customField.getLocation().equalsIgnoreCase("account")) {
                                            accountDynamicViewArrayList.set(finalI, customFieldDynamicView);
                                        } else if (customField.getLocation().equalsIgnoreCase("address")) {
                                            addressDynamicViewArrayList.set(finalI, customFieldDynamicView);
                                        }
                                    }
                                });
                                parentLinearLayout.addView(radioLayout, parentLinearLayout.getChildCount() - 1);
                                break;

                            // Select fields use a Spinner built in code. Two parallel lists hold
                            // the option ids and names, the adapter shows the names and a
                            // selection is mapped back to an id by position.
                            case "select": //SPINNER
                                String selectedValue = null;
                                final LinearLayout linearLayoutSpinner = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_spinner, null);
                                final TextView textView1 = linearLayoutSpinner.findViewById(R.id.spinnerNametextview);
                                if (customField.isRequired()) {
                                    textView1.setText(customField.getName() + " *");
                                } else {
                                    textView1.setText(customField.getName());
                                }
                                textView1.setTypeface(typeface);
                                required = customField.isRequired();
                                linearLayoutSpinner.setLayoutParams(layoutParams);

                                final Spinner spinner = new Spinner(this);
                                // The field id is parsed into the spinner's view id. A non-numeric
                                // id throws here, as in the other cases.
                                spinner.setId(Integer.parseInt(customField.getCustom_field_id()));

                                customFieldDynamicView.setViewId(spinner.getId());
                                customFieldDynamicView.setRequired(required);
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(spinner);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                // The starting value is the stored value id, not a name.
                                customFieldDynamicView.setValue(customField.getValue().get(0));
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                                final ArrayList<String> spinnerIdList = new ArrayList<>();
                                final ArrayList<String> nameList = new ArrayList<>();
                                for (int j = 0; j < customField.getCustom_field_value().size(); j++) {

                                    spinnerIdList.add(customField.getCustom_field_value().get(j).getCustom_field_value_id());
                                    nameList.add(customField.getCustom_field_value().get(j).getName());
                                    // The stored id is matched against each option's id to find
                                    // the name to preselect. For ids "4" and "7" with names "Red"
                                    // and "Blue" and stored value "7", selectedValue becomes
                                    // "Blue".
                                    if (customField.getValue() != null) {
                                        if (!customField.getValue().get(0).equalsIgnoreCase("")) {
                                            if (customField.getValue().get(0).equalsIgnoreCase(spinnerIdList.get(j))) {
                                                selectedValue = nameList.get(j);
                                            }
                                        }
                                    }
                                }
                                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, nameList);
                                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner.setAdapter(spinnerAdapter);
                                if (selectedValue != null) {
                                    // getPosition finds the name in the adapter. "Blue" gives
                                    // position 1. When two options share a name, the first one is
                                    // chosen.
                                    spinner.setSelection(spinnerAdapter.getPosition(selectedValue));
                                }
                                final int finalI2 = i;
                                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        // The position indexes spinnerIdList, which was filled in
                                        // the same order as nameList, so the id matches the name
                                        // shown.
                                        customFieldDynamicView.setValue(spinnerIdList.get(position));
                                        if (customField.getLocation().equalsIgnoreCase("account")) {
                                            accountDynamicViewArrayList.set(finalI2, customFieldDynamicView);
                                        } else if (customField.getLocation().equalsIgnoreCase("address")) {
                                            addressDynamicViewArrayList.set(finalI2, customFieldDynamicView);
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });


                                // The spinner is added after the name label inside its own layout,
                                // and then that layout goes into the form.
                                linearLayoutSpinner.addView(spinner, linearLayoutSpinner.getChildCount());
                                parentLinearLayout.addView(linearLayoutSpinner, parentLinearLayout.getChildCount() - 1);
                                break;

                            // Checkbox fields show a name label and one CheckBox per option. A
                            // box's id is its option's value id, and the field's value is kept as
                            // bracketed text that proceedClick parses into a JSON array.
                            case "checkbox": // (CheckBox XML)
                                final LinearLayout linearLayoutCheckBox = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_checkbox, null);
                                required = customField.isRequired();
                                linearLayoutCheckBox.setId(Integer.parseInt(customField.getCustom_field_id()));
                                final TextView textView2 = linearLayoutCheckBox.findViewById(R.id.checkBoxNametextview);
                                if (customField.isRequired()) {
                                    textView2.setText(customField.getName() + " *");
                                } else {
                                    textView2.setText(customField.getName());
                                }
                                textView2.setTypeface(typeface);
                                linearLayoutCheckBox.setLayoutParams(layoutParams);

                                customFieldDynamicView.setViewId(linearLayoutCheckBox.getId());
                                customFieldDynamicView.setRequired(required);
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(linearLayoutCheckBox);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                // The starting value is the stored list as text. Stored ids 3 and
                                // 5 give "[3, 5]", which parses as a numeric array, and no stored
                                // ids give "[]", an empty array.
                                customFieldDynamicView.setValue(Arrays.toString(customField.getValue().toArray()));
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());


                                // Holds the options checked so far. Each checkbox adds or removes
                                // its own Custom_field_value object, and the value text is rebuilt
                                // from this list.
                                final ArrayList<Custom_field_value> capturedValues = new ArrayList<>();
                                for (int j = 0; j < customField.getCustom_field_value().size(); j++) {
                                    final CheckBox checkBox = new CheckBox(this);
                                    final Custom_field_value custom_field_value = new Custom_field_value();
                                    checkBox.setId(Integer.parseInt(customField.getCustom_field_value().get(j).getCustom_field_value_id()));
                                    checkBox.setText(customField.getCustom_field_value().get(j).getName());
                                    // A box is prechecked when any stored value equals its id, and
                                    // its option is recorded right away. Both happen before the
                                    // listener is attached, so later toggles build on the saved
                                    // choices and setChecked here does not run the listener.
                                    for (int k = 0; k < customField.getValue().size(); k++) {
                                        if (!customField.getValue().get(k).equalsIgnoreCase("")) {
                                            // Empty stored entries are skipped to avoid
                                            // parseInt(""). Other non-numeric entries throw, and
                                            // the outer catch ends the build.
                                            if (Integer.parseInt(customField.getValue().get(k)) == checkBox.getId()) {
                                                checkBox.setChecked(true);
                                                custom_field_value.setCustom_field_value_id(String.valueOf(checkBox.getId()));
                                                custom_field_value.setName(String.valueOf(checkBox.getText()));
                                                capturedValues.add(custom_field_value);
                                            }
                                        }
                                    }
                                    checkBox.setPadding(Utils.getPixelsFromDPs(this, 8), 0, 0, 0);
                                    checkBox.setTypeface(typeface);


                                    final int finalI3 = i;
                                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                            if (checkBox.isChecked()) {
                                                custom_field_value.setCustom_field_value_id(String.valueOf(checkBox.getId()));
                                                custom_field_value.setName(String.valueOf(checkBox.getText()));
                                                capturedValues.add(custom_field_value);
                                            } else if (!checkBox.isChecked()) {
                                                // Unchecking removes this checkbox's own option
                                                // object, leaving the other checked options in their
                                                // order.
                                                capturedValues.remove(custom_field_value);
                                            }
                                            // Each id is wrapped in quotes so Arrays.toString
                                            // gives valid JSON. Checked ids 3 and 5 become ["3",
                                            // "5"], and unchecking all gives "[]".
                                            String[] stringArray = new String[capturedValues.size()];
                                            for (int j = 0; j < capturedValues.size(); j++) {
                                                stringArray[j] = "\"" + capturedValues.get(j).getCustom_field_value_id() + "\"";
                                            }
                                            customFieldDynamicView.setValue(Arrays.toString(stringArray));
                                            if (customField.getLocation().equalsIgnoreCase("account")) {
                                                accountDynamicViewArrayList.set(finalI3, customFieldDynamicView);
                                            } else if (customField.getLocation().equalsIgnoreCase("address")) {
                                                addressDynamicViewArrayList.set(finalI3, customFieldDynamicView);
                                            }
                                        }
                                    });
                                    linearLayoutCheckBox.addView(checkBox, linearLayoutCheckBox.getChildCount());

                                }
                                parentLinearLayout.addView(linearLayoutCheckBox, parentLinearLayout.getChildCount() - 1);

                                break;

                            // Date fields use a non-focusable EditText, so no keyboard opens.
                            // Tapping it opens the date picker, and the watcher updates the value
                            // on any change to the text.
                            case "date": // date picker
                                final TextInputLayout dateViewField = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_date, null);
                                dateViewField.setLayoutParams(layoutParams);
                                if (customField.isRequired()) {
                                    dateViewField.setHint(customField.getName() + " *");
                                } else {
                                    dateViewField.setHint(customField.getName());
                                }
                                required = customField.isRequired();
                                final EditText dateEditText = dateViewField.findViewById(R.id.date_edittext);
                                dateEditText.setId(Integer.parseInt(customField.getCustom_field_id()));
                                dateEditText.setText(customField.getValue().get(0));
                                // Without focus the user can only change the text through the
                                // click listener below.
                                dateEditText.setFocusable(false);
                                dateEditText.setTypeface(typeface);

                                customFieldDynamicView.setViewId(dateEditText.getId());
                                customFieldDynamicView.setRequired(required);
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(dateViewField);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                customFieldDynamicView.setValue(dateEditText.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                                final int finalI4 = i;
                                dateEditText.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        customFieldDynamicView.setValue(dateEditText.getText().toString().trim());
                                        if (customField.getLocation().equalsIgnoreCase("account")) {
                                            accountDynamicViewArrayList.set(finalI4, customFieldDynamicView);
                                        } else if (customField.getLocation().equalsIgnoreCase("address")) {
                                            addressDynamicViewArrayList.set(finalI4, customFieldDynamicView);
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                    }
                                });

                                dateEditText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Utils.selectDate(AddressActivity.this, dateEditText);
                                    }
                                });
                                parentLinearLayout.addView(dateViewField, parentLinearLayout.getChildCount() - 1);

                                break;

                            // Time fields work like date fields but use their own layout and view
                            // id and open Utils.selectTime instead.
                            case "time":
                                final TextInputLayout timeViewField = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_time, null);
                                timeViewField.setLayoutParams(layoutParams);
                                if (customField.isRequired()) {
                                    timeViewField.setHint(customField.getName() + " *");
                                } else {
                                    timeViewField.setHint(customField.getName());
                                }
                                required = customField.isRequired();
                                final EditText timeEditText = timeViewField.findViewById(R.id.time_edittext);
                                timeEditText.setId(Integer.parseInt(customField.getCustom_field_id()));
                                timeEditText.setText(customField.getValue().get(0));
                                timeEditText.setFocusable(false);
                                timeEditText.setTypeface(typeface);

                                customFieldDynamicView.setViewId(timeEditText.getId());
                                customFieldDynamicView.setRequired(required);
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(timeViewField);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                customFieldDynamicView.setValue(timeEditText.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                                final int finalI5 = i;
                                timeEditText.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        customFieldDynamicView.setValue(timeEditText.getText().toString().trim());
                                        if (customField.getLocation().equalsIgnoreCase("account")) {
                                            accountDynamicViewArrayList.set(finalI5, customFieldDynamicView);
                                        } else if (customField.getLocation().equalsIgnoreCase("address")) {
                                            addressDynamicViewArrayList.set(finalI5, customFieldDynamicView);
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                    }
                                });

                                timeEditText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Utils.selectTime(AddressActivity.this, timeEditText);
                                    }
                                });
                                parentLinearLayout.addView(timeViewField, parentLinearLayout.getChildCount() - 1);
                                break;

                            // Date-and-time fields reuse the date layout and its date_edittext
                            // view and open Utils.selectDateAndTime on tap.
                            case "datetime":
                                final TextInputLayout dateTimeViewField = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_date, null);
                                dateTimeViewField.setLayoutParams(layoutParams);
                                if (customField.isRequired()) {
                                    dateTimeViewField.setHint(customField.getName() + " *");
                                } else {
                                    dateTimeViewField.setHint(customField.getName());
                                }
                                required = customField.isRequired();
                                final EditText dateTimeEditText = dateTimeViewField.findViewById(R.id.date_edittext);
                                dateTimeEditText.setId(Integer.parseInt(customField.getCustom_field_id()));
                                dateTimeEditText.setText(customField.getValue().get(0));
                                dateTimeEditText.setFocusable(false);
                                dateTimeEditText.setTypeface(typeface);

                                customFieldDynamicView.setViewId(dateTimeEditText.getId());
                                customFieldDynamicView.setRequired(required);
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(dateTimeViewField);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                customFieldDynamicView.setValue(dateTimeEditText.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());


                                final int finalI6 = i;
                                final android.text.TextWatcher dateTimeTextWatcher = new android.text.TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        customFieldDynamicView.setValue(dateTimeEditText.getText().toString().trim());
                                        if (customField.getLocation().equalsIgnoreCase("account")) {
                                            accountDynamicViewArrayList.set(finalI6, customFieldDynamicView);
                                        } else if (customField.getLocation().equalsIgnoreCase("address")) {
                                            addressDynamicViewArrayList.set(finalI6, customFieldDynamicView);
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                    }
                                };
                                dateTimeEditText.addTextChangedListener(dateTimeTextWatcher);

                                dateTimeEditText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Utils.selectDateAndTime(AddressActivity.this, dateTimeEditText);
                                    }
                                });
                                parentLinearLayout.addView(dateTimeViewField, parentLinearLayout.getChildCount() - 1);

                                break;


                            // Text areas reuse the single-line text layout but switch the EditText
                            // to multi-line input. They are otherwise handled like plain text
                            // fields.
                            case "textarea":
                                final TextInputLayout textArea = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_textview, null);
                                textArea.setLayoutParams(layoutParams);
                                if (customField.isRequired()) {
                                    textArea.setHint(customField.getName() + " *");
                                } else {
                                    textArea.setHint(customField.getName());
                                }


                                required = customField.isRequired();
                                final EditText editTextArea = textArea.findViewById(R.id.edit_textview);
                                editTextArea.setId(Integer.parseInt(customField.getCustom_field_id()));
                                editTextArea.setText(customField.getValue().get(0));
                                editTextArea.setTypeface(typeface);
                                // The multi-line flag lets the keyboard's enter key add line
                                // breaks. setSingleLine(false) lets the view wrap and grow to show
                                // them.
                                editTextArea.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                                editTextArea.setSingleLine(false);

                                customFieldDynamicView.setViewId(editTextArea.getId());
                                customFieldDynamicView.setRequired(required);
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(textArea);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                customFieldDynamicView.setValue(editTextArea.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                                final int finalI7 = i;
                                editTextArea.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        customFieldDynamicView.setValue(editTextArea.getText().toString().trim());
                                        if (customField.getLocation().equalsIgnoreCase("account")) {
                                            accountDynamicViewArrayList.set(finalI7, customFieldDynamicView);
                                        } else if (customField.getLocation().equalsIgnoreCase("address")) {
                                            addressDynamicViewArrayList.set(finalI7, customFieldDynamicView);
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });

                                parentLinearLayout.addView(textArea, parentLinearLayout.getChildCount() - 1);
                                break;

                        }
                        // Every field whose location matches one of the two names is appended
                        // here, whatever its type. Its index then equals the loop index that its
                        // listener uses with set.
                        if (customField.getLocation().equalsIgnoreCase("account")) {
                            accountDynamicViewArrayList.add(customFieldDynamicView);
                        } else if (customField.getLocation().equalsIgnoreCase("address")) {
                            addressDynamicViewArrayList.add(customFieldDynamicView);
                        }
                    }

                }
            } catch (Exception e) {
                // An exception is only printed. Views and entries built before it stay in the form
                // and in the lists.
                e.printStackTrace();
            } finally {
                // The database is closed whether or not building succeeded, because a new instance
                // is opened on each call.
                customFieldDatabase.close();
            }
        }
    }

    /**
     * One watcher class serves two fields and acts according to the id of the view it was made
     * for. Typing in email runs its validator, typing in city clears the pincode, and any other
     * view is ignored.
     */
    class TextWatcher implements android.text.TextWatcher {

        private View view;

        TextWatcher(View view) {
            this.view = view;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (view.getId() == R.id.email_edittext) {
                validateEmailAddress();

            } else if (view.getId() == R.id.city_edittext) {
                // The city text changes by typing, by autocomplete trimming and by the map result.
                // Each later lookup or the map result sets the pincode again after this clears it.
                pincodeEditText.setText(null);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {


        }

    }


}
