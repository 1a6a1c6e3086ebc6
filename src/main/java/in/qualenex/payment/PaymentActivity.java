/*
 * Runs a checkout inside a WebView by building a small HTML page whose form posts the session
 * extra to the payment URL as soon as it loads, then following the pages that result. A
 * WebViewClient watches each URL. A cart URL at page start returns to the cart, and a success or
 * failure URL at page finish opens PaymentStatusActivity with the outcome; other pages only toggle
 * the loader overlay. Back presses step through the WebView's history and, once none is left, ask
 * before abandoning the transaction.
 */
package in.qualenex.payment;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.cart.CartListActivity;
import in.qualenex.network_manager.NetworkManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class PaymentActivity extends AppCompatActivity {

    @BindView(R.id.payment_webview) WebView paymentWebView;
    @BindView(R.id.loader_layout) View loaderLayout;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);

        // The extras are read once here; the final ones are captured by the client callbacks below
        // and passed on to the status screen.
        String action = getIntent().getStringExtra("PAYMENT_URL");
        String session = getIntent().getStringExtra("PAYMENT_JSON");
        final String orderId = getIntent().getStringExtra("ORDER_ID");
        final String amount = getIntent().getStringExtra("AMOUNT");
        final String date = getIntent().getStringExtra("DATE");

        paymentWebView.setWebViewClient(new WebViewClient(){

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
                loaderLayout.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                paymentWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This checks the WebView's current URL, not the url argument, by substring.
                // Success passes on the order id, amount and date, while failure sends only STATUS
                // false, and finish removes this page from the back stack.
                if(paymentWebView.getUrl().contains("checkout-success")) {
                    Intent intent = new Intent(PaymentActivity.this,PaymentStatusActivity.class);
                    intent.putExtra("STATUS",true);
                    intent.putExtra("ORDER_ID",orderId);
                    intent.putExtra("AMOUNT",amount);
                    intent.putExtra("DATE",date);
                    startActivity(intent);
                    finish();
                } else if(paymentWebView.getUrl().contains("checkout-failure")) {
                    Intent intent = new Intent(PaymentActivity.this,PaymentStatusActivity.class);
                    intent.putExtra("STATUS",false);
                    startActivity(intent);
                    finish();
                } else if(paymentWebView.getUrl().contains("payment-paytm-callback")) {
                    // For the callback page, the loader is hidden and the page stays in place.
                    loaderLayout.setVisibility(View.GONE);
                    paymentWebView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 2000);
                }else {
                    loaderLayout.setVisibility(View.GONE);
                }
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A cart URL is caught before it renders, and the app's own cart screen is shown
                // instead. CLEAR_TOP with SINGLE_TOP reuses an existing cart instance and closes
                // the activities above it.
                if(url.contains("checkout-cart")) {
                    Intent intent = new Intent(PaymentActivity.this,CartListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    // Every other page start shows the loader, and the finish handler hides it
                    // again.
                    loaderLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Caching is off, and history and cache are cleared before the first load, so each
        // checkout starts without pages or data left from an earlier one.
        paymentWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        paymentWebView.getSettings().setDomStorageEnabled(true);
        paymentWebView.clearHistory();
        paymentWebView.clearCache(true);
        // JavaScript must be on before the page below loads, because its body onload handler is
        // what submits the form.
        paymentWebView.getSettings().setJavaScriptEnabled(true);
        paymentWebView.getSettings().setUseWideViewPort(false);
        paymentWebView.getSettings().setLoadWithOverviewMode(false);

        // Values are HTML-escaped so quotes in them cannot break out of the attributes
        String safeAction = action == null ? null : TextUtils.htmlEncode(action);
        String safeSession = session == null ? null : TextUtils.htmlEncode(session);
        String method = "post";
        // The page posts itself: onload submits form1, so the WebView sends the session as a
        // hidden field to the action URL with no user input.
        String head = "<html><head></head><body onload='form1.submit()'>";
        String frm = String.format("<form id='form1' action='%s' method='%s'>", safeAction, method);
        String inputs = "";
        inputs += String.format("<input name='%s' type='hidden' value='%s' />", "session", safeSession);
        String html = head + frm + inputs + "</form></body></html>";
        paymentWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume, including the first after onCreate, a missing connection opens
        // InternetActivity on top of this screen.
        if(!NetworkManager.isConnected(this)){
            Intent i = new Intent(this, InternetActivity.class);
            startActivity(i);
        }
    }


    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history; only when none is left does it ask before
        // leaving for the cart.
        if(paymentWebView.canGoBack()){
            paymentWebView.goBack();
        } else {
            final Intent intent = new Intent(this,CartListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Warning!");
            builder.setMessage("Do you want to cancel this transaction?");
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // Loading is stopped before leaving. Any exception is printed and reported
                        // to Crashlytics instead of crashing the activity.
                        paymentWebView.stopLoading();
                        startActivity(intent);
                        finish();
                    }catch (Exception ex){
                        ex.printStackTrace();
                        Crashlytics.logException(ex);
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
