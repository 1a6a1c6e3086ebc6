/*
 * Connects SearchActivity's view fields to the views with matching ids inside a source view and
 * routes clicks on the speak and back views to its onClick. The one-argument constructor uses the
 * activity window's decor view as the source. unbind undoes the work and may be called only once.
 */
package in.qualenex.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view7f0a0217;

  private View view7f0a03a3;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, quoting the given description, when the id is absent or the view has
    // another type, so all these views must exist in the layout.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'searchEditText'", EditText.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchRecyclerView, "field 'searchRecyclerView'", RecyclerView.class);
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.dTextView = Utils.findRequiredViewAsType(source, R.id.d_textview, "field 'dTextView'", TextView.class);
    target.farmFreshTextView = Utils.findRequiredViewAsType(source, R.id.farmfresh_textview, "field 'farmFreshTextView'", TextView.class);
    // The speak view is both a field and a click target, so view7f0a03a3 also holds it, letting
    // unbind detach its listener.
    view = Utils.findRequiredView(source, R.id.speak_imagebutton, "field 'speakImageButton' and method 'onClick'");
    target.speakImageButton = Utils.castView(view, R.id.speak_imagebutton, "field 'speakImageButton'", ImageButton.class);
    view7f0a03a3 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.warningTextView = Utils.findRequiredViewAsType(source, R.id.warning_textview, "field 'warningTextView'", TextView.class);
    // The back view has a click handler but no field, so only view7f0a0217 keeps it.
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view7f0a0217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.searchRecyclerView = null;
    target.loaderLayout = null;
    target.dTextView = null;
    target.farmFreshTextView = null;
    target.speakImageButton = null;
    target.warningTextView = null;

    // Clearing the listeners drops the views' references to the target activity.
    view7f0a03a3.setOnClickListener(null);
    view7f0a03a3 = null;
    view7f0a0217.setOnClickListener(null);
    view7f0a0217 = null;
  }
}
