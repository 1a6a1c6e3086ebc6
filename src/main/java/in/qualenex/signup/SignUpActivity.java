package in.qualenex.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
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
 * First sign-up step: name, e-mail, mobile, password, referral code and the account custom fields.
 * The server checks that the mobile and e-mail are free (OTP request 7), then the number is
 * verified on OTPVerificationActivity, which hands every extra on to SignUpAddressActivity.
 */
public class SignUpActivity extends AppCompatActivity implements OTPListener {

    @BindView(R.id.mobile_edittext)
    EditText mobileEditText;
    @BindView(R.id.email_edittext)
    EditText emailEditText;
    @BindView(R.id.refer_code_edittext)
    EditText referralEditText;
    @BindView(R.id.name_edittext)
    EditText nameEditText;
    @BindView(R.id.lastname_edittext)
    EditText lastnameEditText;
    @BindView(R.id.cfm_password_edittext)
    EditText cfmPasswordEditText;
    @BindView(R.id.password_edittext)
    EditText passwordEditText;
    @BindView(R.id.girl_imageview)
    ImageView girlImageView;
    @BindView(R.id.continue_button)
    Button continueButton;
    @BindView(R.id.parentLinearLayout)
    LinearLayout parentLinearLayout;
    private AppPreference preference;
    private int fromFlag;
    private String name, lastname, email, mobile, password, referralCode, customFieldJson;
    private final ArrayList<CustomField> customFieldArrayList = new ArrayList<>();
    private final ArrayList<CustomFieldDynamicView> customFieldDynamicViewArrayList = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        preference = new AppPreference(this);
        fromFlag = getIntent().getIntExtra("FROM_FLAG", 0);
        setCustomFields();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!NetworkManager.isConnected(this))
            startActivity(new Intent(this, InternetActivity.class));
    }

    @OnClick({R.id.continue_button, R.id.back_textview})
    public void onClick(View view) {
        if (view.getId() == R.id.back_textview) {
            onBackPressed();
        } else if (view.getId() == R.id.continue_button) {
            name = nameEditText.getText().toString().trim();
            lastname = lastnameEditText.getText().toString().trim();
            email = emailEditText.getText().toString().trim();
            mobile = mobileEditText.getText().toString().trim();
            password = passwordEditText.getText().toString().trim();
            referralCode = referralEditText.getText().toString().trim();
            if (validate()) {
                Utils.hideKeyboard(this);
                customFieldJson = getCustomFieldJson();
                SignUpManager.getInstance().registerOTPListener(this);
                // The manager's parameters are named (otp, telephone) but its request body takes them
                // as (telephone, email): {"email": email, "telephone": mobile}.
                SignUpManager.getInstance().sendOTPRequest(mobile, email);
            }
        }
    }

    private boolean validate() {
        if (name.isEmpty()) {
            return fail(nameEditText, R.string.error_name);
        } else if (lastname.isEmpty()) {
            return fail(lastnameEditText, R.string.error_lastname);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return fail(emailEditText, R.string.error_email);
        } else if (!mobile.matches("\\d{10}")) {
            return fail(mobileEditText, R.string.error_mobile);
        } else if (password.length() < 4) {
            return fail(passwordEditText, R.string.error_password_length);
        } else if (!password.equals(cfmPasswordEditText.getText().toString().trim())) {
            return fail(cfmPasswordEditText, R.string.error_password_match);
        }
        for (int i = 0; i < customFieldDynamicViewArrayList.size(); i++) {
            CustomFieldDynamicView dynamicView = customFieldDynamicViewArrayList.get(i);
            String value = dynamicView.getValue();
            if (dynamicView.isRequired() && (value == null || value.isEmpty() || value.equals("[]"))) {
                Toast.makeText(this, getString(R.string.error_required_field, customFieldArrayList.get(i).getName()),
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    private boolean fail(EditText editText, int message) {
        editText.setError(getString(message));
        editText.requestFocus();
        return false;
    }

    /**
     * The account custom field values as a JSON object by custom_field_id; checkbox values are
     * arrays.
     */
    private String getCustomFieldJson() {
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
        return jsonObject.toString();
    }

    private void startOTPVerificationActivity() {
        Intent intent = new Intent(this, OTPVerificationActivity.class);
        intent.putExtra("NAME", name);
        intent.putExtra("LAST_NAME", lastname);
        intent.putExtra("EMAIL", email);
        intent.putExtra("MOBILE", mobile);
        intent.putExtra("PASSWORD", password);
        intent.putExtra("REFERRAL_CODE", referralCode);
        intent.putExtra("PINCODE", preference.getPincode());
        intent.putExtra("FROM_FLAG", fromFlag);
        intent.putExtra("CUSTOM_FIELD", customFieldJson);
        startActivity(intent);
    }

    @Override
    public void onOTPSuccess() {
        startOTPVerificationActivity();
    }

    @Override
    public void onOTPFailed() {
        Toast.makeText(this, SignUpManager.getInstance().getOtpResponse().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOTPTimeout(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void setCustomFields() {
        if (!preference.isCustomFiled()) {
            return;
        }
        CustomFieldDatabase customFieldDatabase = Room.databaseBuilder(getApplicationContext(), CustomFieldDatabase.class, "customFieldTable")
                .fallbackToDestructiveMigration().allowMainThreadQueries().build();
        List<CustomField> fields = customFieldDatabase.daoAccess().fetchCustomFieldByLocation("account");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, Utils.getPixelsFromDPs(this, 16));
        for (CustomField customField : fields) {
            View view = getCustomFieldView(customField);
            view.setLayoutParams(lp);
            // Before the last child, the continue button.
            parentLinearLayout.addView(view, parentLinearLayout.getChildCount() - 1);
        }
    }

    private View getCustomFieldView(CustomField customField) {
        LayoutInflater inflater = LayoutInflater.from(this);
        final CustomFieldDynamicView dynamicView = new CustomFieldDynamicView();
        String label = customField.isRequired() ? customField.getName() + " *" : customField.getName();
        List<String> values = customField.getValue() != null ? customField.getValue() : new ArrayList<String>();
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
                            Utils.selectDate(SignUpActivity.this, editText);
                        } else if (type.equals("time")) {
                            Utils.selectTime(SignUpActivity.this, editText);
                        } else {
                            Utils.selectDateAndTime(SignUpActivity.this, editText);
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
