/*
 * Runs a payment page inside a WebView and returns the user to WalletActivity once the page flow
 * reaches a recognised URL. onCreate reads the PAYMENT_URL and PAYMENT_JSON intent extras, builds
 * an HTML form that submits itself on load, and loads it. The WebViewClient then watches page
 * starts and finishes: it shows the loader while pages load and leaves the activity when a URL
 * contains known substrings. The back button first walks the WebView history, and only then asks
 * before abandoning the payment.
 */
package in.qualenex.wallet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.network_manager.NetworkManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class WalletPaymentActivity extends AppCompatActivity {

    @BindView(R.id.webview)
    WebView paymentWebView;
    @BindView(R.id.loader_layout)
    LinearLayout loaderLayout;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_payment);
        ButterKnife.bind(this);
        // Either extra may be missing. String.format then prints null as the text "null" in the
        // form.
        String payMentUrl = getIntent().getStringExtra("PAYMENT_URL");
        String customerJson = getIntent().getStringExtra("PAYMENT_JSON");
        paymentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every navigation in this same WebView. Returning true tells WebView the
                // URL has been handled, so it does not hand it to another app.
                paymentWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Uses the WebView's current URL rather than the url argument. STATUS tells
                // WalletActivity whether the payment succeeded (true) or failed (false).
                if (paymentWebView.getUrl().contains("account-wallet-system-success")) {
                    Intent intent = new Intent(WalletPaymentActivity.this, WalletActivity.class);
                    intent.putExtra("STATUS", true);
                    startActivity(intent);
                    finish();
                } else if (paymentWebView.getUrl().contains("account-wallet-system-failure")) {
                    Intent intent = new Intent(WalletPaymentActivity.this, WalletActivity.class);
                    intent.putExtra("STATUS", false);
                    startActivity(intent);
                    finish();
                } else if (paymentWebView.getUrl().contains("payment-paytm-callback")) {
                    loaderLayout.setVisibility(View.GONE);
                    paymentWebView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 2000);
                } else loaderLayout.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Matched as the page starts, before it loads. "account-wallet-system" is also
                // contained in both the success and failure markers that onPageFinished looks for.
                if (url.contains("account-wallet-system") || url.contains("checkout-cart")) {
                    Intent intent = new Intent(WalletPaymentActivity.this, WalletActivity.class);
                    // CLEAR_TOP with SINGLE_TOP brings back an existing WalletActivity, and
                    // removes any activities above it, instead of stacking a new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                } else loaderLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses the page whose certificate failed. The loader is hidden so
                // the user is not left waiting on a load that will not finish.
                handler.cancel();
                loaderLayout.setVisibility(View.GONE);
                Toast.makeText(WalletPaymentActivity.this, "Unable to load the payment page securely. Please try again.", Toast.LENGTH_LONG).show();
            }
        });
        // Caching is turned off and cache and history are cleared, so every payment attempt loads
        // fresh pages.
        paymentWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        paymentWebView.getSettings().setDomStorageEnabled(true);
        paymentWebView.clearHistory();
        paymentWebView.clearCache(true);
        // Must be enabled before the load below, because the form is submitted by the body's
        // onload script.
        paymentWebView.getSettings().setJavaScriptEnabled(true);
        paymentWebView.getSettings().setUseWideViewPort(false);
        paymentWebView.getSettings().setLoadWithOverviewMode(false);

        final String mimeType = "text/html";
        final String encoding = "utf-8";
        // Values are HTML-escaped so quotes in them cannot break out of the attributes
        String form = String.format("<form id='form1' action='%s' method='%s'>",
                payMentUrl == null ? null : TextUtils.htmlEncode(payMentUrl), "post");
        // The session JSON travels as a hidden field named "session" in the POST body.
        String name = String.format("<input name='%s' type='hidden' value='%s' />", "session",
                customerJson == null ? null : TextUtils.htmlEncode(customerJson));
        String html = "<html><head></head><body onload='form1.submit()'>" + form + name + "</form></body></html>";
        // A null base URL makes the inline page's origin about:blank. Its form then navigates to
        // the payment URL, which triggers the WebViewClient callbacks above.
        paymentWebView.loadDataWithBaseURL(null, html, mimeType, encoding, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens InternetActivity on top when offline, without finishing this screen, so it is
        // shown again when the user comes back.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // Web history is walked first. The cancel prompt appears only when there is no earlier
        // page.
        if (paymentWebView.canGoBack()) {
            paymentWebView.goBack();
        } else {
            Intent intent = new Intent(this, WalletActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Warning!");
            builder.setMessage("Do you want to cancel this transaction?");
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        paymentWebView.stopLoading();
                        // The WebView is stopped before leaving so the abandoned page does not
                        // keep loading. Any exception is logged, and the activity then stays open.
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }
            });
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }
}
