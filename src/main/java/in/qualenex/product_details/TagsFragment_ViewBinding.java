/*
 * Binds TagsFragment's tag container from the given view, throwing if it is missing or not a
 * LinearLayout; unbind nulls it once and throws if called again.
 */
package in.qualenex.product_details;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.qualenex.R;

public class TagsFragment_ViewBinding implements Unbinder {
  private TagsFragment target;

  public TagsFragment_ViewBinding(TagsFragment target, View source) {
    this.target = target;

    target.tagLinearLayout = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'tagLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TagsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagLinearLayout = null;
  }
}
