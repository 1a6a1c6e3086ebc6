// Part of the shop server stand-in (see ShopServer): the state it keeps in memory.
package shop;

import java.util.LinkedHashMap;
import java.util.Map;

public class Store {
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    public final Map<Integer, Customer> customers = new LinkedHashMap<>();
    // Orders, oldest first (written by CheckoutApi, read and changed by OrderApi).
    public final java.util.List<Order> orders = new java.util.ArrayList<>();
    private int nextCustomerId = 1;

    public Customer addCustomer(Customer customer) {
        customer.customer_id = nextCustomerId++;
        customers.put(customer.customer_id, customer);
        return customer;
    }

    /** The customer whose e-mail or telephone is the given user name, or null. */
    public Customer findCustomer(String username) {
        for (Customer c : customers.values()) {
            if (null != username && (username.equalsIgnoreCase(c.email) || username.equals(c.telephone))) {
                return c;
            }
        }
        return null;
    }
}
