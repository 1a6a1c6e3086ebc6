package in.qualenex.about;

import in.qualenex.network_manager.ErrorResponse;

public class AboutSubResponsePojo {
    private boolean status;
    private String message;
    private ErrorResponse error;
    private Information data;

    public boolean isStatus() {
        return status;
    }

    public Information getData() {
        return data;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
