/*
 * Connects SignUpActivity's form fields (mobile, email, referral code, names, password and its
 * confirmation, an image, a layout) to their views and routes two clicks to it. Lookups search the
 * decor view when only the activity is given and fail with the quoted field text if a view is
 * missing or has the wrong type. Both continue_button and back_textview forward to the same
 * target.onClick, so that method must tell them apart by id. unbind nulls every field, detaches
 * both listeners and throws if it runs twice.
 */
package in.qualenex.signup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  /**
   * Holds the continue button so unbind can remove its listener.
   */
  private View view7f0900d3;

  /**
   * Holds the back view, which has no field on the activity and is kept here only to detach its
   * listener.
   */
  private View view7f090069;

  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobile_edittext, "field 'mobileEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email_edittext, "field 'emailEditText'", EditText.class);
    target.referralEditText = Utils.findRequiredViewAsType(source, R.id.refer_code_edittext, "field 'referralEditText'", EditText.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.name_edittext, "field 'nameEditText'", EditText.class);
    target.lastnameEditText = Utils.findRequiredViewAsType(source, R.id.lastname_edittext, "field 'lastnameEditText'", EditText.class);
    target.cfmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.cfm_password_edittext, "field 'cfmPasswordEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edittext, "field 'passwordEditText'", EditText.class);
    target.girlImageView = Utils.findRequiredViewAsType(source, R.id.girl_imageview, "field 'girlImageView'", ImageView.class);
    // Found as a plain view first so it can serve as both the continueButton field and the click
    // source.
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'onClick'");
    target.continueButton = Utils.castView(view, R.id.continue_button, "field 'continueButton'", Button.class);
    view7f0900d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.parentLinearLayout = Utils.findRequiredViewAsType(source, R.id.parentLinearLayout, "field 'parentLinearLayout'", LinearLayout.class);
    // Bound for its click alone; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.back_textview, "method 'onClick'");
    view7f090069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileEditText = null;
    target.emailEditText = null;
    target.referralEditText = null;
    target.nameEditText = null;
    target.lastnameEditText = null;
    target.cfmPasswordEditText = null;
    target.passwordEditText = null;
    target.girlImageView = null;
    target.continueButton = null;
    target.parentLinearLayout = null;

    // Detaching the listeners stops clicks from reaching the activity once the bindings are gone.
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
    view7f090069.setOnClickListener(null);
    view7f090069 = null;
  }
}
