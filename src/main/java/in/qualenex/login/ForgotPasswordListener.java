package in.qualenex.login;

/**
 * Reports a forgot-password outcome; only a timeout carries an error text.
 */
interface ForgotPasswordListener {
    void onSuccessForgotPassword();

    void onFailedForgotPassword();

    void onTimeoutForgotPassword(String message);
}
