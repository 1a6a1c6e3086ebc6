/*
 * Robolectric tests that drive the wallet screens against the in-process test shop and check both
 * what the screens show and what the server recorded. Each test starts the shop, makes a fresh
 * customer and logs it in. Tests seed money by writing credits straight into the server's store
 * under its lock. They build activities with Robolectric and use TestShop.await to wait until
 * asynchronous answers have reached the views. Several tests also call the server directly through
 * Orders.send or Orders.postForm to confirm balances, saved fields and transactions.
 */
package in.qualenex.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.google.android.material.textfield.TextInputLayout;

import in.qualenex.R;
import in.qualenex.TestShop;
import in.qualenex.about.WebViewActivity;
import in.qualenex.cart.Shopper;
import in.qualenex.order_history.Orders;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shop.Customer;
import shop.WalletApi;

/**
 * The wallet: balance and recent transactions, the full history, adding money, bank
 * details, payees, transfers and the terms and FAQ pages.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * The logged-in customer of the current test; setUp replaces it before every test, so no
     * balance or payee carries over between tests.
     */
    private Customer customer;

    @Before
    public void setUp() {
        TestShop.start();
        customer = Shopper.customer(0, 0);
        // Screens built after this point make their requests as this customer; the transfer test
        // later calls Orders.login(friend) to read the other side.
        Orders.login(customer);
    }

    // Money the shop gives the customer (a cashback), recorded as a credit.
    private static void credit(Customer c, double amount, String description) {
        // Writes into the shared server store directly, so it holds the store's monitor just as
        // the other direct store writes in these tests do.
        synchronized (TestShop.server.store) {
            WalletApi.credit(c, amount, description, "0");
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the window's decor view, so an id anywhere in the activity's layout is found.
     */
    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * findViewByPosition returns null for a position that is not laid out, so callers only ask for
     * rows that are already on screen.
     */
    private static View row(View parent, int recyclerId, int position) {
        return ((RecyclerView) parent.findViewById(recyclerId)).getLayoutManager().findViewByPosition(position);
    }

    private static View row(android.app.Activity activity, int recyclerId, int position) {
        return row(activity.getWindow().getDecorView(), recyclerId, position);
    }

    /**
     * Reads the adapter's item count, which counts every loaded item, not only the rows laid out
     * on screen.
     */
    private static int count(Activity activity, int recyclerId) {
        return ((RecyclerView) activity.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    private static String toastAfter(View view) {
        // Clearing old toasts first stops a toast from an earlier step from satisfying the wait
        // below.
        ShadowToast.reset();
        TestShop.click(view);
        TestShop.await(() -> null != ShadowToast.getTextOfLatestToast());
        return ShadowToast.getTextOfLatestToast();
    }

    private static WalletActivity wallet() {
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // An empty total means the wallet answer has not arrived yet; once the total has text, the
        // balance rows are filled.
        TestShop.await(() -> !text(activity, R.id.total_textview).isEmpty());
        return activity;
    }

    // The seed data gives the customer with this e-mail ₹50 of bonus cash.
    private static final String BONUS_EMAIL = "bonus@example.com";

    @Test
    public void walletShowsBalancesAndRecentTransactions() {
        // The seeded bonus of ₹50 is tied to this e-mail, so the customer gets bonus cash as well
        // as the credit below.
        customer.email = BONUS_EMAIL;
        credit(customer, 150, "Cashback on your first order");
        WalletActivity activity = wallet();
        assertEquals("Total Balance", text(activity, R.id.total_title_textview));
        // The total is the prime cash plus the bonus: 150 + 50 = 200.
        assertEquals("₹200.00", text(activity, R.id.total_textview));
        assertEquals("Prime Cash", text(row(activity, R.id.wallet_recyclerview, 0), R.id.title_textview));
        assertEquals("₹150.00", text(row(activity, R.id.wallet_recyclerview, 0), R.id.amount_textview));
        assertEquals("Bonus Cash", text(row(activity, R.id.wallet_recyclerview, 1), R.id.title_textview));
        assertEquals("₹50.00", text(row(activity, R.id.wallet_recyclerview, 1), R.id.amount_textview));

        // Only the ₹150 credit is listed as a transaction; the seeded bonus shows as a balance row
        // but not as a transaction.
        TestShop.await(() -> 1 == count(activity, R.id.transaction_recyclerview));
        View transaction = row(activity, R.id.transaction_recyclerview, 0);
        assertEquals("Cashback on your first order", text(transaction, R.id.description_textview));
        assertEquals("+ ₹150.00", text(transaction, R.id.amount_textview));
    }

    @Test
    public void historyPagesThroughAllTransactionsAndStopsAtTheEnd() {
        // Twelve credits of ₹1 to ₹12, so two pages are needed at ten items a page.
        for (int i = 1; i <= 12; i++) {
            credit(customer, i, "Cashback " + i);
        }
        WalletHistoryActivity activity = Robolectric.buildActivity(WalletHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.transaction_recyclerview);
        TestShop.await(() -> 10 == list.getAdapter().getItemCount());
        // The newest credit comes first, so "Cashback 12" heads page 1.
        assertEquals("Cashback 12", text(row(activity, R.id.transaction_recyclerview, 0), R.id.description_textview));
        // Scrolling to the tenth row makes the list load page 2, which brings the count to 12.
        list.scrollToPosition(9);
        TestShop.await(() -> 12 == list.getAdapter().getItemCount());

        // Page 3 is past the end: the loading row goes and no more pages are asked for.
        list.scrollToPosition(11);
        // A false status on the latest history answer shows that the request for page 3 has come
        // back with nothing more.
        TestShop.await(() -> !WalletManager.getInstance().getWalletHistoryResponsePojo().isStatus());
        // The count stays 12: the loading row is gone and no row was added.
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void addingMoneyChecksTheFormAndCreditsOnlyAPaidTopUp() throws Exception {
        AddWalletBalanceActivity activity = Robolectric.buildActivity(AddWalletBalanceActivity.class).setup().get();
        // Continue is only pressed after the single payment option has come from the server.
        TestShop.await(() -> 1 == ((android.widget.RadioGroup) activity.findViewById(R.id.payment_radiogroup)).getChildCount());
        View next = activity.findViewById(R.id.continue_button);

        assertEquals("Please enter valid amount", toastAfter(next));
        ((EditText) activity.findViewById(R.id.amount_edittext)).setText("0");
        // "0" is refused just like an empty field, so an amount must be above zero.
        assertEquals("Please enter valid amount", toastAfter(next));
        // The preset amount at position 3 fills the field with "250" (checked next).
        TestShop.click(((RecyclerView) activity.findViewById(R.id.amount_recyclerView)).getLayoutManager()
                .findViewByPosition(3).findViewById(R.id.amount_textview));
        assertEquals("250", text(activity, R.id.amount_edittext));
        assertEquals("You must agree to terms and conditions", toastAfter(next));

        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        TestShop.click(next);
        // The payment screen opens only after a server answer, so the test waits for the started
        // intent before it reads it.
        TestShop.await(() -> null != shadowOf(activity).peekNextStartedActivity());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        WalletPaymentActivity payment = Robolectric.buildActivity(WalletPaymentActivity.class, intent).setup().get();
        WebView webView = payment.findViewById(R.id.webview);
        String url = intent.getStringExtra("PAYMENT_URL");
        String session = intent.getStringExtra("PAYMENT_JSON");
        // The payment page is loaded as HTML whose form posts to PAYMENT_URL; the test checks the
        // form's action rather than loading a real page.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("action='" + url + "'"));

        // The payment service's page answers unpaid: back to the wallet, nothing credited.
        String location = Orders.postForm(url, session);
        // Passing the service's redirect location to onPageStarted imitates the web view arriving
        // there; an unpaid answer makes the payment screen start WalletActivity.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, location, null);
        assertEquals(WalletActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, customer.wallet, 0.001);

        // Paid (set by the test in the service's place): the wallet is credited once.
        WalletApi.topUps.get(new JSONObject(session).getString("token")).paid = true;
        assertTrue(Orders.postForm(url, session).contains("account-wallet-system-success"));
        // A second post for the same paid session must not credit again; the balance below stays
        // 250, not 500.
        Orders.postForm(url, session);
        assertEquals(250, customer.wallet, 0.001);
        assertEquals("₹250.00", text(wallet(), R.id.total_textview));
    }

    @Test
    public void bankDetailsAreCheckedThenSaved() throws Exception {
        // Each field is valid except the two noted below: the confirmed account number differs in
        // its last digit, and the IFSC code is too short.
        AddBankDetailsActivity activity = Robolectric.buildActivity(AddBankDetailsActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.bankNameEditText)).setText("State Bank");
        ((EditText) activity.findViewById(R.id.branchNumberEditText)).setText("0042");
        ((EditText) activity.findViewById(R.id.ifscCodeEditText)).setText("SBIN12");
        ((EditText) activity.findViewById(R.id.nameEditText)).setText("Meera Shah");
        ((EditText) activity.findViewById(R.id.numberEditText)).setText("123456789012");
        ((EditText) activity.findViewById(R.id.confirmNumberEditText)).setText("123456789013");
        TestShop.click(activity.findViewById(R.id.updateButton));
        // A mismatch is shown as an error on the confirm field, not as a toast, so the check stops
        // before the IFSC code is looked at.
        assertEquals("Account number does not match",
                ((TextInputLayout) activity.findViewById(R.id.confirmNumberInputLayout)).getError().toString());

        ((EditText) activity.findViewById(R.id.confirmNumberEditText)).setText("123456789012");
        assertEquals("Please enter a valid IFSC code", toastAfter(activity.findViewById(R.id.updateButton)));
        ((EditText) activity.findViewById(R.id.ifscCodeEditText)).setText("sbin0001234");
        assertEquals("Your bank details have been saved", toastAfter(activity.findViewById(R.id.updateButton)));

        JSONObject saved = Orders.send(Request.Method.GET, "wallet", null).getJSONObject("data");
        assertEquals("SBIN0001234", saved.getString("bank_ifsc_code"));
        assertEquals("123456789012", saved.getString("bank_account_number"));
    }

    private TransferPayeeListActivity payees() {
        TransferPayeeListActivity activity = Robolectric.buildActivity(TransferPayeeListActivity.class).setup().get();
        // The loader is hidden once the payee list has been answered, so the list and warning
        // texts are final after this.
        TestShop.await(() -> View.GONE == activity.findViewById(R.id.loader_layout).getVisibility());
        return activity;
    }

    @Test
    public void aPayeeIsLookedUpAddedAndRemoved() {
        // The payee is a second customer; the test expects this customer's name to be Meera Shah.
        Customer friend = Shopper.customer(0, 0);
        TransferPayeeListActivity activity = payees();
        assertEquals("You have no payees yet. Add one above.", text(activity, R.id.warning_textview));

        ((EditText) activity.findViewById(R.id.payee_edittext)).setText("9000000001");
        // An unknown number gives a toast and keeps the confirm layout hidden, so such a number
        // can't be added.
        assertEquals("No customer is registered with 9000000001", toastAfter(activity.findViewById(R.id.check_button)));
        assertEquals(View.GONE, activity.findViewById(R.id.confirm_payee_layout).getVisibility());

        ((EditText) activity.findViewById(R.id.payee_edittext)).setText(friend.telephone);
        TestShop.click(activity.findViewById(R.id.check_button));
        TestShop.await(() -> View.VISIBLE == activity.findViewById(R.id.confirm_payee_layout).getVisibility());
        // The confirm line shows the full name and the e-mail on separate lines.
        assertEquals("Meera Shah\n" + friend.email, text(activity, R.id.payee_name_textview));
        assertEquals("Meera has been added to your payees", toastAfter(activity.findViewById(R.id.add_payee_button)));
        TestShop.await(() -> 1 == count(activity, R.id.recyclerview));
        assertEquals("Meera Shah", text(row(activity, R.id.recyclerview, 0), R.id.name_textview));

        TestShop.click(row(activity, R.id.recyclerview, 0).findViewById(R.id.delete_imageview));
        // The delete icon only asks for confirmation; the row goes only after the dialog's
        // positive button.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TestShop.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Both conditions are awaited together: the list must be empty and the empty-list warning
        // shown again.
        TestShop.await(() -> 0 == count(activity, R.id.recyclerview) && View.VISIBLE == activity.findViewById(R.id.warning_textview).getVisibility());
    }

    @Test
    public void aTransferIsCheckedAgainstTheBalanceAndPasswordAndMovesTheMoney() throws Exception {
        Customer friend = Shopper.customer(0, 0);
        customer.email = BONUS_EMAIL;
        // With the bonus e-mail the customer holds ₹100 of prime cash and ₹50 of bonus cash; the
        // stored wallet value covers only the prime cash.
        credit(customer, 100, "Cashback");
        // The payee is added through the API, so this test doesn't depend on the add-payee screen.
        Orders.send(Request.Method.POST, "wallet/payees", "{\"payee_email\":\"" + friend.email + "\"}");
        TransferPayeeListActivity activity = payees();
        TestShop.click(row(activity, R.id.recyclerview, 0).findViewById(R.id.transfer_textview));
        // The transfer form is the fragment added under the tag "TRANSFER".
        View sheet = ((TransferWalletMoneyFragment) activity.getSupportFragmentManager().findFragmentByTag("TRANSFER")).getView();
        assertEquals(friend.telephone, text(sheet, R.id.mobile_textview));

        TestShop.click(sheet.findViewById(R.id.pay_button));
        assertEquals("Please enter valid amount", ((TextInputLayout) sheet.findViewById(R.id.amount_input_layout)).getError().toString());
        // ₹150 is refused although the total balance is ₹150, because only the ₹100 of prime cash
        // can be sent; ₹40 with a wrong password is refused for the password.
        String[][] refused = {{"150", "secret1", "You can transfer at most ₹100.00 of prime cash"}, {"40", "wrong", "The password is wrong"}};
        for (String[] attempt : refused) {
            ((EditText) sheet.findViewById(R.id.amount_edittext)).setText(attempt[0]);
            ((EditText) sheet.findViewById(R.id.password_edittext)).setText(attempt[1]);
            TestShop.click(sheet.findViewById(R.id.pay_button));
            TestShop.await(() -> View.VISIBLE == sheet.findViewById(R.id.warningCardview).getVisibility());
            assertEquals(attempt[2], text(sheet, R.id.warning_textview));
            // Hiding the warning card again makes the next attempt's wait depend on a fresh
            // warning, not the one already showing.
            sheet.findViewById(R.id.warningCardview).setVisibility(View.GONE);
        }
        // Neither refused attempt moved any money.
        assertEquals(100, customer.wallet, 0.001);

        ((EditText) sheet.findViewById(R.id.password_edittext)).setText("secret1");
        assertEquals("₹40.00 has been sent to Meera", toastAfter(sheet.findViewById(R.id.pay_button)));
        // The sender drops from 100 to 60 and the payee goes from 0 to 40.
        assertEquals(60, customer.wallet, 0.001);
        assertEquals(40, friend.wallet, 0.001);
        // Transactions are listed newest first, so item 0 is the transfer just made.
        JSONObject mine = Orders.send(Request.Method.GET, "wallet/transactions?page=1&limit=10", null).getJSONArray("data").getJSONObject(0);
        assertEquals("debit", mine.getString("operation"));
        Orders.login(friend);
        JSONObject theirs = Orders.send(Request.Method.GET, "wallet/transactions?page=1&limit=10", null).getJSONArray("data").getJSONObject(0);
        assertEquals("credit", theirs.getString("operation"));
        assertEquals("Received from Meera Shah", theirs.getString("description"));
    }

    @Test
    public void termsAndFaqOpenInTheWebView() {
        WalletActivity activity = wallet();
        TestShop.click(activity.findViewById(R.id.tc_textview));
        Intent terms = shadowOf(activity).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, terms).setup().get();
        assertEquals("Terms and Conditions", text(page, R.id.title_textview));
        // The terms are loaded as HTML data, not from a URL, so the test checks the page content.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("prime cash"));

        TestShop.click(activity.findViewById(R.id.faq_textview));
        Intent faq = shadowOf(activity).getNextStartedActivity();
        page = Robolectric.buildActivity(WebViewActivity.class, faq).setup().get();
        assertEquals("Frequently Asked Questions", text(page, R.id.title_textview));
        // Unlike the terms, the FAQ is loaded from a server URL.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/api/wallet/faq"));
        // Each tap started exactly one activity; nothing else is waiting in the queue.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
