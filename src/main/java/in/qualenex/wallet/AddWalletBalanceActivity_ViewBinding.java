/*
 * Wires the add-balance screen to its views for ButterKnife. The constructor fills the activity's
 * view fields by id and routes taps on the continue, back and payment views to the activity's
 * onClick. unbind clears those fields and the three listeners; it must follow the constructor and
 * may run only once.
 */
package in.qualenex.wallet;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class AddWalletBalanceActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. The constructor sets it and unbind nulls it, and unbind uses that null
     * to reject a second call.
     */
    private AddWalletBalanceActivity target;

    /**
     * Kept only so unbind can detach the continue view's listener; the next two fields do the same
     * for the back and payment views.
     */
    private View view7f0e009c;
    private View view7f0e001e;
    private View view7f0e0312;

    /**
     * Binds against the window's decor view, so setContentView must already have run, or the
     * required lookups fail.
     */
    public AddWalletBalanceActivity_ViewBinding(AddWalletBalanceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddWalletBalanceActivity_ViewBinding(final AddWalletBalanceActivity target, View source) {
        this.target = target;

        View view;
        // A lookup throws if its id is missing under source or the view is not of the named class;
        // the quoted text only labels the field in that error.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
        target.amountEditText = Utils.findRequiredViewAsType(source, R.id.amount_edittext, "field 'amountEditText'", EditText.class);
        target.paymentCommentEditText = Utils.findRequiredViewAsType(source, R.id.payment_comment_edittext, "field 'paymentCommentEditText'", EditText.class);
        target.paymentRadioGroup = Utils.findRequiredViewAsType(source, R.id.payment_radiogroup, "field 'paymentRadioGroup'", RadioGroup.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
        target.amountRecyclerView = Utils.findRequiredViewAsType(source, R.id.amount_recyclerView, "field 'amountRecyclerView'", RecyclerView.class);
        target.infoTitleTextView = Utils.findRequiredViewAsType(source, R.id.info_title_textview, "field 'infoTitleTextView'", TextView.class);
        // All three views call the same target.onClick, which tells them apart by the clicked
        // view's id.
        view = Utils.findRequiredView(source, R.id.continue_button, "method 'onClick'");
        view7f0e009c = view;
        // The debouncing listener ignores a repeat tap that arrives while the previous one is
        // still being handled, which keeps a double tap from running continue twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
        view7f0e001e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.payment_textview, "method 'onClick'");
        view7f0e0312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AddWalletBalanceActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.amountEditText = null;
        target.paymentCommentEditText = null;
        target.paymentRadioGroup = null;
        target.checkBox = null;
        target.loaderLayout = null;
        target.amountRecyclerView = null;
        target.infoTitleTextView = null;

        // The anonymous listeners capture the activity, so removing them drops those references.
        view7f0e009c.setOnClickListener(null);
        view7f0e009c = null;
        view7f0e001e.setOnClickListener(null);
        view7f0e001e = null;
        view7f0e0312.setOnClickListener(null);
        view7f0e0312 = null;
    }
}
