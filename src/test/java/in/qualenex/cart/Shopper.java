package in.qualenex.cart;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.home.AddCartListener;
import in.qualenex.home.HomeManager;
import in.qualenex.login.LoginActivity;
import in.qualenex.network_manager.NetworkListener;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.utility.AppPreference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shop.Address;
import shop.Customer;

/** A shopper for the cart and checkout tests: a fresh customer, logging in, filling the cart. */
public final class Shopper {
    private static int count;

    private Shopper() {
    }

    /** Starts the shop server (TestShop also starts the host's Picasso provider). */
    public static void start() {
        TestShop.start();
    }

    /**
     * A new customer with a unique telephone, the given wallet money and reward points, and two
     * addresses: the default one in Mumbai (delivered to) and one in Delhi (not delivered to).
     */
    public static Customer customer(double wallet, int points) {
        Customer c = new Customer();
        c.firstname = "Meera";
        c.lastname = "Shah";
        c.email = "shopper" + (++count) + "-" + System.nanoTime() + "@example.com";
        c.telephone = String.valueOf(8000000000L + (System.nanoTime() % 999999999L));
        c.password = "secret1";
        c.wallet = wallet;
        c.reward_points = points;
        c.addresses.add(address("1", "14 Carter Road", "Mumbai", "400050", "Maharashtra", true));
        c.addresses.add(address("2", "5 Janpath", "New Delhi", "110001", "Delhi", false));
        synchronized (TestShop.server.store) {
            TestShop.server.store.addCustomer(c);
        }
        return c;
    }

    private static Address address(String id, String line, String city, String postcode, String zone, boolean isDefault) {
        Address a = new Address();
        a.address_id = id;
        a.firstname = "Meera";
        a.lastname = "Shah";
        a.address_1 = line;
        a.city = city;
        a.postcode = postcode;
        a.zone = zone;
        a.isDefault = isDefault;
        return a;
    }

    /** Logs in on the login screen, as the user does. */
    public static void login(Customer c) {
        AppPreference preference = new AppPreference(RuntimeEnvironment.getApplication());
        preference.setIsLocationSelected(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.mobile_edittext)).setText(c.telephone);
        ((EditText) login.findViewById(R.id.password_edittext)).setText(c.password);
        TestShop.click(login.findViewById(R.id.login_button));
        // The login manager holds the screen weakly: keep it reachable until the reply.
        TestShop.await(() -> null != login && null != preference.getUserid());
        // Forget the screen the login opened next (home), so tests see only what their own screens open.
        while (null != org.robolectric.Shadows.shadowOf(login).getNextStartedActivity()) {
            continue;
        }
    }

    /** Adds a product to the cart through the app's add-to-cart request. */
    public static void add(String productId, int quantity) {
        final boolean[] done = {false, false};
        AddCartListener listener = new AddCartListener() {
            @Override
            public void onSuccessAddCart() {
                done[0] = true;
                done[1] = true;
            }

            @Override
            public void onFailedAddCart() {
                done[0] = true;
            }

            @Override
            public void onTimeoutAddCart(String errorMessage) {
                done[0] = true;
            }
        };
        HomeManager.getInstance().registerAddCartListener(listener);
        HomeManager.getInstance().sendAddCartRequest(productId, String.valueOf(quantity));
        TestShop.await(() -> done[0]);
        // The manager holds its listener weakly: keep it reachable until the reply.
        assertTrue("added " + productId + " " + listener, done[1]);
    }

    public static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the snackbar showing on the screen, or null. */
    public static String snackbar(android.app.Activity activity) {
        android.view.View bar = find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        return null == bar ? null : ((TextView) bar).getText().toString();
    }

    private static android.view.View find(android.view.View view, int id) {
        android.view.View found = view.getId() == id ? view : null;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View child = find(group.getChildAt(i), id);
                found = null != child ? child : found;
            }
        }
        return found;
    }

    public static String textOf(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Whether the screen's progress dialog is up (a request is under way). */
    public static boolean dialogShowing() {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog instanceof android.app.ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Idles until the app's requests have settled: no reply for a while. A screen may send the
     * same request twice (checkout's first payment methods), and a late reply would otherwise land
     * in the middle of the test's next step.
     */
    public static void settle() {
        final long[] last = {System.currentTimeMillis()};
        NetworkListener listener = new NetworkListener() {
            @Override
            public void onNetworkResponseReceived(String response, int requestId) {
                last[0] = System.currentTimeMillis();
            }

            @Override
            public void onNetworkResponseFailed(String response, int requestId) {
                last[0] = System.currentTimeMillis();
            }
        };
        NetworkManager.getInstance().registerListener(listener);
        TestShop.await(() -> System.currentTimeMillis() - last[0] > 500);
        NetworkManager.getInstance().deRegisterListener(listener);
    }
}
