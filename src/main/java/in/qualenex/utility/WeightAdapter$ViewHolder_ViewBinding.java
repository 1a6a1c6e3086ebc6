/*
 * Connects a WeightAdapter.ViewHolder to the item view it was created for, looking up its weight
 * and price TextViews by id and later clearing them. unbind may run only once; a second call
 * throws.
 */
package in.qualenex.utility;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import in.qualenex.R;

public class WeightAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeightAdapter.ViewHolder target;

  public WeightAdapter$ViewHolder_ViewBinding(WeightAdapter.ViewHolder target, View source) {
    this.target = target;

    target.weightTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.weight_textview, "field 'weightTextView'", TextView.class);
    target.priceTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.price_textview, "field 'priceTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WeightAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so any later unbind call hits the IllegalStateException above.
    this.target = null;

    target.weightTextView = null;
    target.priceTextView = null;
  }
}
