/*
 * Feeds a list view with the saved addresses. getView inflates a row, or reuses a recycled one
 * through its ViewHolder, fills it from the shared list and rebinds the edit and delete taps. Edit
 * copies the address into intent extras, including custom fields read from the Room table and
 * merged with the address's saved values. Delete passes the row position and address id back to
 * the activity.
 */
package in.qualenex.delivery_address;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.room.Room;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.qualenex.R;
import in.qualenex.custom_fields.CustomField;
import in.qualenex.db.CustomFieldDatabase;
import in.qualenex.utility.AppPreference;

import java.util.ArrayList;

/**
 * Rows of the saved addresses: name, joined address and a default mark, with edit (opens
 * AddEditAddressActivity in edit mode) and delete (asks DeliveryAddressActivity to confirm). While
 * an address is being picked (FROM_FLAG 1) the delete action is hidden.
 */
class AddressAdapter extends BaseAdapter {
    private final DeliveryAddressActivity activity;
    private final ArrayList<Address> addressArrayList;
    /**
     * 1 means the list is open for picking, which hides delete on every row. Any other value shows
     * it.
     */
    private final int fromFlag;
    private final LayoutInflater inflater;

    AddressAdapter(DeliveryAddressActivity activity, ArrayList<Address> addressArrayList, int fromFlag) {
        this.activity = activity;
        // The manager's list is kept by reference; the activity removes deleted rows from it.
        this.addressArrayList = addressArrayList;
        this.fromFlag = fromFlag;
        inflater = LayoutInflater.from(activity);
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
        // The position doubles as the id, so ids shift whenever a row before it is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row is inflated and has its views looked up. A recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.address_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Address address = addressArrayList.get(position);
        viewHolder.nameTextView.setText(address.getFirstname() + " " + address.getLastname());
        viewHolder.addressTextView.setText(getFullAddress(address));
        viewHolder.defaultTextView.setVisibility(address.isDefault_address() ? View.VISIBLE : View.GONE);
        viewHolder.deleteTextView.setVisibility(fromFlag == 1 ? View.GONE : View.VISIBLE);

        // Both listeners are set again on every bind, so a recycled row never keeps the address of
        // the row it showed before.
        viewHolder.editTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editAddress(address);
            }
        });
        viewHolder.deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when the row was drawn. It matches the list
                // only until the list changes and the rows are drawn again.
                activity.deleteAddress(position, address.getAddress_id());
            }
        });
        return convertView;
    }

    private void editAddress(Address address) {
        Intent intent = new Intent(activity, AddEditAddressActivity.class);
        // ADDRESS_ID tells the form which address to update, and PRIMARY carries the default flag
        // so it can be kept.
        intent.putExtra("FROM_FLAG", 2);
        intent.putExtra("FIRST_NAME", address.getFirstname());
        intent.putExtra("LAST_NAME", address.getLastname());
        intent.putExtra("COMPANY", address.getCompany());
        intent.putExtra("ADDRESS_1", address.getAddress_1());
        intent.putExtra("ADDRESS_2", address.getAddress_2());
        intent.putExtra("CITY", address.getCity());
        intent.putExtra("POSTCODE", address.getPostcode());
        intent.putExtra("COUNTRY_ID", address.getCountry_id());
        intent.putExtra("ZONE_ID", address.getZone_id());
        intent.putExtra("ADDRESS_ID", address.getAddress_id());
        intent.putExtra("PRIMARY", address.isDefault_address());
        intent.putParcelableArrayListExtra("CUSTOM_FIELDS", getCustomFields(address));
        activity.startActivity(intent);
    }

    /**
     * The address custom fields stored at start-up, each holding this address's saved values ("" when
     * it has none).
     */
    private ArrayList<CustomField> getCustomFields(Address address) {
        ArrayList<CustomField> customFields = new ArrayList<>();
        // With the custom field preference off, an empty list is sent and the edit form gets no
        // custom fields.
        if (!new AppPreference(activity).isCustomFiled()) {
            return customFields;
        }
        // Opens the Room database on each call, allowing main-thread queries because this runs on
        // a tap, and closes it right after the single fetch. Each call therefore gets fresh
        // CustomField objects, so setting values below does not affect other addresses.
        CustomFieldDatabase db = Room.databaseBuilder(activity.getApplicationContext(), CustomFieldDatabase.class, "customFieldTable")
                .fallbackToDestructiveMigration().allowMainThreadQueries().build();
        customFields.addAll(db.daoAccess().fetchCustomFieldByLocation("address"));
        db.close();
        JsonObject saved = address.getCustom_field();
        for (CustomField customField : customFields) {
            ArrayList<String> value = new ArrayList<>();
            // Values are looked up by custom_field_id. For example, saved {"3":["a","b"]} gives
            // field 3 the values [a, b], {"4":"x"} gives field 4 [x], and an absent key gives
            // nothing.
            JsonElement element = saved == null ? null : saved.get(customField.getCustom_field_id());
            if (element != null && element.isJsonArray()) {
                for (JsonElement item : element.getAsJsonArray()) {
                    value.add(item.getAsString());
                }
            } else if (element != null && element.isJsonPrimitive()) {
                value.add(element.getAsString());
            }
            // A field with no stored value, or with an empty array, still gets one "" entry, so
            // each field carries at least one value.
            if (value.isEmpty()) {
                value.add("");
            }
            customField.setValue(value);
        }
        return customFields;
    }

    /**
     * The non-empty parts joined: company, address lines, city, postcode, state and country.
     */
    private String getFullAddress(Address address) {
        StringBuilder fullAddress = new StringBuilder();
        String[] parts = {address.getCompany(), address.getAddress_1(), address.getAddress_2(), address.getCity(),
                address.getPostcode(), address.getZone(), address.getCountry()};
        for (String part : parts) {
            // Empty and null parts are skipped, and the separator goes only between kept parts.
            // For example, company "", address_1 "12 Main St", city "Pune" with everything else
            // empty gives "12 Main St, Pune".
            if (part != null && !part.isEmpty()) {
                if (fullAddress.length() > 0) {
                    fullAddress.append(", ");
                }
                fullAddress.append(part);
            }
        }
        return fullAddress.toString();
    }

    /**
     * Caches the five view lookups per row so that rebinding a recycled row does no findViewById
     * calls.
     */
    static class ViewHolder {
        final TextView nameTextView;
        final TextView addressTextView;
        final TextView defaultTextView;
        final TextView editTextView;
        final TextView deleteTextView;

        ViewHolder(View view) {
            nameTextView = view.findViewById(R.id.name_textview);
            addressTextView = view.findViewById(R.id.address_textview);
            defaultTextView = view.findViewById(R.id.default_address_textview);
            editTextView = view.findViewById(R.id.edit_address_textview);
            deleteTextView = view.findViewById(R.id.delete_address_textview);
        }
    }
}
