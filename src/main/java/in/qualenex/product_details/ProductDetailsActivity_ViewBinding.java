/*
 * Connects a ProductDetailsActivity to its inflated layout: the constructor looks up each view by
 * resource id, stores it in the matching activity field, and hooks ten clickable views to the
 * activity's single onClick method through debounced listeners. It keeps its own reference to each
 * clickable view so unbind can later detach those listeners. Binding must happen after the layout
 * is set, since every lookup is required and fails on a missing or wrongly typed view. unbind may
 * run once and clears both the activity fields and the listeners.
 */
package in.qualenex.product_details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import in.qualenex.R;

import xyz.santeri.wvp.WrappingViewPager;

/**
 * Holds the bound activity until unbind; a null target marks the binding as already cleared.
 */
public class ProductDetailsActivity_ViewBinding implements Unbinder {
  private ProductDetailsActivity target;

  /**
   * Each of these View fields keeps one view that received a click listener, so unbind can remove
   * that listener; they are set only in the two-argument constructor.
   */
  private View view7f090048;

  private View view7f0901a4;

  private View view7f09022a;

  private View view7f0902fc;

  private View view7f0900b6;

  private View view7f09021f;

  private View view7f090352;

  private View view7f090299;

  private View view7f090336;

  private View view7f090068;

