/*
 * Callbacks for a review request: success, failure, or timeout with a message.
 */
package in.qualenex.product_details;

interface ReviewListener {
    void onSuccessReview();

    void onFailedReview();

    void onTimeoutReview(String message);
}
