/*
 * Callbacks for two requests, shipping quotes and estimates, each reporting success, failure, or
 * timeout with a message.
 */
package in.qualenex.cart;

interface ShippingQuotesListener {

    void onSuccessShippingQuotes();

    void onFailedShippingQuotes();

    void onTimeoutShippingQuotes(String message);

    void onSuccessEstimates();

    void onFailedEstimates();

    void onTimeoutEstimates(String message);
}
