/*
 * Callbacks for removing reward points: success, failure, or timeout with a message.
 */
package in.qualenex.cart;

interface RewardPointRemoveListener {

    void onSuccessRewardPointRemove();

    void onFailedRewardPointRemove();

    void onTimeoutRewardPointRemove(String message);

}
