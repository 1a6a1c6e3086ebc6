/*
 * Looks up the order details screen's views by id under a root view and stores them in the
 * activity's fields, failing at once if any view is missing or has the wrong type. Clicks on the
 * cancel button and on the back image both go to the activity's onClick, which must tell them
 * apart by the clicked view. The binder keeps the activity and the two clickable views until
 * unbind. Unbind nulls every field it set and detaches both listeners, and the binding can be
 * cleared only once.
 */
package in.qualenex.order_history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import in.qualenex.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second unbind finds null and throws.
   */
  private OrderDetailsActivity target;

  /**
   * Kept only so unbind can detach the back image's listener, since the activity has no field for
   * that view.
   */
  private View viewBack;

  private View viewCancel;

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is absent or the view has
    // another type.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.orderIdTextView = Utils.findRequiredViewAsType(source, R.id.order_id_textview, "field 'orderIdTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_textview, "field 'dateTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.status_textview, "field 'statusTextView'", TextView.class);
    target.paymentTextView = Utils.findRequiredViewAsType(source, R.id.payment_textview, "field 'paymentTextView'", TextView.class);
    target.deliveryTextView = Utils.findRequiredViewAsType(source, R.id.delivery_textview, "field 'deliveryTextView'", TextView.class);
    target.deliverySlotTextView = Utils.findRequiredViewAsType(source, R.id.delivery_slot_textview, "field 'deliverySlotTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.address_textview, "field 'addressTextView'", TextView.class);
    target.customerNameTextView = Utils.findRequiredViewAsType(source, R.id.customer_name_textview, "field 'customerNameTextView'", TextView.class);
    target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_recyclerview, "field 'productRecyclerView'", RecyclerView.class);
    target.amountRecyclerView = Utils.findRequiredViewAsType(source, R.id.amount_recyclerview, "field 'amountRecyclerView'", RecyclerView.class);
    target.totalTitleTextView = Utils.findRequiredViewAsType(source, R.id.total_title_textview, "field 'totalTitleTextView'", TextView.class);
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.grand_total_textview, "field 'totalTextView'", TextView.class);
    // The cancel view is stored both in the activity and in viewCancel, so unbind can still remove
    // its listener after the activity's field is nulled.
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onClick'");
    target.cancelButton = view;
    viewCancel = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.orderIdTextView = null;
    target.dateTextView = null;
    target.statusTextView = null;
    target.paymentTextView = null;
    target.deliveryTextView = null;
    target.deliverySlotTextView = null;
    target.addressTextView = null;
    target.customerNameTextView = null;
    target.productRecyclerView = null;
    target.amountRecyclerView = null;
    target.totalTitleTextView = null;
    target.totalTextView = null;
    target.cancelButton = null;
    target.tabLayout = null;
    target.loaderLayout = null;

    // Listeners are removed through the binder's own references after the fields are nulled, so
    // the views stop holding the activity through the anonymous listeners.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
