/*
 * Holds the parsed reply. status decides success, data lists the field definitions, and error
 * carries the failure details.
 */
package in.qualenex.custom_fields;

import in.qualenex.network_manager.ErrorResponse;

import java.util.ArrayList;

/**
 * Gson model of the custom field reply (request 104).
 */
public class CustomFieldResponsePojo {
    private boolean status;
    private String message;
    private ArrayList<CustomField> data;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<CustomField> getData() {
        return data;
    }

    /**
     * Reads through the nested error object, so it expects the reply JSON to contain an error
     * entry.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }
}
