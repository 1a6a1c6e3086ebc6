// Part of the shop server stand-in (see ShopServer): a registered customer.
package shop;

public class Customer {
    public int customer_id;
    public String firstname;
    public String lastname;
    public String email;
    public String telephone;
    public String password;
}
