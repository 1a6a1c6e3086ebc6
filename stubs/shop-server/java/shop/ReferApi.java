// Part of the shop server stand-in (see ShopServer): refer and earn, the customer's own referral
// code and the text shared with it.
package shop;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReferApi {
    static final int REFERRAL_POINTS = 50;

    static void register(ShopServer server) {
        // GET refer and earn (86): the customer's code, what a referral earns and the share text.
        server.route("GET", "account/refer", ShopServer.Scope.SESSION, call -> {
            Customer c = call.customer();
            if (null == c) {
                return ShopServer.fail("Please log in to refer your friends");
            }
            String code = code(c);
            Map<String, String> module = new LinkedHashMap<>();
            module.put("name", "Refer and Earn");
            module.put("earn_rewards_status", "1");
            module.put("earn_rewards_title", "Refer and Earn");
            module.put("earn_rewards_referal_text", "Refer a friend and earn <b>" + REFERRAL_POINTS + " points</b>");
            module.put("earn_rewards_description", "Share your code. When a friend signs up with it, you both get "
                    + REFERRAL_POINTS + " reward points to spend on orders.");
            module.put("earn_rewards_image", Catalogue.IMAGE_BASE + "catalog/refer-and-earn.png");
            module.put("earn_reward_code", code);
            module.put("earn_rewards_point", String.valueOf(REFERRAL_POINTS));
            module.put("earn_rewards_referral_point", String.valueOf(REFERRAL_POINTS));
            module.put("earn_rewards_amount", "0");
            module.put("earn_rewards_referral_amount", "0");
            module.put("earn_rewards_referral_status", "1");
            module.put("earn_rewards_button_text", "Share");
            module.put("earn_rewards_faq", WalletApi.BASE + "account/refer/faq");
            Map<String, String> share = new LinkedHashMap<>();
            share.put("share_message", "Join me at the shop: sign up with my code " + code + " and get "
                    + REFERRAL_POINTS + " reward points on your first order.");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("module", module);
            data.put("share", share);
            data.put("warning", "false");
            return ShopServer.ok(data);
        });

        // GET the refer and earn FAQ page.
        server.route("GET", "account/refer/faq", ShopServer.Scope.PUBLIC, call -> ShopServer.Page.html(
                "<html><body><h3>Refer and Earn FAQ</h3><p><b>Where is my code?</b> On the Refer and Earn "
                        + "screen; tap it to copy it.</p><p><b>When do I get the points?</b> When your friend "
                        + "signs up with your code.</p></body></html>"));
    }

    /** The customer's own referral code. */
    public static String code(Customer c) {
        String name = null == c.firstname ? "" : c.firstname.replaceAll("[^A-Za-z]", "").toUpperCase();
        return (name.length() > 4 ? name.substring(0, 4) : name) + (1000 + c.customer_id);
    }
}
