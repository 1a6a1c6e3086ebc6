/*
 * Shows the user's order history as a paged list. onCreate registers this activity with the
 * OrderHistoryManager singleton and requests page 1. Each scroll-triggered load adds a null
 * placeholder row and requests the next page. The manager's callbacks then remove that placeholder
 * and either append the new orders, show the empty state, or roll the page back. The page field
 * and orderArrayList are shared across these callbacks: the list holds the loaded orders, followed
 * by a single null while a later page is in flight.
 */
package in.qualenex.order_history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.qualenex.InternetActivity;
import in.qualenex.OnLoadMoreListener;
import in.qualenex.R;
import in.qualenex.category.CategoryActivity;
import in.qualenex.network_manager.NetworkManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;

public class OrderHistoryActivity extends AppCompatActivity implements OrderHistoryListener{

    @BindView(R.id.recyclerview) RecyclerView recyclerView;
    @BindView(R.id.title_textview) TextView titleTextView;
    @BindView(R.id.loader_layout) View loaderLayout;
    @BindView(R.id.order_list_empty) View emptyLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;

    private OrderAdapter orderAdapter;
    private ArrayList<Order> orderArrayList;

    /**
     * Last requested page, starting at 1. It is incremented before each load-more request and
     * decremented on a timeout so the same page is retried. Values above 1 tell the callbacks that
     * a placeholder row sits at the end of the list.
     */
    private int page = 1;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes layout inflation for this activity through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Must follow setContentView, because binding looks the views up in the window's decor
        // view and throws on any missing required id.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        titleTextView.setText(R.string.order_history);

        // Created before the first request and handed to the adapter below, so orders appended
        // later appear through the adapter's notify calls.
        orderArrayList = new ArrayList<>();

        loaderLayout.setVisibility(View.VISIBLE);
        // Registering before sending lets the manager route the page-1 response here. The manager
        // keeps only a weak reference to this activity.
        OrderHistoryManager.getInstance().registerOrderHistoryListener(this);
        OrderHistoryManager.getInstance().sendOrderHistoryRequest(page);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        orderAdapter = new OrderAdapter(this,recyclerView,orderArrayList);
        recyclerView.setAdapter(orderAdapter);

        orderAdapter.setOnLoadListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reads the status of the last stored response. Once a page comes back with status
                // false, no further pages are requested.
                if (OrderHistoryManager.getInstance().getOrderResponsePojo().isStatus()){
                    // A null entry marks the loading row at the end of the list. The success,
                    // failure and timeout callbacks remove it by position when page is above 1.
                    orderArrayList.add(null);

                    // Posting defers the insert notification until after the RecyclerView pass
                    // that triggered onLoadMore.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            orderAdapter.notifyItemInserted(orderArrayList.size()-1);
                        }
                    });

                    page++;
                    OrderHistoryManager.getInstance().sendOrderHistoryRequest(page);

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back to this screen without connectivity opens
        // InternetActivity again.
        if (!NetworkManager.isConnected(this))
            startActivity(new Intent(this, InternetActivity.class));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // recreate builds a fresh instance, so page resets to 1 and the history reloads from the
        // start.
        recreate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(1, 1, 1, getString(R.string.return_details));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item id is checked, so any selected item opens the return product list.
        startActivity(new Intent(this, ReturnProductListActivity.class));
        return true;
    }

    @OnClick({R.id.back_imageview,R.id.continue_button})
    public void onClick(View view){
        if (view.getId()==R.id.back_imageview)
            onBackPressed();

        if (view.getId()==R.id.continue_button) {
            Intent intent = new Intent(this, CategoryActivity.class);
            // CLEAR_TOP with SINGLE_TOP returns to an existing CategoryActivity in the task and
            // finishes the activities above it, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onSuccessOrderHistory() {
        loaderLayout.setVisibility(View.GONE);

        // Example: with 10 orders loaded, load-more made the list 11 long with a null at index 10
        // and set page to 2. Removing the null brings the size back to 10, which is exactly the
        // removed position passed to notifyItemRemoved. Page 2's orders are then appended.
        if (page>1){
            orderArrayList.remove(orderArrayList.size()-1);
            orderAdapter.notifyItemRemoved(orderArrayList.size());
        }

        orderArrayList.addAll(Arrays.asList(OrderHistoryManager.getInstance().getOrderResponsePojo().getData()));
        orderAdapter.notifyDataSetChanged();
        // Clears the adapter's loading flag so further scrolling can trigger onLoadMore again.
        orderAdapter.setLoaded();
    }

    @Override
    public void onFailedOrderHistory() {
        loaderLayout.setVisibility(View.GONE);

        // On the first page a false status means there is nothing to show, so the empty layout
        // replaces the list. On later pages the orders already loaded stay visible.
        if (page<2) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        if (page>1){
            orderArrayList.remove(orderArrayList.size()-1);
            orderAdapter.notifyItemRemoved(orderArrayList.size());
        }
    }

    @Override
    public void onTimeoutOrderHistory(String msg) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this,msg, Toast.LENGTH_SHORT).show();

        // For a later page, the placeholder is removed, page goes back to the last loaded value,
        // and the adapter is reset so the next scroll retries the same page. A first-page timeout
        // only hides the loader and shows the message.
        if (page>1){
            orderArrayList.remove(orderArrayList.size()-1);
            orderAdapter.notifyItemRemoved(orderArrayList.size());
            page--;
            orderAdapter.setLoaded();
        }
    }
}
