/*
 * Binds the option bottom sheet's options_layout view, looked up in the given source view, to its
 * optionsLayout field and clears it on unbind.
 */
package in.qualenex.product_details;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.qualenex.R;

public class ProductDetailsOptionBottomSheet_ViewBinding implements Unbinder {
  private ProductDetailsOptionBottomSheet target;

  public ProductDetailsOptionBottomSheet_ViewBinding(ProductDetailsOptionBottomSheet target,
      View source) {
    this.target = target;

    target.optionsLayout = Utils.findRequiredViewAsType(source, R.id.options_layout, "field 'optionsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductDetailsOptionBottomSheet target = this.target;
    // Throws on a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionsLayout = null;
  }
}
