/*
 * Drives the guest checkout step as a chain of requests on the DeliverMethodManager singleton.
 * Before each request the activity registers itself as the listener for its reply. onCreate asks
 * for shipping methods, and their success builds the shipping radios and then asks for payment
 * methods. Continue sends the shipping choice, that success sends the payment choice, and that
 * success opens OrderReviewActivity. The loader stays visible through each chain, and every
 * failure and timeout callback hides it. Radio ids are list indexes, which Continue uses to pick
 * the quote and method codes back out.
 */
package in.qualenex.delivery_method;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import in.qualenex.ApplicationManager;
import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.cart.Quotes;
import in.qualenex.cart.Slots;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.place_order.DeliveryDate;
import in.qualenex.place_order.DeliveryDateRecyclerAdapter;
import in.qualenex.place_order.DeliverySlotRecyclerAdapter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Guest checkout after the address form: shows the guest's address, loads the shipping methods
 * (with delivery dates and slots) and then the payment methods, and on Continue saves both and
 * opens the order review.
 */
public class DeliveryMethodActivity extends AppCompatActivity implements ShippingMethodListener,
        PaymentMethodListener, ShippingMethodSaveListener, PaymentMethodSaveListener {

    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.loader_layout)
    View loaderView;
    @BindView(R.id.delivery_comment_edittext)
    EditText deliveryCommentEditText;
    @BindView(R.id.payment_comment_edittext)
    EditText paymentCommentEditText;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.delivery_radiogroup)
    RadioGroup deliveryRadioGroup;
    @BindView(R.id.payment_radiogroup)
    RadioGroup paymentRadioGroup;
    @BindView(R.id.delivery_textview)
    TextView deliveryTextView;
    @BindView(R.id.payment_textview)
    TextView paymentTextView;
    @BindView(R.id.billing_textview)
    TextView billingAddressTextView;
    @BindView(R.id.billing_card_view)
    CardView billingCardView;
    @BindView(R.id.date_recyclerview)
    RecyclerView dateRecyclerView;
    @BindView(R.id.slot_recyclerview)
    RecyclerView slotRecyclerView;
    @BindView(R.id.delivery_slot_textview)
    TextView deliverySlotTextView;
    @BindView(R.id.delivery_slot_cardview)
    CardView deliverySlotCardView;

    private Typeface typeface;
    /**
     * Starts empty and is rebuilt on every shipping method reply. Its indexes are the shipping
     * radio ids.
     */
    private ArrayList<Quotes> quotesArrayList = new ArrayList<>();
    /**
     * The date and slot lists are cleared and refilled in place because the adapters hold these
     * same list objects.
     */
    private ArrayList<DeliveryDate> deliveryDates;
    private ArrayList<Slots> deliverySlots;
    private DeliveryDateRecyclerAdapter deliveryDateRecyclerAdapter;
    private DeliverySlotRecyclerAdapter deliverySlotRecyclerAdapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the context so that view inflation in this activity passes through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_method);
        ButterKnife.bind(this);
        titleTextView.setText(R.string.checkout);
        typeface = ApplicationManager.getInstance().getTypeface();
        billingAddressTextView.setText(getIntent().getStringExtra("PAYMENT_ADDRESS"));
        paymentTextView.setPaintFlags(paymentTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        deliveryTextView.setPaintFlags(deliveryTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        deliveryDates = new ArrayList<>();
        deliverySlots = new ArrayList<>();
        dateRecyclerView.setNestedScrollingEnabled(false);
        slotRecyclerView.setNestedScrollingEnabled(false);
        // Both adapters start on empty lists. The date list is filled once a shipping radio is
        // checked.
        deliveryDateRecyclerAdapter = new DeliveryDateRecyclerAdapter(this, deliveryDates, 1);
        deliverySlotRecyclerAdapter = new DeliverySlotRecyclerAdapter(this, deliverySlots);
        dateRecyclerView.setAdapter(deliveryDateRecyclerAdapter);
        slotRecyclerView.setAdapter(deliverySlotRecyclerAdapter);

        // Shipping methods first; the payment methods follow once they arrive.
        loaderView.setVisibility(View.VISIBLE);
        DeliverMethodManager.getInstance().registerShippingMethodListener(this);
        DeliverMethodManager.getInstance().sendShippingMethodRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only on create, so returning to this screen while offline
        // also opens InternetActivity on top of it.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        }
    }

    @OnClick({R.id.continue_button, R.id.payment_textview, R.id.delivery_textview, R.id.back_imageview})
    public void onClick(View view) {
        if (view.getId() == R.id.continue_button) {
            // Nothing is sent until the checkbox is ticked. Otherwise only the error_term message
            // shows.
            if (checkbox.isChecked()) {
                try {
                    // Radio ids are the quote's index in quotesArrayList; with none checked the id is
                    // -1 and get(-1) throws into the retry toast below.
                    String shippingMethod = quotesArrayList.get(deliveryRadioGroup.getCheckedRadioButtonId()).getCode();
                    loaderView.setVisibility(View.VISIBLE);
                    DeliverMethodManager.getInstance().registerShippingMethodSaveListener(this);
                    // Reads the slot from the current slot adapter. updateDeliverySlot replaces
                    // the adapter, so this is the one made for the latest chosen date.
                    DeliverMethodManager.getInstance().sendShippingMethodSaveRequest(shippingMethod,
                            deliveryCommentEditText.getText().toString(), deliverySlotRecyclerAdapter.getSelectedSlotCode());
                } catch (Exception e) {
                    loaderView.setVisibility(View.GONE);
                    Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
                    Crashlytics.logException(e);
                }
            } else {
                Toast.makeText(this, getString(R.string.error_term), Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.payment_textview) {
            // Tapping the underlined label toggles its comment field between shown and hidden.
            paymentCommentEditText.setVisibility(paymentCommentEditText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (view.getId() == R.id.delivery_textview) {
            deliveryCommentEditText.setVisibility(deliveryCommentEditText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        }
    }

    /**
     * Called by the date list (fromFlag 1) with the slots of the selected date.
     */
    public void updateDeliverySlot(Slots[] slots) {
        deliverySlots.clear();
        deliverySlots.addAll(Arrays.asList(slots));
        // Detaching the old adapter before attaching a new one makes the layout animation play
        // again for the new slots.
        slotRecyclerView.setAdapter(null);
        slotRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_bottom));
        deliverySlotRecyclerAdapter = new DeliverySlotRecyclerAdapter(this, deliverySlots);
        slotRecyclerView.setAdapter(deliverySlotRecyclerAdapter);
    }

    /**
     * The quotes of every method become one radio list, each radio's id its index; checking one
     * loads its delivery dates, the first date's slots following through the date list.
     */
    @Override
    public void onSuccessShippingMethod() {
        // Clears radios from an earlier reply so a repeated response does not add duplicates.
        if (deliveryRadioGroup.getChildCount() > 0) {
            deliveryRadioGroup.removeAllViews();
        }
        quotesArrayList = new ArrayList<>();
        // Quotes of all methods are flattened in order. For example, methods with 2 and 1 quotes
        // give radios with ids 0, 1 and 2, where id 2 is the second method's only quote.
        for (int i = 0; i < DeliverMethodManager.getInstance().getShippingMethodResponsePojo().getData().length; i++) {
            quotesArrayList.addAll(Arrays.asList(DeliverMethodManager.getInstance().getShippingMethodResponsePojo().getData()[i].getQuote()));
        }
        for (int i = 0; i < quotesArrayList.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setId(i);
            radioButton.setTextColor(getResources().getColor(R.color.text_color));
            radioButton.setTextSize(14.0f);
            radioButton.setTypeface(typeface);
            radioButton.setText(quotesArrayList.get(i).getTitle() + "  " + quotesArrayList.get(i).getText());
            final int finalI = i;
            // The listener is set before setChecked(true) below, so checking the first radio fires
            // it and loads that quote's dates straight away.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // finalI gives the anonymous listener a fixed copy of the loop index.
                        showDeliveryDates(quotesArrayList.get(finalI));
                    }
                }
            });
            // The radio is checked before it is added, and the group takes it as its checked child
            // on addView. getCheckedRadioButtonId then returns 0 without a tap.
            if (i == 0) {
                radioButton.setChecked(true);
            }
            deliveryRadioGroup.addView(radioButton);
        }
        // Registered before sending so the reply has a listener when it arrives.
        DeliverMethodManager.getInstance().registerPaymentMethodListener(this);
        // A guest has no wallet.
        DeliverMethodManager.getInstance().sendPaymentMethodRequest("0");
    }

    private void showDeliveryDates(Quotes quote) {
        deliveryDates.clear();
        // A quote without delivery slots hides the slot card and empties both lists.
        if (quote.getDelivery_slots() == null) {
            deliverySlotCardView.setVisibility(View.GONE);
            deliverySlots.clear();
            deliveryDateRecyclerAdapter.notifyDataSetChanged();
            return;
        }
        try {
            deliverySlotCardView.setVisibility(View.VISIBLE);
            // delivery_slots is read as an object whose values are date objects. The keys are used
            // only to reach those values.
            JSONObject dates = new JSONObject(quote.getDelivery_slots().toString());
            JSONArray names = dates.names();
            Gson gson = new Gson();
            for (int i = 0; i < names.length(); i++) {
                deliveryDates.add(gson.fromJson(dates.getJSONObject(names.getString(i)).toString(), DeliveryDate.class));
            }
            // The order of names() is not guaranteed, so dates are sorted using DeliveryDate's own
            // ordering before the first one is selected.
            Collections.sort(deliveryDates);
            deliveryDateRecyclerAdapter.setSelectedDatePosition(0);
            deliveryDateRecyclerAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onFailedShippingMethod() {
        // The shipping error text replaces the radios, so no quote can be picked, and payment
        // methods are never requested.
        loaderView.setVisibility(View.GONE);
        deliverySlotCardView.setVisibility(View.GONE);
        if (deliveryRadioGroup.getChildCount() > 0) {
            deliveryRadioGroup.removeAllViews();
        }
        TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColor(R.color.red));
        textView.setTypeface(typeface);
        textView.setText(DeliverMethodManager.getInstance().getShippingMethodResponsePojo().getErrorMessage());
        deliveryRadioGroup.addView(textView);
    }

    @Override
    public void onTimeoutShippingMethod(String errorMessage) {
        // A timeout leaves the radios from any earlier reply in place.
        loaderView.setVisibility(View.GONE);
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * The payment methods as radios, the first one checked; radio ids are the method's index.
     */
    @Override
    public void onSuccessPaymentMethod() {
        // Hiding the loader here ends the chain started in onCreate.
        loaderView.setVisibility(View.GONE);
        if (paymentRadioGroup.getChildCount() > 0) {
            paymentRadioGroup.removeAllViews();
        }
        Method[] methods = DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData().getMethods();
        for (int i = 0; i < methods.length; i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setId(i);
            radioButton.setTextColor(getResources().getColor(R.color.text_color));
            radioButton.setTextSize(14.0f);
            radioButton.setTypeface(typeface);
            radioButton.setText(methods[i].getTitle());
            // The first method is checked so that its id, 0, is ready for the save step.
            if (i == 0) {
                radioButton.setChecked(true);
            }
            paymentRadioGroup.addView(radioButton);
        }
    }

    @Override
    public void onFailedPaymentMethod() {
        loaderView.setVisibility(View.GONE);
        Toast.makeText(this, DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutPaymentMethod(String errorMessage) {
        loaderView.setVisibility(View.GONE);
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessShippingMethodSave() {
        try {
            // The checked radio id indexes the methods array. With nothing checked the id is -1,
            // which throws into the catch below.
            String paymentMethod = DeliverMethodManager.getInstance().getPaymentMethodResponsePojo().getData()
                    .getMethods()[paymentRadioGroup.getCheckedRadioButtonId()].getCode();
            DeliverMethodManager.getInstance().registerPaymentMethodSaveListener(this);
            DeliverMethodManager.getInstance().sendPaymentMethodSaveRequest(paymentMethod, paymentCommentEditText.getText().toString(), "1");
        } catch (Exception e) {
            // The shipping save has already succeeded at this point. Only the payment step is
            // dropped, and the loader is hidden.
            loaderView.setVisibility(View.GONE);
            Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onFailedShippingMethodSave() {
        loaderView.setVisibility(View.GONE);
        Toast.makeText(this, DeliverMethodManager.getInstance().getShippingMethodSaveResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutShippingMethodSave(String errorMessage) {
        loaderView.setVisibility(View.GONE);
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessPaymentMethodSave() {
        loaderView.setVisibility(View.GONE);
        // The review screen is opened on top, and this activity stays on the back stack.
        startActivity(new Intent(this, OrderReviewActivity.class));
    }

    @Override
    public void onFailedPaymentMethodSave() {
        loaderView.setVisibility(View.GONE);
        Toast.makeText(this, DeliverMethodManager.getInstance().getPaymentMethodSaveResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutPaymentMethodSave(String errorMessage) {
        loaderView.setVisibility(View.GONE);
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
