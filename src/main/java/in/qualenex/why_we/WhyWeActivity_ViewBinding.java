/*
 * Connects WhyWeActivity's annotated fields and its click handler to views in the layout, and
 * later disconnects them. The one-argument constructor searches from the window's decor view; each
 * required lookup throws if the id is absent or the view has the wrong type. Both clickable views
 * forward to target.onClick through debouncing listeners, so a burst of taps is handled as one.
 * unbind clears the fields and listeners and can succeed only once.
 */
package in.qualenex.why_we;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class WhyWeActivity_ViewBinding implements Unbinder {
  private WhyWeActivity target;

  /**
   * Kept so unbind can detach the listener from the back image view.
   */
  private View view7f090068;

  /**
   * Kept so unbind can detach the listener from the watch-video button.
   */
  private View view7f090344;

  public WhyWeActivity_ViewBinding(WhyWeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WhyWeActivity_ViewBinding(final WhyWeActivity target, View source) {
    this.target = target;

    View view;
    target.webViewProgressBar = Utils.findRequiredViewAsType(source, R.id.webview_progressbar, "field 'webViewProgressBar'", ProgressBar.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.aboutWebView = Utils.findRequiredViewAsType(source, R.id.aboutTextView, "field 'aboutWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view7f090068 = view;
    // DebouncingOnClickListener drops clicks arriving just after an accepted one, so a double tap
    // does not run onBackPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.watch_video_button, "method 'onClick'");
    view7f090344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WhyWeActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewProgressBar = null;
    target.titleTextView = null;
    target.aboutWebView = null;

    view7f090068.setOnClickListener(null);
    view7f090068 = null;
    view7f090344.setOnClickListener(null);
    view7f090344 = null;
  }
}
