/*
 * Binds the four views of one timeline row to the holder's fields by resource id, and releases
 * them again on unbind. The adapter's holder reaches this class through ButterKnife.bind, and each
 * instance can be unbound once.
 */
package in.qualenex.order_history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.vipulasri.timelineview.TimelineView;

import in.qualenex.R;

public class TimeLineAdapter$TimeLineViewHolder_ViewBinding implements Unbinder {
  private TimeLineAdapter.TimeLineViewHolder target;

  public TimeLineAdapter$TimeLineViewHolder_ViewBinding(TimeLineAdapter.TimeLineViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row lacks the id or the view has
    // another type.
    target.mTimelineView = Utils.findRequiredViewAsType(source, R.id.time_marker, "field 'mTimelineView'", TimelineView.class);
    target.orderStatusTextView = Utils.findRequiredViewAsType(source, R.id.text_timeline_title, "field 'orderStatusTextView'", TextView.class);
    target.commentTextView = Utils.findRequiredViewAsType(source, R.id.commentTextView, "field 'commentTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_textview, "field 'dateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws, so one binding can be cleared only once.
    TimeLineAdapter.TimeLineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimelineView = null;
    target.orderStatusTextView = null;
    target.commentTextView = null;
    target.dateTextView = null;
  }
}
