/*
 * Gson target for the offer reply: OfferManager reads only status, while data, message and the
 * nested error's message are exposed through getters.
 */
package in.qualenex.offer;

import in.qualenex.network_manager.ErrorResponse;

class OfferResponsePojo {
    private boolean status;
    private OfferPojo[] data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public OfferPojo[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
