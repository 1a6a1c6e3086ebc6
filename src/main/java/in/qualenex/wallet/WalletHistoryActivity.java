/*
 * Shows the user's wallet transactions as a paged list, asking the WalletManager singleton for
 * pages of ten and getting results back through the WalletHistoryListener callbacks. The first
 * page shows a full-screen loader. Each later page starts when the adapter calls onLoadMore, which
 * appends a null entry marking the pending page and raises pageNo. Each callback drops that entry
 * when pageNo is above 1, then appends data or closes the screen. Callbacks read the reply object
 * stored in WalletManager, so they assume it belongs to the latest request.
 */
package in.qualenex.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.qualenex.InternetActivity;
import in.qualenex.OnLoadMoreListener;
import in.qualenex.R;
import in.qualenex.network_manager.NetworkManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;

public class WalletHistoryActivity extends AppCompatActivity implements WalletHistoryListener {

    private ArrayList<WalletHistory> walletHistories;
    private TransactionRecyclerAdapter transactionRecyclerAdapter;
    /**
     * Starts at 1 and is raised only in onLoadMore, just before each further request. Callbacks
     * compare it with 1 to tell the first page from later ones.
     */
    private int pageNo = 1;
    private int pageLimit = 10;
    /**
     * Set true by every callback and never set back, so it only blocks onLoadMore from asking for
     * page 2 before page 1 has been answered.
     */
    private boolean apiResponseReceived = false;

    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.transaction_recyclerview)
    RecyclerView transactionRecyclerView;
    @BindView(R.id.loader_layout)
    View loaderView;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        ButterKnife.bind(this);
        titleTextView.setText(R.string.wallet_transaction);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        transactionRecyclerView.setLayoutManager(linearLayoutManager);
        walletHistories = new ArrayList<>();
        transactionRecyclerAdapter = new TransactionRecyclerAdapter(this, walletHistories, transactionRecyclerView);
        transactionRecyclerView.setAdapter(transactionRecyclerAdapter);
        loaderView.setVisibility(View.VISIBLE);
        // Registering before sending means the reply for page 1 has a listener to reach.
        WalletManager.getInstance().registerWalletTransactionListener(this);
        WalletManager.getInstance().sendWalletTransactionRequest(pageNo, pageLimit);
        transactionRecyclerAdapter.setOnLoadListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (apiResponseReceived) {
                    // Further pages are asked for only while the last stored reply reports
                    // success; after a page fails, scrolling requests nothing more.
                    if (WalletManager.getInstance().getWalletHistoryResponsePojo() != null && WalletManager.getInstance().getWalletHistoryResponsePojo().isStatus()) {
                        walletHistories.add(null);
                        // Posting defers the insert notice out of whatever callback called
                        // onLoadMore, to the next pass of the main thread's message loop.
                        transactionRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                transactionRecyclerAdapter.notifyItemInserted(walletHistories.size() - 1);
                            }
                        });
                        pageNo++;
                        WalletManager.getInstance().sendWalletTransactionRequest(pageNo, pageLimit);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only starts InternetActivity on top of this one; this screen stays open and has made no
        // new request when it returns.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        }
    }

    @OnClick(R.id.back_imageview)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imageview:
                onBackPressed();
                break;

        }
    }

    @Override
    public void onSuccessWalletTransaction() {
        apiResponseReceived = true;
        loaderView.setVisibility(View.GONE);
        // On later pages the last entry is the null added in onLoadMore. With ten rows plus that
        // null, index 10 is removed, the size drops to 10, and 10 is the index reported as
        // removed.
        if (pageNo > 1) {
            walletHistories.remove(walletHistories.size() - 1);
            transactionRecyclerAdapter.notifyItemRemoved(walletHistories.size());
        }
        // A reply without data adds nothing, but setLoaded below still runs.
        if (WalletManager.getInstance().getWalletHistoryResponsePojo().getData() != null) {
            walletHistories.addAll(Arrays.asList(WalletManager.getInstance().getWalletHistoryResponsePojo().getData()));
            transactionRecyclerAdapter.notifyDataSetChanged();
        }
        transactionRecyclerAdapter.setLoaded();
    }

    @Override
    public void onFailedWalletTransaction() {
        apiResponseReceived = true;
        loaderView.setVisibility(View.GONE);
        // A failed first page shows the server's error text and closes the screen. A failed later
        // page only drops the pending null and keeps the rows already shown.
        if (pageNo == 1) {
            Toast.makeText(this, WalletManager.getInstance().getWalletHistoryResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            walletHistories.remove(walletHistories.size() - 1);
            transactionRecyclerAdapter.notifyItemRemoved(walletHistories.size());
        }
    }

    @Override
    public void onTimeoutWalletTransaction(String message) {
        apiResponseReceived = true;
        loaderView.setVisibility(View.GONE);
        // Closes the screen whatever page was pending. The toast still shows because finish only
        // schedules the close.
        finish();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
