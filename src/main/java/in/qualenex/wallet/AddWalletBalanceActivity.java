/*
 * Lets the user add money to a wallet. On creation it shows a loader and asks WalletManager for
 * the payment methods; these arrive through onSuccessWalletPaymentMethod and become radio buttons
 * whose ids are their list indexes. It also asks AboutManager for the policy text that the policy
 * dialog shows. The continue button validates the amount and the terms checkbox, then finds the
 * chosen method by the checked radio id and sends a set-payment request. On success it opens
 * WalletPaymentActivity with the returned URL, and each wallet failure or timeout hides the loader
 * and shows a toast.
 */
package in.qualenex.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import in.qualenex.ApplicationManager;
import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.about.AboutManager;
import in.qualenex.about.AboutSubListener;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class AddWalletBalanceActivity extends AppCompatActivity implements WalletPaymentMethodListener, WalletPaymentSetListener, AboutSubListener {
    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.amount_edittext)
    EditText amountEditText;
    @BindView(R.id.payment_comment_edittext)
    EditText paymentCommentEditText;
    @BindView(R.id.payment_radiogroup)
    RadioGroup paymentRadioGroup;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.loader_layout)
    View loaderLayout;
    @BindView(R.id.amount_recyclerView)
    RecyclerView amountRecyclerView;
    @BindView(R.id.info_title_textview)
    TextView infoTitleTextView;
    /**
     * Shared app typeface, applied to the bold info title and to every radio button built for a
     * payment method.
     */
    private Typeface typeface;

    private AddAmountRecyclerAdapter addAmountRecyclerAdapter;

    /**
     * Wraps the base context with ViewPump so that its interceptors apply to views inflated in
     * this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wallet_balance);
        // Binding must follow setContentView, because it looks views up in the layout just set.
        ButterKnife.bind(this);

        titleTextView.setText(R.string.add_balance_to_wallet);
        typeface = ApplicationManager.getInstance().getTypeface();
        infoTitleTextView.setTypeface(typeface, Typeface.BOLD);

        // Stays up until the payment-method request reports success, failure or timeout, each of
        // which hides it.
        loaderLayout.setVisibility(View.VISIBLE);

        // The activity registers before the request goes out, so it is already listening when
        // WalletManager reports back.
        WalletManager.getInstance().registerWalletPaymentMethodListener(this);
        WalletManager.getInstance().sendWalletPaymentRequest();

        // A successful reply fills alertDialogTitle and htmlSource for the policy dialog; failure
        // and timeout leave both as they are.
        AboutManager.getInstance().registerAboutSubListener(this);
        AboutManager.getInstance().sendAboutSubRequest("5");

        final ClickableSpan clickableSpan;

        // Only en, hi and mr get a clickable policy span; any other value leaves the checkbox text
        // and behaviour as the layout set them.
        String language_pref = new AppPreference(this).getSelectedLanguage();
        switch (language_pref) {
            case "en":
                clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // Disabling the checkbox and cancelling its pending input keep a tap on
                        // the link from also toggling the box; only the dialog's OK button turns
                        // it back on.
                        checkBox.setEnabled(false);
                        checkBox.cancelPendingInputEvents();
                        showPolicyDialog();
                    }

                    // Removes the underline that ClickableSpan draws by default.
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };
                SpannableString spannableString = new SpannableString(getString(R.string.payment_policy));
                // Offsets 15 to 35 (end exclusive) are tied to the English payment_policy string;
                // setSpan throws if they run past its length.
                spannableString.setSpan(clickableSpan, 15, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                checkBox.setText(spannableString);
                // LinkMovementMethod is what routes taps inside the text to the span, and the
                // transparent highlight hides the flash on tap.
                checkBox.setMovementMethod(LinkMovementMethod.getInstance());
                checkBox.setHighlightColor(Color.TRANSPARENT);
                break;
            case "hi":
                clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        checkBox.setEnabled(false);
                        checkBox.cancelPendingInputEvents();
                        showPolicyDialog();
                    }

                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };
                spannableString = new SpannableString(getString(R.string.payment_policy));
                // These offsets are tied to the hi translation of payment_policy and must change
                // with it.
                spannableString.setSpan(clickableSpan, 4, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                checkBox.setText(spannableString);
                checkBox.setMovementMethod(LinkMovementMethod.getInstance());
                checkBox.setHighlightColor(Color.TRANSPARENT);
                break;
            case "mr":
                clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        checkBox.setEnabled(false);
                        checkBox.cancelPendingInputEvents();
                        showPolicyDialog();
                    }

                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };
                spannableString = new SpannableString(getString(R.string.payment_policy));
                // These offsets are tied to the mr translation of payment_policy and must change
                // with it.
                spannableString.setSpan(clickableSpan, 3, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                checkBox.setText(spannableString);
                checkBox.setMovementMethod(LinkMovementMethod.getInstance());
                checkBox.setHighlightColor(Color.TRANSPARENT);
                break;
        }

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // Twenty dp plus one pixel, truncated to an int: at density 2.0 this is 41 px, and at
        // density 1.5 it is 31 px.
        int dpHeightInPx = (int) (1 + (20 * displayMetrics.density));

        // Only the left padding grows, which moves the label away from the box; top, right and
        // bottom keep their current values.
        checkBox.setPadding(checkBox.getPaddingLeft() + dpHeightInPx,
                checkBox.getPaddingTop(),
                checkBox.getPaddingRight(),
                checkBox.getPaddingBottom());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AddWalletBalanceActivity.this, LinearLayoutManager.HORIZONTAL, false);
        amountRecyclerView.setLayoutManager(linearLayoutManager);

        addAmountRecyclerAdapter = new AddAmountRecyclerAdapter(AddWalletBalanceActivity.this);
        amountRecyclerView.setAdapter(addAmountRecyclerAdapter);

        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change to the amount field, including text placed by setAmount,
                // not only on typing.
                addAmountRecyclerAdapter.updateLastSelectedItem();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens InternetActivity on top without finishing this activity, so returning lands here
        // and runs the check again.
        if (!NetworkManager.isConnected(AddWalletBalanceActivity.this)) {
            Intent mainIntent = new Intent(AddWalletBalanceActivity.this, InternetActivity.class);
            startActivity(mainIntent);
        }
    }

    /**
     * Moves the cursor after the new text; amount must not be null, since its length is read.
     */
    public void setAmount(String amount) {
        amountEditText.setText(amount + "");
        amountEditText.setSelection(amount.length());
    }

    @OnClick({R.id.payment_textview, R.id.continue_button, R.id.back_imageview})
    public void onClick(View view) {
        // Only the three ids bound through @OnClick reach this switch; any other id falls through
        // with no effect.
        switch (view.getId()) {
            case R.id.back_imageview:
                onBackPressed();
                break;
            case R.id.payment_textview:

                // Hiding the comment box keeps its text, and that text is still read and sent on
                // continue.
                if (paymentCommentEditText.getVisibility() == View.VISIBLE) {
                    paymentCommentEditText.setVisibility(View.GONE);
                } else {
                    paymentCommentEditText.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.continue_button:
                try {
                    // Trimmed first, so input made only of spaces counts as empty.
                    String amount = amountEditText.getText().toString().trim();

                    if (amount.isEmpty()) {
                        Toast.makeText(AddWalletBalanceActivity.this, "Please enter valid amount", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Text that is not a number throws here; the catch below shows the same
                    // toast.
                    Double amount_value = Double.parseDouble(amount);
                    // Zero and negative amounts, such as "0" or "-5", stop here with the same
                    // toast as an empty entry.
                    if (amount_value <= 0) {
                        Toast.makeText(AddWalletBalanceActivity.this, "Please enter valid amount", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The terms check runs last, so an invalid amount is reported before an
                    // unticked box.
                    if (!checkBox.isChecked()) {
                        Toast.makeText(AddWalletBalanceActivity.this, "You must agree to terms and conditions", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    String comment = paymentCommentEditText.getText().toString().trim();

                    // Radio ids were set to list indexes in onSuccessWalletPaymentMethod, so the
                    // checked id is used directly as the index into the method list.
                    int id = paymentRadioGroup.getCheckedRadioButtonId();

                    WalletPaymentMethod walletPaymentMethod = WalletManager.getInstance().getWalletPaymentMethodResponsePojo().getData().get(id);

                    String code = walletPaymentMethod.getCode();

                    // Stays visible until one of the set-payment callbacks hides it.
                    loaderLayout.setVisibility(View.VISIBLE);

                    // Registration happens on each press, just before the request, so the
                    // set-payment callbacks come back to this activity.
                    WalletManager.getInstance().registerWalletPaymentSetListener(AddWalletBalanceActivity.this);

                    // The trimmed text is sent rather than the parsed number, so an entry of "05"
                    // goes out as "05".
                    WalletManager.getInstance().sendSetWalletPaymentRequest(amount, comment, code, "1");

                } catch (NumberFormatException e) {
                    Toast.makeText(AddWalletBalanceActivity.this, "Please enter valid amount", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // Any other failure, such as an absent method list, is printed and sent to
                    // Crashlytics without a message to the user.
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                break;
        }
    }

    /**
     * Filled by onSuccessAboutSub. Until then the title is null and shows as empty, and htmlSource
     * falls back to the built-in terms the first time the dialog opens.
     */
    private String alertDialogTitle, htmlSource;

    private void showPolicyDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(AddWalletBalanceActivity.this);
        // Inflated without a parent; the builder places it inside the dialog.
        View dialogView = LayoutInflater.from(AddWalletBalanceActivity.this).inflate(R.layout.policy_dailog, null, false);
        builder.setView(dialogView);

        // The dialog is made non-cancelable below, so this button is the only way to close it, and
        // it is also what re-enables the checkbox.
        Button okButton = dialogView.findViewById(R.id.cancel_button);
        TextView headerTextView = dialogView.findViewById(R.id.header_textview);
        // Despite its id this view is a TextView, and it receives the HTML rendered by
        // Html.fromHtml.
        TextView textView = dialogView.findViewById(R.id.webview);
        textView.setBackgroundColor(Color.TRANSPARENT);

        final AlertDialog alertDialog = builder.create();
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.setEnabled(true);
                alertDialog.cancel();
            }
        });

        // A fallback stored here stays in place unless a later AboutSub reply overwrites it.
        if (htmlSource == null) {
            htmlSource = Utils.getTermsAndCondition();
        }

        headerTextView.setText(alertDialogTitle);
        textView.setText(Html.fromHtml(htmlSource));

        alertDialog.setCancelable(false);
        // Window attributes are changed before show, so the dialog opens with the DialogTheme
        // animation.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    @Override
    public void onSuccessWalletPaymentMethod() {
        loaderLayout.setVisibility(View.GONE);

        // Clearing first keeps a repeated reply from stacking duplicate buttons.
        if (paymentRadioGroup.getChildCount() > 0) {
            paymentRadioGroup.removeAllViews();
        }

        for (int i = 0; i < WalletManager.getInstance().getWalletPaymentMethodResponsePojo().getData().size(); i++) {
            RadioButton radioButton = new RadioButton(AddWalletBalanceActivity.this);
            // The list index becomes the id, and onClick relies on this to find the chosen method.
            radioButton.setId(i);
            radioButton.setTextColor(getResources().getColor(R.color.text_color));
            radioButton.setTextSize(14);
            radioButton.setTypeface(typeface);
            WalletPaymentMethod walletPaymentMethod = WalletManager.getInstance().getWalletPaymentMethodResponsePojo().getData().get(i);
            radioButton.setText(walletPaymentMethod.getTitle());
            // The first method starts selected, so a choice exists whenever the list is not empty.
            if (i == 0) {
                radioButton.setChecked(true);
            }
            paymentRadioGroup.addView(radioButton);
        }
    }

    @Override
    public void onFailedWalletPaymentMethod() {
        loaderLayout.setVisibility(View.GONE);

        Toast.makeText(AddWalletBalanceActivity.this, WalletManager.getInstance().getWalletPaymentMethodResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutWalletPaymentMethod(String message) {
        loaderLayout.setVisibility(View.GONE);

        Toast.makeText(AddWalletBalanceActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessWalletPaymentSet() {
        loaderLayout.setVisibility(View.GONE);

        // The payment URL and the session JSON, as a string, travel to WalletPaymentActivity as
        // extras, and this activity stays underneath.
        String url = WalletManager.getInstance().getWalletPaymentSetResponsePojo().getData().getPayment();

        Intent addWalletBalanceHTMLActivity = new Intent(AddWalletBalanceActivity.this, WalletPaymentActivity.class);
        addWalletBalanceHTMLActivity.putExtra("PAYMENT_URL", url);
        addWalletBalanceHTMLActivity.putExtra("PAYMENT_JSON", WalletManager.getInstance().getSessionJson().toString());
        startActivity(addWalletBalanceHTMLActivity);
    }

    @Override
    public void onFailedWalletPaymentSet() {
        loaderLayout.setVisibility(View.GONE);

        Toast.makeText(AddWalletBalanceActivity.this, WalletManager.getInstance().getWalletPaymentSetResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutWalletPaymentSet(String message) {
        loaderLayout.setVisibility(View.GONE);

        Toast.makeText(AddWalletBalanceActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessAboutSub() {
        // Title and description are only stored here; the policy dialog reads them the next time
        // it opens, and an already open dialog is not updated.
        alertDialogTitle = Utils.convertToAnd(AboutManager.getInstance().getAboutSubResponsePojo().getData().getTitle());
        htmlSource = AboutManager.getInstance().getAboutSubResponsePojo().getData().getDescription();
    }

    /**
     * Leaves htmlSource unchanged, so the dialog uses the built-in terms if no description has
     * arrived.
     */
    @Override
    public void onFailedAboutSub() {

    }

    @Override
    public void onTimeoutAboutSub(String message) {

    }
}
