/*
 * Binds SpecificationFragment's list field from the given view, throwing if it is absent or of
 * another type; unbind clears it once and throws on a repeat call.
 */
package in.qualenex.product_details;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.qualenex.R;
import in.qualenex.utility.ExpandableHeightRecyclerListView;

public class SpecificationFragment_ViewBinding implements Unbinder {
  private SpecificationFragment target;

  public SpecificationFragment_ViewBinding(SpecificationFragment target, View source) {
    this.target = target;

    target.speficicationListView = Utils.findRequiredViewAsType(source, R.id.specification_listview, "field 'speficicationListView'", ExpandableHeightRecyclerListView.class);
  }

  @Override
  public void unbind() {
    SpecificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.speficicationListView = null;
  }
}
