/*
 * Runs a delivery address form that creates an address when the intent extra FROM_FLAG is 1 and
 * edits one when it is 2, prefilling names from the saved user name or the edit intent's extras.
 * Custom fields are built at runtime, from the intent's list when editing or from a Room table
 * when adding, and each widget's listener keeps its CustomFieldDynamicView value up to date; the
 * definition list and the view list are read together by index. City suggestions, place lookups
 * and MapActivity results fill the address parts. On proceed the form is validated, the state is
 * matched to a zone id, and DeliveryAddressManager sends the request and answers through the
 * listener methods here.
 */
package in.qualenex.delivery_address;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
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

import androidx.appcompat.app.AlertDialog;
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
import in.qualenex.custom_fields.Custom_field_value;
import in.qualenex.db.CustomFieldDatabase;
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
 * Activity class for adding and editing address
 */

public class AddEditAddressActivity extends AppCompatActivity implements AddAddressListener, EditAddressListener,
        GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks, AddressUtility.AddressListener {
    /**
     * Holds the form. Every custom field view is inserted at getChildCount() - 1, so the layout's
     * last child stays last and the custom fields stack above it in the order they are built.
     */
    @BindView(R.id.parentLinearLayout)
    LinearLayout parentLinearLayout;
    /**
     * Loading overlay. A submit that passes validation shows it; failure, timeout, a missing zone
     * match or onResume hide it again. A successful request leaves it up because onBackPressed
     * follows.
     */
    @BindView(R.id.loader_layout)
    View loaderLayout;
    @BindView(R.id.address1_edittext)
    EditText address1EditText;
    /**
     * First name, prefilled from the saved user name in add mode or from FIRST_NAME in edit mode.
     */
    @BindView(R.id.firstname_edittext)
    EditText firstNameEditText;
    @BindView(R.id.address2_edittext)
    EditText address2EditText;
    @BindView(R.id.lastname_edittext)
    EditText lastNameEditText;
    /**
     * City box with place suggestions. Any change to its text empties the pincode field, whether
     * typed or set in code after onCreate attaches the watcher.
     */
    @BindView(R.id.city_edittext)
    AutoCompleteTextView cityEditText;
    /**
     * State text, set from the zone picker dialog, MapActivity, geocoding or the edit intent's
     * zone. On submit it must match a zone name, ignoring case, to yield a zone id.
     */
    @BindView(R.id.state_edittext)
    EditText stateEdittext;
    /**
     * Pincode text, accepted on submit only with at least six characters after trimming.
     */
    @BindView(R.id.pincode_edittext)
    EditText pincodeEditText;
    /**
     * The input layouts carry error messages; each validator switches the error on or off for its
     * own layout only.
     */
    @BindView(R.id.city_input_layout)
    TextInputLayout cityTextInputLayout;
    @BindView(R.id.pincode_input_layout)
    TextInputLayout pincodeInputLayout;
    @BindView(R.id.address1_input_layout)
    TextInputLayout address1TextInputLayout;
    @BindView(R.id.firstname_input_layout)
    TextInputLayout firstnameTextInputLayout;
    @BindView(R.id.address2_input_layout)
    TextInputLayout address2TextInputLayout;
    @BindView(R.id.lastname_input_layout)
    TextInputLayout lastnameTextInputLayout;
    @BindView(R.id.state_input_layout)
    TextInputLayout stateTextInputLayout;
    /**
     * Sent with the request as the default flag. On success it also decides whether the saved
     * delivery address and pincode in preferences are replaced.
     */
    @BindView(R.id.defaultCheckbox)
    CheckBox defaultCheckBox;
    /**
     * Shows the add or the edit title depending on the mode read in onCreate.
     */
    @BindView(R.id.title_textview)
    TextView titleTextView;

    /**
     * Client id passed to enableAutoManage for the Places client.
     */
    private static final int GOOGLE_API_CLIENT_ID = 0;
    /**
     * Request code for MapActivity; onActivityResult applies the returned extras only when this
     * code comes back.
     */
    private static final int MAP_REQUEST_CODE = 1;

    /**
     * Font from ApplicationManager. It is applied to the edit-mode prefilled inputs and to every
     * label and input the custom field builders create.
     */
    private Typeface typeface;

    /**
     * These hold the address parts last received from the edit intent, MapActivity or a place
     * lookup.
     */
    private String company, address_2, city, postcode, addressId, area, state;
    /**
     * Mode from the FROM_FLAG extra, 0 when the extra is absent. 1 adds and 2 edits; any other
     * value skips prefilling, the title change and the custom fields.
     */
    private int fromFlag;
    /**
     * Preferences wrapper. In add mode it supplies the user name and the custom-field switch, and
     * after a successful default save it receives the delivery address and pincode.
     */
    private AppPreference preference;
    /**
     * Places client, connected and disconnected with the activity through enableAutoManage. It
     * reaches the suggestion adapter only in onConnected, and the place lookup after a picked
     * suggestion uses it directly.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Suggestion source for the city box. It has no client until onConnected and loses it again in
     * onConnectionSuspended.
     */
    private PlaceArrayAdapter mPlaceArrayAdapter;
    /**
     * Custom field definitions: the intent's parcelable list when editing, or the Room rows for
     * location "address" when adding. Entry i describes the same field as entry i of
     * customFieldDynamicViewArrayList, and proceedClick relies on that to look up each field's
     * type.
     */
    private ArrayList<CustomField> customFieldArrayList;
    /**
     * Holds one entry per definition, appended in the same order even when a type matches no case,
     * so the indexes stay aligned; listeners overwrite the values in place. It stays null when no
     * custom fields were built, and submit then sends an empty custom field object.
     */
    private ArrayList<CustomFieldDynamicView> customFieldDynamicViewArrayList;

    /**
     * Wraps the base context with ViewPump so that views this activity inflates pass through
     * ViewPump's interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Sets up the form for the chosen mode first and wires the city suggestions last, so the
     * edit-mode prefill runs before any city listener exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in it
        // and wires the @OnClick handler.
        setContentView(R.layout.activity_add_edit_address);
        ButterKnife.bind(this);

        // enableAutoManage ties the Places geo data client to this activity's lifecycle.
        // Connection events arrive at onConnected, onConnectionSuspended and onConnectionFailed
        // here.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .enableAutoManage(this, GOOGLE_API_CLIENT_ID, this)
                .addConnectionCallbacks(this)
                .build();

        preference = new AppPreference(AddEditAddressActivity.this);

        fromFlag = getIntent().getIntExtra("FROM_FLAG", 0);

        typeface = ApplicationManager.getInstance().getTypeface();

        // Add mode splits the saved name on single spaces: "Alpha Beta Gamma" gives first name
        // "Alpha" and last name "Beta", and "Gamma" is dropped. "Alpha " contains a space but
        // splits to one part, because split drops trailing empty strings, so the last name stays
        // blank.
        if (fromFlag == 1) {
            titleTextView.setText(R.string.add_shipping_address);

            String name = preference.getName();
            if (name.contains(" ")) {
                String[] str = name.split(" ");
                firstNameEditText.setText(str[0]);
                if (str.length > 1) {
                    lastNameEditText.setText(str[1]);
                }
            } else {
                firstNameEditText.setText(name);
            }
            // Add mode takes its custom fields from the local database, not from the intent.
            setCustomFields_Add();
        } else if (fromFlag == 2) {
            titleTextView.setText(R.string.edit_shipping_address);

            // Edit mode reads every address part from intent extras. company and addressId are
            // kept in fields because the edit request sends them later and the form has no input
            // for them.
            String firstName = getIntent().getStringExtra("FIRST_NAME");
            String lastName = getIntent().getStringExtra("LAST_NAME");
            company = getIntent().getStringExtra("COMPANY");
            String address1 = getIntent().getStringExtra("ADDRESS_1");
            address_2 = getIntent().getStringExtra("ADDRESS_2");
            city = getIntent().getStringExtra("CITY");
            postcode = getIntent().getStringExtra("POSTCODE");
            getIntent().getStringExtra("COUNTRY_ID");
            String zoneId = getIntent().getStringExtra("ZONE_ID");
            addressId = getIntent().getStringExtra("ADDRESS_ID");
            getIntent().getBooleanExtra("PRIMARY", false);
            // This may be null when the caller passed no custom fields; setCustomFields_Update
            // then builds nothing.
            customFieldArrayList = getIntent().getParcelableArrayListExtra("CUSTOM_FIELDS");

            firstNameEditText.setText(firstName);
            lastNameEditText.setText(lastName);
            address1EditText.setText(address1);
            address2EditText.setText(address_2);
            // Passing false as the filter flag fills the city without filtering suggestions, so no
            // dropdown opens. The pincode-clearing watcher is not attached yet at this point.
            cityEditText.setText(city, false);

            // Turns the intent's zone id into a state name for display. The loop has no break, so
            // if several zones share the id the last match wins. With no match the state box stays
            // empty, and submit then fails validateState.
            for (int i = 0; i < Utils.ZoneArrayList.size(); i++) {
                if (zoneId.equals(Utils.ZoneArrayList.get(i).getZone_id())) {
                    stateEdittext.setText(Utils.ZoneArrayList.get(i).getName());
                }
            }
            pincodeEditText.setText(postcode);

            // Edit mode sets the font here on its prefilled inputs.
            firstNameEditText.setTypeface(typeface);
            lastNameEditText.setTypeface(typeface);
            address1EditText.setTypeface(typeface);
            address2EditText.setTypeface(typeface);
            stateEdittext.setTypeface(typeface);
            cityEditText.setTypeface(typeface);
            pincodeEditText.setTypeface(typeface);
            setCustomFields_Update();
        }

        // Suggestions are limited to regions. The adapter is built with Utils.DEFAULT_LOCATION as
        // its location argument.
        AutocompleteFilter filterType = new AutocompleteFilter.Builder()
                .setTypeFilter(AutocompleteFilter.TYPE_FILTER_REGIONS)
                .build();
        // The click listener, adapter and clearing watcher are attached after the prefill, so the
        // watcher does not react to the edit-mode values set above.
        cityEditText.setOnItemClickListener(mAutocompleteClickListener);
        mPlaceArrayAdapter = new PlaceArrayAdapter(this, android.R.layout.simple_list_item_1, Utils.DEFAULT_LOCATION, filterType);
        cityEditText.setAdapter(mPlaceArrayAdapter);
        cityEditText.addTextChangedListener(new TextWatcher(cityEditText));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Hides a loader that may still be showing when the activity comes back to the front, for
        // instance after the InternetActivity started below.
        if (loaderLayout.getVisibility() == View.VISIBLE) {
            loaderLayout.setVisibility(View.GONE);
        }

        // Without a connection InternetActivity opens on top. The check repeats on every resume.
        if (!NetworkManager.isConnected(AddEditAddressActivity.this)) {
            Intent intent = new Intent(AddEditAddressActivity.this, InternetActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * One handler serves the submit button, the back arrow, the map button, and both the state
     * layout and its text box. It branches on the clicked id.
     */
    @OnClick({R.id.proceed_button, R.id.back_imageview, R.id.map_button, R.id.state_input_layout, R.id.state_edittext})
    public void proceedClick(View view) {
        if (view.getId() == R.id.proceed_button) {
            // The trimmed values that the validators check are the same ones sent in the request.
            String strFirstName = firstNameEditText.getText().toString().trim();
            String strLastName = lastNameEditText.getText().toString().trim();
            String strAddress1 = address1EditText.getText().toString().trim();
            String strAddress2 = address2EditText.getText().toString().trim();
            String cityName = cityEditText.getText().toString().trim();
            String strState = stateEdittext.getText().toString().trim();
            String strPincode = pincodeEditText.getText().toString().trim();

            // Custom values keyed by custom field id. The object is rebuilt on every press, before
            // validation runs.
            JsonObject paramObject = new JsonObject();
            // This is null when no custom fields were built, and the request then carries an empty
            // object.
            if (customFieldDynamicViewArrayList != null) {
                for (int i = 0; i < customFieldDynamicViewArrayList.size(); i++) {
                    CustomFieldDynamicView customFieldDynamicView = customFieldDynamicViewArrayList.get(i);
                    // Entries that lack an id or a value are left out of the request.
                    if (customFieldDynamicView.getCustom_field_id() != null && customFieldDynamicView.getValue() != null) {

                        // A checkbox field's value wrapped in square brackets is sent as a JSON
                        // array rather than a string. This is the form checkbox values take. After toggling, checked
                        // ids 12 and 15 give ["12", "15"], an array of strings. An untouched field
                        // keeps its loaded form [12, 15], an array of numbers. A stored list
                        // holding one empty string gives [], an empty array.
                        if ("checkbox".equals(customFieldArrayList.get(i).getType()) && customFieldDynamicView.getValue().startsWith("[") && customFieldDynamicView.getValue().endsWith("]")) {
                            JsonParser parser = new JsonParser();
                            JsonArray jsonArray = parser.parse(customFieldDynamicView.getValue()).getAsJsonArray();
                            paramObject.add(customFieldDynamicView.getCustom_field_id(), jsonArray);
                        } else {
                            // Every other type is sent as a plain string: text as typed, and radio
                            // or select as the chosen option id. For example field 5 with option 7
                            // gives "5": "7".
                            paramObject.addProperty(customFieldDynamicView.getCustom_field_id(), customFieldDynamicView.getValue());
                        }
                    }
                }
            }

            // The checks run left to right and stop at the first failure. Only that field gets an
            // error, and fields after it keep whatever error state they last had.
            if (validateFirstName() && validateLastName() && validateAddress1() && validateCity() && validateState() && validatePincode()) {
                // The keyboard is hidden and the loader shown before the request goes out; the
                // callbacks then hide the loader or close the screen.
                Utils.hideKeyboard(AddEditAddressActivity.this);
                loaderLayout.setVisibility(View.VISIBLE);

                // The zone id is found by comparing the chosen state with zone names, ignoring
                // case. The request is sent once, for the first zone whose name matches; when no
                // zone name matches, the state field shows an error.
                boolean zoneFound = false;
                // A state picked from the dialog is one of these names, so it always matches. Text
                // from MapActivity or geocoding matches only when it equals a zone name apart from
                // case.
                for (int i = 0; i < Utils.ZoneArrayList.size(); i++) {
                    if (strState.equalsIgnoreCase(Utils.ZoneArrayList.get(i).getName())) {
                        String zoneId = Utils.ZoneArrayList.get(i).getZone_id();
                        zoneFound = true;

                        // company is null in add mode, because only the edit intent sets it.
                        if (fromFlag == 1) {
                            // The listener is registered just before sending so that the manager's
                            // callbacks reach this activity.
                            DeliveryAddressManager.getInstance().registerAddAddressListener(AddEditAddressActivity.this);
                            DeliveryAddressManager.getInstance().sendAddAddressRequest(strFirstName, strLastName, company, strAddress1, strAddress2, cityName, strPincode, "99", zoneId, defaultCheckBox.isChecked(), paramObject);
                        } else if (fromFlag == 2) {
                            // The edit call also carries addressId, read from the edit intent.
                            DeliveryAddressManager.getInstance().registerEditAddressListener(AddEditAddressActivity.this);
                            DeliveryAddressManager.getInstance().sendEditAddressRequest(addressId, strFirstName, strLastName, company, strAddress1, strAddress2, cityName, strPincode, "99", zoneId, defaultCheckBox.isChecked(), paramObject);
                        }
                        // Stops at the first matching zone so that only one request is sent.
                        break;
                    }
                }
                if (!zoneFound) {
                    loaderLayout.setVisibility(View.GONE);
                    stateTextInputLayout.setErrorEnabled(true);
                    stateTextInputLayout.setError(getString(R.string.error_state));
                }
            }
        } else if (view.getId() == R.id.back_imageview) {
            // The back arrow behaves like the system back.
            onBackPressed();
        } else if (view.getId() == R.id.map_button) {
            // MapActivity's result comes back through onActivityResult with MAP_REQUEST_CODE.
            Intent mapIntent = new Intent(AddEditAddressActivity.this, MapActivity.class);
            startActivityForResult(mapIntent, MAP_REQUEST_CODE);
        } else if (view.getId() == R.id.state_input_layout || view.getId() == R.id.state_edittext) {
            // Names are copied in zone order, so the dialog's index `which` matches the array
            // index. Only the name goes into the box; the zone id is looked up again on submit.
            final String[] zoneArrayList = new String[Utils.ZoneArrayList.size()];

            for (int i = 0; i < Utils.ZoneArrayList.size(); i++) {
                zoneArrayList[i] = Utils.ZoneArrayList.get(i).getName();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Select State");
            // Picking an item only sets the state text. An error already shown under the state
            // layout stays until the next submit validates it.
            builder.setItems(zoneArrayList, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    stateEdittext.setText(zoneArrayList[which]);
                }
            });
            builder.create().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the request code and non-null data are checked, not the result code, so any
        // returned extras fill the form.
        if (requestCode == MAP_REQUEST_CODE && data != null) {
            address_2 = data.getStringExtra("ADDRESS");
            city = data.getStringExtra("CITY");
            area = data.getStringExtra("AREA");
            state = data.getStringExtra("STATE");
            postcode = data.getStringExtra("PINCODE");

            address1EditText.setText(address_2);
            address2EditText.setText(area);
            // The order matters. Setting the city fires the watcher that empties the pincode, and
            // the pincode line after it restores the returned value.
            cityEditText.setText(city, false);
            stateEdittext.setText(state);
            pincodeEditText.setText(postcode);
        }
    }

    /**
     * Reverse geocodes a picked place, asking for up to five results, and fills the pincode and
     * state. The city from the result is kept in the field but not shown, because the city box
     * already holds the trimmed suggestion.
     */
    private void getAddressFromLatLng(LatLng latLng) {
        Geocoder geoCoder = new Geocoder(this);
        try {
            // Geocoder answers synchronously on the calling thread.
            List<android.location.Address> addresses = geoCoder.getFromLocation(latLng.latitude, latLng.longitude, 5);
            if (addresses != null && addresses.size() > 0) {
                city = addresses.get(0).getLocality();
                postcode = addresses.get(0).getPostalCode();
                state = addresses.get(0).getAdminArea();

                // If the first result has no postcode, the results are scanned in order for the
                // first one that has one; postcodes null, null, P give P. The scan starts at index
                // 0, so it reads the first result again before moving on.
                int i = 0;
                while (postcode == null && i < addresses.size()) {
                    postcode = addresses.get(i).getPostalCode();
                    i++;
                }
                pincodeEditText.setText(postcode);
                stateEdittext.setText(state);
            } else {
                // With no results it falls back to AddressUtility, passing this activity as its
                // AddressListener; onSuccessAddress below handles that lookup's result.
                AddressUtility.getLocationFormGoogle(latLng, AddEditAddressActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any geocoder exception is logged to Crashlytics and takes the same fallback.
            Crashlytics.logException(e);
            AddressUtility.getLocationFormGoogle(latLng, AddEditAddressActivity.this);
        }
    }

    @Override
    public void onSuccessAddAddress() {
        // Preferences are updated only when the address is marked default, with the address 2
        // and pincode the form sent.
        if (defaultCheckBox.isChecked()) {
            preference.setDeliveryAddress(address2EditText.getText().toString().trim());
            preference.setPincode(pincodeEditText.getText().toString().trim());
        }
        // The message comes from the add response that DeliveryAddressManager holds. onBackPressed
        // then leaves the screen, so the loader is not hidden here.
        Toast.makeText(AddEditAddressActivity.this, DeliveryAddressManager.getInstance().getAddAddressResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        onBackPressed();
    }

    @Override
    public void onFailedAddAddress() {
        // A failed add hides the loader and shows the add response's error message in an alert.
        // The form stays filled so the user can correct it and resend.
        loaderLayout.setVisibility(View.GONE);
        String message = DeliveryAddressManager.getInstance().getAddAddressResponsePojo().getErrorMessage();
        Utils.showAlertDialog(AddEditAddressActivity.this, "Alert!", message);
    }

    @Override
    public void onTimeoutAddAddress(String message) {
        // The manager passes in the timeout message, which is shown as a toast. The user can press
        // proceed again to resend.
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(AddEditAddressActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessEditAddress() {
        if (defaultCheckBox.isChecked()) {
            preference.setDeliveryAddress(address2EditText.getText().toString().trim());
            preference.setPincode(pincodeEditText.getText().toString().trim());
        }
        // The message comes from the edit response, not the add one.
        Toast.makeText(AddEditAddressActivity.this, DeliveryAddressManager.getInstance().getEditAddressResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        onBackPressed();
    }

    @Override
    public void onFailedEditAddress() {
        loaderLayout.setVisibility(View.GONE);
        // The error text is read from the edit response held by the manager.
        String message = DeliveryAddressManager.getInstance().getEditAddressResponsePojo().getErrorMessage();
        Utils.showAlertDialog(AddEditAddressActivity.this, "Alert!", message);
    }

    @Override
    public void onTimeoutEditAddress(String message) {
        // An edit timeout is handled like an add timeout: the loader is hidden and the form left
        // for another attempt.
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(AddEditAddressActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Suggestions can query Places only after this hands the connected client to the adapter.
        mPlaceArrayAdapter.setGoogleApiClient(mGoogleApiClient);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // While the connection is suspended the adapter holds no client until onConnected runs
        // again.
        mPlaceArrayAdapter.setGoogleApiClient(null);
    }

    @Override
    public void onSuccessAddress(MapAddress address) {
        try {
            // Only a non-null result with status 1 is used. The city is stored and the pincode
            // shown, while the state is left as it was.
            if (address != null && address.getStatus() == 1) {
                city = address.getCity();
                postcode = address.getPincode();

                pincodeEditText.setText(postcode);
            }
        } catch (Exception e) {
            // Errors while reading the result are logged, and the form stays unchanged.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onFailedAddress() {
    }

    /**
     * Requires at least two characters after trimming: "Al" passes and " A " fails. On failure the
     * layout shows the error and takes focus; on success its error is switched off.
     */
    private boolean validateFirstName() {
        if (firstNameEditText.getText().toString().trim().length() < 2) {
            firstnameTextInputLayout.setErrorEnabled(true);
            firstnameTextInputLayout.setError(getString(R.string.error_first_name));
            firstnameTextInputLayout.requestFocus();
            return false;
        } else {
            firstnameTextInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Uses the same rule as the first name, two trimmed characters at least, with its own error
     * text.
     */
    private boolean validateLastName() {
        if (lastNameEditText.getText().toString().trim().length() < 2) {
            lastnameTextInputLayout.setErrorEnabled(true);
            lastnameTextInputLayout.setError(getString(R.string.error_last_name));
            lastnameTextInputLayout.requestFocus();
            return false;
        } else {
            lastnameTextInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateAddress1() {
        if (address1EditText.getText().toString().trim().length() < 3) {
            address1TextInputLayout.setErrorEnabled(true);
            address1TextInputLayout.setError(getString(R.string.error_address));
            address1TextInputLayout.requestFocus();
            return false;
        } else {
            address1TextInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateAddress2() {
        if (address2EditText.getText().toString().trim().length() < 3) {
            address2TextInputLayout.setErrorEnabled(true);
            address2TextInputLayout.setError(getString(R.string.error_address));
            address2TextInputLayout.requestFocus();
            return false;
        } else {
            address2TextInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * The city needs three trimmed characters, so "abc" passes and "ab" fails.
     */
    private boolean validateCity() {
        if (cityEditText.getText().toString().trim().length() < 3) {
            cityTextInputLayout.setErrorEnabled(true);
            cityTextInputLayout.setError(getString(R.string.error_city));
            cityTextInputLayout.requestFocus();
            return false;
        } else {
            cityTextInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Needs three trimmed characters, but unlike the other checks it does not request focus. A
     * state can pass here and still be rejected on submit when no zone name matches.
     */
    private boolean validateState() {
        if (stateEdittext.getText().toString().trim().length() < 3) {
            stateTextInputLayout.setErrorEnabled(true);
            stateTextInputLayout.setError(getString(R.string.error_state));
            return false;
        } else {
            stateTextInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Only the trimmed length is checked: "12345" fails, and any six or more characters pass.
     */
    private boolean validatePincode() {
        if (pincodeEditText.getText().toString().trim().length() < 6) {
            pincodeInputLayout.setErrorEnabled(true);
            pincodeInputLayout.setError(getString(R.string.error_pincode));
            pincodeInputLayout.requestFocus();
            return false;
        } else {
            pincodeInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * This inner class shares the name of android.text.TextWatcher. Inside this activity the plain
     * name means this class, which is why the custom field code writes out
     * android.text.TextWatcher. It is attached only to the city box.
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
            // Clears the pincode on every city change, typed or set from code, so a pincode from
            // an earlier place never sits beside a new city. Code that sets both must set the city
            // first.
            if (view.getId() == R.id.city_edittext) {
                pincodeEditText.setText(null);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Listener that handles selections from suggestions from the AutoCompleteTextView that
     * displays Place suggestions.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener = new AdapterView.OnItemClickListener() {
        // Handles a picked city suggestion. It trims the box to its first word, then starts an
        // asynchronous place lookup whose result fills the pincode and state.
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            Utils.hideKeyboard(AddEditAddressActivity.this);
            // The place id comes from the adapter item at the picked position.
            final String placeId = String.valueOf(mPlaceArrayAdapter.getItem(position).placeId);

            String mCity = cityEditText.getText().toString();
            // Text that contains a space keeps only the part before the first space, without
            // commas, so "Pune, Maharashtra, India" becomes "Pune". Text with no space is left as
            // it is. Setting the text fires the city watcher, which empties the pincode until the
            // lookup refills it.
            if (mCity.contains(" ")) {
                String[] str = mCity.split(" ");

                if (str[0].contains(",")) {
                    str[0] = str[0].replaceAll(",", "");
                }
                cityEditText.setText(str[0], false);
            }

            // getPlaceById returns at once; the PlaceBuffer arrives later in
            // mUpdatePlaceDetailsCallback.
            PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi.getPlaceById(mGoogleApiClient, placeId);
            placeResult.setResultCallback(mUpdatePlaceDetailsCallback);
        }
    };

    /**
     * Receives the place lookup for a picked suggestion and passes its coordinates to
     * getAddressFromLatLng.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            try {
                // On a failed status the method returns, and the finally block still releases the
                // buffer.
                if (!places.getStatus().isSuccess()) {
                    return;
                }

                // Only the first place in the buffer is used.
                final Place place = places.get(0);

                // address_2 takes the full formatted address. The address text fields are not
                // changed here.
                address_2 = place.getAddress().toString();
                // Geocoding runs while the buffer is still held, so the place's values are read
                // before release.
                getAddressFromLatLng(place.getLatLng());
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            } finally {
                // The buffer is released on every path, whether success, early return or
                // exception, so its resources are not kept after this call.
                places.release();
            }
        }
    };

    /**
     * Builds one widget per custom field from the edit intent's definitions, shows each field's
     * stored values, and adds a listener that copies later changes into the matching
     * CustomFieldDynamicView. The whole loop shares one try, so an exception stops building at
     * that field; a non-numeric id in Integer.parseInt or an empty value list in get(0) are
     * examples. Widgets already added stay on screen.
     */
    private void setCustomFields_Update() {
        //Setting custom fields
        if (customFieldArrayList != null && customFieldArrayList.size() > 0) {
            try {
                // A fresh list is created here. Entries are appended after the switch, so entry i
                // belongs to definition i.
                customFieldDynamicViewArrayList = new ArrayList<>();

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Every custom widget gets a bottom margin of 16 dp, converted to pixels.
                params.setMargins(0, 0, 0, Utils.getPixelsFromDPs(AddEditAddressActivity.this, 16));

                for (int i = 0; i < customFieldArrayList.size(); i++) {
                    CustomFieldDynamicView customFieldDynamicView = new CustomFieldDynamicView();
                    String edittextType = customFieldArrayList.get(i).getType();
                    CustomField customField = customFieldArrayList.get(i);

                    // Types are matched as exact strings. A type not listed here adds no widget,
                    // yet its blank entry is still appended below.
                    switch (edittextType) {
                        case "text":
                            // Required fields show their name followed by " *" as the hint.
                            TextInputLayout textInputLayout1 = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_textview, null);
                            textInputLayout1.setLayoutParams(params);
                            if (customField.isRequired()) {
                                textInputLayout1.setHint(customField.getName() + " *");
                            } else {
                                textInputLayout1.setHint(customField.getName());
                            }

                            EditText editTextView = (EditText) textInputLayout1.findViewById(R.id.edit_textview);
                            // The input's id becomes the custom field id parsed as an int, so "14"
                            // gives 14, and the entry records that id as its view id.
                            editTextView.setId(Integer.parseInt((customField.getCustom_field_id())));
                            // Only the first stored value is shown, and the entry's starting value
                            // is that text trimmed.
                            editTextView.setText(customField.getValue().get(0));
                            editTextView.setTypeface(typeface);

                            customFieldDynamicView.setViewId(editTextView.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(textInputLayout1);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            customFieldDynamicView.setValue(editTextView.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            // Final copies let the anonymous watcher capture the entry and its
                            // index.
                            final CustomFieldDynamicView finalCustomFieldDynamicView6 = customFieldDynamicView;
                            final int finalI6 = i;
                            editTextView.addTextChangedListener(new android.text.TextWatcher(){
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // Each change stores the trimmed text and puts the same entry
                                    // back at its index, so proceedClick reads the latest text.
                                    finalCustomFieldDynamicView6.setValue(editTextView.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI6, finalCustomFieldDynamicView6);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });
                            // The widget is inserted just before the form's last child.
                            parentLinearLayout.addView(textInputLayout1, parentLinearLayout.getChildCount() - 1);
                            break;

                        // A textarea uses the same layout as text but accepts several lines.
                        case "textarea":
                            TextInputLayout textInputLayout2 = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_textview, null);
                            textInputLayout2.setLayoutParams(params);
                            if (customField.isRequired()) {
                                textInputLayout2.setHint(customField.getName() + " *");
                            } else {
                                textInputLayout2.setHint(customField.getName());
                            }

                            EditText editTextArea = (EditText) textInputLayout2.findViewById(R.id.edit_textview);
                            editTextArea.setId(Integer.parseInt(customField.getCustom_field_id()));
                            editTextArea.setText(customField.getValue().get(0));
                            editTextArea.setTypeface(typeface);
                            // The multi-line input flag together with setSingleLine(false) lets
                            // the box wrap and accept line breaks.
                            editTextArea.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                            editTextArea.setSingleLine(false);

                            customFieldDynamicView.setViewId(editTextArea.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(textInputLayout2);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            customFieldDynamicView.setValue(editTextArea.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            final CustomFieldDynamicView finalCustomFieldDynamicView5 = customFieldDynamicView;
                            final int finalI5 = i;
                            editTextArea.addTextChangedListener(new android.text.TextWatcher(){
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    finalCustomFieldDynamicView5.setValue(editTextArea.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI5, finalCustomFieldDynamicView5);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });
                            parentLinearLayout.addView(textInputLayout2, parentLinearLayout.getChildCount() - 1);
                            break;

                        // A radio field is a labelled group with one RadioButton per option; each
                        // button gets the option's value id as its view id.
                        case "radio":
                            LinearLayout rlLayout1 = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_radiobutton, null);
                            final RadioGroup radioGroup = (RadioGroup) rlLayout1.findViewById(R.id.radioGroupLayout);
                            // The custom field id goes on the container, not on a button.
                            rlLayout1.setId(Integer.parseInt(customField.getCustom_field_id()));

                            TextView tvNameRadio = (TextView) rlLayout1.findViewById(R.id.radioGroupNametextview);
                            if (customField.isRequired()) {
                                tvNameRadio.setText(customField.getName() + " *");
                            } else {
                                tvNameRadio.setText(customField.getName());
                            }
                            tvNameRadio.setTypeface(typeface);

                            rlLayout1.setLayoutParams(params);

                            customFieldDynamicView.setViewId(rlLayout1.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(rlLayout1);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            // The starting value is the first stored value, which is the chosen
                            // option id.
                            customFieldDynamicView.setValue(customField.getValue().get(0));
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            for (int j = 0; j < customField.getCustom_field_value().size(); j++) {
                                RadioButton rbView = new RadioButton(this);
                                rbView.setId(Integer.parseInt(customField.getCustom_field_value().get(j).getCustom_field_value_id()));
                                rbView.setText(customField.getCustom_field_value().get(j).getName());
                                // An empty stored value leaves every button unchecked. Otherwise
                                // the button whose id equals the stored number is checked: stored
                                // "7" with options 6 and 7 checks the second. The stored value
                                // must parse as an int.
                                if (!customField.getValue().get(0).equalsIgnoreCase("")) {
                                    if (rbView.getId() == Integer.parseInt(customField.getValue().get(0))) {
                                        rbView.setChecked(true);
                                    }
                                }
                                rbView.setTypeface(typeface);
                                radioGroup.addView(rbView, radioGroup.getChildCount());
                            }

                            final CustomFieldDynamicView finalCustomFieldDynamicView4 = customFieldDynamicView;
                            final int finalI4 = i;
                            // The listener is set after the buttons, so the initial check does not
                            // fire it. Later picks store the checked button's id as text, for
                            // example "7".
                            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                    finalCustomFieldDynamicView4.setValue(String.valueOf(radioGroup.getCheckedRadioButtonId()));
                                    customFieldDynamicViewArrayList.set(finalI4, finalCustomFieldDynamicView4);
                                }
                            });
                            parentLinearLayout.addView(rlLayout1, parentLinearLayout.getChildCount() - 1);
                            break;

                        // A select field is a labelled container holding a Spinner created in
                        // code. The Spinner's id is the custom field id, and the entry stores the
                        // Spinner itself as its view.
                        case "select":
                            LinearLayout rlLayout2 = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_spinner, null);

                            TextView tvNameSpinner = (TextView) rlLayout2.findViewById(R.id.spinnerNametextview);
                            if (customField.isRequired()) {
                                tvNameSpinner.setText(customField.getName() + " *");
                            } else {
                                tvNameSpinner.setText(customField.getName());
                            }
                            tvNameSpinner.setTypeface(typeface);

                            rlLayout2.setLayoutParams(params);

                            Spinner spinner = new Spinner(this);
                            spinner.setId(Integer.parseInt(customField.getCustom_field_id()));

                            customFieldDynamicView.setViewId(spinner.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(spinner);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            customFieldDynamicView.setValue(customField.getValue().get(0));
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            // Option ids and names are kept in two lists in the same order, so one
                            // Spinner position indexes both.
                            final ArrayList<String> spinnerIdList = new ArrayList<>();
                            final ArrayList<String> optionNameList = new ArrayList<>();
                            String selectedOption = null;

                            for (int j = 0; j < customField.getCustom_field_value().size(); j++) {
                                spinnerIdList.add(customField.getCustom_field_value().get(j).getCustom_field_value_id());
                                optionNameList.add(customField.getCustom_field_value().get(j).getName());

                                // The stored value is compared with each option id, ignoring case,
                                // and the matching option's name is kept for the first selection.
                                if (customField.getValue() != null) {
                                    if (!customField.getValue().get(0).equalsIgnoreCase("")) {
                                        if (customField.getValue().get(0).equalsIgnoreCase(spinnerIdList.get(j))) {
                                            selectedOption = optionNameList.get(j);
                                        }
                                    }
                                }
                            }

                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, optionNameList);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner.setAdapter(adapter);

                            if (selectedOption != null) {
                                // The selection is set by name through the adapter, so the first
                                // option bearing that name is shown.
                                spinner.setSelection(adapter.getPosition(selectedOption));
                            }
                            final CustomFieldDynamicView finalCustomFieldDynamicView3 = customFieldDynamicView;
                            final int finalI3 = i;
                            // A Spinner also reports its first selection after layout. The entry's
                            // value therefore becomes the id at the shown position, which is the
                            // first option's id when nothing was stored. Later picks store their
                            // id the same way.
                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    finalCustomFieldDynamicView3.setValue(spinnerIdList.get(i));
                                    customFieldDynamicViewArrayList.set(finalI3, finalCustomFieldDynamicView3);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {
                                }
                            });
                            // The Spinner goes after the label inside its container.
                            rlLayout2.addView(spinner, rlLayout2.getChildCount());
                            parentLinearLayout.addView(rlLayout2, parentLinearLayout.getChildCount() - 1);
                            break;

                        // A checkbox field is a labelled container with one CheckBox per option.
                        // Its starting value is Arrays.toString of the stored value list.
                        case "checkbox":
                            LinearLayout rlLayout3 = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_checkbox, null);
                            rlLayout3.setId(Integer.parseInt(customField.getCustom_field_id()));

                            TextView tvNameCheckBox = (TextView) rlLayout3.findViewById(R.id.checkBoxNametextview);
                            if (customField.isRequired()) {
                                tvNameCheckBox.setText(customField.getName() + " *");
                            } else {
                                tvNameCheckBox.setText(customField.getName());
                            }
                            tvNameCheckBox.setTypeface(typeface);

                            rlLayout3.setLayoutParams(params);

                            customFieldDynamicView.setViewId(rlLayout3.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(rlLayout3);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            customFieldDynamicView.setValue(Arrays.toString(customField.getValue().toArray()));
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            // Tracks the ticked options in the order they were ticked. Each option
                            // owns one Custom_field_value object, which is added or removed as
                            // that box toggles.
                            final ArrayList<Custom_field_value> customFieldValueArrayList = new ArrayList<>();
                            for (int j = 0; j < customField.getCustom_field_value().size(); j++) {

                                final CheckBox checkBox = new CheckBox(this);
                                final Custom_field_value custom_field_value = new Custom_field_value();

                                checkBox.setId(Integer.parseInt(customField.getCustom_field_value().get(j).getCustom_field_value_id()));
                                checkBox.setText(customField.getCustom_field_value().get(j).getName());

                                // Each non-empty stored value is parsed as an int and compared
                                // with this option's id. A match ticks the box and records the
                                // option.
                                for (int k = 0; k < customField.getValue().size(); k++) {
                                    if (!customField.getValue().get(k).equalsIgnoreCase("")) {
                                        if (Integer.parseInt(customField.getValue().get(k)) == checkBox.getId()) {
                                            checkBox.setChecked(true);
                                            custom_field_value.setCustom_field_value_id(String.valueOf(checkBox.getId()));
                                            custom_field_value.setName(String.valueOf(checkBox.getText()));
                                            customFieldValueArrayList.add(custom_field_value);
                                        }
                                    }
                                }
                                // A left padding of 8 dp separates each box from its label text.
                                checkBox.setPadding(Utils.getPixelsFromDPs(AddEditAddressActivity.this, 8), 0, 0, 0);
                                checkBox.setTypeface(typeface);

                                final CustomFieldDynamicView finalCustomFieldDynamicView2 = customFieldDynamicView;
                                final int finalI2 = i;
                                // This listener is set after the initial ticks, so loading does
                                // not fire it. Each toggle rewrites the value as quoted ids in
                                // tick order: with 12 and 15 ticked, unticking 12 and ticking it
                                // again gives ["15", "12"].
                                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                        if (checkBox.isChecked()) {
                                            custom_field_value.setCustom_field_value_id(String.valueOf(checkBox.getId()));
                                            custom_field_value.setName(String.valueOf(checkBox.getText()));
                                            customFieldValueArrayList.add(custom_field_value);
                                        } else if (!checkBox.isChecked()) {
                                            customFieldValueArrayList.remove(custom_field_value);
                                        }
                                        String arrayList[] = new String[customFieldValueArrayList.size()];
                                        for (int k = 0; k < customFieldValueArrayList.size(); k++) {
                                            arrayList[k] = "\"" + customFieldValueArrayList.get(k).getCustom_field_value_id() + "\"";
                                        }
                                        finalCustomFieldDynamicView2.setValue(Arrays.toString(arrayList));
                                        customFieldDynamicViewArrayList.set(finalI2, finalCustomFieldDynamicView2);
                                    }
                                });
                                rlLayout3.addView(checkBox, rlLayout3.getChildCount());
                            }
                            parentLinearLayout.addView(rlLayout3, parentLinearLayout.getChildCount() - 1);
                            break;

                        // A date field cannot take focus, so tapping it opens no keyboard, and the
                        // click handler hands the field to Utils.selectDate. Any text set on the
                        // field reaches the entry through the watcher.
                        case "date":
                            TextInputLayout textInputLayout3 = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_date, null);
                            textInputLayout3.setLayoutParams(params);
                            if (customField.isRequired()) {
                                textInputLayout3.setHint(customField.getName() + " *");
                            } else {
                                textInputLayout3.setHint(customField.getName());
                            }

                            final EditText dateEditText = (EditText) textInputLayout3.findViewById(R.id.date_edittext);
                            dateEditText.setId(Integer.parseInt(customField.getCustom_field_id()));
                            // The first stored value is shown as it is.
                            dateEditText.setText(customField.getValue().get(0));
                            dateEditText.setFocusable(false);
                            dateEditText.setTypeface(typeface);

                            customFieldDynamicView.setViewId(dateEditText.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(textInputLayout3);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            customFieldDynamicView.setValue(dateEditText.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            final CustomFieldDynamicView finalCustomFieldDynamicView1 = customFieldDynamicView;
                            final int finalI1 = i;
                            dateEditText.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    finalCustomFieldDynamicView1.setValue(dateEditText.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI1, finalCustomFieldDynamicView1);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });

                            dateEditText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Utils.selectDate(AddEditAddressActivity.this, dateEditText);
                                }
                            });
                            parentLinearLayout.addView(textInputLayout3, parentLinearLayout.getChildCount() - 1);
                            break;

                        // A time field works like the date field, but with its own layout and
                        // Utils.selectTime.
                        case "time":
                            TextInputLayout textInputLayout4 = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_time, null);
                            textInputLayout4.setLayoutParams(params);
                            if (customField.isRequired()) {
                                textInputLayout4.setHint(customField.getName() + " *");
                            } else {
                                textInputLayout4.setHint(customField.getName());
                            }

                            final EditText timeEditText = (EditText) textInputLayout4.findViewById(R.id.time_edittext);
                            timeEditText.setId(Integer.parseInt(customField.getCustom_field_id()));
                            timeEditText.setText(customField.getValue().get(0));
                            timeEditText.setFocusable(false);
                            timeEditText.setTypeface(typeface);

                            customFieldDynamicView.setViewId(timeEditText.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(textInputLayout4);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            customFieldDynamicView.setValue(timeEditText.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            final CustomFieldDynamicView finalCustomFieldDynamicView = customFieldDynamicView;
                            final int finalI = i;
                            timeEditText.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    finalCustomFieldDynamicView.setValue(timeEditText.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI, finalCustomFieldDynamicView);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });

                            timeEditText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Utils.selectTime(AddEditAddressActivity.this, timeEditText);
                                }
                            });
                            parentLinearLayout.addView(textInputLayout4, parentLinearLayout.getChildCount() - 1);
                            break;

                        // A datetime field reuses the date layout and its date_edittext box, but a
                        // click opens Utils.selectDateAndTime.
                        case "datetime":
                            TextInputLayout textInputLayout5 = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_date, null);
                            textInputLayout5.setLayoutParams(params);
                            if (customField.isRequired()) {
                                textInputLayout5.setHint(customField.getName() + " *");
                            } else {
                                textInputLayout5.setHint(customField.getName());
                            }

                            final EditText dateTimeEditText = (EditText) textInputLayout5.findViewById(R.id.date_edittext);
                            dateTimeEditText.setId(Integer.parseInt(customField.getCustom_field_id()));
                            dateTimeEditText.setText(customField.getValue().get(0));
                            dateTimeEditText.setFocusable(false);
                            dateTimeEditText.setTypeface(typeface);

                            customFieldDynamicView.setViewId(dateTimeEditText.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(textInputLayout5);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            customFieldDynamicView.setValue(dateTimeEditText.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            final CustomFieldDynamicView finalCustomFieldDynamicView2 = customFieldDynamicView;
                            final int finalI2 = i;
                            dateTimeEditText.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    finalCustomFieldDynamicView2.setValue(dateTimeEditText.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI2, finalCustomFieldDynamicView2);
                                }

                                @Override
                                public void afterTextChanged(Editable editable) {

                                }
                            });

                            dateTimeEditText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Utils.selectDateAndTime(AddEditAddressActivity.this, dateTimeEditText);
                                }
                            });
                            parentLinearLayout.addView(textInputLayout5, parentLinearLayout.getChildCount() - 1);
                            break;
                    }
                    // Appended after the switch for every definition, matched or not, which keeps
                    // this list index-aligned with customFieldArrayList.
                    customFieldDynamicViewArrayList.add(customFieldDynamicView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Add-mode counterpart that builds the same widgets. Its definitions come from the Room
     * database, and only when the preference switch for custom fields is on.
     */
    private void setCustomFields_Add() {
        //Setting custom fields
        if (preference.isCustomFiled()) {
            // The database is opened here for this one query. Main-thread queries are allowed, so
            // the fetch runs synchronously on the UI thread, and a missing migration rebuilds the
            // tables instead of failing.
            CustomFieldDatabase db = Room.databaseBuilder(getApplicationContext(), CustomFieldDatabase.class, "customFieldTable")
                    .fallbackToDestructiveMigration().allowMainThreadQueries().build();
            try {
                // Only definitions for location "address" are loaded. The cast requires the DAO to
                // return an ArrayList, and a failure there is caught below.
                customFieldArrayList = (ArrayList<CustomField>) db.daoAccess().fetchCustomFieldByLocation("address");

                // The list is created before the loop, so an empty query result leaves an empty,
                // non-null list and submit sends no custom values.
                customFieldDynamicViewArrayList = new ArrayList<>();
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, Utils.getPixelsFromDPs(AddEditAddressActivity.this, 16));

                for (int i = 0; i < customFieldArrayList.size(); i++) {
                    CustomFieldDynamicView customFieldDynamicView = new CustomFieldDynamicView();
                    String edittextType = customFieldArrayList.get(i).getType();
                    CustomField customField = customFieldArrayList.get(i);

                    // Uses the same type strings as the edit builder; an unmatched type still gets
                    // its entry appended below.
                    switch (edittextType) {
                        case "text":
                            final TextInputLayout textInputLayout1 = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_textview, null);
                            textInputLayout1.setLayoutParams(params);
                            if (customField.isRequired()) {
                                textInputLayout1.setHint(customField.getName() + " *");
                            } else {
                                textInputLayout1.setHint(customField.getName());
                            }

                            final EditText editTextView = (EditText) textInputLayout1.findViewById(R.id.edit_textview);
                            // Ids from the table become view ids, so each must parse as an int.
                            editTextView.setId(Integer.parseInt((customField.getCustom_field_id())));
                            // The first stored value from the row fills the new input.
                            editTextView.setText(customField.getValue().get(0));
                            editTextView.setTypeface(typeface);

                            customFieldDynamicView.setViewId(editTextView.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(textInputLayout1);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            customFieldDynamicView.setValue(editTextView.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            final CustomFieldDynamicView finalCustomFieldDynamicView6 = customFieldDynamicView;
                            final int finalI6 = i;
                            editTextView.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // Typed text is copied, trimmed, into the entry at index i.
                                    finalCustomFieldDynamicView6.setValue(editTextView.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI6, finalCustomFieldDynamicView6);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });
                            parentLinearLayout.addView(textInputLayout1, parentLinearLayout.getChildCount() - 1);
                            break;

                        case "textarea":
                            final TextInputLayout textInputLayout2 = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_textview, null);
                            textInputLayout2.setLayoutParams(params);
                            if (customField.isRequired()) {
                                textInputLayout2.setHint(customField.getName() + " *");
                            } else {
                                textInputLayout2.setHint(customField.getName());
                            }

                            final EditText editTextArea = (EditText) textInputLayout2.findViewById(R.id.edit_textview);
                            editTextArea.setId(Integer.parseInt(customField.getCustom_field_id()));
                            editTextArea.setText(customField.getValue().get(0));
                            editTextArea.setTypeface(typeface);
                            // The textarea accepts line breaks, like its edit-mode twin.
                            editTextArea.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                            editTextArea.setSingleLine(false);

                            customFieldDynamicView.setViewId(editTextArea.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(textInputLayout2);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            customFieldDynamicView.setValue(editTextArea.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            final CustomFieldDynamicView finalCustomFieldDynamicView5 = customFieldDynamicView;
                            final int finalI5 = i;
                            editTextArea.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    finalCustomFieldDynamicView5.setValue(editTextArea.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI5, finalCustomFieldDynamicView5);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });
                            parentLinearLayout.addView(textInputLayout2, parentLinearLayout.getChildCount() - 1);
                            break;

                        case "radio":
                            LinearLayout rlLayout1 = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_radiobutton, null);
                            final RadioGroup radioGroup = (RadioGroup) rlLayout1.findViewById(R.id.radioGroupLayout);
                            // The radio container takes the custom field id, and its buttons take
                            // option ids.
                            rlLayout1.setId(Integer.parseInt(customField.getCustom_field_id()));

                            TextView tvNameRadio = (TextView) rlLayout1.findViewById(R.id.radioGroupNametextview);
                            if (customField.isRequired()) {
                                tvNameRadio.setText(customField.getName() + " *");
                            } else {
                                tvNameRadio.setText(customField.getName());
                            }
                            tvNameRadio.setTypeface(typeface);

                            rlLayout1.setLayoutParams(params);

                            customFieldDynamicView.setViewId(rlLayout1.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(rlLayout1);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            customFieldDynamicView.setValue(customField.getValue().get(0));
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            for (int j = 0; j < customField.getCustom_field_value().size(); j++) {
                                RadioButton rbView = new RadioButton(this);
                                rbView.setId(Integer.parseInt(customField.getCustom_field_value().get(j).getCustom_field_value_id()));
                                rbView.setText(customField.getCustom_field_value().get(j).getName());
                                // An empty first stored value leaves the group with no button
                                // checked.
                                if (!customField.getValue().get(0).equalsIgnoreCase("")) {
                                    if (rbView.getId() == Integer.parseInt(customField.getValue().get(0))) {
                                        rbView.setChecked(true);
                                    }
                                }
                                rbView.setTypeface(typeface);
                                radioGroup.addView(rbView, radioGroup.getChildCount());
                            }

                            final CustomFieldDynamicView finalCustomFieldDynamicView4 = customFieldDynamicView;
                            final int finalI4 = i;
                            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                    // A pick stores the checked button's id as the field's value.
                                    finalCustomFieldDynamicView4.setValue(String.valueOf(radioGroup.getCheckedRadioButtonId()));
                                    customFieldDynamicViewArrayList.set(finalI4, finalCustomFieldDynamicView4);
                                }
                            });
                            parentLinearLayout.addView(rlLayout1, parentLinearLayout.getChildCount() - 1);
                            break;

                        case "select":
                            LinearLayout rlLayout2 = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_spinner, null);

                            TextView tvNameSpinner = (TextView) rlLayout2.findViewById(R.id.spinnerNametextview);
                            if (customField.isRequired()) {
                                tvNameSpinner.setText(customField.getName() + " *");
                            } else {
                                tvNameSpinner.setText(customField.getName());
                            }
                            tvNameSpinner.setTypeface(typeface);

                            rlLayout2.setLayoutParams(params);

                            Spinner spinner = new Spinner(this);
                            // The Spinner carries the custom field id and is stored as the entry's
                            // view.
                            spinner.setId(Integer.parseInt(customField.getCustom_field_id()));

                            customFieldDynamicView.setViewId(spinner.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(spinner);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            customFieldDynamicView.setValue(customField.getValue().get(0));
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            final ArrayList<String> spinnerIdList = new ArrayList<>();
                            final ArrayList<String> optionNameList = new ArrayList<>();
                            String selectedOption = null;

                            for (int j = 0; j < customField.getCustom_field_value().size(); j++) {
                                spinnerIdList.add(customField.getCustom_field_value().get(j).getCustom_field_value_id());
                                optionNameList.add(customField.getCustom_field_value().get(j).getName());

                                if (customField.getValue() != null) {
                                    if (!customField.getValue().get(0).equalsIgnoreCase("")) {
                                        // The option whose id equals the stored value, ignoring
                                        // case, becomes the first selection.
                                        if (customField.getValue().get(0).equalsIgnoreCase(spinnerIdList.get(j))) {
                                            selectedOption = optionNameList.get(j);
                                        }
                                    }
                                }
                            }

                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, optionNameList);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner.setAdapter(adapter);

                            if (selectedOption != null) {
                                spinner.setSelection(adapter.getPosition(selectedOption));
                            }
                            final CustomFieldDynamicView finalCustomFieldDynamicView3 = customFieldDynamicView;
                            final int finalI3 = i;
                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    // The position's option id replaces the value, including the
                                    // report a Spinner makes for its first selection.
                                    finalCustomFieldDynamicView3.setValue(spinnerIdList.get(i));
                                    customFieldDynamicViewArrayList.set(finalI3, finalCustomFieldDynamicView3);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {
                                }
                            });
                            rlLayout2.addView(spinner, rlLayout2.getChildCount());
                            parentLinearLayout.addView(rlLayout2, parentLinearLayout.getChildCount() - 1);
                            break;

                        case "checkbox":
                            LinearLayout rlLayout3 = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_checkbox, null);
                            rlLayout3.setId(Integer.parseInt(customField.getCustom_field_id()));

                            TextView tvNameCheckBox = (TextView) rlLayout3.findViewById(R.id.checkBoxNametextview);
                            if (customField.isRequired()) {
                                tvNameCheckBox.setText(customField.getName() + " *");
                            } else {
                                tvNameCheckBox.setText(customField.getName());
                            }
                            tvNameCheckBox.setTypeface(typeface);

                            rlLayout3.setLayoutParams(params);

                            customFieldDynamicView.setViewId(rlLayout3.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(rlLayout3);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            customFieldDynamicView.setValue(Arrays.toString(customField.getValue().toArray()));
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            final ArrayList<Custom_field_value> customFieldValueArrayList = new ArrayList<>();
                            for (int j = 0; j < customField.getCustom_field_value().size(); j++) {

                                final CheckBox checkBox = new CheckBox(this);
                                final Custom_field_value custom_field_value = new Custom_field_value();

                                // Each box's view id is its option id, and the stored values are
                                // compared against it.
                                checkBox.setId(Integer.parseInt(customField.getCustom_field_value().get(j).getCustom_field_value_id()));
                                checkBox.setText(customField.getCustom_field_value().get(j).getName());

                                for (int k = 0; k < customField.getValue().size(); k++) {
                                    if (!customField.getValue().get(k).equalsIgnoreCase("")) {
                                        if (Integer.parseInt(customField.getValue().get(k)) == checkBox.getId()) {
                                            checkBox.setChecked(true);
                                            custom_field_value.setCustom_field_value_id(String.valueOf(checkBox.getId()));
                                            custom_field_value.setName(String.valueOf(checkBox.getText()));
                                            customFieldValueArrayList.add(custom_field_value);
                                        }
                                    }
                                }
                                checkBox.setPadding(Utils.getPixelsFromDPs(AddEditAddressActivity.this, 8), 0, 0, 0);
                                checkBox.setTypeface(typeface);

                                final CustomFieldDynamicView finalCustomFieldDynamicView2 = customFieldDynamicView;
                                final int finalI2 = i;
                                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                        if (checkBox.isChecked()) {
                                            custom_field_value.setCustom_field_value_id(String.valueOf(checkBox.getId()));
                                            custom_field_value.setName(String.valueOf(checkBox.getText()));
                                            customFieldValueArrayList.add(custom_field_value);
                                        } else if (!checkBox.isChecked()) {
                                            customFieldValueArrayList.remove(custom_field_value);
                                        }
                                        String arrayList[] = new String[customFieldValueArrayList.size()];
                                        for (int k = 0; k < customFieldValueArrayList.size(); k++) {
                                            arrayList[k] = "\"" + customFieldValueArrayList.get(k).getCustom_field_value_id() + "\"";
                                        }
                                        // The ticked list becomes quoted ids in tick order, which
                                        // proceedClick later parses as a JSON array.
                                        finalCustomFieldDynamicView2.setValue(Arrays.toString(arrayList));
                                        customFieldDynamicViewArrayList.set(finalI2, finalCustomFieldDynamicView2);
                                    }
                                });
                                rlLayout3.addView(checkBox, rlLayout3.getChildCount());
                            }
                            parentLinearLayout.addView(rlLayout3, parentLinearLayout.getChildCount() - 1);
                            break;

                        case "date":
                            TextInputLayout textInputLayout3 = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_date, null);
                            textInputLayout3.setLayoutParams(params);
                            if (customField.isRequired()) {
                                textInputLayout3.setHint(customField.getName() + " *");
                            } else {
                                textInputLayout3.setHint(customField.getName());
                            }

                            final EditText dateEditText = (EditText) textInputLayout3.findViewById(R.id.date_edittext);
                            dateEditText.setId(Integer.parseInt(customField.getCustom_field_id()));
                            dateEditText.setText(customField.getValue().get(0));
                            // Focus is disabled so that a tap opens the date picker instead of a
                            // keyboard.
                            dateEditText.setFocusable(false);
                            dateEditText.setTypeface(typeface);

                            customFieldDynamicView.setViewId(dateEditText.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(textInputLayout3);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            customFieldDynamicView.setValue(dateEditText.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            final CustomFieldDynamicView finalCustomFieldDynamicView1 = customFieldDynamicView;
                            final int finalI1 = i;
                            dateEditText.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    finalCustomFieldDynamicView1.setValue(dateEditText.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI1, finalCustomFieldDynamicView1);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });

                            dateEditText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Utils.selectDate receives the field itself.
                                    Utils.selectDate(AddEditAddressActivity.this, dateEditText);
                                }
                            });
                            parentLinearLayout.addView(textInputLayout3, parentLinearLayout.getChildCount() - 1);
                            break;

                        case "time":
                            TextInputLayout textInputLayout4 = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_time, null);
                            textInputLayout4.setLayoutParams(params);
                            if (customField.isRequired()) {
                                textInputLayout4.setHint(customField.getName() + " *");
                            } else {
                                textInputLayout4.setHint(customField.getName());
                            }

                            final EditText timeEditText = (EditText) textInputLayout4.findViewById(R.id.time_edittext);
                            timeEditText.setId(Integer.parseInt(customField.getCustom_field_id()));
                            timeEditText.setText(customField.getValue().get(0));
                            timeEditText.setFocusable(false);
                            timeEditText.setTypeface(typeface);

                            customFieldDynamicView.setViewId(timeEditText.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(textInputLayout4);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            customFieldDynamicView.setValue(timeEditText.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            final CustomFieldDynamicView finalCustomFieldDynamicView = customFieldDynamicView;
                            final int finalI = i;
                            timeEditText.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    finalCustomFieldDynamicView.setValue(timeEditText.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI, finalCustomFieldDynamicView);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });

                            timeEditText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Utils.selectTime receives the field, and the watcher above
                                    // copies what it writes.
                                    Utils.selectTime(AddEditAddressActivity.this, timeEditText);
                                }
                            });
                            parentLinearLayout.addView(textInputLayout4, parentLinearLayout.getChildCount() - 1);
                            break;

                        case "datetime":
                            TextInputLayout textInputLayout5 = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_date, null);
                            textInputLayout5.setLayoutParams(params);
                            if (customField.isRequired()) {
                                textInputLayout5.setHint(customField.getName() + " *");
                            } else {
                                textInputLayout5.setHint(customField.getName());
                            }

                            final EditText dateTimeEditText = (EditText) textInputLayout5.findViewById(R.id.date_edittext);
                            dateTimeEditText.setId(Integer.parseInt(customField.getCustom_field_id()));
                            dateTimeEditText.setText(customField.getValue().get(0));
                            dateTimeEditText.setFocusable(false);
                            dateTimeEditText.setTypeface(typeface);

                            customFieldDynamicView.setViewId(dateTimeEditText.getId());
                            customFieldDynamicView.setRequired(customField.isRequired());
                            customFieldDynamicView.setViewType(customField.getType());
                            customFieldDynamicView.setCustomFieldView(textInputLayout5);
                            customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                            customFieldDynamicView.setValue(dateTimeEditText.getText().toString().trim());
                            customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                            final CustomFieldDynamicView finalCustomFieldDynamicView2 = customFieldDynamicView;
                            final int finalI2 = i;
                            dateTimeEditText.addTextChangedListener(new android.text.TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    finalCustomFieldDynamicView2.setValue(dateTimeEditText.getText().toString().trim());
                                    customFieldDynamicViewArrayList.set(finalI2, finalCustomFieldDynamicView2);
                                }

                                @Override
                                public void afterTextChanged(Editable editable) {

                                }
                            });

                            dateTimeEditText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The datetime box opens the combined date and time picker.
                                    Utils.selectDateAndTime(AddEditAddressActivity.this, dateTimeEditText);
                                }
                            });
                            parentLinearLayout.addView(textInputLayout5, parentLinearLayout.getChildCount() - 1);
                            break;
                    }
                    // Appending here for every definition keeps index i shared with
                    // customFieldArrayList.
                    customFieldDynamicViewArrayList.add(customFieldDynamicView);
                }
            } catch (Exception e) {
                // Building stops at the failing field; fields already added stay on screen.
                e.printStackTrace();
            } finally {
                // The database is closed whether or not building succeeded, and the widgets keep
                // no reference to it.
                db.close();
            }
        }
    }
}
