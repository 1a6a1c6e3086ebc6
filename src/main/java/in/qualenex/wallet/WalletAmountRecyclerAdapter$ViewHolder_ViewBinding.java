/*
 * Copies the three text views of one wallet balance row into a ViewHolder's fields by resource id,
 * then nulls them again on unbind. Each lookup fails at once if the row layout lacks that id or
 * holds another view type. unbind may run only once after construction: a second call finds the
 * target already cleared and throws.
 */
package in.qualenex.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.qualenex.R;

public class WalletAmountRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WalletAmountRecyclerAdapter.ViewHolder target;

  public WalletAmountRecyclerAdapter$ViewHolder_ViewBinding(WalletAmountRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_textview, "field 'amountTextView'", TextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.desc_textview, "field 'descTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletAmountRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.amountTextView = null;
    target.descTextView = null;
  }
}
