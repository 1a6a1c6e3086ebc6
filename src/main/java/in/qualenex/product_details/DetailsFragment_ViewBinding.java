/*
 * Connects DetailsFragment's fields to views found in a source view and sends taps on the details
 * text view to its onClick. The constructor fails if either view is missing or has the wrong type.
 * unbind clears the fields and the click listener and may be called only once.
 */
package in.qualenex.product_details;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class DetailsFragment_ViewBinding implements Unbinder {
  private DetailsFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view2131296524;

  @UiThread
  public DetailsFragment_ViewBinding(final DetailsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.details_textview, "field 'detailsTextView' and method 'onClick'");
    target.detailsTextView = Utils.castView(view, R.id.details_textview, "field 'detailsTextView'", TextView.class);
    view2131296524 = view;
    // DebouncingOnClickListener drops rapid repeated taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.details_webview = Utils.findRequiredViewAsType(source, R.id.details_webview, "field 'details_webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsFragment target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailsTextView = null;
    target.details_webview = null;

    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}
