package in.qualenex.signup;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.qualenex.ApplicationManager;
import in.qualenex.R;
import in.qualenex.about.AboutManager;
import in.qualenex.about.AboutSubListener;
import in.qualenex.cart.CartListActivity;
import in.qualenex.custom_fields.CustomField;
import in.qualenex.custom_fields.CustomFieldDynamicView;
import in.qualenex.custom_fields.CustomFieldManager;
import in.qualenex.custom_fields.Custom_field_value;
import in.qualenex.db.CustomFieldDatabase;
import in.qualenex.home.MainActivity;
import in.qualenex.product_details.ProductDetailsActivity;
import in.qualenex.profile.ProfileActivity;
import in.qualenex.utility.AddressUtility;
import in.qualenex.utility.AppPermission;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.ErrorAlertDialog;
import in.qualenex.utility.MapAddress;
import in.qualenex.utility.PlaceArrayAdapter;
import in.qualenex.utility.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own listener for five sources: SignUpManager results, Google API client connection
 * events, the about/policy text request, AddressUtility's reverse-geocode fallback, and (through
 * nested fields) place autocomplete picks.
 */
public class SignUpAddressActivity extends AppCompatActivity implements SignUpListener, GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks, AboutSubListener, AddressUtility.AddressListener {
    /**
     * Tags the runtime location-permission request made at startup; onRequestPermissionsResult
     * compares against it to decide whether to read the last location.
     */
    private static final int LOCATION_REQUEST_CODE = 3;
    private static final int MAP_LOCATION_REQUEST_CODE = 1;
    /**
     * Tags the MapActivity launch so onActivityResult knows the returned extras are address parts.
     */
    private static final int MAP_ACTIVITY_REQUEST_CODE = 2;
    /**
     * Client id handed to enableAutoManage, which connects and disconnects the Google API client
     * with this activity's lifecycle.
     */
    private static final int GOOGLE_API_CLIENT_ID = 0;
    /**
     * Filled from the intent extras and forwarded unchanged into the sign-up request; pincode also
     * pre-fills its field when present.
     */
    private String name, email, lastname, mobile, pincode;
    private String password;
    private String referralCode;
    /**
     * Chooses the screen opened after a successful sign-up: 1 cart, 3 profile, 4 product details,
     * anything else (including the default 0) the main screen.
     */
    private int fromFlag;
    /**
     * Applied to every dynamically built custom-field view so they match the rest of the form.
     */
    private Typeface typeface;
    @BindView(R.id.parentLinearLayout)
    LinearLayout parentLinearLayout;
    @BindView(R.id.address1_edittext)
    EditText address1EditText;
    @BindView(R.id.address1_input_layout)
    TextInputLayout address1InputLayout;
    @BindView(R.id.address2_edittext)
    EditText address2EditText;
    @BindView(R.id.address2_input_layout)
    TextInputLayout address2InputLayout;
    @BindView(R.id.city_edittext)
    AutoCompleteTextView cityEditText;
    @BindView(R.id.city_input_layout)
    TextInputLayout cityInputLayout;
    @BindView(R.id.state_edittext)
    EditText stateEditText;
    @BindView(R.id.state_input_layout)
    TextInputLayout stateInputLayout;
    @BindView(R.id.pincode_edittext)
    EditText pincodeEditText;
    @BindView(R.id.pincode_input_layout)
    TextInputLayout pincodeInputLayout;
    @BindView(R.id.privacy_checkbox)
    CheckBox privacyCheckBox;
    @BindView(R.id.subscribe_checkbox)
    CheckBox subscribeCheckbox;
    @BindView(R.id.back_imageview)
    ImageView backImageView;
    @BindView(R.id.loader_layout)
    View loaderLayout;
    /**
     * Custom-field definitions read from the Room table for location "address"; one entry per
     * field, in table order.
     */
    private ArrayList<CustomField> customFieldArrayList;
    /**
     * Parallel to customFieldArrayList by index: entry i holds the current value of field i, and
     * every change listener writes back at its captured index finalI. onClick reads this list to
     * build the "address" JSON.
     */
    private ArrayList<CustomFieldDynamicView> customFieldDynamicViewArrayList;
    /**
     * Raw JSON text from the CUSTOM_FIELD extra; parsed into accountJsonObject and sent under the
     * "account" key.
     */
    private String accountJsonString;
    private JsonObject accountJsonObject;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private GoogleApiClient mGoogleApiClient;
    private PlaceArrayAdapter mPlaceArrayAdapter;
    private AppPreference preference;
    private String state;
    /**
     * Appended to the body of the enquiry email in the sign-up message dialog when not null.
     */
    private String deviceInfo;
    /**
     * Title and HTML body for the policy dialog, set by onSuccessAboutSub; while htmlSource is
     * still null, showPolicyDialog falls back to a local text and title.
     */
    private String alertDialogTitle;
    private String htmlSource;

