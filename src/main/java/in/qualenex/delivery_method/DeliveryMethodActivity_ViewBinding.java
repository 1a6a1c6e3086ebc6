/*
 * Wires a DeliveryMethodActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also attaches click handlers to four views, all of
 * which forward to the activity's single onClick method. The binding keeps its own references to
 * those four clickable views, so unbind can still detach their listeners after it clears the
 * activity's fields. Lookups start from the window's decor view, so binding must happen after the
 * activity's content view is set, and unbind may run only once.
 */
package in.qualenex.delivery_method;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class DeliveryMethodActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  private DeliveryMethodActivity target;

  /**
   * Kept apart from target's fields so unbind can remove the listener; the back image and continue
   * button have no activity field, so these references are the only handle on them.
   */
  private View deliveryTextViewClickView;

  private View paymentTextViewClickView;

  private View backImageViewClickView;

  private View continueButtonClickView;

  @UiThread
  public DeliveryMethodActivity_ViewBinding(DeliveryMethodActivity target) {
    // Uses the decor view as the search root, so any id in the activity's whole window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryMethodActivity_ViewBinding(final DeliveryMethodActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or the view has the wrong type, and the
    // message names the field, so a layout change fails here rather than later as a null field.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.loaderView = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderView'");
    target.deliveryCommentEditText = Utils.findRequiredViewAsType(source, R.id.delivery_comment_edittext, "field 'deliveryCommentEditText'", EditText.class);
    target.paymentCommentEditText = Utils.findRequiredViewAsType(source, R.id.payment_comment_edittext, "field 'paymentCommentEditText'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.deliveryRadioGroup = Utils.findRequiredViewAsType(source, R.id.delivery_radiogroup, "field 'deliveryRadioGroup'", RadioGroup.class);
    target.paymentRadioGroup = Utils.findRequiredViewAsType(source, R.id.payment_radiogroup, "field 'paymentRadioGroup'", RadioGroup.class);
    // One view serves as both a field and a click source: it is found once untyped, then cast for
    // the field, while the untyped reference keeps the listener for unbind.
    view = Utils.findRequiredView(source, R.id.delivery_textview, "field 'deliveryTextView' and method 'onClick'");
    target.deliveryTextView = Utils.castView(view, R.id.delivery_textview, "field 'deliveryTextView'", TextView.class);
    deliveryTextViewClickView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap reaches onClick once; all
    // four handlers share the activity's onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_textview, "field 'paymentTextView' and method 'onClick'");
    target.paymentTextView = Utils.castView(view, R.id.payment_textview, "field 'paymentTextView'", TextView.class);
    paymentTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.billingAddressTextView = Utils.findRequiredViewAsType(source, R.id.billing_textview, "field 'billingAddressTextView'", TextView.class);
    target.billingCardView = Utils.findRequiredViewAsType(source, R.id.billing_card_view, "field 'billingCardView'", CardView.class);
    target.dateRecyclerView = Utils.findRequiredViewAsType(source, R.id.date_recyclerview, "field 'dateRecyclerView'", RecyclerView.class);
    target.slotRecyclerView = Utils.findRequiredViewAsType(source, R.id.slot_recyclerview, "field 'slotRecyclerView'", RecyclerView.class);
    target.deliverySlotTextView = Utils.findRequiredViewAsType(source, R.id.delivery_slot_textview, "field 'deliverySlotTextView'", TextView.class);
    target.deliverySlotCardView = Utils.findRequiredViewAsType(source, R.id.delivery_slot_cardview, "field 'deliverySlotCardView'", CardView.class);
    // The back image and continue button are bound only for clicks, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    backImageViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'onClick'");
    continueButtonClickView = view;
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
    DeliveryMethodActivity target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.loaderView = null;
    target.deliveryCommentEditText = null;
    target.paymentCommentEditText = null;
    target.checkbox = null;
    target.deliveryRadioGroup = null;
    target.paymentRadioGroup = null;
    target.deliveryTextView = null;
    target.paymentTextView = null;
    target.billingAddressTextView = null;
    target.billingCardView = null;
    target.dateRecyclerView = null;
    target.slotRecyclerView = null;
    target.deliverySlotTextView = null;
    target.deliverySlotCardView = null;

    // Removing the listeners drops the anonymous handlers, which capture the activity, so these
    // views no longer keep it reachable.
    deliveryTextViewClickView.setOnClickListener(null);
    deliveryTextViewClickView = null;
    paymentTextViewClickView.setOnClickListener(null);
    paymentTextViewClickView = null;
    backImageViewClickView.setOnClickListener(null);
    backImageViewClickView = null;
    continueButtonClickView.setOnClickListener(null);
    continueButtonClickView = null;
  }
}
