/*
 * Backs a list view with a flat list of Item rows and picks the row layout by each item's class.
 * Header rows get the header layout and a title; every other item is cast to ListItem and shows
 * from, to and cost. The list is held by reference, so caller changes appear after the adapter is
 * notified.
 */
package in.qualenex.home.shipping_availability;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.qualenex.R;

import java.util.ArrayList;

/**
 * Lists shipping charges: Header rows show a title, ListItem rows show from, to and cost.
 */
public class ShippingAvailabilityAdapter extends BaseAdapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private final ArrayList<Item> items;
    private final LayoutInflater inflater;

    public ShippingAvailabilityAdapter(Context context, ArrayList<Item> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id does not stay with its row when the list changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // This must match the two values getItemViewType returns. The list view then only hands
        // back a recycled view of the same type, which lets getView reuse convertView without
        // checking its layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof Header ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        // No row can be clicked or selected, so the list only displays charges.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item = items.get(position);
        if (item instanceof Header) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.shipping_availability_header, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.header_textview)).setText(((Header) item).getTitle());
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.shipping_availability_item, parent, false);
            }
            // Any Item that is not a Header must be a ListItem, or this cast throws
            // ClassCastException.
            ListItem listItem = (ListItem) item;
            ((TextView) convertView.findViewById(R.id.from_textview)).setText(listItem.getFrom());
            ((TextView) convertView.findViewById(R.id.to_textview)).setText(listItem.getTo());
            ((TextView) convertView.findViewById(R.id.cost_textview)).setText(listItem.getCost());
        }
        return convertView;
    }
}
