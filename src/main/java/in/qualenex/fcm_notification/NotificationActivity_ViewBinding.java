/*
 * Connects a NotificationActivity to its layout. The constructor looks up the recycler and
 * empty-text views into the activity's fields and routes back-button clicks to the activity's
 * onClick. unbind undoes all of it, and can run only once.
 */
package in.qualenex.fcm_notification;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  /**
   * Kept only so unbind can detach the click listener that the constructor installs.
   */
  private View backImageviewView;

  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    target.notificationRecyclerView = Utils.findRequiredViewAsType(source, R.id.notification_recyclerview, "field 'notificationRecyclerView'", RecyclerView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'emptyTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    backImageviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationRecyclerView = null;
    target.emptyTextView = null;

    backImageviewView.setOnClickListener(null);
    backImageviewView = null;
  }
}
