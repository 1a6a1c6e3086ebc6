/*
 * Fills a DeliveryAddressListAdapter row holder with its name and address text views and clears
 * both fields on unbind. Lookup throws if either id is missing or is not a TextView.
 */
package in.qualenex.home.shipping_availability;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.qualenex.R;

public class DeliveryAddressListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DeliveryAddressListAdapter.ViewHolder target;

    public DeliveryAddressListAdapter$ViewHolder_ViewBinding(DeliveryAddressListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'nameTextView'", TextView.class);
        target.addressTextView = Utils.findRequiredViewAsType(source, R.id.address_textview, "field 'addressTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        DeliveryAddressListAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTextView = null;
        target.addressTextView = null;
    }
}
