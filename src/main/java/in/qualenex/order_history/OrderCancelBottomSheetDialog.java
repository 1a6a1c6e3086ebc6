/*
 * Bottom sheet that lets the user cancel an order with an optional comment. onAttach stores the
 * context and, if none was given to the constructor, takes a Communicator from the parent fragment
 * or the host activity. onCreateView then binds the views, reads the order id from the "ORDER_ID"
 * argument and prepares a non-cancelable progress dialog. Submitting registers this sheet as the
 * cancel listener on OrderHistoryManager before sending the request. The callbacks dismiss the
 * progress dialog and either close the sheet and return to the order history, or show the error
 * text, but only while the sheet is visible.
 */
package in.qualenex.order_history;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import in.qualenex.R;

public class OrderCancelBottomSheetDialog extends BottomSheetDialogFragment implements CancelOrderListener {

    /**
     * Held so onDestroy can release the ButterKnife bindings.
     */
    private Unbinder unbinder;
    private String orderId;
    private ProgressDialog progressDialog;

    @BindView(R.id.comment_edittext)
    EditText commentEditText;

    @BindView(R.id.error_textview)
    TextView errorTextView;

    private Communicator communicator;
    private Context context;

    /**
     * Used when the system recreates the sheet; the communicator is then taken from the parent
     * fragment or the host activity in onAttach.
     */
    public OrderCancelBottomSheetDialog() {
    }

    /**
     * The communicator is passed through this constructor when the sheet is first created.
     */
    public OrderCancelBottomSheetDialog(Communicator communicator) {
        this.communicator = communicator;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_order_cancel, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The sheet must be created with an arguments bundle; without one, getArguments returns
        // null and this line throws.
        orderId = getArguments().getString("ORDER_ID");

        // Relies on onAttach having stored the context, which the fragment lifecycle runs before
        // onCreateView.
        progressDialog = new ProgressDialog(context, R.style.AlertDialog_Color_Accent);
        // Not cancelable, so the user cannot dismiss it while the request is pending; each of the
        // three callbacks dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // A communicator passed to the constructor wins; otherwise the parent fragment is checked
        // before the activity. If neither implements Communicator, the field stays null.
        if (communicator == null) {
            if (getParentFragment() instanceof Communicator) {
                communicator = (Communicator) getParentFragment();
            } else if (context instanceof Communicator) {
                communicator = (Communicator) context;
            }
        }
    }

    @OnClick({R.id.close_button, R.id.submit_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_button: {
                // false tells the host the sheet was closed without cancelling the order.
                communicator.closeDialog(false);
            }
            break;

            case R.id.submit_button: {

                progressDialog.show();

                // The comment is trimmed, so input made only of spaces is sent as an empty
                // comment.
                String comment = commentEditText.getText().toString().trim();

                // Registering before sending ensures the result callbacks reach this sheet
                // instance.
                OrderHistoryManager.getInstance().registerCancelOrderListener(this);
                // The third argument asks for notify to be true on every request sent from here.
                OrderHistoryManager.getInstance().sendOrderCancelRequest(orderId, comment, true);

            }

            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onSuccessCancelOrder() {

        // Results that arrive after the sheet is no longer visible are ignored.
        if (isVisible()) {

            progressDialog.dismiss();
            // true tells the host that the order was cancelled.
            communicator.closeDialog(true);

            // The success text comes from the response that OrderHistoryManager stored, not from
            // this callback's arguments.
            Toast.makeText(context, OrderHistoryManager.getInstance().getOrderCancelResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(getActivity(), OrderHistoryActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings an existing OrderHistoryActivity to the front and
            // removes the activities above it, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);

            if (getActivity() != null) {
                getActivity().finish();
            }
        }

    }

    @Override
    public void onFailedCancelOrder() {

        if (isVisible()) {

            progressDialog.dismiss();
            // The error message is parsed as HTML, so markup in it is rendered and not shown as
            // raw tags.
            errorTextView.setText(Html.fromHtml(OrderHistoryManager.getInstance().getOrderCancelResponsePojo().getErrorMessage()));
        }

    }

    @Override
    public void onTimeoutCancelOrder(String error) {
        if (isVisible()) {
            progressDialog.dismiss();
            errorTextView.setText(error);
        }
    }

    /**
     * Implemented by the parent fragment or activity, or passed in, so the sheet can ask its host
     * to close it; the flag reports whether the order was cancelled.
     */
    interface Communicator {
        void closeDialog(boolean isCancelled);
    }

}
