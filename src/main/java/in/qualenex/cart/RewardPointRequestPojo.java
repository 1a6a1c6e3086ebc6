/*
 * Wraps one reward string in an object with a single reward field.
 */
package in.qualenex.cart;

class RewardPointRequestPojo {

    private String reward;

    public RewardPointRequestPojo(String reward) {
        this.reward = reward;
    }

}
