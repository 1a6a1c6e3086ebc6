// Part of the shop server stand-in (see ShopServer): the logged-in customer's profile, its update
// (with the account custom fields) and the change of password.
package shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProfileApi {
    static void register(ShopServer server) {
        // GET profile (12): {customer_id, firstname, lastname, email, telephone, newsletter "0"|"1",
        // custom_field{id: value, or [values] for a checkbox field}}.
        server.route("GET", "account", ShopServer.Scope.SESSION, call -> {
            Customer c = call.customer();
            return null == c ? ShopServer.fail("Please log in to see your profile.") : ShopServer.ok(profile(c));
        });

        // PUT update profile (14) {firstname, lastname, email, telephone, newsletter, custom_field}:
        // custom_field is {id: value | [values]}, or the same nested under "account".
        server.route("PUT", "account", ShopServer.Scope.SESSION, call -> {
            Customer c = call.customer();
            if (null == c) {
                return ShopServer.fail("Please log in to update your profile.");
            }
            JsonElement custom = call.body.get("custom_field");
            if (null != custom && custom.isJsonObject() && custom.getAsJsonObject().has("account")) {
                custom = custom.getAsJsonObject().get("account");
            }
            Map<String, List<String>> values = AddressApi.values(custom);
            String error = check(call, c, values);
            if (null != error) {
                return ShopServer.fail(error);
            }
            c.firstname = call.str("firstname").trim();
            c.lastname = call.str("lastname").trim();
            c.email = call.str("email").trim();
            c.telephone = call.str("telephone").trim();
            c.newsletter = "1".equals(call.str("newsletter"));
            c.custom_field.clear();
            c.custom_field.putAll(values);
            return ShopServer.ok(profile(c), "Your account has been updated.");
        });

        // PUT change password (13) {oldpassword, password, confirm}.
        server.route("PUT", "account/password", ShopServer.Scope.SESSION, call -> {
            Customer c = call.customer();
            if (null == c) {
                return ShopServer.fail("Please log in to change your password.");
            }
            if (null == c.password || !c.password.equals(call.str("oldpassword"))) {
                return ShopServer.fail("Your current password is incorrect!");
            }
            String password = call.str("password");
            if (null == password || password.length() < 4 || password.length() > 20) {
                return ShopServer.fail("Password must be between 4 and 20 characters!");
            }
            if (!password.equals(call.str("confirm"))) {
                return ShopServer.fail("Password confirmation does not match password!");
            }
            c.password = password;
            return ShopServer.ok(null, "Your password has been changed.");
        });
    }

    private static Map<String, Object> profile(Customer c) {
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("customer_id", String.valueOf(c.customer_id));
        profile.put("firstname", c.firstname);
        profile.put("lastname", c.lastname);
        profile.put("email", c.email);
        profile.put("telephone", c.telephone);
        profile.put("newsletter", c.newsletter ? "1" : "0");
        JsonObject custom = new JsonObject();
        for (JsonElement field : ShopServer.seed("custom_fields.json").getAsJsonArray()) {
            JsonObject f = field.getAsJsonObject();
            List<String> stored = c.custom_field.get(f.get("custom_field_id").getAsString());
            if (!"account".equals(f.get("location").getAsString()) || null == stored) {
                continue;
            }
            if ("checkbox".equals(f.get("type").getAsString())) {
                custom.add(f.get("custom_field_id").getAsString(), ShopServer.GSON.toJsonTree(stored));
            } else {
                custom.addProperty(f.get("custom_field_id").getAsString(), stored.get(0));
            }
        }
        profile.put("custom_field", custom);
        return profile;
    }

    /** The first rule the update breaks, or null. */
    private static String check(ShopServer.Call call, Customer c, Map<String, List<String>> values) {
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
        for (Customer other : call.store.customers.values()) {
            if (other != c && email.trim().equalsIgnoreCase(other.email)) {
                return "Warning: E-Mail Address is already registered!";
            }
            if (other != c && telephone.trim().equals(other.telephone)) {
                return "Warning: Mobile number is already registered!";
            }
        }
        for (JsonElement field : ShopServer.seed("custom_fields.json").getAsJsonArray()) {
            JsonObject f = field.getAsJsonObject();
            if ("account".equals(f.get("location").getAsString()) && f.get("required").getAsBoolean()
                    && !values.containsKey(f.get("custom_field_id").getAsString())) {
                return f.get("name").getAsString() + " required!";
            }
        }
        return null;
    }

    private static boolean between(String text, int min, int max) {
        return null != text && text.trim().length() >= min && text.trim().length() <= max;
    }
}
