/*
 * Declares three OTP outcome callbacks; only the timeout carries a message.
 */
package in.qualenex.signup;

interface OTPListener {
    void onOTPSuccess();

    void onOTPFailed();

    void onOTPTimeout(String message);
}
