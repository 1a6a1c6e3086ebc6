/*
 * Wallet settings inside payment method data, held as four strings: wallet text, disable, warning
 * and info.
 */
package in.qualenex.delivery_method;

public class WalletSystem {
  private String text_wallet;
  private String disable;
  private String warning;
  private String info;

  public String getText_wallet() {
    return text_wallet;
  }

  public String getDisable() {
    return disable;
  }

  public String getWarning() {
    return warning;
  }

  public String getInfo() {
    return info;
  }
}
