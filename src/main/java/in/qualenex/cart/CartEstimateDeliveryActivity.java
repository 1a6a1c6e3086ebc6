/*
 * Lets the user look up shipping options for the cart by typing a six-digit pincode or picking a
 * locality from Places autocomplete, then choose a delivery option, date and slot. A picked place
 * is resolved to a postal code through the device Geocoder, falling back to AddressUtility, which
 * answers through onSuccessAddress. A valid pincode is sent to CartManager, which reports back
 * through the ShippingQuotesListener callbacks. Those callbacks turn the quotes into radio
 * buttons, optional pricing tables and a delivery date list. The pincode field is shared by the
 * check button, the place resolution and the TextWatcher, which clears it on every edit. Confirm
 * sends the chosen quote code and slot code, and a successful estimate reloads the cart and closes
 * the screen.
 */
package in.qualenex.cart;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import in.qualenex.ApplicationManager;
import in.qualenex.R;
import in.qualenex.place_order.DeliveryDate;
import in.qualenex.place_order.DeliveryDateRecyclerAdapter;
import in.qualenex.place_order.DeliverySlotRecyclerAdapter;
import in.qualenex.utility.AddressUtility;
import in.qualenex.utility.MapAddress;
import in.qualenex.utility.PlaceArrayAdapter;
import in.qualenex.utility.SimpleDividerItemDecoration;
import in.qualenex.utility.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for shipping quote and estimate results, Google API connection events
 * and AddressUtility address lookups.
 */
