package in.qualenex.profile;

/**
 * Reports the outcome of a profile request; only a timeout carries an error text.
 */
public interface ProfileListener {
    void onSuccess();

    void onFailed();

    void onTimeout(String message);
}
