/*
 * Gson target for a reply holding a single expired string.
 */
package in.qualenex.network_manager;

public class ExpiredResponse {
    private String expired;

    public String getExpired() {
        return expired;
    }
}
