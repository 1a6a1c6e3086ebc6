/*
 * Wires the notification product list screen's views to the activity's fields using ButterKnife.
 * The constructor looks each view up by ID, stores it in the target, and routes clicks on the back
 * image to the activity's onClick. unbind reverses this. Construct the binding once, after the
 * activity's content view is set, and call unbind at most once.
 */
package in.qualenex.product_list;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class NotificationProductListActivity_ViewBinding implements Unbinder {
  private NotificationProductListActivity target;

  /**
   * Holds the back-image view so unbind can still detach its click listener after the target
   * reference is cleared.
   */
  private View view7f090068;

  public NotificationProductListActivity_ViewBinding(NotificationProductListActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationProductListActivity_ViewBinding(final NotificationProductListActivity target,
      View source) {
    this.target = target;

    View view;
    target.dTextView = Utils.findRequiredViewAsType(source, R.id.d_textview, "field 'dTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.farmfresh_textview, "field 'titleTextView'", TextView.class);
    target.allProductRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_product_recyclerview, "field 'allProductRecyclerView'", RecyclerView.class);
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationProductListActivity target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dTextView = null;
    target.titleTextView = null;
    target.allProductRecyclerView = null;
    target.loaderLayout = null;
    target.progressBar = null;

    view7f090068.setOnClickListener(null);
    view7f090068 = null;
  }
}
