// Part of the shop server stand-in (see ShopServer): a registered customer.
package shop;

public class Customer {
    public int customer_id;
    public String firstname;
    public String lastname;
    public String email;
    public String telephone;
    public String password;
    // Wallet balance (the wallet's prime balance) and reward points, read and moved by several areas.
    public double wallet;
    public int reward_points;
    // Stored custom field values by custom_field_id (one entry per checked value), from sign-up or profile.
    public final java.util.Map<String, java.util.List<String>> custom_field = new java.util.LinkedHashMap<>();
    // Addresses, the sign-up address first (written by AccountApi and the address book, read at checkout).
    public final java.util.List<Address> addresses = new java.util.ArrayList<>();
    // Newsletter subscription, and whether the shop has approved the account (AccountApi).
    public boolean newsletter;
    public boolean approved = true;
}
