/*
 * Builds a bottom sheet form from a product's option definitions, with one card per option and an
 * input chosen by the option's type. When the user taps the add-to-cart button, it hands the
 * chosen values to the hosting activity. onCreateView reads the OPTIONS array, product id and
 * quantity from the arguments. For each option it creates a DynamicView recording the option id,
 * view type, input view and required flag, and the input's listeners write the user's choice into
 * that DynamicView's value. The DynamicViews sit in a list whose positions equal the local ids
 * handed out in order. The button turns that list into a JsonObject keyed by option id and passes
 * it to addCartProduct.
 */
package in.qualenex.product_details;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.qualenex.ApplicationManager;
import in.qualenex.BaseActivity;
import in.qualenex.R;
import in.qualenex.utility.Utils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Expects the arguments OPTIONS, CART_ID, PRODUCT_ID and QUANTITY. With no arguments, or with an
 * empty option array, it shows the bare inflated layout with no cards and no button.
 */
public class ProductDetailsOptionBottomSheet extends BottomSheetDialogFragment {

    /**
     * Set in onAttach and used as the context for every view built in onCreateView, for the
     * dp-to-pixel conversions and for the picker calls on the time and date fields.
     */
    private Context context;
    /**
     * Option definitions read from the OPTIONS argument; each one yields at most one card and one
     * DynamicView in the list.
     */
    private Options[] options;
    /**
     * Read from the arguments; productId is the product sent with the cart request.
     */
    private String cartId, productId;
    /**
     * Read with Bundle.getInt, so it is 0 when the key is absent; it is sent with the cart request
     * and shown in the product activity's quantity text.
     */
    private int quantity;

    /**
     * Supplies the style used for this bottom sheet's dialog window.
     */
    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    /**
     * Receives one card per built option and, last, the add-to-cart button. ButterKnife fills it
     * in onCreateView, so it is null before the bind call.
     */
    @BindView(R.id.options_layout)
    LinearLayout optionsLayout;

