package in.qualenex.login;

/**
 * Reports login outcomes, by password and by Truecaller; only a timeout carries an error text.
 */
public interface LoginListener {
    void onSuccessLogin();

    void onFailedLogin();

    void onTimeoutLogin(String message);

    void onSuccessLoginTruecaller();

    void onFailedLoginTruecaller();
}
