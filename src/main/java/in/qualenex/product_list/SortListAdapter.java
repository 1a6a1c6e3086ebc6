/*
 * Supplies the rows of the sort sheet's list, one per sort label, and reuses row views through a
 * ViewHolder kept in each view's tag. The row whose index equals sortPosition is drawn in the
 * red_price color and all others in grey.
 */
package in.qualenex.product_list;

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

class SortListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> sortStrings;
    private LayoutInflater inflater;
    /**
     * Fixed at construction, so the highlight does not follow later taps.
     */
    private int sortPosition;

    public SortListAdapter(Context context, ArrayList<String> sortStrings, int sortPosition) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.sortStrings = sortStrings;
        this.sortPosition = sortPosition;
    }

    @Override
    public int getCount() {
        return sortStrings.size();
    }

    @Override
    public Object getItem(int position) {
        return sortStrings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated, and its holder kept in the view's tag, only when no recycled view
        // is offered; a recycled view brings its holder back through getTag.
        if (view == null) {
            view = inflater.inflate(R.layout.sort_list_item, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Both branches set a color because a recycled row may still carry the highlight from
        // another position; with sortPosition 2, for example, only row 2 is red.
        if (sortPosition == position) {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.red_price));
        } else {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.grey));
        }
        viewHolder.textView.setText(sortStrings.get(position));
        return view;
    }

    class ViewHolder {
        @BindView(R.id.sort_textview)
        TextView textView;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
