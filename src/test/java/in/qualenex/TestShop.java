package in.qualenex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

import shop.ShopServer;

/** Starts the shop server stand-in once for the test run and waits for Volley's replies. */
public final class TestShop {
    public static ShopServer server;

    private TestShop() {
    }

    public static ShopServer start() {
        // The host starts the manifest's Picasso provider with the app, which gives Picasso its context.
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "in.qualenex.com.squareup.picasso");
        if (null == server) {
            server = new ShopServer();
            try {
                // Another run on this machine may hold the port for a while: wait for it.
                long end = System.currentTimeMillis() + 600000;
                while (!server.start(ShopServer.PORT)) {
                    if (System.currentTimeMillis() > end) {
                        throw new IllegalStateException("port " + ShopServer.PORT + " is taken");
                    }
                    Thread.sleep(1000);
                }
            } catch (java.io.IOException | InterruptedException e) {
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

    /** Taps a view as a user does, a while after any earlier tap, then runs what the tap posted. */
    public static void click(View view) {
        enableClicks();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ButterKnife drops every click until a runnable it posted has run; a test that ended right
    // after a click leaves that pending, so clicks are enabled again here.
    private static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