    /**
     * Inflates the sheet, then loops over the options once to build each card and register
     * listeners that fill the shared DynamicView list. Finally it adds the button that reads that
     * list back.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_option, container, false);

        // Binding has to come before any use of optionsLayout below, since the field stays null
        // until this call.
        ButterKnife.bind(this, view);
        // Bold face for option headings; the regular face is for choices and input fields.
        Typeface convBOLD = ApplicationManager.getInstance().getBoldTypeface();
        Typeface conv = ApplicationManager.getInstance().getTypeface();
        final Button dynamicButton;

        // Without arguments nothing is built and the inflated layout is returned as it is.
        Bundle extras = getArguments();
        if (extras != null) {
            // One DynamicView per kept option. It is final so the input listeners can write into
            // it, and it is read again by the button's click handler when that fires.
            final ArrayList<DynamicView> dynamicViews = new ArrayList<>();
            // A null OPTIONS array would make the length check below throw, so callers have to
            // supply one.
            options = (Options[]) extras.getParcelableArray("OPTIONS");
            cartId = extras.getString("CART_ID");
            productId = extras.getString("PRODUCT_ID");
            quantity = extras.getInt("QUANTITY");

            // An empty array builds no cards and no add-to-cart button.
            if (options.length > 0) {
                // Counter that becomes each kept option's view id and equals the list size before
                // each add, so the option with id n sits at index n. For options radio, text and
                // select the ids are 0, 1 and 2, and typing in the text field calls set(1, ...).
                int id = 0;
                for (final Options option : options) {
                    final DynamicView dynamicView = new DynamicView();
                    dynamicView.setOptionId(option.getProduct_option_id());
                    // A new params object per option, used by that option's heading, with its
                    // height forced to 40dp after construction.
                    ViewGroup.LayoutParams paramsHeading = new ViewGroup.LayoutParams
                            (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    paramsHeading.height = Utils.getPixelsFromDPs(context, 40);
                    // Inflating with a null parent drops the card root's layout attributes, so
                    // optionsLayout applies its own default params when the card is added.
                    final CardView cardViewChild = (CardView) inflater.inflate(R.layout.field_options_cardview, null);
                    final LinearLayout parentLayout = cardViewChild.findViewById(R.id.parent_layout);

                    // Marker view that is colored red when the option's required flag is "1" and
                    // otherwise keeps the color from the layout.
                    final View viewRequired = cardViewChild.findViewById(R.id.requiredView);

                    // Type names are matched ignoring case. A type matching none of these branches
                    // builds no card and, unless its view id equals the counter, is logged after
                    // the chain.
                    if (option.getType().equalsIgnoreCase("radio")) {
                        final int finalId = id;
                        // Radio options whose first value has no image become a RadioGroup; the
                        // rest become a horizontal image list. An empty value array throws on the
                        // [0] access.
                        if (option.getProduct_option_value()[0].getImage() == null) {
                            RadioGroup radioGroup = new RadioGroup(context);
                            // The group gets the small local id, while its buttons get option
                            // value ids, so the checked id the group reports is an option value
                            // id.
                            radioGroup.setId(finalId);
                            dynamicView.setViewId(finalId);
                            dynamicView.setViewType("radio");
                            dynamicView.setOptionView(radioGroup);
                            // getRequired throws on a null required string, as does the
                            // equalsIgnoreCase check on the heading just below.
                            dynamicView.setRequired(getRequired(option.getRequired()));

                            TextView textViewH = new TextView(context);
                            textViewH.setText(option.getName());
                            textViewH.setPadding(Utils.getPixelsFromDPs(context, 10), Utils.getPixelsFromDPs(context, 8)
                                    , Utils.getPixelsFromDPs(context, 8), Utils.getPixelsFromDPs(context, 8));
                            textViewH.setLayoutParams(paramsHeading);
                            textViewH.setTypeface(convBOLD);
                            textViewH.setBackgroundColor(getResources().getColor(R.color.grey_background));
                            if (option.getRequired().equalsIgnoreCase("1")) {
                                viewRequired.setBackgroundColor(getResources().getColor(R.color.red_price));
                            }
                            parentLayout.addView(textViewH);

                            for (ProductOptionValue value : option.getProduct_option_value()) {
                                RadioButton radio = new RadioButton(context);
                                // Each button's id is its parsed option value id, so a non-numeric
                                // id throws NumberFormatException; this is the id the group later
                                // reports as checked.
                                radio.setId(Integer.parseInt(value.getOption_value_id()));
                                radio.setText(value.getName());
                                radio.setTypeface(conv);
                                // The first entry of the option's saved value list is the
                                // preselected value id, and an empty string means none. The list
                                // must be non-null and non-empty here.
                                if (!option.getValue().get(0).equalsIgnoreCase("")) {
                                    if (radio.getId() == Integer.parseInt(option.getValue().get(0))) {
                                        // A checked button added to a RadioGroup becomes the
                                        // group's checked id. No listener is attached yet, so no
                                        // value is recorded at this point.
                                        radio.setChecked(true);
                                    }
                                }
                                radioGroup.addView(radio);
                            }

                            // Same counter value as finalId; both name the list slot this option
                            // will occupy once it is appended.
                            final int viewRadio = id;
                            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    // Stores the checked id as a string, e.g. "18" after the
                                    // button whose option value id is 18 is tapped.
                                    dynamicView.setValue(String.valueOf(radioGroup.getCheckedRadioButtonId()));
                                    // Writes the same DynamicView back into its own slot. The
                                    // index exists because the option was appended before the
                                    // sheet became visible.
                                    dynamicViews.set(viewRadio, dynamicView);
                                }
                            });

                            // Copies a preselected button's id, which the listener above never saw
                            // because it was attached after the buttons were checked; -1 means no
                            // button is checked.
                            if (radioGroup.getCheckedRadioButtonId() != -1) {
                                dynamicView.setValue(String.valueOf(radioGroup.getCheckedRadioButtonId()));
                            }

                            parentLayout.addView(radioGroup);
                            optionsLayout.addView(cardViewChild);
                        } else {
                            final int imageId = id;
                            RecyclerView recyclerView = new RecyclerView(context);
                            recyclerView.setId(imageId);
                            // Copy of the value array handed to the adapter, which shows each
                            // value and reports taps through the listener below.
                            ArrayList<ProductOptionValue> list = new ArrayList<>(Arrays.asList(option.getProduct_option_value()));
                            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                            // A tap stores the tapped value's option value id. Nothing is
                            // preselected from the option's saved value, so no value is set here
                            // until the first tap.
                            OptionsSingleSelectAdapter.OnItemClickListener listener = new OptionsSingleSelectAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(ProductOptionValue item) {
                                    dynamicView.setValue(String.valueOf(item.getOption_value_id()));
                                    dynamicViews.set(imageId, dynamicView);
                                }
                            };
                            recyclerView.setAdapter(new OptionsSingleSelectAdapter(context, list, listener));

                            // Holds the same counter value as imageId, so the post-branch check
                            // keeps this option.
                            dynamicView.setViewId(finalId);
                            dynamicView.setViewType("image");
                            dynamicView.setOptionView(recyclerView);
                            dynamicView.setRequired(getRequired(option.getRequired()));

                            TextView textViewH = new TextView(context);
                            textViewH.setText(option.getName());
                            textViewH.setPadding(Utils.getPixelsFromDPs(context, 10), Utils.getPixelsFromDPs(context, 8)
                                    , Utils.getPixelsFromDPs(context, 8), Utils.getPixelsFromDPs(context, 8));
                            textViewH.setLayoutParams(paramsHeading);
                            textViewH.setTypeface(convBOLD);
                            textViewH.setBackgroundColor(getResources().getColor(R.color.grey_background));
                            if (option.getRequired().equalsIgnoreCase("1")) {
                                viewRequired.setBackgroundColor(getResources().getColor(R.color.red_price));
                            }
                            parentLayout.addView(textViewH);

                            parentLayout.addView(recyclerView);
                            optionsLayout.addView(cardViewChild);
                        }
                    } else if (option.getType().equalsIgnoreCase("image")) {
                        final int imageId = id;
                        RecyclerView recyclerView = new RecyclerView(context);
                        recyclerView.setId(imageId);
                        ArrayList<ProductOptionValue> list = new ArrayList<>(Arrays.asList(option.getProduct_option_value()));
                        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                        OptionsSingleSelectAdapter.OnItemClickListener listener = new OptionsSingleSelectAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(ProductOptionValue item) {
                                // Stores the tapped value's option value id in this option's slot,
                                // as in the image-radio case.
                                dynamicView.setValue(String.valueOf(item.getOption_value_id()));
                                dynamicViews.set(imageId, dynamicView);
                            }
                        };
                        recyclerView.setAdapter(new OptionsSingleSelectAdapter(context, list, listener));

                        // The counter is used directly as the view id, which makes the check after
                        // the chain keep this option.
                        dynamicView.setViewId(id);
                        dynamicView.setViewType("image");
                        dynamicView.setOptionView(recyclerView);
                        dynamicView.setRequired(getRequired(option.getRequired()));

                        TextView textViewH = new TextView(context);
                        textViewH.setText(option.getName());
                        textViewH.setPadding(Utils.getPixelsFromDPs(context, 10), Utils.getPixelsFromDPs(context, 8)
                                , Utils.getPixelsFromDPs(context, 8), Utils.getPixelsFromDPs(context, 8));
                        textViewH.setLayoutParams(paramsHeading);
                        textViewH.setTypeface(convBOLD);
                        textViewH.setBackgroundColor(getResources().getColor(R.color.grey_background));
                        if (option.getRequired().equalsIgnoreCase("1")) {
                            viewRequired.setBackgroundColor(getResources().getColor(R.color.red_price));
                        }
                        parentLayout.addView(textViewH);

                        parentLayout.addView(recyclerView);
                        optionsLayout.addView(cardViewChild);

                    } else if (option.getType().equalsIgnoreCase("checkbox")) {
                        // Builds one CheckBox per value inside a vertical layout. The checked
                        // values are kept in productOptionValueArrayList, and their ids are
                        // written to the DynamicView as a bracketed list string.
                        TextView textViewH = new TextView(context);
                        textViewH.setText(option.getName());
                        textViewH.setPadding(Utils.getPixelsFromDPs(context, 10), Utils.getPixelsFromDPs(context, 8)
                                , Utils.getPixelsFromDPs(context, 8), Utils.getPixelsFromDPs(context, 8));
                        textViewH.setTypeface(convBOLD);
                        textViewH.setLayoutParams(paramsHeading);
                        textViewH.setBackgroundColor(getResources().getColor(R.color.grey_background));
                        if (option.getRequired().equalsIgnoreCase("1")) {
                            viewRequired.setBackgroundColor(getResources().getColor(R.color.red_price));
                        }
                        parentLayout.addView(textViewH);

                        LinearLayout checkboxLayout = new LinearLayout(context);
                        checkboxLayout.setOrientation(LinearLayout.VERTICAL);
                        // The inner checkbox layout shares optionsLayout's own params object
                        // rather than getting a new one.
                        checkboxLayout.setLayoutParams(optionsLayout.getLayoutParams());

                        // Checked values for this option, shared by every checkbox listener of the
                        // option. Preselected values come first in value order; later ones follow
                        // the order in which boxes were checked.
                        final ArrayList<ProductOptionValue> productOptionValueArrayList = new ArrayList<>();

                        for (final ProductOptionValue productOptionValue : option.getProduct_option_value()) {

                            final CheckBox checkBox = new CheckBox(context);
                            checkBox.setText(productOptionValue.getName());
                            checkBox.setTypeface(conv);
                            // The id is the parsed option value id; it is compared below with the
                            // saved values and later written into the value string. Non-numeric
                            // ids throw.
                            checkBox.setId(Integer.parseInt(productOptionValue.getOption_value_id()));

                            final int finalId = id;
                            // One-element array holding the listener, so it can be assigned inside
                            // the loop after the checkbox exists.
                            final CompoundButton.OnCheckedChangeListener[] listener = new CompoundButton.OnCheckedChangeListener[1];
                            // These setters run once per checkbox, so the stored option view ends
                            // up as the option's last checkbox. With no values they never run and
                            // the view id is not set here.
                            dynamicView.setViewId(finalId);
                            dynamicView.setViewType("checkbox");
                            dynamicView.setOptionView(checkBox);
                            dynamicView.setRequired(getRequired(option.getRequired()));
                            // Every saved value is compared, so several boxes can start checked.
                            // Empty strings are skipped; other non-numeric entries throw.
                            for (int i = 0; i < option.getValue().size(); i++) {
                                if (!option.getValue().get(i).equalsIgnoreCase("")) {
                                    if (Integer.parseInt(option.getValue().get(i)) == checkBox.getId()) {
                                        // Checked before the listener is attached, so no value
                                        // string is built yet. Preselected ids only reach the
                                        // DynamicView once some box of this option changes, since
                                        // the rebuild reads the whole list.
                                        checkBox.setChecked(true);
                                        // Writes back the same id and name the value already
                                        // holds, then records it as checked.
                                        productOptionValue.setOption_value_id(String.valueOf(checkBox.getId()));
                                        productOptionValue.setName(String.valueOf(checkBox.getText()));
                                        productOptionValueArrayList.add(productOptionValue);
                                    }
                                }
                            }
                            listener[0] = new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // The box's own state decides the branch, so exactly one
                                    // branch runs per change.
                                    if (checkBox.isChecked()) {
                                        productOptionValue.setOption_value_id(String.valueOf(checkBox.getId()));
                                        productOptionValue.setName(String.valueOf(checkBox.getText()));
                                        productOptionValueArrayList.add(productOptionValue);
                                    } else if (!checkBox.isChecked()) {
                                        // ArrayList.remove takes out the first element equal to
                                        // this value object.
                                        productOptionValueArrayList.remove(productOptionValue);
                                    }

                                    // Rebuilds the whole value from the list on every change. With
                                    // boxes 12 and 15 checked it gives ["12", "15"]; unchecking
                                    // every box gives [].
                                    String[] stringArray = new String[productOptionValueArrayList.size()];
                                    for (int i = 0; i < productOptionValueArrayList.size(); i++) {
                                        stringArray[i] = "" + "\"" + productOptionValueArrayList.get(i).getOption_value_id() + "\"" + "";
                                    }
                                    // Arrays.toString joins the quoted ids with a comma and space
                                    // inside brackets, a form that JsonParser reads as an array of
                                    // strings when the button is tapped.
                                    dynamicView.setValue(Arrays.toString(stringArray));
                                    dynamicViews.set(finalId, dynamicView);
                                }
                            };
                            checkBox.setOnCheckedChangeListener(listener[0]);
                            checkboxLayout.addView(checkBox);
                        }
                        parentLayout.addView(checkboxLayout);
                        optionsLayout.addView(cardViewChild);
                    } else if (option.getType().equalsIgnoreCase("text")) {
                        // Single-line free text. Every edit stores the trimmed text, so clearing
                        // the field leaves an empty, non-null value that is still submitted.
                        TextView textViewH = new TextView(context);
                        textViewH.setText(option.getName());
                        textViewH.setPadding(Utils.getPixelsFromDPs(context, 10), Utils.getPixelsFromDPs(context, 8)
                                , Utils.getPixelsFromDPs(context, 8), Utils.getPixelsFromDPs(context, 8));
                        textViewH.setTypeface(convBOLD);
                        textViewH.setLayoutParams(paramsHeading);
                        textViewH.setBackgroundColor(getResources().getColor(R.color.grey_background));
                        if (option.getRequired().equalsIgnoreCase("1")) {
                            viewRequired.setBackgroundColor(getResources().getColor(R.color.red_price));
                        }

                        // maxLines limits how many lines are shown, and the watcher records each
                        // edit into this option's slot.
                        final EditText editText = new EditText(context);
                        editText.setMaxLines(1);
                        editText.setTypeface(conv);
                        final int finalId = id;
                        dynamicView.setViewId(finalId);
                        dynamicView.setViewType("text");
                        dynamicView.setOptionView(editText);
                        dynamicView.setRequired(getRequired(option.getRequired()));
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                dynamicView.setValue(editText.getText().toString().trim());
                                dynamicViews.set(finalId, dynamicView);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                        parentLayout.addView(textViewH);
                        parentLayout.addView(editText);

                        optionsLayout.addView(cardViewChild);
                    } else if (option.getType().equalsIgnoreCase("textarea")) {
                        // Multi-line text shown up to three lines, stored like the text type but
                        // tagged textarea.
                        TextView textViewH = new TextView(context);
                        textViewH.setText(option.getName());
                        textViewH.setPadding(Utils.getPixelsFromDPs(context, 10), Utils.getPixelsFromDPs(context, 8)
                                , Utils.getPixelsFromDPs(context, 8), Utils.getPixelsFromDPs(context, 8));
                        textViewH.setTypeface(convBOLD);
                        textViewH.setLayoutParams(paramsHeading);
                        textViewH.setBackgroundColor(getResources().getColor(R.color.grey_background));
                        if (option.getRequired().equalsIgnoreCase("1")) {
                            viewRequired.setBackgroundColor(getResources().getColor(R.color.red_price));
                        }

                        // Leading and trailing spaces are trimmed before storing, as in the text
                        // field, so "  red " is stored as "red".
                        final EditText textArea = new EditText(context);
                        textArea.setTypeface(conv);
                        textArea.setMaxLines(3);
                        final int finalId = id;
                        dynamicView.setViewId(finalId);
                        dynamicView.setViewType("textarea");
                        dynamicView.setOptionView(textArea);
                        dynamicView.setRequired(getRequired(option.getRequired()));
                        textArea.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                dynamicView.setValue(textArea.getText().toString().trim());
                                dynamicViews.set(finalId, dynamicView);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                        parentLayout.addView(textViewH);
                        parentLayout.addView(textArea);

                        optionsLayout.addView(cardViewChild);
                    } else if (option.getType().equalsIgnoreCase("select")) {
                        // Spinner options are keyed by product_option_value_id, unlike radio and
                        // checkbox options, which use option_value_id.
                        TextView textViewH = new TextView(context);
                        textViewH.setText(option.getName());
                        textViewH.setPadding(Utils.getPixelsFromDPs(context, 10), Utils.getPixelsFromDPs(context, 8)
                                , Utils.getPixelsFromDPs(context, 8), Utils.getPixelsFromDPs(context, 8));
                        textViewH.setTypeface(convBOLD);
                        textViewH.setLayoutParams(paramsHeading);
                        textViewH.setBackgroundColor(getResources().getColor(R.color.grey_background));
                        if (option.getRequired().equalsIgnoreCase("1")) {
                            viewRequired.setBackgroundColor(getResources().getColor(R.color.red_price));
                        }
                        parentLayout.addView(textViewH);

                        final int finalId = id;
                        final Spinner spinner = new Spinner(context);
                        spinner.setId(finalId);
                        dynamicView.setViewId(spinner.getId());
                        dynamicView.setViewType("select");
                        dynamicView.setOptionView(spinner);
                        dynamicView.setRequired(getRequired(option.getRequired()));

                        // Parallel lists filled in the same loop, so position i of the spinner's
                        // names matches position i of the ids.
                        final ArrayList<String> spinnerIdList = new ArrayList<>();
                        final ArrayList<String> list = new ArrayList<>();
                        // Name of the preselected entry, found by matching the saved first value
                        // against each product option value id; it stays null when nothing
                        // matches.
                        String stockId = null;
                        for (int i = 0; i < option.getProduct_option_value().length; i++) {
                            spinnerIdList.add(option.getProduct_option_value()[i].getProduct_option_value_id());
                            list.add(option.getProduct_option_value()[i].getName());
                            // A null value list is tolerated here, unlike in the radio branch, but
                            // an empty list still throws at get(0).
                            if (option.getValue() != null) {
                                if (!option.getValue().get(0).equalsIgnoreCase("")) {
                                    if (option.getValue().get(0).equalsIgnoreCase(spinnerIdList.get(i))) {
                                        stockId = list.get(i);
                                    }
                                }
                            }
                        }
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, list);
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner.setAdapter(arrayAdapter);
                        if (stockId != null) {
                            // getPosition returns the first entry with that name, so with
                            // duplicate names the selection can land on an earlier entry than the
                            // matched id.
                            int selectionPosition = arrayAdapter.getPosition(stockId);
                            spinner.setSelection(selectionPosition);
                        }
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Maps the selected position back to its product option value id
                                // through the parallel list.
                                dynamicView.setValue(spinnerIdList.get(i));
                                dynamicViews.set(finalId, dynamicView);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        parentLayout.addView(spinner);
                        optionsLayout.addView(cardViewChild);
                    } else if (option.getType().equalsIgnoreCase("file")) {
                        // file options get no input view
                    } else if (option.getType().equalsIgnoreCase("time")) {
                        // Time, date and datetime fields use a non-focusable EditText that takes
                        // no typing. A tap hands the field to a Utils picker, and the text watcher
                        // copies whatever text ends up in the field.
                        TextView textViewH = new TextView(context);
                        textViewH.setText(option.getName());
                        textViewH.setPadding(Utils.getPixelsFromDPs(context, 10), Utils.getPixelsFromDPs(context, 8)
                                , Utils.getPixelsFromDPs(context, 8), Utils.getPixelsFromDPs(context, 8));
                        textViewH.setTypeface(convBOLD);
                        textViewH.setLayoutParams(paramsHeading);
                        textViewH.setBackgroundColor(getResources().getColor(R.color.grey_background));
                        if (option.getRequired().equalsIgnoreCase("1")) {
                            viewRequired.setBackgroundColor(getResources().getColor(R.color.red_price));
                        }
                        final EditText editText = new EditText(context);
                        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clock_black, 0);
                        editText.setHint("Please select Time");
                        editText.setTypeface(conv);
                        // Without focus, a tap goes to the click listener below instead of
                        // starting text entry.
                        editText.setFocusable(false);
                        final int finalId = id;
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                dynamicView.setValue(editText.getText().toString().trim());
                                dynamicViews.set(finalId, dynamicView);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        editText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Utils.selectTime(context, editText);
                            }
                        });
                        dynamicView.setViewId(finalId);
                        // Tagged text, so on submit it is sent as a plain string like the typed
                        // text fields.
                        dynamicView.setViewType("text");
                        dynamicView.setOptionView(editText);
                        dynamicView.setRequired(getRequired(option.getRequired()));
                        parentLayout.addView(textViewH);
                        parentLayout.addView(editText);
                        optionsLayout.addView(cardViewChild);
                    } else if (option.getType().equalsIgnoreCase("date")) {
                        // Same as the time field but opens Utils.selectDate, with a calendar icon
                        // and a date hint.
                        TextView textViewH = new TextView(context);
                        textViewH.setText(option.getName());
                        textViewH.setPadding(Utils.getPixelsFromDPs(context, 10), Utils.getPixelsFromDPs(context, 8)
                                , Utils.getPixelsFromDPs(context, 8), Utils.getPixelsFromDPs(context, 8));
                        textViewH.setTypeface(convBOLD);
                        textViewH.setLayoutParams(paramsHeading);
                        textViewH.setBackgroundColor(getResources().getColor(R.color.grey_background));
                        if (option.getRequired().equalsIgnoreCase("1")) {
                            viewRequired.setBackgroundColor(getResources().getColor(R.color.red_price));
                        }
                        final EditText editText = new EditText(context);
                        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender_black, 0);
                        editText.setHint("Please select Date");
                        editText.setTypeface(conv);
                        editText.setFocusable(false);
                        editText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Utils.selectDate(context, editText);
                            }
                        });
                        final int finalId = id;
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                dynamicView.setValue(editText.getText().toString().trim());
                                dynamicViews.set(finalId, dynamicView);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        dynamicView.setViewId(finalId);
                        dynamicView.setViewType("text");
                        dynamicView.setOptionView(editText);
                        dynamicView.setRequired(getRequired(option.getRequired()));
                        parentLayout.addView(textViewH);
                        parentLayout.addView(editText);
                        optionsLayout.addView(cardViewChild);
                    } else if (option.getType().equalsIgnoreCase("datetime")) {
                        // Same as the date field but opens Utils.selectDateAndTime for a combined
                        // value.
                        TextView textViewH = new TextView(context);
                        textViewH.setText(option.getName());
                        textViewH.setPadding(Utils.getPixelsFromDPs(context, 10), Utils.getPixelsFromDPs(context, 8)
                                , Utils.getPixelsFromDPs(context, 8), Utils.getPixelsFromDPs(context, 8));
                        textViewH.setTypeface(convBOLD);
                        textViewH.setLayoutParams(paramsHeading);
                        textViewH.setBackgroundColor(getResources().getColor(R.color.grey_background));
                        if (option.getRequired().equalsIgnoreCase("1")) {
                            viewRequired.setBackgroundColor(getResources().getColor(R.color.red_price));
                        }
                        final EditText editText = new EditText(context);
                        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender_black, 0);
                        editText.setHint("Please select Date And Time");
                        editText.setTypeface(conv);
                        editText.setFocusable(false);
                        editText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Utils.selectDateAndTime(context, editText);
                            }
                        });
                        final int finalId = id;
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                dynamicView.setValue(editText.getText().toString().trim());
                                dynamicViews.set(finalId, dynamicView);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        dynamicView.setViewId(finalId);
                        dynamicView.setViewType("text");
                        dynamicView.setOptionView(editText);
                        dynamicView.setRequired(getRequired(option.getRequired()));
                        parentLayout.addView(textViewH);
                        parentLayout.addView(editText);
                        optionsLayout.addView(cardViewChild);
                    }
                    // Keeps only options whose DynamicView received the current counter as its
                    // view id, so the counter advances only on kept options and list positions
                    // stay equal to ids; any other option is logged.
                    if (dynamicView.getViewId() == id) {
                        dynamicViews.add(dynamicView);
                        id++;
                    } else {
                        Log.d("OptionsError", "Invalid type " + option.getType());
                    }
                }

                // Added after every card, so it sits at the bottom of optionsLayout; the wrapper
                // applies the MyButton style to it.
                dynamicButton = new Button(new ContextThemeWrapper(context, R.style.MyButton));
                dynamicButton.setText(getString(R.string.add_to_cart));

                dynamicButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JsonObject jsonObject = new JsonObject();
                        // Entries with a null option id or a null value are left out of the
                        // request; an empty string value is still sent.
                        for (DynamicView dynamicView : dynamicViews) {
                            if (dynamicView.getOptionId() != null && dynamicView.getValue() != null) {
                                // A checkbox value that starts with "[" and ends with "]" is
                                // parsed as a JSON array and stored as an array; every other value
                                // is stored as a plain string, including typed text with those
                                // brackets at both ends.
                                if ("checkbox".equals(dynamicView.getViewType()) && dynamicView.getValue().startsWith("[") && dynamicView.getValue().endsWith("]")) {
                                    // Reads the string built by the checkbox listener, e.g. ["12",
                                    // "15"] becomes a two-element array under the option id, and
                                    // [] becomes an empty array.
                                    JsonElement jsonElement = new JsonParser().parse(dynamicView.getValue());
                                    JsonArray jsonArray = jsonElement.getAsJsonArray();
                                    jsonObject.add(dynamicView.getOptionId(), jsonArray);
                                    Log.e("value", dynamicView.getOptionId() + " " + dynamicView.getViewType() + " " + jsonArray);
                                } else {
                                    // Other types map the option id to their string, e.g. option
                                    // 227 with button 18 checked adds "227":"18". A later entry
                                    // with the same option id replaces an earlier one.
                                    jsonObject.addProperty(dynamicView.getOptionId(), dynamicView.getValue());
                                    Log.e("value", dynamicView.getOptionId() + " " + dynamicView.getViewType() + " " + dynamicView.getValue());
                                }
                            }
                            // Logs every entry, including those left out of the request.
                            Log.d("optionsarray", dynamicView.getOptionId() + " : " + dynamicView.getViewType() + " : " + dynamicView.getViewId() + " : " + dynamicView.getValue());
                        }
                        Log.d("jsonobj", jsonObject.toString());
                        // The sheet is dismissed before the cart request is started.
                        dismiss();
                        // A ProductDetailsActivity host also shows its quantity layout, hides its
                        // add-to-cart layout and shows its progress bar before the request. Any
                        // other host must be a BaseActivity, or the cast throws
                        // ClassCastException.
                        if (getActivity() instanceof ProductDetailsActivity) {
                            ((ProductDetailsActivity) getActivity()).quantityLayout.setVisibility(View.VISIBLE);
                            ((ProductDetailsActivity) getActivity()).addCartLayout.setVisibility(View.GONE);
                            ((ProductDetailsActivity) getActivity()).quantityTextView.setText(String.valueOf(quantity));
                            ((ProductDetailsActivity) getActivity()).progressbar.setVisibility(View.VISIBLE);
                            ((ProductDetailsActivity) getActivity()).addCartProduct(productId, String.valueOf(quantity), jsonObject);
                        } else {
                            ((BaseActivity) getActivity()).addCartProduct(productId, String.valueOf(quantity), jsonObject);
                        }

                    }
                });

                // Reached only when at least one option was present, so an empty option array
                // leaves the sheet without a button.
                optionsLayout.addView(dynamicButton);
            }
        }
        return view;
    }

    /**
     * Only the exact string "1" counts as required; a null string throws NullPointerException.
     */
    private boolean getRequired(String req) {
        return req.equals("1");
    }

    /**
     * Stores the context that onCreateView later uses for every view it builds; the fragment
     * lifecycle runs this before onCreateView.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
