/*
 * Holds an OTP reply's status, message, error and OTP data; getErrorMessage reads through error,
 * so the reply must carry an error object.
 */
package in.qualenex.signup;

import in.qualenex.network_manager.ErrorResponse;

public class OTPResponse {
    private boolean status;
    private String message;
    private ErrorResponse error;
    private OTP data;

    public boolean isStatus() {
        return status;
    }

    public OTP getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
