/*
 * Shows a product's reviews in a list. onCreate reads the product id from the intent, registers
 * the screen with ProductManager and requests the reviews. ProductManager then calls back with
 * success, a failed status or a network error, and success fills the list from the stored reply.
 */
package in.qualenex.product_details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.network_manager.NetworkManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;

public class ReviewActivity extends AppCompatActivity implements ReviewListener {

    @BindView(R.id.title_textview)
    TextView titleTextView;

    @BindView(R.id.review_listview)
    ListView reviewListView;

    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to this screen's
     * views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);

        // Binding must follow setContentView, since the bound views come from that layout.
        ButterKnife.bind(this);
        titleTextView.setText(R.string.review);
        String id = getIntent().getStringExtra("PRODUCT_ID");
        // The listener is registered before the request is sent, so the reply finds this screen in
        // its slot.
        ProductManager.getInstance().registerReviewListener(this);
        ProductManager.getInstance().sendReviewRequest(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, opening InternetActivity on top of this screen while offline.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.back_imageview})
    public void onClick(View view) {
        if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        }
    }

    @Override
    public void onSuccessReview() {
        ArrayList<Review> reviewArrayList = new ArrayList<>();
        // The reply's data array is copied into a new list for the adapter.
        reviewArrayList.addAll(Arrays.asList(ProductManager.getInstance().getReviewResponsePojo().getData()));
        ReviewAdapter reviewAdapter = new ReviewAdapter(this, reviewArrayList);
        reviewListView.setAdapter(reviewAdapter);
    }

    @Override
    public void onFailedReview() {
        Toast.makeText(this, ProductManager.getInstance()
                .getReviewResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutReview(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }


}
