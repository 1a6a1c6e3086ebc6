// Part of the shop server stand-in (see ShopServer): the customer's reward points, whose balance is
// Customer.reward_points, and the ledger of how they were earned and spent.
package shop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RewardApi {
    /** One ledger line: points earned (positive) or spent (negative). */
    static class Entry {
        String order_id, description, date_added;
        int points;
    }

    private static final Map<Integer, List<Entry>> ledger = new LinkedHashMap<>();

    static void register(ShopServer server) {
        // GET reward points (101) {limit, page}: the balance and the ledger, newest first. Page 1
        // answers even when empty; a later page past the end fails.
        server.route("GET", "account/reward", ShopServer.Scope.SESSION, call -> {
            Customer c = call.customer();
            if (null == c) {
                return ShopServer.fail("Please log in to see your reward points");
            }
            List<Entry> all = new ArrayList<>(ledger.getOrDefault(c.customer_id, new ArrayList<>()));
            Collections.reverse(all);
            int page = Math.max(1, call.queryInt("page", 1));
            int limit = Math.max(1, call.queryInt("limit", 10));
            int from = (page - 1) * limit;
            List<Map<String, String>> rewards = new ArrayList<>();
            for (Entry e : from >= all.size() ? new ArrayList<Entry>() : all.subList(from, Math.min(all.size(), from + limit))) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("order_id", e.order_id);
                row.put("points", (e.points > 0 ? "+" : "") + e.points);
                row.put("date_added", e.date_added);
                row.put("description", e.description);
                rewards.add(row);
            }
            if (rewards.isEmpty() && page > 1) {
                return ShopServer.fail("No more reward points");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("text_total", "Your total reward points");
            data.put("total", String.valueOf(c.reward_points));
            data.put("rewards", rewards);
            return ShopServer.ok(data);
        });
    }

    /** Adds (or, negative, takes) points with a ledger line, for the areas that give or spend them. */
    public static void add(Customer c, int points, String description, int orderId) {
        c.reward_points += points;
        Entry e = new Entry();
        e.order_id = String.valueOf(orderId);
        e.description = description;
        e.points = points;
        e.date_added = OrderApi.today();
        ledger.computeIfAbsent(c.customer_id, k -> new ArrayList<>()).add(e);
    }
}
