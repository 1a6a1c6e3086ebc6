/*
 * Each view is found by id under the source root and written into a field of the activity, and the
 * lookup fails at once if the id is absent or the view has the wrong type. The payment and
 * delivery text views are both fields and click targets, while continue, change and back are only
 * click targets, held by the binder so their listeners can be removed. The activity's onClick must
 * tell the five apart by the view it receives. Construct on the UI thread after the content view
 * is set, and call unbind once when the screen goes away.
 */
package in.qualenex.place_order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

/**
 * Binds the checkout screen's views into the activity's fields and routes five clicks to its
 * onClick.
 */
public class PlaceOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind, so a repeated unbind throws instead of clearing the fields
   * again.
   */
  private PlaceOrderDetailActivity target;

  /**
   * These five references are the binder's only handles on the clickable views once unbind nulls
   * the activity's fields; three of them have no activity field at all.
   */
  private View paymentTextViewClickView;

  private View deliveryTextViewClickView;

  private View continueButtonClickView;

  private View changeTextViewClickView;

  private View backImageViewClickView;

  @UiThread
  public PlaceOrderDetailActivity_ViewBinding(PlaceOrderDetailActivity target) {
    // The decor view covers the whole window, so every id below must be in the layout already set
    // on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceOrderDetailActivity_ViewBinding(final PlaceOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the message of the exception thrown when this lookup
    // fails.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.addressCardView = Utils.findRequiredViewAsType(source, R.id.billing_card_view, "field 'addressCardView'", CardView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'nameTextView'", TextView.class);
    target.billingAddressTextView = Utils.findRequiredViewAsType(source, R.id.billing_textview, "field 'billingAddressTextView'", TextView.class);
    target.shippingMethodCardView = Utils.findRequiredViewAsType(source, R.id.delivery_method_cardview, "field 'shippingMethodCardView'", CardView.class);
    target.paymentMethodCardView = Utils.findRequiredViewAsType(source, R.id.payment_method_cardview, "field 'paymentMethodCardView'", CardView.class);
    target.walletCheckBox = Utils.findRequiredViewAsType(source, R.id.wallet_checkbox, "field 'walletCheckBox'", CheckBox.class);
    target.walletInfoTextView = Utils.findRequiredViewAsType(source, R.id.info_wallet_textview, "field 'walletInfoTextView'", TextView.class);
    target.walletWarningTextView = Utils.findRequiredViewAsType(source, R.id.warning_wallet_textview, "field 'walletWarningTextView'", TextView.class);
    target.dateRecyclerView = Utils.findRequiredViewAsType(source, R.id.date_recyclerview, "field 'dateRecyclerView'", RecyclerView.class);
    target.deliverySlotCardView = Utils.findRequiredViewAsType(source, R.id.delivery_slot_cardview, "field 'deliverySlotCardView'", CardView.class);
    target.slotRecyclerView = Utils.findRequiredViewAsType(source, R.id.slot_recyclerview, "field 'slotRecyclerView'", RecyclerView.class);
    target.deliverySlotTextView = Utils.findRequiredViewAsType(source, R.id.delivery_slot_textview, "field 'deliverySlotTextView'", TextView.class);
    // Looked up once as a plain view for the listener, then cast to TextView for the field, so a
    // wrong view type fails at the cast with the field named.
    view = Utils.findRequiredView(source, R.id.payment_textview, "field 'paymentTextView' and method 'onClick'");
    target.paymentTextView = Utils.castView(view, R.id.payment_textview, "field 'paymentTextView'", TextView.class);
    paymentTextViewClickView = view;
    // Debouncing drops a second click that arrives before the first click's re-enable has run on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.paymentCommentEditText = Utils.findRequiredViewAsType(source, R.id.payment_comment_edittext, "field 'paymentCommentEditText'", EditText.class);
    target.deliveryCommentEditText = Utils.findRequiredViewAsType(source, R.id.delivery_comment_edittext, "field 'deliveryCommentEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delivery_textview, "field 'deliveryTextView' and method 'onClick'");
    target.deliveryTextView = Utils.castView(view, R.id.delivery_textview, "field 'deliveryTextView'", TextView.class);
    deliveryTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.paymentRadioGroup = Utils.findRequiredViewAsType(source, R.id.payment_radiogroup, "field 'paymentRadioGroup'", RadioGroup.class);
    target.deliveryRadioGroup = Utils.findRequiredViewAsType(source, R.id.delivery_radiogroup, "field 'deliveryRadioGroup'", RadioGroup.class);
    // Continue has no field, so the binder's reference is the only one kept to the button.
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'onClick'");
    continueButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_textview, "method 'onClick'");
    changeTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    backImageViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this one, as the annotation requires, or the fields
   * and listeners set here stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the binder's field be cleared before the activity's fields are nulled
    // through it.
    PlaceOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.titleTextView = null;
    target.addressCardView = null;
    target.nameTextView = null;
    target.billingAddressTextView = null;
    target.shippingMethodCardView = null;
    target.paymentMethodCardView = null;
    target.walletCheckBox = null;
    target.walletInfoTextView = null;
    target.walletWarningTextView = null;
    target.dateRecyclerView = null;
    target.deliverySlotCardView = null;
    target.slotRecyclerView = null;
    target.deliverySlotTextView = null;
    // The payment and delivery text views are nulled here with the other fields, and their
    // listeners are removed below through the binder's own references.
    target.paymentTextView = null;
    target.checkbox = null;
    target.paymentCommentEditText = null;
    target.deliveryCommentEditText = null;
    target.deliveryTextView = null;
    target.paymentRadioGroup = null;
    target.deliveryRadioGroup = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer keep it alive.
    paymentTextViewClickView.setOnClickListener(null);
    paymentTextViewClickView = null;
    deliveryTextViewClickView.setOnClickListener(null);
    deliveryTextViewClickView = null;
    continueButtonClickView.setOnClickListener(null);
    continueButtonClickView = null;
    changeTextViewClickView.setOnClickListener(null);
    changeTextViewClickView = null;
    backImageViewClickView.setOnClickListener(null);
    backImageViewClickView = null;
  }
}
