/*
 * Bottom sheet that rates a delivered order. onCreateView binds the views and fills the header
 * from the arguments. onClick either closes the sheet, or checks that a star was picked, maps the
 * stars to a mood word and sends the feedback through the HomeManager singleton after registering
 * this sheet as its listener. The three callbacks report only while the sheet is still visible:
 * success shows the reply message in a toast and dismisses, while failure and timeout write text
 * into the error line.
 */
package in.qualenex.utility;

import android.content.Context;
import android.os.Bundle;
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
import in.qualenex.home.HomeManager;
import in.qualenex.home.OrderFeedbackPostListener;

/**
 * Asks for a rating of a delivered order (ORDER_ID, DELIVERY_DATE and AMOUNT in the arguments) and
 * posts it as the order's feedback.
 */
public class RateBottomSheetDialog extends BottomSheetDialogFragment implements OrderFeedbackPostListener {

    @BindView(R.id.order_id_textview)
    TextView orderIdTextView;
    @BindView(R.id.date_textview)
    TextView dateTextView;
    @BindView(R.id.amount_textview)
    TextView amountTextView;
    @BindView(R.id.ratingview)
    RatingView ratingView;
    @BindView(R.id.comment_edittext)
    EditText commentEditText;
    @BindView(R.id.error_textview)
    TextView errorTextView;

    /**
     * Returned by ButterKnife.bind and used in onDestroyView to clear the bound view fields.
     */
    private Unbinder unbinder;
    /**
     * Set in onAttach and used for the toast in the success callback.
     */
    private Context context;
    private String orderId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rate_order, container, false);
        unbinder = ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        // The sheet must be created with an arguments bundle; getArguments returning null would
        // fail here.
        orderId = bundle.getString("ORDER_ID");
        orderIdTextView.setText(getString(R.string.order_id) + " - " + orderId);
        dateTextView.setText(bundle.getString("DELIVERY_DATE"));
        amountTextView.setText(bundle.getString("AMOUNT"));
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @OnClick({R.id.submit_button, R.id.close_button})
    public void onClick(View view) {
        if (view.getId() == R.id.close_button) {
            dismiss();
        } else if (view.getId() == R.id.submit_button) {
            float rating = ratingView.getRating();
            // 0 is the value RatingView sets when it is built, so it means no star was tapped.
            if (rating == 0) {
                errorTextView.setText(R.string.error_rate_overall);
                return;
            }
            // The mood follows the stars as on the order result screen.
            String overall = rating > 3 ? "Happy" : rating > 1 ? "Satisfied" : "Dissatisfied";
            // Registering before the send makes this sheet the receiver of whichever callback the
            // request ends with.
            HomeManager.getInstance().registerOrderFeedbackPostListerner(this);
            HomeManager.getInstance().sendOrderFeedbackPostRequest(orderId, overall, String.valueOf(rating),
                    commentEditText.getText().toString().trim());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSuccessOrderFeedbackPost() {
        // The reply can arrive after the sheet is dismissed and its views unbound, so each
        // callback touches the UI only while the sheet is visible.
        if (isVisible()) {
            Toast.makeText(context, HomeManager.getInstance().getWriteReviewResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
            dismiss();
        }
    }

    @Override
    public void onFailedOrderFeedbackPost() {
        if (isVisible()) {
            errorTextView.setText(HomeManager.getInstance().getWriteReviewResponsePojo().getErrorMessage());
        }
    }

    @Override
    public void onTimeoutOrderFeedbackPost(String message) {
        if (isVisible()) {
            errorTextView.setText(message);
        }
    }
}
