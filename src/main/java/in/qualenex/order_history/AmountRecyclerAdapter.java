/*
 * Lists order totals, one row per Total, each showing its title beside its amount text.
 * RecyclerView asks getItemCount how many rows to show, inflates amount_list_item rows through
 * onCreateViewHolder, and then has onBindViewHolder fill each row from the Total at that position.
 * The row holder's two text views are filled by ButterKnife when the holder is built.
 */
package in.qualenex.order_history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.qualenex.R;
import in.qualenex.cart.Total;

import java.util.ArrayList;

public class AmountRecyclerAdapter extends RecyclerView.Adapter<AmountRecyclerAdapter.ViewHolder> {

    private ArrayList<Total> totalArrayList;
    private Context context;

    /**
     * The list is kept by reference, so changes made to it by the caller show up at the next bind
     * or count.
     */
    public AmountRecyclerAdapter(Context context, ArrayList<Total> totalArrayList) {
        this.context = context;
        this.totalArrayList = totalArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(context).inflate(R.layout.amount_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {

        // Title Text
        viewHolder.descTextView.setText(totalArrayList.get(position).getTitle());

        // Cost Text
        viewHolder.amountTextView.setText(totalArrayList.get(position).getText());

    }

    @Override
    public int getItemCount() {

        // One row fewer than the list holds is reported, so the last Total is never bound; for
        // example, 4 totals give 3 rows, and 1 total gives 0 rows.
        int count = 0;

        // An empty list skips the subtraction and stays at 0 rather than giving -1.
        if (totalArrayList.size() > 0) {
            count = totalArrayList.size() - 1;
        }

        return count;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.desc_textview)
        TextView descTextView;

        @BindView(R.id.amount_textview)
        TextView amountTextView;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills descTextView and amountTextView through the binding class keyed to
            // R.id.desc_textview and R.id.amount_textview.
            ButterKnife.bind(this, itemView);
        }
    }
}
