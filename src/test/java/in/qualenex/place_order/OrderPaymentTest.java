/*
 * Drives an order from checkout through the review, the payment page and the result screen under
 * Robolectric, reusing the checkout and proceed helpers of PlaceOrderDetailActivityTest. The
 * helpers run in a fixed order: review takes the intent proceed returned, pay taps Pay on that
 * review, and payOnThePage takes the payment intent and returns the result screen's intent.
 * payOnThePage sends the page's form post itself and hands the address from the reply to the
 * screen's WebViewClient, since the web view fetches nothing here. The totals and amount helpers
 * read the review's money rows as plain strings, so each test can compare a whole breakdown with a
 * single assertEquals.
 */
package in.qualenex.place_order;

import static in.qualenex.cart.Shopper.text;
import static in.qualenex.place_order.PlaceOrderDetailActivityTest.checkout;
import static in.qualenex.place_order.PlaceOrderDetailActivityTest.proceed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.cart.CartListActivity;
import in.qualenex.cart.Shopper;
import in.qualenex.delivery_method.OrderReviewActivity;
import in.qualenex.home.MainActivity;
import in.qualenex.payment.PaymentActivity;
import in.qualenex.payment.PaymentStatusActivity;
import in.qualenex.utility.AppPreference;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shop.Customer;
import shop.Order;

