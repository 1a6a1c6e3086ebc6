/*
 * Binds OrderHistoryActivity's views and click handlers, and later undoes that binding. The
 * one-argument constructor searches the activity's window decor view. Each required lookup throws,
 * naming the field or method, if its id is absent. The back and continue buttons forward their
 * clicks to the activity's onClick, and unbind clears both the fields and the listeners.
 */
package in.qualenex.order_history;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class OrderHistoryActivity_ViewBinding implements Unbinder {
  private OrderHistoryActivity target;

  /**
   * Held only so unbind can detach the back button's listener.
   */
  private View view7f090068;

  /**
   * Held only so unbind can detach the continue button's listener.
   */
  private View view7f0900d3;

  public OrderHistoryActivity_ViewBinding(OrderHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderHistoryActivity_ViewBinding(final OrderHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.emptyLayout = Utils.findRequiredView(source, R.id.order_list_empty, "field 'emptyLayout'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view7f090068 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'onClick'");
    view7f0900d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OrderHistoryActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleTextView = null;
    target.loaderLayout = null;
    target.emptyLayout = null;
    target.toolbar = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the views stop
    // referencing the activity.
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
  }
}
