/*
 * Connects OrderCancelBottomSheetDialog to its layout. The constructor looks up the comment field
 * and the error text view by id and assigns them to the sheet. It then attaches click listeners to
 * the close and submit buttons, and both listeners forward to the sheet's single onClick, which
 * switches on the view id. unbind reverses all of this once, clearing the sheet's fields and
 * detaching both listeners.
 */
package in.qualenex.order_history;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class OrderCancelBottomSheetDialog_ViewBinding implements Unbinder {
  private OrderCancelBottomSheetDialog target;

  /**
   * Keeps the close button so unbind can remove its listener.
   */
  private View view7f0900bc;

  /**
   * Keeps the submit button so unbind can remove its listener.
   */
  private View view7f0902d6;

  public OrderCancelBottomSheetDialog_ViewBinding(OrderCancelBottomSheetDialog target,
      View source) {
    this.target = target;

    View view;
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.comment_edittext, "field 'commentEditText'", EditText.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_textview, "field 'errorTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onClick'");
    view7f0900bc = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not reach onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onClick'");
    view7f0902d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OrderCancelBottomSheetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails at the null check rather than acting on views that
    // were already released.
    this.target = null;

    target.commentEditText = null;
    target.errorTextView = null;

    // Detaching the listeners stops late clicks from calling into a sheet whose fields are now
    // null.
    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
    view7f0902d6.setOnClickListener(null);
    view7f0902d6 = null;
  }
}
