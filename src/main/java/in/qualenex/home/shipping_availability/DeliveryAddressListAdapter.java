/*
 * Supplies an AdapterView with one row per address. Each row shows the first and last name joined
 * by a space, and one line built from the non-empty address parts. Rows are recycled through the
 * view tag, which holds a ViewHolder whose two text views Butter Knife binds once per inflated
 * row.
 */
package in.qualenex.home.shipping_availability;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.qualenex.R;
import in.qualenex.delivery_address.Address;

import java.util.ArrayList;

class DeliveryAddressListAdapter extends BaseAdapter{
    /**
     * The list is held by reference, not copied, so the caller's changes show up once the adapter
     * is told the data changed.
     */
    private ArrayList<Address> addressArrayList;
    private LayoutInflater inflater;

    public DeliveryAddressListAdapter(Context context, ArrayList<Address> addressArrayList) {
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.addressArrayList = addressArrayList;
    }

    @Override
    public int getCount() {
        return addressArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return addressArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they are not stable when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        in.qualenex.home.shipping_availability.DeliveryAddressListAdapter.ViewHolder viewHolder;
        // A null convertView means there is no row to recycle: inflate one, bind a new holder and
        // store it in the tag. Otherwise the tag already holds the holder made earlier.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.delivery_address_item_1, parent, false);
            viewHolder = new in.qualenex.home.shipping_availability.DeliveryAddressListAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (in.qualenex.home.shipping_availability.DeliveryAddressListAdapter.ViewHolder) convertView.getTag();
        }

        viewHolder.nameTextView.setText(addressArrayList.get(position).getFirstname() + " " + addressArrayList.get(position).getLastname());
        viewHolder.addressTextView.setText(getFullAddress(addressArrayList.get(position)));

        return convertView;
    }

    /**
     * Joins the non-empty parts in a fixed order: company followed by a comma, the other parts by
     * a space, and country with nothing after it. Each getter must return non-null, since isEmpty
     * is called on it. Example: address_1 "12 Hill Rd", city "Springfield", postcode "400001", and
     * every other part empty, gives "12 Hill Rd Springfield 400001 " with a trailing space.
     */
    private StringBuilder getFullAddress(Address address) {
        StringBuilder fullAddress = new StringBuilder();
        if (!address.getCompany().isEmpty()) {
            fullAddress.append(address.getCompany() + ", ");
        }
        if (!address.getAddress_1().isEmpty()) {
            fullAddress.append(address.getAddress_1() + " ");
        }
        if (!address.getAddress_2().isEmpty()) {
            fullAddress.append(address.getAddress_2() + " ");
        }
        if (!address.getCity().isEmpty()) {
            fullAddress.append(address.getCity() + " ");
        }
        if (!address.getPostcode().isEmpty()) {
            fullAddress.append(address.getPostcode() + " ");
        }
        if (!address.getZone().isEmpty()) {
            fullAddress.append(address.getZone() + " ");
        }
        if (!address.getCountry().isEmpty()) {
            fullAddress.append(address.getCountry());
        }
        return fullAddress;
    }

    /**
     * Holds the two text views of one row. It is created once per inflated row and reused through
     * the row's tag.
     */
    class ViewHolder {
        @BindView(R.id.name_textview)
        TextView nameTextView;
        @BindView(R.id.address_textview)
        TextView addressTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
