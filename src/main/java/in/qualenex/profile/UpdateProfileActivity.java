package in.qualenex.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Patterns;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.custom_fields.CustomField;
import in.qualenex.custom_fields.CustomFieldDynamicView;
import in.qualenex.db.CustomFieldDatabase;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the loaded profile: names, e-mail, mobile, newsletter and the account custom fields, then
 * sends the update (request 14) and closes on success.
 */
public class UpdateProfileActivity extends AppCompatActivity implements UpdateProfileListener {

    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.firstname_input_layout)
    TextInputLayout firstInputLayout;
    @BindView(R.id.lastname_input_layout)
    TextInputLayout lastInputLayout;
    @BindView(R.id.email_input_layout)
    TextInputLayout emailInputLayout;
    @BindView(R.id.mobile_input_layout)
    TextInputLayout mobileInputLayout;
    @BindView(R.id.firstname_edittext)
    EditText firstEditText;
    @BindView(R.id.lastname_edittext)
    EditText lastEditText;
    @BindView(R.id.email_edittext)
    EditText emailEditText;
    @BindView(R.id.mobile_edittext)
    EditText mobileEditText;
    @BindView(R.id.subscribe_checkbox)
    CheckBox subscribeCheckbox;
    @BindView(R.id.parentLinearLayout)
    LinearLayout parentLinearLayout;

    private AppPreference preference;
    private final ArrayList<CustomField> customFieldArrayList = new ArrayList<>();
    private final ArrayList<CustomFieldDynamicView> customFieldDynamicViewArrayList = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile);
        ButterKnife.bind(this);
        preference = new AppPreference(this);
        titleTextView.setText(R.string.edit_profile);

        Profile profile = ProfileManager.getInstance().getResponsePojo().getData();
        firstEditText.setText(profile.getFirstname());
        lastEditText.setText(profile.getLastname());
        emailEditText.setText(profile.getEmail());
        mobileEditText.setText(profile.getTelephone());
        subscribeCheckbox.setChecked("1".equals(profile.getNewsletter()));
        setCustomFields(profile.getCustom_field());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        }
    }

    @OnClick({R.id.update_button, R.id.back_imageview})
    public void onClick(View view) {
        if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        } else if (view.getId() == R.id.update_button) {
            String firstName = firstEditText.getText().toString().trim();
            String lastName = lastEditText.getText().toString().trim();
            String email = emailEditText.getText().toString().trim();
            String mobile = mobileEditText.getText().toString().trim();
            if (check(firstInputLayout, !firstName.isEmpty(), R.string.error_name)
                    && check(lastInputLayout, !lastName.isEmpty(), R.string.error_lastname)
                    && check(emailInputLayout, Patterns.EMAIL_ADDRESS.matcher(email).matches(), R.string.error_email)
                    && check(mobileInputLayout, mobile.matches("\\d{10}"), R.string.error_mobile)
                    && checkCustomFields()) {
                Utils.hideKeyboard(this);
                ProfileManager.getInstance().registerUpdateProfileListener(this);
                ProfileManager.getInstance().sendUpdateProfileRequest(firstName, lastName, email, mobile,
                        subscribeCheckbox.isChecked() ? "1" : "0", getCustomFieldJson());
            }
        }
    }

    private boolean check(TextInputLayout inputLayout, boolean valid, int message) {
        if (!valid) {
            inputLayout.setErrorEnabled(true);
            inputLayout.setError(getString(message));
            inputLayout.requestFocus();
            return false;
        }
        inputLayout.setErrorEnabled(false);
        return true;
    }

    private boolean checkCustomFields() {
        for (int i = 0; i < customFieldDynamicViewArrayList.size(); i++) {
            String value = customFieldDynamicViewArrayList.get(i).getValue();
            if (customFieldDynamicViewArrayList.get(i).isRequired() && (value == null || value.isEmpty() || value.equals("[]"))) {
                Toast.makeText(this, getString(R.string.error_required_field, customFieldArrayList.get(i).getName()),
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * The custom field values by custom_field_id; checkbox values are arrays.
     */
    private JsonObject getCustomFieldJson() {
        JsonObject jsonObject = new JsonObject();
        for (CustomFieldDynamicView dynamicView : customFieldDynamicViewArrayList) {
            String value = dynamicView.getValue();
            if (value == null || value.isEmpty()) {
                continue;
            }
            if (value.startsWith("[") && value.endsWith("]")) {
                jsonObject.add(dynamicView.getCustom_field_id(), JsonParser.parseString(value).getAsJsonArray());
            } else {
                jsonObject.addProperty(dynamicView.getCustom_field_id(), value);
            }
        }
        return jsonObject;
    }

    /**
     * Builds the account custom fields stored at start-up, filled with the profile's values, above
     * the update button.
     */
    private void setCustomFields(JsonObject saved) {
        if (!preference.isCustomFiled()) {
            return;
        }
        CustomFieldDatabase customFieldDatabase = Room.databaseBuilder(getApplicationContext(), CustomFieldDatabase.class, "customFieldTable")
                .fallbackToDestructiveMigration().allowMainThreadQueries().build();
        List<CustomField> fields = customFieldDatabase.daoAccess().fetchCustomFieldByLocation("account");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, Utils.getPixelsFromDPs(this, 16));
        for (CustomField customField : fields) {
            ArrayList<String> values = new ArrayList<>();
            JsonElement element = saved == null ? null : saved.get(customField.getCustom_field_id());
            if (element != null && element.isJsonArray()) {
                for (JsonElement item : element.getAsJsonArray()) {
                    values.add(item.getAsString());
                }
            } else if (element != null && element.isJsonPrimitive()) {
                values.add(element.getAsString());
            }
            View view = getCustomFieldView(customField, values);
            view.setLayoutParams(lp);
            parentLinearLayout.addView(view, parentLinearLayout.getChildCount() - 1);
        }
    }

    private View getCustomFieldView(CustomField customField, List<String> values) {
        LayoutInflater inflater = LayoutInflater.from(this);
        final CustomFieldDynamicView dynamicView = new CustomFieldDynamicView();
        String label = customField.isRequired() ? customField.getName() + " *" : customField.getName();
        String current = values.isEmpty() ? "" : values.get(0);
        dynamicView.setRequired(customField.isRequired());
        dynamicView.setViewType(customField.getType());
        dynamicView.setCustom_field_id(customField.getCustom_field_id());
        dynamicView.setCustom_field_value(customField.getCustom_field_value());
        dynamicView.setValue(current);
        View view;
        switch (customField.getType()) {
            case "radio": {
                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.field_updateprofile_radiobutton, null);
                ((TextView) layout.findViewById(R.id.radioGroupNametextview)).setText(label);
                RadioGroup radioGroup = layout.findViewById(R.id.radioGroupLayout);
                for (int j = 0; j < customField.getCustom_field_value().size(); j++) {
                    RadioButton radioButton = new RadioButton(this);
                    radioButton.setId(Integer.parseInt(customField.getCustom_field_value().get(j).getCustom_field_value_id()));
                    radioButton.setText(customField.getCustom_field_value().get(j).getName());
                    radioGroup.addView(radioButton);
                    radioButton.setChecked(!current.isEmpty() && radioButton.getId() == Integer.parseInt(current));
                }
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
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
                final ArrayList<String> ids = new ArrayList<>();
                ArrayList<String> names = new ArrayList<>();
                for (int j = 0; j < customField.getCustom_field_value().size(); j++) {
                    ids.add(customField.getCustom_field_value().get(j).getCustom_field_value_id());
                    names.add(customField.getCustom_field_value().get(j).getName());
                }
                Spinner spinner = new Spinner(this);
                spinner.setId(Integer.parseInt(customField.getCustom_field_id()));
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
                if (ids.contains(current)) {
                    spinner.setSelection(ids.indexOf(current));
                }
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
                final ArrayList<String> checked = new ArrayList<>();
                for (int j = 0; j < customField.getCustom_field_value().size(); j++) {
                    final String valueId = customField.getCustom_field_value().get(j).getCustom_field_value_id();
                    CheckBox checkBox = new CheckBox(this);
                    checkBox.setId(Integer.parseInt(valueId));
                    checkBox.setText(customField.getCustom_field_value().get(j).getName());
                    if (values.contains(valueId)) {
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
                dynamicView.setValue(toJsonArray(checked));
                layout.setId(Integer.parseInt(customField.getCustom_field_id()));
                view = layout;
                break;
            }
            case "date":
            case "datetime":
            case "time": {
                final String type = customField.getType();
                boolean time = type.equals("time");
                TextInputLayout layout = (TextInputLayout) inflater.inflate(time ? R.layout.field_updateprofile_time
                        : R.layout.field_updateprofile_date, null);
                layout.setHint(label);
                final EditText editText = layout.findViewById(time ? R.id.time_edittext : R.id.date_edittext);
                editText.setText(current);
                editText.setFocusable(false);
                editText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type.equals("date")) {
                            Utils.selectDate(UpdateProfileActivity.this, editText);
                        } else if (type.equals("time")) {
                            Utils.selectTime(UpdateProfileActivity.this, editText);
                        } else {
                            Utils.selectDateAndTime(UpdateProfileActivity.this, editText);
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
        dynamicView.setViewId(Integer.parseInt(customField.getCustom_field_id()));
        dynamicView.setCustomFieldView(view);
        customFieldArrayList.add(customField);
        customFieldDynamicViewArrayList.add(dynamicView);
        return view;
    }

    private static String toJsonArray(List<String> ids) {
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < ids.size(); i++) {
            builder.append(i == 0 ? "" : ",").append('"').append(ids.get(i)).append('"');
        }
        return builder.append(']').toString();
    }

    @Override
    public void onSuccessUpdateProfile() {
        Profile profile = ProfileManager.getInstance().getUpdateProfileResponsePojo().getData();
        // The silent re-login logs in with the stored login name: it follows the e-mail or mobile it was.
        preference.setUsername(profile.getEmail() != null && preference.getEmail() != null && preference.getEmail().equalsIgnoreCase(preference.getUsername())
                ? profile.getEmail() : profile.getTelephone());
        preference.setName(profile.getFirstname() + " " + profile.getLastname());
        preference.setEmail(profile.getEmail());
        preference.setMobile(profile.getTelephone());
        Toast.makeText(this, ProfileManager.getInstance().getUpdateProfileResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onFailedUpdateProfile() {
        Utils.showAlertDialog(this, "Alert!", ProfileManager.getInstance().getUpdateProfileResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutUpdateProfile(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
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
            dynamicView.setValue(editText.getText().toString().trim());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
