/*
 * Connects ReturnProductDetailsActivity's annotated fields to the views of its layout and wires
 * the back image to the activity's onClick. The constructor looks up each view by id inside a
 * source view and assigns it directly to the activity's package-visible fields. Later, unbind sets
 * all of those fields to null and detaches the click listener. One binding serves one activity,
 * and a second call to unbind throws.
 */
package in.qualenex.order_history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class ReturnProductDetailsActivity_ViewBinding implements Unbinder
{
    private ReturnProductDetailsActivity target;

    /**
     * Keeps the back image view so that unbind can remove the click listener it was given.
     */
    private View view2131296360;

    public ReturnProductDetailsActivity_ViewBinding(ReturnProductDetailsActivity target)
    {
        // Without an explicit source, views are searched from the window's decor view, which
        // contains the whole content of the activity.
        this(target, target.getWindow().getDecorView());
    }

    public ReturnProductDetailsActivity_ViewBinding(final ReturnProductDetailsActivity target, View source)
    {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the field if the id is missing from the
        // layout or the view is not of the given type, so a layout change fails here rather than
        // later.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
        target.returnIdTextView = Utils.findRequiredViewAsType(source, R.id.return_id_textview, "field 'returnIdTextView'", TextView.class);
        target.returnDateTextView = Utils.findRequiredViewAsType(source, R.id.return_date_textview, "field 'returnDateTextView'", TextView.class);
        target.orderIdTextView = Utils.findRequiredViewAsType(source, R.id.order_id_textview, "field 'orderIdTextView'", TextView.class);
        target.orderDateTextView = Utils.findRequiredViewAsType(source, R.id.date_textview, "field 'orderDateTextView'", TextView.class);
        target.reasonTextView = Utils.findRequiredViewAsType(source, R.id.reason_textview, "field 'reasonTextView'", TextView.class);
        target.actionTextView = Utils.findRequiredViewAsType(source, R.id.action_textview, "field 'actionTextView'", TextView.class);
        target.openTextView = Utils.findRequiredViewAsType(source, R.id.open_textview, "field 'openTextView'", TextView.class);
        target.productTextView = Utils.findRequiredViewAsType(source, R.id.product_name_textview, "field 'productTextView'", TextView.class);
        target.modelTextView = Utils.findRequiredViewAsType(source, R.id.model_textview, "field 'modelTextView'", TextView.class);
        target.qtyTextView = Utils.findRequiredViewAsType(source, R.id.qty_textview, "field 'qtyTextView'", TextView.class);
        target.returnDetailsTextView = Utils.findRequiredViewAsType(source, R.id.return_details_textview, "field 'returnDetailsTextView'", TextView.class);
        target.productDetailsTextView = Utils.findRequiredViewAsType(source, R.id.product_details_textview, "field 'productDetailsTextView'", TextView.class);
        // The loader needs no cast because its field is a plain View.
        target.loaderView = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderView'");


        view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
        view2131296360 = view;
        // The debouncing listener drops clicks that arrive before it re-enables itself on the next
        // main-thread pass, so a double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)

            {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind()
    {
        ReturnProductDetailsActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind hits the null check above.
        this.target = null;

        target.titleTextView = null;
        target.returnIdTextView = null;
        target.returnDateTextView = null;
        target.orderIdTextView = null;
        target.orderDateTextView = null;
        target.reasonTextView = null;
        target.actionTextView = null;
        target.openTextView = null;
        target.productTextView = null;
        target.modelTextView = null;
        target.qtyTextView = null;
        target.returnDetailsTextView = null;
        target.productDetailsTextView = null;
        target.loaderView = null;


        // The back image is not a field of the activity, so this stored reference is what lets its
        // listener be removed.
        view2131296360.setOnClickListener(null);
        view2131296360 = null;
    }
}
