// Stand-in for Truecaller's Android SDK (one-tap login, not served by any registry): the callback a login screen gives it.
package com.truecaller.android.sdk;

public interface ITrueCallback {

    void onSuccessProfileShared(TrueProfile profile);

    void onFailureProfileShared(TrueError error);
}
