/*
 * Gson-mapped contact reply. ContactManager uses status to choose between success and failure,
 * data carries the contact details and error carries the failure text.
 */
package in.qualenex.contactus;

import in.qualenex.network_manager.ErrorResponse;

/**
 * Gson model of the contact reply (request 21).
 */
public class ContactResponsePojo {
    private boolean status;
    private String message;
    private Contact data;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Contact getData() {
        return data;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
