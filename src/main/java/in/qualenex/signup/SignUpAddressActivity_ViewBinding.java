/*
 * Connects SignUpAddressActivity's address form to its views: header, loader, the input layouts
 * and edit texts for two address lines, city, state and pincode, two checkboxes and a parent
 * layout. Lookups search the decor view when only the activity is given and fail with the quoted
 * field text if a view is missing or has the wrong type. Four views forward clicks to the same
 * target.onClick: the state input layout, the state edit text, the sign-up button and the location
 * button, so that method has to switch on the view id. unbind nulls every field, removes all four
 * listeners and throws on a second call.
 */
package in.qualenex.signup;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import in.qualenex.R;

public class SignUpAddressActivity_ViewBinding implements Unbinder {
  private SignUpAddressActivity target;

  /**
   * Holds the state input layout so unbind can detach its listener.
   */
  private View view7f0902c8;

  /**
   * Holds the state edit text for the same reason.
   */
  private View view7f0902c7;

  /**
   * Holds the sign-up button, which has no activity field and is kept only for unbinding.
   */
  private View view7f0902aa;

  /**
   * Holds the location button, likewise bound for its click alone.
   */
  private View view7f090193;

  public SignUpAddressActivity_ViewBinding(SignUpAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpAddressActivity_ViewBinding(final SignUpAddressActivity target, View source) {
    this.target = target;

    View view;
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.address1InputLayout = Utils.findRequiredViewAsType(source, R.id.address1_input_layout, "field 'address1InputLayout'", TextInputLayout.class);
    target.address2InputLayout = Utils.findRequiredViewAsType(source, R.id.address2_input_layout, "field 'address2InputLayout'", TextInputLayout.class);
    target.cityInputLayout = Utils.findRequiredViewAsType(source, R.id.city_input_layout, "field 'cityInputLayout'", TextInputLayout.class);
    // The state input layout is both a field and a click source, so it is found first and then
    // cast.
    view = Utils.findRequiredView(source, R.id.state_input_layout, "field 'stateInputLayout' and method 'onClick'");
    target.stateInputLayout = Utils.castView(view, R.id.state_input_layout, "field 'stateInputLayout'", TextInputLayout.class);
    view7f0902c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.pincodeInputLayout = Utils.findRequiredViewAsType(source, R.id.pincode_input_layout, "field 'pincodeInputLayout'", TextInputLayout.class);
    target.address1EditText = Utils.findRequiredViewAsType(source, R.id.address1_edittext, "field 'address1EditText'", EditText.class);
    target.address2EditText = Utils.findRequiredViewAsType(source, R.id.address2_edittext, "field 'address2EditText'", EditText.class);
    // The city view is cast to AutoCompleteTextView, so the layout must supply that type under
    // this id.
    target.cityEditText = Utils.findRequiredViewAsType(source, R.id.city_edittext, "field 'cityEditText'", AutoCompleteTextView.class);
    // The state edit text also forwards clicks, so a tap on either the field or its layout reaches
    // onClick.
    view = Utils.findRequiredView(source, R.id.state_edittext, "field 'stateEditText' and method 'onClick'");
    target.stateEditText = Utils.castView(view, R.id.state_edittext, "field 'stateEditText'", EditText.class);
    view7f0902c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.pincodeEditText = Utils.findRequiredViewAsType(source, R.id.pincode_edittext, "field 'pincodeEditText'", EditText.class);
    target.privacyCheckBox = Utils.findRequiredViewAsType(source, R.id.privacy_checkbox, "field 'privacyCheckBox'", CheckBox.class);
    target.subscribeCheckbox = Utils.findRequiredViewAsType(source, R.id.subscribe_checkbox, "field 'subscribeCheckbox'", CheckBox.class);
    target.parentLinearLayout = Utils.findRequiredViewAsType(source, R.id.parentLinearLayout, "field 'parentLinearLayout'", LinearLayout.class);
    // Only the click is bound here; the activity gets no reference to this button.
    view = Utils.findRequiredView(source, R.id.sign_up_button, "method 'onClick'");
    view7f0902aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The location button is handled the same way, through onClick only.
    view = Utils.findRequiredView(source, R.id.location_button, "method 'onClick'");
    view7f090193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SignUpAddressActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.titleTextView = null;
    target.loaderLayout = null;
    target.address1InputLayout = null;
    target.address2InputLayout = null;
    target.cityInputLayout = null;
    target.stateInputLayout = null;
    target.pincodeInputLayout = null;
    target.address1EditText = null;
    target.address2EditText = null;
    target.cityEditText = null;
    target.stateEditText = null;
    target.pincodeEditText = null;
    target.privacyCheckBox = null;
    target.subscribeCheckbox = null;
    target.parentLinearLayout = null;

    // All four listeners are removed so none of these views can call the activity after unbinding.
    view7f0902c8.setOnClickListener(null);
    view7f0902c8 = null;
    view7f0902c7.setOnClickListener(null);
    view7f0902c7 = null;
    view7f0902aa.setOnClickListener(null);
    view7f0902aa = null;
    view7f090193.setOnClickListener(null);
    view7f090193 = null;
  }
}
