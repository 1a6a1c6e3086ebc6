package in.qualenex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.android.volley.RequestQueue;

import in.qualenex.utility.AppPreference;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;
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
        isolate();
        forgetSnackbars();
        return server;
    }

    // Snackbars queue in one manager for the whole run: one left showing by the test before would
    // have to be dismissed first, which this test's looper may never finish, and hold this test's back.
    private static void forgetSnackbars() {
        try {
            java.lang.reflect.Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                    .getDeclaredField("snackbarManager");
            manager.setAccessible(true);
            manager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RequestQueue queue;
    private static AtomicInteger onTheWire;
    private static AtomicInteger unanswered;

    // Each test has its own app with its own Volley queue, but the queue of the test before lives
    // on: its late replies would reach this test's main looper and listeners, and their session
    // cookie would be stored in this test's app. So that queue is cancelled, the requests already
    // on the wire are waited for, and the cookie they may have stored is cleared.
    private static void isolate() {
        try {
            Method get = ApplicationManager.class.getDeclaredMethod("getRequestQueue");
            get.setAccessible(true);
            RequestQueue current = (RequestQueue) get.invoke(ApplicationManager.getInstance());
            if (current == queue) {
                return;
            }
            if (null != queue) {
                queue.cancelAll(request -> true);
                while (onTheWire.get() > 0) {
                    Thread.sleep(10);
                }
                queue.stop();
                new AppPreference(ApplicationManager.getInstance()).setPhpSessionId("");
            }
            AtomicInteger count = new AtomicInteger();
            AtomicInteger open = new AtomicInteger();
            current.addRequestEventListener((request, event) -> {
                if (RequestQueue.RequestEvent.REQUEST_NETWORK_DISPATCH_STARTED == event) {
                    count.incrementAndGet();
                } else if (RequestQueue.RequestEvent.REQUEST_NETWORK_DISPATCH_FINISHED == event) {
                    count.decrementAndGet();
                } else if (RequestQueue.RequestEvent.REQUEST_QUEUED == event) {
                    open.incrementAndGet();
                } else if (RequestQueue.RequestEvent.REQUEST_FINISHED == event) {
                    open.decrementAndGet();
                }
            });
            queue = current;
            onTheWire = count;
            unanswered = open;
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper until every request the app has sent is answered, and so are those the answers sent. */
    public static void settle() {
        await(() -> 0 == unanswered.get());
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
