/*
 * Collects the sign-up details, validates them locally, and asks SignUpManager to check the mobile
 * and e-mail before verification. The entries are copied into fields on Continue. The OTP success
 * callback, which arrives later, passes them to OTPVerificationActivity along with the stored
 * pincode, FROM_FLAG and the custom-field JSON. A failure shows the server's message and a timeout
 * shows the passed text; both leave the form as it is.
 */
package in.qualenex.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.custom_fields.CustomFieldForm;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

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
    /**
     * Passed on unchanged to OTPVerificationActivity; it is 0 when the intent has none.
     */
    private int fromFlag;
    /**
     * A snapshot taken on the last Continue tap and read again when the OTP reply arrives, so
     * edits made after tapping are not sent.
     */
    private String name, lastname, email, mobile, password, referralCode, customFieldJson;
    private final CustomFieldForm customFieldForm = new CustomFieldForm();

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
        // null means there are no saved values, so the custom fields start empty.
        customFieldForm.addTo(this, parentLinearLayout, null);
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
                // Serialised before the request so the intent extra can carry it as a plain
                // string.
                customFieldJson = customFieldForm.toJson().toString();
                SignUpManager.getInstance().registerOTPListener(this);
                // The manager's parameters are named (otp, telephone) but its request body takes them
                // as (telephone, email): {"email": email, "telephone": mobile}.
                SignUpManager.getInstance().sendOTPRequest(mobile, email);
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one field is marked. The custom
     * fields are checked last, only after all six built-in checks pass. The referral code is
     * optional and never checked.
     */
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
            // The length is taken from the trimmed text, so "  abc  " counts as 3 characters and
            // fails.
            return fail(passwordEditText, R.string.error_password_length);
        } else if (!password.equals(cfmPasswordEditText.getText().toString().trim())) {
            return fail(cfmPasswordEditText, R.string.error_password_match);
        }
        return customFieldForm.check(this);
    }

    /**
     * Always returns false, so validate can return its result directly.
     */
    private boolean fail(EditText editText, int message) {
        editText.setError(getString(message));
        editText.requestFocus();
        return false;
    }

    private void startOTPVerificationActivity() {
        Intent intent = new Intent(this, OTPVerificationActivity.class);
        intent.putExtra("NAME", name);
        intent.putExtra("LAST_NAME", lastname);
        intent.putExtra("EMAIL", email);
        intent.putExtra("MOBILE", mobile);
        intent.putExtra("PASSWORD", password);
        intent.putExtra("REFERRAL_CODE", referralCode);
        // The pincode comes from the stored preferences, not from this form.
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
        // The error text comes from the OTP reply that SignUpManager kept.
        Toast.makeText(this, SignUpManager.getInstance().getOtpResponse().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOTPTimeout(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
