package in.qualenex.contactus;

/**
 * The shop's feature switches from the contact reply. Gson fills the fields by JSON key.
 */
public class Config {
    private boolean config_checkout_guest;
    private boolean config_customer_price;
    private boolean config_tax;
    private boolean config_wallet_system_status;

    public boolean getConfigCheckoutGuest() {
        return config_checkout_guest;
    }

    public boolean getConfigCustomerPrice() {
        return config_customer_price;
    }

    public boolean getConfigTax() {
        return config_tax;
    }

    public boolean getConfigWalletSystemStatus() {
        return config_wallet_system_status;
    }
}
