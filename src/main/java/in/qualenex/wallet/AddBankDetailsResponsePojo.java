/*
 * Reply to a bank-details request: a status flag, a message, a string array and a nested error
 * object, readable only through getters.
 */
package in.qualenex.wallet;

import in.qualenex.network_manager.ErrorResponse;

public class AddBankDetailsResponsePojo {

    private boolean status;

    private String message;

    private String[] data;

    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public String[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads through the nested error object, so it needs error to be present.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }

}
