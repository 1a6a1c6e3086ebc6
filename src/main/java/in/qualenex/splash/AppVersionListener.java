/*
 * Callbacks a screen implements to hear the app-version check's outcome.
 */
package in.qualenex.splash;

interface AppVersionListener {

    void onSuccessAppVersion();

    void onFailedAppVersion();

    void onTimeoutAppVersion(String error);
}
