/*
 * Connects DeliveryAddressActivity's annotated fields and click handlers to views in its layout,
 * and clears them again. The constructor finds each required view by id and assigns it to the
 * activity's field. It then attaches listeners that forward list item clicks to onItemClick and
 * button clicks to onClick. Each view that has a listener is kept in a field, so unbind can detach
 * that listener afterwards.
 */
package in.qualenex.delivery_address;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.qualenex.R;

public class DeliveryAddressActivity_ViewBinding implements Unbinder {
  private DeliveryAddressActivity target;

  private View view7f090052;

  private View view7f09004a;

  private View view7f090046;

  private View view7f090068;

  public DeliveryAddressActivity_ViewBinding(DeliveryAddressActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryAddressActivity_ViewBinding(final DeliveryAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.address_listview, "field 'address_listview' and method 'onItemClick'");
    target.address_listview = Utils.castView(view, R.id.address_listview, "field 'address_listview'", ListView.class);
    view7f090052 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the parent and the position are forwarded; the clicked row view and its row id are
        // dropped.
        target.onItemClick(p0, p2);
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_imageview, "field 'addImageView' and method 'onClick'");
    target.addImageView = Utils.castView(view, R.id.add_imageview, "field 'addImageView'", ImageView.class);
    view7f09004a = view;
    // DebouncingOnClickListener ignores further clicks until the one it has already accepted
    // finishes, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    view = Utils.findRequiredView(source, R.id.add_address_FAB, "field 'addAddressFAB' and method 'onClick'");
    target.addAddressFAB = Utils.castView(view, R.id.add_address_FAB, "field 'addAddressFAB'", FloatingActionButton.class);
    view7f090046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_imageview has no field in the activity, so only its click listener is attached.
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryAddressActivity target = this.target;
    // Because target is set to null below, a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer reference the layout's views.
    target.address_listview = null;
    target.titleTextView = null;
    target.addImageView = null;
    target.loaderLayout = null;
    target.addAddressFAB = null;

    ((AdapterView<?>) view7f090052).setOnItemClickListener(null);
    view7f090052 = null;
    view7f09004a.setOnClickListener(null);
    view7f09004a = null;
    view7f090046.setOnClickListener(null);
    view7f090046 = null;
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
  }
}
