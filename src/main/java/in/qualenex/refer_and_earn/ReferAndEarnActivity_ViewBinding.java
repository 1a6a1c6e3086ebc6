/*
 * Connects a ReferAndEarnActivity to its layout. The constructor looks up each required view by
 * resource id and stores it in the activity's fields. It also hooks four clickable views to the
 * activity's single onClick, passing the tapped view so the activity can tell them apart by id.
 * unbind reverses this by clearing the fields and detaching the listeners, and it works only once
 * per binding.
 */
package in.qualenex.refer_and_earn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class ReferAndEarnActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private ReferAndEarnActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners later.
   */
  private View view7f090253;

  private View view7f090299;

  private View view7f090130;

  private View view7f090068;

  public ReferAndEarnActivity_ViewBinding(ReferAndEarnActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReferAndEarnActivity_ViewBinding(final ReferAndEarnActivity target, View source) {
    this.target = target;

    View view;
    target.referHeadingTextView = Utils.findRequiredViewAsType(source, R.id.refer_heading_textview, "field 'referHeadingTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    // Looked up untyped first because the same view is both stored as a field and given a click
    // listener; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.refer_code_textview, "field 'codeTextView' and method 'onClick'");
    target.codeTextView = Utils.castView(view, R.id.refer_code_textview, "field 'codeTextView'", TextView.class);
    view7f090253 = view;
    // DebouncingOnClickListener passes the click to doClick, which forwards the clicked view to
    // the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.referMessageTextView = Utils.findRequiredViewAsType(source, R.id.refer_message_textview, "field 'referMessageTextView'", TextView.class);
    target.referImageView = Utils.findRequiredViewAsType(source, R.id.refer_imageview, "field 'referImageView'", ImageView.class);
    target.warningTextView = Utils.findRequiredViewAsType(source, R.id.warning_textview, "field 'warningTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_layout, "field 'shareLinearLayout' and method 'onClick'");
    target.shareLinearLayout = Utils.castView(view, R.id.share_layout, "field 'shareLinearLayout'", LinearLayout.class);
    view7f090299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a plain View, so no type check is applied to the loader layout.
    target.loaderView = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderView'");
    view = Utils.findRequiredView(source, R.id.faq_textview, "field 'faqTextView' and method 'onClick'");
    target.faqTextView = Utils.castView(view, R.id.faq_textview, "field 'faqTextView'", TextView.class);
    view7f090130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back image is not stored in the activity; only its listener is bound, which is why the
    // view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReferAndEarnActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.referHeadingTextView = null;
    target.titleTextView = null;
    target.codeTextView = null;
    target.referMessageTextView = null;
    target.referImageView = null;
    target.warningTextView = null;
    target.shareLinearLayout = null;
    target.loaderView = null;
    target.faqTextView = null;

    // Removing each listener drops that view's reference to the activity.
    view7f090253.setOnClickListener(null);
    view7f090253 = null;
    view7f090299.setOnClickListener(null);
    view7f090299 = null;
    view7f090130.setOnClickListener(null);
    view7f090130 = null;
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
  }
}
