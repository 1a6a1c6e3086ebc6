/*
 * Connects an AllProductListActivity to its views. The constructor looks up each required view by
 * id under the given root, casts it into the activity's fields, and routes taps on the filter
 * text, the layout switch button and the back image to the activity's onClick. unbind reverses
 * this by clearing those fields and detaching the listeners. It may run only once per binding.
 */
package in.qualenex.product_list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class AllProductListActivity_ViewBinding implements Unbinder {
  private AllProductListActivity target;

  /**
   * This field and the two below are kept only so unbind can detach the click listener from each
   * clickable view.
   */
  private View view7f090139;

  private View view7f0900a1;

  private View view7f090068;

  public AllProductListActivity_ViewBinding(AllProductListActivity target) {
    // Uses the window's decor view as the root, so this must run after the activity's content view
    // is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AllProductListActivity_ViewBinding(final AllProductListActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent or if the view has another type. The
    // quoted text names the field or method in that error.
    target.dTextView = Utils.findRequiredViewAsType(source, R.id.d_textview, "field 'dTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.farmfresh_textview, "field 'titleTextView'", TextView.class);
    target.allProductRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_product_recyclerview, "field 'allProductRecyclerView'", RecyclerView.class);
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filterLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.filter_textview, "field 'filter_textview' and method 'onClick'");
    target.filter_textview = Utils.castView(view, R.id.filter_textview, "field 'filter_textview'", TextView.class);
    view7f090139 = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a burst of taps
    // reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.changelayout_button, "field 'changelayout_button' and method 'onClick'");
    target.changelayout_button = Utils.castView(view, R.id.changelayout_button, "field 'changelayout_button'", TextView.class);
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back image has no field in the activity and is looked up only to attach the handler.
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AllProductListActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dTextView = null;
    target.titleTextView = null;
    target.allProductRecyclerView = null;
    target.loaderLayout = null;
    target.filterLayout = null;
    target.filter_textview = null;
    target.changelayout_button = null;

    // Removing the listeners means the views no longer reference the activity after unbinding.
    view7f090139.setOnClickListener(null);
    view7f090139 = null;
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
  }
}
