package in.qualenex.splash;

/**
 * The data of the session reply: the session id.
 */
public class Session {
    private String session;

    public String getSession() {
        return session;
    }
}
