package in.qualenex.cart;

import static in.qualenex.cart.Shopper.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.category.CategoryActivity;
import in.qualenex.utility.AppPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart screen: lines and totals, quantities, removing and emptying. */
@RunWith(RobolectricTestRunner.class)
public class CartListActivityTest {

    @Before
    public void setUp() {
        Shopper.start();
    }

    static CartListActivity openCart() {
        CartListActivity cart = Robolectric.buildActivity(CartListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CartListActivity.class)).setup().get();
        TestShop.await(() -> cart.findViewById(R.id.loader_layout).getVisibility() == View.GONE);
        // The coupon list and the reward points come with the cart.
        Shopper.settle();
        return cart;
    }

    // The lines and the totals worked out from them, the last one the grand total.
    @Test
    public void showsTheLinesAndTotals() {
        Shopper.add("51", 2);
        Shopper.add("53", 3);
        CartListActivity cart = openCart();
        RecyclerView lines = cart.findViewById(R.id.recyclerview);
        assertEquals(2, lines.getAdapter().getItemCount());
        View first = lines.getLayoutManager().findViewByPosition(0);
        assertEquals("Banana Robusta", ((android.widget.TextView) first.findViewById(R.id.product_name_textview)).getText().toString());
        assertEquals("2", ((android.widget.TextView) first.findViewById(R.id.quantity_textview)).getText().toString());
        assertEquals("Total", text(cart, R.id.total_textview));
        // Three tomatoes take the 3-for tier price: 2 x 60 + 3 x 35.
        assertEquals("₹225.00", cart.amountTextView.getText().toString());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.layout_items).getVisibility());
    }

    // An empty cart shows the empty state, whose "Shop now" opens the categories.
    @Test
    public void anEmptyCartOffersShopNow() {
        CartListActivity cart = openCart();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.layout_cart_empty).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.layout_items).getVisibility());
        TestShop.click(cart.findViewById(R.id.shop_now_button));
        assertEquals(CategoryActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }

    // A failed load shows the empty page; the next load with lines shows the cart again.
    @Test
    public void aLoadAfterAFailedOneShowsTheCartAgain() throws Exception {
        Shopper.add("51", 2);
        TestShop.server.stop();
        ActivityController<CartListActivity> controller;
        try {
            controller = Robolectric.buildActivity(CartListActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), CartListActivity.class)).setup();
            TestShop.await(() -> controller.get().findViewById(R.id.loader_layout).getVisibility() == View.GONE);
        } finally {
            TestShop.server.start(shop.ShopServer.PORT);
        }
        CartListActivity cart = controller.get();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.layout_cart_empty).getVisibility());
        controller.pause().resume();
        TestShop.await(() -> "₹120.00".equals(cart.amountTextView.getText().toString()));
        assertEquals(View.GONE, cart.findViewById(R.id.layout_cart_empty).getVisibility());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.layout_items).getVisibility());
        // The bin shows with the lines, and empties the cart after asking.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.empty_imageview).getVisibility());
        TestShop.click(cart.findViewById(R.id.empty_imageview));
        TestShop.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        TestShop.await(() -> cart.findViewById(R.id.layout_cart_empty).getVisibility() == View.VISIBLE);
    }

    private static View row(CartListActivity cart, int position) {
        RecyclerView lines = cart.findViewById(R.id.recyclerview);
        lines.measure(0, 0);
        lines.layout(0, 0, 1080, 4000);
        return lines.getLayoutManager().findViewByPosition(position);
    }

    private static void tap(CartListActivity cart, int position, int id) {
        View button = row(cart, position).findViewById(id);
        TestShop.click(button);
        TestShop.await(() -> !dialogShowing());
    }

    private static boolean dialogShowing() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return null != dialog && dialog.isShowing();
    }

    // + and - change a line's quantity; the totals follow each change, and 0 removes the line.
    @Test
    public void changesAQuantityAndTheTotalsFollow() {
        Shopper.add("51", 1);
        Shopper.add("52", 1);
        CartListActivity cart = openCart();
        assertEquals("₹210.00", cart.amountTextView.getText().toString());
        tap(cart, 0, R.id.plus_textview);
        assertEquals("2", ((TextView) row(cart, 0).findViewById(R.id.quantity_textview)).getText().toString());
        assertEquals("₹270.00", cart.amountTextView.getText().toString());
        assertEquals(3, new AppPreference(cart).getCartSize());
        tap(cart, 1, R.id.minus_textview);
        assertEquals(1, ((RecyclerView) cart.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals("₹120.00", cart.amountTextView.getText().toString());
    }

    // A minus that did not reach the shop leaves the line at 0; another minus stays at 0 and
    // removes the line.
    @Test
    public void aMinusAfterAFailedOneStaysAtZero() throws Exception {
        Shopper.add("51", 1);
        CartListActivity cart = openCart();
        View line = row(cart, 0);
        TestShop.server.stop();
        try {
            tap(cart, 0, R.id.minus_textview);
        } finally {
            TestShop.server.start(shop.ShopServer.PORT);
        }
        assertEquals("0", ((TextView) line.findViewById(R.id.quantity_textview)).getText().toString());
        line.findViewById(R.id.minus_textview).performClick();
        assertEquals("0", ((TextView) line.findViewById(R.id.quantity_textview)).getText().toString());
        TestShop.await(() -> !dialogShowing());
        assertEquals(0, ((RecyclerView) cart.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    // The remove icon takes the line out and the totals are worked out again.
    @Test
    public void removesALine() {
        Shopper.add("55", 2);
        Shopper.add("62", 1);
        CartListActivity cart = openCart();
        tap(cart, 0, R.id.remove_imageview);
        RecyclerView lines = cart.findViewById(R.id.recyclerview);
        assertEquals(1, lines.getAdapter().getItemCount());
        assertEquals("Toned Milk", ((TextView) row(cart, 0).findViewById(R.id.product_name_textview)).getText().toString());
        assertEquals("₹28.00", cart.amountTextView.getText().toString());
        tap(cart, 0, R.id.remove_imageview);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.layout_cart_empty).getVisibility());
    }

    // The bin asks first, then empties the cart, and the empty page takes the cart's place.
    @Test
    public void emptiesTheCartAfterAsking() {
        Shopper.add("57", 2);
        CartListActivity cart = openCart();
        TestShop.click(cart.findViewById(R.id.empty_imageview));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        TestShop.click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        TestShop.await(() -> cart.findViewById(R.id.layout_cart_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, new AppPreference(cart).getCartSize());
        // The empty page covers the cart: a tap where Checkout was opens nothing.
        View root = cart.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View checkout = cart.findViewById(R.id.checkout_button);
        int[] at = new int[2];
        checkout.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + checkout.getWidth() / 2f, at[1] + checkout.getHeight() / 2f, 0));
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(cart).getNextStartedActivity());
        // The server's cart is empty too.
        assertEquals(View.VISIBLE, openCart().findViewById(R.id.layout_cart_empty).getVisibility());
    }

    // Check: a line the shop cannot supply stops checkout with its name.
    @Test
    public void anOutOfStockLineStopsCheckout() {
        Shopper.add("54", 1);
        CartListActivity cart = openCart();
        TestShop.click(cart.findViewById(R.id.checkout_button));
        assertEquals("Onion is out of stock", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
    }
}
