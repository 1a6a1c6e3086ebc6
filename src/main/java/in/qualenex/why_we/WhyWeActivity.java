/*
 * Shows a "why choose us" screen whose body is HTML fetched through AboutManager and drawn in a
 * transparent WebView, with a back button and a button that opens a video dialog. onCreate binds
 * the views, shows the progress bar, registers this activity as the about-sub listener and then
 * sends the request with key "7". Each of the three callbacks hides the progress bar, then either
 * loads the returned description or toasts an error. onResume opens InternetActivity when
 * NetworkManager reports no connection.
 */
package in.qualenex.why_we;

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

import com.crashlytics.android.Crashlytics;

import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.about.AboutManager;
import in.qualenex.about.AboutSubListener;
import in.qualenex.home.VideoDialogFragment;
import in.qualenex.network_manager.NetworkManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class WhyWeActivity extends AppCompatActivity implements AboutSubListener {

    @BindView(R.id.aboutTextView)
    WebView aboutWebView;
    @BindView(R.id.webview_progressbar)
    ProgressBar webViewProgressBar;
    @BindView(R.id.title_textview)TextView titleTextView;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so views inflated for this activity pass through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_why_we);
        // Binding must follow setContentView so the annotated fields resolve against the inflated
        // layout; they are used right below.
        ButterKnife.bind(this);
        titleTextView.setText(R.string.why_choose_us);

        webViewProgressBar.setVisibility(View.VISIBLE);
        // An ARGB value of zero is fully transparent, so the layout background shows behind the
        // page.
        aboutWebView.setBackgroundColor(0x00000000);
        // Consuming the long click (returning true), together with the two calls below, keeps the
        // text-selection popup and its vibration from appearing.
        aboutWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        aboutWebView.setLongClickable(false);
        aboutWebView.setHapticFeedbackEnabled(false);

        // Registering before sending means even a fast reply reaches this activity's callbacks.
        AboutManager.getInstance().registerAboutSubListener(this);
        AboutManager.getInstance().sendAboutSubRequest("7");

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, not only at creation, so coming back to the screen while
        // offline also redirects.
        if(!NetworkManager.isConnected(this)){
            startActivity(new Intent(this, InternetActivity.class));
        }
    }


    private void watchYoutubeVideo() {
        try {
            VideoDialogFragment videoDialogFragment = new VideoDialogFragment();
            // Uses the framework fragment manager; any exception while showing is printed and
            // reported to Crashlytics rather than crashing the screen.
            videoDialogFragment.show(getFragmentManager(), "TAG");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @OnClick({R.id.back_imageview, R.id.watch_video_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imageview:
                onBackPressed();
                break;

            case R.id.watch_video_button:
                watchYoutubeVideo();
                break;
        }
    }

    @Override
    public void onSuccessAboutSub() {
        webViewProgressBar.setVisibility(View.GONE);
        String scripts = AboutManager.getInstance().getAboutSubResponsePojo().getData().getDescription();
        // The asset base URL lets relative references inside the HTML resolve from the app's
        // assets; the two trailing nulls leave the encoding and history URL unset.
        aboutWebView.loadDataWithBaseURL("file:///android_asset/fonts/quicksand_regular.otf", scripts, "text/html", null, null);

    }

    @Override
    public void onFailedAboutSub() {
        webViewProgressBar.setVisibility(View.GONE);
        // Reads the error text from the response object the manager stored for this request.
        Toast.makeText(this, AboutManager.getInstance().getAboutSubResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutAboutSub(String msg) {
        webViewProgressBar.setVisibility(View.GONE);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
