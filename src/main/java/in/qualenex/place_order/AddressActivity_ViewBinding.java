/*
 * Connects an AddressActivity to the views of its address form. The constructor fills the
 * activity's fields for the title, the input fields, their TextInputLayout wrappers, the loader
 * and the parent layout. It then wires the proceed button, the back image and the map button. All
 * three clickable views call the same proceedClick method, so the activity has to tell them apart
 * by the view it receives. The clicked views are kept in fields so that unbind can detach their
 * listeners. unbind may run once; a second call throws IllegalStateException.
 */
package in.qualenex.place_order;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import in.qualenex.R;

public class AddressActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; becomes null after unbind and works as the already-cleared marker.
   */
  private AddressActivity target;

  /**
   * Proceed button, kept only for removing its listener in unbind.
   */
  private View view7f090224;

  private View view7f090068;

  private View view7f09019c;

  public AddressActivity_ViewBinding(AddressActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated into
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstname_edittext, "field 'firstNameEditText'", EditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastname_edittext, "field 'lastNameEditText'", EditText.class);
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobile_edittext, "field 'mobileEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email_edittext, "field 'emailEditText'", EditText.class);
    target.address1EditText = Utils.findRequiredViewAsType(source, R.id.address1_edittext, "field 'address1EditText'", EditText.class);
    target.address2EditText = Utils.findRequiredViewAsType(source, R.id.address2_edittext, "field 'address2EditText'", EditText.class);
    // The city field is cast to AutoCompleteTextView, so the layout's view must be that type or a
    // subclass, or the cast fails.
    target.cityEditText = Utils.findRequiredViewAsType(source, R.id.city_edittext, "field 'cityEditText'", AutoCompleteTextView.class);
    target.pincodeEditText = Utils.findRequiredViewAsType(source, R.id.pincode_edittext, "field 'pincodeEditText'", EditText.class);
    // The loader is bound as a plain View with no cast, so any view type in the layout is
    // accepted.
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.firstnameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.firstname_input_layout, "field 'firstnameTextInputLayout'", TextInputLayout.class);
    target.lastnameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.lastname_input_layout, "field 'lastnameTextInputLayout'", TextInputLayout.class);
    target.address1TextInputLayout = Utils.findRequiredViewAsType(source, R.id.address1_input_layout, "field 'address1TextInputLayout'", TextInputLayout.class);
    target.address2TextInputLayout = Utils.findRequiredViewAsType(source, R.id.address2_input_layout, "field 'address2TextInputLayout'", TextInputLayout.class);
    target.cityTextInputLayout = Utils.findRequiredViewAsType(source, R.id.city_input_layout, "field 'cityTextInputLayout'", TextInputLayout.class);
    target.pincodeInputLayout = Utils.findRequiredViewAsType(source, R.id.pincode_input_layout, "field 'pincodeInputLayout'", TextInputLayout.class);
    target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.email_input_layout, "field 'emailInputLayout'", TextInputLayout.class);
    target.mobileInputLayout = Utils.findRequiredViewAsType(source, R.id.mobile_input_layout, "field 'mobileInputLayout'", TextInputLayout.class);
    target.parentLinearLayout = Utils.findRequiredViewAsType(source, R.id.parentLinearLayout, "field 'parentLinearLayout'", LinearLayout.class);
    // The proceed button has no field on the activity and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.proceed_button, "method 'proceedClick'");
    view7f090224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.proceedClick(clickedView);
      }
    });
    // The back image goes to proceedClick as well; the clicked view argument is the only thing
    // that tells it apart.
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'proceedClick'");
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.proceedClick(clickedView);
      }
    });
    // The map button shares the same handler too, making three views in all that route to
    // proceedClick.
    view = Utils.findRequiredView(source, R.id.map_button, "method 'proceedClick'");
    view7f09019c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.proceedClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the guard above.
    this.target = null;

    target.titleTextView = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.mobileEditText = null;
    target.emailEditText = null;
    target.address1EditText = null;
    target.address2EditText = null;
    target.cityEditText = null;
    target.pincodeEditText = null;
    target.loaderLayout = null;
    target.firstnameTextInputLayout = null;
    target.lastnameTextInputLayout = null;
    target.address1TextInputLayout = null;
    target.address2TextInputLayout = null;
    target.cityTextInputLayout = null;
    target.pincodeInputLayout = null;
    target.emailInputLayout = null;
    target.mobileInputLayout = null;
    target.parentLinearLayout = null;

    // Detaching each listener breaks the reference from the view back to the activity through the
    // anonymous click class.
    view7f090224.setOnClickListener(null);
    view7f090224 = null;
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
    view7f09019c.setOnClickListener(null);
    view7f09019c = null;
  }
}
