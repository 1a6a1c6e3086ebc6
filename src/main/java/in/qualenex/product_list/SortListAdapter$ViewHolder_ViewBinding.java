/*
 * Fills a sort row holder's text view from the row layout with ButterKnife and clears it on
 * unbind. The holder's constructor performs this binding for each newly inflated row.
 */
package in.qualenex.product_list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.qualenex.R;

public class SortListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SortListAdapter.ViewHolder target;

  public SortListAdapter$ViewHolder_ViewBinding(SortListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.sort_textview, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    SortListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
