/*
 * Callbacks for a zone fetch: success, failed status, or network error text.
 */
package in.qualenex.zone_address;

public interface ZoneListener {
    void onSuccessZone();

    void onFailedZone();

    void onTimeoutZone(String error);
}
