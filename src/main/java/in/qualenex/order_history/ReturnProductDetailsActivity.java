/*
 * Shows the details of one product return, whose id arrives in the launching Intent under
 * RETURN_ID. On create it binds its views, sets the title and the bold headings, shows a loader,
 * registers itself with the OrderHistoryManager singleton and then asks that manager for the
 * details. The manager answers through the three ReturnProductDetailsListener callbacks. On
 * success the activity reads the response the manager holds and copies ten of its fields into text
 * views; failure and timeout only hide the loader.
 */
package in.qualenex.order_history;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.qualenex.ApplicationManager;
import in.qualenex.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ReturnProductDetailsActivity extends AppCompatActivity implements ReturnProductDetailsListener
{
    @BindView(R.id.title_textview)
    TextView titleTextView;

    @BindView(R.id.return_id_textview)
    TextView returnIdTextView;

    @BindView(R.id.return_date_textview)
    TextView returnDateTextView;

    @BindView(R.id.order_id_textview)
    TextView orderIdTextView;

    @BindView(R.id.date_textview)
    TextView orderDateTextView;

    @BindView(R.id.reason_textview)
    TextView reasonTextView;

    @BindView(R.id.action_textview)
    TextView actionTextView;

    @BindView(R.id.open_textview)
    TextView openTextView;

    @BindView(R.id.product_name_textview)
    TextView productTextView;

    @BindView(R.id.model_textview)
    TextView modelTextView;

    @BindView(R.id.qty_textview)
    TextView qtyTextView;

    @BindView(R.id.return_details_textview)
    TextView returnDetailsTextView;

    @BindView(R.id.product_details_textview)
    TextView productDetailsTextView;

    @BindView(R.id.loader_layout)
    View loaderView;

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Wrapping the base context routes view inflation through ViewPump, so any interceptors
        // set up for the app also apply to this screen's layout.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_product_details);
        // Binding has to follow setContentView because it looks the annotated fields up in the
        // inflated layout; any field used before this line would still be null.
        ButterKnife.bind(this);

        titleTextView.setText(R.string.product_return_details);
        Typeface boldTypeface = ApplicationManager.getInstance().getBoldTypeface();
        returnDetailsTextView.setTypeface(boldTypeface);
        productDetailsTextView.setTypeface(boldTypeface);
        // getStringExtra gives null when the extra is absent, and that value is passed to the
        // request unchanged.
        String returnId = getIntent().getStringExtra("RETURN_ID");

        loaderView.setVisibility(View.VISIBLE);
        // Registering before sending ensures this activity is already the listener by the time a
        // reply is delivered.
        OrderHistoryManager.getInstance().registerReturnProductDetailsListener(this);
        OrderHistoryManager.getInstance().sendReturnProductDetailsRequest(returnId);
    }

    @OnClick(R.id.back_imageview)
    public void onClick(View view)
    {
        // The back image is the one view bound to this handler, and tapping it acts like the
        // system back key.
        switch (view.getId())
        {
            case R.id.back_imageview:

                onBackPressed();

                break;
        }
    }

    @Override
    public void onSuccessReturnProductDetails()
    {
        loaderView.setVisibility(View.GONE);

        // Each field is read afresh from the response the manager has stored, so the screen shows
        // whatever that response held when this callback ran.
        returnIdTextView.setText(OrderHistoryManager.getInstance().getReturnProductDetailsResponsePojo().getData().getReturn_id());
        returnDateTextView.setText(OrderHistoryManager.getInstance().getReturnProductDetailsResponsePojo().getData().getDate_added());

        orderIdTextView.setText(OrderHistoryManager.getInstance().getReturnProductDetailsResponsePojo().getData().getOrder_id());
        orderDateTextView.setText(OrderHistoryManager.getInstance().getReturnProductDetailsResponsePojo().getData().getDate_ordered());

        reasonTextView.setText(OrderHistoryManager.getInstance().getReturnProductDetailsResponsePojo().getData().getReason());
        openTextView.setText(OrderHistoryManager.getInstance().getReturnProductDetailsResponsePojo().getData().getOpened());
        actionTextView.setText(OrderHistoryManager.getInstance().getReturnProductDetailsResponsePojo().getData().getAction());

        productTextView.setText(OrderHistoryManager.getInstance().getReturnProductDetailsResponsePojo().getData().getProduct());
        modelTextView.setText(OrderHistoryManager.getInstance().getReturnProductDetailsResponsePojo().getData().getModel());
        qtyTextView.setText(OrderHistoryManager.getInstance().getReturnProductDetailsResponsePojo().getData().getQuantity());
    }

    @Override
    public void onFailedReturnProductDetails()
    {
        loaderView.setVisibility(View.GONE);
    }

    @Override
    public void onTimeoutReturnProductDetails(String message)
    {
        // The timeout message is not shown, and the fields keep their layout text.
        loaderView.setVisibility(View.GONE);
    }
}
