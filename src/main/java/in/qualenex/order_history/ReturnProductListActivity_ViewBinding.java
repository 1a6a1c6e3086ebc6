/*
 * Connects ReturnProductListActivity's loader, list, title and warning fields to its layout and
 * routes back-image clicks to the activity's onClick. Calling unbind reverses all of this, and a
 * second call is refused.
 */
package in.qualenex.order_history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class ReturnProductListActivity_ViewBinding implements Unbinder
{
    private ReturnProductListActivity target;

    private View view2131296360;

    public ReturnProductListActivity_ViewBinding(ReturnProductListActivity target)
    {
        // With no source view given, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ReturnProductListActivity_ViewBinding(final ReturnProductListActivity target, View source)
    {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field when the id is
        // absent; the typed lookups also throw when the view is of another class.
        target.loaderView = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderView'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
        target.warningTextView = Utils.findRequiredViewAsType(source, R.id.warning_textview, "field 'warningTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
        view2131296360 = view;
        // Repeated taps made before the debouncing listener resets reach onClick only once.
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
        ReturnProductListActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loaderView = null;
        target.recyclerView = null;
        target.titleTextView = null;
        target.warningTextView = null;

        // The back view has no field in the activity, so the reference kept here is the only way
        // to remove its listener.
        view2131296360.setOnClickListener(null);
        view2131296360 = null;
    }
}
