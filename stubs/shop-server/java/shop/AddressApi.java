// Part of the shop server stand-in (see ShopServer): the logged-in customer's address book
// (Customer.addresses). The customer always keeps exactly one default address: the first address
// becomes it, another takes it only when asked, and the default one cannot be deleted.
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AddressApi {
    static void register(ShopServer server) {
        // GET address list (54): [address].
        server.route("GET", "addresses", ShopServer.Scope.SESSION, call -> {
            Customer c = call.customer();
            if (null == c) {
                return ShopServer.fail("Please log in to see your addresses.");
            }
            List<Object> data = new ArrayList<>();
            for (Address a : c.addresses) {
                data.add(json(a));
            }
            return ShopServer.ok(data);
        });

        // POST add address (55) {firstname, lastname, company, address_1, address_2, city, postcode,
        // country_id, zone_id, default_address, custom_field{id: value | [values]}}: {address_id}.
        server.route("POST", "addresses", ShopServer.Scope.SESSION, call -> {
            Customer c = call.customer();
            if (null == c) {
                return ShopServer.fail("Please log in to add an address.");
            }
            String error = check(call);
            if (null != error) {
                return ShopServer.fail(error);
            }
            Address a = new Address();
            int next = 1;
            for (Address other : c.addresses) {
                next = Math.max(next, Integer.parseInt(other.address_id) + 1);
            }
            a.address_id = String.valueOf(next);
            fill(a, call);
            c.addresses.add(a);
            if (null == defaultAddress(c) || "true".equals(call.str("default_address"))) {
                makeDefault(c, a);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("address_id", a.address_id);
            return ShopServer.ok(data, "Your address has been added.");
        });

        // PUT edit address (25), the same body as add.
        server.route("PUT", "addresses/(\\d+)", ShopServer.Scope.SESSION, call -> {
            Customer c = call.customer();
            Address a = null == c ? null : find(c, call.path.group(1));
            if (null == a) {
                return ShopServer.fail(null == c ? "Please log in to edit an address." : "Address not found.");
            }
            String error = check(call);
            if (null != error) {
                return ShopServer.fail(error);
            }
            fill(a, call);
            if ("true".equals(call.str("default_address"))) {
                makeDefault(c, a);
            }
            return ShopServer.ok(null, "Your address has been updated.");
        });

        // DELETE address (24).
        server.route("DELETE", "addresses/(\\d+)", ShopServer.Scope.SESSION, call -> {
            Customer c = call.customer();
            Address a = null == c ? null : find(c, call.path.group(1));
            if (null == a) {
                return ShopServer.fail(null == c ? "Please log in to delete an address." : "Address not found.");
            }
            if (c.addresses.size() == 1) {
                return ShopServer.fail("You must keep at least one address.");
            }
            if (a.isDefault) {
                return ShopServer.fail("You can not delete your default address. Make another address the default first.");
            }
            c.addresses.remove(a);
            return ShopServer.ok(null, "Your address has been deleted.");
        });
    }

    /** The app's delivery_address.Address of a reply. */
    static Map<String, Object> json(Address a) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("address_id", a.address_id);
        json.put("firstname", a.firstname);
        json.put("lastname", a.lastname);
        json.put("company", a.company);
        json.put("address_1", a.address_1);
        json.put("address_2", a.address_2);
        json.put("city", a.city);
        json.put("postcode", a.postcode);
        json.put("zone", a.zone);
        json.put("zone_id", a.zone_id);
        json.put("country", a.country);
        json.put("country_id", a.country_id);
        json.put("default_address", a.isDefault);
        json.put("custom_field", a.custom_field);
        return json;
    }

    static Address defaultAddress(Customer c) {
        for (Address a : c.addresses) {
            if (a.isDefault) {
                return a;
            }
        }
        return null;
    }

    private static void makeDefault(Customer c, Address chosen) {
        for (Address a : c.addresses) {
            a.isDefault = a == chosen;
        }
    }

    private static Address find(Customer c, String addressId) {
        for (Address a : c.addresses) {
            if (a.address_id.equals(addressId)) {
                return a;
            }
        }
        return null;
    }

    private static void fill(Address a, ShopServer.Call call) {
        a.firstname = call.str("firstname").trim();
        a.lastname = call.str("lastname").trim();
        a.company = null == call.str("company") ? "" : call.str("company").trim();
        a.address_1 = call.str("address_1").trim();
        a.address_2 = null == call.str("address_2") ? "" : call.str("address_2").trim();
        a.city = call.str("city").trim();
        a.postcode = call.str("postcode").trim();
        a.zone_id = call.str("zone_id");
        a.zone = AccountApi.zoneName(a.zone_id);
        a.custom_field.clear();
        a.custom_field.putAll(values(call.body.get("custom_field")));
    }

    /** The first rule the address breaks, or null. */
    private static String check(ShopServer.Call call) {
        if (!between(call.str("firstname"), 1, 32)) {
            return "First name must be between 1 and 32 characters!";
        }
        if (!between(call.str("lastname"), 1, 32)) {
            return "Last name must be between 1 and 32 characters!";
        }
        if (!between(call.str("address_1"), 3, 128)) {
            return "Address must be between 3 and 128 characters!";
        }
        if (!between(call.str("city"), 2, 128)) {
            return "City must be between 2 and 128 characters!";
        }
        if (null == call.str("postcode") || !call.str("postcode").trim().matches("\\d{6}")) {
            return "Pincode must be 6 digits!";
        }
        if (!"99".equals(call.str("country_id")) || null == AccountApi.zoneName(call.str("zone_id"))) {
            return "Please select a state!";
        }
        Map<String, List<String>> given = values(call.body.get("custom_field"));
        for (JsonElement field : ShopServer.seed("custom_fields.json").getAsJsonArray()) {
            JsonObject f = field.getAsJsonObject();
            if ("address".equals(f.get("location").getAsString()) && f.get("required").getAsBoolean()
                    && !given.containsKey(f.get("custom_field_id").getAsString())) {
                return f.get("name").getAsString() + " required!";
            }
        }
        return null;
    }

    /** {id: value | [values]} as lists of the non-empty values; ids without one are left out. */
    static Map<String, List<String>> values(JsonElement custom) {
        Map<String, List<String>> values = new LinkedHashMap<>();
        if (null == custom || !custom.isJsonObject()) {
            return values;
        }
        for (Map.Entry<String, JsonElement> e : custom.getAsJsonObject().entrySet()) {
            List<String> list = new ArrayList<>();
            JsonArray items = new JsonArray();
            if (e.getValue().isJsonArray()) {
                items = e.getValue().getAsJsonArray();
            } else if (e.getValue().isJsonPrimitive()) {
                items.add(e.getValue());
            }
            for (JsonElement item : items) {
                if (item.isJsonPrimitive() && !item.getAsString().trim().isEmpty() && !"-1".equals(item.getAsString())) {
                    list.add(item.getAsString().trim());
                }
            }
            if (!list.isEmpty()) {
                values.put(e.getKey(), list);
            }
        }
        return values;
    }

    private static boolean between(String text, int min, int max) {
        return null != text && text.trim().length() >= min && text.trim().length() <= max;
    }
}
