// Stand-in for Truecaller's Android SDK (one-tap login, not served by any registry): shares a signed profile for the phone's own number.
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * getUserProfile reads the device's own number (TelephonyManager.getLine1Number) and reports a
 * TrueProfile with a signed payload naming it, or a TrueError when the device gives no number.
 * The answer comes on the main thread, as the consent screen of the real SDK would give it.
 */
public class TruecallerSDK {

    /** Shared with the shop server stand-in, which checks the signature with it. */
    static final String SIGNING_KEY = "truecaller-stand-in";
    static final String SIGNATURE_ALGORITHM = "HmacSHA256";
    private static TruecallerSDK instance;

    private final TruecallerSdkScope scope;

    private TruecallerSDK(TruecallerSdkScope scope) {
        this.scope = scope;
    }

    public static synchronized void init(TruecallerSdkScope scope) {
        instance = new TruecallerSDK(scope);
    }

    public static synchronized TruecallerSDK getInstance() {
        if (instance == null) {
            throw new IllegalStateException("TruecallerSDK.init has not been called");
        }
        return instance;
    }

    public boolean isUsable() {
        return ownNumber() != null;
    }

    public void getUserProfile(Activity activity) {
        final ITrueCallback callback = scope.callback;
        final String number = ownNumber();
        Runnable report;
        if (number == null) {
            report = new Runnable() {
                @Override
                public void run() {
                    callback.onFailureProfileShared(new TrueError(TrueError.ERROR_TYPE_NO_NUMBER));
                }
            };
        } else {
            final TrueProfile profile = new TrueProfile();
            profile.phoneNumber = number;
            String json = "{\"phoneNumber\":\"" + number + "\",\"requestTime\":" + System.currentTimeMillis() + "}";
            profile.payload = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            profile.signature = sign(profile.payload);
            profile.signatureAlgorithm = SIGNATURE_ALGORITHM;
            report = new Runnable() {
                @Override
                public void run() {
                    callback.onSuccessProfileShared(profile);
                }
            };
        }
        new Handler(Looper.getMainLooper()).post(report);
    }

    private String ownNumber() {
        try {
            TelephonyManager manager = (TelephonyManager) scope.context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = manager == null ? null : manager.getLine1Number();
            return number == null || number.trim().isEmpty() ? null : number.trim();
        } catch (SecurityException e) {
            return null;
        }
    }

    static String sign(String payload) {
        try {
            Mac mac = Mac.getInstance(SIGNATURE_ALGORITHM);
            mac.init(new SecretKeySpec(SIGNING_KEY.getBytes(StandardCharsets.UTF_8), SIGNATURE_ALGORITHM));
            return Base64.encodeToString(mac.doFinal(payload.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
