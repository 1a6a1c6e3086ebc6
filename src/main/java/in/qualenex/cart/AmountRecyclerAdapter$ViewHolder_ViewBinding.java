/*
 * Binds the two TextViews of an AmountRecyclerAdapter.ViewHolder to views in its row and clears
 * them on unbind. The constructor looks up each view by id and fails if it is missing or of
 * another type.
 */
package in.qualenex.cart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.qualenex.R;

public class AmountRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AmountRecyclerAdapter.ViewHolder target;

  public AmountRecyclerAdapter$ViewHolder_ViewBinding(AmountRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_textview, "field 'amountTextView'", TextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.desc_textview, "field 'descTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AmountRecyclerAdapter.ViewHolder target = this.target;
    // Unbind works only once, because the first call sets target to null and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountTextView = null;
    target.descTextView = null;
  }
}
