/*
 * Fills OfferAdapter.ViewHolder's three fields from views found by id inside one list row, failing
 * at bind time with the quoted field name when an id is missing. No listeners are attached, so
 * unbind only drops the references, and a second call throws because target is already null.
 */
package in.qualenex.offer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.qualenex.R;

public class OfferAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OfferAdapter.ViewHolder target;

    public OfferAdapter$ViewHolder_ViewBinding(OfferAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.offer_imageview, "field 'imageView'", ImageView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.sub_layout, "field 'linearLayout'", LinearLayout.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", CardView.class);
    }

    @Override
    public void unbind() {
        OfferAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.linearLayout = null;
        target.parentLayout = null;
    }
}
