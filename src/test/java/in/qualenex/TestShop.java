package in.qualenex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import shop.ShopServer;

/** Starts the shop server stand-in once for the test run and waits for Volley's replies. */
public final class TestShop {
    public static ShopServer server;

    private TestShop() {
    }

    public static ShopServer start() {
        if (null == server) {
            server = new ShopServer();
            try {
                if (!server.start(ShopServer.PORT)) {
                    throw new IllegalStateException("port " + ShopServer.PORT + " is taken");
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Idles the main looper, where Volley delivers, until done holds; fails after 15 seconds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the shop server");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
