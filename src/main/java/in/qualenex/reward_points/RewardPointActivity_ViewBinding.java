/*
 * Connects RewardPointActivity to its layout. It looks up six required views by id, stores them in
 * the activity's fields, and wires the back image to the activity's onClick. unbind clears those
 * fields and the listener, and it throws if called twice. The recycler view field is filled here
 * too, so the activity's list setup in onCreate must run after binding.
 */
package in.qualenex.reward_points;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class RewardPointActivity_ViewBinding implements Unbinder {
  private RewardPointActivity target;

  private View view7f090068;

  public RewardPointActivity_ViewBinding(RewardPointActivity target) {
    // Searches from the window's decor view, so setContentView must come first, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public RewardPointActivity_ViewBinding(final RewardPointActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.rewardPointTextView = Utils.findRequiredViewAsType(source, R.id.reward_point_textview, "field 'rewardPointTextView'", TextView.class);
    target.headingTextView = Utils.findRequiredViewAsType(source, R.id.heading_textview, "field 'headingTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.loaderView = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The back image is not a field of the activity; only its click listener is bound, and the
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view7f090068 = view;
    // Debounced listener forwarding the clicked view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RewardPointActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.rewardPointTextView = null;
    target.headingTextView = null;
    target.progressBar = null;
    target.loaderView = null;
    target.recyclerView = null;

    // Detaching the listener drops the view's reference to the activity.
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
  }
}
