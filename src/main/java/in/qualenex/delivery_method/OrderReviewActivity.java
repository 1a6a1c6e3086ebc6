/*
 * Shows the order review screen. On creation it registers itself with DeliverMethodManager as the
 * order confirmation listener and asks the manager to send the confirm request. A loader stays on
 * screen until one of the three callbacks arrives. On success it fills a product list and a totals
 * list from the manager's stored review response. Tapping the payment area hands values from that
 * same stored response to PaymentActivity.
 */
package in.qualenex.delivery_method;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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

import com.crashlytics.android.Crashlytics;

import in.qualenex.ApplicationManager;
import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.cart.AmountRecyclerAdapter;
import in.qualenex.cart.Total;
import in.qualenex.db.CartTable;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.payment.PaymentActivity;
import in.qualenex.product_details.Product;
import in.qualenex.utility.SimpleDividerItemDecoration;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;

public class OrderReviewActivity extends AppCompatActivity implements OrderConfirmListener {

    @BindView(R.id.title_textview)
    TextView titleTextView;

    /**
     * Backing lists for the two adapters, cleared and refilled on each successful confirmation.
     */
    private ArrayList<Product> productArrayList;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.loader_layout)
    View loaderLayout;
    @BindView(R.id.total_textview)
    TextView totalTextView;
    @BindView(R.id.amount_textview)
    TextView amountTextView;
    @BindView(R.id.amount_recyclerview)
    RecyclerView amountRecyclerView;

    private ArrayList<Total> totalArrayList;

    /**
     * Opened in onCreate and closed in onDestroy, so its lifetime matches the activity's.
     */
    private CartTable cartTable;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump, so views inflated for this activity pass through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_review);
        ButterKnife.bind(this);

        cartTable = new CartTable(this);
        cartTable.openCartTable();

        titleTextView.setText(R.string.review_order);

        productArrayList = new ArrayList<>();
        totalArrayList = new ArrayList<>();

        // Stays visible until one of the OrderConfirmListener callbacks hides it.
        loaderLayout.setVisibility(View.VISIBLE);

        Typeface typeface = ApplicationManager.getInstance().getBoldTypeface();
        totalTextView.setTypeface(typeface);
        amountTextView.setTypeface(typeface);

        // Registration comes before the request, so the manager already has this activity to
        // report to when the result arrives.
        DeliverMethodManager.getInstance().registerOrderConfirmListener(this);

        DeliverMethodManager.getInstance().sendConfirmOrderRequest();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, this list does not run its own nested scroll alongside its
        // parent; the amount list below is set up the same way.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        amountRecyclerView.setLayoutManager(linearLayoutManager2);
        amountRecyclerView.setNestedScrollingEnabled(false);
        amountRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including a return from the payment screen; when offline,
        // InternetActivity opens on top and this screen stays underneath.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        cartTable.closeCartTable();
    }

    @OnClick({R.id.back_imageview, R.id.payment_layout})
    public void onClick(View view) {
        // Every value here is read from the manager's stored review response, so a tap before a
        // successful confirmation can hit a null; the catch below then logs to Crashlytics and no
        // screen opens.
        if (view.getId() == R.id.payment_layout) {
            try {
                String url = DeliverMethodManager.getInstance().getOrderReviewResponsePojo().getData().getPayment();

                Intent intent = new Intent(this, PaymentActivity.class);
                intent.putExtra("PAYMENT_URL", url);
                intent.putExtra("PAYMENT_JSON", DeliverMethodManager.getInstance().getSessionJson().toString());
                intent.putExtra("ORDER_ID", DeliverMethodManager.getInstance().getOrderReviewResponsePojo().getData().getOrder_id());
                intent.putExtra("AMOUNT", DeliverMethodManager.getInstance().getOrderReviewResponsePojo().getData().getTotal());
                intent.putExtra("DATE", DeliverMethodManager.getInstance().getOrderReviewResponsePojo().getData().getDate_added());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        } else if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        }
    }


    @Override
    public void onSuccessOrderConfirm() {
        loaderLayout.setVisibility(View.GONE);

        // Clearing first keeps repeated successes from appending duplicates to either list.
        productArrayList.clear();
        totalArrayList.clear();

        productArrayList.addAll(Arrays.asList(DeliverMethodManager.getInstance().getOrderReviewResponsePojo().getData().getProducts()));
        totalArrayList.addAll(Arrays.asList(DeliverMethodManager.getInstance().getOrderReviewResponsePojo().getData().getTotals()));

        // With no products, neither adapter is set and the total text views keep their earlier
        // text.
        if (productArrayList.size() > 0) {
            CartItemRecyclerAdapter productRecyclerAdapter = new CartItemRecyclerAdapter(this, productArrayList);
            recyclerView.setAdapter(productRecyclerAdapter);

            AmountRecyclerAdapter amountRecyclerAdapter = new AmountRecyclerAdapter(this, totalArrayList);
            amountRecyclerView.setAdapter(amountRecyclerAdapter);

            // The last total entry is the grand total
            totalTextView.setText(totalArrayList.get(totalArrayList.size() - 1).getTitle());
            amountTextView.setText(totalArrayList.get(totalArrayList.size() - 1).getText());

        }
    }

    @Override
    public void onFailedOrderConfirm() {
        loaderLayout.setVisibility(View.GONE);

        // The message is read from the error object of the stored response.
        Toast.makeText(this, DeliverMethodManager.getInstance().getOrderReviewResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutOrderConfirm(String errorMessage) {
        loaderLayout.setVisibility(View.GONE);

        // A timeout carries its own message rather than reading the stored response.
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
