/*
 * Lets the user pick a delivery location on a map and then hands it on in the way the FROM_FLAG
 * extra selects. Each time the camera comes to rest, its centre is reverse-geocoded with the
 * platform Geocoder. If that finds nothing or throws IOException, the point goes to
 * AddressUtility, which answers through onSuccessAddress or onFailedAddress. Both paths fill the
 * shared address fields and call checkPincodeAvailability, which asks HomeManager whether the
 * postal code is served; the ShippingAvailabilityListener callbacks then set isShippingAvailable.
 * Proceed reads the fields and either stores them in AppPreference and opens the next screen, or
 * returns them to the caller as extras.
 */
package in.qualenex.signup;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.home.HomeManager;
import in.qualenex.home.MainActivity;
import in.qualenex.home.ShippingAvailabilityListener;
import in.qualenex.home.shipping_availability.ShippingAvailabilityAdapter;
import in.qualenex.login.LoginActivity;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.utility.AddressUtility;
import in.qualenex.utility.AppPermission;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.ExpandableHeightListView;
import in.qualenex.utility.MapAddress;
import in.qualenex.utility.PlaceArrayAdapter;
import in.qualenex.utility.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.List;

/**
 * Serves as its own listener for the map, the Google API client, the camera, the shipping check
 * and the address service, so every callback writes to the same fields below.
 */
