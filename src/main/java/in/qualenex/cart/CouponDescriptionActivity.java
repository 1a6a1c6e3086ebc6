/*
 * Shows one coupon's details. onCreate reads the code from the COUPON_CODE extra, registers with
 * CartManager and requests the description. The success callback then fills the image, HTML
 * description, name and code from CartManager's cached response. Apply returns to CartListActivity
 * carrying the same code, and a failed status shows the server error and closes the screen.
 */
package in.qualenex.cart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.utility.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class CouponDescriptionActivity extends AppCompatActivity implements CouponDescriptionListener {
    @BindView(R.id.title_textview)
    TextView appTitleTextView;
    @BindView(R.id.loader_layout)
    View loaderLayout;
    @BindView(R.id.coupon_imageview)
    ImageView couponImageView;
    @BindView(R.id.coupon_desc_webview)
    WebView webView;
    @BindView(R.id.coupon_title_textview)
    TextView titleTextView;
    @BindView(R.id.coupon_code_textview)
    TextView couponCodeTextView;
    @BindView(R.id.apply_button)
    LinearLayout apply_button;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // screen's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_description);
        ButterKnife.bind(this);
        appTitleTextView.setText(R.string.coupon_details);
        final String couponCode = getIntent().getStringExtra("COUPON_CODE");
        loaderLayout.setVisibility(View.VISIBLE);
        // Registration comes before the send so the response finds a live listener. CartManager
        // holds this activity only weakly.
        CartManager.getInstance().registerCouponDescriptionListener(this);
        CartManager.getInstance().sendCouponDescriptionRequest(couponCode);
        apply_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CouponDescriptionActivity.this, CartListActivity.class);
                // The code is passed back under the same COUPON_CODE key, and this screen finishes
                // so it is not left in the back stack.
                intent.putExtra("COUPON_CODE", couponCode);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume. InternetActivity is started on top, and this screen is
        // not finished.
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
    public void onSuccessCouponDescription() {
        loaderLayout.setVisibility(View.GONE);
        // All four views read from the same cached description response, which CartManager stored
        // just before calling this method.
        String imageUrl = Utils.replaceSpaceInUrl(CartManager.getInstance().getCouponDescriptionResponsePojo().getData().getImage());
        Picasso.get().load(imageUrl).into(couponImageView);
        // The bundled font asset path serves as the base URL, so relative references in the HTML
        // resolve under android_asset/fonts. Encoding and history URL are left null.
        webView.loadDataWithBaseURL("file:///android_asset/fonts/quicksand_regular.otf", CartManager.getInstance().getCouponDescriptionResponsePojo().getData().getDescription(), "text/html", null, null);
        titleTextView.setText(CartManager.getInstance().getCouponDescriptionResponsePojo().getData().getName());
        couponCodeTextView.setText(CartManager.getInstance().getCouponDescriptionResponsePojo().getData().getCode());
    }

    @Override
    public void onFailedCouponDescription() {
        loaderLayout.setVisibility(View.GONE);
        // Shows the error text from the parsed response, then closes the screen.
        Toast.makeText(this, CartManager.getInstance().getCouponDescriptionResponsePojo().getError(), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onTimeoutCouponDescription(String error) {
        // The loader is hidden and the error is shown, but the screen stays open with empty fields.
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Starts CartListActivity explicitly and finishes, and super.onBackPressed still runs
        // afterwards.
        startActivity(new Intent(this, CartListActivity.class));
        finish();
        super.onBackPressed();
    }
}
