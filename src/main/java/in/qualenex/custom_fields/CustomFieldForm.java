/*
 * Builds, checks and serializes the account custom-field inputs of a form. addTo loads the account
 * fields from Room only when the preference flag is set and chooses each field's starting values.
 * getCustomFieldView inflates a view by field type and appends the field and its
 * CustomFieldDynamicView to two lists. Input listeners write the current value into the
 * CustomFieldDynamicView, and check and toJson walk the lists in build order. A second addTo on
 * the same instance appends a second set of entries.
 */
package in.qualenex.custom_fields;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.room.Room;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.qualenex.R;
import in.qualenex.db.CustomFieldDatabase;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The account custom fields of the sign-up and edit profile forms: built from the fields stored at
 * start-up above the form's button, checked for required values, and sent as JSON by
 * custom_field_id.
 */
public class CustomFieldForm {
    /**
     * This list and the next one grow together, one entry per built field, so index i matches in
     * both; check and toJson rely on this.
     */
    private final ArrayList<CustomField> customFieldArrayList = new ArrayList<>();
    private final ArrayList<CustomFieldDynamicView> customFieldDynamicViewArrayList = new ArrayList<>();

    /**
     * Adds the account fields before the parent's last child, the form's button. Each is filled
     * from saved (the profile's values) or, with no saved values, from the field's own value.
     */
    public void addTo(Context context, LinearLayout parentLinearLayout, JsonObject saved) {
        // With the flag off, both lists stay empty, so check returns true and toJson returns {}.
        if (!new AppPreference(context).isCustomFiled()) {
            return;
        }
        // Main-thread queries are allowed so the fields load synchronously while the form is
        // built. A schema change recreates the table rather than failing, and the database is
        // closed right after the single read.
        CustomFieldDatabase customFieldDatabase = Room.databaseBuilder(context.getApplicationContext(), CustomFieldDatabase.class, "customFieldTable")
                .fallbackToDestructiveMigration().allowMainThreadQueries().build();
        List<CustomField> fields = customFieldDatabase.daoAccess().fetchCustomFieldByLocation("account");
        customFieldDatabase.close();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, Utils.getPixelsFromDPs(context, 16));
        for (CustomField customField : fields) {
            List<String> values = new ArrayList<>();
            // Null when there is no saved object or it has no key for this field's id.
            JsonElement element = saved == null ? null : saved.get(customField.getCustom_field_id());
            // Without a saved object, the field's own values are used; with one, only its entry
            // counts, so a missing key or JSON null leaves the field empty. For example,
            // {"2":["3","5"]} gives field 2 the values ["3","5"], and {"4":"x"} gives field 4 the
            // value ["x"].
            if (saved == null && customField.getValue() != null) {
                values = customField.getValue();
            } else if (element != null && element.isJsonArray()) {
                for (JsonElement item : element.getAsJsonArray()) {
                    values.add(item.getAsString());
                }
            } else if (element != null && element.isJsonPrimitive()) {
                values.add(element.getAsString());
            }
            View view = getCustomFieldView(context, customField, values);
            view.setLayoutParams(lp);
            // Inserting at childCount - 1 keeps the button last, and fields stay in fetched order.
            // For an empty parent the index is -1, which addView treats as append.
            parentLinearLayout.addView(view, parentLinearLayout.getChildCount() - 1);
        }
    }

    /** False, with a toast naming it, when a required field has no value. */
    public boolean check(Context context) {
        for (int i = 0; i < customFieldDynamicViewArrayList.size(); i++) {
            String value = customFieldDynamicViewArrayList.get(i).getValue();
            // "[]" is a checkbox with nothing ticked, so it counts as missing. Only the first
            // missing field is reported, and its name is taken from customFieldArrayList at the
            // same index.
            if (customFieldDynamicViewArrayList.get(i).isRequired() && (value == null || value.isEmpty() || value.equals("[]"))) {
                Toast.makeText(context, context.getString(R.string.error_required_field, customFieldArrayList.get(i).getName()),
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * The custom field values by custom_field_id; checkbox values are arrays.
     */
    public JsonObject toJson() {
        JsonObject jsonObject = new JsonObject();
        for (int i = 0; i < customFieldDynamicViewArrayList.size(); i++) {
            CustomFieldDynamicView dynamicView = customFieldDynamicViewArrayList.get(i);
            String value = dynamicView.getValue();
            // An untouched optional text field sends no key at all.
            if (value == null || value.isEmpty()) {
                continue;
            }
            // Checkbox text such as ["3","5"] is parsed into a real JSON array, so the server
            // receives an array rather than a quoted string.
            if ("checkbox".equals(customFieldArrayList.get(i).getType())) {
                jsonObject.add(dynamicView.getCustom_field_id(), JsonParser.parseString(value).getAsJsonArray());
            } else {
                jsonObject.addProperty(dynamicView.getCustom_field_id(), value);
            }
        }
        return jsonObject;
    }

    private View getCustomFieldView(final Context context, CustomField customField, List<String> values) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final CustomFieldDynamicView dynamicView = new CustomFieldDynamicView();
        // For example, a required field "Company" is labelled "Company *".
        String label = customField.isRequired() ? customField.getName() + " *" : customField.getName();
        String current = values.isEmpty() ? "" : values.get(0);
        dynamicView.setRequired(customField.isRequired());
        dynamicView.setViewType(customField.getType());
        dynamicView.setCustom_field_id(customField.getCustom_field_id());
        dynamicView.setCustom_field_value(customField.getCustom_field_value());
        // Set before any listener exists, so an untouched field still reports its loaded value.
        dynamicView.setValue(current);
        View view;
        switch (customField.getType()) {
            case "radio": {
                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_radiobutton, null);
                ((TextView) layout.findViewById(R.id.radioGroupNametextview)).setText(label);
                RadioGroup radioGroup = layout.findViewById(R.id.radioGroupLayout);
                for (int j = 0; j < customField.getCustom_field_value().size(); j++) {
                    RadioButton radioButton = new RadioButton(context);
                    // Each value id becomes the button's id, so the group's checkedId is the value
                    // id itself. Value ids and field ids must be numeric, or parseInt throws
                    // NumberFormatException.
                    radioButton.setId(Integer.parseInt(customField.getCustom_field_value().get(j).getCustom_field_value_id()));
                    radioButton.setText(customField.getCustom_field_value().get(j).getName());
                    radioGroup.addView(radioButton);
                    // Checked after addView so the group treats this button as its checked one.
                    // With current "7", the button with id 7 is checked. The group listener is
                    // attached after the loop, so these calls do not change dynamicView.
                    radioButton.setChecked(!current.isEmpty() && radioButton.getId() == Integer.parseInt(current));
                }
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // For example, tapping the button with id 7 sets the value "7".
                        dynamicView.setValue(String.valueOf(checkedId));
                    }
                });
                layout.setId(Integer.parseInt(customField.getCustom_field_id()));
                view = layout;
                break;
            }
            case "select": {
                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_spinner, null);
                ((TextView) layout.findViewById(R.id.spinnerNametextview)).setText(label);
                // Filled in the same order, so a spinner position maps straight to its value id.
                final ArrayList<String> ids = new ArrayList<>();
                ArrayList<String> names = new ArrayList<>();
                for (int j = 0; j < customField.getCustom_field_value().size(); j++) {
                    ids.add(customField.getCustom_field_value().get(j).getCustom_field_value_id());
                    names.add(customField.getCustom_field_value().get(j).getName());
                }
                Spinner spinner = new Spinner(context);
                spinner.setId(Integer.parseInt(customField.getCustom_field_id()));
                ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, names);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
                // An unknown current value leaves position 0 selected.
                if (ids.contains(current)) {
                    spinner.setSelection(ids.indexOf(current));
                }
                // A Spinner reports its first selection after layout, so even an untouched field
                // gets the first option's id instead of "".
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View v, int position, long id) {
                        dynamicView.setValue(ids.get(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
                layout.addView(spinner);
                view = layout;
                break;
            }
            case "checkbox": {
                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_checkbox, null);
                ((TextView) layout.findViewById(R.id.checkBoxNametextview)).setText(label);
                // Ticked ids in the order they were ticked, shared by every box's listener;
                // ticking 5 and then 3 gives ["5","3"].
                final ArrayList<String> checked = new ArrayList<>();
                for (int j = 0; j < customField.getCustom_field_value().size(); j++) {
                    final String valueId = customField.getCustom_field_value().get(j).getCustom_field_value_id();
                    CheckBox checkBox = new CheckBox(context);
                    checkBox.setId(Integer.parseInt(valueId));
                    checkBox.setText(customField.getCustom_field_value().get(j).getName());
                    if (values.contains(valueId)) {
                        // Happens before the listener is attached, so a preloaded tick is added to
                        // checked only here.
                        checkBox.setChecked(true);
                        checked.add(valueId);
                    }
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            if (isChecked) {
                                checked.add(valueId);
                            } else {
                                checked.remove(valueId);
                            }
                            dynamicView.setValue(toJsonArray(checked));
                        }
                    });
                    layout.addView(checkBox);
                }
                // Replaces the plain first value set earlier with the JSON of the preloaded ticks,
                // or "[]" when none are ticked.
                dynamicView.setValue(toJsonArray(checked));
                layout.setId(Integer.parseInt(customField.getCustom_field_id()));
                view = layout;
                break;
            }
            case "date":
            case "datetime":
            case "time": {
                // date, datetime and time share one branch: time uses the time layout, the other
                // two use the date layout, and the click opens the matching picker.
                final String type = customField.getType();
                boolean time = type.equals("time");
                TextInputLayout layout = (TextInputLayout) inflater.inflate(time ? R.layout.field_updateprofile_time
                        : R.layout.field_updateprofile_date, null);
                layout.setHint(label);
                final EditText editText = layout.findViewById(time ? R.id.time_edittext : R.id.date_edittext);
                editText.setText(current);
                // Not focusable, so a tap runs the click listener instead of opening the keyboard.
                editText.setFocusable(false);
                editText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type.equals("date")) {
                            Utils.selectDate(context, editText);
                        } else if (type.equals("time")) {
                            Utils.selectTime(context, editText);
                        } else {
                            Utils.selectDateAndTime(context, editText);
                        }
                    }
                });
                editText.addTextChangedListener(new ValueWatcher(editText, dynamicView));
                editText.setId(Integer.parseInt(customField.getCustom_field_id()));
                view = layout;
                break;
            }
            default: {
                TextInputLayout layout = (TextInputLayout) inflater.inflate(R.layout.field_updateprofile_textview, null);
                layout.setHint(label);
                EditText editText = layout.findViewById(R.id.edit_textview);
                editText.setText(current);
                // Only "textarea" changes the input type; any other unmatched type, such as
                // "text", keeps the layout's default input.
                if (customField.getType().equals("textarea")) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    editText.setSingleLine(false);
                }
                editText.addTextChangedListener(new ValueWatcher(editText, dynamicView));
                editText.setId(Integer.parseInt(customField.getCustom_field_id()));
                view = layout;
                break;
            }
        }
        // The field id is parsed as an integer for the view id, so a field id of "2" gives id 2.
        dynamicView.setViewId(Integer.parseInt(customField.getCustom_field_id()));
        dynamicView.setCustomFieldView(view);
        customFieldArrayList.add(customField);
        customFieldDynamicViewArrayList.add(dynamicView);
        return view;
    }

    /**
     * Builds the JSON array text by hand: ids 3 and 5 give ["3","5"], and no ids give []. Each id
     * is quoted exactly as it is, which suits numeric ids.
     */
    private static String toJsonArray(List<String> ids) {
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < ids.size(); i++) {
            builder.append(i == 0 ? "" : ",").append('"').append(ids.get(i)).append('"');
        }
        return builder.append(']').toString();
    }

    private static class ValueWatcher implements TextWatcher {
        private final EditText editText;
        private final CustomFieldDynamicView dynamicView;

        ValueWatcher(EditText editText, CustomFieldDynamicView dynamicView) {
            this.editText = editText;
            this.dynamicView = dynamicView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Stores the trimmed text, so input of only spaces counts as empty in check and
            // toJson.
            dynamicView.setValue(editText.getText().toString().trim());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
