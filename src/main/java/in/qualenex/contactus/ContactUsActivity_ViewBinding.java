/*
 * Connects ContactUsActivity's annotated fields and click handler to views found under a root
 * view, and throws when a required id is missing or has the wrong type. The telephone and e-mail
 * views are both fields and click targets, while the back image is only a click target. All three
 * clicks go to the same onClick, which tells them apart by id. unbind clears the fields, detaches
 * the listeners and may run only once.
 */
package in.qualenex.contactus;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

/**
 * Binds ContactUsActivity's views and its onClick handler by id; unbind() reverses this.
 */
public class ContactUsActivity_ViewBinding implements Unbinder {
  private ContactUsActivity target;

  /**
   * The clickable views are kept so unbind() can detach their listeners.
   */
  private View viewTelephoneTextview;

  private View viewEmailTextview;

  private View viewBackImageview;

  public ContactUsActivity_ViewBinding(ContactUsActivity target) {
    // With no root given, the decor view is searched, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.telephone_textview, "field 'telephoneTextView' and method 'onClick'");
    target.telephoneTextView = Utils.castView(view, R.id.telephone_textview, "field 'telephoneTextView'", TextView.class);
    viewTelephoneTextview = view;
    // DebouncingOnClickListener ignores a click that follows another before the next frame, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_textview, "field 'emailTextView' and method 'onClick'");
    target.emailTextView = Utils.castView(view, R.id.email_textview, "field 'emailTextView'", TextView.class);
    viewEmailTextview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.address_textview, "field 'addressTextView'", TextView.class);
    target.locationsLayout = Utils.findRequiredViewAsType(source, R.id.locations_layout, "field 'locationsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    viewBackImageview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactUsActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.telephoneTextView = null;
    target.emailTextView = null;
    target.addressTextView = null;
    target.locationsLayout = null;

    // Removing the listeners drops the anonymous classes' references to target, so the activity
    // can be garbage-collected.
    viewTelephoneTextview.setOnClickListener(null);
    viewTelephoneTextview = null;
    viewEmailTextview.setOnClickListener(null);
    viewEmailTextview = null;
    viewBackImageview.setOnClickListener(null);
    viewBackImageview = null;
  }
}
