/*
 * Binds the views of the CouponDescriptionActivity layout to the activity's fields and sends
 * back-button clicks to its onClick, and unbind undoes both. The constructor finds each view by
 * resource id and fails if one is missing or has the wrong type. unbind clears the target first,
 * so a second call throws, then nulls each field and detaches the listener.
 */
package in.qualenex.cart;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class CouponDescriptionActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private CouponDescriptionActivity target;

  /**
   * Holds the back button view so unbind can remove its click listener.
   */
  private View view7f090068;

  @UiThread
  public CouponDescriptionActivity_ViewBinding(CouponDescriptionActivity target) {
    // Searches the window's decor view, so every bound id must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponDescriptionActivity_ViewBinding(final CouponDescriptionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.appTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'appTitleTextView'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.coupon_desc_webview, "field 'webView'", WebView.class);
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.coupon_title_textview, "field 'titleTextView'", TextView.class);
    target.couponCodeTextView = Utils.findRequiredViewAsType(source, R.id.coupon_code_textview, "field 'couponCodeTextView'", TextView.class);
    target.couponImageView = Utils.findRequiredViewAsType(source, R.id.coupon_imageview, "field 'couponImageView'", ImageView.class);
    target.apply_button = Utils.findRequiredViewAsType(source, R.id.apply_button, "field 'apply_button'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view7f090068 = view;
    // The debouncing listener passes a click to target.onClick but drops rapid repeat clicks.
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
    CouponDescriptionActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitleTextView = null;
    target.webView = null;
    target.loaderLayout = null;
    target.titleTextView = null;
    target.couponCodeTextView = null;
    target.couponImageView = null;
    target.apply_button = null;

    // Detaching the listener stops the view holding a callback into the released activity.
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
  }
}
