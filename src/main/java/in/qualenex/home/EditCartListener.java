/*
 * Callbacks for the success, failure and timeout outcomes of editing a cart entry.
 */
package in.qualenex.home;

public interface EditCartListener {
    void onSuccessEditCart();

    void onFailedEditCart();

    void onTimeoutEditCart(String errorMessage);
}
