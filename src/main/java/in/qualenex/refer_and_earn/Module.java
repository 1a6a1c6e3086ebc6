/*
 * Plain holder for the refer-and-earn module values, all kept as strings even where they hold
 * points, amounts or status codes; ReferAndEarnActivity reads them through the getters to fill its
 * screen.
 */
package in.qualenex.refer_and_earn;

public class Module {

    /**
     * Shown as the message text after passing through Utils.convertToAnd.
     */
    private String earn_rewards_description;
    /**
     * Used as the image address that Picasso loads into the screen's picture.
     */
    private String earn_rewards_image;
    private String earn_rewards_title;
    private String earn_rewards_referral_point;
    private String earn_rewards_referral_amount;
    private String earn_rewards_button_text;
    /**
     * Shown as the copyable code and placed at the start of the shared text.
     */
    private String earn_reward_code;
    private String earn_rewards_referral_status;
    /**
     * Read as the URL that the FAQ link opens in WebViewActivity.
     */
    private String earn_rewards_faq;
    /**
     * The activity compares this exactly to "0" to hide the code and share options; any other
     * value shows them.
     */
    private String earn_rewards_status;
    private String name;
    private String earn_rewards_point;
    /**
     * Treated as HTML and shown as the screen heading.
     */
    private String earn_rewards_referal_text;
    private String earn_rewards_amount;

    public String getEarn_rewards_description() {
        return earn_rewards_description;
    }

    /**
     * Setters only store the value; nothing here checks or trims it.
     */
    public void setEarn_rewards_description(String earn_rewards_description) {
        this.earn_rewards_description = earn_rewards_description;
    }

    public String getEarn_rewards_image() {
        return earn_rewards_image;
    }

    public void setEarn_rewards_image(String earn_rewards_image) {
        this.earn_rewards_image = earn_rewards_image;
    }

    public String getEarn_rewards_title() {
        return earn_rewards_title;
    }

    public void setEarn_rewards_title(String earn_rewards_title) {
        this.earn_rewards_title = earn_rewards_title;
    }

    public String getEarn_rewards_referral_point() {
        return earn_rewards_referral_point;
    }

    public void setEarn_rewards_referral_point(String earn_rewards_referral_point) {
        this.earn_rewards_referral_point = earn_rewards_referral_point;
    }

    public String getEarn_rewards_referral_amount() {
        return earn_rewards_referral_amount;
    }

    public void setEarn_rewards_referral_amount(String earn_rewards_referral_amount) {
        this.earn_rewards_referral_amount = earn_rewards_referral_amount;
    }

    public String getEarn_rewards_button_text() {
        return earn_rewards_button_text;
    }

    public void setEarn_rewards_button_text(String earn_rewards_button_text) {
        this.earn_rewards_button_text = earn_rewards_button_text;
    }

    public String getEarn_reward_code() {
        return earn_reward_code;
    }

    public void setEarn_reward_code(String earn_reward_code) {
        this.earn_reward_code = earn_reward_code;
    }

    public String getEarn_rewards_referral_status() {
        return earn_rewards_referral_status;
    }

    public void setEarn_rewards_referral_status(String earn_rewards_referral_status) {
        this.earn_rewards_referral_status = earn_rewards_referral_status;
    }

    public String getEarn_rewards_faq() {
        return earn_rewards_faq;
    }

    public void setEarn_rewards_faq(String earn_rewards_faq) {
        this.earn_rewards_faq = earn_rewards_faq;
    }

    public String getEarn_rewards_status() {
        return earn_rewards_status;
    }

    public void setEarn_rewards_status(String earn_rewards_status) {
        this.earn_rewards_status = earn_rewards_status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEarn_rewards_point() {
        return earn_rewards_point;
    }

    public void setEarn_rewards_point(String earn_rewards_point) {
        this.earn_rewards_point = earn_rewards_point;
    }

    public String getEarn_rewards_referal_text() {
        return earn_rewards_referal_text;
    }

    public void setEarn_rewards_referal_text(String earn_rewards_referal_text) {
        this.earn_rewards_referal_text = earn_rewards_referal_text;
    }

    public String getEarn_rewards_amount() {
        return earn_rewards_amount;
    }

    public void setEarn_rewards_amount(String earn_rewards_amount) {
        this.earn_rewards_amount = earn_rewards_amount;
    }
}
