/*
 * Outcomes of the category request: status true, status false, or network failure.
 */
package in.qualenex.category;

interface CategoryListener {
    void onSuccess();

    void onFailed();

    void onTimeout(String message);
}
