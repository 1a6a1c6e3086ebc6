/*
 * Payment method data: the list of available methods plus the wallet settings.
 */
package in.qualenex.delivery_method;

public class PaymentMethod {
  private Method[] methods;
  private WalletSystem wallet_system;

  public Method[] getMethods() {
    return methods;
  }

  public WalletSystem getWallet_system() {
    return wallet_system;
  }
}
