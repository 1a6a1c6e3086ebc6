/*
 * Connects WishlistActivity's annotated fields and its click handler to views in the layout, and
 * later disconnects them. The one-argument constructor searches from the window's decor view; a
 * required lookup throws if the id is absent, and typed lookups also throw on the wrong view type.
 * loaderLayout and emptyLayout are fetched as plain Views with no type check. Both clickable views
 * forward to target.onClick through debouncing listeners, and unbind clears fields and listeners
 * once.
 */
package in.qualenex.wishlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class WishlistActivity_ViewBinding implements Unbinder {
  private WishlistActivity target;

  /**
   * Kept so unbind can detach the listener from the back image view.
   */
  private View view7f090068;

  /**
   * Kept so unbind can detach the listener from the wishlist text view.
   */
  private View view7f090353;

  public WishlistActivity_ViewBinding(WishlistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WishlistActivity_ViewBinding(final WishlistActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.emptyLayout = Utils.findRequiredView(source, R.id.layout_wishlist_empty, "field 'emptyLayout'");
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view7f090068 = view;
    // DebouncingOnClickListener drops clicks arriving just after an accepted one, so a double tap
    // does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wishlist_textview, "method 'onClick'");
    view7f090353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WishlistActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.recyclerView = null;
    target.loaderLayout = null;
    target.emptyLayout = null;

    view7f090068.setOnClickListener(null);
    view7f090068 = null;
    view7f090353.setOnClickListener(null);
    view7f090353 = null;
  }
}
