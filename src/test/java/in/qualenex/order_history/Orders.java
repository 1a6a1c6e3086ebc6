package in.qualenex.order_history;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.android.volley.Request;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.cart.Shopper;
import in.qualenex.network_manager.NetworkListener;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.utility.AppPreference;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import shop.Customer;
import shop.Order;

/**
 * Orders for the order, return and feedback tests, placed as the app places them: the cart add and
 * checkout requests in the logged-in session, then the payment page's form post, as the web view
 * sends it.
 */
public final class Orders {

    private Orders() {
    }

    /** Logs in as Shopper does, then forgets the screens the login opened. */
    public static void login(Customer customer) {
        Shopper.login(customer);
        // Shopper waits for a user id, which an earlier login in the same test already left.
        TestShop.await(() -> String.valueOf(customer.customer_id).equals(new AppPreference(RuntimeEnvironment.getApplication()).getUserid()));
        while (null != shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            // drained
        }
    }

    /** Places a cash-on-delivery order of one product to the customer's default address (id 1). */
    public static Order place(String productId, int quantity) {
        Shopper.add(productId, quantity);
        ok(send(Request.Method.POST, "checkout/payment_address", "{\"address_id\":\"1\"}"));
        ok(send(Request.Method.POST, "checkout/shipping_method", "{\"code\":\"express.express\"}"));
        ok(send(Request.Method.POST, "checkout/payment_method", "{\"code\":\"cod\",\"agree\":\"1\"}"));
        JSONObject data = ok(send(Request.Method.POST, "checkout/confirm", null)).optJSONObject("data");
        String location = postForm(data.optString("payment"), data.optJSONObject("session").toString());
        assertTrue(location, location.contains("checkout-success"));
        synchronized (TestShop.server.store) {
            return TestShop.server.store.orders.get(Integer.parseInt(data.optString("order_id")) - 1);
        }
    }

    /** Moves an order on, as the shop does when it ships or delivers it. */
    public static void setStatus(Order order, String status) {
        synchronized (TestShop.server.store) {
            order.setStatus(status, "", "17/12/2026");
        }
    }

    /** Sends a request through the app's NetworkManager (with its session) and returns the reply. */
    public static JSONObject send(int method, String path, String body) {
        final String[] reply = {null};
        try {
            NetworkManager.getInstance().sendJsonObjectRequestTry(null, method,
                    RuntimeEnvironment.getApplication().getString(R.string.base_url) + path,
                    null == body ? null : new JSONObject(body), new NetworkListener() {
                        @Override
                        public void onNetworkResponseReceived(String response, int requestId) {
                            reply[0] = response;
                        }

                        @Override
                        public void onNetworkResponseFailed(String response, int requestId) {
                            reply[0] = "{\"status\":false,\"message\":\"" + response + "\"}";
                        }
                    });
            TestShop.await(() -> null != reply[0]);
            return new JSONObject(reply[0]);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject ok(JSONObject reply) {
        assertTrue(reply.toString(), reply.optBoolean("status"));
        return reply;
    }

    /** Posts the session form to a payment page, as the web view does (no cookies); the redirect's address. */
    public static String postForm(String url, String session) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("session=" + URLEncoder.encode(session, "UTF-8")).getBytes("UTF-8"));
            }
            connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            connection.disconnect();
            return location;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
