/*
 * Looks up the image, name and parent layout of a child-category cell by id and assigns them to a
 * SubSubCategoryRecyclerAdapter.ViewHolder. unbind nulls them and the stored holder, and it throws
 * if called a second time.
 */
package in.qualenex.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.qualenex.R;

public class SubSubCategoryRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubSubCategoryRecyclerAdapter.ViewHolder target;

  public SubSubCategoryRecyclerAdapter$ViewHolder_ViewBinding(SubSubCategoryRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.category_imageview, "field 'imageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.category_textview, "field 'nameTextView'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubSubCategoryRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.nameTextView = null;
    target.parentLayout = null;
  }
}
