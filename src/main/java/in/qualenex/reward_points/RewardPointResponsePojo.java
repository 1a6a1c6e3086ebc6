/*
 * Holds a parsed network reply for reward points: a status flag, the reward payload, a message and
 * an error object.
 */
package in.qualenex.reward_points;

import in.qualenex.network_manager.ErrorResponse;

public class RewardPointResponsePojo {

    private boolean status;
    private RewardPoint data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public RewardPoint getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads through the error object, so an error must be present in the reply.
     */
    public String getErrorMessage(){return error.getError_message();}
}
