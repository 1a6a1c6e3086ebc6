/*
 * Wires the bank-details screen to its views for ButterKnife. The constructor looks up each view
 * by id and stores it in the activity's fields. It also attaches click listeners to the update and
 * back views, and both listeners forward to the activity's single onClick. unbind reverses this by
 * clearing the fields and both listeners, so it must come after the constructor and may run only
 * once.
 */
package in.qualenex.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import in.qualenex.R;

public class AddBankDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. The constructor sets it and unbind nulls it, and unbind uses that null
     * to detect a second call.
     */
    private AddBankDetailsActivity target;

    /**
     * Kept only so unbind can remove the update view's click listener; view7f0e001e does the same
     * for the back view.
     */
    private View view7f0e0261;
    private View view7f0e001e;

    /**
     * Binds against the window's decor view, so the activity's layout must already be set, or the
     * required lookups below fail.
     */
    public AddBankDetailsActivity_ViewBinding(AddBankDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddBankDetailsActivity_ViewBinding(final AddBankDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent under source or the view is not of the
        // given class; the quoted text only labels the field in that error.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
        target.bankNameEditText = Utils.findRequiredViewAsType(source, R.id.bankNameEditText, "field 'bankNameEditText'", EditText.class);
        target.branchNameEditText = Utils.findRequiredViewAsType(source, R.id.branchNumberEditText, "field 'branchNameEditText'", EditText.class);
        target.ifscCodeEditText = Utils.findRequiredViewAsType(source, R.id.ifscCodeEditText, "field 'ifscCodeEditText'", EditText.class);
        target.nameEditText = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameEditText'", EditText.class);
        target.numberEditText = Utils.findRequiredViewAsType(source, R.id.numberEditText, "field 'numberEditText'", EditText.class);
        target.confirmNumberEditText = Utils.findRequiredViewAsType(source, R.id.confirmNumberEditText, "field 'confirmNumberEditText'", EditText.class);
        target.bankNameInputLayout = Utils.findRequiredViewAsType(source, R.id.bankNameInputLayout, "field 'bankNameInputLayout'", TextInputLayout.class);
        target.branchNameInputLayout = Utils.findRequiredViewAsType(source, R.id.branchNameInputLayout, "field 'branchNameInputLayout'", TextInputLayout.class);
        target.ifscCodeInputLayout = Utils.findRequiredViewAsType(source, R.id.ifscCodeInputLayout, "field 'ifscCodeInputLayout'", TextInputLayout.class);
        target.nameInputLayout = Utils.findRequiredViewAsType(source, R.id.nameInputLayout, "field 'nameInputLayout'", TextInputLayout.class);
        target.numberInputLayout = Utils.findRequiredViewAsType(source, R.id.numberInputLayout, "field 'numberInputLayout'", TextInputLayout.class);
        target.confirmNumberInputLayout = Utils.findRequiredViewAsType(source, R.id.confirmNumberInputLayout, "field 'confirmNumberInputLayout'", TextInputLayout.class);
        target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
        // Both clickable views share the activity's one onClick, which receives the clicked view
        // and can tell the two apart by its id.
        view = Utils.findRequiredView(source, R.id.updateButton, "method 'onClick'");
        view7f0e0261 = view;
        // DebouncingOnClickListener ignores a repeat click that arrives while the previous one is
        // still being handled, so a fast double tap calls onClick once.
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
    }

    @Override
    public void unbind() {
        AddBankDetailsActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that this binding no longer holds the activity.
        this.target = null;

        target.titleTextView = null;
        target.bankNameEditText = null;
        target.branchNameEditText = null;
        target.ifscCodeEditText = null;
        target.nameEditText = null;
        target.numberEditText = null;
        target.confirmNumberEditText = null;
        target.bankNameInputLayout = null;
        target.branchNameInputLayout = null;
        target.ifscCodeInputLayout = null;
        target.nameInputLayout = null;
        target.numberInputLayout = null;
        target.confirmNumberInputLayout = null;
        target.loaderLayout = null;

        // The anonymous listeners capture the activity, so detaching them also drops those
        // references.
        view7f0e0261.setOnClickListener(null);
        view7f0e0261 = null;
        view7f0e001e.setOnClickListener(null);
        view7f0e001e = null;
    }
}
