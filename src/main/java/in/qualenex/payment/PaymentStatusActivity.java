/*
 * Shows the result of a payment and collects a star rating for the order. onCreate reads the
 * outcome and order details from the intent. On success it fills the receipt, shows the rating row
 * and empties the locally stored cart; on failure it shows the failure layout and turns the main
 * button into a route back to the cart. The rating submit registers this activity with the
 * HomeManager singleton and sends feedback, and the three callbacks then update the rating row and
 * the feedback text. Leaving by the button or by back goes through performClick, which picks the
 * next screen from the stored outcome.
 */
package in.qualenex.payment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.cart.CartListActivity;
import in.qualenex.db.CartTable;
import in.qualenex.home.HomeManager;
import in.qualenex.home.MainActivity;
import in.qualenex.home.OrderFeedbackPostListener;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.RatingView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class PaymentStatusActivity extends AppCompatActivity implements OrderFeedbackPostListener {

    @BindView(R.id.mobile_textview) TextView mobileTextView;
    @BindView(R.id.order_id_textview) TextView orderIdTextView;
    @BindView(R.id.date) TextView dateTextView;
    @BindView(R.id.total_textview) TextView totalTextView;
    @BindView(R.id.amount_textview) TextView amountTextView;
    @BindView(R.id.continue_shopping) Button continueButton;
    @BindView(R.id.ratingbar) RatingView ratingView;
    @BindView(R.id.failure_layout) LinearLayout failureLayout;
    @BindView(R.id.success_layout) LinearLayout successLayout;
    @BindView(R.id.rating_LinearLayout) LinearLayout ratingLinearLayout;
    @BindView(R.id.back_imageview) ImageView backImageView;
    @BindView(R.id.title_textview) TextView titleTextView;
    @BindView(R.id.rating_feedback) TextView ratingFeedback;
    @BindView(R.id.comment_edittext)
    EditText commentEditText;

    private AppPreference preference;
    /**
     * Both fields are set in onCreate and read later by performClick and the rating submit.
     */
    private boolean paymentStatus;
    private String orderId;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_status);
        ButterKnife.bind(this);

        // Any exception during setup is printed and logged to Crashlytics, so a failure partway
        // leaves the screen as far as it got instead of crashing.
        try{
            preference = new AppPreference(this);
            backImageView.setVisibility(View.GONE);
            titleTextView.setText(R.string.order_status);
            // STATUS defaults to false, so an intent without it is treated as a failed payment.
            paymentStatus = getIntent().getBooleanExtra("STATUS",false);
            String amount = getIntent().getStringExtra("AMOUNT");
            String date = getIntent().getStringExtra("DATE");
            orderId = getIntent().getStringExtra("ORDER_ID");

            ratingView.setRatingListener(new RatingView.OnRateListener() {
                @Override
                public void onRated(int rating, int max) {
                    // Ratings of 3 or less reveal the comment box and higher ones hide it; the
                    // submit handler sends the comment text only for those low ratings.
                    if (rating <= 3) {
                        commentEditText.setVisibility(View.VISIBLE);
                    } else {
                        commentEditText.setVisibility(View.GONE);
                    }
                }
            });

            if(paymentStatus){
                successLayout.setVisibility(View.VISIBLE);
                failureLayout.setVisibility(View.GONE);
                continueButton.setText(R.string.continue_shopping);
                amountTextView.setText(amount);
                dateTextView.setText(date);
                orderIdTextView.setText(orderId);
                // A null user id marks a guest checkout, so the guest's mobile number is shown
                // instead of the account's user name.
                if(preference.getUserid()==null){
                    mobileTextView.setText(preference.getGuestMobile());
                }else{
                    mobileTextView.setText(preference.getUsername());
                }
                totalTextView.setText(amount);
                ratingLinearLayout.setVisibility(View.VISIBLE);
                // The guest mobile is cleared only after it has been shown above. The stored cart
                // size is reset to zero, and the cart table is opened, emptied and closed in that
                // order.
                preference.setGuestMobile(null);
                preference.setSetCartSize(0);
                CartTable cartTable = new CartTable(PaymentStatusActivity.this);
                cartTable.openCartTable();
                cartTable.deleteCartTable();
                cartTable.closeCartTable();
            } else {
                // On failure the receipt fields stay unset and no cart data is touched, so the
                // cart is unchanged when the user goes back to it.
                successLayout.setVisibility(View.GONE);
                failureLayout.setVisibility(View.VISIBLE);
                continueButton.setText(R.string.goto_cart);
                ratingLinearLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex){
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    /**
     * Opens the app's store listing through a market URI. When no activity handles that scheme,
     * the ActivityNotFoundException is caught and the same page opens over http instead.
     */
    private void gotoPlayStore(){
        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
        }
    }
    /**
     * Builds a rate-or-later dialog from a custom layout. Choosing rate sets the rating-dialog
     * preference to true and opens the store page the same way as gotoPlayStore, while later only
     * dismisses the dialog.
     */
    private void showRateDialog(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_rate,null);
        TextView rate = dialogView.findViewById(R.id.rate_textview);
        TextView later = dialogView.findViewById(R.id.later_textview);
        dialog.setView(dialogView);
        final Dialog d = dialog.create();

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
                preference.setRatingOpenDialog(true);
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
            }
        });
        d.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same check as the payment screen: each resume without a connection opens
        // InternetActivity on top.
        if(!NetworkManager.isConnected(this)){
            Intent i = new Intent(this, InternetActivity.class);
            startActivity(i);
        }
    }

    /**
     * Success clears the whole task and starts MainActivity fresh, so back cannot return to
     * earlier screens. Failure returns to the existing cart with CLEAR_TOP and SINGLE_TOP. Both
     * paths finish this activity.
     */
    private void performClick(){
        if(paymentStatus){
            Intent i = new Intent(PaymentStatusActivity.this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
        } else {
            Intent intent = new Intent(this,CartListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
    }

    @OnClick({R.id.continue_shopping, R.id.rate_button, R.id.back_imageview})
    public void onClick(View view) {
        if(view.getId() == R.id.continue_shopping){
            performClick();
        } else if(view.getId() == R.id.rate_button) {
            float rating = ratingView.getRating();
            // A rating of 0 means no star was picked; only a toast is shown and nothing is sent.
            if (rating == 0) {
                Toast.makeText(this, R.string.error_rating, Toast.LENGTH_SHORT).show();
            } else if (rating <= 3.0) {
                // Within this branch, a rating of 2 or 3 (greater than 1, at most 3) gives
                // Satisfied and a rating of 1 gives Dissatisfied; the comment text is sent along
                // with it.
                String feedbackMessage = ratingView.getRating() > 3 ? "Happy" : (ratingView.getRating() > 1 && ratingView.getRating() <= 3) ? "Satisfied" : "Dissatisfied";
                // The listener is registered before each request so that the callbacks below reach
                // this activity.
                HomeManager.getInstance().registerOrderFeedbackPostListerner(this);
                HomeManager.getInstance().sendOrderFeedbackPostRequest(orderId, feedbackMessage, null, commentEditText.getText().toString());
            } else if (rating > 3.0) {
                // For high ratings, feedback is sent only when an order id is present, and the
                // store page opens either way without waiting for the reply.
                if (orderId != null) {
                    HomeManager.getInstance().registerOrderFeedbackPostListerner(this);
                    HomeManager.getInstance().sendOrderFeedbackPostRequest(orderId, "Happy", null, null);
                }
                gotoPlayStore();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back does the same as the main button, leaving by the route chosen from the stored
        // outcome.
        performClick();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccessOrderFeedbackPost() {
        // On success the rating row is hidden so it cannot be submitted again, and the message
        // from HomeManager's review response is shown.
        ratingLinearLayout.setVisibility(View.GONE);
        ratingFeedback.setVisibility(View.VISIBLE);
        ratingFeedback.setText(HomeManager.getInstance().getWriteReviewResponsePojo().getMessage());
    }

    @Override
    public void onFailedOrderFeedbackPost() {
        // Failure keeps the rating row visible so the user can submit again, and shows the
        // response's error message.
        ratingLinearLayout.setVisibility(View.VISIBLE);
        ratingFeedback.setVisibility(View.VISIBLE);
        ratingFeedback.setText(HomeManager.getInstance().getWriteReviewResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutOrderFeedbackPost(String message) {
        // A timeout also keeps the row for another try and shows the message passed in.
        ratingLinearLayout.setVisibility(View.VISIBLE);
        ratingFeedback.setVisibility(View.VISIBLE);
        ratingFeedback.setText(message);
    }
}