/**
 * The wallet at checkout, the order review, the payment page and the order result
 * with its rating.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPaymentTest {

    @Before
    public void setUp() {
        Shopper.start();
    }

    /**
     * Checks the target class first, so a wrong next screen fails here with a class-name mismatch
     * rather than as a missing view later; it then waits until the loader is GONE, after which the
     * review's lines and totals have been filled.
     */
    static OrderReviewActivity review(Intent intent) {
        assertEquals(OrderReviewActivity.class.getName(), intent.getComponent().getClassName());
        OrderReviewActivity review = Robolectric.buildActivity(OrderReviewActivity.class, intent).setup().get();
        TestShop.await(() -> review.findViewById(R.id.loader_layout).getVisibility() == View.GONE);
        return review;
    }

    /** The totals rows of the review (all but the grand total), as "title text". */
    private static String totals(OrderReviewActivity review) {
        // A RecyclerView creates no row views until it is measured and laid out, so without this
        // pass findViewByPosition would return null for every position; the fixed 1080 by 2000
        // size leaves room for the few totals rows these tests produce.
        RecyclerView amounts = review.findViewById(R.id.amount_recyclerview);
        amounts.measure(0, 0);
        amounts.layout(0, 0, 1080, 2000);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < amounts.getAdapter().getItemCount(); i++) {
            View row = amounts.getLayoutManager().findViewByPosition(i);
            // Each row becomes "description amount; ", so a sub-total row of ₹180.00 gives
            // "Sub-Total ₹180.00; ", and an empty list gives "".
            rows.append(Shopper.textOf(row, R.id.desc_textview)).append(' ').append(Shopper.textOf(row, R.id.amount_textview)).append("; ");
        }
        return rows.toString();
    }

    /** Taps Pay on the review: the payment screen's intent. */
    static Intent pay(OrderReviewActivity review) {
        TestShop.click(review.findViewById(R.id.payment_layout));
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call would
        // not see it again.
        Intent intent = shadowOf(review).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Plays the payment page in the web view, which loads nothing here: the form's post to the
     * payment address, then the page the reply leads to, handed to the screen's WebViewClient.
     */
    static Intent payOnThePage(Intent payment) throws Exception {
        PaymentActivity screen = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        // The payment address and session JSON are read from the intent the review built, so this
        // post sends what the app would hand to its web view.
        HttpURLConnection post = (HttpURLConnection) new URL(payment.getStringExtra("PAYMENT_URL")).openConnection();
        // Redirects are not followed, so the reply's Location header still holds the page the form
        // leads to; that address is what the screen's client must judge.
        post.setInstanceFollowRedirects(false);
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            // The session JSON is URL-encoded and sent as the form field session, in UTF-8 both
            // when encoding and when turning it into bytes.
            out.write(("session=" + URLEncoder.encode(payment.getStringExtra("PAYMENT_JSON"), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // If the reply carries no Location header, next is null and is passed on unchanged to the
        // client calls below.
        String next = post.getHeaderField("Location");
        post.disconnect();
        WebView web = screen.findViewById(R.id.payment_webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The client gets started, load and finished in the order a real page load would give; the
        // screen's reaction to the address is what produces the next activity.
        client.onPageStarted(web, next, null);
        web.loadUrl(next);
        client.onPageFinished(web, next);
        Intent status = shadowOf(screen).getNextStartedActivity();
        // After choosing a result, the payment screen is expected to have finished itself, so Back
        // cannot return to the spent page.
        assertTrue(screen.isFinishing());
        return status;
    }

    // The wallet pays what it holds, the rest by the method chosen; the review shows both.
    @Test
    public void paysPartFromTheWallet() {
        // Product 57 twice with a wallet balance of 100; a positive balance shows the wallet
        // already ticked.
        PlaceOrderDetailActivity checkout = checkout(Shopper.customer(100, 0), "57", 2);
        CheckBox wallet = checkout.findViewById(R.id.wallet_checkbox);
        assertTrue(wallet.isChecked());
        assertEquals("Pay from my wallet (balance ₹100.00)", wallet.getText().toString());
        assertEquals("Your wallet pays first; the rest is paid with the method below.", text(checkout, R.id.info_wallet_textview));
        OrderReviewActivity review = review(proceed(checkout));
        // Worked example: 2 × ₹90.00 = ₹180.00, plus ₹40.00 delivery makes ₹220.00; the wallet's
        // ₹100.00 is shown as a negative row.
        assertEquals("Sub-Total ₹180.00; Standard Delivery ₹40.00; Paid from wallet -₹100.00; ", totals(review));
        // ₹220.00 − ₹100.00 leaves ₹120.00 for the chosen method.
        assertEquals("₹120.00", amount(review));
    }

    /**
     * Reads the grand total by starting the lookup from the total row itself; a lookup from the
     * activity root could reach a list row's amount_textview first.
     */
    private static String amount(OrderReviewActivity review) {
        // The grand total row sits after the totals list; the list rows share its id.
        ViewGroup totalRow = (ViewGroup) review.findViewById(R.id.total_textview).getParent();
        return Shopper.textOf(totalRow, R.id.amount_textview);
    }

    // Rule: an empty wallet cannot be ticked and says why.
    @Test
    public void anEmptyWalletIsDisabled() {
        // A zero balance both disables the box and shows the warning text, so the wallet cannot be
        // applied.
        PlaceOrderDetailActivity checkout = checkout(Shopper.customer(0, 0), "57", 1);
        assertFalse(checkout.findViewById(R.id.wallet_checkbox).isEnabled());
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.warning_wallet_textview).getVisibility());
        assertEquals("Your wallet balance is ₹0.00. Add money to your wallet to pay from it.", text(checkout, R.id.warning_wallet_textview));
    }

    // Rule: unticking the wallet leaves it out of the order; ticking it again pays from it again.
    @Test
    public void untickingLeavesTheWalletOutUntilTickedAgain() {
        PlaceOrderDetailActivity checkout = checkout(Shopper.customer(500, 0), "57", 1);
        // The first tap unticks the wallet, which starts ticked because the balance is 500; settle
        // lets the screen apply the change before the text is read.
        TestShop.click(checkout.findViewById(R.id.wallet_checkbox));
        Shopper.settle();
        assertEquals("Tick to pay from your wallet first.", text(checkout, R.id.info_wallet_textview));
        OrderReviewActivity review = review(proceed(checkout));
        // With the wallet unticked the totals have no wallet row: ₹90.00 for one item plus ₹40.00
        // delivery.
        assertEquals("Sub-Total ₹90.00; Standard Delivery ₹40.00; ", totals(review));

        // The same checkout screen is reused, so the second tap ticks the wallet again and proceed
        // opens a fresh review.
        TestShop.click(checkout.findViewById(R.id.wallet_checkbox));
        Shopper.settle();
        review = review(proceed(checkout));
        // The wallet row is ₹130.00, the full 90 + 40, not the 500 balance: the wallet pays at
        // most what the order costs.
        assertEquals("Sub-Total ₹90.00; Standard Delivery ₹40.00; Paid from wallet -₹130.00; ", totals(review));
    }

    // The review shows the server's lines and totals; cash on delivery finishes on the
    // success address; the result shows the order, the cart is emptied, and the rating is sent.
    @Test
    public void reviewsPaysCashOnDeliveryAndRates() throws Exception {
        Customer c = Shopper.customer(0, 0);
        // Product 62 three times gives a ₹84.00 sub-total, so each unit is ₹28.00.
        OrderReviewActivity review = review(proceed(checkout(c, "62", 3)));
        RecyclerView lines = review.findViewById(R.id.recyclerview);
        assertEquals(1, lines.getAdapter().getItemCount());
        assertEquals("Sub-Total ₹84.00; Standard Delivery ₹40.00; ", totals(review));
        // ₹84.00 + ₹40.00 delivery = ₹124.00; no wallet row appears because the balance is 0.
        assertEquals("₹124.00", amount(review));

        Intent payment = pay(review);
        assertEquals("₹124.00", payment.getStringExtra("AMOUNT"));
        // The order id is kept from the payment intent so the result screen can be checked against
        // the order actually created.
        String orderId = payment.getStringExtra("ORDER_ID");
        // The first payment method is left selected, cash on delivery in the checkout test, so the
        // page's reply ends on the success address.
        Intent result = payOnThePage(payment);
        assertEquals(PaymentStatusActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("STATUS", false));

        PaymentStatusActivity status = Robolectric.buildActivity(PaymentStatusActivity.class, result).setup().get();
        assertEquals(View.VISIBLE, status.findViewById(R.id.success_layout).getVisibility());
        assertEquals(orderId, text(status, R.id.order_id_textview));
        assertEquals("₹124.00", text(status, R.id.amount_textview));
        assertEquals(c.telephone, text(status, R.id.mobile_textview));
        // A paid order leaves the stored cart size at 0.
        assertEquals(0, new AppPreference(status).getCartSize());

        // Tapping Rate before picking any star shows the error_rating toast and sends nothing.
        TestShop.click(status.findViewById(R.id.rate_button));
        assertEquals(status.getString(R.string.error_rating), ShadowToast.getTextOfLatestToast());
        ViewGroup stars = status.findViewById(R.id.ratingbar);
        // Child 1 is the second star; choosing a star reveals the comment box.
        TestShop.click(stars.getChildAt(1));
        assertEquals(View.VISIBLE, status.findViewById(R.id.comment_edittext).getVisibility());
        TestShop.click(status.findViewById(R.id.rate_button));
        // The feedback text only appears after the rating request has completed, so the test waits
        // for it.
        TestShop.await(() -> status.findViewById(R.id.rating_feedback).getVisibility() == View.VISIBLE);
        assertEquals("Thank you for your feedback", text(status, R.id.rating_feedback));

        TestShop.click(status.findViewById(R.id.continue_shopping));
        assertEquals(MainActivity.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());
        // A newly built cart screen, once loaded, shows the empty layout, which confirms the cart
        // was emptied beyond the result screen.
        CartListActivity cart = Robolectric.buildActivity(CartListActivity.class).setup().get();
        TestShop.await(() -> cart.findViewById(R.id.loader_layout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.layout_cart_empty).getVisibility());
    }

    // Rules: an online payment not made ends on the failure address (Go to cart); once the
    // payment service reports it paid, the same page ends on the success address.
    @Test
    public void anUnpaidOnlinePaymentFailsUntilPaid() throws Exception {
        PlaceOrderDetailActivity checkout = checkout(Shopper.customer(0, 0), "62", 1);
        ((RadioButton) checkout.paymentRadioGroup.getChildAt(1)).setChecked(true);
        Intent payment = pay(review(proceed(checkout)));
        Intent failed = payOnThePage(payment);
        assertFalse(failed.getBooleanExtra("STATUS", true));
        PaymentStatusActivity status = Robolectric.buildActivity(PaymentStatusActivity.class, failed).setup().get();
        assertEquals(View.VISIBLE, status.findViewById(R.id.failure_layout).getVisibility());
        TestShop.click(status.findViewById(R.id.continue_shopping));
        // On failure, the continue button leads to the cart instead of the home screen.
        assertEquals(CartListActivity.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());

        // Marks the created order paid in the server's store, matching order_id as text against
        // the ORDER_ID extra so the number-to-string comparison lines up.
        for (Order o : TestShop.server.store.orders) {
            if (String.valueOf(o.order_id).equals(payment.getStringExtra("ORDER_ID"))) {
                o.paid = true;
            }
        }
        // The same payment intent is posted again; with the order now paid, the same page ends in
        // success.
        assertTrue(payOnThePage(payment).getBooleanExtra("STATUS", false));
    }

    // A page that goes back to the cart returns to the cart screen.
    @Test
    public void thePageCanLeadBackToTheCart() {
        // Only the two extras the screen reads are supplied; no post is made, since the test calls
        // the client directly.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PaymentActivity.class);
        intent.putExtra("PAYMENT_URL", "http://127.0.0.1:8089/api/checkout/pay/none");
        intent.putExtra("PAYMENT_JSON", "{}");
        PaymentActivity screen = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.payment_webview);
        // Starting a page on the cart address alone is enough for the screen to open the cart and
        // finish.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://127.0.0.1:8089/api/checkout/checkout-cart", null);
        assertEquals(CartListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
