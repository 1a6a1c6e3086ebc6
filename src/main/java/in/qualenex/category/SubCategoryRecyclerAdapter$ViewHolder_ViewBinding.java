/*
 * Wires the five views of a sub-category row into a SubCategoryRecyclerAdapter.ViewHolder and
 * clears them again. The constructor looks up each view by id in the inflated row and assigns it
 * to the matching holder field. unbind nulls those same fields and drops the stored holder, so
 * each binding can be unbound only once.
 */
package in.qualenex.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.qualenex.R;

public class SubCategoryRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubCategoryRecyclerAdapter.ViewHolder target;

  public SubCategoryRecyclerAdapter$ViewHolder_ViewBinding(SubCategoryRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted field name appears in that error message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.category_imageview, "field 'imageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.category_textview, "field 'nameTextView'", TextView.class);
    target.expandImageView = Utils.findRequiredViewAsType(source, R.id.expand_imageview, "field 'expandImageView'", ImageView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.subSubCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.sub_sub_category_recyclerview, "field 'subSubCategoryRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubCategoryRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.nameTextView = null;
    target.expandImageView = null;
    target.parentLayout = null;
    target.subSubCategoryRecyclerView = null;
  }
}
