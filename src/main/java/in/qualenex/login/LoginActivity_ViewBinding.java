/*
 * Connects a LoginActivity to its layout. The constructor finds five views into the activity's
 * fields and gives each of the five clickable views a debouncing listener. All five call the
 * activity's single onClick, which tells them apart by id. Each clickable view is also kept in a
 * field here, so unbind can remove its listener and drop every reference; one binder serves one
 * bind and one unbind.
 */
package in.qualenex.login;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import in.qualenex.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0900f1;

  private View view7f0900c4;

  private View view7f09016a;

  private View view7f090171;

  private View view7f09019e;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the search root, so the content view must be set first; LoginActivity
    // calls ButterKnife.bind right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming this field if the id is missing from the layout
    // or has another view type, so a broken layout shows up at bind time.
    target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.mobile_edittext, "field 'usernameEditText'", EditText.class);
    target.usernameInputLayout = Utils.findRequiredViewAsType(source, R.id.mobile_input_layout, "field 'usernameInputLayout'", TextInputLayout.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edittext, "field 'passwordEditText'", EditText.class);
    target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.password_input_layout, "field 'passwordInputLayout'", TextInputLayout.class);
    // Found as a plain View, since the field it fills is a View.
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    view = Utils.findRequiredView(source, R.id.login_button, "method 'onClick'");
    view7f0900f1 = view;
    // The debouncing listener ignores a repeat tap that comes before the previous click is
    // handled, so a quick double tap starts one login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_textview, "method 'onClick'");
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_textview, "method 'onClick'");
    view7f09016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_textview, "method 'onClick'");
    view7f090171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.truecaller_button, "method 'onClick'");
    view7f09019e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice fails here; the target is cleared before the fields, so the binder counts as
    // unbound from this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameEditText = null;
    target.usernameInputLayout = null;
    target.passwordEditText = null;
    target.passwordInputLayout = null;
    target.loaderLayout = null;

    // Listeners are removed as well as references, so these views no longer hold the activity
    // through their callbacks.
    view7f0900f1.setOnClickListener(null);
    view7f0900f1 = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
    view7f09019e.setOnClickListener(null);
    view7f09019e = null;
  }
}
