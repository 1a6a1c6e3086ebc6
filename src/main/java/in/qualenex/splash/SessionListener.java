/*
 * Callbacks a screen implements to hear the session request's outcome.
 */
package in.qualenex.splash;

public interface SessionListener {

    void onSuccessSession();

    void onFailedSession();

    void onTimeoutSession(String error);
}
