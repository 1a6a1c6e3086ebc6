/*
 * Binds the six views of one return-list row from its inflated view onto a
 * ReturnProductRecyclerAdapter.ViewHolder, and clears them again. The constructor looks up each
 * view by its resource id inside the source view and stores it in the matching holder field.
 * unbind then nulls those fields so the holder stops referring to the views.
 */
package in.qualenex.order_history;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.qualenex.R;

public class ReturnProductRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReturnProductRecyclerAdapter.ViewHolder target;

  public ReturnProductRecyclerAdapter$ViewHolder_ViewBinding(ReturnProductRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is of another type,
    // naming the field in the message.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'nameTextView'", TextView.class);
    target.returnIdTextView = Utils.findRequiredViewAsType(source, R.id.return_id_textview, "field 'returnIdTextView'", TextView.class);
    target.orderIdTextView = Utils.findRequiredViewAsType(source, R.id.order_id_textview, "field 'orderIdTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.status_textview, "field 'statusTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_textview, "field 'dateTextView'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", CardView.class);
  }

  @Override
  public void unbind() {
    ReturnProductRecyclerAdapter.ViewHolder target = this.target;
    // unbind works only once, because it nulls target first; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.returnIdTextView = null;
    target.orderIdTextView = null;
    target.statusTextView = null;
    target.dateTextView = null;
    target.parentLayout = null;
  }
}
