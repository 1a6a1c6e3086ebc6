/*
 * Wires a TransferWalletMoneyFragment to its inflated layout. The constructor finds eight views
 * under the given root and stores them in the fragment's fields. It then attaches debounced click
 * listeners to the pay button and the close icon, and both forward to the fragment's single
 * onClick. The two clickable views are also kept here so that unbind can detach their listeners
 * after clearing the fragment's fields. unbind may run only once for each binding.
 */
package in.qualenex.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import in.qualenex.R;

public class TransferWalletMoneyFragment_ViewBinding implements Unbinder {
    private TransferWalletMoneyFragment target;
    /**
     * Held only so unbind can remove the click listeners, each of which captures the fragment.
     */
    private View view7F0901FB;
    private View view7F0900A5;

    public TransferWalletMoneyFragment_ViewBinding(final TransferWalletMoneyFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent under source or the view is not of the
        // requested class, so a layout change fails here at once rather than as a later null.
        target.amountEditText = Utils.findRequiredViewAsType(source, R.id.amount_edittext, "field 'amountEditText'", EditText.class);
        target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edittext, "field 'passwordEditText'", EditText.class);
        target.warning_textView = Utils.findRequiredViewAsType(source, R.id.warning_textview, "field 'warning_textView'", TextView.class);
        target.warningCardView = Utils.findRequiredViewAsType(source, R.id.warningCardview, "field 'warningCardView'", CardView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.customer_name_textview, "field 'nameTextView'", TextView.class);
        target.mobileTextView = Utils.findRequiredViewAsType(source, R.id.mobile_textview, "field 'mobileTextView'", TextView.class);
        target.amountInputLayout = Utils.findRequiredViewAsType(source, R.id.amount_input_layout, "field 'amountInputLayout'", TextInputLayout.class);
        target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.password_input_layout, "field 'passwordInputLayout'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.pay_button, "method 'onClick'");
        view7F0901FB = view;
        // Both listeners call the same onClick, which must tell the pay and close views apart by
        // their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_imageview, "method 'onClick'");
        view7F0900A5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    public void unbind() {
        TransferWalletMoneyFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of silently repeating the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.amountEditText = null;
        target.passwordEditText = null;
        target.warning_textView = null;
        target.warningCardView = null;
        target.nameTextView = null;
        target.mobileTextView = null;
        target.amountInputLayout = null;
        target.passwordInputLayout = null;


        view7F0901FB.setOnClickListener(null);
        view7F0901FB = null;
        view7F0900A5.setOnClickListener(null);
        view7F0900A5 = null;

    }
}
