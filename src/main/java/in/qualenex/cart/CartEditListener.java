/*
 * Reports how a cart edit ended: it failed, it succeeded, or it timed out with a message.
 */
package in.qualenex.cart;

interface CartEditListener {

    void onFailedEdit();

    void onSuccessEdit();

    void onTimeoutEdit(String message);
}
