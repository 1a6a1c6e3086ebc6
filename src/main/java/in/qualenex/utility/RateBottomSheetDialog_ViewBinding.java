/*
 * Binds the rate sheet's views and click handlers. The constructor looks up each required view in
 * the inflated layout, assigns it to the sheet's field, and routes both buttons to the sheet's
 * onClick through debouncing listeners. unbind reverses this by nulling the fields and removing
 * the listeners. A binding can be unbound once; a second call throws.
 */
package in.qualenex.utility;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import in.qualenex.R;

public class RateBottomSheetDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RateBottomSheetDialog target;

  private View viewSubmit;

  private View viewClose;

  public RateBottomSheetDialog_ViewBinding(final RateBottomSheetDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.orderIdTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.order_id_textview, "field 'orderIdTextView'", TextView.class);
    target.dateTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.date_textview, "field 'dateTextView'", TextView.class);
    target.amountTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.amount_textview, "field 'amountTextView'", TextView.class);
    target.ratingView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ratingview, "field 'ratingView'", RatingView.class);
    target.commentEditText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.comment_edittext, "field 'commentEditText'", EditText.class);
    target.errorTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.error_textview, "field 'errorTextView'", TextView.class);
    // The two buttons are kept so unbind can remove their listeners.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.submit_button, "method 'onClick'");
    viewSubmit = view;
    // The debouncing listener ignores a further click that arrives before the current one has been
    // handled, so one tap on submit sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.close_button, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RateBottomSheetDialog target = this.target;
    // Throws on a second unbind instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderIdTextView = null;
    target.dateTextView = null;
    target.amountTextView = null;
    target.ratingView = null;
    target.commentEditText = null;
    target.errorTextView = null;

    // Removing the listeners stops the buttons from holding a reference to the sheet.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
