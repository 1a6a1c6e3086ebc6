/*
 * Screen for entering or editing bank account details. Fields are prefilled from intent extras,
 * and the confirm-number field starts as a copy of the account number. On update, six validators
 * run in turn, each marking its own field's error. Only when all pass is the request sent through
 * WalletManager, with this activity registered as the listener. The three listener callbacks hide
 * the loader and toast a message, reading the success and failure texts from the response
 * WalletManager stored.
 */
package in.qualenex.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.utility.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class AddBankDetailsActivity extends AppCompatActivity implements AddBankDetailsListener {

    @BindView(R.id.loader_layout)
    View loaderLayout;

    @BindView(R.id.title_textview)
    TextView titleTextView;

    @BindView(R.id.bankNameInputLayout)
    TextInputLayout bankNameInputLayout;

    @BindView(R.id.branchNameInputLayout)
    TextInputLayout branchNameInputLayout;

    @BindView(R.id.ifscCodeInputLayout)
    TextInputLayout ifscCodeInputLayout;

    @BindView(R.id.nameInputLayout)
    TextInputLayout nameInputLayout;

    @BindView(R.id.numberInputLayout)
    TextInputLayout numberInputLayout;

    @BindView(R.id.confirmNumberInputLayout)
    TextInputLayout confirmNumberInputLayout;


    @BindView(R.id.bankNameEditText)
    EditText bankNameEditText;

    @BindView(R.id.branchNumberEditText)
    EditText branchNameEditText;

    @BindView(R.id.ifscCodeEditText)
    EditText ifscCodeEditText;

    @BindView(R.id.nameEditText)
    EditText nameEditText;

    @BindView(R.id.numberEditText)
    EditText numberEditText;

    @BindView(R.id.confirmNumberEditText)
    EditText confirmNumberEditText;


    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping the base context lets the ViewPump library intercept view inflation for this
        // screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_details);

        ButterKnife.bind(this);

        titleTextView.setText(R.string.bank_details);

        // A missing extra yields null, and setText(null) leaves the field empty, so a first-time
        // entry opens blank.
        String bankName = getIntent().getStringExtra("BANK_NAME");
        String branchCode = getIntent().getStringExtra("BRANCH_CODE");
        String ifscCode = getIntent().getStringExtra("IFSC_CODE");
        String accountName = getIntent().getStringExtra("ACCOUNT_NAME");
        String accountNo = getIntent().getStringExtra("ACCOUNT_NO");

        bankNameEditText.setText(bankName);
        branchNameEditText.setText(branchCode);
        ifscCodeEditText.setText(ifscCode);
        nameEditText.setText(accountName);
        numberEditText.setText(accountNo);
        // The confirm field gets the same number, so an unchanged prefilled form passes
        // validateConfirmNumber.
        confirmNumberEditText.setText(accountNo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only at creation, so losing the connection while away opens
        // InternetActivity on return.
        if (!NetworkManager.isConnected(this)) startActivity(new Intent(this, InternetActivity.class));
    }

    @OnClick({R.id.back_imageview, R.id.updateButton})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.back_imageview:
                onBackPressed();
                break;

            case R.id.updateButton:

                // These trimmed values are what gets sent; each validator re-reads and trims its
                // field itself.
                String bankName = bankNameEditText.getText().toString().trim();
                String branchCode = branchNameEditText.getText().toString().trim();
                String ifscCode = ifscCodeEditText.getText().toString().trim();
                String accountName = nameEditText.getText().toString().trim();
                String accountNo = numberEditText.getText().toString().trim();
                String confirmAccountNo = confirmNumberEditText.getText().toString().trim();


                // Every field must be filled and the two account numbers must match before
                // sending.
                if (validateBankName() && validateBranchName() && validateIFSCCode()
                        && validateAccountName() && validateAccountNumber() && validateConfirmNumber()) {
                    // Reached only if all six validators pass. Because && stops at the first
                    // false, only the first invalid field gets an error and focus, and later
                    // fields keep whatever error state they had.
                    loaderLayout.setVisibility(View.VISIBLE);
                    Utils.hideKeyboard(this);
                    // The listener is registered before the request is sent, so the response
                    // callbacks reach this activity.
                    WalletManager.getInstance().registerAddBankDetailsListener(this);
                    // The second argument is always sent as an empty string.
                    WalletManager.getInstance().sendAddBankDetailsRequest(bankName, "", branchCode, ifscCode, accountName, accountNo);
                }
                break;


        }

    }

    @Override
    public void onSuccessAddBankDetails() {
        loaderLayout.setVisibility(View.GONE);
        // The message comes from the response that WalletManager stored. The screen stays open
        // after success.
        Toast.makeText(this, WalletManager.getInstance().getAddBankDetailsResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailedAddBankDetails() {
        loaderLayout.setVisibility(View.GONE);
        // The failure text uses the stored response's error message, not the one passed to the
        // timeout callback.
        Toast.makeText(this, WalletManager.getInstance().getAddBankDetailsResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutAddBankDetails(String errorMessage) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    private boolean validateBankName() {
        String bankName = bankNameEditText.getText().toString().trim();
        // Errors are enabled before the check and disabled and cleared on success, so an error
        // stays visible only while the field is invalid.
        bankNameInputLayout.setErrorEnabled(true);
        if (bankName.isEmpty()) {
            bankNameInputLayout.setError("Please enter bank name");
            requestFocus(bankNameEditText);
            return false;
        } else {
            bankNameInputLayout.setErrorEnabled(false);
            bankNameInputLayout.setError(null);
        }
        return true;
    }

    private boolean validateBranchName() {
        String branchName = branchNameEditText.getText().toString().trim();
        branchNameInputLayout.setErrorEnabled(true);
        if (branchName.isEmpty()) {
            // Same pattern as validateBankName: an empty trimmed value shows the message and moves
            // focus here.
            branchNameInputLayout.setError("Please enter branch name");
            requestFocus(branchNameEditText);
            return false;
        } else {
            branchNameInputLayout.setErrorEnabled(false);
            branchNameInputLayout.setError(null);
        }
        return true;
    }

    private boolean validateIFSCCode() {
        String ifscCode = ifscCodeEditText.getText().toString().trim();
        ifscCodeInputLayout.setErrorEnabled(true);
        if (ifscCode.isEmpty()) {
            // Only emptiness is checked; the code's format is not validated.
            ifscCodeInputLayout.setError("Please enter bank IFSC code");
            requestFocus(ifscCodeEditText);
            return false;
        } else {
            ifscCodeInputLayout.setErrorEnabled(false);
            ifscCodeInputLayout.setError(null);
        }
        return true;
    }

    private boolean validateAccountName() {
        String accountName = nameEditText.getText().toString().trim();
        nameInputLayout.setErrorEnabled(true);
        if (accountName.isEmpty()) {
            nameInputLayout.setError("Please enter account holder name");
            requestFocus(nameEditText);
            return false;
        } else {
            nameInputLayout.setErrorEnabled(false);
            nameInputLayout.setError(null);
        }
        return true;
    }

    private boolean validateAccountNumber() {
        String accountNumber = numberEditText.getText().toString().trim();
        numberInputLayout.setErrorEnabled(true);
        if (accountNumber.isEmpty()) {
            // Only emptiness is checked; the digits themselves are not validated.
            numberInputLayout.setError("Please enter bank account number");
            requestFocus(numberEditText);
            return false;
        } else {
            numberInputLayout.setErrorEnabled(false);
            numberInputLayout.setError(null);
        }
        return true;
    }

    private boolean validateConfirmNumber() {
        String number = numberEditText.getText().toString().trim();
        String confirmNumber = confirmNumberEditText.getText().toString().trim();
        confirmNumberInputLayout.setErrorEnabled(true);
        // The trimmed strings must match exactly, so "1234 " and "1234" match. An empty confirm
        // value passes only when the account number is also empty, which validateAccountNumber
        // rejects first.
        if (!number.equals(confirmNumber)) {
            confirmNumberInputLayout.setError("Account number does not match");
            requestFocus(confirmNumberEditText);
            return false;
        } else {
            confirmNumberInputLayout.setErrorEnabled(false);
            confirmNumberInputLayout.setError(null);
        }
        return true;
    }

    private void requestFocus(EditText view) {
        // Focus moves to the failing field so the user lands on the error.
        view.requestFocus();
    }


}
