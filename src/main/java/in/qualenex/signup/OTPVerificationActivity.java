/*
 * Verifies the user's phone number with Firebase phone auth before sign-up continues. onCreate
 * reads the mobile number from the intent extras, builds a two-minute countdown and asks Firebase
 * to send a code at once. The shared callbacks object receives the verification id and resend
 * token, and the later submit and resend clicks depend on both. A typed six-digit code, or a
 * credential Firebase retrieves itself, is signed in through mAuth. On success the same extras
 * bundle is passed to SignUpAddressActivity and this screen finishes.
 */
package in.qualenex.signup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chaos.view.PinView;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.network_manager.NetworkManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.concurrent.TimeUnit;

public class OTPVerificationActivity extends AppCompatActivity {

    /**
     * Minutes and seconds, each zero-padded to two digits, as in 01:05.
     */
    private static final String FORMAT = "%02d:%02d";
    @BindView(R.id.otp_edittext)
    EditText otpEditText;
    @BindView(R.id.back_imageview)
    ImageView backImageView;
    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.timer_textview)
    TextView timerTextView;
    @BindView(R.id.resend_textview)
    TextView resendTextView;
    @BindView(R.id.loader_layout)
    View loaderLayout;
    @BindView(R.id.submit_button)
    Button submitButton;
    @BindView(R.id.pinView)
    PinView pinView;
    /**
     * Counts resend taps, is raised before the limit check and is never reset, so only the first
     * two taps resend.
     */
    private int counter = 0;
    private CountDownTimer countDownTimer;
    /**
     * Kept whole so startSignUpActivity can forward every extra, MOBILE included, to the next
     * step.
     */
    private Bundle bundle;
    private String mobile;
    private FirebaseAuth mAuth;
    /**
     * Set only in onCodeSent; verifyVerificationCode builds the credential from it, so a code must
     * have been sent before a typed code can be checked.
     */
    private String mVerificationId;
    /**
     * Saved from onCodeSent and handed back in resendVerificationCode so Firebase can send the SMS
     * again for the same number.
     */
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    /**
     * Used by both the first send and the resends, so every outcome of either request lands in
     * these three methods.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationCompleted(PhoneAuthCredential credential) {
            loaderLayout.setVisibility(View.GONE);
            // When Firebase reads the SMS itself, the code is put in the pin view and a submit
            // click is simulated, so the usual length check and sign-in run; an instant
            // verification without a code signs in with the credential directly.
            final String code = credential.getSmsCode();
            if (code != null) {
                pinView.setText(code);
                //verifying the code
                submitButton.performClick();
            } else {
                signInWithPhoneAuthCredential(credential);
            }

        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            // The loader and timer are hidden and the user is told to resend, which is the only
            // way to request another code from this screen.
            loaderLayout.setVisibility(View.GONE);
            timerTextView.setVisibility(View.GONE);
            Log.d("otpfialed", e.getLocalizedMessage() + "");
            Toast.makeText(OTPVerificationActivity.this, "Something is wrong, please try to resend OTP...", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            // Arrival of a code enables entry, shows the timer and starts the countdown; storing
            // the id and token here is what submit and resend rely on.
            super.onCodeSent(s, forceResendingToken);
            Toast.makeText(OTPVerificationActivity.this, "OTP sent successfully!", Toast.LENGTH_LONG).show();
            otpEditText.setEnabled(true);
            submitButton.setEnabled(true);
            loaderLayout.setVisibility(View.GONE);
            timerTextView.setVisibility(View.VISIBLE);
            countDownTimer.start();
            mVerificationId = s;
            mResendToken = forceResendingToken;
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its interceptors apply to every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpverification);
        // Must follow setContentView, because the binding looks up views that the layout has just
        // created.
        ButterKnife.bind(this);
        mAuth = FirebaseAuth.getInstance();
        backImageView.setVisibility(View.GONE);
        titleTextView.setText(R.string.verify_otp);
        resendTextView.setPaintFlags(resendTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // If the intent has no extras, bundle and mobile stay null.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            mobile = bundle.getString("MOBILE");
        }

        // 120000 ms in total with 1000 ms ticks, matching the 120-second timeout passed to
        // Firebase.
        countDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long l) {
                // For l = 65000 the minutes part is 1 minus 0 hours' worth of minutes = 1, and the
                // seconds part is 65 minus 60 = 5, so the text reads 01:05.
                timerTextView.setText("" + String.format(FORMAT,
                        TimeUnit.MILLISECONDS.toMinutes(l) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(l)),
                        TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l))));
            }

            @Override
            public void onFinish() {
                // When the time runs out, entry and submit stay disabled until onCodeSent enables
                // them again.
                otpEditText.setEnabled(false);
                submitButton.setEnabled(false);
                timerTextView.setText(R.string.done);
            }
        };

        pinView.setLineColor(getResources().getColor(R.color.grey));
        pinView.setCursorVisible(true);
        pinView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs on any focus change, gained or lost, and clears whatever pin was typed.
                pinView.setText(null);
            }
        });
        // Called last because onCodeSent starts countDownTimer, which must already exist.
        sendVerificationCode(mobile);
    }

    @OnClick({R.id.resend_textview, R.id.submit_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.resend_textview:
                counter++;
                // Taps one and two raise counter to 1 and 2 and resend; tap three raises it to 3
                // and only shows the toast, and so does every tap after it.
                if (counter > 2) {
                    Toast.makeText(this, "You have exceeded limit to resend OTP", Toast.LENGTH_SHORT).show();
                } else {
                    loaderLayout.setVisibility(View.VISIBLE);
                    resendVerificationCode(mobile);
                }
                break;

            case R.id.submit_button:
                try {
                    loaderLayout.setVisibility(View.GONE);
                    String code = pinView.getText().toString().trim();
                    // Any code shorter than six characters after trimming is rejected and focus
                    // returns to the pin view; longer codes are passed on to Firebase.
                    if (code.isEmpty() || code.length() < 6) {
                        pinView.setError("Enter valid code");
                        pinView.requestFocus();
                        return;
                    }
                    //verifying the code
                    verifyVerificationCode(code);

                } catch (Exception e) {
                    // Any exception in the submit path is printed and reported to Crashlytics, and
                    // the screen stays open.
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                break;
        }
    }

    private void startSignUpActivity() {
        Intent intent = new Intent(this, SignUpAddressActivity.class);
        // Forwards the original extras to the address step; finish takes this screen off the back
        // stack.
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, including the first one; the internet screen opens on top while
        // this activity stays below it.
        if (!NetworkManager.isConnected(this))
            startActivity(new Intent(this, InternetActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks so no tick or onFinish touches the views after the activity is
        // destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    private void sendVerificationCode(String mobile) {
        loaderLayout.setVisibility(View.VISIBLE);
        // The prefix is added in front of the stored number; the 120-second timeout and
        // main-thread executor send all callbacks to mCallbacks on the UI thread.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                "+91" + mobile,
                120,
                TimeUnit.SECONDS,
                TaskExecutors.MAIN_THREAD,
                mCallbacks);
    }

    private void resendVerificationCode(String mobile) {
        loaderLayout.setVisibility(View.VISIBLE);
        // Makes the same request plus the saved resend token, with the activity as the callback
        // scope instead of an executor.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                "+91" + mobile,
                120,
                TimeUnit.SECONDS,
                this,
                mCallbacks,
                mResendToken);
    }

    /**
     * getCredential pairs the id saved in onCodeSent with the code typed by the user.
     */
    private void verifyVerificationCode(String otp) {
        //creating the credential
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, otp);
        //signing the user
        signInWithPhoneAuthCredential(credential);
    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        // The listener is tied to this activity, so it is dropped when the activity stops rather
        // than firing later.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            loaderLayout.setVisibility(View.GONE);
                            startSignUpActivity();
                        } else {
                            // On failure the user stays on this screen; an invalid-credential
                            // error gets its own message and every other error gets the generic
                            // one.
                            String message = "Something is wrong, please try again...";
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                message = "Invalid code entered...";
                            }
                            Toast.makeText(OTPVerificationActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
}
