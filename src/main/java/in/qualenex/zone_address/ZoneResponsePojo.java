/*
 * Holds a zone reply as Gson fills it: a status flag, a message, the country with its zones, and
 * an error; getErrorMessage reads through the error, so it needs a reply carrying one.
 */
package in.qualenex.zone_address;

import in.qualenex.network_manager.ErrorResponse;

/**
 * Gson model of the zone reply (request 106).
 */
public class ZoneResponsePojo {
    private boolean status;
    private String message;
    private ZoneData data;
    private ErrorResponse error;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ZoneData getData() {
        return data;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
