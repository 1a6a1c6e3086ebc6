/*
 * Connects CartListActivity's view fields and its single onClick handler to the views in the cart
 * screen's layout, using the Butter Knife Unbinder contract. The constructor looks up every view
 * by its resource id, stores it in the matching field of the activity, and attaches a click
 * listener to nine of them that forwards to target.onClick. Each view that gets a listener is also
 * kept in a private field, so unbind can later detach the listener. unbind must run at most once:
 * it clears the activity's fields and the listeners, and a second call throws.
 */
package in.qualenex.cart;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

public class CartListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled and whose onClick receives clicks; it is set to null by
   * unbind, and that null is how a repeated unbind is detected.
   */
  private CartListActivity target;

  /**
   * This field and the eight like it below hold only the views that received a click listener, so
   * that unbind can remove each listener without looking the view up again.
   */
  private View emptyImageClickView;

  private View shippingQuotesClickView;

  private View promoClickView;

  private View promoRemoveClickView;

  private View rewardClickView;

  private View rewardRemoveClickView;

  private View checkoutClickView;

  private View backClickView;

  private View shopNowClickView;

  /**
   * Uses the window's decor view as the root to search, so every id bound below must exist
   * somewhere in the activity's content hierarchy.
   */
  public CartListActivity_ViewBinding(CartListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order, and each required lookup throws IllegalStateException naming the quoted
   * field or method if its id is missing. A failure partway through leaves the earlier fields
   * assigned and their listeners attached.
   */
  public CartListActivity_ViewBinding(final CartListActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    // A view that is both a field and a click target is found once, then cast with castView, so
    // the same instance gets the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.empty_imageview, "field 'emptyImageView' and method 'onClick'");
    target.emptyImageView = Utils.castView(view, R.id.empty_imageview, "field 'emptyImageView'", ImageView.class);
    emptyImageClickView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap produces one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.total_textview, "field 'totalTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_textview, "field 'amountTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shipping_quotes_textview, "field 'shippingQuotesTextView' and method 'onClick'");
    target.shippingQuotesTextView = Utils.castView(view, R.id.shipping_quotes_textview, "field 'shippingQuotesTextView'", TextView.class);
    shippingQuotesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.amountRecyclerView = Utils.findRequiredViewAsType(source, R.id.amount_recyclerview, "field 'amountRecyclerView'", RecyclerView.class);
    // loaderLayout and cartEmptyLayout are bound as plain View with no type check, unlike the
    // typed lookups around them.
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    target.cartEmptyLayout = Utils.findRequiredView(source, R.id.layout_cart_empty, "field 'cartEmptyLayout'");
    target.promoCodeEditText = Utils.findRequiredViewAsType(source, R.id.promo_edittext, "field 'promoCodeEditText'", EditText.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
    target.couponViewPager = Utils.findRequiredViewAsType(source, R.id.coupon_viewpager, "field 'couponViewPager'", ViewPager.class);
    target.couponErrorTextView = Utils.findRequiredViewAsType(source, R.id.coupon_error_textview, "field 'couponErrorTextView'", TextView.class);
    target.parentLinearLayout = Utils.findRequiredViewAsType(source, R.id.layout_items, "field 'parentLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.promo_textview, "field 'promoTextView' and method 'onClick'");
    target.promoTextView = Utils.castView(view, R.id.promo_textview, "field 'promoTextView'", TextView.class);
    promoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rewardEditText = Utils.findRequiredViewAsType(source, R.id.reward_edittext, "field 'rewardEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reward_textview, "field 'rewardTextView' and method 'onClick'");
    target.rewardTextView = Utils.castView(view, R.id.reward_textview, "field 'rewardTextView'", TextView.class);
    rewardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reward_remove_imageview, "field 'rewardRemoveImageView' and method 'onClick'");
    target.rewardRemoveImageView = Utils.castView(view, R.id.reward_remove_imageview, "field 'rewardRemoveImageView'", ImageView.class);
    rewardRemoveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.couponParentLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponParentLayout'", CardView.class);
    target.rewardParentLayout = Utils.findRequiredViewAsType(source, R.id.reward_layout, "field 'rewardParentLayout'", CardView.class);
    target.availableRewardPointsTextview = Utils.findRequiredViewAsType(source, R.id.available_reward_points_textview, "field 'availableRewardPointsTextview'", TextView.class);
    target.contactUsNumberTextview = Utils.findRequiredViewAsType(source, R.id.contact_us_number_textview, "field 'contactUsNumberTextview'", TextView.class);
    // Checkout, back, shop-now and promo-remove views only forward clicks; no activity field is
    // assigned for them, so onClick must tell them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.checkout_button, "method 'onClick'");
    checkoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_now_button, "method 'onClick'");
    shopNowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.promoremove_imageView, "method 'onClick'");
    promoRemoveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is copied to a local and the field cleared first, so a later unbind sees null
    // and throws instead of clearing twice.
    CartListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released while the activity object is
    // still referenced elsewhere.
    target.titleTextView = null;
    target.emptyImageView = null;
    target.totalTextView = null;
    target.amountTextView = null;
    target.shippingQuotesTextView = null;
    target.recyclerView = null;
    target.amountRecyclerView = null;
    target.loaderLayout = null;
    target.cartEmptyLayout = null;
    target.promoCodeEditText = null;
    target.parentLayout = null;
    target.couponViewPager = null;
    target.couponErrorTextView = null;
    target.parentLinearLayout = null;
    target.promoTextView = null;
    target.rewardEditText = null;
    target.rewardTextView = null;
    target.rewardRemoveImageView = null;
    target.couponParentLayout = null;
    target.rewardParentLayout = null;
    target.availableRewardPointsTextview = null;
    target.contactUsNumberTextview = null;

    // Removing each listener matters because every anonymous listener captures the activity;
    // leaving them attached would keep the activity reachable from the views.
    emptyImageClickView.setOnClickListener(null);
    emptyImageClickView = null;
    shippingQuotesClickView.setOnClickListener(null);
    shippingQuotesClickView = null;
    promoClickView.setOnClickListener(null);
    promoClickView = null;
    rewardClickView.setOnClickListener(null);
    rewardClickView = null;
    rewardRemoveClickView.setOnClickListener(null);
    rewardRemoveClickView = null;
    checkoutClickView.setOnClickListener(null);
    checkoutClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    shopNowClickView.setOnClickListener(null);
    shopNowClickView = null;
    promoRemoveClickView.setOnClickListener(null);
    promoRemoveClickView = null;
  }
}