public class CartEstimateDeliveryActivity extends AppCompatActivity implements ShippingQuotesListener,
        GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks, AddressUtility.AddressListener {

    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.check_pincode_edittext)
    AutoCompleteTextView pincodeEditText;
    @BindView(R.id.cancel_button)
    Button cancelButton;
    @BindView(R.id.slot_recyclerview)
    RecyclerView slotRecyclerView;
    @BindView(R.id.date_recyclerview)
    RecyclerView dateRecyclerView;
    @BindView(R.id.pincode_textview)
    TextView warningTextView;
    @BindView(R.id.delivery_radiogroup)
    RadioGroup deliveryRadioGroup;
    @BindView(R.id.confirm_btn)
    Button confirmButton;
    @BindView(R.id.slot_linear_layout)
    LinearLayout slotLinearLayout;
    /**
     * Replaced in updateDeliverySlot, so confirm reads the slot code from whichever adapter is
     * current.
     */
    private DeliverySlotRecyclerAdapter deliverySlotRecyclerAdapter;
    private DeliveryDateRecyclerAdapter deliveryDateRecyclerAdapter;
    /**
     * The same list instance is given to the date adapter, so clearing and refilling it and then
     * calling notifyDataSetChanged updates the list on screen.
     */
    private ArrayList<DeliveryDate> deliveryDates;
    private ArrayList<Slots> deliverySlots;
    /**
     * Every quote of every response group in response order. Radio button ids are indexes into
     * this list.
     */
    private ArrayList<Quotes> quotesArrayList;
    private ProgressDialog progressDialog;
    private Typeface typeface;
    /**
     * pincode is null until it is read from the field or resolved from a place. previousPincode is
     * the last value sent to checkPincodeAvailability and lets a repeat check reuse the stored
     * response.
     */
    private String pincode, previousPincode;
    // Google Api
    private static final int GOOGLE_API_CLIENT_ID = 1;
    private GoogleApiClient mGoogleApiClient;
    private PlaceArrayAdapter mPlaceArrayAdapter;
    /**
     * Group titles in response order, each the key to its quotes in quotesHashMap. The group
     * listener walks both to turn a checked radio id back into a quote code.
     */
    private ArrayList<String> titleArrayList = new ArrayList<>();
    private HashMap<String, ArrayList<Quotes>> quotesHashMap = new HashMap<>();
    /**
     * Code of the checked quote, sent with the slot code on confirm. It stays empty until a quote
     * is checked.
     */
    private String  code = "";
    /**
     * When a suggestion is tapped, trims the field text and then looks up the place by id to get
     * its coordinates.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            Utils.hideKeyboard(CartEstimateDeliveryActivity.this);

            final String placeId = String.valueOf(mPlaceArrayAdapter.getItem(position).placeId);
            String address = pincodeEditText.getText().toString();
            // Keeps only the first word and strips its commas, so "Koramangala, Bengaluru" becomes
            // "Koramangala". The false argument stops the dropdown from filtering again. Setting
            // the text fires the TextWatcher and clears pincode before the asynchronous lookup
            // below can set it.
            if (address.contains(" ")) {
                String[] addressAppend = address.split(" ");
                if (addressAppend[0].contains(",")) {
                    addressAppend[0] = addressAppend[0].replaceAll(",", "");
                }
                pincodeEditText.setText(addressAppend[0], false);
            }
            // The result arrives in mUpdatePlaceDetailsCallback.
            Places.GeoDataApi.getPlaceById(mGoogleApiClient, placeId)
                    .setResultCallback(mUpdatePlaceDetailsCallback);
        }
    };
    /**
     * Handles the place details result and passes the first place's coordinates on to be turned
     * into a pincode.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(@NonNull PlaceBuffer places) {
            try {
                // A failed lookup does nothing, so pincode stays null and the check button falls
                // back to validating the typed text.
                if (!places.getStatus().isSuccess()) {
                    return;
                }
                final Place place = places.get(0);

                getAddressFromLatLng(place.getLatLng());
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so view inflation for this activity passes through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_estimate_delivery);
        ButterKnife.bind(this);
        // The dialog cannot be cancelled, so it stays up until a result or timeout callback
        // dismisses it.
        progressDialog = new ProgressDialog(this, R.style.AlertDialog_Color_Accent);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        // The slot area, cancel and confirm buttons, and the radio group stay hidden until quotes
        // load successfully.
        slotLinearLayout.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        titleTextView.setText(R.string.availabilty_charges);
        typeface = ApplicationManager.getInstance().getTypeface();
        pincodeEditText.requestFocus();
        deliveryDates = new ArrayList<DeliveryDate>();
        deliverySlots = new ArrayList<Slots>();
        slotRecyclerView.setNestedScrollingEnabled(false);
        dateRecyclerView.setNestedScrollingEnabled(false);
        deliveryDateRecyclerAdapter = new DeliveryDateRecyclerAdapter(this, deliveryDates, 3);
        deliverySlotRecyclerAdapter = new DeliverySlotRecyclerAdapter(this, deliverySlots);
        slotRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        dateRecyclerView.setAdapter(deliveryDateRecyclerAdapter);
        slotRecyclerView.setAdapter(deliverySlotRecyclerAdapter);


        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle.
        // The autocomplete adapter only gets the client once onConnected runs.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .enableAutoManage(this, GOOGLE_API_CLIENT_ID, this)
                .addConnectionCallbacks(this)
                .build();
        AutocompleteFilter autocompleteFilter = new AutocompleteFilter.Builder().
                setTypeFilter(4).build();
        pincodeEditText.setOnItemClickListener(mAutocompleteClickListener);
        mPlaceArrayAdapter = new PlaceArrayAdapter(this, android.R.layout.simple_list_item_1,
                Utils.DEFAULT_LOCATION, autocompleteFilter);
        pincodeEditText.setAdapter(mPlaceArrayAdapter);
        // The checked id is a flat index over all quotes. The loop counts quotes group by group in
        // title order and takes the code at that count. For example, with groups A (2 quotes) and
        // B (1 quote), id 2 selects B's first quote.
        deliveryRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int position) {
                int count = 0;
                for (int i = 0; i < titleArrayList.size(); i++) {
                    ArrayList<Quotes> quotesArrayList = quotesHashMap.get(titleArrayList.get(i));
                    for (int j = 0; j < quotesArrayList.size(); j++) {
                        if (count == position) {
                            code = quotesArrayList.get(j).getCode();
                        }
                        count++;
                    }
                }
            }
        });
        deliveryRadioGroup.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        // Any edit to the field clears the resolved pincode, so a later check re-reads and
        // re-validates the text.
        pincodeEditText.addTextChangedListener(new CartEstimateDeliveryActivity.TextWatcher(pincodeEditText));


    }

    @OnClick({R.id.back_imageview, R.id.cancel_button, R.id.check_button, R.id.confirm_btn })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imageview:
                onBackPressed();
                break;
            case R.id.check_button:
                // A null pincode means nothing has been resolved since the last edit. The typed
                // text must then be six digits not starting with zero, so "560001" passes and
                // "060001" or "56001" fail.
                if (pincode == null) {
                    pincode = pincodeEditText.getText().toString();
                    if (pincode.matches("^[1-9][0-9]{5}$")) {
                        Utils.hideKeyboard(this);
                        progressDialog.show();
                        checkPincodeAvailability();
                    } else {
                        Toast.makeText(this, "Please valid Locality or pincode", Toast.LENGTH_SHORT).show();
                    }

                } else if (pincode.isEmpty()){
                    warningTextView.setText(R.string.empty_pincode_warning);
                }else if(pincode.length() < 6) {
                    warningTextView.setText(R.string.invalid_pincode_warning);
                }else {
                    Utils.hideKeyboard(this);
                    progressDialog.show();
                    checkPincodeAvailability();
                }
                break;
            case R.id.cancel_button:
                onBackPressed();
                break;
            case R.id.confirm_btn:
                progressDialog.show();
                Utils.hideKeyboard(this);
                // Takes the slot code from the current slot adapter. The CartManager answer comes
                // through onSuccessEstimates, onFailedEstimates or onTimeoutEstimates.
                String slotCode=deliverySlotRecyclerAdapter.getSelectedSlotCode();
                CartManager.getInstance().sendShippingEstimatesRequest(code, slotCode);
                break;
        }
    }

    // Get address from map
    private void getAddressFromLatLng(LatLng latLng) {
        // Asks the Geocoder for up to five addresses at the place's coordinates. This path only
        // sets pincode and does not start a quote request.
        Geocoder geocoder = new Geocoder(this);
        try {
            List<android.location.Address> addressList = geocoder.getFromLocation(latLng.latitude, latLng.longitude
                    , 5);
            if (addressList != null && addressList.size() > 0) {
                pincode = addressList.get(0).getPostalCode();
                // Takes the first non-null postal code among the results. If every result lacks
                // one, pincode stays null.
                for (int i = 0; pincode == null && i < addressList.size(); i++) {
                    pincode = addressList.get(i).getPostalCode();
                }
            } else {
                // Request to get address from google
                AddressUtility.getLocationFormGoogle(latLng, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            // Request to get address from google
            AddressUtility.getLocationFormGoogle(latLng, this);
        }
    }

    /**
     * Replaces the shown slots. Detaching and then reattaching a fresh adapter makes the bottom-up
     * layout animation run again on the new items.
     */
    public void updateDeliverySlot(Slots[] slotsArrayList) {
        deliverySlots.clear();
        deliverySlots.addAll(Arrays.asList(slotsArrayList));
        slotRecyclerView.setAdapter(null);
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_bottom);
        slotRecyclerView.setLayoutAnimation(controller);
        deliverySlotRecyclerAdapter = new DeliverySlotRecyclerAdapter(this, deliverySlots);
        slotRecyclerView.setAdapter(deliverySlotRecyclerAdapter);

    }

    private void checkPincodeAvailability() {
        // Reuses the stored response when the same pincode was checked last time and that response
        // still has data. Otherwise it registers this activity and requests quotes, and it does
        // nothing when pincode is null.
        if (previousPincode != null && previousPincode.equals(pincode) &&
                CartManager.getInstance().getShippingQuoteResponsePojo() != null &&
                CartManager.getInstance().getShippingQuoteResponsePojo().getData() != null) {
            // No need to hit API call
            onSuccessShippingQuotes();

        } else if (pincode != null) {
            // Call API
            CartManager.getInstance().registerShippingQuotes(this);
            CartManager.getInstance().sendShippingQuotesRequest("99","1476", pincode);
        }
        // Recorded even when no request was made, so a null pincode resets the cache key.
        previousPincode = pincode;
    }

    @Override
    public void onSuccessShippingQuotes() {
        // Shows the response message and reveals the option controls before rebuilding the groups,
        // the radio buttons and the pricing rows from the stored response.
        progressDialog.dismiss();
        warningTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
        warningTextView.setText(CartManager.getInstance().getShippingQuoteResponsePojo().getMessage());
        deliveryRadioGroup.setVisibility(View.VISIBLE);
        slotLinearLayout.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        // Rebuilt on each success. Entries already in quotesHashMap are only overwritten under the
        // same titles.
        titleArrayList= new ArrayList<>();
        for (int j = 0; j < CartManager.getInstance().getShippingQuoteResponsePojo().getData().length; j++)
        {

            ArrayList<Quotes> quotesArrayList = new ArrayList<>();

            titleArrayList.add(CartManager.getInstance().getShippingQuoteResponsePojo().getData()[j].getTitle());
            quotesArrayList.addAll(Arrays.asList(CartManager.getInstance().getShippingQuoteResponsePojo().getData()[j].getQuote()));
            quotesHashMap.put(CartManager.getInstance().getShippingQuoteResponsePojo().getData()[j].getTitle(),quotesArrayList);
        }
        progressDialog.dismiss();
        // Removes the old radio buttons and pricing rows so a repeat check does not stack them.
        if (deliveryRadioGroup.getChildCount() > 0) {
            deliveryRadioGroup.removeAllViews();
        }
        // Flattened in the same group and quote order as titleArrayList, so a radio id here lines
        // up with the count in the group listener.
        quotesArrayList = new ArrayList<Quotes>();
        for (int j = 0; j < CartManager.getInstance().getShippingQuoteResponsePojo().getData().length; j++)
        {
            quotesArrayList.addAll(Arrays.asList(CartManager.getInstance().getShippingQuoteResponsePojo().getData()[j].getQuote()));
        }
        for (int i = 0; i < quotesArrayList.size(); i++) {
            // Add in Radio Button
            final int finalI = i;
            RadioButton radioButton = new RadioButton(this);
            // The id is this quote's index, which the group listener counts back to a code.
            radioButton.setId(i);
            radioButton.setTextColor(getResources().getColor(R.color.text_color));
            radioButton.setTextSize(14);
            radioButton.setText(quotesArrayList.get(i).getTitle()+"  "+quotesArrayList.get(i).getText());
            radioButton.setTypeface(typeface);
            // When this button becomes checked, parses its delivery slots into sorted delivery
            // dates, or hides the slot area if the quote has none.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
                    if (value) {

                        try {
                            deliveryDates.clear();
                            Gson gson = new Gson();
                            if (quotesArrayList.get(finalI).getDelivery_slots() != null) {
                                slotLinearLayout.setVisibility(View.VISIBLE);
                                // Goes through the slots' string form to get a JSON object. Each
                                // named member is read by Gson as one DeliveryDate.
                                JSONObject jsonObject = new JSONObject(quotesArrayList.get(finalI).getDelivery_slots().toString());
                                JSONArray jsonArray = jsonObject.names();

                                for (int k = 0; k < jsonArray.length(); k++) {
                                    DeliveryDate deliveryDate =
                                            gson.fromJson(jsonObject.getJSONObject(jsonArray.get(k).toString()).toString(),
                                                    DeliveryDate.class);
                                    deliveryDates.add(deliveryDate);
                                }
                                // Sorting relies on DeliveryDate's natural ordering. The first
                                // entry is then marked selected before the adapter refreshes.
                                Collections.sort(deliveryDates);
                                deliveryDateRecyclerAdapter.setSelectedDatePosition(0);
                                deliveryDateRecyclerAdapter.notifyDataSetChanged();
                            } else {
                                slotLinearLayout.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Checking the first button before it is added runs its own listener, which loads its
            // dates. When the group adds a checked child it records that id and notifies its
            // listener, which sets code for this default quote.
            if (i == 0) {
                radioButton.setChecked(true);
            }
            deliveryRadioGroup.addView(radioButton);
            // A quote with slot pricing gets a label header row and then one white row per pricing
            // entry. These rows sit in the radio group right after its button.
            if (quotesArrayList.get(i).getSlotPricing() != null) {

                LayoutInflater inflater = getLayoutInflater();
                View shippingCost = inflater.inflate(R.layout.shipping_cost, deliveryRadioGroup,
                             false);
                TextView toTextView = (TextView) shippingCost.findViewById(R.id.to_textview);
                TextView fromTextView = (TextView) shippingCost.findViewById(R.id.from_textview);
                TextView costTextView = (TextView) shippingCost.findViewById(R.id.cost_textview);
                toTextView.setText(R.string.to);
                fromTextView.setText(R.string.from);
                costTextView.setText(R.string.cost);
                deliveryRadioGroup.addView(shippingCost);
                for (int j = 0; j < quotesArrayList.get(i).getSlotPricing().getPricing().length; j++) {
                    shippingCost = inflater.inflate(R.layout.shipping_cost, deliveryRadioGroup,
                            false);
                    toTextView = (TextView) shippingCost.findViewById(R.id.to_textview);
                    fromTextView = (TextView) shippingCost.findViewById(R.id.from_textview);
                    costTextView = (TextView) shippingCost.findViewById(R.id.cost_textview);
                    toTextView.setBackgroundColor(Color.WHITE);
                    fromTextView.setBackgroundColor(Color.WHITE);
                    costTextView.setBackgroundColor(Color.WHITE);
                    toTextView.setTextColor(Color.BLACK);
                    fromTextView.setTextColor(Color.BLACK);
                    costTextView.setTextColor(Color.BLACK);
                    toTextView.setText(quotesArrayList.get(i).getSlotPricing().getPricing()[j].getTo());
                    fromTextView.setText(quotesArrayList.get(i).getSlotPricing().getPricing()[j].getFrom());
                    costTextView.setText(quotesArrayList.get(i).getSlotPricing().getPricing()[j].getCost());
                    deliveryRadioGroup.addView(shippingCost);
                }

            }

        }
    }

    @Override
    public void onFailedShippingQuotes() {
        // Hides every option control and shows the response's error message in red.
        progressDialog.dismiss();
        warningTextView.setTextColor(getResources().getColor(R.color.red));
        deliveryRadioGroup.setVisibility(View.GONE);
        slotLinearLayout.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        warningTextView.setText(CartManager.getInstance().getShippingQuoteResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutShippingQuotes(String message) {
        // Only shows the message. The visibility and colour from the previous result stay as they
        // were.
        progressDialog.dismiss();
        warningTextView.setText(message);
    }

    @Override
    public void onSuccessEstimates() {
        // Asks CartManager to reload the cart with the new estimate and closes this screen.
        progressDialog.dismiss();
        CartManager.getInstance().sendCartRequest();
        finish();
    }

    @Override
    public void onFailedEstimates() {
        progressDialog.dismiss();
        // Stays on screen so the user can pick another option and confirm again.
        Toast.makeText(this, CartManager.getInstance().getShippingEstimatesResponsePojo().getErrorMessage()
                , Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutEstimates(String message) {
        progressDialog.dismiss();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // The autocomplete adapter can query places only while it holds a connected client.
        // Suspension takes the client away again.
        mPlaceArrayAdapter.setGoogleApiClient(mGoogleApiClient);
    }

    @Override
    public void onConnectionSuspended(int i) {
        mPlaceArrayAdapter.setGoogleApiClient(null);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onSuccessAddress(MapAddress mapAddress) {
        // Only status 1 with a non-null pincode starts a quote request. Any other answer leaves
        // pincode unchanged.
        if (mapAddress != null && mapAddress.getStatus() == 1) {
            pincode = mapAddress.getPincode();
            if (pincode != null) {
                checkPincodeAvailability();
            }
        }
    }

    @Override
    public void onFailedAddress() {

    }
    // Clears the resolved pincode whenever the pincode field is edited
    class TextWatcher implements android.text.TextWatcher {

        /**
         * The field this watcher was created for. Its id decides whether an edit clears pincode.
         */
        private EditText view;

        TextWatcher(EditText view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs for every character change, so even re-setting the text after a suggestion pick
            // clears pincode.
            switch (view.getId()) {
                case R.id.check_pincode_edittext:
                    pincode = null;
                    break;
                }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
