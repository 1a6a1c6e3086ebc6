/*
 * Lets the user rate an order by picking one of three overall moods, setting a star rating and
 * adding a comment, then submitting. The three mood views act as a single-choice group.
 * selectedStatus and overAllRating track the choice, which starts at Happy, and
 * updateStatusTextView restyles only the newly chosen view and the one chosen before it. Submit
 * sends the order id, mood, stars and comment through HomeManager, with this fragment registered
 * as the listener, and each result callback shows a toast. The order itself comes from the "DATA"
 * argument.
 */
package in.qualenex.order_history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import in.qualenex.R;
import in.qualenex.home.HomeManager;
import in.qualenex.home.OrderFeedbackPostListener;
import in.qualenex.utility.RatingView;
import in.qualenex.utility.Utils;

public class ReviewFragment extends Fragment implements OrderFeedbackPostListener {

    /**
     * Kept from onAttach so the result callbacks can show toasts.
     */
    private Context context;
    /**
     * Index of the chosen mood: 0 Happy, 1 Satisfied, 2 Dissatisfied. It starts at 0 to match
     * overAllRating.
     */
    private int selectedStatus = 0;
    private String overAllRating = "Happy";
    private OrderDetail orderDetail;

    @BindView(R.id.happy_textview)
    TextView happyTextView;
    @BindView(R.id.satisfied_textview)
    TextView satisfiedTextView;
    @BindView(R.id.dissatisfied_textview)
    TextView dissatisfiedTextView;
    @BindView(R.id.parent_layout)
    ScrollView parentLayout;
    @BindView(R.id.ratingview)
    RatingView ratingView;
    @BindView(R.id.comment_edittext)
    EditText commentEditText;

    @BindColor(R.color.colorAccent)
    int selectedColor;
    @BindColor(R.color.white)
    int whiteColor;
    @BindColor(R.color.grey)
    int greyColor;

    @BindDrawable(R.drawable.contact_edittext_background)
    Drawable nonSelectedDrawable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order_review, container, false);

        ButterKnife.bind(this, v);

        // The fragment must be created with arguments that hold the parcelable order under "DATA".
        orderDetail = getArguments().getParcelable("DATA");

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @OnClick({R.id.happy_textview, R.id.satisfied_textview, R.id.dissatisfied_textview, R.id.submit_button})
    public void onClick(View view) {
        // A failure to hide the keyboard is logged to Crashlytics and ignored, so the click is
        // still handled.
        try {
            Utils.hideKeyboard(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        switch (view.getId()) {
            case R.id.happy_textview:
                updateStatusTextView(0);

                break;

            case R.id.satisfied_textview:
                updateStatusTextView(1);

                break;

            case R.id.dissatisfied_textview:
                updateStatusTextView(2);

                break;

            case R.id.submit_button:
                // Without an order, submit does nothing.
                if (orderDetail != null) {
                    String star = String.valueOf(ratingView.getRating());
                    String comment = commentEditText.getText().toString().trim();

                    // Zero stars means unrated: a snackbar asks for an overall rating and nothing
                    // is sent.
                    if (ratingView.getRating() == 0) {
                        Utils.setSnackBar(parentLayout, getString(R.string.error_rate_overall));

                        return;
                    }

                    // Registering before sending makes sure this fragment receives the result
                    // callbacks for this post.
                    HomeManager.getInstance().registerOrderFeedbackPostListerner(this);
                    HomeManager.getInstance().sendOrderFeedbackPostRequest(orderDetail.getOrder_id(), overAllRating, star, comment);
                }

                break;
        }
    }

    private void updateStatusTextView(int pos) {
        // Tapping the mood that is already chosen leaves everything unchanged.
        if (selectedStatus == pos)
            return;

        // Example: from Happy (0), tapping Dissatisfied gives that view the accent background and
        // white text. The Happy view is then reset to the grey outline, and 2 is recorded.
        if (pos == 0) {
            overAllRating = "Happy";

            happyTextView.setBackgroundColor(selectedColor);
            happyTextView.setTextColor(whiteColor);
        } else if (pos == 1) {
            overAllRating = "Satisfied";

            satisfiedTextView.setBackgroundColor(selectedColor);
            satisfiedTextView.setTextColor(whiteColor);
        } else if (pos == 2) {
            overAllRating = "Dissatisfied";

            dissatisfiedTextView.setBackgroundColor(selectedColor);
            dissatisfiedTextView.setTextColor(whiteColor);
        }

        // This reads the old selectedStatus, which is why it must run before the assignment below.
        if (selectedStatus == 0) {
            happyTextView.setBackground(nonSelectedDrawable);
            happyTextView.setTextColor(greyColor);
        } else if (selectedStatus == 1) {
            satisfiedTextView.setBackground(nonSelectedDrawable);
            satisfiedTextView.setTextColor(greyColor);
        } else if (selectedStatus == 2) {
            dissatisfiedTextView.setBackground(nonSelectedDrawable);
            dissatisfiedTextView.setTextColor(greyColor);
        }

        selectedStatus = pos;
    }

    @Override
    public void onSuccessOrderFeedbackPost() {
        // The message is read from the response HomeManager stored for this post.
        Toast.makeText(context, HomeManager.getInstance().getWriteReviewResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailedOrderFeedbackPost() {
        // On failure, the toast shows the error message from that stored response.
        Toast.makeText(context, HomeManager.getInstance().getWriteReviewResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutOrderFeedbackPost(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
