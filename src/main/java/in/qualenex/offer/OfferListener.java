/*
 * Callbacks OfferManager makes for the OFFER request: success or failure by the reply's status,
 * and onTimeout with the raw string when the request fails.
 */
package in.qualenex.offer;

interface OfferListener {
    void onSuccess();

    void onFailed();

    void onTimeout(String message);
}
