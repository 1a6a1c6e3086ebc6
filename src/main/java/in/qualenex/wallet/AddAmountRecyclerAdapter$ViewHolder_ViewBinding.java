/*
 * Links AddAmountRecyclerAdapter.ViewHolder to its row view by looking up the amount TextView by
 * id, and unbind nulls it again. A second unbind throws IllegalStateException.
 */
package in.qualenex.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.qualenex.R;

public class AddAmountRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddAmountRecyclerAdapter.ViewHolder target;

  public AddAmountRecyclerAdapter$ViewHolder_ViewBinding(AddAmountRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_textview, "field 'amountTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AddAmountRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountTextView = null;
  }
}
