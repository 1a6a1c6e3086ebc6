package in.qualenex.refer_and_earn;

/**
 * What is shared with the referral code.
 */
public class Share {
    private String share_message;

    public String getShare_message() {
        return share_message;
    }
}
