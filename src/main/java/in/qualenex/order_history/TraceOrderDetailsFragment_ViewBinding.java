/*
 * Binds the fragment's timeline RecyclerView field by id and clears it again. The lookup throws if
 * the layout lacks the id, and unbind throws on a second call because the target is already null.
 */
package in.qualenex.order_history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.qualenex.R;

public class TraceOrderDetailsFragment_ViewBinding implements Unbinder {
  private TraceOrderDetailsFragment target;

  public TraceOrderDetailsFragment_ViewBinding(TraceOrderDetailsFragment target, View source) {
    this.target = target;

    target.timelineRecyclerView = Utils.findRequiredViewAsType(source, R.id.timeline_recyclerview, "field 'timelineRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TraceOrderDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timelineRecyclerView = null;
  }
}
