// Stand-in for Truecaller's Android SDK (one-tap login, not served by any registry): why no profile was shared.
package com.truecaller.android.sdk;

public class TrueError {

    public static final int ERROR_TYPE_INTERNAL = 0;
    /** The device gives no number of its own (no SIM, or the phone-state permission is missing). */
    public static final int ERROR_TYPE_NO_NUMBER = 1;

    private final int errorType;

    public TrueError(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
