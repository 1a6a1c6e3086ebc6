/*
 * Binds ReviewFragment's form widgets from its inflated view and sends send-button taps,
 * debounced, to the fragment's onClick. The button is looked up once, cast to Button for the
 * field, and kept in view7f090296 so unbind can detach its listener. unbind may run once: it nulls
 * all six fields and the listener, and throws if called again.
 */
package in.qualenex.product_details;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;
import in.qualenex.utility.RatingView;

public class ReviewFragment_ViewBinding implements Unbinder {
  private ReviewFragment target;

  private View view7f090296;

  /**
   * No window-based constructor exists here; the fragment passes the root view it inflated.
   */
  public ReviewFragment_ViewBinding(final ReviewFragment target, View source) {
    this.target = target;

    View view;
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.name_edittext, "field 'nameEditText'", EditText.class);
    target.reviewEditText = Utils.findRequiredViewAsType(source, R.id.review_edittext, "field 'reviewEditText'", EditText.class);
    target.ratingView = Utils.findRequiredViewAsType(source, R.id.review_ratingbar, "field 'ratingView'", RatingView.class);
    view = Utils.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'onClick'");
    target.sendButton = Utils.castView(view, R.id.send_button, "field 'sendButton'", Button.class);
    view7f090296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.reviewWarningTextView = Utils.findRequiredViewAsType(source, R.id.review_textview, "field 'reviewWarningTextView'", TextView.class);
    target.reviewProgressBar = Utils.findRequiredViewAsType(source, R.id.product_review_progressBar, "field 'reviewProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ReviewFragment target = this.target;
    // A null target marks an earlier unbind, so a repeat call fails instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEditText = null;
    target.reviewEditText = null;
    target.ratingView = null;
    target.sendButton = null;
    target.reviewWarningTextView = null;
    target.reviewProgressBar = null;

    view7f090296.setOnClickListener(null);
    view7f090296 = null;
  }
}
