package in.qualenex.profile;

/**
 * Reports the outcome of a change-password request; only a timeout carries an error text.
 */
public interface ChangePasswordListener {
    void onSuccessChangePassword();

    void onFailedChangePassword();

    void onTimeoutChangePassword(String message);
}
