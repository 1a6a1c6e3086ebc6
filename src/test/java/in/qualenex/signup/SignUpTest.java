/*
 * Drives sign-up through its three screens on Robolectric against the shared test shop: the
 * details form, the OTP check, then the address form, and checks the stored login afterwards. The
 * helpers chain activities by taking the intent each screen starts and building the next screen
 * from it. Each test first runs the splash so zones, custom fields and the shop's contact details
 * are stored. The other tests build one screen from a hand-made intent to check its refusals.
 */
package in.qualenex.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.chaos.view.PinView;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.home.MainActivity;
import in.qualenex.login.LoginActivity;
import in.qualenex.profile.Member;
import in.qualenex.profile.ProfileActivity;
import in.qualenex.splash.SplashActivity;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.Utils;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import shop.Customer;

/**
 * Create an account: details, the OTP, then the address; and the checks of each step.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Bumped by every unique() call and kept across tests, so emails built in one run differ even
     * when the nanoTime parts match.
     */
    private static int people;
    private AppPreference preference;

    @Before
    public void setUp() {
        TestShop.start();
        preference = new AppPreference(RuntimeEnvironment.getApplication());
        // Marks the location as already chosen before the splash runs.
        preference.setIsLocationSelected(true);
        // The app's start loads the zones, the custom fields and the shop's contact details; the
        // app version's reply then routes on (the zones may be left from an earlier test).
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits on four things at once: zones loaded, custom fields stored, shop mobile stored,
        // and the splash finishing after it routes.
        TestShop.await(() -> !Utils.ZoneArrayList.isEmpty() && preference.isCustomFiled()
                && preference.getMobileCU() != null && splash.isFinishing());
        // Each getNextStartedActivity call removes one queued intent, so the empty loop drains the
        // queue and the tests' next() calls only see intents their own steps start.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Splash's own routing is not part of these jobs.
        }
    }

    /**
     * Idles the main looper before the click so posted setup work has run, and after it so the
     * click's posted work has finished before the caller asserts.
     */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Peeks first, so waiting does not use up the intent, then takes it off the queue so a later
     * next() on the same activity sees only a newer one.
     */
    private static Intent next(Activity activity) {
        TestShop.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Counter first, then the last five digits of nanoTime; for example the third call at a
     * nanoTime ending in 12345 gives "312345".
     */
    private static String unique() {
        return String.valueOf(++people) + (System.nanoTime() % 100000);
    }

    /**
     * For a non-negative nanoTime this is ten digits from 8000000000 up to 8999999998, varying
     * from call to call so the server does not see a mobile as already registered.
     */
    private static String mobile() {
        return String.valueOf(8000000000L + (System.nanoTime() % 999999999L));
    }

    /**
     * Opens the form the way a user does, from the login screen's sign-up link, and fills every
     * field but does not press continue, so each test chooses when to submit.
     */
    private static SignUpActivity details(String email, String mobile, String password, String confirm) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.sign_up_textview));
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class, shadowOf(login).getNextStartedActivity())
                .setup().get();
        type(activity, R.id.name_edittext, "Meera");
        type(activity, R.id.lastname_edittext, "Signup");
        type(activity, R.id.email_edittext, email);
        type(activity, R.id.mobile_edittext, mobile);
        type(activity, R.id.password_edittext, password);
        type(activity, R.id.cfm_password_edittext, confirm);
        return activity;
    }

    private static OTPVerificationActivity otp(Intent intent) {
        // Clearing the log first makes sentCode read the code this activity sends, not one left by
        // an earlier test.
        ShadowLog.clear();
        OTPVerificationActivity activity = Robolectric.buildActivity(OTPVerificationActivity.class, intent).setup().get();
        // The submit button only becomes enabled once sending is done, so waiting for it also
        // waits for the code to be logged.
        TestShop.await(() -> activity.findViewById(R.id.submit_button).isEnabled());
        return activity;
    }

    /** The code the Firebase stand-in "sent" by writing it to the log. */
    private static String sentCode() {
        // Takes the newest log entry under that tag and its last six characters; with no entry,
        // logs.size() - 1 is -1 and get throws.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAuthStub");
        String message = logs.get(logs.size() - 1).msg;
        return message.substring(message.length() - 6);
    }

    /**
     * Builds the address screen from the given intent and fills the address; city is set directly
     * rather than through type, with the same effect.
     */
    private static SignUpAddressActivity address(Intent intent, String state, String pincode) {
        SignUpAddressActivity activity = Robolectric.buildActivity(SignUpAddressActivity.class, intent).setup().get();
        // The location permission prompt it opens is the host's.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // Idles between takes so anything the screen posts while the prompt is dismissed runs
            // before the fields are filled.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Measures and lays out the window at a fixed 480 by 2000 so its views have sizes before
        // they are typed into and clicked.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2000);
        type(activity, R.id.address1_edittext, "Flat 4, Lotus Court");
        type(activity, R.id.address2_edittext, "Datta Mandir Road");
        ((EditText) activity.findViewById(R.id.city_edittext)).setText("Pune");
        type(activity, R.id.state_edittext, state);
        type(activity, R.id.pincode_edittext, pincode);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // Details -> OTP -> address in the delivery area -> logged in and home.
    @Test
    public void signingUpLogsInAndOpensHome() {
        String email = "meera" + unique() + "@example.com";
        String mobile = mobile();
        SignUpActivity details = details(email, mobile, "secret9", "secret9");
        // Continue passes the screen's checks and the server's mobile check, then starts the OTP
        // screen.
        click(details.findViewById(R.id.continue_button));
        Intent toOtp = next(details);
        assertEquals(OTPVerificationActivity.class.getName(), toOtp.getComponent().getClassName());
        // The OTP screen gets the mobile and email from the details form as extras.
        assertEquals(mobile, toOtp.getStringExtra("MOBILE"));
        assertEquals(email, toOtp.getStringExtra("EMAIL"));

        OTPVerificationActivity otp = otp(toOtp);
        ((PinView) otp.findViewById(R.id.pinView)).setText(sentCode());
        click(otp.findViewById(R.id.submit_button));
        Intent toAddress = next(otp);
        assertEquals(SignUpAddressActivity.class.getName(), toAddress.getComponent().getClassName());
        // The password typed on the details form is carried to the address screen.
        assertEquals("secret9", toAddress.getStringExtra("PASSWORD"));

        // The state is typed in lower case, and the test still expects home, so the zone match is
        // expected to accept it.
        SignUpAddressActivity address = address(toAddress, "maharashtra", "411057");
        ((CheckBox) address.findViewById(R.id.privacy_checkbox)).setChecked(true);
        click(address.findViewById(R.id.sign_up_button));
        Intent home = next(address);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // After sign-up the stored login uses the mobile as username, and the name is first and
        // last name joined by a space.
        assertNotNull(preference.getUserid());
        assertEquals("Meera Signup", preference.getName());
        assertEquals(mobile, preference.getUsername());
        assertEquals("secret9", preference.getPassword());
    }

    // After a customer, logged in when the app started, logged out: the form starts from the
    // shop's fields, not from that customer's values.
    @Test
    public void signUpAfterALogOutStartsEmpty() {
        // A customer whose custom fields hold values, so a form that reused them would not be
        // empty.
        Customer c = Member.customer();
        c.custom_field.put("1", Collections.singletonList("23/6/1975"));
        c.custom_field.put("2", Collections.singletonList("1"));
        Member.startAndLogin(c);
        // Clearing the flag and running the splash again makes the wait below hold only once the
        // splash has stored the custom fields afresh while this customer is logged in.
        preference.setCustomField(false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestShop.await(preference::isCustomFiled);
        click(Robolectric.buildActivity(ProfileActivity.class).setup().get().findViewById(R.id.logout_textview));
        SignUpActivity form = details("meera" + unique() + "@example.com", mobile(), "secret9", "secret9");
        // The EditText with view id 1 must be empty, although the logged-out customer's field "1"
        // held a date.
        assertEquals("", ((EditText) form.findViewById(1)).getText().toString());
        // No radio button is checked, although that customer's field "2" held "1".
        assertEquals(View.NO_ID, ((RadioGroup) form.findViewById(R.id.radioGroupLayout)).getCheckedRadioButtonId());
    }

    // An address outside the delivery area waits for approval; the dialog says so and OK goes home.
    @Test
    public void anAccountOutsideTheDeliveryAreaWaitsForApproval() {
        String mobile = mobile();
        // Starts on the address screen directly, with the extras the earlier screens would pass
        // and an empty custom-field object.
        Intent extras = new Intent(RuntimeEnvironment.getApplication(), SignUpAddressActivity.class)
                .putExtra("NAME", "Kabir").putExtra("LAST_NAME", "Far").putExtra("EMAIL", "kabir" + unique() + "@example.com")
                .putExtra("MOBILE", mobile).putExtra("PASSWORD", "secret9").putExtra("CUSTOM_FIELD", "{}");
        // Delhi is expected to be outside the delivery area.
        SignUpAddressActivity address = address(extras, "Delhi", "110001");
        ((CheckBox) address.findViewById(R.id.privacy_checkbox)).setChecked(true);
        // Reset so getLatestDialog can only return a dialog opened by this click.
        ShadowDialog.reset();
        click(address.findViewById(R.id.sign_up_button));
        // Waits for a dialog that has the OK button, not just any dialog.
        TestShop.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnOk) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the shop's contact email stored by the splash.
        assertEquals(preference.getEmailCU(), ((android.widget.TextView) dialog.findViewById(R.id.mailid_textview)).getText().toString());
        // No user id is stored while the account waits.
        assertNull(preference.getUserid());
        click(dialog.findViewById(R.id.btnOk));
        assertEquals(MainActivity.class.getName(), shadowOf(address).getNextStartedActivity().getComponent().getClassName());
    }

    // Step 1 checks: field rules on the screen, then the server's check that the mobile is free.
    @Test
    public void theDetailsAreChecked() {
        // The email fails the screen's format check before anything is sent.
        SignUpActivity details = details("not-an-email", mobile(), "secret9", "secret9");
        click(details.findViewById(R.id.continue_button));
        assertEquals(details.getString(R.string.error_email), ((EditText) details.findViewById(R.id.email_edittext)).getError());

        // A valid email but a confirm password that differs.
        details = details("x" + unique() + "@example.com", mobile(), "secret9", "other9");
        click(details.findViewById(R.id.continue_button));
        assertEquals(details.getString(R.string.error_password_match),
                ((EditText) details.findViewById(R.id.cfm_password_edittext)).getError());
        // Neither failed check starts the OTP screen.
        assertNull(shadowOf(details).getNextStartedActivity());

        shop.Customer taken = new shop.Customer();
        taken.firstname = "Taken";
        taken.email = "taken" + unique() + "@example.com";
        taken.telephone = mobile();
        taken.password = "secret9";
        // The store is changed under its own lock, the lock the later checks of the store also
        // take.
        synchronized (TestShop.server.store) {
            TestShop.server.store.addCustomer(taken);
        }
        // This form passes the screen's checks, so only the server's mobile check can refuse it.
        details = details("y" + unique() + "@example.com", taken.telephone, "secret9", "secret9");
        ShadowToast.reset();
        click(details.findViewById(R.id.continue_button));
        TestShop.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Warning: Mobile number is already registered!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    // OTP checks: a short code, a wrong code and more than two resends are refused.
    @Test
    public void theOtpIsChecked() {
        // Only the mobile is needed for the OTP screen to send a code.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OTPVerificationActivity.class)
                .putExtra("MOBILE", mobile());
        OTPVerificationActivity otp = otp(intent);
        PinView pin = otp.findViewById(R.id.pinView);
        // Three digits fail the length check on the screen itself.
        pin.setText("123");
        click(otp.findViewById(R.id.submit_button));
        assertEquals("Enter valid code", pin.getError());

        String code = sentCode();
        // Picks a code that cannot match: 111111 if the sent code is 000000, else 000000.
        pin.setText(code.equals("000000") ? "111111" : "000000");
        click(otp.findViewById(R.id.submit_button));
        // One more idle so a late reply to the wrong code would have started its activity before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(otp).getNextStartedActivity());

        // The first two resends are each awaited until their success toast shows.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            click(otp.findViewById(R.id.resend_textview));
            TestShop.await(() -> "OTP sent successfully!".equals(ShadowToast.getTextOfLatestToast()));
        }
        // The third resend is refused at once, so the toast is read without waiting.
        click(otp.findViewById(R.id.resend_textview));
        assertEquals("You have exceeded limit to resend OTP", ShadowToast.getTextOfLatestToast());
    }

    // Address checks: the privacy policy must be accepted, and the state must match a zone.
    @Test
    public void theAddressIsChecked() {
        // Starts on the address screen directly, with the privacy box left unchecked.
        Intent extras = new Intent(RuntimeEnvironment.getApplication(), SignUpAddressActivity.class)
                .putExtra("NAME", "Zoya").putExtra("LAST_NAME", "Zone").putExtra("EMAIL", "zoya" + unique() + "@example.com")
                .putExtra("MOBILE", mobile()).putExtra("PASSWORD", "secret9").putExtra("CUSTOM_FIELD", "{}");
        String email = extras.getStringExtra("EMAIL");
        SignUpAddressActivity address = address(extras, "Maharashtra", "411057");
        ShadowToast.reset();
        // Refused on the screen because the privacy box is unchecked.
        click(address.findViewById(R.id.sign_up_button));
        assertEquals("Please accept privacy policy", ShadowToast.getTextOfLatestToast());

        ((CheckBox) address.findViewById(R.id.privacy_checkbox)).setChecked(true);
        // A state that matches no stored zone.
        type(address, R.id.state_edittext, "Atlantis");
        click(address.findViewById(R.id.sign_up_button));
        // The loader staying hidden shows no request was made.
        assertEquals(View.GONE, address.findViewById(R.id.loader_layout).getVisibility());
        synchronized (TestShop.server.store) {
            assertNull("nothing was sent", TestShop.server.store.findCustomer(email));
        }

        // A four-digit pincode, short of the length rule.
        type(address, R.id.pincode_edittext, "4110");
        click(address.findViewById(R.id.sign_up_button));
        assertEquals(address.getString(R.string.error_pincode_length),
                ((com.google.android.material.textfield.TextInputLayout) address.findViewById(R.id.pincode_input_layout))
                        .getError().toString());
        // No check in this test logs anyone in.
        assertNull(preference.getUserid());
    }
}
