/*
 * Login outcomes come back through LoginManager. Each request first registers this activity as the
 * listener, and the callbacks hide the loader, then read the reply LoginManager kept to show its
 * message or continue. Password and Truecaller logins store different credentials but share
 * onLoggedIn, which saves the customer, requests a session and routes by fromFlag. fromFlag, read
 * once in onCreate, also decides whether skipping becomes guest checkout. On the first run the
 * location picker opens above this screen, and every resume checks connectivity.
 */
package in.qualenex.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TruecallerSDK;
import com.truecaller.android.sdk.TruecallerSdkScope;

import in.qualenex.ApplicationManager;
import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.cart.CartListActivity;
import in.qualenex.home.MainActivity;
import in.qualenex.place_order.AddressActivity;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.product_details.ProductDetailsActivity;
import in.qualenex.refer_and_earn.ReferAndEarnActivity;
import in.qualenex.signup.MapActivity;
import in.qualenex.signup.SignUpActivity;
import in.qualenex.utility.AppPreference;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Logs in with mobile (or e-mail) and password, or with Truecaller, then returns to the screen that
 * asked for the login ("fromFlag": 1 cart, 3 refer and earn, 4 product) or opens home. Also offers
 * forgot password, sign-up and skipping login to shop as a guest.
 */
public class LoginActivity extends AppCompatActivity implements LoginListener, ForgotPasswordListener {

    /**
     * Sent with the Truecaller login request and saved as the social type on success, so both uses
     * share this one value.
     */
    private static final String SOCIAL_TRUECALLER = "truecaller";
    @BindView(R.id.mobile_edittext)
    EditText usernameEditText;
    @BindView(R.id.mobile_input_layout)
    TextInputLayout usernameInputLayout;
    @BindView(R.id.password_edittext)
    EditText passwordEditText;
    @BindView(R.id.password_input_layout)
    TextInputLayout passwordInputLayout;
    @BindView(R.id.loader_layout)
    View loaderLayout;
    private AppPreference preference;
    /**
     * Read from the "fromFlag" extra and 0 when absent; any value other than 1, 3 or 4 leads to
     * home after login.
     */
    private int fromFlag;
    /**
     * Trimmed form values of the last login attempt, kept for onSuccessLogin to save.
     */
    private String username, password;
    /**
     * Set when the profile is shared and read in onSuccessLoginTruecaller, so that success relies
     * on this callback having run first.
     */
    private TrueProfile trueProfile;

