// Stand-in for Firebase Auth's PhoneAuthProvider (sign-in service, not served by any registry): "sends" a random 6-digit code by writing it to the Android log.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Each request makes a new verification id and code. The code is logged under the tag
 * "FirebaseAuthStub" as "Verification code for +919876543210: 123456", and onCodeSent follows on
 * the callbacks' executor (the main thread for the Activity overload). A number that is not "+"
 * and 7 to 15 digits gets onVerificationFailed with FirebaseAuthInvalidCredentialsException.
 */
public class PhoneAuthProvider {

    private static final String TAG = "FirebaseAuthStub";
    private static PhoneAuthProvider instance;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();

    private PhoneAuthProvider() {
    }

    public static synchronized PhoneAuthProvider getInstance() {
        if (instance == null) {
            instance = new PhoneAuthProvider();
        }
        return instance;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Executor executor,
                                  OnVerificationStateChangedCallbacks callbacks) {
        send(phoneNumber, executor, callbacks);
    }

    /** A resend: a new code is sent whether or not a token from an earlier onCodeSent is given. */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks, ForceResendingToken token) {
        send(phoneNumber, null, callbacks);
    }

    /** Whether the code is the one sent for the verification id. */
    boolean isSentCode(String verificationId, String smsCode) {
        String code = verificationId == null ? null : sentCodes.get(verificationId);
        return code != null && code.equals(smsCode);
    }

    private void send(final String phoneNumber, Executor executor, final OnVerificationStateChangedCallbacks callbacks) {
        Runnable report;
        if (phoneNumber == null || !phoneNumber.matches("\\+\\d{7,15}")) {
            final FirebaseException error = new FirebaseAuthInvalidCredentialsException(
                    "The phone number is not in the form +<country code><number>: " + phoneNumber);
            Log.w(TAG, error.getMessage());
            report = new Runnable() {
                @Override
                public void run() {
                    callbacks.onVerificationFailed(error);
                }
            };
        } else {
            final String verificationId = UUID.randomUUID().toString();
            String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
            sentCodes.put(verificationId, code);
            Log.i(TAG, "Verification code for " + phoneNumber + ": " + code);
            report = new Runnable() {
                @Override
                public void run() {
                    callbacks.onCodeSent(verificationId, new ForceResendingToken());
                }
            };
        }
        if (executor != null) {
            executor.execute(report);
        } else {
            new Handler(Looper.getMainLooper()).post(report);
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    /** Handed to onCodeSent; a resend may pass it back. */
    public static class ForceResendingToken {

        ForceResendingToken() {
        }
    }
}
