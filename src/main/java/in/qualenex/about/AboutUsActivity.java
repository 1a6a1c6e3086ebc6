package in.qualenex.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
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

/**
 * Shows the shop's "About Us" information page (id 4) in a WebView.
 */
public class AboutUsActivity extends AppCompatActivity implements AboutSubListener {

    private static final String ABOUT_US_INFORMATION_ID = "4";

    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.about_webview)
    WebView aboutWebView;
    @BindView(R.id.webview_progressbar)
    ProgressBar webViewProgressBar;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        titleTextView.setText(R.string.nav_about_us);

        webViewProgressBar.setVisibility(View.VISIBLE);
        AboutManager.getInstance().registerAboutSubListener(this);
        AboutManager.getInstance().sendAboutSubRequest(ABOUT_US_INFORMATION_ID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        }
    }

    @OnClick(R.id.back_imageview)
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    public void onSuccessAboutSub() {
        webViewProgressBar.setVisibility(View.GONE);
        Information information = AboutManager.getInstance().getAboutSubResponsePojo().getData();
        titleTextView.setText(information.getTitle());
        aboutWebView.loadDataWithBaseURL(null, information.getDescription(), "text/html", "utf-8", null);
    }

    @Override
    public void onFailedAboutSub() {
        webViewProgressBar.setVisibility(View.GONE);
        Toast.makeText(this, AboutManager.getInstance().getAboutSubResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutAboutSub(String message) {
        webViewProgressBar.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
