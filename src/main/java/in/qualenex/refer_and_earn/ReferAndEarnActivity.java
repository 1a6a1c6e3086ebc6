/*
 * Shows the refer-and-earn offer. onCreate shows a loader, registers this screen with
 * ReferNEarnManager and requests the offer with a size for its image. The reply arrives through
 * one of three callbacks, which hide the loader and read every value from the manager's stored
 * response rather than from arguments. Taps copy the code, open the FAQ page, share the code or go
 * back. The FAQ and share actions read the same stored response, so they rely on a successful
 * reply having arrived.
 */
package in.qualenex.refer_and_earn;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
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
import in.qualenex.about.WebViewActivity;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.utility.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ReferAndEarnActivity extends AppCompatActivity implements ReferNEarnListener {

    @BindView(R.id.title_textview)
    TextView titleTextView;

    @BindView(R.id.faq_textview)
    TextView faqTextView;

    @BindView(R.id.refer_heading_textview)
    TextView referHeadingTextView;

    @BindView(R.id.refer_imageview)
    ImageView referImageView;

    @BindView(R.id.refer_message_textview)
    TextView referMessageTextView;

    @BindView(R.id.refer_code_textview)
    TextView codeTextView;

    @BindView(R.id.share_layout)
    LinearLayout shareLinearLayout;

    @BindView(R.id.warning_textview)
    TextView warningTextView;
    /**
     * Pixel size requested for the offer image, set once in onCreate.
     */
    private int height,width;
    @BindView(R.id.loader_layout)
    View loaderView;

    /**
     * Wrapping the base context routes this screen's view inflation through ViewPump.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_and_earn);
        ButterKnife.bind(this);
        titleTextView.setText(R.string.refer_and_earn);
        // The two-argument fromHtml is used from API 24 on and the one-argument form below that; a
        // successful reply later replaces this heading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            referHeadingTextView.setText(Html.fromHtml(getString(R.string.refer_dfarm_fresh_and_earn),Html.FROM_HTML_MODE_LEGACY));
        } else {
            referHeadingTextView.setText(Html.fromHtml(getString(R.string.refer_dfarm_fresh_and_earn)));
        }

        loaderView.setVisibility(View.VISIBLE);
        // Registering before sending ensures the reply has a listener to reach.
        ReferNEarnManager.getInstance().registerReferNEarnListener(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Height is a third of the screen by integer division: a 1080 by 2340 display sends
        // "1080x780".
        height = (displayMetrics.heightPixels/3);
        width = displayMetrics.widthPixels;
        String dimensionImage = width+"x"+height;
        ReferNEarnManager.getInstance().sendReferNEarnRequest(dimensionImage);

        //Under line text view
        faqTextView.setPaintFlags(faqTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, and opens InternetActivity over this screen
        // while offline; the request sent in onCreate is not repeated here.
        if (!NetworkManager.isConnected(this)){
            startActivity(new Intent(this,InternetActivity.class));
        }
    }

    @OnClick({R.id.back_imageview, R.id.share_layout,R.id.faq_textview,R.id.refer_code_textview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imageview:
                onBackPressed();
                break;
                case R.id.refer_code_textview:
                    // Copies the trimmed code text, so spaces around it are not copied.
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    String codeStr = codeTextView.getText().toString().trim();

                    clipboard.setText(codeStr);
                    Toast.makeText(this, "Copied To Clipboard", Toast.LENGTH_SHORT).show();

                    break;
                case R.id.faq_textview:

                    Intent intent = new Intent(this,WebViewActivity.class);
                    intent.putExtra("TITLE","Earn Reward FAQ's");
                    intent.putExtra("URL",ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getData().getModule().getEarn_rewards_faq());
                    startActivity(intent);
                    break;
            case R.id.share_layout:
                shareApp();
                break;
        }
    }

    private void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Shared text is the word Code, the reward code, a space and a line break, then the share
        // message, for example "Code AB12 " followed by the message on the next line.
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                "Code "+ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getData().getModule().getEarn_reward_code() +" \n" +
                        ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getData().getShare().getShare_message());
        sendIntent.setType("text/plain");
        // ACTION_SEND with text/plain lets any app that accepts shared plain text receive it.
        startActivity(sendIntent);
    }

    @Override
    public void onSuccessReferNEarn() {

        loaderView.setVisibility(View.GONE);
        // Exactly "0" shows the warning and hides the code and share row; any other status shows
        // the code and share row instead.
        if (ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getData().getModule().getEarn_rewards_status()
                .equals("0")){
            warningTextView.setVisibility(View.VISIBLE);
            codeTextView.setVisibility(View.GONE);
            shareLinearLayout.setVisibility(View.GONE);
            warningTextView.setText(ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getData().getWarning());
        }
        else{
            warningTextView.setVisibility(View.GONE);
            codeTextView.setVisibility(View.VISIBLE);
            shareLinearLayout.setVisibility(View.VISIBLE);
            codeTextView.setText(
                    ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getData().getModule().getEarn_reward_code());
        }

        // This second check sets the warning's final visibility and overrides the first one: only
        // the exact text "false" hides it, so with status "1" and warning "Limit reached" the
        // warning shows beside the code.
        if (ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getData().getWarning() != null &&
                !ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getData().getWarning().isEmpty() &&
                ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getData().getWarning().equals("false")){
            warningTextView.setVisibility(View.GONE);
        } else {
            warningTextView.setVisibility(View.VISIBLE);
            warningTextView.setText(ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getData().getWarning());
        }

        // Replaces the heading set in onCreate with the reply's HTML text, parsed with the
        // one-argument fromHtml on every API level.
        referHeadingTextView.setText(Html.fromHtml(
                ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getData().getModule().getEarn_rewards_referal_text()
        ));

        referMessageTextView.setText(Utils.convertToAnd(
                ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getData().getModule().getEarn_rewards_description()
        ));
        // Picasso fetches the image asynchronously and sets it on the view once loaded.
        Picasso.get()
                .load(ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getData().getModule().getEarn_rewards_image())
                .into(referImageView);

    }

    /**
     * Reuses the code view to show the server's error message at 16sp, and hides the share row,
     * FAQ link, message and image.
     */
    @Override
    public void onFailedReferNEarn() {
        loaderView.setVisibility(View.GONE);
        shareLinearLayout.setVisibility(View.GONE);
        codeTextView.setTextSize(16.0f);
        codeTextView.setText(ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getErrorMessage());
        faqTextView.setVisibility(View.GONE);
        referMessageTextView.setVisibility(View.GONE);
        referImageView.setVisibility(View.GONE);
    }

    /**
     * Shows the error text and closes this screen.
     */
    @Override
    public void onTimeoutReferNEarn(String message) {
        loaderView.setVisibility(View.GONE);
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
        finish();
    }
}
