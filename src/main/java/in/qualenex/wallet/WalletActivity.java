/*
 * Shows the customer's wallet. On each resume it checks connectivity, then either opens the
 * no-internet screen or fetches the wallet through the shared WalletManager behind a blocking
 * progress dialog. A successful wallet response fills the headline total and date and gives the
 * remaining balance entries to a list adapter. Only then does it send the transaction history
 * request, whose result replaces the contents of a list shared with the transaction adapter. Taps
 * open the history, top-up, transfer, terms, FAQ and bank screens, and several of these read the
 * cached wallet response, so they expect a wallet load to have succeeded first.
 */
package in.qualenex.wallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.qualenex.ApplicationManager;
import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.about.WebViewActivity;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.utility.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements both listener interfaces so that WalletManager can report the wallet load and the
 * history load to the same screen.
 */
public class WalletActivity extends AppCompatActivity implements WalletListener, WalletHistoryListener {

    @BindView(R.id.total_textview)
    TextView totalTextView;
    @BindView(R.id.date_textview)
    TextView dateTextView;
    @BindView(R.id.refresh_imageview)
    ImageView refreshImageView;
    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.total_title_textview)
    TextView totalTitleTextView;
    @BindView(R.id.transaction_recyclerview)
    RecyclerView transactionalRecyclerView;
    @BindView(R.id.wallet_recyclerview)
    RecyclerView walletRecyclerView;
    @BindView(R.id.date_LinearLayout)
    LinearLayout dateLinearLayout;
    @BindView(R.id.wallet_cardView)
    CardView walletCardView;
    @BindView(R.id.wallet_cardViewTwo)
    CardView cardViewTwo;
    @BindView(R.id.wallet_cardViewThree)
    CardView cardViewThree;
    @BindView(R.id.card_Layout)
    RelativeLayout cardLayout;


    private WalletAmountRecyclerAdapter amountRecyclerAdapter;
    private ProgressDialog progressDialog;

    private TransactionRecyclerAdapter transactionRecyclerAdapter;
    /**
     * The same list instance the transaction adapter was built with. It is only cleared and
     * refilled, never reassigned, so notifyDataSetChanged sees the new rows.
     */
    private ArrayList<WalletHistory> walletHistories;


    /**
     * Wrapping the base context with ViewPump lets its interceptors act on every view this
     * activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // Binding must happen right after setContentView, because every later line uses the bound
        // views.
        ButterKnife.bind(this);
        refreshImageView.setVisibility(View.VISIBLE);
        titleTextView.setText(R.string.wallet);
        progressDialog = new ProgressDialog(this, R.style.AlertDialog_Color_Accent);
        progressDialog.setMessage(getString(R.string.loading));
        // Not cancelable, so it closes only when one of the wallet callbacks dismisses it.
        progressDialog.setCancelable(false);

        Typeface typefaceBold = ApplicationManager.getInstance().getBoldTypeface();
        totalTextView.setTypeface(typefaceBold);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        transactionalRecyclerView.setLayoutManager(linearLayoutManager);
        transactionalRecyclerView.setNestedScrollingEnabled(false);
        walletHistories = new ArrayList<>();
        transactionRecyclerAdapter = new TransactionRecyclerAdapter(walletHistories, this);
        transactionalRecyclerView.setAdapter(transactionRecyclerAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so coming back from a sub-screen fetches the wallet
        // again.
        if (!NetworkManager.isConnected(this)) {
            Intent intent = new Intent(this, InternetActivity.class);
            startActivity(intent);
        } else {
            requestWallet();

        }
    }

    private void requestWallet() {
        progressDialog.show();
        // The listener is registered before the request is sent so that the response reaches this
        // instance.
        WalletManager.getInstance().registerWalletListener(WalletActivity.this);
        WalletManager.getInstance().sendWalletRequest();

    }

    @OnClick({R.id.back_imageview, R.id.see_all_textview, R.id.refresh_imageview, R.id.add_balance_textview, R.id.tc_textview, R.id.faq_textview,
            R.id.bank_cardview, R.id.transfer_cardview})
    public void onClick(View view) {
        if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        } else if (view.getId() == R.id.see_all_textview) {
            Intent intent = new Intent(this, WalletHistoryActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.refresh_imageview) {
            requestWallet();
        } else if (view.getId() == R.id.add_balance_textview) {
            Intent intent = new Intent(this, AddWalletBalanceActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.tc_textview) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("TITLE", "Terms and Conditions");
            // This branch, the FAQ branch and the bank branch read getData() from the cached
            // response, so they assume a wallet load has already succeeded.
            intent.putExtra("HTML_DATA", WalletManager.getInstance().getWalletResponsePojo().getData().getTerms());
            startActivity(intent);
        } else if (view.getId() == R.id.faq_textview) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("TITLE", "Frequently Asked Questions");
            intent.putExtra("URL", WalletManager.getInstance().getWalletResponsePojo().getData().getFaqs());
            startActivity(intent);
        } else if (view.getId() == R.id.bank_cardview) {
            Intent intent = new Intent(this, AddBankDetailsActivity.class);
            intent.putExtra("BANK_NAME", WalletManager.getInstance().getWalletResponsePojo().getData().getBank_name());
            intent.putExtra("BRANCH_CODE", WalletManager.getInstance().getWalletResponsePojo().getData().getBank_branch_number());
            intent.putExtra("IFSC_CODE", WalletManager.getInstance().getWalletResponsePojo().getData().getBank_ifsc_code());

            intent.putExtra("ACCOUNT_NAME", WalletManager.getInstance().getWalletResponsePojo().getData().getBank_account_name());
            intent.putExtra("ACCOUNT_NO", WalletManager.getInstance().getWalletResponsePojo().getData().getBank_account_number());
            startActivity(intent);
        } else if (view.getId() == R.id.transfer_cardview) {
            Intent intent = new Intent(this, TransferPayeeListActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public void onSuccessWallet() {
        progressDialog.dismiss();
        // The first Balance entry is the headline: its text becomes the title and its balance
        // becomes the total. It is then removed so the adapter lists only the rest. For example,
        // entries [A, B, C] show A in the header and B and C in the list.
        totalTitleTextView.setText(WalletManager.getInstance().getWalletResponsePojo().getData().getBalance().get(0).getText());
        totalTextView.setText(WalletManager.getInstance().getWalletResponsePojo().getData().getBalance().get(0).getBalance());
        // getBalance returns the live list, so this removal changes the cached response itself.
        WalletManager.getInstance().getWalletResponsePojo().getData().getBalance().remove(0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        walletRecyclerView.setLayoutManager(linearLayoutManager);
        amountRecyclerAdapter = new WalletAmountRecyclerAdapter(this, WalletManager.getInstance().getWalletResponsePojo().getData().getBalance(), WalletManager.getInstance().getWalletResponsePojo().getData().getPrime_desc(),
                WalletManager.getInstance().getWalletResponsePojo().getData().getBonus_desc());
        walletRecyclerView.setAdapter(amountRecyclerAdapter);
        dateTextView.setText(WalletManager.getInstance().getWalletResponsePojo().getData().getDate_modified());
        // The history request is chained here, so it is sent only after a successful wallet load.
        WalletManager.getInstance().registerWalletTransactionListener(this);
        WalletManager.getInstance().sendWalletTransactionRequest(1, 10);


    }

    @Override
    public void onFailedWallet() {
        progressDialog.dismiss();
        // A 401 code gets a modal alert, and any other failure gets a short toast with the same
        // error message.
        if (WalletManager.getInstance().getWalletResponsePojo().getCode() == 401) {
            Utils.showAlertDialog(this, "Alert!", WalletManager.getInstance().getWalletResponsePojo().getErrorMessage());
        } else {
            Toast.makeText(this, WalletManager.getInstance().getWalletResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onTimeoutWallet(String message) {
        progressDialog.dismiss();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // A timeout closes the screen after the toast, unlike a failure, which keeps the screen
        // open.
        finish();
    }

    @Override
    public void onSuccessWalletTransaction() {

        // Shows the list again in case an earlier failure or timeout hid it.
        transactionalRecyclerView.setVisibility(View.VISIBLE);
        walletHistories.clear();
        // The response array replaces the previous rows rather than being appended to them.
        walletHistories.addAll(Arrays.asList(WalletManager.getInstance().getWalletHistoryResponsePojo().getData()));
        transactionRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailedWalletTransaction() {
        // A history failure only hides the list and leaves the wallet data shown above it
        // untouched.
        transactionalRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onTimeoutWalletTransaction(String message) {
        // The timeout message is not shown; the list is only hidden.
        transactionalRecyclerView.setVisibility(View.GONE);

    }

}
