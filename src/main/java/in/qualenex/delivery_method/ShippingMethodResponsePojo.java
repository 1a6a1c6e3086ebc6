/*
 * Parsed shipping method response whose data is an array of ShippingQuotes, alongside status,
 * message and error.
 */
package in.qualenex.delivery_method;

import in.qualenex.cart.ShippingQuotes;
import in.qualenex.network_manager.ErrorResponse;

public class ShippingMethodResponsePojo {
  private boolean status;
  private ShippingQuotes[] data;
  private String message;
  private ErrorResponse error;

  public boolean isStatus() {
    return status;
  }

  public ShippingQuotes[] getData() {
    return data;
  }

  public String getMessage() {
    return message;
  }

  /**
   * Reads through error, so it expects a response that carried one.
   */
  public String getErrorMessage() {
    return error.getError_message();
  }
}
