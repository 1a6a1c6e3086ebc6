/*
 * Finds each of AddEditAddressActivity's views inside a source view, stores them in the activity's
 * fields, and sends clicks on five views to the activity's proceedClick with the clicked view as
 * argument. The one-argument constructor uses the window's decor view as the source. unbind()
 * clears those fields and removes the listeners. It can succeed only once, because a second call
 * finds target null and throws.
 */
package in.qualenex.delivery_address;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import in.qualenex.R;

/**
 * Binds AddEditAddressActivity's views and its proceedClick handler by id; unbind() reverses this.
 */
public class AddEditAddressActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(), which marks the bindings as cleared.
   */
  private AddEditAddressActivity target;

  /**
   * The clickable views are kept so unbind() can detach their listeners.
   */
  private View viewStateEdittext;

  private View viewStateInputLayout;

  private View viewProceedButton;

  private View viewBackImageview;

  private View viewMapButton;

  public AddEditAddressActivity_ViewBinding(AddEditAddressActivity target) {
    // The decor view is the window's root, so any id in the activity's layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public AddEditAddressActivity_ViewBinding(final AddEditAddressActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing or the view has another type. The
    // description string names the field in that message.
    target.parentLinearLayout = Utils.findRequiredViewAsType(source, R.id.parentLinearLayout, "field 'parentLinearLayout'", LinearLayout.class);
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.address1EditText = Utils.findRequiredViewAsType(source, R.id.address1_edittext, "field 'address1EditText'", EditText.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstname_edittext, "field 'firstNameEditText'", EditText.class);
    target.address2EditText = Utils.findRequiredViewAsType(source, R.id.address2_edittext, "field 'address2EditText'", EditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastname_edittext, "field 'lastNameEditText'", EditText.class);
    target.cityEditText = Utils.findRequiredViewAsType(source, R.id.city_edittext, "field 'cityEditText'", AutoCompleteTextView.class);
    // Looked up once and then cast, because this view is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.state_edittext, "field 'stateEdittext' and method 'proceedClick'");
    target.stateEdittext = Utils.castView(view, R.id.state_edittext, "field 'stateEdittext'", EditText.class);
    viewStateEdittext = view;
    // The debouncing listener ignores a second tap that arrives before the previous click has
    // finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceedClick(p0);
      }
    });
    target.pincodeEditText = Utils.findRequiredViewAsType(source, R.id.pincode_edittext, "field 'pincodeEditText'", EditText.class);
    target.cityTextInputLayout = Utils.findRequiredViewAsType(source, R.id.city_input_layout, "field 'cityTextInputLayout'", TextInputLayout.class);
    target.pincodeInputLayout = Utils.findRequiredViewAsType(source, R.id.pincode_input_layout, "field 'pincodeInputLayout'", TextInputLayout.class);
    target.address1TextInputLayout = Utils.findRequiredViewAsType(source, R.id.address1_input_layout, "field 'address1TextInputLayout'", TextInputLayout.class);
    target.firstnameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.firstname_input_layout, "field 'firstnameTextInputLayout'", TextInputLayout.class);
    target.address2TextInputLayout = Utils.findRequiredViewAsType(source, R.id.address2_input_layout, "field 'address2TextInputLayout'", TextInputLayout.class);
    target.lastnameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.lastname_input_layout, "field 'lastnameTextInputLayout'", TextInputLayout.class);
    // The state input layout is also clickable and leads to the same proceedClick.
    view = Utils.findRequiredView(source, R.id.state_input_layout, "field 'stateTextInputLayout' and method 'proceedClick'");
    target.stateTextInputLayout = Utils.castView(view, R.id.state_input_layout, "field 'stateTextInputLayout'", TextInputLayout.class);
    viewStateInputLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceedClick(p0);
      }
    });
    target.defaultCheckBox = Utils.findRequiredViewAsType(source, R.id.defaultCheckbox, "field 'defaultCheckBox'", CheckBox.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    // The proceed, back and map views are click targets only; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.proceed_button, "method 'proceedClick'");
    viewProceedButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceedClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'proceedClick'");
    viewBackImageview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceedClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_button, "method 'proceedClick'");
    viewMapButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceedClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddEditAddressActivity target = this.target;
    // Guards against a second unbind, which has nothing left to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.parentLinearLayout = null;
    target.loaderLayout = null;
    target.address1EditText = null;
    target.firstNameEditText = null;
    target.address2EditText = null;
    target.lastNameEditText = null;
    target.cityEditText = null;
    target.stateEdittext = null;
    target.pincodeEditText = null;
    target.cityTextInputLayout = null;
    target.pincodeInputLayout = null;
    target.address1TextInputLayout = null;
    target.firstnameTextInputLayout = null;
    target.address2TextInputLayout = null;
    target.lastnameTextInputLayout = null;
    target.stateTextInputLayout = null;
    target.defaultCheckBox = null;
    target.titleTextView = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable.
    viewStateEdittext.setOnClickListener(null);
    viewStateEdittext = null;
    viewStateInputLayout.setOnClickListener(null);
    viewStateInputLayout = null;
    viewProceedButton.setOnClickListener(null);
    viewProceedButton = null;
    viewBackImageview.setOnClickListener(null);
    viewBackImageview = null;
    viewMapButton.setOnClickListener(null);
    viewMapButton = null;
  }
}
