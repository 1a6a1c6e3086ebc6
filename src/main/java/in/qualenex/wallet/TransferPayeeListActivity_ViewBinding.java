/*
 * Connects TransferPayeeListActivity's fields and click handler to its layout. The one-argument
 * constructor searches the window's decor view, and the other accepts any root. Seven fields are
 * looked up by id. The back, check and add payee views all send clicks to the single onClick,
 * which tells them apart by id. The three clicked views are kept so that unbind() can remove their
 * listeners after it nulls the fields.
 */
package in.qualenex.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class TransferPayeeListActivity_ViewBinding implements Unbinder {
  private TransferPayeeListActivity target;

  private View viewBack;

  private View viewCheck;

  private View viewAddPayee;

  public TransferPayeeListActivity_ViewBinding(TransferPayeeListActivity target) {
    // Must run after setContentView, because the decor view must already contain the layout.
    this(target, target.getWindow().getDecorView());
  }

  public TransferPayeeListActivity_ViewBinding(final TransferPayeeListActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.payeeEditText = Utils.findRequiredViewAsType(source, R.id.payee_edittext, "field 'payeeEditText'", EditText.class);
    // The confirm panel and the loader are looked up as plain View, so any view type is accepted
    // for those ids.
    target.confirmPayeeLayout = Utils.findRequiredView(source, R.id.confirm_payee_layout, "field 'confirmPayeeLayout'");
    target.payeeNameTextView = Utils.findRequiredViewAsType(source, R.id.payee_name_textview, "field 'payeeNameTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.warningTextView = Utils.findRequiredViewAsType(source, R.id.warning_textview, "field 'warningTextView'", TextView.class);
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    viewBack = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_button, "method 'onClick'");
    viewCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_payee_button, "method 'onClick'");
    viewAddPayee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TransferPayeeListActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.payeeEditText = null;
    target.confirmPayeeLayout = null;
    target.payeeNameTextView = null;
    target.recyclerView = null;
    target.warningTextView = null;
    target.loaderLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCheck.setOnClickListener(null);
    viewCheck = null;
    viewAddPayee.setOnClickListener(null);
    viewAddPayee = null;
  }
}
