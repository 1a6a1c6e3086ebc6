/*
 * Category reply filled by Gson. Its status makes CategoryManager call onSuccess or onFailed, data
 * holds the top-level categories, and getErrorMessage reads the nested error object's message.
 */
package in.qualenex.category;

import in.qualenex.network_manager.ErrorResponse;

import java.util.ArrayList;

public class Response {
    private boolean status;
    private ArrayList<Category> data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<Category> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
