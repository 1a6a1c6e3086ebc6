/*
 * Shows the delivery dates as a list, highlights the selected one, and hands that date's slots to
 * the hosting activity. fromFlag chooses which activity type the context is cast to: 1 is
 * DeliveryMethodActivity, 2 is PlaceOrderDetailActivity and 3 is CartEstimateDeliveryActivity. Any
 * other value shows the list but never sends slots to the host. Selection is kept as a list
 * position. A click stores the new position, sends the slots, and redraws every row. Binding the
 * selected row also sends its slots, so the first display already pushes the slots of date 0.
 */
package in.qualenex.place_order;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.qualenex.ApplicationManager;
import in.qualenex.R;
import in.qualenex.cart.CartEstimateDeliveryActivity;
import in.qualenex.delivery_method.DeliveryMethodActivity;

import java.util.ArrayList;

public class DeliveryDateRecyclerAdapter extends RecyclerView.Adapter<DeliveryDateRecyclerAdapter.ViewHolder> {

    /**
     * Defaults to the first date; it must be a valid index into deliveryDates while that row is
     * bound.
     */
    private int selectedDatePosition = 0;
    /**
     * Must be an instance of the activity that matches fromFlag, or the casts below throw
     * ClassCastException.
     */
    private Context context;
    private int fromFlag;
    private ArrayList<DeliveryDate> deliveryDates;
    private Typeface typeface;

    public DeliveryDateRecyclerAdapter(Context context, ArrayList<DeliveryDate> deliveryDates, int fromFlag) {
        this.context = context;
        this.fromFlag = fromFlag;
        this.deliveryDates = deliveryDates;
        // Shared typeface from ApplicationManager; the bind step applies it with a bold or normal
        // style.
        typeface = ApplicationManager.getInstance().getTypeface();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.delivery_date_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.dateTextView.setText(deliveryDates.get(position).getTitle());
        // The slots are sent to the host each time the selected row is bound, including when it
        // scrolls back into view, not only on clicks.
        if (selectedDatePosition == position) {
            holder.dateTextView.setTypeface(typeface, Typeface.BOLD);
            holder.selectedSlotLayout.setVisibility(View.VISIBLE);
            holder.dateTextView.setTextColor(context.getResources().getColor(R.color.colorAccent));
            if (fromFlag == 1) {
                ((DeliveryMethodActivity) context).updateDeliverySlot(deliveryDates.get(selectedDatePosition).getSlots());
            } else if (fromFlag == 2) {
                ((PlaceOrderDetailActivity) context).updateDeliverySlot(deliveryDates.get(selectedDatePosition).getSlots());
            } else if (fromFlag == 3) {
                ((CartEstimateDeliveryActivity) context).updateDeliverySlot(deliveryDates.get(selectedDatePosition).getSlots());
            }
        } else {
            holder.dateTextView.setTypeface(typeface, Typeface.NORMAL);
            // INVISIBLE rather than GONE keeps the marker's space, so selected and unselected rows
            // have the same height.
            holder.selectedSlotLayout.setVisibility(View.INVISIBLE);
            holder.dateTextView.setTextColor(context.getResources().getColor(R.color.gen_black));
        }
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was last bound; the full redraw below
                // rebinds every row, so the captured values are refreshed.
                selectedDatePosition = position;
                if (fromFlag == 1) {
                    ((DeliveryMethodActivity) context).updateDeliverySlot(deliveryDates.get(selectedDatePosition).getSlots());
                } else if (fromFlag == 2) {
                    ((PlaceOrderDetailActivity) context).updateDeliverySlot(deliveryDates.get(selectedDatePosition).getSlots());
                } else if (fromFlag == 3) {
                    ((CartEstimateDeliveryActivity) context).updateDeliverySlot(deliveryDates.get(selectedDatePosition).getSlots());
                }
                // Redraws all rows so the old highlight is cleared. For example, with row 0
                // selected, tapping row 2 sets position 2 and sends row 2's slots. The redraw then
                // makes row 0 normal and row 2 bold, and row 2's bind sends the same slots again.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Does not refresh the list, so call it before the rows are bound or follow it with a notify
     * call.
     */
    public void setSelectedDatePosition(int selectedDatePosition) {
        this.selectedDatePosition = selectedDatePosition;
    }

    @Override
    public int getItemCount() {
        // Row count is the list size; deliveryDates must not be null.
        return deliveryDates.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date_textview)
        TextView dateTextView;
        @BindView(R.id.parent_layout)
        LinearLayout parentLayout;
        @BindView(R.id.selected_slot_layout)
        LinearLayout selectedSlotLayout;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through
            // DeliveryDateRecyclerAdapter$ViewHolder_ViewBinding, using the row view as the search
            // root.
            ButterKnife.bind(this, itemView);
        }
    }
}
