/*
 * Holds an OTP string, exposed only through a getter.
 */
package in.qualenex.signup;

public class OTP {

    private String otp;

    public String getOtp() {
        return otp;
    }
}
