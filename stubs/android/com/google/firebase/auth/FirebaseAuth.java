// Stand-in for Firebase Auth (sign-in service, not served by any registry): signs in when the typed code is the one PhoneAuthProvider sent.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** A completed task: successful when the credential's code matches the code sent for its verification id. */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        if (credential == null
                || !PhoneAuthProvider.getInstance().isSentCode(credential.getVerificationId(), credential.getSmsCode())) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "The verification code does not match the code sent for this verification id."));
        }
        return Tasks.forResult(new AuthResult());
    }
}
