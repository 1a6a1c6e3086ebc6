/*
 * Callbacks for a reward point request: success, failure, or timeout with a message.
 */
package in.qualenex.cart;

interface RewardPointListener {

    void onSuccessRewardPoint();

    void onFailedRewardPoint();

    void onTimeoutRewardPoint(String message);

}
