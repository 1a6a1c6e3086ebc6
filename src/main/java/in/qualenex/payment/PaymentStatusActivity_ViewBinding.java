/*
 * Connects a PaymentStatusActivity to the views under a root view. The constructor looks up each
 * required view and casts it to the declared widget type before storing it in the activity's
 * fields. It also attaches click listeners to the back image, the continue button and the rate
 * button, and all three forward to the activity's onClick. Those three views are kept in fields so
 * that unbind can detach their listeners later. unbind clears everything once, and calling it
 * again throws IllegalStateException.
 */
package in.qualenex.payment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;
import in.qualenex.utility.RatingView;

public class PaymentStatusActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared.
   */
  private PaymentStatusActivity target;

  /**
   * Back image view, kept only so that unbind can remove its click listener.
   */
  private View view7f090068;

  private View view7f0900d4;

  private View view7f090246;

  public PaymentStatusActivity_ViewBinding(PaymentStatusActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentStatusActivity_ViewBinding(final PaymentStatusActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method that need this view, and it appears in
    // the exception when the view is missing.
    view = Utils.findRequiredView(source, R.id.back_imageview, "field 'backImageView' and method 'onClick'");
    target.backImageView = Utils.castView(view, R.id.back_imageview, "field 'backImageView'", ImageView.class);
    view7f090068 = view;
    // The debouncing listener drops a second click that arrives before it re-enables, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Does the lookup and the typed cast in one call, for views that get a field but no click
    // handler.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continue_shopping, "field 'continueButton' and method 'onClick'");
    target.continueButton = Utils.castView(view, R.id.continue_shopping, "field 'continueButton'", Button.class);
    view7f0900d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", LinearLayout.class);
    target.failureLayout = Utils.findRequiredViewAsType(source, R.id.failure_layout, "field 'failureLayout'", LinearLayout.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_textview, "field 'amountTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTextView'", TextView.class);
    target.orderIdTextView = Utils.findRequiredViewAsType(source, R.id.order_id_textview, "field 'orderIdTextView'", TextView.class);
    target.mobileTextView = Utils.findRequiredViewAsType(source, R.id.mobile_textview, "field 'mobileTextView'", TextView.class);
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.comment_edittext, "field 'commentEditText'", EditText.class);
    target.ratingLinearLayout = Utils.findRequiredViewAsType(source, R.id.rating_LinearLayout, "field 'ratingLinearLayout'", LinearLayout.class);
    target.ratingFeedback = Utils.findRequiredViewAsType(source, R.id.rating_feedback, "field 'ratingFeedback'", TextView.class);
    target.ratingView = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingView'", RatingView.class);
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.total_textview, "field 'totalTextView'", TextView.class);
    // The rate button gets only a click handler and no activity field, but it is still kept here
    // so that its listener can be removed.
    view = Utils.findRequiredView(source, R.id.rate_button, "method 'onClick'");
    view7f090246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentStatusActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields on an activity that may
    // have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    target.backImageView = null;
    target.titleTextView = null;
    target.continueButton = null;
    target.successLayout = null;
    target.failureLayout = null;
    target.amountTextView = null;
    target.dateTextView = null;
    target.orderIdTextView = null;
    target.mobileTextView = null;
    target.commentEditText = null;
    target.ratingLinearLayout = null;
    target.ratingFeedback = null;
    target.ratingView = null;
    target.totalTextView = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // click classes.
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
    view7f0900d4.setOnClickListener(null);
    view7f0900d4 = null;
    view7f090246.setOnClickListener(null);
    view7f090246 = null;
  }
}
