/*
 * RecyclerView adapter for a fixed set of nine preset wallet top-up amounts shown as tappable
 * chips. Tapping a chip sends its numeric part to the hosting AddWalletBalanceActivity, records
 * the position as selected and rebinds every row so that exactly one chip is highlighted.
 * updateLastSelectedItem clears that highlight, for example after the amount is entered by other
 * means.
 */
package in.qualenex.wallet;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import in.qualenex.ApplicationManager;
import in.qualenex.R;

public class AddAmountRecyclerAdapter extends RecyclerView.Adapter<AddAmountRecyclerAdapter.ViewHolder> {
    private Context context;
    /**
     * Each label is a currency sign, one space and digits; the click handler depends on that
     * single space to split the digits off.
     */
    private String[] amount = {"₹ 50", "₹ 100", "₹ 200", "₹ 250", "₹ 300", "₹ 350", "₹ 400", "₹ 450", "₹ 500"};
    private Typeface boldTypeface;
    /**
     * Position of the highlighted chip; -1 means none is selected.
     */
    private int lastCheckPosition=-1;

    public AddAmountRecyclerAdapter(Context context) {

        this.context = context;
        boldTypeface = ApplicationManager.getInstance().getBoldTypeface();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.add_amount_wallet, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

        viewHolder.amountTextView.setText(amount[position]);
        viewHolder.amountTextView.setTypeface(boldTypeface);

        viewHolder.amountTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String buttonText = amount[position];
                // "₹ 250" splits into ["₹", "250"], so arr[1] is "250". The context passed to the
                // constructor must be an AddWalletBalanceActivity, or the cast below throws
                // ClassCastException.
                String[] arr = buttonText.split(" ");
                ((AddWalletBalanceActivity)context).setAmount(arr[1]);
                lastCheckPosition=position;
                // A full refresh is needed because the previously highlighted row must also be
                // rebound to lose its selected style.
                notifyDataSetChanged();
            }
        });

        // Both branches set background and color, because a recycled holder may still carry the
        // other state.
        if (position == lastCheckPosition) {

            viewHolder.amountTextView.setBackground(context.getResources().getDrawable(R.drawable.rounded_plain_selected));
            viewHolder.amountTextView.setTextColor(context.getResources().getColor(R.color.colorPrimary));

        } else {

            viewHolder.amountTextView.setBackground(context.getResources().getDrawable(R.drawable.rounded_plain));
            viewHolder.amountTextView.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }
    }

    public void updateLastSelectedItem() {

        try {

            // Refreshes only when a selection exists, which avoids needless rebinding when nothing
            // is highlighted.
            if(lastCheckPosition != -1) {
                lastCheckPosition = -1;
                notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public int getItemCount() {
        return amount.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.amount_textview)
        TextView amountTextView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