    /**
     * Receives the outcome of getUserProfile, started by the Truecaller button. On success it
     * sends the profile's phone number, payload and signature to the server to log in.
     */
    private final ITrueCallback trueCallback = new ITrueCallback() {
        @Override
        public void onSuccessProfileShared(TrueProfile profile) {
            trueProfile = profile;
            loaderLayout.setVisibility(View.VISIBLE);
            // Registered before the request is sent, so the reply reaches this activity.
            LoginManager.getInstance().registerLoginListener(LoginActivity.this);
            LoginManager.getInstance().sendLoginRequestTruecaller(profile.phoneNumber, profile.payload,
                    profile.signature, SOCIAL_TRUECALLER);
        }

        @Override
        public void onFailureProfileShared(TrueError error) {
            loaderLayout.setVisibility(View.GONE);
            Toast.makeText(LoginActivity.this, R.string.error_truecaller, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        preference = new AppPreference(this);
        fromFlag = getIntent().getIntExtra("fromFlag", 0);
        // Reaching login ends the first-launch state, whichever way the user leaves.
        preference.setFirstTimeLaunch(false);
        // The SDK is set up here with trueCallback, before the button can call
        // getInstance().getUserProfile.
        TruecallerSDK.init(new TruecallerSdkScope.Builder(this, trueCallback).build());
        // From the cart, a shop that allows guest checkout lets the guest go on to the address form.
        if (isGuestCheckout()) {
            ((TextView) findViewById(R.id.skip_textview)).setText(R.string.checkout_as_guest);
        }
        // On the first run the delivery location is chosen first; MapActivity brings this screen
        // back with FROM_FLAG 1.
        if (!preference.getIsLocationSelected()) {
            Intent intent = new Intent(this, MapActivity.class);
            intent.putExtra("FROM_FLAG", 1);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen rechecks connectivity and opens InternetActivity on top when
        // offline.
        if (!NetworkManager.isConnected(this))
            startActivity(new Intent(this, InternetActivity.class));
    }

    @OnClick({R.id.login_button, R.id.forgot_password_textview, R.id.skip_textview, R.id.sign_up_textview,
            R.id.truecaller_button})
    public void onClick(View view) {
        if (view.getId() == R.id.login_button) {
            username = usernameEditText.getText().toString().trim();
            password = passwordEditText.getText().toString().trim();
            // && short-circuits, so the password is checked only after the username passes, and
            // only one error shows at a time.
            if (validateUsername() && validatePassword()) {
                loaderLayout.setVisibility(View.VISIBLE);
                LoginManager.getInstance().registerLoginListener(this);
                LoginManager.getInstance().sendLoginRequest(username, password);
            }
        } else if (view.getId() == R.id.forgot_password_textview) {
            showForgotPasswordDialog();
        } else if (view.getId() == R.id.skip_textview && isGuestCheckout()) {
            // This branch is tested before the plain skip branch below, which would otherwise take
            // every skip tap.
            startActivity(new Intent(this, AddressActivity.class));
        } else if (view.getId() == R.id.skip_textview) {
            // Marks the user as a guest; onLoggedIn clears this after a later login.
            preference.setLoginSkip(true);
            startMainActivity();
        } else if (view.getId() == R.id.sign_up_textview) {
            Intent intent = new Intent(this, SignUpActivity.class);
            // The caller's flag is passed on under the key FROM_FLAG, not fromFlag.
            intent.putExtra("FROM_FLAG", fromFlag);
            startActivity(intent);
        } else if (view.getId() == R.id.truecaller_button) {
            TruecallerSDK.getInstance().getUserProfile(this);
        }
    }

    private boolean isGuestCheckout() {
        // Qualifies only for a login opened from the cart (flag 1) while the stored guest-checkout
        // setting is on.
        return fromFlag == 1 && preference.isConfigCheckoutGuest();
    }

    private boolean validateUsername() {
        if (username.isEmpty()) {
            usernameInputLayout.setError(getString(R.string.error_username));
            usernameEditText.requestFocus();
            return false;
        }
        usernameInputLayout.setError(null);
        // Clearing the text alone can leave the error area in place; disabling the error removes
        // it too.
        usernameInputLayout.setErrorEnabled(false);
        return true;
    }

    private boolean validatePassword() {
        if (password.isEmpty()) {
            passwordInputLayout.setError(getString(R.string.error_password));
            passwordEditText.requestFocus();
            return false;
        }
        passwordInputLayout.setError(null);
        passwordInputLayout.setErrorEnabled(false);
        return true;
    }

    private void showForgotPasswordDialog() {
        final EditText editText = new EditText(this);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        editText.setHint(R.string.hint_username);
        editText.setText(usernameEditText.getText().toString().trim());
        // The positive button gets no listener here; its handler is set in onShow instead, because
        // a builder listener would close the dialog even when the field is empty.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.forgot_password)
                .setView(editText)
                .setPositiveButton(R.string.send, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // getButton returns the button only once the dialog is shown, so the handler is
                // attached in the show listener.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String email = editText.getText().toString().trim();
                        if (email.isEmpty()) {
                            editText.setError(getString(R.string.error_username));
                            return;
                        }
                        // The dialog closes only for a non-empty entry, and the request then runs
                        // with the loader showing.
                        dialog.dismiss();
                        loaderLayout.setVisibility(View.VISIBLE);
                        LoginManager.getInstance().registerForgotListener(LoginActivity.this);
                        LoginManager.getInstance().sendForgotPasswordRequest(email);
                    }
                });
            }
        });
        dialog.show();
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK leaves home as the only activity, so Back cannot return to
        // login or earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Stores the customer, asks for a session bound to it and returns to the screen that asked for
     * the login, as sign-up does.
     */
    private void onLoggedIn(User user) {
        preference.setUserId(user.getCustomer_id());
        preference.setName(user.getName());
        preference.setEmail(user.getEmail());
        preference.setMobile(user.getTelephone());
        preference.setLoginSkip(false);
        ApplicationManager.getInstance().sendSessionRequest();
        if (fromFlag == 1) {
            Intent intent = new Intent(this, CartListActivity.class);
            intent.putExtra("FROM_FLAG", 1);
            // CLEAR_TOP brings back the cart instance already on the stack and closes the screens
            // above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (fromFlag == 3) {
            startActivity(new Intent(this, ReferAndEarnActivity.class));
            finish();
        } else if (fromFlag == 4) {
            Intent intent = new Intent(this, ProductDetailsActivity.class);
            intent.putExtra("FROM_FLAG", 4);
            // With SINGLE_TOP as well, an existing product screen is reused and gets this intent
            // through onNewIntent instead of being recreated. That matters because this intent
            // names no product.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else {
            startMainActivity();
        }
    }

    @Override
    public void onSuccessLogin() {
        loaderLayout.setVisibility(View.GONE);
        // Stores the credentials just accepted, taken from the fields captured when login was
        // tapped.
        preference.setUsername(username);
        preference.setPassword(password);
        onLoggedIn(LoginManager.getInstance().getLoginResponsePojo().getData());
    }

    @Override
    public void onFailedLogin() {
        loaderLayout.setVisibility(View.GONE);
        // The failure text comes from the reply LoginManager kept, because only the timeout
        // callback carries a message.
        Toast.makeText(this, LoginManager.getInstance().getLoginResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutLogin(String message) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessLoginTruecaller() {
        loaderLayout.setVisibility(View.GONE);
        // No password is stored, so a silent re-login uses the Truecaller values.
        preference.setUsername(trueProfile.phoneNumber);
        preference.setPassword(null);
        preference.setTruecallerPayload(trueProfile.payload);
        preference.setTruecallerSignature(trueProfile.signature);
        preference.setSocial(SOCIAL_TRUECALLER);
        onLoggedIn(LoginManager.getInstance().getLoginTrueCallerResponsePojo().getData());
    }

    @Override
    public void onFailedLoginTruecaller() {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, LoginManager.getInstance().getLoginTrueCallerResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessForgotPassword() {
        loaderLayout.setVisibility(View.GONE);
        // LENGTH_LONG, unlike the error toasts, leaves more time to read the server's success
        // message.
        Toast.makeText(this, LoginManager.getInstance().getForgotResponsePojo().getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailedForgotPassword() {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, LoginManager.getInstance().getForgotResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutForgotPassword(String message) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
