/*
 * Pre-fills an edit form from the profile that ProfileManager already holds, validates it, and
 * sends the changes together with the custom-field values gathered by CustomFieldForm. onCreate
 * reads the stored profile reply, so a loaded profile must exist before this screen starts. On
 * success, AppPreference's login name, display name, e-mail and mobile are brought in line with
 * the reply and the screen closes. A failure shows the server's error in an alert and a timeout
 * shows a toast; both leave the form open.
 */
package in.qualenex.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.custom_fields.CustomFieldForm;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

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
    /**
     * Builds the custom-field inputs into parentLinearLayout, checks them, and turns them into
     * JSON for the request. There is one instance per screen.
     */
    private final CustomFieldForm customFieldForm = new CustomFieldForm();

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

        // getData() of the stored profile reply. ProfileActivity opens this screen only when that
        // reply has status true.
        Profile profile = ProfileManager.getInstance().getResponsePojo().getData();
        firstEditText.setText(profile.getFirstname());
        lastEditText.setText(profile.getLastname());
        emailEditText.setText(profile.getEmail());
        mobileEditText.setText(profile.getTelephone());
        // The newsletter flag is the string "1" for subscribed. Any other value, including null,
        // leaves the box unchecked.
        subscribeCheckbox.setChecked("1".equals(profile.getNewsletter()));
        // Passing the saved custom_field object lets the form show the current values.
        customFieldForm.addTo(this, parentLinearLayout, profile.getCustom_field());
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
            // The && chain stops at the first failing check, so only one field shows an error at a
            // time. The custom fields are checked only after the four text fields pass. Mobile
            // must be exactly ten digits: "98765 43210" fails because of the space, and
            // "9876543210" passes.
            if (check(firstInputLayout, !firstName.isEmpty(), R.string.error_name)
                    && check(lastInputLayout, !lastName.isEmpty(), R.string.error_lastname)
                    && check(emailInputLayout, Patterns.EMAIL_ADDRESS.matcher(email).matches(), R.string.error_email)
                    && check(mobileInputLayout, mobile.matches("\\d{10}"), R.string.error_mobile)
                    && customFieldForm.check(this)) {
                Utils.hideKeyboard(this);
                ProfileManager.getInstance().registerUpdateProfileListener(this);
                // The newsletter flag is sent as "1" or "0", the same encoding that onCreate
                // reads.
                ProfileManager.getInstance().sendUpdateProfileRequest(firstName, lastName, email, mobile,
                        subscribeCheckbox.isChecked() ? "1" : "0", customFieldForm.toJson());
            }
        }
    }

    /**
     * Clears an earlier error when the field is now valid, so a corrected field loses its message
     * on the next tap.
     */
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

    @Override
    public void onSuccessUpdateProfile() {
        Profile profile = ProfileManager.getInstance().getUpdateProfileResponsePojo().getData();
        // The silent re-login logs in with the stored login name: it follows the e-mail or mobile it was.
        preference.setUsername(profile.getEmail() != null && preference.getEmail() != null && preference.getEmail().equalsIgnoreCase(preference.getUsername())
                ? profile.getEmail() : profile.getTelephone());
        preference.setName(profile.getFirstname() + " " + profile.getLastname());
        // Written only after setUsername, which compares the username against the old stored
        // e-mail. Moving this line above it would compare against the new e-mail instead.
        preference.setEmail(profile.getEmail());
        preference.setMobile(profile.getTelephone());
        Toast.makeText(this, ProfileManager.getInstance().getUpdateProfileResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onFailedUpdateProfile() {
        // An alert is shown and finish() is not called, so the user can correct the form and try
        // again.
        Utils.showAlertDialog(this, "Alert!", ProfileManager.getInstance().getUpdateProfileResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutUpdateProfile(String message) {
        // The screen stays open so the same entries can be sent again.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
