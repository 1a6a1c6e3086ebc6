/*
 * Shows each slot's title in a radio button and keeps the single selected index in the adapter
 * rather than in the buttons. A click stores its row's position and redraws all rows, so only that
 * row stays checked. Callers read the choice through getSelectedSlotCode.
 */
package in.qualenex.place_order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import in.qualenex.ApplicationManager;
import in.qualenex.R;
import in.qualenex.cart.Slots;

import java.util.ArrayList;

/**
 * Lists the slots of the selected delivery date as radio rows; the first slot starts selected.
 */
public class DeliverySlotRecyclerAdapter extends RecyclerView.Adapter<DeliverySlotRecyclerAdapter.ViewHolder> {
    private Context context;
    private ArrayList<Slots> slots;
    /**
     * Index into slots; it starts at 0 so the first row is checked before any click.
     */
    private int selectedSlotPosition = 0;

    public DeliverySlotRecyclerAdapter(Context context, ArrayList<Slots> slots) {
        this.context = context;
        this.slots = slots;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.delivery_slot_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.slotRadioButton.setTypeface(ApplicationManager.getInstance().getTypeface());
        holder.slotRadioButton.setText(slots.get(position).getTitle());
        // Checked state is set on every bind because recycled rows keep the previous row's state,
        // and without this a reused button could leave two rows checked.
        holder.slotRadioButton.setChecked(selectedSlotPosition == position);
        holder.slotRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSlotPosition = position;
                // Redraws every row so the previously checked button is unchecked.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The code of the selected slot, or null when the date has no slots.
     */
    public String getSelectedSlotCode() {
        // With no slots, 0 < 0 is false and null is returned instead of an index error; with three
        // slots and index 2 it returns the third slot's code.
        return selectedSlotPosition < slots.size() ? slots.get(selectedSlotPosition).getCode() : null;
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final RadioButton slotRadioButton;

        ViewHolder(View itemView) {
            super(itemView);
            slotRadioButton = itemView.findViewById(R.id.slot_radiobutton);
        }
    }
}