  /**
   * Binds against the window's decor view, so the activity's content must already be set or the
   * required lookups below will fail.
   */
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Target is final so the anonymous click listeners can capture it; each listener therefore
   * refers to the activity until unbind detaches it.
   */
  public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a field and a listener, or a listener
    // alone.
    View view;
    // Kept as a plain View, so no type check is applied to the loader layout.
    target.loaderView = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderView'");
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.quantityLayout = Utils.findRequiredViewAsType(source, R.id.quantity_layout, "field 'quantityLayout'", LinearLayout.class);
    target.quantityTextView = Utils.findRequiredViewAsType(source, R.id.quantity_textview, "field 'quantityTextView'", TextView.class);
    // Looked up once as a plain View, then cast for the field; the same object is kept for the
    // listener, so the field and the listener always refer to one view.
    view = Utils.findRequiredView(source, R.id.add_cart_layout, "field 'addCartLayout' and method 'onClick'");
    // castView fails with the given description if the view is not a TextView.
    target.addCartLayout = Utils.castView(view, R.id.add_cart_layout, "field 'addCartLayout'", TextView.class);
    view7f090048 = view;
    // The debouncing listener calls doClick for a click and suppresses clicks that arrive in quick
    // succession; doClick passes the clicked view itself to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.price_textview, "field 'priceTextView'", TextView.class);
    target.specialPriceTextView = Utils.findRequiredViewAsType(source, R.id.special_price_textview, "field 'specialPriceTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.product_name_textview, "field 'nameTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product_imageview, "field 'productImageView' and method 'onClick'");
    target.productImageView = Utils.castView(view, R.id.product_imageview, "field 'productImageView'", ImageView.class);
    view7f09022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.weightTextView = Utils.findRequiredViewAsType(source, R.id.weight_textview, "field 'weightTextView'", TextView.class);
    // Looked up with a TextView type check, so the weight_spinner view must be a TextView or a
    // subclass of it.
    target.weightSpinner = Utils.findRequiredViewAsType(source, R.id.weight_spinner, "field 'weightSpinner'", TextView.class);
    target.discountTextView = Utils.findRequiredViewAsType(source, R.id.discount_textview, "field 'discountTextView'", TextView.class);
    target.saveTextView = Utils.findRequiredViewAsType(source, R.id.save_textview, "field 'saveTextView'", TextView.class);
    target.ratingTextView = Utils.findRequiredViewAsType(source, R.id.text_ratings, "field 'ratingTextView'", TextView.class);
    // The ratings-and-reviews text view is both a field and a click target, bound the same way as
    // the add-to-cart view above.
    view = Utils.findRequiredView(source, R.id.text_ratings_reviews, "field 'reviewTextView' and method 'onClick'");
    target.reviewTextView = Utils.castView(view, R.id.text_ratings_reviews, "field 'reviewTextView'", TextView.class);
    view7f0902fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relatedRecyclerView = Utils.findRequiredViewAsType(source, R.id.relatedRecyclerView, "field 'relatedRecyclerView'", RecyclerView.class);
    target.relatedCardView = Utils.findRequiredViewAsType(source, R.id.related_cardview, "field 'relatedCardView'", CardView.class);
    // The clean layout is cast to LinearLayout rather than TextView; a mismatched layout type
    // fails here at bind time.
    view = Utils.findRequiredView(source, R.id.clean_layout, "field 'cleanedLayout' and method 'onClick'");
    target.cleanedLayout = Utils.castView(view, R.id.clean_layout, "field 'cleanedLayout'", LinearLayout.class);
    view7f0900b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dffTextView = Utils.findRequiredViewAsType(source, R.id.dff_textview, "field 'dffTextView'", TextView.class);
    target.dffImageView = Utils.findRequiredViewAsType(source, R.id.dff_imageview, "field 'dffImageView'", ImageView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.allProductsCardView = Utils.findRequiredViewAsType(source, R.id.all_product_cardview, "field 'allProductsCardView'", CardView.class);
    target.allProductsRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_product_recyclerview, "field 'allProductsRecyclerView'", RecyclerView.class);
    // The image pager uses the plain ViewPager type, while the tab pager below needs the
    // WrappingViewPager class from its library.
    target.productDetailsViewpager = Utils.findRequiredViewAsType(source, R.id.product_details_viewpager, "field 'productDetailsViewpager'", ViewPager.class);
    target.layoutDots = Utils.findRequiredViewAsType(source, R.id.layoutDots, "field 'layoutDots'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.cartButtonLayout = Utils.findRequiredViewAsType(source, R.id.cart_button_layout, "field 'cartButtonLayout'", LinearLayout.class);
    target.stockLayout = Utils.findRequiredViewAsType(source, R.id.stock_layout, "field 'stockLayout'", LinearLayout.class);
    target.weightLinearLayout = Utils.findRequiredViewAsType(source, R.id.weight_layout, "field 'weightLinearLayout'", LinearLayout.class);
    target.stockTextView = Utils.findRequiredViewAsType(source, R.id.stock_textview, "field 'stockTextView'", TextView.class);
    target.expandedImageView = Utils.findRequiredViewAsType(source, R.id.expanded_image, "field 'expandedImageView'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tabViewPager = Utils.findRequiredViewAsType(source, R.id.tabViewPager, "field 'tabViewPager'", WrappingViewPager.class);
    target.wishlist_textview = Utils.findRequiredViewAsType(source, R.id.wishlist_textview, "field 'wishlist_textview'", TextView.class);
    // From here on the views have no activity field: they are looked up only to attach the shared
    // onClick, and the local reference is the only handle unbind has on each.
    view = Utils.findRequiredView(source, R.id.minus_imageview, "method 'onClick'");
    view7f0901a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plus_imageview, "method 'onClick'");
    view7f09021f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wishlist_layout, "method 'onClick'");
    view7f090352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_layout, "method 'onClick'");
    view7f090299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewall_textview, "method 'onClick'");
    view7f090336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view follows the same pattern; all ten listeners forward to the same
    // target.onClick.
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Detaches the activity: clears each bound field and removes each click listener, so the views
   * no longer hold the captured target through the anonymous listeners.
   */
  @Override
  public void unbind() {
    ProductDetailsActivity target = this.target;
    // A second unbind finds target null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding can be released only once.
    this.target = null;

    target.loaderView = null;
    target.parentLayout = null;
    target.quantityLayout = null;
    target.quantityTextView = null;
    target.addCartLayout = null;
    target.priceTextView = null;
    target.specialPriceTextView = null;
    target.nameTextView = null;
    target.productImageView = null;
    target.weightTextView = null;
    target.weightSpinner = null;
    target.discountTextView = null;
    target.saveTextView = null;
    target.ratingTextView = null;
    target.reviewTextView = null;
    target.relatedRecyclerView = null;
    target.relatedCardView = null;
    target.cleanedLayout = null;
    target.dffTextView = null;
    target.dffImageView = null;
    target.progressbar = null;
    target.allProductsCardView = null;
    target.allProductsRecyclerView = null;
    target.productDetailsViewpager = null;
    target.layoutDots = null;
    target.nestedScrollView = null;
    target.cartButtonLayout = null;
    target.stockLayout = null;
    target.weightLinearLayout = null;
    target.stockTextView = null;
    target.expandedImageView = null;
    target.tabLayout = null;
    target.tabViewPager = null;
    target.wishlist_textview = null;

    // Listener removal uses the stored view fields because several of these views have no field on
    // the activity to reach them through.
    view7f090048.setOnClickListener(null);
    view7f090048 = null;
    view7f09022a.setOnClickListener(null);
    view7f09022a = null;
    view7f0902fc.setOnClickListener(null);
    view7f0902fc = null;
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
    view7f0901a4.setOnClickListener(null);
    view7f0901a4 = null;
    view7f09021f.setOnClickListener(null);
    view7f09021f = null;
    view7f090352.setOnClickListener(null);
    view7f090352 = null;
    view7f090299.setOnClickListener(null);
    view7f090299 = null;
    view7f090336.setOnClickListener(null);
    view7f090336 = null;
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
  }
}
