/*
 * Fills one delivery-date row holder's fields from its item view: the date text, the clickable
 * parent layout and the selected-slot marker. unbind nulls these fields once, and a second call
 * throws IllegalStateException. ButterKnife.bind in the holder's constructor creates it, with the
 * row's view as the search root, since a holder has no window of its own.
 */
package in.qualenex.place_order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.qualenex.R;

public class DeliveryDateRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeliveryDateRecyclerAdapter.ViewHolder target;

  public DeliveryDateRecyclerAdapter$ViewHolder_ViewBinding(DeliveryDateRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the row layout lacks the view or the view has another type.
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_textview, "field 'dateTextView'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.selectedSlotLayout = Utils.findRequiredViewAsType(source, R.id.selected_slot_layout, "field 'selectedSlotLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeliveryDateRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call is caught by the guard.
    this.target = null;

    target.dateTextView = null;
    target.parentLayout = null;
    target.selectedSlotLayout = null;
  }
}
