/*
 * Runs the checkout screen as a chain of asynchronous requests. On create it fetches the billing
 * address list; the default or chosen address is then set as the payment address, whose success
 * requests shipping methods, whose success builds the shipping radio buttons and then requests
 * payment methods. Every manager call registers this activity as its listener right before
 * sending, so replies arrive through the onSuccess, onFailed and onTimeout callbacks, and one
 * shared progress dialog spans the requests until a callback dismisses it. Radio button ids are
 * set to list indices, so a checked id maps straight back into quotesArrayList or the payment
 * methods array. Continue saves the shipping method, its success saves the payment method, and
 * that success opens the order review screen.
 */
package in.qualenex.place_order;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import in.qualenex.ApplicationManager;
import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.about.AboutManager;
import in.qualenex.about.AboutSubListener;
import in.qualenex.cart.Quotes;
import in.qualenex.cart.Slots;
import in.qualenex.delivery_address.Address;
import in.qualenex.delivery_address.DeliveryAddressActivity;
import in.qualenex.delivery_method.DeliverMethodManager;
import in.qualenex.delivery_method.OrderReviewActivity;
import in.qualenex.delivery_method.PaymentMethodListener;
import in.qualenex.delivery_method.PaymentMethodSaveListener;
import in.qualenex.delivery_method.ShippingMethodListener;
import in.qualenex.delivery_method.ShippingMethodSaveListener;
import in.qualenex.home.HomeManager;
import in.qualenex.home.shipping_availability.Header;
import in.qualenex.home.shipping_availability.Item;
import in.qualenex.home.shipping_availability.ListItem;
import in.qualenex.home.shipping_availability.ShippingAvailabilityAdapter;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.payment_address.PaymentAddressManager;
import in.qualenex.payment_address.SetPaymentAddressListener;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.ExpandableHeightListView;
import in.qualenex.utility.SimpleDividerItemDecoration;
import in.qualenex.utility.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.text.Html.FROM_HTML_MODE_LEGACY;

/**
 * Implements each manager's listener interface itself, so one instance receives every response and
 * all callbacks work on the same views and fields.
 */
