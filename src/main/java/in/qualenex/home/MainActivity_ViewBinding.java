/*
 * Binds the views of a MainActivity layout to that activity's fields and sends clicks on fourteen
 * views to the activity's single onClick method, following Butter Knife's Unbinder contract. The
 * constructor looks up each view once by id under a source view, checks its type and stores it on
 * the activity. Clickable views are also kept in this object's own fields. unbind reverses this:
 * it clears the activity's view fields, detaches every click listener and drops the stored views.
 * It may run only once per binding.
 */
package in.qualenex.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.qualenex.R;

/**
 * Holds the bound activity and one reference per clickable view, so unbind can remove exactly the
 * listeners the constructor installed.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. The constructor sets it and unbind nulls it, and unbind uses that null to
   * detect a second call.
   */
  private MainActivity target;

  /**
   * Each view7f... field keeps a view that got a click listener. Four of these views are also
   * assigned to activity fields; the other ten are bound only for their clicks.
   */
  private View view7f0800a5;

  private View view7f080005;

  private View view7f08027b;

  private View view7f0801da;

  private View view7f0800a0;

  private View view7f080220;

  private View view7f0800a1;

  private View view7f0801ac;

  private View view7f080172;

  private View view7f0801a4;

  private View view7f080189;

  private View view7f08020a;

  private View view7f0801ab;

  private View view7f080226;

  /**
   * Searches the activity's whole window from its decor view, so the content view must already be
   * set when this runs or the required lookups fail.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order and stop at the first missing or wrongly typed view.
   * Utils.findRequiredViewAsType then throws IllegalStateException with the quoted field
   * description in its message, and the fields assigned before it stay set.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, between finding it and storing it in its
    // listener field.
    View view;
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // The view under header_viewpager must be an AutoScrollViewPager; a plain ViewPager there
    // fails the type check and aborts binding.
    target.headerViewPager = Utils.findRequiredViewAsType(source, R.id.header_viewpager, "field 'headerViewPager'", AutoScrollViewPager.class);
    target.homeBestSellerRecyclerView = Utils.findRequiredViewAsType(source, R.id.homeBestSellerRecyclerView, "field 'homeBestSellerRecyclerView'", RecyclerView.class);
    target.homeDealsRecyclerView = Utils.findRequiredViewAsType(source, R.id.homeDealsRecyclerView, "field 'homeDealsRecyclerView'", RecyclerView.class);
    target.homeComboRecyclerView = Utils.findRequiredViewAsType(source, R.id.homeComboRecyclerView, "field 'homeComboRecyclerView'", RecyclerView.class);
    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.category_recyclerview, "field 'categoryRecyclerView'", RecyclerView.class);
    target.bestSellerLayout = Utils.findRequiredViewAsType(source, R.id.best_seller_layout, "field 'bestSellerLayout'", CardView.class);
    target.dealsLayout = Utils.findRequiredViewAsType(source, R.id.deals_layout, "field 'dealsLayout'", CardView.class);
    target.comboLayout = Utils.findRequiredViewAsType(source, R.id.combo_layout, "field 'comboLayout'", CardView.class);
    target.newLaunchesLayout = Utils.findRequiredViewAsType(source, R.id.new_launches_layout, "field 'newLaunchesLayout'", LinearLayout.class);
    target.offerLayout = Utils.findRequiredViewAsType(source, R.id.offers_layout, "field 'offerLayout'", CardView.class);
    target.newLaunchesRecyclerView = Utils.findRequiredViewAsType(source, R.id.newLaunchesRecyclerView, "field 'newLaunchesRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    // For a view that is both a field and a click target, the view is found once without a type,
    // then castView checks its type for the field, so the listener goes on the same instance.
    view = Utils.findRequiredView(source, R.id.whatsapp_image, "field 'whatsappImageView' and method 'onClick'");
    target.whatsappImageView = Utils.castView(view, R.id.whatsapp_image, "field 'whatsappImageView'", ImageView.class);
    view7f0800a5 = view;
    // DebouncingOnClickListener ignores a click that comes in while an earlier one is still being
    // handled, so a fast double tap reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards the clicked view to the same target.onClick,
        // so the activity must tell the sources apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_image, "field 'callImageView' and method 'onClick'");
    target.callImageView = Utils.castView(view, R.id.call_image, "field 'callImageView'", ImageView.class);
    view7f080005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings like this one get no listener and need no cleanup beyond nulling the
    // field in unbind.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.notificationBadgeView = Utils.findRequiredViewAsType(source, R.id.notification_count_textview, "field 'notificationBadgeView'", TextView.class);
    target.deliveryTitleTextView = Utils.findRequiredViewAsType(source, R.id.delivery_title_textview, "field 'deliveryTitleTextView'", TextView.class);
    target.deliveryLocationTextView = Utils.findRequiredViewAsType(source, R.id.delivery_location_textview, "field 'deliveryLocationTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.location_layout, "field 'locationLinearLayout' and method 'onClick'");
    target.locationLinearLayout = Utils.castView(view, R.id.location_layout, "field 'locationLinearLayout'", LinearLayout.class);
    view7f08027b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newLaunchesTitleTextView = Utils.findRequiredViewAsType(source, R.id.new_launches_title_textview, "field 'newLaunchesTitleTextView'", TextView.class);
    target.dealsTitleTextView = Utils.findRequiredViewAsType(source, R.id.deals_title_textview, "field 'dealsTitleTextView'", TextView.class);
    target.comboTitleTextView = Utils.findRequiredViewAsType(source, R.id.combo_title_textview, "field 'comboTitleTextView'", TextView.class);
    target.offerBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.offer_backgorund_imageview, "field 'offerBackgroundImageView'", ImageView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.changelayout_bestseller_button = Utils.findRequiredViewAsType(source, R.id.changelayout_bestseller_button, "field 'changelayout_bestseller_button'", Button.class);
    target.changelayout_combo_button = Utils.findRequiredViewAsType(source, R.id.changelayout_combo_button, "field 'changelayout_combo_button'", Button.class);
    target.changelayout_deals_button = Utils.findRequiredViewAsType(source, R.id.changelayout_deals_button, "field 'changelayout_deals_button'", Button.class);
    view = Utils.findRequiredView(source, R.id.whatsapp_fab, "field 'whatsapp_fab' and method 'onClick'");
    target.whatsapp_fab = Utils.castView(view, R.id.whatsapp_fab, "field 'whatsapp_fab'", FloatingActionButton.class);
    view7f08020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are bound only for clicks: the description names just the method, and
    // no activity field receives them.
    view = Utils.findRequiredView(source, R.id.viewall_textview, "method 'onClick'");
    view7f0801da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_image, "method 'onClick'");
    view7f0800a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.best_viewall_textview, "method 'onClick'");
    view7f080220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_image, "method 'onClick'");
    view7f0800a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_view, "method 'onClick'");
    view7f0801ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.speak_imagebutton, "method 'onClick'");
    view7f080172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newLaunches_linearLayout, "method 'onClick'");
    view7f0801a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.latestOffers_linearLayout, "method 'onClick'");
    view7f080189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deals_viewall_textview, "method 'onClick'");
    view7f0801ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.combo_viewall_textview, "method 'onClick'");
    view7f080226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call at most once and only after the constructor finished. Every listener field is
   * dereferenced without a null check.
   */
  @Override
  public void unbind() {
    // Copies the target to a local first, so the field can be cleared before any activity field is
    // touched.
    MainActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected while the activity instance
    // lives on.
    target.coordinatorLayout = null;
    target.headerViewPager = null;
    target.homeBestSellerRecyclerView = null;
    target.homeDealsRecyclerView = null;
    target.homeComboRecyclerView = null;
    target.categoryRecyclerView = null;
    target.bestSellerLayout = null;
    target.dealsLayout = null;
    target.comboLayout = null;
    target.newLaunchesLayout = null;
    target.offerLayout = null;
    target.newLaunchesRecyclerView = null;
    target.progressBar = null;
    target.whatsappImageView = null;
    target.callImageView = null;
    target.swipeRefreshLayout = null;
    target.notificationBadgeView = null;
    target.deliveryTitleTextView = null;
    target.deliveryLocationTextView = null;
    target.locationLinearLayout = null;
    target.newLaunchesTitleTextView = null;
    target.dealsTitleTextView = null;
    target.comboTitleTextView = null;
    target.offerBackgroundImageView = null;
    target.nestedScrollView = null;
    target.toolbar = null;
    target.drawerLayout = null;
    target.changelayout_bestseller_button = null;
    target.changelayout_combo_button = null;
    target.changelayout_deals_button = null;
    target.whatsapp_fab = null;

    // Each anonymous listener captures the activity, so clearing it on the view drops the view's
    // path back to the activity. The view field is then nulled as well.
    view7f0800a5.setOnClickListener(null);
    view7f0800a5 = null;
    view7f080005.setOnClickListener(null);
    view7f080005 = null;
    view7f08027b.setOnClickListener(null);
    view7f08027b = null;
    view7f08020a.setOnClickListener(null);
    view7f08020a = null;
    view7f0801da.setOnClickListener(null);
    view7f0801da = null;
    view7f0800a0.setOnClickListener(null);
    view7f0800a0 = null;
    view7f080220.setOnClickListener(null);
    view7f080220 = null;
    view7f0800a1.setOnClickListener(null);
    view7f0800a1 = null;
    view7f0801ac.setOnClickListener(null);
    view7f0801ac = null;
    view7f080172.setOnClickListener(null);
    view7f080172 = null;
    view7f0801a4.setOnClickListener(null);
    view7f0801a4 = null;
    view7f080189.setOnClickListener(null);
    view7f080189 = null;
    view7f0801ab.setOnClickListener(null);
    view7f0801ab = null;
    view7f080226.setOnClickListener(null);
    view7f080226 = null;
  }
}
