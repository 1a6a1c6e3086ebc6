// Part of the shop server stand-in (see ShopServer): one PHPSESSID session.
package shop;

public class Session {
    public final String id;
    /** The logged-in customer, or null for a guest. */
    public Integer customerId;

    public Session(String id) {
        this.id = id;
    }
}
