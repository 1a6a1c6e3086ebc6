package in.qualenex.reward_points;

/**
 * One line of the reward-point history: points earned or spent, with the order they came from.
 */
public class Rewards {
    private String order_id;
    private String points;
    private String date_added;
    private String description;

    public String getOrder_id() {
        return order_id;
    }

    public String getPoints() {
        return points;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getDescription() {
        return description;
    }
}
