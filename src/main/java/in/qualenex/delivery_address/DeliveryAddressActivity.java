/*
 * Shows the user's saved delivery addresses, fetched through the shared DeliveryAddressManager,
 * and lets the user add or delete them, or pick one to return to the caller when started with
 * FROM_FLAG 1. onResume registers this activity as the list listener and requests the list. The
 * manager then calls onSuccessAddressList, which builds an AddressAdapter over the manager's
 * stored data list. A delete goes through a confirm dialog and saves the row position; on success
 * that index is removed from the manager's list and the adapter is notified.
 */
package in.qualenex.delivery_address;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.network_manager.NetworkManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class DeliveryAddressActivity extends AppCompatActivity implements AddressListListener, DeleteAddressListener {

    /**
     * Passed to setResult together with the picked address just before the activity finishes.
     */
    private static final int ADDRESS_REQUEST_CODE = 1;
    @BindView(R.id.address_listview)
    ListView address_listview;
    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.add_imageview)
    ImageView addImageView;
    @BindView(R.id.loader_layout)
    View loaderLayout;
    @BindView(R.id.add_address_FAB)
    FloatingActionButton addAddressFAB;

    /**
     * Read from the starting intent and defaults to 0 when the extra is absent; only the value 1
     * enables picking an address, and the flag is also handed to AddressAdapter.
     */
    private int fromFlag = 0;
    private ProgressDialog progressDialog;
    /**
     * Saved by deleteAddress and read by onSuccessDeleteAddress; only one pending delete is
     * tracked, so a second confirmed delete overwrites it.
     */
    private int position;
    /**
     * Null until the first successful list response creates it.
     */
    private AddressAdapter addressAdapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address);
        ButterKnife.bind(this);

        titleTextView.setText(R.string.my_delivery_address);
        addImageView.setVisibility(View.GONE);
        // Stays visible until one of the three address-list callbacks hides it.
        loaderLayout.setVisibility(View.VISIBLE);

        // Not cancelable, so the user cannot dismiss it by hand; only the three delete callbacks
        // close it.
        progressDialog = new ProgressDialog(this, R.style.AlertDialog_Color_Accent);
        progressDialog.setMessage(getString(R.string.deleting));
        progressDialog.setCancelable(false);

        fromFlag = getIntent().getIntExtra("FROM_FLAG", 0);

        // Adds 200 pixels of blank space below the last row; passing false for isSelectable keeps
        // the footer from being selected.
        TextView footerView = new TextView(this);
        footerView.setHeight(200);
        address_listview.addFooterView(footerView, null, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from AddEditAddressActivity, so the list is
        // re-fetched each time. With no connection only InternetActivity starts, and the loader
        // stays visible.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        } else {
            // The listener must be registered before the request is sent, because the manager
            // drops a list response when no listener is set.
            DeliveryAddressManager.getInstance().registerAddressListListener(this);
            DeliveryAddressManager.getInstance().sendAddressListRequest();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.back_imageview, R.id.add_address_FAB, R.id.add_imageview})
    public void onClick(View view) {
        // The toolbar add icon and the floating button do the same thing: they open
        // AddEditAddressActivity with FROM_FLAG 1.
        if (view.getId() == R.id.add_imageview) {
            Intent intent = new Intent(this, AddEditAddressActivity.class);
            intent.putExtra("FROM_FLAG", 1);
            startActivity(intent);
        } else if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        } else if (view.getId() == R.id.add_address_FAB) {
            Intent intent = new Intent(this, AddEditAddressActivity.class);
            intent.putExtra("FROM_FLAG", 1);
            startActivity(intent);
        }
    }

    @OnItemClick(R.id.address_listview)
    public void onItemClick(AdapterView<?> adapterView, int position) {
        // A pick happens only in select mode, and only for a position below the data size; e.g.
        // with 3 addresses, positions 0 to 2 return a result and position 3 does nothing.
        if (fromFlag == 1 && DeliveryAddressManager.getInstance().getAddressResponsePojo().getData().size() > position) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The list element is cast to Parcelable so it can travel in the result bundle under
            // the key "ADDRESS".
            bundle.putParcelable("ADDRESS", (Parcelable) DeliveryAddressManager.getInstance().getAddressResponsePojo().getData().get(position));
            intent.putExtras(bundle);
            setResult(ADDRESS_REQUEST_CODE, intent);
            finish();
        }
    }

    /**
     * Only the Yes button registers this activity for delete callbacks and sends the request; No
     * just closes the dialog.
     */
    public void deleteAddress(int position, final String addressId) {
        this.position = position;
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.delete_address);
        builder.setMessage(R.string.delete_address_message);

        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                progressDialog.show();
                DeliveryAddressManager.getInstance().registerDeleteAddressListener(DeliveryAddressActivity.this);
                DeliveryAddressManager.getInstance().sendDeleteAddressRequest(addressId);
            }
        });
        builder.setNegativeButton(R.string.no, null);
        builder.create().show();
    }

    @Override
    public void onSuccessAddressList() {
        loaderLayout.setVisibility(View.GONE);
        // A new adapter is built on every successful response, so each resume replaces the list
        // contents.
        addressAdapter = new AddressAdapter(this, DeliveryAddressManager.getInstance().getAddressResponsePojo().getData(), fromFlag);
        address_listview.setAdapter(addressAdapter);
    }

    @Override
    public void onFailedAddressList() {
        loaderLayout.setVisibility(View.GONE);
        // The error text comes from the response that the manager parsed and stored before it
        // called back.
        Toast.makeText(this, DeliveryAddressManager.getInstance().getAddressResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutAddressList(String message) {
        loaderLayout.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessDeleteAddress() {
        progressDialog.cancel();
        Toast.makeText(this, DeliveryAddressManager.getInstance().getDeleteAddressResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        // Updates the local copy without fetching the list again; e.g. deleting row 1 of 4 leaves
        // 3 entries, and the next rows move up one place.
        DeliveryAddressManager.getInstance().getAddressResponsePojo().getData().remove(position);
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailedDeleteAddress() {
        progressDialog.cancel();
        Toast.makeText(this, DeliveryAddressManager.getInstance().getDeleteAddressResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutDeleteAddress(String message) {
        progressDialog.cancel();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

}
