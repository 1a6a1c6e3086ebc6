/*
 * Callbacks for a write-review request: success, failure, or timeout with a message.
 */
package in.qualenex.product_details;

interface WriteReviewListener {
    void onSuccessWriteReview();

    void onFailedWriteReview();

    void onTimeoutWriteReview(String message);
}
