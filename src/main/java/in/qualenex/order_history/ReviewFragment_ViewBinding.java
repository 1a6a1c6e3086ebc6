/*
 * Wires ReviewFragment to its layout. It finds the three mood views, the scroll view, the rating
 * view and the comment field and assigns them to the fragment's fields. It also resolves the
 * accent, white and grey colors and the unselected background from the layout's context. The three
 * mood views and the submit button send their clicks to the fragment's onClick through a
 * debouncing listener. unbind nulls the view fields and removes all four click listeners.
 */
package in.qualenex.order_history;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;
import in.qualenex.utility.RatingView;

public class ReviewFragment_ViewBinding implements Unbinder {
  private ReviewFragment target;

  /**
   * Kept so unbind can remove this view's click listener; the same holds for the three fields
   * below.
   */
  private View view2131296592;

  private View view2131296886;

  private View view2131296533;

  private View view2131296982;

  public ReviewFragment_ViewBinding(final ReviewFragment target, View source) {
    this.target = target;

    View view;
    // The view is first found without a type because it serves as both a field and a click source;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.happy_textview, "field 'happyTextView' and method 'onClick'");
    target.happyTextView = Utils.castView(view, R.id.happy_textview, "field 'happyTextView'", TextView.class);
    view2131296592 = view;
    // A tap that closely follows another is dropped, so one quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.satisfied_textview, "field 'satisfiedTextView' and method 'onClick'");
    target.satisfiedTextView = Utils.castView(view, R.id.satisfied_textview, "field 'satisfiedTextView'", TextView.class);
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dissatisfied_textview, "field 'dissatisfiedTextView' and method 'onClick'");
    target.dissatisfiedTextView = Utils.castView(view, R.id.dissatisfied_textview, "field 'dissatisfiedTextView'", TextView.class);
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", ScrollView.class);
    target.ratingView = Utils.findRequiredViewAsType(source, R.id.ratingview, "field 'ratingView'", RatingView.class);
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.comment_edittext, "field 'commentEditText'", EditText.class);
    // The submit button only gets a click listener; no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onClick'");
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The colors and drawable are resolved once, at bind time, so the fragment can restyle the
    // mood views without further lookups.
    Context context = source.getContext();
    target.selectedColor = ContextCompat.getColor(context, R.color.colorAccent);
    target.whiteColor = ContextCompat.getColor(context, R.color.white);
    target.greyColor = ContextCompat.getColor(context, R.color.grey);
    target.nonSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.contact_edittext_background);
  }

  @Override
  public void unbind() {
    ReviewFragment target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.happyTextView = null;
    target.satisfiedTextView = null;
    target.dissatisfiedTextView = null;
    target.parentLayout = null;
    target.ratingView = null;
    target.commentEditText = null;

    // Removing the listeners drops their references to the fragment along with the view
    // references.
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296886.setOnClickListener(null);
    view2131296886 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
  }
}
