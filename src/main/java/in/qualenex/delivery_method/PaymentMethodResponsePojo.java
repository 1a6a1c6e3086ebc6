/*
 * Parsed payment method response holding a status flag, PaymentMethod data, a message and an
 * error.
 */
package in.qualenex.delivery_method;

import in.qualenex.network_manager.ErrorResponse;

public class PaymentMethodResponsePojo {
  private boolean status;
  private PaymentMethod data;
  private String message;
  private ErrorResponse error;

  public boolean isStatus() {
    return status;
  }

  public PaymentMethod getData() {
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
