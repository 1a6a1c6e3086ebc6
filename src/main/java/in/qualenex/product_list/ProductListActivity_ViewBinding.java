/*
 * Binds the product list screen's views and click handlers to ProductListActivity through
 * ButterKnife. The constructor finds, under one root, nine plain views, two views that are both
 * fields and click targets, and two click-only views. Every click reaches the same target.onClick,
 * so the activity must tell the clicks apart by the view it receives. unbind nulls every field,
 * detaches all four listeners, and may run only once.
 */
package in.qualenex.product_list;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class ProductListActivity_ViewBinding implements Unbinder {
  private ProductListActivity target;

  /**
   * These four view fields keep the click-target views so unbind can clear their listeners; each
   * is set once in the constructor.
   */
  private View view7f090139;

  private View view7f0900a1;

  private View view7f090336;

  private View view7f090068;

  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // Searches from the decor view, so call this after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the ID is missing
    // from the layout or the view has the wrong type. A layout change that drops one of these IDs
    // therefore fails here, at bind time.
    target.dTextView = Utils.findRequiredViewAsType(source, R.id.d_textview, "field 'dTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.farmfresh_textview, "field 'titleTextView'", TextView.class);
    target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_listview, "field 'productRecyclerView'", RecyclerView.class);
    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.category_list_recycler_view, "field 'categoryRecyclerView'", RecyclerView.class);
    target.allProductCardView = Utils.findRequiredViewAsType(source, R.id.all_product_cardview, "field 'allProductCardView'", CardView.class);
    target.allProductRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_product_recyclerview, "field 'allProductRecyclerView'", RecyclerView.class);
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    // One lookup serves both the field and the click handler; castView then checks that the found
    // view is a TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.filter_textview, "field 'filter_textview' and method 'onClick'");
    target.filter_textview = Utils.castView(view, R.id.filter_textview, "field 'filter_textview'", TextView.class);
    view7f090139 = view;
    // DebouncingOnClickListener debounces rapid repeat clicks before forwarding them to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changelayout_button, "field 'changelayout_button' and method 'onClick'");
    target.changelayout_button = Utils.castView(view, R.id.changelayout_button, "field 'changelayout_button'", TextView.class);
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click handler is bound here; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.viewall_textview, "method 'onClick'");
    view7f090336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    ProductListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.dTextView = null;
    target.titleTextView = null;
    target.productRecyclerView = null;
    target.categoryRecyclerView = null;
    target.allProductCardView = null;
    target.allProductRecyclerView = null;
    target.loaderLayout = null;
    target.nestedScrollView = null;
    target.progressBar = null;
    target.filter_textview = null;
    target.changelayout_button = null;

    // Listeners are removed through the stored views because two of these views have no target
    // field and the others were just nulled.
    view7f090139.setOnClickListener(null);
    view7f090139 = null;
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
    view7f090336.setOnClickListener(null);
    view7f090336 = null;
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
  }
}
