/*
 * Callbacks RewardPointManager makes on a successful reply, a reply with status false, or a
 * network failure with its error text.
 */
package in.qualenex.reward_points;

public interface RewardPointListener {
    void onSuccessRewardPoint();

    void onFailedRewardPoint();

    void onTimeoutRewardPoint(String error);
}
