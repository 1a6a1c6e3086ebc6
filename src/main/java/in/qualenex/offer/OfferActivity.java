/*
 * Shows the discount offers screen. onCreate binds the annotated views, switches the header to the
 * discount label and attaches an OfferAdapter to the list. onResume refreshes the cart count and
 * checks the discount button each time the screen returns, then opens InternetActivity on top when
 * there is no connection.
 */
package in.qualenex.offer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.qualenex.BaseActivity;
import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.network_manager.NetworkManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class OfferActivity extends BaseActivity {

    @BindView(R.id.offer_listview)
    ListView offerRecyclerView;
    @BindView(R.id.loader_layout)
    View loaderLayout;
    @BindView(R.id.d_textview)
    TextView dTextView;
    @BindView(R.id.farmfresh_textview)
    TextView farmFreshTextView;

    /**
     * Wraps the base context with ViewPump so its interceptors apply to every view this activity
     * inflates.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        // Has to come after setContentView, because binding looks each view up in the inflated
        // layout and fails when one is missing.
        ButterKnife.bind(this);
        farmFreshTextView.setVisibility(View.GONE);
        dTextView.setText(R.string.discount);
        dTextView.setTextColor(Color.WHITE);

        OfferAdapter offerAdapter = new OfferAdapter(this);
        offerRecyclerView.setAdapter(offerAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showCartCount();
        // radioGroup comes from BaseActivity; the discount button ends up checked on every resume,
        // whatever the connection state.
        radioGroup.check(R.id.btndiscount);
        if (!NetworkManager.isConnected(this)) {
            Intent intent = new Intent(OfferActivity.this, InternetActivity.class);
            startActivity(intent);
        } else {
            radioGroup.check(R.id.btndiscount);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick(R.id.back_imageview)
    public void onClick(View view) {
        if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        }
    }
}
