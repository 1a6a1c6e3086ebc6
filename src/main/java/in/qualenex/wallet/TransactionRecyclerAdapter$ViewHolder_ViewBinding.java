/*
 * Binds TransactionRecyclerAdapter.ViewHolder to the views of one transaction row, and
 * ButterKnife.bind in that holder's constructor reaches it. The constructor writes each of the
 * five row views into the holder's field, and unbind() clears those fields and the kept target.
 */
package in.qualenex.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.qualenex.R;

public class TransactionRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TransactionRecyclerAdapter.ViewHolder target;

    /**
     * Each lookup throws with a message naming the field if the id is missing from source or the
     * view has another type, so a layout change shows up as soon as a row is created.
     */
    public TransactionRecyclerAdapter$ViewHolder_ViewBinding(TransactionRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        target.orderIdTextView = Utils.findRequiredViewAsType(source, R.id.order_id_textview, "field 'orderIdTextView'", TextView.class);
        target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_textview, "field 'amountTextView'", TextView.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_textview, "field 'dateTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description_textview, "field 'descriptionTextView'", TextView.class);
        target.transactionImageView = Utils.findRequiredViewAsType(source, R.id.transaction_imageView, "field 'transactionImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        TransactionRecyclerAdapter.ViewHolder target = this.target;
        // A second unbind() finds target already null and throws, so each binding may be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderIdTextView = null;
        target.amountTextView = null;
        target.dateTextView = null;
        target.descriptionTextView = null;
        target.transactionImageView = null;
    }
}
