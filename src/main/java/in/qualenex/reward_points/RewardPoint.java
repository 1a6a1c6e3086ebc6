/*
 * Gson model of the reward-point data: a total, a label text for that total and an array of
 * Rewards entries, with getters and setters.
 */
package in.qualenex.reward_points;

public class RewardPoint {

    private String text_total;

    private String total;

    /**
     * Null when the reply has no rewards; the activity checks for this before adding them.
     */
    private Rewards[] rewards;



    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public Rewards[] getRewards() {
        return rewards;
    }

    public void setRewards(Rewards[] rewards) {
        this.rewards = rewards;
    }

    public String getText_total() {
        return text_total;
    }

    public void setText_total(String text_total) {
        this.text_total = text_total;
    }

}
