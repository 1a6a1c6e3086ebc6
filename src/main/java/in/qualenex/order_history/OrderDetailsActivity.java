/*
 * Shows one order, whose id comes from the ORDER_ID extra, by asking OrderHistoryManager for its
 * details and filling the screen when the detail callback arrives. Every action on the screen,
 * such as reorder, return reasons and return, goes through the same manager: the activity
 * registers as its listener, shows the loader, sends the request, and hides the loader in the
 * matching success, failure or timeout callback, reading the result from the manager's stored
 * reply. Return reasons are fetched once and cached, and the return form opens only after they are
 * known. The order detail is kept in a field that the cancel sheet, product-row callbacks and tab
 * fragments all depend on.
 */
package in.qualenex.order_history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.cart.Total;
import in.qualenex.network_manager.NetworkManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

/**
 * One order: its details, products and totals, the status timeline and the feedback tab. Product
 * rows reorder a product or open the return form; a cancellable order offers the cancel sheet.
 */
public class OrderDetailsActivity extends AppCompatActivity implements OrderDetailListener, ReorderListener,
        ReturnReasonListener, ReturnListener, OrderCancelBottomSheetDialog.Communicator {

    /**
     * Bound by ButterKnife.bind in onCreate; null before that call.
     */
    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.order_id_textview)
    TextView orderIdTextView;
    @BindView(R.id.date_textview)
    TextView dateTextView;
    @BindView(R.id.status_textview)
    TextView statusTextView;
    @BindView(R.id.payment_textview)
    TextView paymentTextView;
    @BindView(R.id.delivery_textview)
    TextView deliveryTextView;
    @BindView(R.id.delivery_slot_textview)
    TextView deliverySlotTextView;
    @BindView(R.id.address_textview)
    TextView addressTextView;
    @BindView(R.id.customer_name_textview)
    TextView customerNameTextView;
    @BindView(R.id.product_recyclerview)
    RecyclerView productRecyclerView;
    @BindView(R.id.amount_recyclerview)
    RecyclerView amountRecyclerView;
    @BindView(R.id.total_title_textview)
    TextView totalTitleTextView;
    @BindView(R.id.grand_total_textview)
    TextView totalTextView;
    @BindView(R.id.cancel_button)
    View cancelButton;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.loader_layout)
    View loaderLayout;

    /**
     * Used only for the first detail request; later requests use the id from orderDetail.
     */
    private String orderId;
    /**
     * Null until onSuccessOrderDetail; the cancel button, reorder and return form all read from
     * it.
     */
    private OrderDetail orderDetail;
    /**
     * Kept so that closeDialog can dismiss the sheet that is open.
     */
    private OrderCancelBottomSheetDialog cancelSheet;

    /**
     * The product row that asked for the return form (PRODUCT_NAME, PRODUCT_CODE, QUANTITY,
     * PRODUCT_ID), and the reasons once loaded.
     */
    private Bundle returnBundle;
    /**
     * Null until the first successful reasons reply, then reused by every later return request;
     * after a failure it stays null, so the next tap asks again.
     */
    private ArrayList<ReturnReason> returnReasons;
    /**
     * Kept so that onSuccessReturn can close the form; each showReturnDialog call replaces it.
     */
    private AlertDialog returnDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped so that ViewPump's interceptors apply to the views this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);

        titleTextView.setText(R.string.order_details);
        orderId = getIntent().getStringExtra("ORDER_ID");

        productRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        productRecyclerView.setNestedScrollingEnabled(false);
        amountRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        amountRecyclerView.setNestedScrollingEnabled(false);

        // The loader stays up until one of the three detail callbacks hides it.
        loaderLayout.setVisibility(View.VISIBLE);
        // All four listeners are registered before the detail request, so any reply after it
        // reaches this activity.
        OrderHistoryManager.getInstance().registerOrderDetailListener(this);
        OrderHistoryManager.getInstance().registerReorderListener(this);
        OrderHistoryManager.getInstance().registerReturnReasonListener(this);
        OrderHistoryManager.getInstance().registerReturnListener(this);
        OrderHistoryManager.getInstance().sendOrderDetailRequest(orderId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning to the screen while offline opens InternetActivity
        // again; the detail request is not resent here.
        if (!NetworkManager.isConnected(this))
            startActivity(new Intent(this, InternetActivity.class));
    }

    @OnClick({R.id.back_imageview, R.id.cancel_button})
    public void onClick(View view) {
        if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        } else if (view.getId() == R.id.cancel_button) {
            // The sheet receives the order id under ORDER_ID in its arguments and reports back
            // through closeDialog.
            cancelSheet = new OrderCancelBottomSheetDialog(this);
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_ID", orderDetail.getOrder_id());
            cancelSheet.setArguments(bundle);
            cancelSheet.show(getSupportFragmentManager(), "CANCEL");
        }
    }

    @Override
    public void closeDialog(boolean isCancelled) {
        if (cancelSheet != null) {
            cancelSheet.dismiss();
        }
    }

    /**
     * Called by a product row: puts that order line back into the cart.
     */
    public void reOrderRequest(String orderProductId) {
        // The loader stays up until one of the three reorder callbacks hides it.
        loaderLayout.setVisibility(View.VISIBLE);
        OrderHistoryManager.getInstance().registerReorderListener(this);
        OrderHistoryManager.getInstance().sendReorderRequest(orderDetail.getOrder_id(), orderProductId);
    }

    /**
     * Called by a product row: opens the return form once the return reasons are known.
     */
    public void orderReturnRequest(Bundle bundle) {
        // Stored first, because the form may open only later, in onSuccessReturnReason.
        returnBundle = bundle;
        // The first return request fetches the reasons; later ones reuse the cached list and open
        // the form at once.
        if (returnReasons == null) {
            loaderLayout.setVisibility(View.VISIBLE);
            OrderHistoryManager.getInstance().registerReturnReasonListener(this);
            OrderHistoryManager.getInstance().sendReturnReasonRequest();
        } else {
            showReturnDialog();
        }
    }

    private void showReturnDialog() {
        // Inflated again on each call, so every form starts empty apart from the product fields
        // filled below.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_return_order, null, false);
        TextView productTextView = view.findViewById(R.id.product_name_textview);
        TextView modelTextView = view.findViewById(R.id.model_textview);
        final EditText quantityEditText = view.findViewById(R.id.quantity_edittext);
        final Spinner reasonSpinner = view.findViewById(R.id.reason_spinner);
        final CheckBox openedCheckBox = view.findViewById(R.id.opened_checkbox);
        final CheckBox agreeCheckBox = view.findViewById(R.id.agree_checkbox);
        final EditText commentEditText = view.findViewById(R.id.comment_edittext);

        productTextView.setText(returnBundle.getString("PRODUCT_NAME"));
        modelTextView.setText(returnBundle.getString("PRODUCT_CODE"));
        // The field starts at the full ordered quantity, which is also the upper limit checked on
        // submit.
        quantityEditText.setText(returnBundle.getString("QUANTITY"));

        // The first entry only asks for a choice; its empty id is refused on submit.
        ArrayList<ReturnReason> reasons = new ArrayList<>();
        reasons.add(new ReturnReason(getString(R.string.select_reason), ""));
        reasons.addAll(returnReasons);
        ArrayAdapter<ReturnReason> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, reasons);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reasonSpinner.setAdapter(adapter);

        // The form closes only through its close button or a successful return; a failed or
        // timed-out submit leaves it open for another try.
        returnDialog = new AlertDialog.Builder(this).setView(view).create();

        view.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnDialog.dismiss();
            }
        });
        view.findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with 3 ordered, an entry of 5 or 0 is refused with a toast naming
                // 3, and an empty or non-numeric entry counts as 0 and is refused the same way.
                int ordered = Integer.parseInt(returnBundle.getString("QUANTITY"));
                int quantity;
                try {
                    quantity = Integer.parseInt(quantityEditText.getText().toString().trim());
                } catch (NumberFormatException e) {
                    quantity = 0;
                }
                if (quantity < 1 || quantity > ordered) {
                    Toast.makeText(OrderDetailsActivity.this, getString(R.string.error_return_quantity, ordered), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Until the user picks a reason, the selection is the prompt entry at position 0,
                // whose empty id is refused below.
                ReturnReason reason = (ReturnReason) reasonSpinner.getSelectedItem();
                if (reason.getReturn_reason_id().isEmpty()) {
                    Toast.makeText(OrderDetailsActivity.this, R.string.error_return_reason, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!agreeCheckBox.isChecked()) {
                    Toast.makeText(OrderDetailsActivity.this, R.string.error_return_agree, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The loader stays up until one of the return callbacks hides it.
                loaderLayout.setVisibility(View.VISIBLE);
                OrderHistoryManager.getInstance().registerReturnListener(OrderDetailsActivity.this);
                // The manager maps its arguments to the request keys by position: firstname,
                // lastname, email, telephone, order_id, date_ordered, product, model, comment,
                // return_reason_id, quantity, opened, product_id, agree.
                OrderHistoryManager.getInstance().sendReturnOrderRequest(orderDetail.getFirstname(), orderDetail.getLastname(),
                        orderDetail.getEmail(), orderDetail.getMobile(), orderDetail.getOrder_id(), orderDetail.getDate_added(),
                        returnBundle.getString("PRODUCT_NAME"), returnBundle.getString("PRODUCT_CODE"),
                        commentEditText.getText().toString().trim(), reason.getReturn_reason_id(), String.valueOf(quantity),
                        openedCheckBox.isChecked() ? "1" : "0", returnBundle.getString("PRODUCT_ID"), "1");
            }
        });
        returnDialog.show();
    }

    private void showTabs() {
        Bundle bundle = new Bundle();
        // Both fragments get the same order detail under DATA.
        bundle.putParcelable("DATA", orderDetail);

        final Fragment traceFragment = new TraceOrderDetailsFragment();
        traceFragment.setArguments(bundle);
        final Fragment reviewFragment = new ReviewFragment();
        reviewFragment.setArguments(bundle);

        // Both tabs are added once and shown in turn: the timeline reverses its list each time its
        // view is made.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Fragments already in the container, such as ones the fragment manager restored, are
        // removed in the same transaction, so only the new pair remains.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragment_container) {
                transaction.remove(fragment);
            }
        }
        transaction
                .add(R.id.fragment_container, traceFragment)
                .add(R.id.fragment_container, reviewFragment)
                .hide(reviewFragment)
                .commit();

        // Tab 0 is the timeline and tab 1, when present, is feedback, so position 1 always means
        // the review fragment.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.track_order));
        // Feedback already given: no review tab.
        if (!orderDetail.getReview()) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.feedback));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The chosen fragment is shown and the other hidden; neither is recreated, so each
                // keeps its state between switches.
                boolean review = tab.getPosition() == 1;
                getSupportFragmentManager().beginTransaction()
                        .hide(review ? traceFragment : reviewFragment)
                        .show(review ? reviewFragment : traceFragment)
                        .commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onSuccessOrderDetail() {
        loaderLayout.setVisibility(View.GONE);
        // The detail is read from the reply stored in the manager's singleton, not passed to this
        // callback.
        orderDetail = OrderHistoryManager.getInstance().getOrderDetailResponsePojo().getData();

        orderIdTextView.setText(getString(R.string.order_id) + " - " + orderDetail.getOrder_id());
        dateTextView.setText(getString(R.string.placed_on) + " " + orderDetail.getDate_added());
        ArrayList<History> histories = orderDetail.getHistories();
        if (histories != null && !histories.isEmpty()) {
            // The last history entry is taken as the current status; for example, with three
            // entries the one at index 2 is shown. With no history the status view keeps its
            // layout text.
            statusTextView.setText(histories.get(histories.size() - 1).getStatus());
        }
        paymentTextView.setText(orderDetail.getPayment_method());
        deliveryTextView.setText(orderDetail.getShipping_method());
        deliverySlotTextView.setText(orderDetail.getShipping_delivery_slot());
        addressTextView.setText(orderDetail.getShipping_address());
        customerNameTextView.setText(orderDetail.getFirstname() + " " + orderDetail.getLastname() + "\n"
                + orderDetail.getMobile() + "\n" + orderDetail.getEmail());

        productRecyclerView.setAdapter(new OrderDetailRecyclerAdapter(this, orderDetail.getProducts()));

        // The adapter leaves out the last total, the grand total shown below it.
        ArrayList<Total> totals = orderDetail.getTotals();
        // For example, with totals Sub-Total, Shipping and Total, the list shows the first two and
        // Total fills the title and amount below.
        amountRecyclerView.setAdapter(new AmountRecyclerAdapter(this, totals));
        if (!totals.isEmpty()) {
            totalTitleTextView.setText(totals.get(totals.size() - 1).getTitle());
            totalTextView.setText(totals.get(totals.size() - 1).getText());
        }

        cancelButton.setVisibility(orderDetail.isCancel() ? View.VISIBLE : View.GONE);

        // A later detail reply refreshes the fields but keeps the tabs and fragments built from
        // the first one.
        if (tabLayout.getTabCount() == 0) {
            showTabs();
        }
    }

    @Override
    public void onFailedOrderDetail() {
        loaderLayout.setVisibility(View.GONE);
        // The error text comes from the stored reply's error object; the screen then closes, since
        // it cannot work without an order.
        Toast.makeText(this, OrderHistoryManager.getInstance().getOrderDetailResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onTimeoutOrderDetail(String error) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        // A timeout closes the screen as well, showing the message passed in.
        finish();
    }

    @Override
    public void onSuccessReorder() {
        loaderLayout.setVisibility(View.GONE);
        // Reorder replies only show a toast; the order screen itself does not change.
        Toast.makeText(this, OrderHistoryManager.getInstance().getReorderResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailedReorder() {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, OrderHistoryManager.getInstance().getReorderResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutReorder(String error) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessReturnReason() {
        loaderLayout.setVisibility(View.GONE);
        // The reasons are cached for later returns, and the form opens for the row stored in
        // returnBundle.
        returnReasons = OrderHistoryManager.getInstance().getReturnReasonResponsePojo().getData();
        showReturnDialog();
    }

    @Override
    public void onFailedReturnReason() {
        loaderLayout.setVisibility(View.GONE);
        // returnReasons stays null, so tapping return again sends a new reasons request.
        Toast.makeText(this, OrderHistoryManager.getInstance().getReturnReasonResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutReturnReason(String message) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessReturn() {
        loaderLayout.setVisibility(View.GONE);
        // Guarded because a return reply could arrive before any form was built.
        if (returnDialog != null) {
            returnDialog.dismiss();
        }
        Toast.makeText(this, OrderHistoryManager.getInstance().getReturnResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailedReturn() {
        loaderLayout.setVisibility(View.GONE);
        // The form stays open with its entries, so the user can change them and submit again.
        Toast.makeText(this, OrderHistoryManager.getInstance().getReturnResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutReturn(String error) {
        loaderLayout.setVisibility(View.GONE);
        // As with a failure, the form stays open and only the loader is hidden.
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
