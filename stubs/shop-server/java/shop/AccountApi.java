// Part of the shop server stand-in (see ShopServer): log in (by password or Truecaller), forgot
// password, sign-up with its OTP check, log out, and the information pages (information.json).
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AccountApi {
    // The key the Truecaller stand-in (stubs/android) signs its payloads with.
    static final String TRUECALLER_KEY = "truecaller-stand-in";
    // Password reset tokens sent by forgot password, by customer id.
    static final Map<Integer, String> resetTokens = new LinkedHashMap<>();

    static void register(ShopServer server) {
        // POST login (65) {username, password}: the username is the telephone or the e-mail.
        server.route("POST", "login", ShopServer.Scope.OPEN, call -> {
            Customer c = call.store.findCustomer(call.str("username"));
            if (null == c || null == c.password || !c.password.equals(call.str("password"))) {
                return ShopServer.fail("Warning: No match for mobile number / e-mail and password.");
            }
            return logIn(call, c);
        });

        // POST social login (102) {username, payload, signature, social}: the payload names the
        // telephone; it counts only with a valid signature.
        server.route("POST", "login/social", ShopServer.Scope.OPEN, call -> {
            String payload = call.str("payload");
            if (!"truecaller".equals(call.str("social")) || null == payload || !sign(payload).equals(call.str("signature"))) {
                return ShopServer.fail("Truecaller could not verify your number");
            }
            JsonObject profile = JsonParser.parseString(new String(Base64.getDecoder().decode(payload),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            String number = lastTen(profile.get("phoneNumber").getAsString());
            for (Customer c : call.store.customers.values()) {
                if (number.equals(lastTen(c.telephone))) {
                    return logIn(call, c);
                }
            }
            return ShopServer.fail("No account is registered with " + number + ". Please sign up.");
        });

        // POST forgot password (1) {username}: a reset link goes to the customer's e-mail.
        server.route("POST", "password/forgot", ShopServer.Scope.OPEN, call -> {
            Customer c = call.store.findCustomer(call.str("username"));
            if (null == c) {
                return ShopServer.fail("Warning: No account is registered with this mobile number or e-mail.");
            }
            resetTokens.put(c.customer_id, UUID.randomUUID().toString());
            return ShopServer.ok(null, "A link to reset your password has been sent to " + masked(c.email) + ".");
        });

        // POST OTP check (7) {email, telephone}: both must be free to register.
        server.route("POST", "register/otp", ShopServer.Scope.OPEN, call -> {
            String taken = taken(call.store, call.str("email"), call.str("telephone"));
            return null != taken ? ShopServer.fail(taken) : ShopServer.ok(null, "You can register with these details.");
        });

        // POST sign-up (2) {firstname, lastname, telephone, email, password, address_1, address_2,
        // city, zone_id, postcode, newsletter, referral_code, custom_field{account, address},
        // agree, country_id}. An address outside the delivery area waits for approval: the
        // reply then has no customer_id and the session stays a guest's.
        server.route("POST", "register", ShopServer.Scope.OPEN, call -> {
            String error = check(call);
            if (null != error) {
                return ShopServer.fail(error);
            }
            Customer referrer = null;
            String referral = call.str("referral_code");
            if (null != referral && !referral.trim().isEmpty()) {
                for (Customer other : call.store.customers.values()) {
                    if (ReferApi.code(other).equalsIgnoreCase(referral.trim())) {
                        referrer = other;
                    }
                }
                if (null == referrer) {
                    return ShopServer.fail("The referral code " + referral.trim() + " is not valid.");
                }
            }
            Customer c = new Customer();
            c.firstname = call.str("firstname").trim();
            c.lastname = call.str("lastname").trim();
            c.email = call.str("email").trim();
            c.telephone = call.str("telephone").trim();
            c.password = call.str("password");
            c.newsletter = "1".equals(call.str("newsletter"));
            c.approved = inDeliveryArea(call.str("postcode"));
            JsonObject custom = customFields(call.body);
            putValues(c.custom_field, custom.get("account"));
            Address a = new Address();
            a.address_id = "1";
            a.firstname = c.firstname;
            a.lastname = c.lastname;
            a.address_1 = call.str("address_1").trim();
            a.address_2 = call.str("address_2").trim();
            a.city = call.str("city").trim();
            a.postcode = call.str("postcode").trim();
            a.zone_id = call.str("zone_id");
            a.zone = zoneName(a.zone_id);
            a.isDefault = true;
            putValues(a.custom_field, custom.get("address"));
            c.addresses.add(a);
            call.store.addCustomer(c);
            if (null != referrer) {
                RewardApi.add(referrer, ReferApi.REFERRAL_POINTS, "Referral: " + c.firstname + " signed up", 0);
                RewardApi.add(c, ReferApi.REFERRAL_POINTS, "Signed up with " + referral.trim(), 0);
            }
            if (!c.approved) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("customer_id", null);
                data.put("text_message", "<p>Thank you for registering, " + c.firstname + "!</p><p>We do not deliver to "
                        + a.postcode + " yet, so your account must be approved before you can log in. We will write to "
                        + c.email + " once it is.</p>");
                return ShopServer.ok(data, "Your account is waiting for approval");
            }
            call.session.customerId = c.customer_id;
            CartApi.logIn(call);
            return ShopServer.ok(user(c), "Your account has been created");
        });

        // GET logout (30): the session (named by the cookie or header) becomes a guest's again.
        server.route("GET", "logout", ShopServer.Scope.OPEN, call -> {
            call.session.customerId = null;
            return ShopServer.ok(null, "You have been logged out");
        });

        // GET information page (58) by id: {information_id, title, description}.
        server.route("GET", "information/(\\d+)", ShopServer.Scope.PUBLIC, call -> {
            for (JsonElement page : ShopServer.seed("information.json").getAsJsonArray()) {
                if (page.getAsJsonObject().get("information_id").getAsString().equals(call.path.group(1))) {
                    return ShopServer.ok(page);
                }
            }
            return ShopServer.fail("Information page not found");
        });
    }

    private static Map<String, Object> logIn(ShopServer.Call call, Customer c) {
        if (!c.approved) {
            return ShopServer.fail("Warning: Your account requires approval before you can log in.");
        }
        call.session.customerId = c.customer_id;
        CartApi.logIn(call);
        return ShopServer.ok(user(c), "You are logged in");
    }

    /** The login.User of a reply. */
    static Map<String, Object> user(Customer c) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("customer_id", String.valueOf(c.customer_id));
        user.put("firstname", c.firstname);
        user.put("lastname", c.lastname);
        user.put("name", c.firstname + " " + c.lastname);
        user.put("email", c.email);
        user.put("telephone", c.telephone);
        return user;
    }

    /** The first rule a sign-up breaks, or null. */
    private static String check(ShopServer.Call call) {
        if (!between(call.str("firstname"), 1, 32)) {
            return "First name must be between 1 and 32 characters!";
        }
        if (!between(call.str("lastname"), 1, 32)) {
            return "Last name must be between 1 and 32 characters!";
        }
        String email = call.str("email");
        if (null == email || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return "E-Mail Address does not appear to be valid!";
        }
        String telephone = call.str("telephone");
        if (null == telephone || !telephone.trim().matches("\\d{10}")) {
            return "Mobile number must be 10 digits!";
        }
        String taken = taken(call.store, email, telephone);
        if (null != taken) {
            return taken;
        }
        if (!between(call.str("password"), 4, 20)) {
            return "Password must be between 4 and 20 characters!";
        }
        if (!between(call.str("address_1"), 2, 128) || !between(call.str("address_2"), 2, 128)) {
            return "Address must be between 2 and 128 characters!";
        }
        if (!between(call.str("city"), 2, 128)) {
            return "City must be between 2 and 128 characters!";
        }
        if (null == call.str("postcode") || !call.str("postcode").trim().matches("\\d{6}")) {
            return "Pincode must be 6 digits!";
        }
        if (!"99".equals(call.str("country_id")) || null == zoneName(call.str("zone_id"))) {
            return "Please select a state!";
        }
        if (!"1".equals(call.str("agree"))) {
            return "Warning: You must agree to the Privacy Policy!";
        }
        JsonObject custom = customFields(call.body);
        for (JsonElement field : ShopServer.seed("custom_fields.json").getAsJsonArray()) {
            JsonObject f = field.getAsJsonObject();
            if (f.get("required").getAsBoolean()) {
                JsonElement values = custom.get(f.get("location").getAsString());
                List<String> given = new ArrayList<>();
                if (null != values && values.isJsonObject()) {
                    putValue(given, values.getAsJsonObject().get(f.get("custom_field_id").getAsString()));
                }
                if (given.isEmpty()) {
                    return f.get("name").getAsString() + " required!";
                }
            }
        }
        return null;
    }

    /** Why the e-mail or telephone cannot be registered again, or null. */
    private static String taken(Store store, String email, String telephone) {
        for (Customer c : store.customers.values()) {
            if (null != email && email.trim().equalsIgnoreCase(c.email)) {
                return "Warning: E-Mail Address is already registered!";
            }
            if (null != telephone && telephone.trim().equals(c.telephone)) {
                return "Warning: Mobile number is already registered!";
            }
        }
        return null;
    }

    /** The shop delivers to the postcodes whose prefixes shipping.json lists. */
    private static boolean inDeliveryArea(String postcode) {
        for (JsonElement prefix : ShopServer.seed("shipping.json").getAsJsonObject().getAsJsonArray("postcodes")) {
            if (null != postcode && postcode.trim().startsWith(prefix.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The name of a zone of country 99, or null. */
    static String zoneName(String zoneId) {
        for (JsonElement country : ShopServer.seed("zones.json").getAsJsonObject().getAsJsonArray("countries")) {
            if (!"99".equals(country.getAsJsonObject().get("country_id").getAsString())) {
                continue;
            }
            for (JsonElement zone : country.getAsJsonObject().getAsJsonArray("zone")) {
                if (zone.getAsJsonObject().get("zone_id").getAsString().equals(zoneId)) {
                    return zone.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return null;
    }

    private static JsonObject customFields(JsonObject body) {
        JsonElement custom = body.get("custom_field");
        return null != custom && custom.isJsonObject() ? custom.getAsJsonObject() : new JsonObject();
    }

    /** Copies {id: value or [values]} into the stored values, leaving out empty ones. */
    private static void putValues(Map<String, List<String>> into, JsonElement values) {
        if (null == values || !values.isJsonObject()) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : values.getAsJsonObject().entrySet()) {
            List<String> list = new ArrayList<>();
            putValue(list, e.getValue());
            if (!list.isEmpty()) {
                into.put(e.getKey(), list);
            }
        }
    }

    private static void putValue(List<String> into, JsonElement value) {
        if (null == value || value.isJsonNull()) {
            return;
        }
        if (value.isJsonArray()) {
            for (JsonElement v : (JsonArray) value) {
                putValue(into, v);
            }
        } else if (value.isJsonPrimitive() && !value.getAsString().trim().isEmpty()) {
            into.add(value.getAsString().trim());
        }
    }

    private static boolean between(String text, int min, int max) {
        return null != text && text.trim().length() >= min && text.trim().length() <= max;
    }

    private static String lastTen(String number) {
        String digits = null == number ? "" : number.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    private static String masked(String email) {
        int at = email.indexOf('@');
        return at <= 1 ? email : email.charAt(0) + "***" + email.substring(at);
    }

    static String sign(String payload) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(TRUECALLER_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return Base64.getEncoder().encodeToString(mac.doFinal(payload.getBytes(StandardCharsets.UTF_8)));
    }
}
