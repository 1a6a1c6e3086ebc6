/*
 * Callbacks for a cart request's success, failure, or timeout, the timeout carrying a JSON string.
 */
package in.qualenex.cart;

public interface CartListener {
    void onSuccess();

    void onFailed();

    void onTimeout(String json);
}
