/*
 * Links OfferActivity's annotated fields to views found by id under a source view, and forwards
 * back-image clicks to OfferActivity.onClick. Each lookup fails at once when its id is missing,
 * using the quoted field or method name in the message. unbind undoes all of this and may run only
 * once.
 */
package in.qualenex.offer;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class OfferActivity_ViewBinding implements Unbinder {
    private OfferActivity target;

    /**
     * Kept so unbind can remove the click listener attached below.
     */
    private View view7f090068;

    public OfferActivity_ViewBinding(OfferActivity target) {
        // Uses the window's decor view as the source, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public OfferActivity_ViewBinding(final OfferActivity target, View source) {
        this.target = target;

        View view;
        target.offerRecyclerView = Utils.findRequiredViewAsType(source, R.id.offer_listview, "field 'offerRecyclerView'", ListView.class);
        target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
        target.dTextView = Utils.findRequiredViewAsType(source, R.id.d_textview, "field 'dTextView'", TextView.class);
        target.farmFreshTextView = Utils.findRequiredViewAsType(source, R.id.farmfresh_textview, "field 'farmFreshTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
        view7f090068 = view;
        // DebouncingOnClickListener drops taps that follow one another within the same frame, so a
        // quick double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        OfferActivity target = this.target;
        // Nulling target first makes a second unbind throw instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.offerRecyclerView = null;
        target.loaderLayout = null;
        target.dTextView = null;
        target.farmFreshTextView = null;

        view7f090068.setOnClickListener(null);
        view7f090068 = null;
    }
}
