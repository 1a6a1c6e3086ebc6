/*
 * Connects CategoryActivity's annotated fields to views found under a root view and routes clicks
 * on the view-all and back views to its onClick. unbind reverses both steps.
 */
package in.qualenex.category;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View view7f090336;

  private View view7f090068;

  public CategoryActivity_ViewBinding(CategoryActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.subCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.sub_category_recycler, "field 'subCategoryRecyclerView'", RecyclerView.class);
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.productCardView = Utils.findRequiredViewAsType(source, R.id.product_cardview, "field 'productCardView'", CardView.class);
    target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.productRecyclerView, "field 'productRecyclerView'", RecyclerView.class);
    target.dTextView = Utils.findRequiredViewAsType(source, R.id.d_textview, "field 'dTextView'", TextView.class);
    target.farmFreshTextView = Utils.findRequiredViewAsType(source, R.id.farmfresh_textview, "field 'farmFreshTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewall_textview, "method 'onClick'");
    view7f090336 = view;
    // The debouncing listener filters rapid repeated clicks before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CategoryActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subCategoryRecyclerView = null;
    target.loaderLayout = null;
    target.productCardView = null;
    target.productRecyclerView = null;
    target.dTextView = null;
    target.farmFreshTextView = null;

    // Listeners are removed so that these views no longer hold references back to the activity.
    view7f090336.setOnClickListener(null);
    view7f090336 = null;
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
  }
}
