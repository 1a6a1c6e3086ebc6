/*
 * Connects MapActivity's annotated fields and its onClick method to the views under a given root.
 * Each field is looked up by id and cast to its declared type. The back image, the
 * current-location button and the proceed button get click listeners that forward to
 * target.onClick. The one-argument constructor uses the activity window's decor view as the root.
 * unbind undoes all of this and can run only once.
 */
package in.qualenex.signup;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.qualenex.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  /**
   * Each of these three keeps a clickable view so that unbind can remove its listener.
   */
  private View view2131296360;

  private View view2131296804;

  private View view2131296479;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the id is missing or the view
    // has another type.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_imageview, "field 'backImageView' and method 'onClick'");
    target.backImageView = Utils.castView(view, R.id.back_imageview, "field 'backImageView'", ImageView.class);
    view2131296360 = view;
    // The debouncing listener drops repeat clicks until its reset has run on the main thread, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mAutocompleteTextView = Utils.findRequiredViewAsType(source, R.id.address_edittext, "field 'mAutocompleteTextView'", AutoCompleteTextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.delivery_textview, "field 'addressTextView'", TextView.class);
    target.infoLinearLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.current_location_FAB, "field 'currentFAB' and method 'onClick'");
    target.currentFAB = Utils.castView(view, R.id.current_location_FAB, "field 'currentFAB'", FloatingActionButton.class);
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The proceed button has no field in MapActivity; only its listener is set, and the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.proceed_button, "method 'onClick'");
    view2131296804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // A null target means the bindings were already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.backImageView = null;
    target.mAutocompleteTextView = null;
    target.addressTextView = null;
    target.infoLinearLayout = null;
    target.currentFAB = null;

    // Removing the listeners leaves the views with no reference to the activity.
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
  }
}
