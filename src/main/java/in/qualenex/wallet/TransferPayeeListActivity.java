/*
 * Manages the customer's transfer payees through WalletManager.getInstance(), which sends each
 * request and keeps the last reply of each kind. Every request follows one pattern: show the
 * loader, register this activity as the listener for that request, then send. The manager answers
 * with a success, failure or timeout callback, and the handler reads the stored reply back from
 * the manager. Adding takes two steps: the check button looks up the entered text, and a success
 * shows the match and remembers the text, which the add button then sends. A successful add or
 * delete reloads the whole list.
 */
package in.qualenex.wallet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.utility.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The customer's transfer payees: add one (looked up first by mobile or e-mail, then confirmed),
 * remove one, or open the transfer sheet for one.
 */
public class TransferPayeeListActivity extends AppCompatActivity implements PayeeListListener, ConfirmPayeeListener,
        AddPayeeListener, PayeeDeleteListener {

    /**
     * Passed along with 1 in every payee list request; no other value is ever sent.
     */
    private static final int PAYEE_LIMIT = 100;

    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.payee_edittext)
    EditText payeeEditText;
    @BindView(R.id.confirm_payee_layout)
    View confirmPayeeLayout;
    @BindView(R.id.payee_name_textview)
    TextView payeeNameTextView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.warning_textview)
    TextView warningTextView;
    @BindView(R.id.loader_layout)
    View loaderLayout;

    /**
     * Backing list shared with payeeRecyclerAdapter. It is cleared and refilled in place, so the
     * adapter keeps reading the same object.
     */
    private ArrayList<Payee> payees;
    private PayeeRecyclerAdapter payeeRecyclerAdapter;
    /**
     * The mobile number or e-mail last confirmed, added when the customer confirms.
     */
    private String confirmedPayee;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_payee_list);
        ButterKnife.bind(this);

        titleTextView.setText(R.string.transfer_money);
        payees = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        payeeRecyclerAdapter = new PayeeRecyclerAdapter(this, payees);
        recyclerView.setAdapter(payeeRecyclerAdapter);

        requestPayees();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a connection, InternetActivity is opened on top. This activity is not finished,
        // and the check runs again on each return to it.
        if (!NetworkManager.isConnected(this))
            startActivity(new Intent(this, InternetActivity.class));
    }

    private void requestPayees() {
        loaderLayout.setVisibility(View.VISIBLE);
        WalletManager.getInstance().registerPayeeListListener(this);
        WalletManager.getInstance().sendPayeeListRequest(1, PAYEE_LIMIT);
    }

    @OnClick({R.id.back_imageview, R.id.check_button, R.id.add_payee_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imageview:
                onBackPressed();
                break;
            case R.id.check_button:
                // The keyboard is hidden and any earlier match panel is closed before the lookup,
                // so a stale name is not shown while the new one loads.
                Utils.hideKeyboard(this);
                loaderLayout.setVisibility(View.VISIBLE);
                confirmPayeeLayout.setVisibility(View.GONE);
                WalletManager.getInstance().registerConfirmPayeeListener(this);
                WalletManager.getInstance().sendConfirmPayeeRequest(payeeEditText.getText().toString().trim());
                break;
            case R.id.add_payee_button:
                loaderLayout.setVisibility(View.VISIBLE);
                WalletManager.getInstance().registerAddPayeeListener(this);
                // confirmedPayee is the text saved at the last successful lookup, not the field's
                // current content.
                WalletManager.getInstance().sendAddPayeeRequest(confirmedPayee);
                break;
        }
    }

    /**
     * Called by a payee row: opens the transfer sheet for that payee.
     */
    public void transferTo(Payee payee) {
        // These bundle keys must match the ones read in TransferWalletMoneyFragment.onCreateView.
        // Name and mobile are only displayed there, while e-mail and customer id go into the
        // transfer request.
        TransferWalletMoneyFragment fragment = new TransferWalletMoneyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("NAME", payee.getName());
        bundle.putString("MOBILE", payee.getTelephone());
        bundle.putString("EMAIL", payee.getEmail());
        bundle.putString("CUSTOMER_ID", payee.getCustomer_id());
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "TRANSFER");
    }

    /**
     * Called by a payee row: removes the payee once the customer confirms.
     */
    public void deletePayee(final Payee payee) {
        // Choosing No sends nothing. Choosing Yes shows the loader and sends the payee id.
        new AlertDialog.Builder(this)
                .setTitle(R.string.remove_payee)
                .setMessage(getString(R.string.remove_payee_message, payee.getName()))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loaderLayout.setVisibility(View.VISIBLE);
                        WalletManager.getInstance().registerPayeeDeleteListener(TransferPayeeListActivity.this);
                        WalletManager.getInstance().sendPayeeDeleteRequest(payee.getPayee_id());
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }

    @Override
    public void onSuccessPayeeList() {
        loaderLayout.setVisibility(View.GONE);
        // The list is replaced rather than appended to, so a reload after an add or delete shows
        // only the payees in the latest reply.
        payees.clear();
        payees.addAll(Arrays.asList(WalletManager.getInstance().getPayeeListResponsePojo().getData()));
        payeeRecyclerAdapter.notifyDataSetChanged();
        // The no-payees text is set every time but is shown only when the reply has no payees.
        warningTextView.setVisibility(payees.isEmpty() ? View.VISIBLE : View.GONE);
        warningTextView.setText(R.string.no_payees);
    }

    @Override
    public void onFailedPayeeList() {
        loaderLayout.setVisibility(View.GONE);
        warningTextView.setVisibility(View.VISIBLE);
        // On failure, the reply's error message fills the warning and the previous list stays on
        // screen.
        warningTextView.setText(WalletManager.getInstance().getPayeeListResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutPayeeList(String message) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // A timeout here closes the screen, unlike the other timeouts, which only show the
        // message.
        finish();
    }

    @Override
    public void onSuccessConfirmPayee() {
        loaderLayout.setVisibility(View.GONE);
        AddPayee payee = WalletManager.getInstance().getConfirmPayeeResponsePojo().getData();
        // The field is read again when the reply arrives, so confirmedPayee holds whatever the
        // field contains at that moment.
        confirmedPayee = payeeEditText.getText().toString().trim();
        // The match panel shows the name and e-mail on two lines. On failure or timeout the panel
        // stays hidden, because the check button closed it.
        payeeNameTextView.setText(payee.getName() + "\n" + payee.getEmail());
        confirmPayeeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailedConfirmPayee() {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, WalletManager.getInstance().getConfirmPayeeResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutConfirmPayee(String message) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessAddPayee() {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, WalletManager.getInstance().getAddPayeeResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        // The match panel and the field are cleared, so the next add starts with a new lookup.
        confirmPayeeLayout.setVisibility(View.GONE);
        payeeEditText.setText("");
        requestPayees();
    }

    @Override
    public void onFailedAddPayee() {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, WalletManager.getInstance().getAddPayeeResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutAddPayee(String message) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessPayeeDelete() {
        // The loader is not hidden here: requestPayees shows it again, and the list reply hides
        // it.
        Toast.makeText(this, WalletManager.getInstance().getPayeeDeleteResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        requestPayees();
    }

    @Override
    public void onFailedPayeeDelete() {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, WalletManager.getInstance().getPayeeDeleteResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutPayeeDelete(String message) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
