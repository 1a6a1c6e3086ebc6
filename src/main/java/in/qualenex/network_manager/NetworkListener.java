/*
 * Both callbacks receive the raw response and the RequestType id the request was sent with, so
 * each implementer skips ids that are not its own.
 */
package in.qualenex.network_manager;

public interface NetworkListener<T> {
    void onNetworkResponseReceived(String response, int requestId);

    void onNetworkResponseFailed(String response, int requestId);
}
