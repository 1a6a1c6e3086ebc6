/*
 * Shows each payee in the list as a row with the name, and the phone above the email. Tapping the
 * transfer text calls the activity's transferTo, and tapping the delete icon calls deletePayee,
 * each with that row's payee. The adapter keeps the list reference it is given and never changes
 * it, so the activity must notify the adapter after changing the list.
 */
package in.qualenex.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.qualenex.R;

import java.util.ArrayList;

/**
 * Lists the payees; each row opens the transfer sheet or removes the payee through the activity.
 */
class PayeeRecyclerAdapter extends RecyclerView.Adapter<PayeeRecyclerAdapter.ViewHolder> {

    private final TransferPayeeListActivity activity;
    private final ArrayList<Payee> payees;

    PayeeRecyclerAdapter(TransferPayeeListActivity activity, ArrayList<Payee> payees) {
        this.activity = activity;
        this.payees = payees;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.payee_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Listeners are set again on every bind, so a recycled row calls the activity with the
        // payee now bound to it, not the one it showed first.
        final Payee payee = payees.get(position);
        holder.nameTextView.setText(payee.getName());
        // Two lines, telephone then email; a null part is shown as the text "null" by string
        // concatenation.
        holder.mobileTextView.setText(payee.getTelephone() + "\n" + payee.getEmail());
        holder.transferTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.transferTo(payee);
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.deletePayee(payee);
            }
        });
    }

    @Override
    public int getItemCount() {
        return payees.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder so that binding does no view searches.
         */
        private TextView nameTextView, mobileTextView, transferTextView;
        private View deleteView;

        ViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.name_textview);
            mobileTextView = itemView.findViewById(R.id.mobile_textview);
            transferTextView = itemView.findViewById(R.id.transfer_textview);
            deleteView = itemView.findViewById(R.id.delete_imageview);
        }
    }
}
