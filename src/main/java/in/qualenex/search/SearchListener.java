/*
 * Callbacks reporting a search's outcome: success, failure, or timeout with a reason.
 */
package in.qualenex.search;

interface SearchListener {

    void onSuccessSearch();

    void onFailedSearch();

    void onTimeoutSearch(String timeoutReason);
}
