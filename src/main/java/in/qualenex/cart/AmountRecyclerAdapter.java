/*
 * Shows cart totals in a RecyclerView, one row per Total with its title and text.
 * onCreateViewHolder inflates amount_list_item and wraps it in a ViewHolder whose fields
 * ButterKnife fills. onBindViewHolder then copies the entry at the row's position into those two
 * TextViews. The list is stored by reference, not copied.
 */
package in.qualenex.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.qualenex.R;

import java.util.ArrayList;

public class AmountRecyclerAdapter extends RecyclerView.Adapter<AmountRecyclerAdapter.ViewHolder> {
    private Context context;
    private ArrayList<Total> totalArrayList;

    public AmountRecyclerAdapter(Context context, ArrayList<Total> totalArrayList) {
        this.context = context;
        this.totalArrayList = totalArrayList;
    }

    @Override
    public AmountRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take the parent's layout params
        // while RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.amount_list_item, parent, false);
        return new AmountRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AmountRecyclerAdapter.ViewHolder holder, int position) {
        // The position is always below getItemCount, so the lookup never reaches the final entry.
        holder.descTextView.setText(totalArrayList.get(position).getTitle());
        holder.amountTextView.setText(totalArrayList.get(position).getText());
    }


    // The last total in the list is not shown as a row.
    @Override
    public int getItemCount() {
        // Four totals give three rows at positions 0 to 2, so the fourth total is never bound.
        return totalArrayList.size() - 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.amount_textview)
        TextView amountTextView;
        @BindView(R.id.desc_textview)
        TextView descTextView;

        ViewHolder(View view) {
            super(view);
            // Fills amountTextView and descTextView from the row view by the ids given in their
            // annotations.
            ButterKnife.bind(this, view);
        }
    }
}
