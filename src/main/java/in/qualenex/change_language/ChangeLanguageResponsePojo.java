package in.qualenex.change_language;

import in.qualenex.network_manager.ErrorResponse;

/**
 * Gson model of the language reply (request 103).
 */
public class ChangeLanguageResponsePojo {
    private boolean status;
    private String message;
    private LanguageData data;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public LanguageData getData() {
        return data;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }

    public void setError(ErrorResponse error) {
        this.error = error;
    }
}