public class PlaceOrderDetailActivity extends AppCompatActivity implements BillingAddressListener,
        PaymentMethodListener, ShippingMethodListener, SetPaymentAddressListener, ShippingMethodSaveListener, PaymentMethodSaveListener, AboutSubListener, View.OnClickListener {


    /**
     * Request code for the address picker started from change_textview; onActivityResult acts only
     * on results carrying this code.
     */
    private static final int ADDRESS_REQUEST_CODE = 1;
    @BindView(R.id.parent_layout)
    RelativeLayout parentLayout;
    @BindView(R.id.title_textview)
    TextView titleTextView;

    @BindView(R.id.billing_card_view)
    CardView addressCardView;
    @BindView(R.id.name_textview)
    TextView nameTextView;
    @BindView(R.id.billing_textview)
    TextView billingAddressTextView;

    @BindView(R.id.delivery_method_cardview)
    CardView shippingMethodCardView;

    @BindView(R.id.payment_method_cardview)
    CardView paymentMethodCardView;

    @BindView(R.id.wallet_checkbox)
    CheckBox walletCheckBox;

    @BindView(R.id.info_wallet_textview)
    TextView walletInfoTextView;

    @BindView(R.id.warning_wallet_textview)
    TextView walletWarningTextView;

    @BindView(R.id.date_recyclerview)
    RecyclerView dateRecyclerView;

    @BindView(R.id.delivery_slot_cardview)
    CardView deliverySlotCardView;
    @BindView(R.id.slot_recyclerview)
    RecyclerView slotRecyclerView;

    @BindView(R.id.delivery_slot_textview)
    TextView deliverySlotTextView;

    @BindView(R.id.payment_textview)
    TextView paymentTextView;

    /**
     * Terms box whose text carries the clickable policy link; continue will not save anything
     * while it is unchecked.
     */
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @BindView(R.id.payment_comment_edittext)
    EditText paymentCommentEditText;

    @BindView(R.id.delivery_comment_edittext)
    EditText deliveryCommentEditText;

    @BindView(R.id.delivery_textview)
    TextView deliveryTextView;

    private Typeface typeface;
    private ProgressDialog progressDialog;

    /**
     * Becomes true when the payment address is accepted or shipping methods load, and false when
     * either fails; while false, continue shows an alert instead of saving.
     */
    private boolean isShippingAddressValid = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context sends this activity's view inflation through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order_detail);
        // Must follow setContentView so the @BindView fields find their views; every view access
        // below depends on this binding.
        ButterKnife.bind(this);
        titleTextView.setText(R.string.checkout);
        // Makes the first payment-method request after loading ask for the wallet with "1" and
        // lets onSuccessPaymentMethod capture the wallet texts.
        isFirstTime = true;
        // Not cancelable, so it stays up through the billing, payment address and shipping
        // requests until a callback dismisses it.
        progressDialog = new ProgressDialog(this, R.style.AlertDialog_Color_Accent);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        AppPreference appPreference = new AppPreference(this);
        typeface = ApplicationManager.getInstance().getTypeface();
        // Registering before sending ensures the reply has a listener; onSuccessBillingAddress
        // then starts the address, shipping and payment chain.
        PlaceOrderManager.getInstance().registerBillingAddressListener(this);
        PlaceOrderManager.getInstance().sendBillingAddressListRequest();
        // The about-sub reply supplies the title and HTML for showPolicyDialog; until it arrives,
        // the dialog falls back to the bundled terms text.
        AboutManager.getInstance().registerAboutSubListener(this);
        AboutManager.getInstance().sendAboutSubRequest("5");

        paymentTextView.setPaintFlags(paymentTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        deliveryTextView.setPaintFlags(deliveryTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        // Only "en", "mr" and "hi" get a clickable policy link; for any other language the
        // checkbox keeps the text from its layout.
        if (appPreference.getSelectedLanguage().equals("en")) {
            final SpannableString s =
                    new SpannableString(getString(R.string.payment_policy));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    // Disabling the box and cancelling its pending input keeps a tap on the link
                    // from also counting as a tap on the box; the close button in showPolicyDialog
                    // enables it again.
                    checkbox.setEnabled(false);
                    checkbox.cancelPendingInputEvents();
                    //Navigate to privacy policy description page
                    showPolicyDialog();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Keeps the span's link colour but turns off the default underline.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            // These are character offsets into the localized payment_policy string and must match
            // its English wording; an end offset past the string's length makes setSpan throw.
            s.setSpan(clickableSpan, 15, 35,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            checkbox.setText(s);
            // LinkMovementMethod is what passes taps on the span to its onClick; the transparent
            // highlight stops a coloured box from showing while the link is pressed.
            checkbox.setMovementMethod(LinkMovementMethod
                    .getInstance());
            checkbox.setHighlightColor(Color.TRANSPARENT);
        } else if (appPreference.getSelectedLanguage().equals("mr")) {
            // Same link setup as the English branch, with offsets fitted to the Marathi wording of
            // payment_policy.
            final SpannableString s =
                    new SpannableString(getString(R.string.payment_policy));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    checkbox.setEnabled(false);
                    checkbox.cancelPendingInputEvents();
                    //Navigate to privacy policy description page
                    showPolicyDialog();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };


            // Offsets apply to the Marathi string only; changing that translation means moving
            // them.
            s.setSpan(clickableSpan, 3, 14,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            checkbox.setText(s);
            checkbox.setMovementMethod(LinkMovementMethod
                    .getInstance());

            checkbox.setHighlightColor(Color.TRANSPARENT);
        } else if (appPreference.getSelectedLanguage().equals("hi")) {
            // Same link setup again, with offsets fitted to the Hindi wording of payment_policy.
            final SpannableString s =
                    new SpannableString(getString(R.string.payment_policy));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {

                    checkbox.setEnabled(false);
                    checkbox.cancelPendingInputEvents();
                    //Navigate to privacy policy description page
                    showPolicyDialog();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            // Offsets apply to the Hindi string only and must stay within its length.
            s.setSpan(clickableSpan, 4, 19,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            checkbox.setText(s);
            checkbox.setMovementMethod(LinkMovementMethod
                    .getInstance());
            checkbox.setHighlightColor(Color.TRANSPARENT);
        }

        float scale = getResources().getDisplayMetrics().density;
        // Converts 20 dp to pixels and adds one before truncating: at density 2.0 that gives 41
        // px, and at 1.5 it gives 31 px.
        int dpAsPixels = (int) (20 * scale + 1);
        // Adds the extra space to the existing left padding only, widening the gap between the box
        // and its text.
        checkbox.setPadding(checkbox.getPaddingLeft() + dpAsPixels, checkbox.getPaddingTop(), checkbox.getPaddingRight(), checkbox.getPaddingBottom());

        // Each toggle shows the progress dialog and asks for payment methods again;
        // sendPaymentMethodRequest reads the new checked state to choose "1" or "0".
        walletCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                progressDialog.show();
                sendPaymentMethodRequest();

            }
        });
        // The adapters below hold these same list objects, so later clear, add and sort calls on
        // them change what the recyclers show.
        deliveryDates = new ArrayList<>();
        deliverySlots = new ArrayList<>();

        // Nested scrolling is turned off so the lists scroll with the page around them instead of
        // on their own.
        slotRecyclerView.setNestedScrollingEnabled(false);
        dateRecyclerView.setNestedScrollingEnabled(false);
        deliveryDateRecyclerAdapter = new DeliveryDateRecyclerAdapter(this, deliveryDates, 2);
        deliverySlotRecyclerAdapter = new DeliverySlotRecyclerAdapter(this, deliverySlots);
        slotRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        dateRecyclerView.setAdapter(deliveryDateRecyclerAdapter);
        slotRecyclerView.setAdapter(deliverySlotRecyclerAdapter);

    }


    /**
     * On success the shipping-method request follows in onSuccessSetPaymentAddress; on failure the
     * slot and payment cards are hidden and continue is blocked.
     */
    private void sendPaymentAddressSetRequest(String addressId) {
        PaymentAddressManager.getInstance().registerSetPaymentAddressListener(this);
        PaymentAddressManager.getInstance().sendPaymentAddressSetRequest(addressId, true);
    }

    /**
     * Raised on create, on a new intent and after an address is picked, and cleared at the end of
     * onSuccessPaymentMethod, so it marks the first payment-method round after the address
     * changes.
     */
    private boolean isFirstTime = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the no-internet screen opens again whenever the user comes
        // back while offline.
        if (!NetworkManager.isConnected(this)) {
            Intent intent = new Intent(PlaceOrderDetailActivity.this, InternetActivity.class);
            startActivity(intent);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Shows the passed address by matching its id in the cached billing list; this path sends
        // no new payment-address request.
        String addressId = intent.getStringExtra("ADDRESS_ID");
        // Raised even without an id, so the next payment-method reply is handled as a first round.
        isFirstTime = true;
        if (addressId != null) {
            for (int iLoop = 0; iLoop < PlaceOrderManager.getInstance().
                    getBillingAddressResponsePojo().getData().getAddresses().size(); iLoop++) {
                if (addressId.equals(PlaceOrderManager.getInstance().
                        getBillingAddressResponsePojo().getData().getAddresses().get(iLoop).getAddress_id())) {
                    StringBuilder address = getFullAddress(PlaceOrderManager.getInstance().
                            getBillingAddressResponsePojo().getData().getAddresses().get(iLoop));
                    billingAddressTextView.setText(address);
                    break;
                }
            }
        }
    }

    /**
     * Chooses the wallet argument: "1" on a first round, "1" when the box is checked and the last
     * reply marks the wallet disable flag "true", and "0" otherwise, including when no reply has
     * been cached yet.
     */
    private void sendPaymentMethodRequest() {
        DeliverMethodManager.getInstance().registerPaymentMethodListener(this);
        if (isFirstTime) {
            // setChecked(true) fires the wallet listener only if the box was unchecked before.
            walletCheckBox.setChecked(true);
            DeliverMethodManager.getInstance().sendPaymentMethodRequest("1");
        } else if (walletCheckBox.isChecked() && DeliverMethodManager.getInstance().getPaymentMethodResponsePojo()
                != null && DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getDisable().equals("true")) {
            DeliverMethodManager.getInstance().sendPaymentMethodRequest("1");
        } else {
            DeliverMethodManager.getInstance().sendPaymentMethodRequest("0");
        }
    }

    /**
     * ButterKnife sends clicks from these five ids here; the id checks below split them into
     * separate actions.
     */
    @OnClick({R.id.continue_button, R.id.payment_textview, R.id.delivery_textview, R.id.change_textview, R.id.back_imageview})
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.continue_button) {

            // isShippingAddressValid is false until a payment address is accepted, so checkout
            // cannot go on without a usable shipping address.
            if (!isShippingAddressValid) {
                Utils.showAlertDialog(this, "Alert!", "Warning: No Shipping options are available. We do not serve com your area yet!");
            } else {
            if (checkbox.isChecked()) {
                try {
                    progressDialog.show();
                    //Extract values from shipping method section
                    String shippingComment = deliveryCommentEditText.getText().toString();
                    // Radio ids were set to positions in quotesArrayList. If no shipping radio is
                    // checked, the id is -1 and get throws; the catch below turns that into the
                    // retry toast and dismisses the dialog.
                    int selectedShippingId = deliveryRadioGroup.getCheckedRadioButtonId();
                    String shippingMethod = quotesArrayList.get(selectedShippingId).getCode();
                    // The slot code comes from the slot adapter's current selection, which is
                    // filled when a shipping radio with delivery slots is checked.
                    String selectedSlotCode = deliverySlotRecyclerAdapter.getSelectedSlotCode();
                    DeliverMethodManager.getInstance().registerShippingMethodSaveListener(this);
                    // Only the shipping method is saved here; onSuccessShippingMethodSave then
                    // saves the payment method, so the two saves always happen in that order.
                    DeliverMethodManager.getInstance().sendShippingMethodSaveRequest(shippingMethod, shippingComment, selectedSlotCode);

                } catch (Exception e) {
                    Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            } else {
                Toast.makeText(this, getString(R.string.error_term), Toast.LENGTH_SHORT).show();
            }
            }
        } else if (view.getId() == R.id.payment_textview) {
            if (paymentCommentEditText.getVisibility() == View.VISIBLE) {
                paymentCommentEditText.setVisibility(View.GONE);
            } else {
                paymentCommentEditText.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.delivery_textview) {
            if (deliveryCommentEditText.getVisibility() == View.VISIBLE) {
                deliveryCommentEditText.setVisibility(View.GONE);
            } else {
                deliveryCommentEditText.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.change_textview) {
            Intent intent = new Intent(PlaceOrderDetailActivity.this, DeliveryAddressActivity.class);
            // FROM_FLAG 1 is read by the address screen; its picked Address comes back through
            // onActivityResult.
            intent.putExtra("FROM_FLAG", 1);
            startActivityForResult(intent, ADDRESS_REQUEST_CODE);
        } else if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private DeliverySlotRecyclerAdapter deliverySlotRecyclerAdapter;
    private DeliveryDateRecyclerAdapter deliveryDateRecyclerAdapter;
    private ArrayList<DeliveryDate> deliveryDates;
    private ArrayList<Slots> deliverySlots;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, for example when the picker is closed without a choice, leaves the
        // current address and sections as they are.
        if (requestCode == ADDRESS_REQUEST_CODE && data != null) {
            // Raised before the new address is set so the payment-method round it triggers is
            // treated as a first one.
            isFirstTime = true;
            Address selectedAddress = data.getExtras().getParcelable("ADDRESS");
            if (selectedAddress != null) {
                progressDialog.show();
                StringBuilder address = getFullAddress(selectedAddress);
                nameTextView.setText(selectedAddress.getFirstname() + " " + selectedAddress.getLastname());
                billingAddressTextView.setText(address);
                // Restarts the chain for the new address: set the payment address, then load
                // shipping methods, then load payment methods.
                sendPaymentAddressSetRequest(selectedAddress.getAddress_id());
            }
        }
    }

    /**
     * Joins the non-empty parts of the address. Company gets a comma, the middle parts a space,
     * and country nothing. For example, "12 Main St", city "Pune", postcode "411001", zone
     * "Maharashtra" and country "India", with the other parts empty, give "12 Main St Pune 411001
     * Maharashtra India". Each getter must return non-null, since isEmpty is called on every
     * value.
     */
    private StringBuilder getFullAddress(Address address) {
        StringBuilder fullAddress = new StringBuilder();

        if (!address.getCompany().isEmpty()) {
            fullAddress.append(address.getCompany() + ", ");
        }

        if (!address.getAddress_1().isEmpty()) {
            fullAddress.append(address.getAddress_1() + " ");
        }

        if (!address.getAddress_2().isEmpty()) {
            fullAddress.append(address.getAddress_2() + " ");
        }

        if (!address.getCity().isEmpty()) {
            fullAddress.append(address.getCity() + " ");
        }

        if (!address.getPostcode().isEmpty()) {
            fullAddress.append(address.getPostcode() + " ");
        }

        if (!address.getZone().isEmpty()) {
            fullAddress.append(address.getZone() + " ");
        }

        if (!address.getCountry().isEmpty()) {
            fullAddress.append(address.getCountry());
        }

        return fullAddress;
    }

    private void showSnackBar(String message) {
        // LENGTH_INDEFINITE keeps the message on screen until the OK action dismisses it.
        Snackbar snackbar = Snackbar.make(parentLayout, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.show();
    }

    @Override
    public void onSuccessBillingAddress() {
        // Looks for the address whose id equals the response's top-level address_id, which is
        // treated as the default, and shows the first match.
        addressCardView.setVisibility(View.VISIBLE);
        boolean isDefaultAddress = false;
        for (int index = 0; index < PlaceOrderManager.getInstance().getBillingAddressResponsePojo().
                getData().getAddresses().size(); index++) {
            if (PlaceOrderManager.getInstance().getBillingAddressResponsePojo().getData().getAddress_id().equals(
                    PlaceOrderManager.getInstance().getBillingAddressResponsePojo().getData().getAddresses().get(index).getAddress_id())) {
                isDefaultAddress = true;
                Address selectedAddress = PlaceOrderManager.getInstance().getBillingAddressResponsePojo().getData().getAddresses().get(index);
                StringBuilder address = getFullAddress(selectedAddress);
                nameTextView.setText(selectedAddress.getFirstname() + " " + selectedAddress.getLastname());
                nameTextView.setTypeface(typeface, Typeface.BOLD);
                billingAddressTextView.setText(address);
                // Only a matched default address is sent as the payment address, which is what
                // leads on to loading shipping and payment methods.
                sendPaymentAddressSetRequest(PlaceOrderManager.getInstance().getBillingAddressResponsePojo().getData().
                        getAddresses().get(index).getAddress_id());
                break;
            }
        }

        // With no default match, the first address is shown but not sent, so the list must hold at
        // least one address and continue stays blocked until an address is set.
        if (!isDefaultAddress) {
            Address selectedAddress = PlaceOrderManager.getInstance().getBillingAddressResponsePojo().getData().getAddresses().get(0);
            StringBuilder address = getFullAddress(selectedAddress);
            nameTextView.setText(selectedAddress.getFirstname() + " " + selectedAddress.getLastname());
            billingAddressTextView.setText(address);
        }
    }

    @Override
    public void onFailedBillingAddress() {
        progressDialog.dismiss();
        // The message comes from the cached billing response, which must therefore be present when
        // this callback runs.
        showSnackBar(PlaceOrderManager.getInstance().getBillingAddressResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutBillingAddress(String message) {
        progressDialog.dismiss();
        showSnackBar(message);
    }

    @BindView(R.id.payment_radiogroup)
    RadioGroup paymentRadioGroup;
    /**
     * Wallet texts cached from the last reply that had them, so a later reply whose wallet disable
     * flag is "true" can still show the earlier label.
     */
    private String walletCheckBoxText;
    private String walletInfoTextViewText;
    private String walletWarningTextViewText;

    @Override
    public void onSuccessPaymentMethod() {
        progressDialog.dismiss();
        paymentMethodCardView.setVisibility(View.VISIBLE);
        // Clears the old buttons first, so a repeated request, such as after a wallet toggle, does
        // not add duplicates.
        if (paymentRadioGroup.getChildCount() > 0) {
            paymentRadioGroup.removeAllViews();
        }
        for (int i = 0; i < DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getMethods().length; i++) {
            RadioButton radioButton = new RadioButton(this);
            // Each id equals the method's index in getMethods(), which onSuccessShippingMethodSave
            // relies on to find the chosen method's code.
            radioButton.setId(i);
            radioButton.setTextColor(getResources().getColor(R.color.text_color));
            radioButton.setTextSize(14.0f);
            radioButton.setTypeface(typeface);
            radioButton.setText(DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getMethods()[i].getTitle());
            if (i == 0) {
                radioButton.setChecked(true);
            }
            paymentRadioGroup.addView(radioButton);
        }

        // First round with the wallet disable flag "true": cache its label and warning, lock the
        // checkbox, and show the warning as HTML.
        if (DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getDisable().equals("true")
                && isFirstTime) {
            walletCheckBoxText = DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getText_wallet();
            walletWarningTextViewText = DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getWarning();
            walletCheckBox.setText(DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getText_wallet());
            walletCheckBox.setEnabled(false);
            walletWarningTextView.setVisibility(View.VISIBLE);

            // The flag-taking fromHtml exists from API 24; older versions use the one-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                walletWarningTextView.setText(Html.fromHtml(walletWarningTextViewText, FROM_HTML_MODE_LEGACY)); // for 24 api and more
            else
                walletWarningTextView.setText(Html.fromHtml(walletWarningTextViewText));// or for older api

        } else if (DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getDisable().equals("true")
                && !isFirstTime) {

            // Later rounds with the flag "true": restore the cached label and hide the warning and
            // info.
            walletCheckBox.setText(walletCheckBoxText);
            walletWarningTextView.setVisibility(View.GONE);
            walletInfoTextView.setVisibility(View.GONE);

        } else {
            // Wallet usable: enable the box and cache each text only when the reply carries it, so
            // a null field keeps the earlier value.
            walletCheckBox.setEnabled(true);
            walletInfoTextView.setVisibility(View.VISIBLE);

            if (DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getText_wallet() != null)
                walletCheckBoxText = DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getText_wallet();

            if (DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getInfo() != null)
                walletInfoTextViewText = DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getInfo();

            if (DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getWarning() != null)
                walletWarningTextViewText = DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getWarning();

            walletCheckBox.setText(DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getText_wallet());
            walletInfoTextView.setText(DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getInfo());

            // A null or empty warning hides the warning view; otherwise it is shown as HTML.
            if (walletWarningTextViewText != null && !walletWarningTextViewText.equalsIgnoreCase("")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    walletWarningTextView.setText(Html.fromHtml(walletWarningTextViewText, FROM_HTML_MODE_LEGACY)); // for 24 api and more
                else
                    walletWarningTextView.setText(Html.fromHtml(walletWarningTextViewText));// or for older api
            } else {
                walletWarningTextView.setVisibility(View.GONE);
            }

        }


        // The box is hidden only on a first round where neither the reply nor the cache has a
        // label; on any later round it is shown with the cached label.
        if (DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getText_wallet() == null
                && walletCheckBoxText == null && isFirstTime) {
            walletCheckBox.setVisibility(View.GONE);
        } else {
            walletCheckBox.setVisibility(View.VISIBLE);
            walletCheckBox.setText(walletCheckBoxText);
        }

        // getInfo() must be non-null here. Because isFirstTime is false on every later round, this
        // block shows the info text on those rounds, overriding the GONE set by the second wallet
        // branch.
        if (DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getInfo().
                equalsIgnoreCase("") && walletCheckBoxText == null && isFirstTime) {
            walletInfoTextView.setVisibility(View.GONE);
        } else {
            walletInfoTextView.setVisibility(View.VISIBLE);
            walletInfoTextView.setText(DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getWallet_system().getInfo());
        }


           // Cleared only after the reply is rendered, so all of the first-round checks above
           // still see true.
           isFirstTime = false;


    }

    @Override
    public void onFailedPaymentMethod() {
        progressDialog.dismiss();
        showSnackBar(DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutPaymentMethod(String message) {
        progressDialog.dismiss();
        showSnackBar(message);
    }

    /**
     * Replaces the slot list in place and installs a fresh adapter after setting the bottom-up
     * layout animation, so the new rows appear with that animation.
     */
    public void updateDeliverySlot(Slots[] slots) {
        deliverySlots.clear();
        deliverySlots.addAll(Arrays.asList(slots));
        slotRecyclerView.setAdapter(null);
        LayoutAnimationController animsc = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_bottom);
        slotRecyclerView.setLayoutAnimation(animsc);
        deliverySlotRecyclerAdapter = new DeliverySlotRecyclerAdapter(PlaceOrderDetailActivity.this, deliverySlots);
        slotRecyclerView.setAdapter(deliverySlotRecyclerAdapter);
    }

    /**
     * Builds a non-cancelable pricing dialog. A null adapter shows the shipping-availability error
     * from HomeManager; a non-null one lists its rows under the shipping-charges header.
     */
    private void showShippingDialog(ShippingAvailabilityAdapter shippingAvailabilityAdapter) {
        try {
            AlertDialog alertDialog;
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            View popupView = LayoutInflater.from(this).inflate(R.layout.dialog_check_shipping, null);
            dialogBuilder.setView(popupView);

            TextView warningTextView = popupView.findViewById(R.id.warning_textview);
            TextView headerTextView = popupView.findViewById(R.id.header_textview);
            ExpandableHeightListView listView = popupView.findViewById(R.id.listview);
            Button closeButton = popupView.findViewById(R.id.cancel_button);
            ImageView imageView = popupView.findViewById(R.id.close_imageview);
            if (shippingAvailabilityAdapter == null) {
                listView.setVisibility(View.GONE);
                headerTextView.setText(R.string.unable_to_delivery_here);
                warningTextView.setText(HomeManager.getInstance().getShippingAvailabilityResponse().getErrorMessage());
            } else {
                // setExpanded lets the list take its full height inside the dialog instead of
                // scrolling on its own.
                listView.setExpanded(true);
                listView.setVisibility(View.VISIBLE);
                warningTextView.setVisibility(View.GONE);
                headerTextView.setText(R.string.shipping_charges);
                listView.setAdapter(shippingAvailabilityAdapter);
            }
            alertDialog = dialogBuilder.create();
            final AlertDialog finalAlertDialog = alertDialog;
            // With cancel turned off, only the close button or the close icon can dismiss the
            // dialog.
            alertDialog.setCancelable(false);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finalAlertDialog.dismiss();
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finalAlertDialog.dismiss();
                }
            });
            // The transparent window background lets the popup layout's own shape show;
            // DialogTheme sets the enter and exit animation.
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Quotes from every shipping data entry, flattened in response order; each index equals the id
     * of the matching delivery radio button.
     */
    private ArrayList<Quotes> quotesArrayList;

    @BindView(R.id.delivery_radiogroup)
    RadioGroup deliveryRadioGroup;

    @Override
    public void onSuccessShippingMethod() {
        shippingMethodCardView.setVisibility(View.VISIBLE);
        deliverySlotCardView.setVisibility(View.VISIBLE);
        progressDialog.dismiss();
        deliveryTextView.setVisibility(View.VISIBLE);
        progressDialog.dismiss();
        // Marked valid as soon as methods load, even before a slot is picked.
        isShippingAddressValid = true;
        if (deliveryRadioGroup.getChildCount() > 0) {
            deliveryRadioGroup.removeAllViews();
        }
        quotesArrayList = new ArrayList<>();
        // Data entries each hold a quote array; for example, entries with two and one quotes give
        // ids 0, 1 and 2 in that order.
        for (int i = 0; i < DeliverMethodManager.getInstance().getShippingMethodResponsePojo().getData().length; i++) {
            quotesArrayList.addAll(Arrays.asList(DeliverMethodManager.getInstance().getShippingMethodResponsePojo().getData()[i].getQuote()));
        }
        for (int i = 0; i < quotesArrayList.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setId(i);
            radioButton.setTextColor(getResources().getColor(R.color.text_color));
            radioButton.setTextSize(14.0f);
            radioButton.setText(quotesArrayList.get(i).getTitle()+ "  " + quotesArrayList.get(i).getText());
            radioButton.setTypeface(typeface);
            final int finalI = i;
            // Checking a quote rebuilds the date list from its delivery slots, or hides the slot
            // section when it has none.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        try {
                            deliveryDates.clear();
                            Gson gson = new Gson();
                            if (quotesArrayList.get(finalI).getDelivery_slots() != null) {
                                slotRecyclerView.setVisibility(View.VISIBLE);
                                deliverySlotTextView.setVisibility(View.VISIBLE);
                                deliverySlotCardView.setVisibility(View.VISIBLE);
                                // The delivery slots are turned into text and parsed again. Each
                                // key of the object maps to one date object, which Gson turns into
                                // a DeliveryDate.
                                JSONObject myJson = new JSONObject(quotesArrayList.get(finalI).getDelivery_slots().toString());
                                JSONArray jsonArray = myJson.names();
                                int iLoop = 0;
                                for (iLoop = 0; iLoop < jsonArray.length(); iLoop++) {
                                    JSONObject jsonObject = myJson.getJSONObject(jsonArray.get(iLoop).toString());
                                    DeliveryDate deliveryDate = gson.fromJson(jsonObject.toString(), DeliveryDate.class);
                                    deliveryDates.add(deliveryDate);
                                }
                                // Sorting gives a stable order no matter how the JSON keys are
                                // ordered; DeliveryDate provides the ordering.
                                Collections.sort(deliveryDates);
                                // Selecting position 0 makes the earliest date the default before
                                // the adapter redraws.
                                deliveryDateRecyclerAdapter.setSelectedDatePosition(0);
                                deliveryDateRecyclerAdapter.notifyDataSetChanged();
                            } else {
                                slotRecyclerView.setVisibility(View.GONE);
                                deliverySlotTextView.setVisibility(View.GONE);
                                deliverySlotCardView.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }
                    }
                }
            });


            // Checking the first button before adding it fires the listener above, so the first
            // quote's dates load without any user action.
            if (i == 0) {
                radioButton.setChecked(true);
            }
            deliveryRadioGroup.addView(radioButton);

            // Quotes with slot pricing get an info icon on the right; tapping that icon opens the
            // pricing table instead of selecting the quote.
            if (quotesArrayList.get(i).getSlotPricing() != null) {
                radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_info, 0);
                final int finalJ = i;
                radioButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Index 2 is the right slot in the left, top, right, bottom array returned
                        // by getCompoundDrawables.
                        final int DRAWABLE_RIGHT = 2;
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            // An up event within one icon width of the right edge counts as a tap
                            // on the icon.
                            if (motionEvent.getRawX() >= (radioButton.getRight() - radioButton.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                                try {
                                    ArrayList<Item> shippingAvailabilities = new ArrayList<>();
                                    // The table is a header with the slot, a row of from, to and
                                    // cost labels, then one row for each pricing entry.
                                    shippingAvailabilities.add(new Header(quotesArrayList.get(finalJ).getSlotPricing().getSlot()));
                                    shippingAvailabilities.add(new ListItem(getResources().getString(R.string.from), getResources().getString(R.string.to), getResources().getString(R.string.cost)));
                                    for (int j = 0; j < quotesArrayList.get(finalJ).getSlotPricing().getPricing().length; j++)
                                        shippingAvailabilities.add(new ListItem(quotesArrayList.get(finalJ).getSlotPricing().getPricing()[j].getFrom(),
                                                quotesArrayList.get(finalJ).getSlotPricing().getPricing()[j].getTo(),
                                                quotesArrayList.get(finalJ).getSlotPricing().getPricing()[j].getCost()));
                                    ShippingAvailabilityAdapter shippingAvailabilityAdapter = new ShippingAvailabilityAdapter(PlaceOrderDetailActivity.this, shippingAvailabilities);
                                    showShippingDialog(shippingAvailabilityAdapter);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Crashlytics.logException(e);
                                }
                                // Consuming the event keeps the icon tap from also checking the
                                // radio button.
                                return true;
                            }
                        }
                        // Any other touch passes through, so normal selection still works.
                        return false;
                    }
                });

            }
        }
        // Payment methods are loaded only after shipping methods succeed, completing the chain.
        sendPaymentMethodRequest();

    }

    @Override
    public void onFailedShippingMethod() {
        // The shipping card stays visible but its radio group is replaced by a red error line,
        // while the slot and payment cards are hidden.
        shippingMethodCardView.setVisibility(View.VISIBLE);
        deliverySlotCardView.setVisibility(View.GONE);
        paymentMethodCardView.setVisibility(View.GONE);
        progressDialog.dismiss();
        deliveryTextView.setVisibility(View.GONE);
        isShippingAddressValid = false;
        showSnackBar(DeliverMethodManager.getInstance().getShippingMethodResponsePojo().getErrorMessage());
        TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColor(R.color.red));
        // Padding and text size are raw numbers: 8 is pixels and 14 is scaled points.
        textView.setPadding(8, 0, 0, 0);
        textView.setTextSize(14.0f);
        textView.setText(DeliverMethodManager.getInstance().getShippingMethodResponsePojo().getErrorMessage());
        textView.setTypeface(typeface);
        if (deliveryRadioGroup.getChildCount() > 0) {
            deliveryRadioGroup.removeAllViews();
        }
        deliveryRadioGroup.addView(textView);
    }

    @Override
    public void onTimeoutShippingMethod(String message) {
        // A timeout only closes the dialog and shows the message; the validity flag and visible
        // sections stay as they were.
        progressDialog.dismiss();
        showSnackBar(message);
    }

    @Override
    public void onSuccessSetPaymentAddress() {
        // Marks the address usable before the shipping reply arrives; onFailedShippingMethod sets
        // it false again if that request fails.
        isShippingAddressValid = true;
        DeliverMethodManager.getInstance().registerShippingMethodListener(this);
        DeliverMethodManager.getInstance().sendShippingMethodRequest();

    }

    @Override
    public void onFailedSetPaymentAddress() {
        progressDialog.dismiss();
        // Blocks continue and shows the server's reason both as an alert and inline in place of
        // the shipping options.
        isShippingAddressValid = false;
        deliverySlotCardView.setVisibility(View.GONE);
        paymentMethodCardView.setVisibility(View.GONE);
        Utils.showAlertDialog(this, "Alert!", PaymentAddressManager.getInstance().getSetPaymentAddressResponse().getErrorMessage());
        TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColor(R.color.red));
        textView.setPadding(8, 0, 0, 0);
        textView.setTextSize(14.0f);
        textView.setText(PaymentAddressManager.getInstance().getSetPaymentAddressResponse().getErrorMessage());
        textView.setTypeface(typeface);
        if (deliveryRadioGroup.getChildCount() > 0) {
            deliveryRadioGroup.removeAllViews();
        }
        deliveryRadioGroup.addView(textView);


    }

    @Override
    public void onTimeoutSetPaymentAddress(String message) {
        progressDialog.dismiss();
        showSnackBar(message);
    }

    @Override
    public void onSuccessShippingMethodSave() {

        // Runs only after the shipping save succeeds, so the payment save always follows it.
        String paymentComment = paymentCommentEditText.getText().toString();
        DeliverMethodManager.getInstance().registerPaymentMethodSaveListener(this);
        int selectedPaymentId = paymentRadioGroup.getCheckedRadioButtonId();
        // The checked radio id is the index into getMethods(), matching how onSuccessPaymentMethod
        // assigned the ids.
        String paymentMethod = DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getMethods()[selectedPaymentId].getCode();
        DeliverMethodManager.getInstance().sendPaymentMethodSaveRequest(paymentMethod, paymentComment, "1");

    }

    @Override
    public void onFailedShippingMethodSave() {
        // The progress dialog shown by continue is closed here, so the user can correct things and
        // try again.
        progressDialog.dismiss();
        showSnackBar(DeliverMethodManager.getInstance().getShippingMethodSaveResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutShippingMethodSave(String message) {
        progressDialog.dismiss();
        showSnackBar(message);
    }

    @Override
    public void onSuccessPaymentMethodSave() {
        // The review screen is started before the dialog is dismissed; the isFinishing and
        // isShowing checks stop a dismiss on a dialog that is already gone.
        Intent intent = new Intent(PlaceOrderDetailActivity.this, OrderReviewActivity.class);
        startActivity(intent);
        if (!isFinishing() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onFailedPaymentMethodSave() {
        // The server's reason is shown while this screen stays open with its selections unchanged.
        showSnackBar(DeliverMethodManager.getInstance().getPaymentMethodSaveResponsePojo().getErrorMessage());
        if (!isFinishing() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onTimeoutPaymentMethodSave(String message) {
        if (!isFinishing() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        showSnackBar(message);
    }

    /**
     * Opens the policy popup from the checkbox link; its close button enables the checkbox again,
     * undoing the disable done in the span's onClick.
     */
    private void showPolicyDialog() {
        AlertDialog alertDialog;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View popupView = LayoutInflater.from(this).inflate(R.layout.policy_dailog, null, false);
        dialogBuilder.setView(popupView);
        Button closeButton = popupView.findViewById(R.id.cancel_button);
        TextView headerTextView = popupView.findViewById(R.id.header_textview);
        TextView webView = popupView.findViewById(R.id.webview);

        // Makes the text view's background transparent.
        webView.setBackgroundColor(0x00000000);

        alertDialog = dialogBuilder.create();
        final AlertDialog finalAlertDialog = alertDialog;

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkbox.setEnabled(true);
                finalAlertDialog.cancel();
            }
        });

        // If the about-sub reply has not arrived, the bundled terms text is used and cached in
        // htmlSource until onSuccessAboutSub replaces it.
        if (htmlSource == null) {
            String aboutData = Utils.getTermsAndCondition();
            htmlSource = aboutData;
        }
        // alertDialogTitle stays null until onSuccessAboutSub runs, so the header is empty before
        // that.
        headerTextView.setText(alertDialogTitle);
        webView.setText(Html.fromHtml(htmlSource));
        alertDialog.setCancelable(false);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();
    }

    /**
     * Policy HTML and title filled by onSuccessAboutSub and read by showPolicyDialog.
     */
    private String htmlSource;
    private String alertDialogTitle;

    @Override
    public void onSuccessAboutSub() {

        // The title is passed through Utils.convertToAnd before it is stored for the dialog
        // header.
        alertDialogTitle = Utils.convertToAnd(AboutManager.getInstance().getAboutSubResponsePojo().getData().getTitle());
        htmlSource = AboutManager.getInstance().getAboutSubResponsePojo().getData().getDescription();

    }

    /**
     * Nothing is changed, so showPolicyDialog keeps using the bundled terms text.
     */
    @Override
    public void onFailedAboutSub() {

    }

    /**
     * A timeout is ignored the same way, and the bundled terms text stays in use.
     */
    @Override
    public void onTimeoutAboutSub(String message) {

    }


}
