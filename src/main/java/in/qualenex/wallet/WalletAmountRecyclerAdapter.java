/*
 * Shows a list of Balance entries as rows of title, amount and description, inflating one row
 * layout per holder and filling it by position. The caller's list is kept by reference, so changes
 * to it appear only after the adapter is notified. The two description strings given to the
 * constructor are used only for the first two rows, each with a fixed icon. Later rows have both
 * cleared.
 */
package in.qualenex.wallet;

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

class WalletAmountRecyclerAdapter extends RecyclerView.Adapter<WalletAmountRecyclerAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Balance> balanceArrayList;
    private final String primeDesc, bonusDesc;

    public WalletAmountRecyclerAdapter(Context context, ArrayList<Balance> balanceArrayList, String primeDesc, String bonusDesc) {
        this.context = context;
        this.balanceArrayList = balanceArrayList;
        this.primeDesc = primeDesc;
        this.bonusDesc = bonusDesc;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets the right layout params, but attachToRoot is false
        // because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.wallet_amount_list_item,
                parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.titleTextView.setText(balanceArrayList.get(position).getText());
        holder.amountTextView.setText(balanceArrayList.get(position).getBalance());
        // This value is in pixels, not dp, so the gap between icon and title stays the same at
        // every screen density.
        holder.titleTextView.setCompoundDrawablePadding(8);


        // Row order matters: position 0 is shown as prime cash and position 1 as bonus cash. Other
        // positions show no icon and no description.
        if (position == 0) {
            holder.titleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_prime_cash, 0, 0, 0);
            holder.descTextView.setText(primeDesc);

        } else if (position == 1) {
            holder.titleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bonus_cash, 0, 0, 0);
            holder.descTextView.setText(bonusDesc);

        } else {
            // Holders are recycled, so a holder that last showed row 0 or 1 would keep its icon
            // and description without this reset.
            holder.titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.descTextView.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return balanceArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an entry gets a new id whenever rows before it are added
        // or removed.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_textview)
        TextView titleTextView;
        @BindView(R.id.amount_textview)
        TextView amountTextView;
        @BindView(R.id.desc_textview)
        TextView descTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields from itemView; they stay null until this runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
