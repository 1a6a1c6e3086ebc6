/*
 * Bottom sheet that sends money from the wallet to one payee. onCreateView reads the payee from
 * the arguments bundle: name and mobile are only displayed, while e-mail and customer id are kept
 * for the request. The pay button checks the amount and password, registers the sheet with
 * WalletManager and sends the transfer, and the manager then calls one of the three result
 * methods. Each result is acted on only while the sheet is visible, so a reply that arrives after
 * the sheet closes is ignored.
 */
package in.qualenex.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;

import in.qualenex.R;

/**
 * Sheet that sends wallet money to one payee (NAME, MOBILE, EMAIL, CUSTOMER_ID in the arguments),
 * with the amount and the customer's password.
 */
public class TransferWalletMoneyFragment extends BottomSheetDialogFragment implements TransferWalletMoneyListener {

    EditText amountEditText;
    EditText passwordEditText;
    TextView warning_textView;
    CardView warningCardView;
    TextView nameTextView;
    TextView mobileTextView;
    TextInputLayout amountInputLayout;
    TextInputLayout passwordInputLayout;

    private Unbinder unbinder;
    private Context context;
    /**
     * Taken from the arguments and sent unchanged to identify who receives the transfer.
     */
    private String email, customerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer_wallet_money, container, false);
        unbinder = ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        // Arguments must be set before the sheet is shown, as transferTo does. Without them,
        // bundle is null and this line throws.
        email = bundle.getString("EMAIL");
        customerId = bundle.getString("CUSTOMER_ID");
        nameTextView.setText(bundle.getString("NAME"));
        mobileTextView.setText(bundle.getString("MOBILE"));
        warningCardView.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so that the success toast has a context.
        this.context = context;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.close_imageview) {
            dismiss();
        } else if (view.getId() == R.id.pay_button) {
            String amount = amountEditText.getText().toString().trim();
            String password = passwordEditText.getText().toString();
            double value;
            try {
                // Text that is not a number counts as 0. Example: "abc" and "-5" both fail the
                // check, while "12.50" passes and is sent as the string "12.50", not as the parsed
                // value.
                value = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                value = 0;
            }
            amountInputLayout.setError(value <= 0 ? getString(R.string.error_amount) : null);
            // The password is not trimmed, and only an empty one is rejected. Both errors are set
            // before returning, so the customer sees every problem at once.
            passwordInputLayout.setError(password.isEmpty() ? getString(R.string.error_password_empty) : null);
            if (value <= 0 || password.isEmpty()) {
                return;
            }
            // Any earlier failure message is hidden before the new attempt.
            warningCardView.setVisibility(View.GONE);
            WalletManager.getInstance().registerTransferWalletMoneyListener(this);
            // The manager fills receiver_email, receiver_id, payee_amount and password in this order.
            WalletManager.getInstance().sendTransferRequest(email, customerId, amount, password);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView. The result methods test isVisible() first, so
        // they do not touch those views after this point.
        unbinder.unbind();
    }

    @Override
    public void onSuccessTransferWalletMoney() {
        if (isVisible()) {
            // The toast is shown before dismiss() and uses the context saved in onAttach.
            Toast.makeText(context, WalletManager.getInstance().getTransferWalletMoneyResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
            dismiss();
        }
    }

    @Override
    public void onFailedTransferWalletMoney() {
        if (isVisible()) {
            warningCardView.setVisibility(View.VISIBLE);
            warning_textView.setText(WalletManager.getInstance().getTransferWalletMoneyResponsePojo().getErrorMessage());
        }
    }

    @Override
    public void onTimeoutTransferWalletMoney(String message) {
        if (isVisible()) {
            warningCardView.setVisibility(View.VISIBLE);
            warning_textView.setText(message);
        }
    }
}
