/*
 * Shows the account menu and fills it from the profile request, then sends each menu tap to its
 * screen or to the change-password dialog. onResume chooses between the guest and account layouts
 * by whether a user id is stored. Only for a connected, logged-in user does it show the loader and
 * ask ProfileManager for the profile. The ProfileListener callbacks hide the loader and fill in
 * the name, e-mail and mobile. The dialog keeps the typed new password in a field, so
 * onSuccessChangePassword can store it once the server accepts the change.
 */
package in.qualenex.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.qualenex.BaseActivity;
import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.delivery_address.DeliveryAddressActivity;
import in.qualenex.home.MainActivity;
import in.qualenex.login.LoginActivity;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.order_history.OrderHistoryActivity;
import in.qualenex.reward_points.RewardPointActivity;
import in.qualenex.utility.AppPreference;
import in.qualenex.wallet.WalletActivity;
import in.qualenex.wishlist.WishlistActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * The account menu. A guest is asked to log in; a customer sees the profile (request 12) with edit
 * profile, change password, orders, wallet, reward points, delivery addresses, wishlist and log out.
 * Opened with FROM_FLAG 3 right after sign-up, Back leads home instead of to the sign-up screens.
 */
public class ProfileActivity extends BaseActivity implements ProfileListener, ChangePasswordListener {

    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.guest_layout)
    View guestLayout;
    @BindView(R.id.account_layout)
    View accountLayout;
    @BindView(R.id.name_textview)
    TextView nameTextView;
    @BindView(R.id.email_textview)
    TextView emailTextView;
    @BindView(R.id.mobile_textview)
    TextView mobileTextView;
    /**
     * Typed as a plain View because only its visibility and clicks are used. onResume hides it
     * when the stored config has the wallet system switched off.
     */
    @BindView(R.id.wallet_textview)
    View walletTextView;
    /**
     * Shown while a profile or change-password request is out. Each of the six listener callbacks
     * hides it again, whatever the outcome.
     */
    @BindView(R.id.loader_layout)
    View loaderLayout;

    private AppPreference preference;
    /**
     * FROM_FLAG from the starting intent, or 0 when absent. Only the value 3 changes what Back
     * does.
     */
    private int fromFlag;
    /**
     * Kept so the success callback can dismiss the dialog that sent the request. It is replaced
     * each time the dialog is opened again.
     */
    private AlertDialog changePasswordDialog;
    /**
     * The trimmed new password from the latest Save tap, held until the server confirms the
     * change.
     */
    private String newPassword;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump take part in view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        preference = new AppPreference(this);
        fromFlag = getIntent().getIntExtra("FROM_FLAG", 0);
        titleTextView.setText(R.string.my_account);
    }

    @Override
    protected void onResume() {
        super.onResume();
        radioGroup.check(R.id.btnHack);
        // A stored user id is the only sign of being logged in that this screen checks; null means
        // guest.
        boolean isLoggedIn = preference.getUserid() != null;
        guestLayout.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
        accountLayout.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        walletTextView.setVisibility(preference.isConfigWalletSystemStatus() ? View.VISIBLE : View.GONE);
        // When offline, the no-connection screen is opened and no profile request is sent, so the
        // loader stays hidden.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        } else if (isLoggedIn) {
            // Fetched on every return, so an edited profile shows at once.
            loaderLayout.setVisibility(View.VISIBLE);
            ProfileManager.getInstance().registerProfileListener(this);
            ProfileManager.getInstance().sendProfileRequest();
        }
    }

    @Override
    public void onBackPressed() {
        // After sign-up the back stack still holds the sign-up screens. NEW_TASK with CLEAR_TASK
        // drops them and starts MainActivity as the only screen, and finish() closes this one.
        if (fromFlag == 3) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.back_imageview, R.id.login_button, R.id.edit_profile_textview, R.id.change_password_textview,
            R.id.orders_textview, R.id.wallet_textview, R.id.reward_points_textview, R.id.delivery_address_textview,
            R.id.wishlist_textview, R.id.logout_textview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imageview:
                onBackPressed();
                break;
            case R.id.login_button:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.edit_profile_textview:
                // The edit form is filled from the loaded profile.
                ProfileResponsePojo profile = ProfileManager.getInstance().getResponsePojo();
                // UpdateProfileActivity reads the stored profile data in its onCreate. The tap
                // therefore does nothing until a profile reply with status true has been received.
                if (profile != null && profile.isStatus()) {
                    startActivity(new Intent(this, UpdateProfileActivity.class));
                }
                break;
            case R.id.change_password_textview:
                showChangePasswordDialog();
                break;
            case R.id.orders_textview:
                startActivity(new Intent(this, OrderHistoryActivity.class));
                break;
            case R.id.wallet_textview:
                startActivity(new Intent(this, WalletActivity.class));
                break;
            case R.id.reward_points_textview:
                startActivity(new Intent(this, RewardPointActivity.class));
                break;
            case R.id.delivery_address_textview:
                startActivity(new Intent(this, DeliveryAddressActivity.class));
                break;
            case R.id.wishlist_textview:
                startActivity(new Intent(this, WishlistActivity.class));
                break;
            case R.id.logout_textview:
                logout();
                break;
        }
    }

    /**
     * Asks for the current password and the new one twice; the server checks the old password
     * and that both new ones match.
     */
    private void showChangePasswordDialog() {
        // Inflated with no parent because the AlertDialog attaches the view itself through
        // setView.
        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_change_password, null);
        final EditText oldEditText = dialogView.findViewById(R.id.old_password_edittext);
        final EditText newEditText = dialogView.findViewById(R.id.new_password_edittext);
        final EditText confirmEditText = dialogView.findViewById(R.id.confirm_password_edittext);
        changePasswordDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.change_password)
                .setView(dialogView)
                .setPositiveButton(R.string.save, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // The Save button only exists once the dialog is showing, so its listener is set in
        // onShow. That listener replaces the default handler, so Save no longer closes the dialog,
        // and empty input or a failed request leaves it open.
        changePasswordDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                changePasswordDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String oldPassword = oldEditText.getText().toString().trim();
                        // Stored in the field rather than a local because onSuccessChangePassword
                        // saves it later.
                        newPassword = newEditText.getText().toString().trim();
                        String confirmPassword = confirmEditText.getText().toString().trim();
                        // The || chain stops at the first empty field, so only that field gets the
                        // error and focus. For example, with the old password filled in and the
                        // new one empty, only the new field is marked. Whether the new and confirm
                        // values match is left to the server.
                        if (isEmpty(oldEditText, oldPassword) || isEmpty(newEditText, newPassword)
                                || isEmpty(confirmEditText, confirmPassword)) {
                            return;
                        }
                        loaderLayout.setVisibility(View.VISIBLE);
                        ProfileManager.getInstance().registerChangePasswordListener(ProfileActivity.this);
                        ProfileManager.getInstance().sendChangePasswordRequest(oldPassword, newPassword, confirmPassword);
                    }
                });
            }
        });
        changePasswordDialog.show();
    }

    /**
     * Returns true when text is empty, after marking editText with the password error and moving
     * focus to it. The text is already trimmed, so a field holding only spaces counts as empty.
     */
    private boolean isEmpty(EditText editText, String text) {
        if (text.isEmpty()) {
            editText.setError(getString(R.string.error_password));
            editText.requestFocus();
            return true;
        }
        return false;
    }

    @Override
    public void onSuccess() {
        loaderLayout.setVisibility(View.GONE);
        // The displayed name is the first and last name joined by one space: "X" and "Y" give "X
        // Y".
        Profile profile = ProfileManager.getInstance().getResponsePojo().getData();
        nameTextView.setText(profile.getFirstname() + " " + profile.getLastname());
        emailTextView.setText(profile.getEmail());
        mobileTextView.setText(profile.getTelephone());
    }

    @Override
    public void onFailed() {
        loaderLayout.setVisibility(View.GONE);
        // The failure text comes from the stored reply's error object, unlike a timeout, whose
        // text is passed in directly.
        Toast.makeText(this, ProfileManager.getInstance().getResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeout(String message) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessChangePassword() {
        loaderLayout.setVisibility(View.GONE);
        // The stored password is what the automatic re-login uses.
        preference.setPassword(newPassword);
        // The dialog is dismissed only here, so after a failure or timeout it stays open with its
        // entries for another try.
        changePasswordDialog.dismiss();
        Toast.makeText(this, ProfileManager.getInstance().getChangePasswordResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailedChangePassword() {
        loaderLayout.setVisibility(View.GONE);
        // The error text is read from the change-password reply that ProfileManager kept, not from
        // the profile reply.
        Toast.makeText(this, ProfileManager.getInstance().getChangePasswordResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutChangePassword(String message) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
