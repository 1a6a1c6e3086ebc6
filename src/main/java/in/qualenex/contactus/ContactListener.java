package in.qualenex.contactus;

/**
 * Callbacks from ContactManager for the contact request, id 21.
 */
public interface ContactListener {
    void onContactSuccess();

    void onContactFailed();

    void onContactTimeout(String error);
}
