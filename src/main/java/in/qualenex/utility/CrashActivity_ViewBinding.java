/*
 * Connects a CrashActivity's appTitle and backImg fields and its restart click handler to views in
 * a given view tree. unbind() undoes this by clearing the fields and the listener, and it may run
 * only once per binding.
 */
package in.qualenex.utility;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class CrashActivity_ViewBinding implements Unbinder {
  private CrashActivity target;

  private View view2131296866;

  public CrashActivity_ViewBinding(CrashActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public CrashActivity_ViewBinding(final CrashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type. The quoted text
    // names the field in that error.
    target.appTitle = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'appTitle'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_imageview, "field 'backImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.restartBtn, "method 'onClick'");
    // Kept so unbind can remove the click listener later.
    view2131296866 = view;
    // The debouncing listener drops clicks that arrive too quickly after one already being
    // handled, so a double tap does not restart twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CrashActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitle = null;
    target.backImg = null;

    view2131296866.setOnClickListener(null);
    view2131296866 = null;
  }
}