    @BindView(R.id.title_textview)
    TextView titleTextView;
    /**
     * True while the address being resolved came from a picked city suggestion; then the geocode
     * callbacks update only pincode/state and keep the user's street, area and city.
     * getCurrentLocation sets it false so everything is overwritten.
     */
    private boolean fromAutoCompletePlaces = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so views inflated by this activity pass through
        // ViewPump's inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_address);
        // Must follow setContentView, because ButterKnife resolves the @BindView fields from the
        // layout just set.
        ButterKnife.bind(this);
        // One client serves both place lookups (GEO_DATA_API) and location; its connection
        // callbacks hand it to the autocomplete adapter once connected.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(LocationServices.API)
                .enableAutoManage(this, GOOGLE_API_CLIENT_ID, this)
                .addConnectionCallbacks(this)
                .build();
        preference = new AppPreference(this);
        typeface = ApplicationManager.getInstance().getTypeface();
        // This screen is entered as a step of sign-up, so its back arrow is hidden.
        backImageView.setVisibility(View.GONE);
        titleTextView.setText(R.string.address_details);
        // LinkMovementMethod lets taps reach clickable spans inside the checkbox text; each
        // language branch below sets it again after replacing the text.
        privacyCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        Bundle extras = getIntent().getExtras();
        // With no extras every account field stays null and accountJsonObject is never parsed.
        if (extras != null) {
            name = extras.getString("NAME");
            email = extras.getString("EMAIL");
            lastname = extras.getString("LAST_NAME");
            mobile = extras.getString("MOBILE");
            password = extras.getString("PASSWORD");
            referralCode = extras.getString("REFERRAL_CODE");
            pincode = extras.getString("PINCODE");
            if (pincode != null) {
                pincodeEditText.setText(pincode);
            }
            fromFlag = extras.getInt("FROM_FLAG", 0);
            accountJsonString = extras.getString("CUSTOM_FIELD");
            // Parsed once here; onClick wraps this object under "account" in the request body.
            accountJsonObject = Utils.getJsonObjectFromString(accountJsonString);
        }
        // Registered before the request is sent so the response callback reaches this activity.
        AboutManager.getInstance().registerAboutSubListener(this);
        AboutManager.getInstance().sendAboutSubRequest("3");
        // Runs before the location lookup so the dynamic fields are already in the layout when
        // pre-filled text arrives.
        setCustomFields();
        // The clickable "privacy policy" span sits at a different offset in each translation
        switch (preference.getSelectedLanguage()) {
            case "en":
                // For a language other than the three handled here the checkbox keeps its layout
                // text with no clickable span, so the policy dialog cannot be opened from it.
                SpannableString ss = new SpannableString(getString(R.string.privacy_policy));
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        // Cancels the tap the checkbox would otherwise also receive, so opening
                        // the policy does not toggle the box.
                        privacyCheckBox.cancelPendingInputEvents();
                        showPolicyDialog();

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Keeps the span's link colour but drops the default underline.
                        ds.setUnderlineText(false);
                    }
                };
                // SPAN_EXCLUSIVE_EXCLUSIVE makes the span cover characters 29 up to but not
                // including 43, and text typed at either edge is not absorbed into it.
                ss.setSpan(clickableSpan, 29, 43, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                privacyCheckBox.setText(ss);
                privacyCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
                // Removes the coloured highlight block the link would show while pressed.
                privacyCheckBox.setHighlightColor(Color.TRANSPARENT);
                break;
            case "hi":
                SpannableString ss2 = new SpannableString(getString(R.string.privacy_policy));
                ClickableSpan clickableSpan2 = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        privacyCheckBox.cancelPendingInputEvents();
                        showPolicyDialog();

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };
                ss2.setSpan(clickableSpan2, 6, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                privacyCheckBox.setText(ss2);
                privacyCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
                privacyCheckBox.setHighlightColor(Color.TRANSPARENT);
                break;
            case "mr":
                SpannableString ss3 = new SpannableString(getString(R.string.privacy_policy));
                ClickableSpan clickableSpan3 = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        privacyCheckBox.cancelPendingInputEvents();
                        showPolicyDialog();

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };
                ss3.setSpan(clickableSpan3, 3, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                privacyCheckBox.setText(ss3);
                privacyCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
                privacyCheckBox.setHighlightColor(Color.TRANSPARENT);
                break;
        }
        // Converts 10 dp to pixels with rounding; at density 3.0 this is (int)(10 * 3.0 + 0.5) =
        // (int) 30.5 = 30 px, at density 1.5 it is (int) 15.5 = 15 px.
        float scale = getResources().getDisplayMetrics().density;
        int padding_18_in_dp = (int) (10 * scale + 0.5f);
        // Adds the extra space to the existing left padding of both checkboxes, keeping the other
        // three sides as the layout set them.
        privacyCheckBox.setPadding(privacyCheckBox.getPaddingLeft() + padding_18_in_dp, privacyCheckBox.getPaddingTop(), privacyCheckBox.getPaddingRight(), privacyCheckBox.getPaddingBottom());
        subscribeCheckbox.setPadding(subscribeCheckbox.getPaddingLeft() + padding_18_in_dp, subscribeCheckbox.getPaddingTop(), subscribeCheckbox.getPaddingRight(), subscribeCheckbox.getPaddingBottom());
        // Limits city suggestions to region-type places (cities, states, postal areas) rather than
        // businesses or street addresses.
        AutocompleteFilter autocompleteFilter = new AutocompleteFilter.Builder()
                .setTypeFilter(AutocompleteFilter.TYPE_FILTER_REGIONS)
                .build();
        cityEditText.setOnItemClickListener(mAutocompleteClickListener);
        // The adapter biases its suggestions by Utils.DEFAULT_LOCATION and cannot query until
        // onConnected gives it the client.
        mPlaceArrayAdapter = new PlaceArrayAdapter(this, android.R.layout.simple_list_item_1, Utils.DEFAULT_LOCATION, autocompleteFilter);
        cityEditText.setAdapter(mPlaceArrayAdapter);
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(SignUpAddressActivity.this);
        // Without permission the location lookup waits for onRequestPermissionsResult with
        // LOCATION_REQUEST_CODE; if the user denies it the fields simply stay empty.
        if (AppPermission.checkLocationPermission(this) != PackageManager.PERMISSION_GRANTED) {
            AppPermission.requestLocationPermission(this, LOCATION_REQUEST_CODE);
        } else {
            getCurrentLocation();
        }
    }

    /**
     * Handles a picked city suggestion: hides the keyboard, trims the field to a bare city name,
     * then fetches the place's details asynchronously so its coordinates can fill pincode and
     * state.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Utils.hideKeyboard(SignUpAddressActivity.this);
            final PlaceArrayAdapter.PlaceAutocomplete item = mPlaceArrayAdapter.getItem(i);
            final String placeId = String.valueOf(item.placeId);
            String text = cityEditText.getText().toString();
            // Keeps only the first space-separated word with its commas removed; for example
            // "Pune, Maharashtra, India" splits to "Pune," and becomes "Pune". A single-word text
            // is left unchanged.
            if (text.contains(" ")) {
                String[] split = text.split(" ");
                if (split[0].contains(","))
                    split[0] = split[0].replaceAll(",", "");
                // The false argument stops the autocomplete dropdown from re-filtering and
                // reopening for the text being set.
                cityEditText.setText(split[0], false);

            }
            // The details arrive later on mUpdatePlaceDetailsCallback; the item's placeId is the
            // lookup key.
            Places.GeoDataApi.getPlaceById(mGoogleApiClient, placeId)
                    .setResultCallback(mUpdatePlaceDetailsCallback);
        }
    };

    /**
     * Turns the fetched place into address data by reverse-geocoding its coordinates, flagged so
     * only pincode and state are changed.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            try {
                // A failed lookup leaves every field as it is; the finally block still releases
                // the buffer.
                if (!places.getStatus().isSuccess()) {
                    return;
                }
                final Place place = places.get(0);
                // Set before getAddressFromLatLng so both the Geocoder path and the AddressUtility
                // fallback keep the user's street and city.
                fromAutoCompletePlaces = true;
                getAddressFromLatLng(place.getLatLng());
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            } finally {
                // PlaceBuffer holds data that must be released, so this runs on success, early
                // return and exception alike.
                places.release();
            }
        }
    };

    /**
     * Reverse-geocodes a coordinate with the platform Geocoder and writes the parts into the form;
     * an empty result or an IOException hands the coordinate to AddressUtility, whose answer lands
     * in onSuccessAddress or onFailedAddress instead.
     */
    private void getAddressFromLatLng(LatLng latLng) {
        Geocoder geocoder = new Geocoder(this);
        try {
            // Asks for up to five candidate addresses; the first is used for every field except
            // the pincode, which may come from a later candidate.
            List<Address> list = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 5);
            if (list != null && list.size() > 0) {
                // Collects the comma-separated segments of the first address line up to the
                // segment that equals the locality with spaces removed. For "12 MG Road, Camp,
                // Pune, Maharashtra, India" with locality "Pune" this yields "12 MG Road,  Camp, "
                // (each segment keeps its own leading space). If no segment matches, every segment
                // is kept.
                String[] split = list.get(0).getAddressLine(0).split(",");
                StringBuilder stringBuilder = new StringBuilder();
                for (String address : split) {
                    if (address.replace(" ", "").equals(list.get(0).getLocality()))
                        break;
                    else
                        stringBuilder.append(address).append(", ");
                }
                String address1 = list.get(0).getFeatureName();
                String address2 = list.get(0).getThoroughfare();
                String address3 = list.get(0).getLocality();
                String state = list.get(0).getAdminArea();
                String pincode = list.get(0).getPostalCode();
                // Walks the candidates until one has a postal code; with codes [null, null,
                // "411001"] it reads index 0, 1, then finds "411001" at 2. If all are null, i
                // reaches the list size and the loop stops with pincode still null.
                int i = 0;
                while (pincode == null) {
                    if (i < list.size()) {
                        pincode = list.get(i).getPostalCode();
                        i++;
                    } else
                        break;
                }
                // The state is written here only together with a found pincode, so a picked
                // suggestion without any postal code changes nothing.
                if (pincode != null) {
                    preference.setPincode(pincode);
                    pincodeEditText.setText(pincode);
                    stateEditText.setText(state);
                }
                // Only a location-originated lookup overwrites street, area, city and state; the
                // city is skipped when the locality is null, while the other fields accept null
                // and end up empty.
                if (!fromAutoCompletePlaces) {
                    if (address3 != null)
                        cityEditText.setText(address3, false);
                    address1EditText.setText(address1);
                    address2EditText.setText(address2);
                    stateEditText.setText(state);
                    // Stores the segment prefix built above, not the whole address line, as the
                    // saved delivery address.
                    preference.setDeliveryAddress(stringBuilder.toString());
                }


            } else {
                // No candidates from the Geocoder, so the coordinate is resolved through
                // AddressUtility instead.
                AddressUtility.getLocationFormGoogle(latLng, this);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            AddressUtility.getLocationFormGoogle(latLng, this);

        }


    }

    /**
     * Watchers are attached here, after onCreate has written any pincode from the extras, so that
     * first text does not trigger validation; text set afterwards by the location, place or map
     * results does.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        address1EditText.addTextChangedListener(new TextWatcher(address1EditText));
        address2EditText.addTextChangedListener(new TextWatcher(address2EditText));
        cityEditText.addTextChangedListener(new TextWatcher(cityEditText));
        stateEditText.addTextChangedListener(new TextWatcher(stateEditText));
        pincodeEditText.addTextChangedListener(new TextWatcher(pincodeEditText));
    }

    /**
     * Handles the sign-up button, the map button, and taps on the state field or its layout, which
     * open the state picker.
     */
    @OnClick({R.id.sign_up_button, R.id.location_button, R.id.state_input_layout, R.id.state_edittext})
    public void onClick(View view) {
        if (view.getId() == R.id.sign_up_button) {
            final String address1 = address1EditText.getText().toString().trim();
            final String address2 = address2EditText.getText().toString().trim();
            final String pincode = pincodeEditText.getText().toString().trim();
            final String city = cityEditText.getText().toString().trim();
            final String state = stateEditText.getText().toString().trim();

            // Sent as the string "1" when the newsletter box is checked, otherwise "0".
            String subscribe = "0";
            if (subscribeCheckbox.isChecked()) {
                subscribe = "1";
            }
            // Collects the address custom fields into one object keyed by custom field id; entries
            // with a null id or null value are left out, which includes placeholders for
            // unrecognised field types.
            JsonObject addressJsonObject = new JsonObject();
            if (customFieldDynamicViewArrayList != null) {
                for (int i = 0; i < customFieldDynamicViewArrayList.size(); i++) {
                    CustomFieldDynamicView customFieldDynamicView = customFieldDynamicViewArrayList.get(i);
                    if (customFieldDynamicView.getCustom_field_id() != null && customFieldDynamicView.getValue() != null) {
                        // Checkbox values in bracket form are parsed into a real JSON array. An
                        // untouched field whose stored values are "12" and "15" holds "[12, 15]",
                        // which parses to numbers; after any toggle it holds "[\"12\", \"15\"]",
                        // which parses to strings. Everything else is sent as a plain string.
                        if ("checkbox".equals(customFieldDynamicView.getViewType()) && customFieldDynamicView.getValue().startsWith("[") && customFieldDynamicView.getValue().endsWith("]")) {
                            JsonArray jsonArray = new JsonParser().parse(customFieldDynamicView.getValue()).getAsJsonArray();
                            addressJsonObject.add(customFieldDynamicView.getCustom_field_id(), jsonArray);
                        } else {
                            addressJsonObject.addProperty(customFieldDynamicView.getCustom_field_id(), customFieldDynamicView.getValue());
                        }
                    }
                }
            }
            // Request body shape is {"account": ..., "address": ...}; if accountJsonObject is
            // null, Gson stores a JSON null under "account".
            JsonObject jsonObject = new JsonObject();
            jsonObject.add("account", accountJsonObject);
            jsonObject.add("address", addressJsonObject);
            // The && chain stops at the first failing validator, so only that field shows its
            // error and takes focus.
            if (validateAddress1() && validateAddress2() && validateCity() && validateState() && validatePincode()) {
                if (privacyCheckBox.isChecked()) {
                    Utils.hideKeyboard(this);
                    boolean zoneFound = false;
                    // The state text must match a zone name ignoring case; the zone id, not the
                    // name, goes into the request.
                    for (int j = 0; j < Utils.ZoneArrayList.size(); j++) {
                        if (state.equalsIgnoreCase(Utils.ZoneArrayList.get(j).getName())) {
                            zoneFound = true;
                            String zoneId = Utils.ZoneArrayList.get(j).getZone_id();
                            loaderLayout.setVisibility(View.VISIBLE);
                            // Registered before the request so the result callbacks reach this
                            // activity; the loader stays visible until one of them hides it.
                            SignUpManager.getInstance().registerSignUpListener(this);
                            SignUpManager.getInstance().sendSignUpRequest(this.name, lastname, mobile, this.email, this.password, address1, address2, city, zoneId, pincode,
                                    subscribe, referralCode, jsonObject);
                        }
                    }
                    // A state name that matches no zone is rejected here even though validateState
                    // accepted its length.
                    if (!zoneFound) {
                        stateInputLayout.setError(getString(R.string.error_state));
                    }
                } else {
                    Toast.makeText(this, "Please accept privacy policy", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (view.getId() == R.id.location_button) {
            Utils.hideKeyboard(this);
            openMapActivity();
        } else if (view.getId() == R.id.state_input_layout || view.getId() == R.id.state_edittext) {
            // Offers every zone name as a picker item; selecting one writes the name into the
            // state field, whose watcher then re-validates it.
            final String[] zoneArrayList = new String[Utils.ZoneArrayList.size()];
            for (int i = 0; i < Utils.ZoneArrayList.size(); i++) {
                zoneArrayList[i] = Utils.ZoneArrayList.get(i).getName();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(SignUpAddressActivity.this);
            builder.setTitle("Select State");
            builder.setItems(zoneArrayList, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    stateEditText.setText(zoneArrayList[which]);
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * The map screen returns its chosen address as extras handled in onActivityResult under
     * MAP_ACTIVITY_REQUEST_CODE.
     */
    private void openMapActivity() {
        Intent intent = new Intent(this, MapActivity.class);
        startActivityForResult(intent, MAP_ACTIVITY_REQUEST_CODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A grant for the startup request reads the last location; a grant under
     * MAP_LOCATION_REQUEST_CODE opens the map. A denial or an empty result array does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MAP_LOCATION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openMapActivity();
            }
        } else if (requestCode == LOCATION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getCurrentLocation();
            }
        }
    }

    /**
     * Each address part from the map screen is optional; only present extras overwrite their
     * fields, and a null data intent leaves the form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MAP_ACTIVITY_REQUEST_CODE && data != null) {
            if (data.getStringExtra("ADDRESS") != null)
                address1EditText.setText(data.getStringExtra("ADDRESS"));
            if (data.getStringExtra("AREA") != null)
                address2EditText.setText(data.getStringExtra("AREA"));
            if (data.getStringExtra("CITY") != null)
                cityEditText.setText(data.getStringExtra("CITY"));
            if (data.getStringExtra("STATE") != null)
                stateEditText.setText(data.getStringExtra("STATE"));
            if (data.getStringExtra("PINCODE") != null)
                pincodeEditText.setText(data.getStringExtra("PINCODE"));
        }
    }

    /**
     * Reads the fused provider's cached last location once; no location updates are requested, so
     * a device with no cached fix leaves the form empty.
     */
    private void getCurrentLocation() {
        fusedLocationProviderClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(final Location location) {
                // A null location means no fix is cached; nothing is filled then.
                if (location != null) {
                    fromAutoCompletePlaces = false;
                    getAddressFromLatLng(new LatLng(location.getLatitude(), location.getLongitude()));

                }
            }
        });


    }

    /**
     * NEW_TASK with CLEAR_TASK empties the back stack, so Back from the main screen cannot return
     * to the sign-up steps.
     */
    private void startMainActivity() {
        Intent intent = new Intent(SignUpAddressActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * CLEAR_TOP brings an existing cart screen forward and removes everything above it; FROM_FLAG
     * 1 is passed on to it.
     */
    private void startCartListActivity() {
        Intent intent = new Intent(SignUpAddressActivity.this, CartListActivity.class);
        intent.putExtra("FROM_FLAG", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
        finish();
    }

    /**
     * Called by SignUpManager after a successful request; reads the stored response from the
     * manager rather than from a parameter.
     */
    @Override
    public void onSuccessSignUp() {
        loaderLayout.setVisibility(View.GONE);
        // A response without a customer id does not log the user in; its text_message is shown in
        // the message dialog, whose OK button goes to the main screen.
        if (SignUpManager.getInstance().getSignUpResponse().getData().getCustomer_id() == null) {
            showSuccessfulAppDialog(SignUpManager.getInstance().getSignUpResponse().getData().getText_message());
        } else {
            // Saves the new id, name and login credentials (mobile number as username) before
            // navigating, so the next screen starts logged in.
            preference.setUserId(SignUpManager.getInstance().getSignUpResponse().getData().getCustomer_id());
            preference.setName(SignUpManager.getInstance().getSignUpResponse().getData().getName());
            preference.setUsername(mobile);
            preference.setPassword(password);

            // Only the cart and main-screen routes finish this activity; the profile and
            // product-details routes start their screen with this one still on the stack.
            if (fromFlag == 1) {
                startCartListActivity();
            } else if (fromFlag == 3) {
                Intent intent = new Intent(SignUpAddressActivity.this, ProfileActivity.class);
                intent.putExtra("FROM_FLAG", 3);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            } else if (fromFlag == 4) {
                Intent intent = new Intent(SignUpAddressActivity.this, ProductDetailsActivity.class);
                intent.putExtra("FROM_FLAG", 4);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else {
                startMainActivity();
            }

            // Sent after navigation has been started, and only on the logged-in path.
            ApplicationManager.getInstance().sendSessionRequest();
        }
    }

    /**
     * The error text comes from the response SignUpManager stored; the loader is hidden first so
     * the form is usable again.
     */
    @Override
    public void onFailedSignUp() {
        loaderLayout.setVisibility(View.GONE);
        // Skips the alert when the activity is finishing, since a dialog cannot be shown on a
        // window that is going away.
        if (!isFinishing())
            new ErrorAlertDialog().showAlertDialog(this, "Alert", SignUpManager.getInstance().getSignUpResponse().getError().getError_message());
    }

    /**
     * The manager supplies the timeout text; the form stays filled so the user can submit again.
     */
    @Override
    public void onTimeoutSignUp(String message) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(SignUpAddressActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * City suggestions can only be queried once this hands the connected client to the adapter.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        mPlaceArrayAdapter.setGoogleApiClient(mGoogleApiClient);
    }

    /**
     * Clears the adapter's client while the connection is suspended; onConnected restores it.
     */
    @Override
    public void onConnectionSuspended(int i) {
        mPlaceArrayAdapter.setGoogleApiClient(null);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Stores the policy title and HTML for showPolicyDialog; if this never runs, the dialog uses
     * its local fallback.
     */
    @Override
    public void onSuccessAboutSub() {
        // The title passes through Utils.convertToAnd before being stored.
        alertDialogTitle = Utils.convertToAnd(AboutManager.getInstance().getAboutSubResponsePojo().getData().getTitle());
        htmlSource = AboutManager.getInstance().getAboutSubResponsePojo().getData().getDescription();
    }

    @Override
    public void onFailedAboutSub() {

    }

    @Override
    public void onTimeoutAboutSub(String message) {

    }

    /**
     * Receives the AddressUtility fallback result for a coordinate; only status 1 is used, and any
     * exception while filling fields is logged to Crashlytics instead of propagating.
     */
    @Override
    public void onSuccessAddress(MapAddress address) {
        try {
            if (address != null && address.getStatus() == 1) {
                // Builds the street prefix the same way as the Geocoder path: segments up to the
                // one equal to the city with spaces removed. For "Flat 4, Camp, Pune, India" with
                // city "Pune" it gives "Flat 4,  Camp, ".
                String[] split = address.getCompleteAddress().split(",");
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < split.length; i++) {
                    if (!split[i].replace(" ", "").equals(address.getCity()))
                        builder.append(split[i]).append(", ");
                    else
                        break;

                }
                // The pincode is written for any successful result, including picked city
                // suggestions.
                if (address.getPincode() != null) {
                    preference.setPincode(address.getPincode());
                    pincodeEditText.setText(address.getPincode());

                }

                // Street, area, city and state change only for location-originated lookups; the
                // city is written twice, first without filtering when not null, then with the
                // plain setText.
                if (!fromAutoCompletePlaces) {
                    if (address.getCity() != null) {
                        cityEditText.setText(address.getCity(), false);
                    }
                    address1EditText.setText(builder.toString());
                    address2EditText.setText(address.getAddress2());
                    cityEditText.setText(address.getCity());
                    stateEditText.setText(address.getState());
                    // Unlike the Geocoder path, the full address text is saved as the delivery
                    // address here.
                    preference.setDeliveryAddress(address.getCompleteAddress());

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onFailedAddress() {

    }

    /**
     * Shares one watcher class across the five address fields and dispatches by view id to that
     * field's validator on every change. The name shadows android.text.TextWatcher, so the
     * custom-field watchers below spell out the full platform name.
     */
    class TextWatcher implements android.text.TextWatcher {
        private View view;


        /**
         * @param views to use for the watcher
         */

        TextWatcher(View views) {
            view = views;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (view.getId() == R.id.address1_edittext) {
                validateAddress1();
            } else if (view.getId() == R.id.address2_edittext) {
                validateAddress2();
            } else if (view.getId() == R.id.city_edittext) {
                // Keeps focus on the city field as its text changes, so the suggestion dropdown
                // stays attached to it.
                cityEditText.requestFocus();
                validateCity();
            } else if (view.getId() == R.id.state_edittext) {
                validateState();
            } else if (view.getId() == R.id.pincode_edittext) {
                validatePincode();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Accepts two or more characters after trimming; " a " trims to "a" and fails. The error is
     * enabled before checking and disabled on success so the layout's error space collapses again.
     */
    private boolean validateAddress1() {
        String address = address1EditText.getText().toString().trim();
        address1InputLayout.setErrorEnabled(true);
        // On failure the field also takes focus and forces the keyboard open through requestFocus.
        if (address.length() < 2) {
            address1InputLayout.setError(getString(R.string.error_address));
            requestFocus(address1EditText);
            return false;
        } else {
            // Clearing the error and then disabling it removes both the message and the space
            // reserved below the field.
            address1InputLayout.setError(null);
            address1InputLayout.setErrorEnabled(false);
            return true;
        }

    }

    private boolean validateAddress2() {
        String address = address2EditText.getText().toString().trim();
        address2InputLayout.setErrorEnabled(true);
        if (address.length() < 2) {
            address2InputLayout.setError(getString(R.string.error_address_length));
            requestFocus(address2EditText);
            return false;
        } else {
            address2InputLayout.setError(null);
            address2InputLayout.setErrorEnabled(false);
            return true;
        }

    }

    private boolean validateCity() {

        String city = cityEditText.getText().toString().trim();
        cityInputLayout.setErrorEnabled(true);
        if (city.length() < 2) {
            cityInputLayout.setError(getString(R.string.error_city));
            requestFocus(cityEditText);
            return false;
        } else {
            cityInputLayout.setError(null);
            cityInputLayout.setErrorEnabled(false);
            return true;
        }

    }

    /**
     * Same two-character rule as the other fields, but no focus is requested, since tapping the
     * state field opens the zone picker instead of typing.
     */
    private boolean validateState() {
        String state = stateEditText.getText().toString().trim();
        stateInputLayout.setErrorEnabled(true);
        if (state.length() < 2) {
            stateInputLayout.setError(getString(R.string.error_state));
            return false;
        } else {
            stateInputLayout.setError(null);
            stateInputLayout.setErrorEnabled(false);
            return true;
        }

    }

    /**
     * Requires exactly six characters after trimming; "41100" fails and "411001" passes. Digits
     * are not checked here.
     */
    private boolean validatePincode() {
        String pincode = pincodeEditText.getText().toString().trim();
        pincodeInputLayout.setErrorEnabled(true);
        if (pincode.length() != 6) {
            pincodeInputLayout.setError(getString(R.string.error_pincode_length));
            requestFocus(pincodeEditText);
            return false;
        } else {
            pincodeInputLayout.setError(null);
            pincodeInputLayout.setErrorEnabled(false);
            return true;
        }

    }

    /**
     * Forces the soft keyboard visible only when the view actually accepted focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Builds the policy dialog from a custom layout, using the about response if it has arrived
     * and the local fallback text otherwise.
     */
    private void showPolicyDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SignUpAddressActivity.this);
        LayoutInflater inflater = LayoutInflater.from(SignUpAddressActivity.this);
        View dialogLayout = inflater.inflate(R.layout.policy_dailog, null, false);
        alertDialog.setView(dialogLayout);
        final Button cancelButton = (Button) dialogLayout.findViewById(R.id.cancel_button);
        TextView textViewTitle = dialogLayout.findViewById(R.id.header_textview);
        // The view with id webview is used as a TextView, and the HTML is rendered into it as
        // styled text with Html.fromHtml.
        TextView textView = dialogLayout.findViewById(R.id.webview);
        textView.setBackgroundColor(Color.TRANSPARENT);
        AlertDialog dialog = alertDialog.create();
        // The fallback is written into the fields, so later openings reuse it until
        // onSuccessAboutSub replaces both values.
        if (htmlSource == null) {
            htmlSource = Utils.getPrivacyPolicyString();
            alertDialogTitle = getString(R.string.privacy);
        }
        textViewTitle.setText(alertDialogTitle);
        textView.setText(Html.fromHtml(htmlSource));
        // Not cancelable by Back or by tapping outside; only the Cancel button closes it.
        dialog.setCancelable(false);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.DialogTheme;
        // A transparent window background lets the dialog layout's own shape show; the animation
        // style is set on the window attributes before show().
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }


    /**
     * Shows the sign-up response message as HTML in a full-screen, non-cancelable dialog with mail
     * and call shortcuts; OK is its only way out and leads to the main screen.
     */
    public void showSuccessfulAppDialog(final String msg) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.register_approval_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });

        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        ImageButton btnMail = (ImageButton) dialog.findViewById(R.id.btnEmail);
        ImageButton btnCall = (ImageButton) dialog.findViewById(R.id.btnCall);
        TextView tvMail = (TextView) dialog.findViewById(R.id.mailid_textview);
        TextView contactNo = (TextView) dialog.findViewById(R.id.mobile_textview);
        WebView webview = (WebView) dialog.findViewById(R.id.message_webview);


        // Contact email and phone come from preference and are reused by the mail and call buttons
        // below.
        tvMail.setText(preference.getEmailCU());
        contactNo.setText(preference.getMobileCU());

        // JavaScript is enabled for the message HTML; links inside it are handed to other apps by
        // the client below rather than loaded in place.
        webview.getSettings().setJavaScriptEnabled(true);
        // mailto: links open a compose screen, tel: links the dialer, and any other link goes to
        // ACTION_VIEW; both overrides return true so the WebView itself never navigates.
        webview.setWebViewClient(new WebViewClient() {
                                     @TargetApi(Build.VERSION_CODES.N)
                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                         Uri uri = request.getUrl();
                                         if(uri.toString().startsWith("mailto:")){
                                             Intent mailIntent = new Intent(Intent.ACTION_SENDTO, uri);
                                             startActivity(mailIntent);
                                         }
                                         else if(uri.toString().startsWith("tel:")){
                                             Intent dialIntent = new Intent(Intent.ACTION_DIAL, uri);
                                             startActivity(dialIntent);
                                         }
                                         else{
                                             Intent mainIntent = new Intent(Intent.ACTION_VIEW, uri);
                                             startActivity(mainIntent);

                                         }
                                         return true;
                                     }

                                     // Same routing for the string-based callback, which the
                                     // WebView calls on platforms older than the request-based
                                     // version handles.
                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                         if(url.startsWith("mailto:")){
                                             Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                                             startActivity(mailIntent);
                                         }
                                         else if(url.startsWith("tel:")){
                                             Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                                             startActivity(dialIntent);
                                         }
                                         else{
                                             Intent mainIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                             startActivity(mainIntent);

                                         }
                                         return true;
                                     }
                                 }
        );

        // A null base URL loads the message as inline HTML with no origin for relative links.
        webview.loadDataWithBaseURL(null, msg, "text/html", "utf-8", null);



        btnMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a mailto URI with an encoded subject and a body of four blank lines
                // followed by deviceInfo, or nothing when deviceInfo is null.
                Intent Email = new Intent(android.content.Intent.ACTION_VIEW);
                Email.setData(Uri.parse("mailto:" + preference.getEmailCU() + "?subject=" + Uri.encode("ACME MART Enquiry") + "&body=" + Uri.encode("\n\n\n\n")
                        + (deviceInfo != null ? deviceInfo : "")));

                startActivity(Email);
            }
        });
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + preference.getMobileCU()));
                startActivity(callIntent);
            }
        });
        // Dismisses before leaving so the dialog's window is not left attached to a finishing
        // activity.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startMainActivity();

            }

        });

        dialog.setCancelable(false);
        dialog.show();
        // Sized after show(), so the full-screen size replaces the size the window took from its
        // content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Builds one input view per custom field stored for location "address" and keeps its current
     * value in customFieldDynamicViewArrayList at the same index. It runs only when preference
     * reports custom fields and CustomFieldManager holds response data; any exception stops
     * building, keeps views already added, and is logged.
     */
    private void setCustomFields() {

        // Room is opened with main-thread queries allowed because this runs synchronously in
        // onCreate; a schema change drops and recreates the table rather than migrating it.
        if (preference.isCustomFiled()) {
            CustomFieldDatabase customFieldDatabase = Room.databaseBuilder(getApplicationContext(), CustomFieldDatabase.class, "customFieldTable")
                    .fallbackToDestructiveMigration().allowMainThreadQueries().build();
            try {
                // The manager's response acts only as a gate here; the definitions themselves come
                // from the local table.
                if (CustomFieldManager.getInstance().getCustomFieldResponse().getData() != null) {
                    customFieldArrayList = (ArrayList<CustomField>) customFieldDatabase.daoAccess().fetchCustomFieldByLocation("address");
                    customFieldDynamicViewArrayList = new ArrayList<>();
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, 0, Utils.getPixelsFromDPs(SignUpAddressActivity.this, 16));
                    // Each iteration appends exactly one entry to customFieldDynamicViewArrayList,
                    // so index i of both lists refers to the same field.
                    for (int i = 0; i < customFieldArrayList.size(); i++) {
                        // Captured so every listener of this field writes its value back at index
                        // i.
                        final int finalI = i;
                        final CustomFieldDynamicView customFieldDynamicView = new CustomFieldDynamicView();
                        // A type not listed here builds no view but still appends an empty entry
                        // whose null id makes onClick skip it.
                        switch (customFieldArrayList.get(i).getType()) {
                            case "text": {

                                final CustomField customField = customFieldArrayList.get(i);
                                TextInputLayout viewLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_textview, null);
                                viewLayout.setLayoutParams(lp);
                                if (customField.isRequired()) {
                                    viewLayout.setHint(customField.getName() + " *");
                                } else {
                                    viewLayout.setHint(customField.getName());
                                }
                                EditText editText = viewLayout.findViewById(R.id.edit_textview);
                                // The custom field id becomes the view id, so it must be a numeric
                                // string; a non-numeric id throws and ends the whole build.
                                editText.setId(Integer.parseInt(customField.getCustom_field_id()));
                                editText.setText(customField.getValue().get(0));
                                editText.setTypeface(typeface);
                                customFieldDynamicView.setViewId(editText.getId());
                                customFieldDynamicView.setRequired(customField.isRequired());
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(viewLayout);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                customFieldDynamicView.setValue(editText.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());
                                // Attached after setText so the pre-filled text does not fire it
                                // before this field's entry has been appended at the end of the
                                // iteration.
                                editText.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        customFieldDynamicView.setValue(editText.getText().toString().trim());
                                        // Writes back the same object already at index finalI, so
                                        // the change is already visible to onClick through that
                                        // shared entry.
                                        customFieldDynamicViewArrayList.set(finalI, customFieldDynamicView);
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });
                                // Inserting at childCount - 1 places each field just before the
                                // layout's last child, so that last child stays at the bottom and
                                // fields keep their table order.
                                parentLinearLayout.addView(viewLayout, parentLinearLayout.getChildCount() - 1);
                                break;
                            }
                            case "radio": {

                                final CustomField customField = customFieldArrayList.get(i);
                                LinearLayout viewLayout = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_radiobutton, null);
                                final RadioGroup radioGroup = viewLayout.findViewById(R.id.radioGroupLayout);
                                // The group layout gets the field id and each button gets its
                                // option's value id, so getCheckedRadioButtonId yields the option
                                // id directly.
                                viewLayout.setId(Integer.parseInt(customField.getCustom_field_id()));
                                TextView textViewLabel = viewLayout.findViewById(R.id.radioGroupNametextview);
                                if (customField.isRequired()) {
                                    textViewLabel.setText(customField.getName() + " *");
                                } else {
                                    textViewLabel.setText(customField.getName());
                                }
                                textViewLabel.setTypeface(typeface);
                                viewLayout.setLayoutParams(lp);
                                customFieldDynamicView.setViewId(viewLayout.getId());
                                customFieldDynamicView.setRequired(customField.isRequired());
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(viewLayout);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                customFieldDynamicView.setValue(customField.getValue().get(0));
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());

                                for (int j = 0; j < customField.getCustom_field_value().size(); j++) {
                                    RadioButton radioButton = new RadioButton(SignUpAddressActivity.this);
                                    radioButton.setId(Integer.parseInt(customField.getCustom_field_value().get(j).getCustom_field_value_id()));
                                    radioButton.setText(customField.getCustom_field_value().get(j).getName());
                                    // Pre-checks the option whose id equals the first stored
                                    // value; an empty first value checks nothing and leaves the
                                    // value empty.
                                    if (!(customField.getValue().get(0)).equalsIgnoreCase("") && radioButton.getId() == Integer.parseInt(customField.getValue().get(0))) {
                                        radioButton.setChecked(true);
                                    }
                                    radioButton.setTypeface(typeface);
                                    radioGroup.addView(radioButton, radioGroup.getChildCount());

                                }


                                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup radioGroup, int i) {

                                        // Stores the checked option's id as text, for example "7".
                                        customFieldDynamicView.setValue(String.valueOf(radioGroup.getCheckedRadioButtonId()));
                                        customFieldDynamicViewArrayList.set(finalI, customFieldDynamicView);
                                    }
                                });
                                parentLinearLayout.addView(viewLayout, parentLinearLayout.getChildCount() - 1);
                                break;
                            }
                            case "checkbox": {

                                final CustomField customField = customFieldArrayList.get(i);
                                LinearLayout viewLayout = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_checkbox, null);
                                viewLayout.setId(Integer.parseInt(customField.getCustom_field_id()));
                                TextView textViewLabel = viewLayout.findViewById(R.id.checkBoxNametextview);
                                if (customField.isRequired()) {
                                    textViewLabel.setText(customField.getName() + " *");
                                } else {
                                    textViewLabel.setText(customField.getName());
                                }
                                textViewLabel.setTypeface(typeface);
                                viewLayout.setLayoutParams(lp);
                                customFieldDynamicView.setViewId(viewLayout.getId());
                                customFieldDynamicView.setRequired(customField.isRequired());
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(viewLayout);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                // Starts from the stored values joined as "[12, 15]"; an empty
                                // list, or a list holding one empty string, gives "[]".
                                customFieldDynamicView.setValue(Arrays.toString(customField.getValue().toArray()));
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());
                                // Holds the currently checked options, shared by every checkbox of
                                // this field; each box adds or removes its own Custom_field_value
                                // object.
                                final ArrayList<Custom_field_value> customFieldValueArrayList = new ArrayList<>();

                                for (int j = 0; j < customField.getCustom_field_value().size(); j++) {
                                    final CheckBox checkBox = new CheckBox(SignUpAddressActivity.this);
                                    final Custom_field_value custom_field_value = new Custom_field_value();
                                    checkBox.setId(Integer.parseInt(customField.getCustom_field_value().get(j).getCustom_field_value_id()));
                                    checkBox.setText(customField.getCustom_field_value().get(j).getName());
                                    for (int k = 0; k < customField.getValue().size(); k++) {
                                        // Pre-checks a box when any stored value equals its option
                                        // id and records it, so the first toggle starts from the
                                        // stored selection.
                                        if (!customField.getValue().get(k).equalsIgnoreCase("") && Integer.parseInt(customField.getValue().get(k)) == checkBox.getId()) {
                                            checkBox.setChecked(true);
                                            custom_field_value.setCustom_field_value_id(String.valueOf(checkBox.getId()));
                                            custom_field_value.setName(String.valueOf(checkBox.getText()));
                                            customFieldValueArrayList.add(custom_field_value);
                                        }
                                    }
                                    checkBox.setPadding(Utils.getPixelsFromDPs(SignUpAddressActivity.this, 8), 0, 0, 0);
                                    checkBox.setTypeface(typeface);


                                    // Rebuilds the value from the checked list on every toggle;
                                    // with 12 then 15 checked it becomes "[\"12\", \"15\"]", in
                                    // the order the boxes were checked. The quotes make onClick
                                    // parse it as a string array.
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
                                            String[] valueArray = new String[customFieldValueArrayList.size()];
                                            for (int m = 0; m < customFieldValueArrayList.size(); m++) {
                                                valueArray[m] = "\"" + customFieldValueArrayList.get(m).getCustom_field_value_id() + "\"";
                                            }
                                            customFieldDynamicView.setValue(Arrays.toString(valueArray));
                                            customFieldDynamicViewArrayList.set(finalI, customFieldDynamicView);

                                        }
                                    });
                                    viewLayout.addView(checkBox, viewLayout.getChildCount());

                                }
                                parentLinearLayout.addView(viewLayout, parentLinearLayout.getChildCount() - 1);
                                break;
                            }
                            case "select": {

                                final CustomField customField = customFieldArrayList.get(i);
                                LinearLayout viewLayout = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_spinner, null);
                                TextView textViewLabel = viewLayout.findViewById(R.id.spinnerNametextview);
                                if (customField.isRequired()) {
                                    textViewLabel.setText(customField.getName() + " *");
                                } else {
                                    textViewLabel.setText(customField.getName());
                                }
                                textViewLabel.setTypeface(typeface);
                                viewLayout.setLayoutParams(lp);
                                // The spinner is created in code and given the field id, unlike
                                // the other types whose input comes from an inflated layout.
                                final Spinner spinner = new Spinner(SignUpAddressActivity.this);
                                spinner.setId(Integer.parseInt(customField.getCustom_field_id()));
                                customFieldDynamicView.setViewId(spinner.getId());
                                customFieldDynamicView.setRequired(customField.isRequired());
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(spinner);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                customFieldDynamicView.setValue(customField.getValue().get(0));
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());


                                // Option ids and display names are kept in two lists with matching
                                // positions, so a selected position maps straight to an id.
                                final ArrayList<String> spinnerIdList = new ArrayList<>();
                                final ArrayList<String> valueList = new ArrayList<>();
                                String selectedValue = null;
                                for (int j = 0; j < customField.getCustom_field_value().size(); j++) {
                                    spinnerIdList.add(customField.getCustom_field_value().get(j).getCustom_field_value_id());
                                    valueList.add(customField.getCustom_field_value().get(j).getName());
                                    // Remembers the name of the option whose id equals the first
                                    // stored value, ignoring case.
                                    if (customField.getValue() != null && !customField.getValue().get(0).equalsIgnoreCase("")
                                            && customField.getValue().get(0).equalsIgnoreCase(spinnerIdList.get(j))) {
                                        selectedValue = valueList.get(j);

                                    }
                                }
                                ArrayAdapter<String> adapter = new ArrayAdapter<>(SignUpAddressActivity.this, android.R.layout.simple_spinner_item, valueList);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner.setAdapter(adapter);
                                if (selectedValue != null) {
                                    // Locates the preselected option by its display name; if two
                                    // options share a name, the first one is chosen.
                                    int spinnerPosition = adapter.getPosition(selectedValue);
                                    spinner.setSelection(spinnerPosition);
                                }

                                // Spinner reports its initial selection once laid out, so the
                                // value becomes the id of the shown option even without user
                                // action; with no stored match that is the first option.
                                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                        customFieldDynamicView.setValue(spinnerIdList.get(i));
                                        customFieldDynamicViewArrayList.set(finalI, customFieldDynamicView);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });
                                viewLayout.addView(spinner, viewLayout.getChildCount());
                                parentLinearLayout.addView(viewLayout, parentLinearLayout.getChildCount() - 1);
                                break;

                            }
                            case "textarea": {

                                final CustomField customField = customFieldArrayList.get(i);
                                final TextInputLayout viewLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_textview, null);
                                viewLayout.setLayoutParams(lp);
                                if (customField.isRequired()) {
                                    viewLayout.setHint(customField.getName() + " *");
                                } else {
                                    viewLayout.setHint(customField.getName());
                                }
                                final EditText editTextArea = viewLayout.findViewById(R.id.edit_textview);
                                editTextArea.setId(Integer.parseInt(customField.getCustom_field_id()));
                                editTextArea.setText(customField.getValue().get(0));
                                editTextArea.setTypeface(typeface);
                                // Reuses the single-line text layout and switches its EditText to
                                // multi-line entry.
                                editTextArea.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                                editTextArea.setSingleLine(false);
                                customFieldDynamicView.setViewId(editTextArea.getId());
                                customFieldDynamicView.setRequired(customField.isRequired());
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(viewLayout);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                customFieldDynamicView.setValue(editTextArea.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());
                                editTextArea.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        customFieldDynamicView.setValue(editTextArea.getText().toString().trim());
                                        customFieldDynamicViewArrayList.set(finalI, customFieldDynamicView);
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });
                                parentLinearLayout.addView(viewLayout, parentLinearLayout.getChildCount() - 1);
                                break;

                            }
                            case "date": {

                                final CustomField customField = customFieldArrayList.get(i);
                                final TextInputLayout viewLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_date, null);
                                viewLayout.setLayoutParams(lp);
                                if (customField.isRequired()) {
                                    viewLayout.setHint(customField.getName() + " *");
                                } else {
                                    viewLayout.setHint(customField.getName());
                                }
                                final EditText dateEditText = viewLayout.findViewById(R.id.date_edittext);
                                dateEditText.setId(Integer.parseInt(customField.getCustom_field_id()));
                                dateEditText.setText(customField.getValue().get(0));
                                // Not focusable, so a tap opens the date picker through the click
                                // listener instead of the keyboard; the picker's text then reaches
                                // the watcher.
                                dateEditText.setFocusable(false);
                                dateEditText.setTypeface(typeface);
                                customFieldDynamicView.setViewId(dateEditText.getId());
                                customFieldDynamicView.setRequired(customField.isRequired());
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(viewLayout);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                customFieldDynamicView.setValue(dateEditText.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());
                                dateEditText.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        customFieldDynamicView.setValue(dateEditText.getText().toString().trim());
                                        customFieldDynamicViewArrayList.set(finalI, customFieldDynamicView);
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });

                                // Utils.selectDate writes the chosen date into the field, which
                                // updates the stored value through the watcher above.
                                dateEditText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Utils.selectDate(SignUpAddressActivity.this, dateEditText);
                                    }
                                });

                                parentLinearLayout.addView(viewLayout, parentLinearLayout.getChildCount() - 1);
                                break;
                            }

                            case "time": {

                                final CustomField customField = customFieldArrayList.get(i);
                                // Same pattern as the date field, with the time layout and
                                // Utils.selectTime.
                                final TextInputLayout viewLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_time, null);
                                viewLayout.setLayoutParams(lp);
                                if (customField.isRequired()) {
                                    viewLayout.setHint(customField.getName() + " *");
                                } else {
                                    viewLayout.setHint(customField.getName());
                                }
                                final EditText timeEditText = (EditText) viewLayout.findViewById(R.id.time_edittext);
                                timeEditText.setId(Integer.parseInt(customField.getCustom_field_id()));
                                timeEditText.setText(customField.getValue().get(0));
                                timeEditText.setFocusable(false);
                                timeEditText.setTypeface(typeface);
                                customFieldDynamicView.setViewId(timeEditText.getId());
                                customFieldDynamicView.setRequired(customField.isRequired());
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(viewLayout);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                customFieldDynamicView.setValue(timeEditText.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());
                                timeEditText.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        customFieldDynamicView.setValue(timeEditText.getText().toString().trim());
                                        customFieldDynamicViewArrayList.set(finalI, customFieldDynamicView);
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });

                                timeEditText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Utils.selectTime(SignUpAddressActivity.this, timeEditText);
                                    }
                                });

                                parentLinearLayout.addView(viewLayout, parentLinearLayout.getChildCount() - 1);
                                break;
                            }
                            case "datetime": {

                                final CustomField customField = customFieldArrayList.get(i);
                                // Reuses the date layout and its date_edittext view, but the
                                // picker is Utils.selectDateAndTime.
                                final TextInputLayout viewLayout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_date, null);
                                viewLayout.setLayoutParams(lp);
                                if (customField.isRequired()) {
                                    viewLayout.setHint(customField.getName() + " *");
                                } else {
                                    viewLayout.setHint(customField.getName());
                                }
                                final EditText dateTimeEditText = viewLayout.findViewById(R.id.date_edittext);
                                dateTimeEditText.setId(Integer.parseInt(customField.getCustom_field_id()));
                                dateTimeEditText.setText(customField.getValue().get(0));
                                dateTimeEditText.setFocusable(false);
                                dateTimeEditText.setTypeface(typeface);
                                customFieldDynamicView.setViewId(dateTimeEditText.getId());
                                customFieldDynamicView.setRequired(customField.isRequired());
                                customFieldDynamicView.setViewType(customField.getType());
                                customFieldDynamicView.setCustomFieldView(viewLayout);
                                customFieldDynamicView.setCustom_field_id(customField.getCustom_field_id());
                                customFieldDynamicView.setValue(dateTimeEditText.getText().toString().trim());
                                customFieldDynamicView.setCustom_field_value(customField.getCustom_field_value());
                                dateTimeEditText.addTextChangedListener(new android.text.TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        customFieldDynamicView.setValue(dateTimeEditText.getText().toString().trim());
                                        customFieldDynamicViewArrayList.set(finalI, customFieldDynamicView);
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });

                                dateTimeEditText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Utils.selectDateAndTime(SignUpAddressActivity.this, dateTimeEditText);
                                    }
                                });

                                parentLinearLayout.addView(viewLayout, parentLinearLayout.getChildCount() - 1);
                                break;
                            }
                        }
                        // The entry is appended after its listeners were set up; they write to
                        // this index later, when the user changes the field.
                        customFieldDynamicViewArrayList.add(customFieldDynamicView);
                    }

                }
            } catch (Exception e) {
                // Any failure, such as a non-numeric id or an empty stored-value list, is only
                // logged; views added before it stay in the form.
                Log.e("Customfield exception", e.toString());
                e.printStackTrace();
            } finally {
                // Closed whether or not building succeeded; the definitions were already copied
                // into customFieldArrayList.
                customFieldDatabase.close();
            }
        }
    }
}
