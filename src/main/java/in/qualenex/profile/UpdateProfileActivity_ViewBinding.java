/*
 * Looks up the views of UpdateProfileActivity's layout, stores them in the activity's fields and
 * sends clicks on the update button and back image to the activity's onClick. unbind undoes this
 * by clearing those fields and click listeners, and it may be called only once.
 */
package in.qualenex.profile;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import in.qualenex.R;

public class UpdateProfileActivity_ViewBinding implements Unbinder {
  private UpdateProfileActivity target;

  /**
   * Keeps the update_button view so unbind can remove its click listener.
   */
  private View view7f09032d;

  /**
   * Keeps the back_imageview view for the same reason.
   */
  private View view7f090068;

  /**
   * Uses the window's decor view as the root, so every lookup searches the whole activity window.
   */
  public UpdateProfileActivity_ViewBinding(UpdateProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateProfileActivity_ViewBinding(final UpdateProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field when the id is absent or the view
    // has another type, so a layout change shows up at binding time rather than as a later null.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.firstInputLayout = Utils.findRequiredViewAsType(source, R.id.firstname_input_layout, "field 'firstInputLayout'", TextInputLayout.class);
    target.lastInputLayout = Utils.findRequiredViewAsType(source, R.id.lastname_input_layout, "field 'lastInputLayout'", TextInputLayout.class);
    target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.email_input_layout, "field 'emailInputLayout'", TextInputLayout.class);
    target.mobileInputLayout = Utils.findRequiredViewAsType(source, R.id.mobile_input_layout, "field 'mobileInputLayout'", TextInputLayout.class);
    target.firstEditText = Utils.findRequiredViewAsType(source, R.id.firstname_edittext, "field 'firstEditText'", EditText.class);
    target.lastEditText = Utils.findRequiredViewAsType(source, R.id.lastname_edittext, "field 'lastEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email_edittext, "field 'emailEditText'", EditText.class);
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobile_edittext, "field 'mobileEditText'", EditText.class);
    target.subscribeCheckbox = Utils.findRequiredViewAsType(source, R.id.subscribe_checkbox, "field 'subscribeCheckbox'", CheckBox.class);
    target.parentLinearLayout = Utils.findRequiredViewAsType(source, R.id.parentLinearLayout, "field 'parentLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.update_button, "method 'onClick'");
    view7f09032d = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap reaches onClick once;
    // both buttons call the same onClick, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateProfileActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.firstInputLayout = null;
    target.lastInputLayout = null;
    target.emailInputLayout = null;
    target.mobileInputLayout = null;
    target.firstEditText = null;
    target.lastEditText = null;
    target.emailEditText = null;
    target.mobileEditText = null;
    target.subscribeCheckbox = null;
    target.parentLinearLayout = null;

    // Removing the listeners ends the views' references to the anonymous listeners that hold the
    // activity.
    view7f09032d.setOnClickListener(null);
    view7f09032d = null;
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
  }
}
