/*
 * Callbacks for applying reward points: success, failure, or timeout with a message.
 */
package in.qualenex.cart;

interface RewardPointApplyListener {

    void onSuccessRewardPointApply();

    void onFailedRewardPointApply();

    void onTimeoutRewardPointApply(String message);

}
