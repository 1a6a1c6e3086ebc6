/*
 * Wires WalletHistoryActivity's fields and the back-button click to views by id. When built from
 * the activity alone, it finds them in the window's decor view. unbind nulls the fields and
 * detaches the click listener, and throws if called a second time.
 */
package in.qualenex.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class WalletHistoryActivity_ViewBinding implements Unbinder {
  private WalletHistoryActivity target;

  /**
   * Kept so unbind can remove the click listener it set, which holds a reference to the activity.
   */
  private View view7f090068;

  public WalletHistoryActivity_ViewBinding(WalletHistoryActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public WalletHistoryActivity_ViewBinding(final WalletHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.transactionRecyclerView = Utils.findRequiredViewAsType(source, R.id.transaction_recyclerview, "field 'transactionRecyclerView'", RecyclerView.class);
    // Looked up as a plain View since the activity only toggles its visibility.
    target.loaderView = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderView'");
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view7f090068 = view;
    // A debouncing listener ignores further clicks until the main thread has handled the first, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WalletHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.transactionRecyclerView = null;
    target.loaderView = null;

    // Clearing the listener drops the anonymous listener's reference to the activity after unbind.
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
  }
}
