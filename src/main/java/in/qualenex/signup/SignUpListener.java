/*
 * Callbacks reporting whether a sign-up attempt failed, succeeded or timed out.
 */
package in.qualenex.signup;

interface SignUpListener {
    void onFailedSignUp();

    void onSuccessSignUp();

    void onTimeoutSignUp(String error);
}
