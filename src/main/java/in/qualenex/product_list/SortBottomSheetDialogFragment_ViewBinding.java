/*
 * Binds the sort sheet's list view and close image to the fragment with ButterKnife. Clicks on the
 * close image call the fragment's no-argument onClick, and unbind clears the field and the
 * listener, once only.
 */
package in.qualenex.product_list;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class SortBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private SortBottomSheetDialogFragment target;

  /**
   * Kept so unbind can remove the close image's click listener.
   */
  private View view7f0900bd;

  public SortBottomSheetDialogFragment_ViewBinding(final SortBottomSheetDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.sort_listview, "field 'sortListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.close_imageview, "method 'onClick'");
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SortBottomSheetDialogFragment target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortListView = null;

    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
  }
}
