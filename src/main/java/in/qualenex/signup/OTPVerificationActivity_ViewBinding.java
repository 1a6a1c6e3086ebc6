/*
 * Connects OTPVerificationActivity's annotated fields to its views and sends clicks on them back
 * to it. The one-argument constructor searches the window's decor view; each lookup fails with the
 * quoted field text if the id is missing or the type does not match. Resend and submit each get a
 * DebouncingOnClickListener that forwards to target.onClick, which switches on the view id. unbind
 * clears the fields, detaches both listeners and throws if it is called a second time.
 */
package in.qualenex.signup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaos.view.PinView;

import in.qualenex.R;

public class OTPVerificationActivity_ViewBinding implements Unbinder {
  private OTPVerificationActivity target;

  /**
   * Keeps the resend view so unbind can remove its listener.
   */
  private View view7f090260;

  /**
   * Keeps the submit view for the same reason.
   */
  private View view7f0902d6;

  public OTPVerificationActivity_ViewBinding(OTPVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OTPVerificationActivity_ViewBinding(final OTPVerificationActivity target, View source) {
    this.target = target;

    View view;
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.otpEditText = Utils.findRequiredViewAsType(source, R.id.otp_edittext, "field 'otpEditText'", EditText.class);
    target.timerTextView = Utils.findRequiredViewAsType(source, R.id.timer_textview, "field 'timerTextView'", TextView.class);
    // The view is found once and then cast, since it is needed both as the field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.resend_textview, "field 'resendTextView' and method 'onClick'");
    target.resendTextView = Utils.castView(view, R.id.resend_textview, "field 'resendTextView'", TextView.class);
    view7f090260 = view;
    // Repeated rapid clicks are filtered before the call to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onClick'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    view7f0902d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.pinView = Utils.findRequiredViewAsType(source, R.id.pinView, "field 'pinView'", PinView.class);
  }

  @Override
  public void unbind() {
    OTPVerificationActivity target = this.target;
    // target doubles as the bound flag: once it is null, a second unbind fails here instead of
    // clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.titleTextView = null;
    target.otpEditText = null;
    target.timerTextView = null;
    target.resendTextView = null;
    target.loaderLayout = null;
    target.submitButton = null;
    target.pinView = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    view7f090260.setOnClickListener(null);
    view7f090260 = null;
    view7f0902d6.setOnClickListener(null);
    view7f0902d6 = null;
  }
}
