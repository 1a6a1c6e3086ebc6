/*
 * Shows product details HTML taken from the fragment arguments in a WebView, and lets the user
 * switch between a 100dp preview and the full content height. onCreateView binds the views with
 * ButterKnife and reads the PRODUCT_DETAILS string. It wraps that string, or a fixed paragraph
 * when the string is absent, in an HTML page that uses a bundled font, then loads the page. The
 * details text view works as the toggle: a click runs showSeeMoreSeeLess, which swaps the
 * WebView's layout params and the label and flips isDetailsHidden, the one piece of state the two
 * methods share.
 */
package in.qualenex.product_details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.qualenex.R;
import in.qualenex.utility.Utils;

public class DetailsFragment extends Fragment {

    /**
     * True means the next toggle click expands the WebView to wrap its content.
     */
    private boolean isDetailsHidden = true;

    @BindView(R.id.details_textview)
    TextView detailsTextView;

    @BindView(R.id.details_webview)
    WebView details_webview;

    private String productDetails;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_details, container, false);
        ButterKnife.bind(this, view);
        // Reset here because the fragment can outlive its view, and a recreated view must again
        // expand on the first click.
        isDetailsHidden = true;

        Bundle bundle = getArguments();
        // With no arguments nothing is loaded, and both views keep their layout defaults.
        if (bundle != null) {
            productDetails = bundle.getString("PRODUCT_DETAILS");
            if (productDetails != null) {
                // Text shorter than 80 characters, for example a 50-character description, hides
                // the toggle, so no expand or collapse is offered for it.
                if (productDetails.length() < 80) {
                    detailsTextView.setVisibility(View.GONE);
                }

                WebSettings webSettings = details_webview.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDomStorageEnabled(true);
                details_webview.setLayerType(View.LAYER_TYPE_NONE, null);

                // Turns CRLF line breaks into spaces before the text is put in the HTML body.
                productDetails = productDetails.replaceAll("\r\n", " ");
                String principal = "<html><head>"
                        + "<style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/quicksand_medium.ttf\")}body {font-family: MyFont;font-size: small;}</style>"
                        + "</head><body>"
                        + productDetails
                        + "</body></html>";

                details_webview.loadDataWithBaseURL(null, principal, "text/html; charset=utf-8", "UTF-8", null);
            } else {
                // With no details, the toggle is hidden and a fixed message is shown in the same
                // styled page.
                detailsTextView.setVisibility(View.GONE);

                WebSettings webSettings = details_webview.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDomStorageEnabled(true);
                details_webview.setLayerType(View.LAYER_TYPE_NONE, null);

                String principal = "<html><head>"
                        + "<style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/quicksand_medium.ttf\")}body {font-family: MyFont;font-size: small;}</style>"
                        + "</head><body>"
                        + "<p>No details available</p>"
                        + "</body></html>";

                details_webview.loadDataWithBaseURL(null, principal, "text/html; charset=utf-8", "UTF-8", null);
            }
        }

        return view;
    }

    @OnClick(R.id.details_textview)
    public void onClick() {
        showSeeMoreSeeLess();
    }

    /**
     * Example: on the first click isDetailsHidden is true, so the height becomes WRAP_CONTENT and
     * the label "see less". The second click sets the height to 100dp, converted to pixels by
     * Utils, and the label "...see more".
     */
    private void showSeeMoreSeeLess() {
        if (isDetailsHidden) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            details_webview.setLayoutParams(params);
            detailsTextView.setText("see less");
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Utils.getPixelsFromDPs(getContext(), 100)
            );
            details_webview.setLayoutParams(params);
            detailsTextView.setText("...see more");
        }

        // Flipped last so that the next click takes the other branch.
        isDetailsHidden = !isDetailsHidden;
    }
}
