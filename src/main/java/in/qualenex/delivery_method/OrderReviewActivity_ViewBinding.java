/*
 * Binds OrderReviewActivity's title, total, amount, two lists and loader to their layout views,
 * and routes taps on the payment area and back image to the activity's onClick. Unbind clears
 * these fields and detaches both listeners, and it may run only once.
 */
package in.qualenex.delivery_method;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class OrderReviewActivity_ViewBinding implements Unbinder {
  private OrderReviewActivity target;

  /**
   * Kept so unbind can detach the listener; neither clickable view has a field on the activity.
   */
  private View paymentLayoutClickView;

  private View backImageViewClickView;

  @UiThread
  public OrderReviewActivity_ViewBinding(OrderReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderReviewActivity_ViewBinding(final OrderReviewActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.total_textview, "field 'totalTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_textview, "field 'amountTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.amountRecyclerView = Utils.findRequiredViewAsType(source, R.id.amount_recyclerview, "field 'amountRecyclerView'", RecyclerView.class);
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    // A missing id throws here, with the method name in the message, instead of leaving taps
    // silently unrouted.
    view = Utils.findRequiredView(source, R.id.payment_layout, "method 'onClick'");
    paymentLayoutClickView = view;
    // Debounced, so rapid repeated taps on the payment area reach onClick once rather than
    // starting PaymentActivity several times.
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

  @Override
  @CallSuper
  public void unbind() {
    OrderReviewActivity target = this.target;
    // Calling unbind twice throws rather than clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.totalTextView = null;
    target.amountTextView = null;
    target.recyclerView = null;
    target.amountRecyclerView = null;
    target.loaderLayout = null;

    paymentLayoutClickView.setOnClickListener(null);
    paymentLayoutClickView = null;
    backImageViewClickView.setOnClickListener(null);
    backImageViewClickView = null;
  }
}
