// Stand-in for Truecaller's Android SDK (one-tap login, not served by any registry): the profile shared with the app.
package com.truecaller.android.sdk;

/**
 * payload is the Base64 of {"phoneNumber":"+91...","requestTime":<ms>}; signature is its
 * HMAC-SHA256 (Base64) under the stand-in's key, which the shop server stand-in checks before it
 * logs in the customer whose telephone the payload names.
 */
public class TrueProfile {
    public String phoneNumber;
    public String payload;
    public String signature;
    public String signatureAlgorithm;
}
