/*
 * Holds a reply's nested error object, a message and a description. Gson fills it from JSON keys
 * matching the field names, and the setters let code build one directly.
 */
package in.qualenex.network_manager;

public class ErrorResponse {
    private String error_message;
    private String error_description;

    public String getError_message() {
        return error_message;
    }

    public String getError_description() {
        return error_description;
    }

    public void setError_message(String message) {
        this.error_message = message;
    }

    public void setError_description(String description) {
        this.error_description = description;
    }
}
