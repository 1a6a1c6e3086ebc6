/*
 * Binds CartEstimateDeliveryActivity's annotated view fields to views found by id and sends clicks
 * from the cancel, confirm, check and back views to target.onClick. Each click goes through a
 * debouncing listener that drops rapid repeat clicks. unbind clears the fields and detaches the
 * click listeners. A second unbind throws because the target is already cleared.
 */
package in.qualenex.cart;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class CartEstimateDeliveryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which makes unbind run only once.
   */
  private CartEstimateDeliveryActivity target;

  /**
   * Each of these view fields holds one clickable view so unbind can remove its listener.
   * view7f09008f is the cancel button, view7f0900c8 confirm, view7f0900a5 check and view7f090068
   * back.
   */
  private View view7f09008f;

  private View view7f0900c8;

  private View view7f0900a5;

  private View view7f090068;

  @UiThread
  public CartEstimateDeliveryActivity_ViewBinding(CartEstimateDeliveryActivity target) {
    // Searches the window's decor view, so the content view must already be set, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartEstimateDeliveryActivity_ViewBinding(final CartEstimateDeliveryActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups fail with the quoted description when the id is missing or the view has the
    // wrong type.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.pincodeEditText = Utils.findRequiredViewAsType(source, R.id.check_pincode_edittext, "field 'pincodeEditText'", AutoCompleteTextView.class);
    // The cancel button is both a bound field and a click source, so the same view is cast, stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onClick'");
    target.cancelButton = Utils.castView(view, R.id.cancel_button, "field 'cancelButton'", Button.class);
    view7f09008f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.slotRecyclerView = Utils.findRequiredViewAsType(source, R.id.slot_recyclerview, "field 'slotRecyclerView'", RecyclerView.class);
    target.dateRecyclerView = Utils.findRequiredViewAsType(source, R.id.date_recyclerview, "field 'dateRecyclerView'", RecyclerView.class);
    target.warningTextView = Utils.findRequiredViewAsType(source, R.id.pincode_textview, "field 'warningTextView'", TextView.class);
    target.deliveryRadioGroup = Utils.findRequiredViewAsType(source, R.id.delivery_radiogroup, "field 'deliveryRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmButton' and method 'onClick'");
    target.confirmButton = Utils.castView(view, R.id.confirm_btn, "field 'confirmButton'", Button.class);
    view7f0900c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.slotLinearLayout = Utils.findRequiredViewAsType(source, R.id.slot_linear_layout, "field 'slotLinearLayout'", LinearLayout.class);
    // The check and back views have no field in the activity. They are only kept here for their
    // listeners.
    view = Utils.findRequiredView(source, R.id.check_button, "method 'onClick'");
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartEstimateDeliveryActivity target = this.target;
    // Reading the target into a local first lets the fields be cleared after this binding has let
    // go of it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.pincodeEditText = null;
    target.cancelButton = null;
    target.slotRecyclerView = null;
    target.dateRecyclerView = null;
    target.warningTextView = null;
    target.deliveryRadioGroup = null;
    target.confirmButton = null;
    target.slotLinearLayout = null;

    // Removes each listener before dropping the view reference, so the views no longer call into
    // the activity.
    view7f09008f.setOnClickListener(null);
    view7f09008f = null;
    view7f0900c8.setOnClickListener(null);
    view7f0900c8 = null;
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
  }
}
