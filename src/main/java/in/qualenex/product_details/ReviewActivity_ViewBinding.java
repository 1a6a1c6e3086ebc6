/*
 * Wires ReviewActivity's list and title views to its fields and sends taps on the back image,
 * debounced, to the activity's onClick. unbind undoes this once, dropping the field references and
 * the click listener; a second call throws.
 */
package in.qualenex.product_details;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class ReviewActivity_ViewBinding implements Unbinder {
  private ReviewActivity target;

  private View view7f090068;

  /**
   * With no root given, the search runs over the window's decor view, so any view in the
   * activity's content can be found.
   */
  public ReviewActivity_ViewBinding(ReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReviewActivity_ViewBinding(final ReviewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or has the wrong type; the quoted text
    // names the field in that error.
    target.reviewListView = Utils.findRequiredViewAsType(source, R.id.review_listview, "field 'reviewListView'", ListView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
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
    ReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reviewListView = null;
    target.titleTextView = null;

    view7f090068.setOnClickListener(null);
    view7f090068 = null;
  }
}
