// Part of the shop server stand-in (see ShopServer): the customer's wallet. Its prime cash is
// Customer.wallet, its bonus cash is given by offers (seed data: data/shop/bonus_cash.json, by
// e-mail); the ledger of transactions, the bank details, the payees and the top-ups are kept here.
// A top-up goes through a payment service, whose page is a plain stand-in here: it answers unpaid,
// unless a test has set the top-up paid by code of its own.
package shop;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class WalletApi {
    static final String BASE = "http://127.0.0.1:" + ShopServer.PORT + "/api/";
    static final double MIN_TOP_UP = 1;
    static final double MAX_TOP_UP = 10000;
    static final String TOP_UP_CODE = "online";

    /** One ledger line; amount is always positive, operation says which way it went. */
    static class Transaction {
        int id;
        String date_added, description, operation, order_id;
        double amount;
    }

    static class Payee {
        int payee_id;
        int customer_id;
        String date_added;
    }

    public static class TopUp {
        int customer_id;
        double amount;
        String comment;
        public boolean paid;
        boolean credited;
    }

    private static final Map<Integer, List<Transaction>> ledger = new LinkedHashMap<>();
    private static final Map<Integer, Map<String, String>> banks = new LinkedHashMap<>();
    private static final Map<Integer, String> modified = new LinkedHashMap<>();
    private static final Map<Integer, List<Payee>> payees = new LinkedHashMap<>();
    public static final Map<String, TopUp> topUps = new LinkedHashMap<>();
    private static int nextId = 1;

    static void register(ShopServer server) {
        // GET wallet (76): balances (total, prime, bonus), bank details, terms and FAQ; a guest gets code 401.
        server.route("GET", "wallet", ShopServer.Scope.SESSION, call -> {
            Customer c = call.customer();
            if (null == c) {
                Map<String, Object> reply = ShopServer.fail("Please log in to use your wallet");
                reply.put("code", 401);
                return reply;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("customer_wallet_id", String.valueOf(c.customer_id));
            data.put("customer_id", String.valueOf(c.customer_id));
            data.put("recharge_min_limit", amount(MIN_TOP_UP));
            data.put("recharge_max_limit", amount(MAX_TOP_UP));
            Map<String, String> bank = banks.getOrDefault(c.customer_id, new LinkedHashMap<>());
            for (String key : new String[]{"bank_name", "bank_branch_name", "bank_branch_number", "bank_ifsc_code",
                    "bank_account_name", "bank_account_number"}) {
                data.put(key, bank.getOrDefault(key, ""));
            }
            data.put("prime", Catalogue.money(c.wallet));
            data.put("prime_desc", "Money you added or received. You can spend it or transfer it.");
            data.put("bonus", Catalogue.money(bonus(c)));
            data.put("bonus_desc", "Promotional cash from offers. It cannot be spent on orders or transferred.");
            data.put("date_modified", modified.getOrDefault(c.customer_id, ""));
            data.put("terms", "<p>The wallet holds prime cash, which you add or receive from other customers, and "
                    + "bonus cash from offers.</p><p>Only prime cash can be spent on orders or transferred. "
                    + "Wallet money cannot be withdrawn as cash.</p>");
            data.put("faqs", BASE + "wallet/faq");
            List<Map<String, String>> balance = new ArrayList<>();
            balance.add(balance("Total Balance", c.wallet + bonus(c)));
            balance.add(balance("Prime Cash", c.wallet));
            balance.add(balance("Bonus Cash", bonus(c)));
            data.put("balance", balance);
            Map<String, Object> reply = ShopServer.ok(data);
            reply.put("code", 200);
            return reply;
        });

        // GET wallet transactions (77), newest first; page 1 answers even when empty, a later page past the end fails.
        server.route("GET", "wallet/transactions", ShopServer.Scope.SESSION, call -> {
            Customer c = call.customer();
            if (null == c) {
                return ShopServer.fail("Please log in to use your wallet");
            }
            List<Transaction> all = new ArrayList<>(ledger.getOrDefault(c.customer_id, new ArrayList<>()));
            java.util.Collections.reverse(all);
            List<Map<String, String>> data = new ArrayList<>();
            for (Transaction t : page(all, call)) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("customer_wallet_history_id", String.valueOf(t.id));
                row.put("customer_id", String.valueOf(c.customer_id));
                row.put("order_id", t.order_id);
                row.put("date_added", t.date_added);
                row.put("description", t.description);
                row.put("operation", t.operation);
                row.put("amount", Catalogue.money(t.amount));
                data.add(row);
            }
            if (data.isEmpty() && call.queryInt("page", 1) > 1) {
                return ShopServer.fail("No more transactions");
            }
            return ShopServer.ok(data);
        });

        // GET top-up payment methods (79).
        server.route("GET", "wallet/topup", ShopServer.Scope.SESSION, call -> {
            if (null == call.customer()) {
                return ShopServer.fail("Please log in to use your wallet");
            }
            List<Map<String, String>> data = new ArrayList<>();
            Map<String, String> method = new LinkedHashMap<>();
            method.put("code", TOP_UP_CODE);
            method.put("title", "Pay online (cards, UPI, net banking)");
            method.put("terms", "");
            method.put("sort_order", "1");
            data.add(method);
            return ShopServer.ok(data);
        });

        // POST start a top-up (80) {amount, comment, agree, payment_method}: the payment page's address
        // and the session posted to it.
        server.route("POST", "wallet/topup", ShopServer.Scope.SESSION, call -> {
            Customer c = call.customer();
            if (null == c) {
                return ShopServer.fail("Please log in to use your wallet");
            }
            double value;
            try {
                value = Double.parseDouble(call.str("amount"));
            } catch (RuntimeException e) {
                value = 0;
            }
            if (value < MIN_TOP_UP || value > MAX_TOP_UP) {
                return ShopServer.fail("Please enter an amount from " + Catalogue.money(MIN_TOP_UP) + " to "
                        + Catalogue.money(MAX_TOP_UP));
            }
            if (!"1".equals(call.str("agree"))) {
                return ShopServer.fail("You must agree to terms and conditions");
            }
            String code = null != call.str("payment_method") ? call.str("payment_method") : call.str("code");
            if (!TOP_UP_CODE.equals(code)) {
                return ShopServer.fail("Please choose a payment method");
            }
            TopUp topUp = new TopUp();
            topUp.customer_id = c.customer_id;
            topUp.amount = Math.round(value * 100) / 100.0;
            topUp.comment = call.str("comment");
            String token = UUID.randomUUID().toString().replace("-", "");
            topUps.put(token, topUp);
            Map<String, Object> session = new LinkedHashMap<>();
            session.put("token", token);
            session.put("customer_id", String.valueOf(c.customer_id));
            session.put("amount", amount(topUp.amount));
            session.put("payment_method", code);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("payment", BASE + "wallet/pay/" + token);
            data.put("session", session);
            return ShopServer.ok(data);
        });

        // POST the payment service's page (the app's web view posts the session form to it): a paid
        // top-up is credited once and goes to the success address, anything else to the failure one.
        server.route("POST", "wallet/pay/(\\w+)", ShopServer.Scope.PUBLIC, call -> {
            TopUp topUp = topUps.get(call.path.group(1));
            Customer c = null == topUp ? null : call.store.customers.get(topUp.customer_id);
            if (null == c || !topUp.paid) {
                return ShopServer.Page.redirect(BASE + "wallet/account-wallet-system-failure");
            }
            if (!topUp.credited) {
                topUp.credited = true;
                credit(c, topUp.amount, "Money added to wallet", "0");
            }
            return ShopServer.Page.redirect(BASE + "wallet/account-wallet-system-success");
        });

        // GET the wallet FAQ page.
        server.route("GET", "wallet/faq", ShopServer.Scope.PUBLIC, call -> ShopServer.Page.html(
                "<html><body><h3>Wallet FAQ</h3><p><b>How do I add money?</b> Tap Add balance, enter the amount "
                        + "and pay online.</p><p><b>Can I send money to a friend?</b> Add them as a payee by their "
                        + "mobile number or e-mail, then transfer from your prime cash.</p></body></html>"));

        // POST bank details (85).
        server.route("POST", "wallet/bank", ShopServer.Scope.SESSION, call -> {
            Customer c = call.customer();
            if (null == c) {
                return ShopServer.fail("Please log in to use your wallet");
            }
            Map<String, String> bank = new LinkedHashMap<>();
            for (String key : new String[]{"bank_name", "bank_branch_name", "bank_branch_number", "bank_ifsc_code",
                    "bank_account_name", "bank_account_number"}) {
                bank.put(key, null == call.str(key) ? "" : call.str(key).trim());
            }
            if (bank.get("bank_name").isEmpty() || bank.get("bank_account_name").isEmpty()) {
                return ShopServer.fail("Please enter the bank name and the account holder's name");
            }
            if (!bank.get("bank_ifsc_code").toUpperCase(Locale.ROOT).matches("[A-Z]{4}0[A-Z0-9]{6}")) {
                return ShopServer.fail("Please enter a valid IFSC code");
            }
            if (!bank.get("bank_account_number").matches("\\d{9,18}")) {
                return ShopServer.fail("Please enter a valid account number");
            }
            bank.put("bank_ifsc_code", bank.get("bank_ifsc_code").toUpperCase(Locale.ROOT));
            banks.put(c.customer_id, bank);
            return ShopServer.ok(new String[0], "Your bank details have been saved");
        });

        // GET payees (78), in the order added; page 1 answers even when empty.
        server.route("GET", "wallet/payees", ShopServer.Scope.SESSION, call -> {
            Customer c = call.customer();
            if (null == c) {
                return ShopServer.fail("Please log in to use your wallet");
            }
            List<Map<String, String>> data = new ArrayList<>();
            for (Payee p : page(payees(c), call)) {
                data.add(payeeJson(call.store, p));
            }
            if (data.isEmpty() && call.queryInt("page", 1) > 1) {
                return ShopServer.fail("No more payees");
            }
            return ShopServer.ok(data);
        });

        // POST look up a payee (82) {payee_email}: a mobile number or an e-mail of another customer.
        server.route("POST", "wallet/payees/confirm", ShopServer.Scope.SESSION, call -> {
            Customer c = call.customer();
            if (null == c) {
                return ShopServer.fail("Please log in to use your wallet");
            }
            Customer other = payeeCustomer(call, c);
            if (null == other) {
                return ShopServer.fail(lookupError(call, c));
            }
            Map<String, String> data = new LinkedHashMap<>();
            data.put("success", "true");
            data.put("payee_id", "");
            data.put("date_added", "");
            data.put("name", other.firstname + " " + other.lastname);
            data.put("email", other.email);
            return ShopServer.ok(data);
        });

        // POST add a payee (83) {payee_email}.
        server.route("POST", "wallet/payees", ShopServer.Scope.SESSION, call -> {
            Customer c = call.customer();
            if (null == c) {
                return ShopServer.fail("Please log in to use your wallet");
            }
            Customer other = payeeCustomer(call, c);
            if (null == other) {
                return ShopServer.fail(lookupError(call, c));
            }
            for (Payee p : payees(c)) {
                if (p.customer_id == other.customer_id) {
                    return ShopServer.fail(other.firstname + " is already one of your payees");
                }
            }
            Payee p = new Payee();
            p.payee_id = nextId++;
            p.customer_id = other.customer_id;
            p.date_added = OrderApi.today();
            payees(c).add(p);
            Map<String, String> data = new LinkedHashMap<>();
            data.put("success", "true");
            data.put("payee_id", String.valueOf(p.payee_id));
            data.put("date_added", p.date_added);
            data.put("name", other.firstname + " " + other.lastname);
            data.put("email", other.email);
            return ShopServer.ok(data, other.firstname + " has been added to your payees");
        });

        // DELETE a payee (81).
        server.route("DELETE", "wallet/payees/(\\d+)", ShopServer.Scope.SESSION, call -> {
            Customer c = call.customer();
            if (null == c) {
                return ShopServer.fail("Please log in to use your wallet");
            }
            for (Payee p : payees(c)) {
                if (call.path.group(1).equals(String.valueOf(p.payee_id))) {
                    payees(c).remove(p);
                    return ShopServer.ok(null, "The payee has been removed");
                }
            }
            return ShopServer.fail("Payee not found");
        });

        // PUT transfer to a payee (84) {receiver_email, receiver_id, payee_amount, password}: from the
        // prime cash, with the customer's password; a transaction on each side.
        server.route("PUT", "wallet/transfer", ShopServer.Scope.SESSION, call -> {
            Customer c = call.customer();
            if (null == c) {
                return ShopServer.fail("Please log in to use your wallet");
            }
            Customer receiver = null;
            for (Payee p : payees(c)) {
                Customer other = call.store.customers.get(p.customer_id);
                if (null != other && String.valueOf(other.customer_id).equals(call.str("receiver_id"))
                        && other.email.equalsIgnoreCase(call.str("receiver_email"))) {
                    receiver = other;
                }
            }
            if (null == receiver) {
                return ShopServer.fail("Please choose one of your payees");
            }
            double value;
            try {
                value = Math.round(Double.parseDouble(call.str("payee_amount")) * 100) / 100.0;
            } catch (RuntimeException e) {
                value = 0;
            }
            if (value <= 0) {
                return ShopServer.fail("Please enter a valid amount");
            }
            if (value > c.wallet) {
                return ShopServer.fail("You can transfer at most " + Catalogue.money(c.wallet) + " of prime cash");
            }
            if (null == c.password || !c.password.equals(call.str("password"))) {
                return ShopServer.fail("The password is wrong");
            }
            debit(c, value, "Transferred to " + receiver.firstname + " " + receiver.lastname, "0");
            credit(receiver, value, "Received from " + c.firstname + " " + c.lastname, "0");
            return ShopServer.ok(null, Catalogue.money(value) + " has been sent to " + receiver.firstname);
        });
    }

    // ---- money moves, for the areas that take or give wallet money ----

    /** Adds to the prime cash, with a credit transaction. */
    public static void credit(Customer c, double value, String description, String orderId) {
        c.wallet = Math.round((c.wallet + value) * 100) / 100.0;
        record(c, value, "credit", description, orderId);
    }

    /** Takes from the prime cash (the caller checks there is enough), with a debit transaction. */
    public static void debit(Customer c, double value, String description, String orderId) {
        c.wallet = Math.round((c.wallet - value) * 100) / 100.0;
        record(c, value, "debit", description, orderId);
    }

    private static void record(Customer c, double value, String operation, String description, String orderId) {
        Transaction t = new Transaction();
        t.id = nextId++;
        t.date_added = OrderApi.today();
        t.description = description;
        t.operation = operation;
        t.amount = value;
        t.order_id = null == orderId ? "0" : orderId;
        ledger.computeIfAbsent(c.customer_id, k -> new ArrayList<>()).add(t);
        modified.put(c.customer_id, t.date_added);
    }

    private static double bonus(Customer c) {
        JsonElement offer = null == c.email ? null : ShopServer.seed("bonus_cash.json").getAsJsonObject().get(c.email.toLowerCase(Locale.ROOT));
        return null == offer ? 0 : offer.getAsDouble();
    }

    private static List<Payee> payees(Customer c) {
        return payees.computeIfAbsent(c.customer_id, k -> new ArrayList<>());
    }

    // The customer named by payee_email (an e-mail or a mobile number), other than the caller, or null.
    private static Customer payeeCustomer(ShopServer.Call call, Customer c) {
        String key = null == call.str("payee_email") ? "" : call.str("payee_email").trim();
        Customer other = call.store.findCustomer(key);
        return null == other || other.customer_id == c.customer_id ? null : other;
    }

    private static String lookupError(ShopServer.Call call, Customer c) {
        String key = null == call.str("payee_email") ? "" : call.str("payee_email").trim();
        Customer other = call.store.findCustomer(key);
        if (key.isEmpty()) {
            return "Please enter the payee's mobile number or e-mail";
        }
        return null != other && other.customer_id == c.customer_id ? "You cannot add yourself as a payee"
                : "No customer is registered with " + key;
    }

    private static Map<String, String> payeeJson(Store store, Payee p) {
        Customer other = store.customers.get(p.customer_id);
        Map<String, String> row = new LinkedHashMap<>();
        row.put("payee_id", String.valueOf(p.payee_id));
        row.put("customer_id", String.valueOf(p.customer_id));
        row.put("name", other.firstname + " " + other.lastname);
        row.put("email", other.email);
        row.put("telephone", other.telephone);
        row.put("date_added", p.date_added);
        return row;
    }

    private static Map<String, String> balance(String text, double value) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("text", text);
        row.put("balance", Catalogue.money(value));
        return row;
    }

    private static String amount(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static <T> List<T> page(List<T> all, ShopServer.Call call) {
        int page = Math.max(1, call.queryInt("page", 1));
        int limit = Math.max(1, call.queryInt("limit", 10));
        int from = (page - 1) * limit;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + limit));
    }
}
