package in.qualenex.about;

/**
 * Reports the outcome of an information page request; only a timeout carries an error text.
 */
public interface AboutSubListener {
    void onSuccessAboutSub();

    void onFailedAboutSub();

    void onTimeoutAboutSub(String message);
}
