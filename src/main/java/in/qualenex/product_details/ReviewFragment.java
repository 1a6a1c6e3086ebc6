/*
 * Lets the user write a product review: the form is checked locally, then the request goes out
 * through the ProductManager singleton, with this fragment registered as its WriteReviewListener.
 * While a request is pending, the send button is disabled and a progress bar shows; each of the
 * three callbacks re-enables the button and hides the bar. The product id comes from the fragment
 * arguments, and a saved name, if any, prefills the form.
 */
package in.qualenex.product_details;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.qualenex.R;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.RatingView;
import in.qualenex.utility.Utils;

public class ReviewFragment extends Fragment implements WriteReviewListener {

    /**
     * Set in onAttach, which runs before onCreateView, so it is available when the view is built.
     */
    private Context context;
    private String productId;

    @BindView(R.id.name_edittext)
    EditText nameEditText;
    @BindView(R.id.review_edittext)
    EditText reviewEditText;
    @BindView(R.id.review_ratingbar)
    RatingView ratingView;
    @BindView(R.id.send_button)
    Button sendButton;
    @BindView(R.id.review_textview)
    TextView reviewWarningTextView;
    @BindView(R.id.product_review_progressBar)
    ProgressBar reviewProgressBar;

    public ReviewFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_review, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Stays null when the fragment has no arguments, and is then passed on as is.
            productId = bundle.getString("PRODUCT_ID");
        }
        AppPreference appPreference = new AppPreference(context);
        // With a stored name the cursor goes straight to the review text; otherwise the user
        // starts at the name.
        if (appPreference.getName() != null) {
            nameEditText.setText(appPreference.getName());
            reviewEditText.requestFocus();
        } else {
            nameEditText.requestFocus();
        }
        return view;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @OnClick(R.id.send_button)
    public void onClick(View view) {
        if (view.getId() == R.id.send_button) {
            String name = nameEditText.getText().toString().trim();
            String text = reviewEditText.getText().toString().trim();
            String rate = String.valueOf(ratingView.getRating());
            // Checks run in order and stop at the first failure, each showing its own warning: an
            // empty name, then a review under 10 characters after trimming (e.g. "  nice  "
            // becomes "nice", 4 characters), then a rating below 1.
            if(name.isEmpty()){
                reviewWarningTextView.setText(R.string.empty_name_warning);
                return;
            }else if(text.length()<10){
                reviewWarningTextView.setText(R.string.review_warning);
                return;
            }else if(ratingView.getRating()<1){
                reviewWarningTextView.setText(R.string.warning_rate);
                return;
            }
            // Disabling the button blocks duplicate submissions until one of the callbacks
            // re-enables it.
            sendButton.setEnabled(false);
            reviewWarningTextView.setText("");
            reviewProgressBar.setVisibility(View.VISIBLE);
            Utils.hideKeyboard((ProductDetailsActivity)context);
            // Registration comes before the send so the response callbacks reach this fragment.
            ProductManager.getInstance().registerWriteReviewListener(this);
            ProductManager.getInstance().sendWriteReviewRequest(productId,name,text,rate);
        }
    }

    @Override
    public void onSuccessWriteReview() {
        sendButton.setEnabled(true);
        reviewProgressBar.setVisibility(View.GONE);
        // Clears the form for a new review; the toast text is read from the response the manager
        // kept.
        reviewEditText.setText(null);
        nameEditText.setText(null);
        ratingView.setRating(0);
        Toast.makeText(context, ProductManager.getInstance().getWriteReviewResponsePojo().getMessage(),Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onFailedWriteReview() {
        sendButton.setEnabled(true);
        reviewWarningTextView.setText(ProductManager.getInstance().getWriteReviewResponsePojo().getErrorMessage());
        reviewProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onTimeoutWriteReview(String message) {
        sendButton.setEnabled(true);
        reviewWarningTextView.setText(message);
        reviewProgressBar.setVisibility(View.GONE);
    }
}
