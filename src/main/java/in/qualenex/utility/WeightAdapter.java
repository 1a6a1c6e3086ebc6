/*
 * Feeds a list-style AdapterView with one row per Discount, showing the weight with its unit and a
 * price. Rows are recycled through a ViewHolder kept in the view's tag, and ButterKnife binds that
 * holder's two TextViews. The adapter keeps the caller's list reference, so changes to that list
 * appear on the next getView call.
 */
package in.qualenex.utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.qualenex.R;

import java.util.ArrayList;

public class WeightAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<Discount> discountArrayList;

    public WeightAdapter(Context context, ArrayList<Discount> discountArrayList) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.discountArrayList = discountArrayList;
    }

    @Override
    public int getCount() {
        return discountArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return discountArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;
        // A null view means there is no recycled row, so one is inflated and its holder is stored
        // as the tag. Recycled rows reuse that holder without another findViewById.
        if (view == null) {
            view = inflater.inflate(R.layout.weight_item_layout, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Weight and unit are joined with a space, for example "500 g".
        holder.weightTextView.setText(discountArrayList.get(position).getWeight() + " " + discountArrayList.get(position).getUnit());
        // The special price is shown unless the special field holds the exact string "false", in
        // which case the regular price is shown.
        if (discountArrayList.get(position).getSpecial().equals("false")) {
            holder.priceTextView.setText(discountArrayList.get(position).getPrice());
        } else {
            holder.priceTextView.setText(discountArrayList.get(position).getSpecial());
        }
        return view;
    }

    class ViewHolder {

        @BindView(R.id.weight_textview)
        TextView weightTextView;

        @BindView(R.id.price_textview)
        TextView priceTextView;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
