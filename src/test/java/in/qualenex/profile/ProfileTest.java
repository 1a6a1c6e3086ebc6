/*
 * Drives the account menu, the edit-profile form and the change-password dialog through
 * Robolectric against the TestShop server. Each test makes a customer with Member.customer, logs
 * in with Member.startAndLogin, and opens the menu with openFromHome, which waits for the profile
 * request to finish before returning. Checks then read both the app's AppPreference and the same
 * Customer object the store holds. The assertions on fields such as c.firstname and c.password
 * expect the server to change that object in place. setUp calls TestShop.start before every test,
 * because Member reads TestShop.server.
 */
package in.qualenex.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.home.MainActivity;
import in.qualenex.login.LoginActivity;
import in.qualenex.utility.AppPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shop.Customer;

/**
 * The account menu opened from home, editing the profile and changing the password,
 * against the shop server, with the forms' checks and the server's refusals; log out.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        // Member.customer and Member.startAndLogin use TestShop.server.store, so the server has to
        // be started before any test body runs.
        TestShop.start();
    }

    private static String text(View root, int id) {
        // findViewById returns null for an id that is not in the tree, so a wrong id fails here
        // with a NullPointerException rather than a failed assertion.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Home's profile icon, and the account menu it opens with the profile loaded. */
    private static ProfileActivity openFromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestShop.click(home.findViewById(R.id.profile_image));
        // Robolectric only records the intent the click started, so the test builds
        // ProfileActivity from that same intent to keep its extras.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        // The loader hides once the profile answer has been shown; reading the name fields before
        // this would race the request.
        TestShop.await(() -> profile.loaderLayout.getVisibility() == View.GONE);
        return profile;
    }

    // The account menu shows the customer's profile from the server and its entries.
    @Test
    public void accountMenuShowsTheProfile() {
        Customer c = Member.customer();
        Member.startAndLogin(c);
        ProfileActivity profile = openFromHome();
        // Member.customer names the customer Asha Kulkarni, so the menu is expected to join the
        // first and last names with one space.
        assertEquals("Asha Kulkarni", text(profile.accountLayout, R.id.name_textview));
        assertEquals(c.email, text(profile.accountLayout, R.id.email_textview));
        assertEquals(c.telephone, text(profile.accountLayout, R.id.mobile_textview));
        assertEquals(View.GONE, profile.guestLayout.getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.wallet_textview).getVisibility());
    }

    // A guest tapping home's wallet icon is asked to log in; log out ends the customer's session.
    @Test
    public void guestIsAskedToLogInAndLogOutEndsTheSession() {
        // With no customer, only the splash screen runs and no login happens, so home opens for a
        // guest.
        Member.startAndLogin(null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestShop.click(home.findViewById(R.id.call_image));
        Intent next = shadowOf(home).getNextStartedActivity();
        // The key is the lower-case "fromflag"; the default of 0 would show that the extra was
        // missing.
        assertEquals(1, next.getIntExtra("fromflag", 0));
        ProfileActivity guest = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, guest.guestLayout.getVisibility());
        assertEquals(View.GONE, guest.accountLayout.getVisibility());
        TestShop.click(guest.findViewById(R.id.login_button));
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // The second half logs a customer in within the same test to check log out.
        Customer c = Member.customer();
        AppPreference preference = Member.startAndLogin(c);
        ProfileActivity profile = openFromHome();
        TestShop.click(profile.findViewById(R.id.logout_textview));
        // The stored user id is cleared at once on click, but the server's session is ended by a
        // request, so that check is awaited at the end.
        assertNull(preference.getUserid());
        assertTrue(profile.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // Sessions are matched by Integer.valueOf(c.customer_id), so the customer id the store
        // assigns must be numeric text.
        TestShop.await(() -> TestShop.server.store.sessions.values().stream().noneMatch(s -> Integer.valueOf(c.customer_id).equals(s.customerId)));
    }

    private static UpdateProfileActivity openEditForm(ProfileActivity profile) {
        // As in openFromHome, the started intent is replayed by hand to build the next screen.
        TestShop.click(profile.findViewById(R.id.edit_profile_textview));
        Intent next = shadowOf(profile).getNextStartedActivity();
        return Robolectric.buildActivity(UpdateProfileActivity.class, next).setup().get();
    }

    // The edit form opens filled from the profile; the changes, the newsletter and a custom
    // field are stored by the server, and the app keeps the new name and login name.
    @Test
    public void editTheProfile() {
        Customer c = Member.customer();
        AppPreference preference = Member.startAndLogin(c);
        UpdateProfileActivity form = openEditForm(openFromHome());
        assertEquals("Kulkarni", form.lastEditText.getText().toString());
        assertEquals(c.telephone, form.mobileEditText.getText().toString());
        assertFalse(form.subscribeCheckbox.isChecked());

        form.firstEditText.setText("Asha Rani");
        form.lastEditText.setText("Deshpande");
        // A new number starting from 6000000000 instead of Member's 7000000000; the e-mail is
        // built from it as well, so both differ from the customer's current values.
        String mobile = String.valueOf(6000000000L + (System.nanoTime() % 999999999L));
        form.mobileEditText.setText(mobile);
        form.emailEditText.setText("asha-" + mobile + "@example.com");
        TestShop.click(form.subscribeCheckbox);
        // The delivery-time radio group is added at run time inside parentLinearLayout, so it is
        // found there and its buttons are matched by label.
        RadioGroup deliveryTime = form.parentLinearLayout.findViewById(R.id.radioGroupLayout);
        for (int i = 0; i < deliveryTime.getChildCount(); i++) {
            if ("Evening".equals(((RadioButton) deliveryTime.getChildAt(i)).getText().toString())) {
                TestShop.click(deliveryTime.getChildAt(i));
            }
        }
        TestShop.click(form.findViewById(R.id.update_button));
        // The form closes only after the server has answered, so waiting for it to finish means
        // the update is stored.
        TestShop.await(form::isFinishing);

        assertEquals("Your account has been updated.", ShadowToast.getTextOfLatestToast());
        assertEquals("Asha Rani", c.firstname);
        assertEquals("Deshpande", c.lastname);
        assertTrue(c.newsletter);
        // The custom field from the radio group is stored under key "2", and the Evening choice is
        // expected to arrive as the value "2".
        assertEquals("2", c.custom_field.get("2").get(0));
        // The stored name is the new first name and last name joined by a space: "Asha Rani" plus
        // "Deshpande".
        assertEquals("Asha Rani Deshpande", preference.getName());
        // The silent re-login's stored login name follows the new mobile number it was logged in with.
        assertEquals(mobile, c.telephone);
        assertEquals(mobile, preference.getUsername());
    }

    // The edit form's checks stop a bad e-mail or mobile number; the server refuses an e-mail that
    // another customer has.
    @Test
    public void editFormChecksAndServerRefusal() {
        // The other customer is made first so that its e-mail is already registered when c tries
        // to take it.
        Customer other = Member.customer();
        Customer c = Member.customer();
        Member.startAndLogin(c);
        UpdateProfileActivity form = openEditForm(openFromHome());
        // With no "@" the form's own check fails; the error is set on the TextInputLayout and the
        // form stays open.
        form.emailEditText.setText("asha.example.com");
        TestShop.click(form.findViewById(R.id.update_button));
        assertEquals(form.getString(R.string.error_email), ((TextInputLayout) form.findViewById(R.id.email_input_layout)).getError());
        // The e-mail is set back to a valid one so that only the five-digit mobile number is at
        // fault in the next attempt.
        form.emailEditText.setText(c.email);
        form.mobileEditText.setText("98765");
        TestShop.click(form.findViewById(R.id.update_button));
        assertEquals(form.getString(R.string.error_mobile), ((TextInputLayout) form.findViewById(R.id.mobile_input_layout)).getError());

        form.mobileEditText.setText(c.telephone);
        // Both fields now pass the form's checks, so this attempt reaches the server, which
        // refuses the e-mail.
        form.emailEditText.setText(other.email);
        TestShop.click(form.findViewById(R.id.update_button));
        TestShop.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The refusal is shown in a dialog, not a toast; its message view is read through the
        // dialog window's decor view.
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_textview).contains("already registered"));
        assertFalse(form.isFinishing());
        // c's stored e-mail still differs from the other customer's, so the refused change did not
        // reach the store.
        assertFalse(other.email.equals(c.email));
    }

    private static AlertDialog changePassword(ProfileActivity profile, String old, String password, String confirm) {
        TestShop.click(profile.findViewById(R.id.change_password_textview));
        // Each call opens a new dialog, and getLatestDialog returns it; callers dismiss the
        // previous one first.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.old_password_edittext)).setText(old);
        ((EditText) dialog.findViewById(R.id.new_password_edittext)).setText(password);
        ((EditText) dialog.findViewById(R.id.confirm_password_edittext)).setText(confirm);
        TestShop.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The dialog is returned so callers can check whether it stayed open or which field shows
        // an error.
        return dialog;
    }

    // The new password is stored by the server and kept for the automatic re-login.
    @Test
    public void changeThePassword() {
        Customer c = Member.customer();
        AppPreference preference = Member.startAndLogin(c);
        ProfileActivity profile = openFromHome();
        AlertDialog dialog = changePassword(profile, "secret1", "newsecret", "newsecret");
        TestShop.await(() -> !dialog.isShowing());
        // Both checks are needed: c.password is the server's copy, and preference.getPassword is
        // what the app keeps for logging in again.
        assertEquals("Your password has been changed.", ShadowToast.getTextOfLatestToast());
        assertEquals("newsecret", c.password);
        assertEquals("newsecret", preference.getPassword());
    }

    // A wrong current password or a confirmation that differs is refused; an empty field is not sent.
    @Test
    public void changePasswordRefusals() {
        Customer c = Member.customer();
        Member.startAndLogin(c);
        ProfileActivity profile = openFromHome();
        AlertDialog wrongOld = changePassword(profile, "guess", "newsecret", "newsecret");
        // A wrong current password is reported in a toast, and the dialog stays open for another
        // try.
        TestShop.await(() -> "Your current password is incorrect!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(wrongOld.isShowing());
        // Dismissed so that it is not left showing behind the next attempt.
        wrongOld.dismiss();

        // "newsecrets" differs from "newsecret" by one letter; the toast for the mismatch is
        // awaited after the dialog is dismissed.
        changePassword(profile, "secret1", "newsecret", "newsecrets").dismiss();
        TestShop.await(() -> "Password confirmation does not match password!".equals(ShadowToast.getTextOfLatestToast()));

        AlertDialog empty = changePassword(profile, "", "newsecret", "newsecret");
        // An empty current password is stopped in the dialog with a field error, and c.password
        // stays "secret1".
        assertEquals(profile.getString(R.string.error_password), ((EditText) empty.findViewById(R.id.old_password_edittext)).getError());
        assertEquals("secret1", c.password);
    }

    // Right after signing up from the login asked for by "refer and earn", the account menu opens
    // with FROM_FLAG 3 and Back leads home.
    @Test
    public void afterSignUpBackLeadsHome() {
        Member.startAndLogin(Member.customer());
        // The extra key here is "FROM_FLAG" in capitals; the value 3 is the case in which Back
        // leads to home.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("FROM_FLAG", 3);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        TestShop.click(profile.findViewById(R.id.back_imageview));
        assertEquals(MainActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertTrue(profile.isFinishing());
    }
}