public class MapActivity extends AppCompatActivity implements OnMapReadyCallback,
        GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks, ShippingAvailabilityListener, GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnCameraIdleListener, AddressUtility.AddressListener {

    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the location permission
     * request made in getCurrentLocation.
     */
    private static final int LOCATION_REQUEST_CODE = 1;
    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.back_imageview)
    ImageView backImageView;
    @BindView(R.id.address_edittext)
    AutoCompleteTextView mAutocompleteTextView;
    @BindView(R.id.delivery_textview)
    TextView addressTextView;
    @BindView(R.id.info_layout)
    LinearLayout infoLinearLayout;
    @BindView(R.id.current_location_FAB)
    FloatingActionButton currentFAB;
    /**
     * Created in onCreate without a client; onConnected hands it the connected GoogleApiClient and
     * onConnectionSuspended takes it away again.
     */
    private PlaceArrayAdapter mPlaceArrayAdapter;
    private GoogleMap googleMap;
    private FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Coordinates of the last resolved address, not of the marker. The result-returning Proceed
     * branch sets both to 0 when shipping is unavailable.
     */
    private double latitude, longitude;
    /**
     * Shared by both geocoding paths and read by Proceed. A non-null addressLine is what lets
     * Proceed continue.
     */
    private String addressLine, address, area, subLocality, city, state, postalCode;
    /**
     * Stays null until the fused provider returns a non-null fix, and is never cleared afterwards.
     * The permission-denied path uses it to choose between the fix at zoom 17 and the fallback at
     * zoom 12.
     */
    private Location location;
    /**
     * Client id passed to enableAutoManage.
     */
    private static final int GOOGLE_API_CLIENT_ID = 0;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Set to true only by onSuccessShippingAvailability. It returns to false on each new postal
     * code, on failure and on timeout.
     */
    private boolean isShippingAvailable = false;
    /**
     * Set to true just before the shipping dialog is shown, and back to false by either of its
     * dismiss buttons.
     */
    private boolean isShippingDialogShown = false;
    /**
     * Sent as the result code of setResult when the address is returned to the caller.
     */
    private static final int MAP_ACTIVITY_REQUEST_CODE = 2;
    /**
     * The callbacks below dismiss it only if it is showing.
     */
    private ProgressDialog progressDialog;
    /**
     * 1 stores the location and goes on to login; 2 stores it and opens MainActivity; any other
     * value returns the address as result extras.
     */
    private int fromFlag;
    /**
     * The postal code checked last. It lets checkPincodeAvailability reuse HomeManager's stored
     * response when the code has not changed.
     */
    private String previousPostalCode;
    private AppPreference preference;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump before the activity uses it, so layout inflation
        // for this screen goes through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout; those fields are null before this call.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        fromFlag = intent.getIntExtra("FROM_FLAG", 0);
        // enableAutoManage ties connecting and disconnecting to this activity's lifecycle and
        // routes failures to onConnectionFailed. addConnectionCallbacks makes onConnected give the
        // client to the suggestion adapter.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(LocationServices.API)
                .enableAutoManage(this, GOOGLE_API_CLIENT_ID, this)
                .addConnectionCallbacks(this)
                .build();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady arrives later, so googleMap stays null until then.
        mapFragment.getMapAsync(this);
        mAutocompleteTextView.setOnItemClickListener(mAutocompleteClickListener);
        // Created before the client connects; onConnected supplies the client later through
        // setGoogleApiClient.
        mPlaceArrayAdapter = new PlaceArrayAdapter(this, android.R.layout.simple_list_item_1, Utils.DEFAULT_LOCATION, null);
        mAutocompleteTextView.setAdapter(mPlaceArrayAdapter);
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        progressDialog = new ProgressDialog(this, R.style.AlertDialog_Color_Accent);
        progressDialog.setMessage("Checking...");
        progressDialog.setCancelable(false);
        titleTextView.setText(R.string.select_your_location);
        preference = new AppPreference(this);
        // Hides the back button for flag 1, the flow in which Proceed finishes this screen and
        // goes on to login.
        if (fromFlag == 1) {
            backImageView.setVisibility(View.GONE);
        } else {
            backImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back online only takes effect after returning here. This
        // activity stays underneath InternetActivity in the back stack.
        if (!NetworkManager.isConnected(this)) {
            Intent intent = new Intent(this, InternetActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored before getCurrentLocation, whose success callback moves this map's camera.
        this.googleMap = googleMap;
        getCurrentLocation();
        // Because these listeners are on the map, every later camera move hides the overlay and
        // then reverse-geocodes the new centre. That includes the move made by the location
        // callback.
        this.googleMap.setOnCameraMoveStartedListener(this);
        this.googleMap.setOnCameraIdleListener(this);
    }

    /**
     * Called from onMapReady, from the permission result and from the current-location button.
     * Without permission it only asks for it, and the answer comes to onRequestPermissionsResult.
     * With permission it centres the camera on the last known fix.
     */
    private void getCurrentLocation() {
        try {
            int permission = AppPermission.checkLocationPermission(this);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                AppPermission.requestLocationPermission(this, LOCATION_REQUEST_CODE);
            } else {
                // getLastLocation can deliver null when the device has no cached fix. In that case
                // the camera goes to the fixed fallback coordinate at zoom 12 instead of the fix
                // at zoom 17.
                fusedLocationProviderClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location responseLocation) {
                        LatLng currentLatLng;
                        float zoom;
                        if (responseLocation != null) {
                            // Only a non-null fix overwrites location, so an earlier fix survives
                            // a later null answer.
                            location = responseLocation;
                            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                            zoom = 17f;
                        } else {
                            currentLatLng = new LatLng(20.2756, 85.8175);
                            zoom = 12f;
                        }
                        MarkerOptions markerOptions = new MarkerOptions();
                        // The marker is placed at the fixed coordinate, not at currentLatLng. The
                        // address always comes from the camera centre, not from the marker.
                        LatLng deliveryLatLng = new LatLng(20.2756, 85.8175);
                        markerOptions.title(getString(R.string.app_name));
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_delivery_location));
                        markerOptions.position(deliveryLatLng);
                        markerOptions.draggable(true);
                        // This camera move ends in onCameraIdle, which resolves the address of the
                        // new centre.
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, zoom));
                        googleMap.addMarker(markerOptions);
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception exception) {
                    }
                });
            }
        } catch (Exception e) {
            // Any exception from the permission check or the location request is printed and
            // reported to Crashlytics, and the camera stays where it was.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    getCurrentLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            } else {
                LatLng currentLatLng;
                float zoom;
                // location can only be non-null here if an earlier call in this activity already
                // received a fix.
                if (location == null) {
                    currentLatLng = new LatLng(20.2756, 85.8175);
                    zoom = 12f;
                } else {
                    currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    zoom = 17f;
                }
                MarkerOptions markerOptions = new MarkerOptions();
                LatLng deliveryLatLng = new LatLng(20.2756, 85.8175);
                markerOptions.title(getString(R.string.app_name));
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_delivery_location));
                markerOptions.position(deliveryLatLng);
                markerOptions.draggable(true);
                // Like the success path, this camera move triggers onCameraIdle and so resolves an
                // address for the centre.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, zoom));
                googleMap.addMarker(markerOptions);
            }
        }
    }

    /**
     * Runs from onCameraIdle, so the blocking Geocoder call happens on the UI thread. Up to 5
     * results are requested; the first supplies most fields and the others are searched only for a
     * postal code. When there are no results, or on IOException, the point goes to AddressUtility,
     * which reports back through the AddressListener methods.
     */
    private void getAddressFromLatLng(LatLng currentLatLng) {
        Geocoder geocoder = new Geocoder(this);
        try {
            List<Address> addresses = geocoder.getFromLocation(currentLatLng.latitude, currentLatLng.longitude, 5);
            if (addresses != null && addresses.size() > 0) {
                String addressLine = addresses.get(0).getAddressLine(0);
                String[] stringArray = addressLine.split(",");
                StringBuilder completeAddress = new StringBuilder();
                // Keep the address parts that come before the sub-locality
                for (String currentAddress : stringArray) {
                    // Spaces are stripped from the part only. Example: "12, Lake Road, Sector9,
                    // Metro" with sub-locality "Sector9" gives the parts "12", " Lake Road", "
                    // Sector9", " Metro"; the third matches and the result is "12,  Lake Road, ".
                    // A null sub-locality never matches, so every part is kept, each followed by
                    // ", ".
                    if (currentAddress.replace(" ", "").equals(addresses.get(0).getSubLocality())) {
                        break;
                    } else {
                        completeAddress.append(currentAddress).append(", ");
                    }
                }
                String finalAddress = completeAddress.toString();
                latitude = currentLatLng.latitude;
                longitude = currentLatLng.longitude;
                this.addressLine = finalAddress;
                address = addresses.get(0).getFeatureName();
                area = addresses.get(0).getThoroughfare();
                subLocality = addresses.get(0).getSubLocality();
                state = addresses.get(0).getAdminArea();
                // The literal string "null" counts as missing, the same as a null value.
                if (subLocality != null && !subLocality.equals("null")) {
                    // Example: sub-locality "Sector9" and locality "Metro" give the city "Sector9,
                    // Metro".
                    city = addresses.get(0).getSubLocality() + ", " + addresses.get(0).getLocality();
                } else {
                    city = addresses.get(0).getLocality();
                }
                postalCode = addresses.get(0).getPostalCode();
                // Walks the results from index 0 until one has a postal code. Example: if results
                // 0 and 1 have none and result 2 has "123456", the loop stops after count reaches
                // 3. If none has a code, postalCode stays null and checkPincodeAvailability sends
                // no request.
                int count = 0;
                while (postalCode == null && count < addresses.size()) {
                    postalCode = addresses.get(count++).getPostalCode();
                }
                // The label shows the whole first address line, while addressLine keeps only the
                // trimmed prefix.
                addressTextView.setText(addresses.get(0).getAddressLine(0));
                checkPincodeAvailability();
            } else {
                // Passes this activity as the listener, so the outcome arrives in onSuccessAddress
                // or onFailedAddress.
                AddressUtility.getLocationFormGoogle(currentLatLng, this);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            // The Geocoder throws IOException when its backend cannot be reached; the same
            // AddressUtility fallback is then used.
            AddressUtility.getLocationFormGoogle(currentLatLng, MapActivity.this);
        }
    }

    /**
     * Fetches details for the chosen suggestion through GeoDataApi on mGoogleApiClient. The result
     * is delivered to mUpdatePlaceDetailsCallback.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Utils.hideKeyboard(MapActivity.this);
            final String placeId = String.valueOf(mPlaceArrayAdapter.getItem(i).placeId);
            PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi.getPlaceById(mGoogleApiClient, placeId);
            placeResult.setResultCallback(mUpdatePlaceDetailsCallback);
        }
    };

    /**
     * On success, takes the first place, stores its address and moves the camera there at zoom 17.
     * The move ends in onCameraIdle, which geocodes the new centre and overwrites addressLine and
     * the other fields.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(@NonNull PlaceBuffer places) {
            try {
                // On a failed lookup the camera and fields stay as they were.
                if (!places.getStatus().isSuccess()) {
                    return;
                }
                final Place place = places.get(0);
                addressLine = place.getAddress().toString();
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place.getLatLng(), 17f));
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }

        }
    };

    /**
     * When the code equals the last checked one and HomeManager still holds a response with data,
     * success is reported at once without a request. Example: two idles over the same code
     * "123456" send one request. Any other case resets the flag and, if a code exists, asks
     * HomeManager again.
     */
    private void checkPincodeAvailability() {
        if (previousPostalCode != null && previousPostalCode.equals(postalCode) && HomeManager.getInstance().getShippingAvailabilityResponse() != null && HomeManager.getInstance().getShippingAvailabilityResponse().getData() != null) {
            onSuccessShippingAvailability();
        } else {
            // A new code counts as unserved until its reply says otherwise, as does no code.
            isShippingAvailable = false;
            if (postalCode != null) {
                // The listener is registered before the request is sent, so the reply comes back
                // to this activity.
                HomeManager.getInstance().registerShippingAvailabilityListener(this);
                HomeManager.getInstance().sendShippingAvailabilityRequest(postalCode);
            }
        }
        // Stored even when null. A null previous code never passes the reuse test, which requires
        // it to be non-null.
        previousPostalCode = postalCode;
    }

    /**
     * With an adapter, the dialog lists shipping charges. With null, it shows the "unable to
     * deliver" header and the error text from HomeManager's stored response; that response must be
     * non-null, otherwise the exception is caught and logged and no dialog appears.
     */
    private void showShippingDialog(ShippingAvailabilityAdapter adapter) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_check_shipping, null);
            builder.setView(view);
            TextView warningTextView = view.findViewById(R.id.warning_textview);
            TextView headerTextView = view.findViewById(R.id.header_textview);
            final ExpandableHeightListView listView = view.findViewById(R.id.listview);
            Button cancelButton = view.findViewById(R.id.cancel_button);
            ImageView closeImageView = view.findViewById(R.id.close_imageview);
            if (adapter != null) {
                listView.setExpanded(true);
                listView.setVisibility(View.VISIBLE);
                warningTextView.setVisibility(View.GONE);
                headerTextView.setText(R.string.shipping_charges);
                listView.setAdapter(adapter);
            } else {
                listView.setVisibility(View.GONE);
                headerTextView.setText(R.string.unable_to_delivery_here);
                warningTextView.setText(HomeManager.getInstance().getShippingAvailabilityResponse().getErrorMessage());
            }
            final AlertDialog alertDialog = builder.create();
            // Not cancelable, so back and outside taps do nothing; only the cancel and close
            // controls dismiss it.
            alertDialog.setCancelable(false);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    isShippingDialogShown = false;
                }
            });
            closeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    isShippingDialogShown = false;
                }
            });
            // Sets the dialog's animation style and a transparent window background, so only the
            // inflated layout's own background is visible.
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            isShippingDialogShown = true;
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Handles the three views whose click listeners are set in MapActivity_ViewBinding.
     */
    @OnClick({R.id.back_imageview, R.id.proceed_button, R.id.current_location_FAB})
    public void onClick(View view) {
        if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        } else if (view.getId() == R.id.proceed_button) {
            // addressLine is assigned by the Geocoder path, the address service's answer and by
            // choosing a suggestion. Until then Proceed just shows a wait message.
            if (addressLine != null) {
                // SINGLE_TOP with CLEAR_TOP reuses an existing LoginActivity in the task and
                // clears the activities above it. finish removes this screen as well.
                if (fromFlag == 1) {
                    preference.setLocality(city);
                    // A single space is stored when the sub-locality is missing or is the literal
                    // "null".
                    if (subLocality != null && !subLocality.equals("null")) {
                        preference.setSubLocality(subLocality);
                    } else {
                        preference.setSubLocality(" ");
                    }
                    // AppPreference receives the coordinates as strings.
                    preference.setLatitude(String.valueOf(latitude));
                    preference.setLongitude(String.valueOf(longitude));
                    preference.setState(state);
                    preference.setPincode(postalCode);
                    preference.setIsLocationSelected(true);
                    Intent intent = new Intent(MapActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (fromFlag == 2) {
                    preference.setLocality(city);
                    if (subLocality != null && !subLocality.equals("null")) {
                        preference.setSubLocality(subLocality);
                    } else {
                        preference.setSubLocality(" ");
                    }
                    preference.setLatitude(String.valueOf(latitude));
                    preference.setLongitude(String.valueOf(longitude));
                    preference.setState(state);
                    preference.setPincode(postalCode);
                    preference.setIsLocationSelected(true);
                    startActivity(new Intent(MapActivity.this, MainActivity.class));
                } else {
                    // Unless a shipping check succeeded, every field is cleared, so the caller
                    // receives null extras. isShippingAvailable is true only after a success for
                    // the current postal code.
                    if (!isShippingAvailable) {
                        longitude = 0;
                        latitude = 0;
                        address = null;
                        area = null;
                        city = null;
                        state = null;
                        subLocality = null;
                        postalCode = null;
                    }
                    // Return the selected address to the caller
                    Intent intent = new Intent();
                    intent.putExtra("ADDRESS", address);
                    intent.putExtra("AREA", area);
                    intent.putExtra("CITY", city);
                    intent.putExtra("STATE", state);
                    intent.putExtra("PINCODE", postalCode);
                    // The caller's onActivityResult receives resultCode 2
                    // (MAP_ACTIVITY_REQUEST_CODE), not RESULT_OK.
                    setResult(MAP_ACTIVITY_REQUEST_CODE, intent);
                    finish();
                }
            } else {
                Toast.makeText(this, R.string.error_wait, Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.current_location_FAB) {
            // Re-centres on the device location, or asks for permission again if it is not
            // granted.
            getCurrentLocation();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // From now on the suggestion adapter can query places with this client.
        mPlaceArrayAdapter.setGoogleApiClient(mGoogleApiClient);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Suggestions have no client until onConnected runs again.
        mPlaceArrayAdapter.setGoogleApiClient(null);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onSuccessShippingAvailability() {
        try {
            if (!isFinishing()) {
                isShippingAvailable = true;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onFailedShippingAvailability() {
        // The flag is cleared even while finishing. The toast text comes from HomeManager's stored
        // response.
        isShippingAvailable = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (!isFinishing()) {
            Toast.makeText(this, HomeManager.getInstance().getShippingAvailabilityResponse().getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTimeoutShippingAvailability(String message) {
        // Treated like a failure for Proceed, but no message is shown.
        isShippingAvailable = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCameraMoveStarted(int i) {
        // Hides the overlay while the map moves; onCameraIdle restores it.
        infoLinearLayout.setVisibility(View.GONE);
        mAutocompleteTextView.setVisibility(View.GONE);
        currentFAB.setVisibility(View.GONE);
    }

    @Override
    public void onCameraIdle() {
        infoLinearLayout.setVisibility(View.VISIBLE);
        mAutocompleteTextView.setVisibility(View.VISIBLE);
        currentFAB.setVisibility(View.VISIBLE);
        // The camera target is the screen centre, so the resolved address is for the point under
        // the centre of the map.
        LatLng latLng = googleMap.getCameraPosition().target;
        getAddressFromLatLng(latLng);
    }

    @Override
    public void onSuccessAddress(MapAddress mapAddress) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (mapAddress != null && mapAddress.getStatus() == 1) {
                String address2 = mapAddress.getAddress2();
                String address = mapAddress.getCompleteAddress();
                // A null complete address throws here; the exception is caught and logged below
                // and the fields are left unchanged.
                String[] stringArray = address.split(",");
                StringBuilder completeAddress = new StringBuilder();
                for (String currentAddress : stringArray) {
                    if (currentAddress.replace(" ", "").equals(address2)) {
                        break;
                    } else {
                        completeAddress.append(currentAddress).append(", ");
                    }
                }
                latitude = mapAddress.getLatitude();
                longitude = mapAddress.getLongitude();
                this.addressLine = completeAddress.toString();
                this.address = mapAddress.getAddress1();
                city = mapAddress.getCity();
                state = mapAddress.getState();
                postalCode = mapAddress.getPincode();
                subLocality = mapAddress.getAddress2();
                addressTextView.setText(mapAddress.getCompleteAddress());
                checkPincodeAvailability();
            } else {
                if (mapAddress != null && mapAddress.getStatus() == 3) {
                    Toast.makeText(this, "Address not found", Toast.LENGTH_SHORT).show();
                    // Only the label is cleared; the fields keep the values from the last
                    // successful lookup.
                    addressTextView.setText(null);
                } else {
                    Toast.makeText(this, "Please try after sometime.", Toast.LENGTH_SHORT).show();
                    addressTextView.setText(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onFailedAddress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        addressTextView.setText(null);
    }
}
