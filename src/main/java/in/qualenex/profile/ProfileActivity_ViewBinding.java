/*
 * Wires ProfileActivity to its layout. Each annotated field is looked up by id and assigned, and
 * every clickable view gets a listener that forwards to the activity's onClick. The clickable
 * views are remembered so that unbind() can remove those listeners and null every reference it
 * set. The target field also serves as the bound or unbound state, so a binding can be cleared
 * once only.
 */
package in.qualenex.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.qualenex.R;

/**
 * Binds ProfileActivity's views and its onClick handler by id; unbind() reverses this.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind() clears it first, which is how a second unbind is detected.
   */
  private ProfileActivity target;

  /**
   * The clickable views are kept so unbind() can detach their listeners.
   */
  private View viewBackImageview;

  private View viewLoginButton;

  private View viewEditProfileTextview;

  private View viewChangePasswordTextview;

  private View viewOrdersTextview;

  private View viewWalletTextview;

  private View viewRewardPointsTextview;

  private View viewDeliveryAddressTextview;

  private View viewWishlistTextview;

  private View viewLogoutTextview;

  /**
   * Binds against the window's decor view, so every id is searched for across the activity's whole
   * content.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id fails here, with a message naming the field or method,
   * instead of leaving a null view to fail later. All fields are set by the time this constructor
   * returns.
   */
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.guestLayout = Utils.findRequiredView(source, R.id.guest_layout, "field 'guestLayout'");
    target.accountLayout = Utils.findRequiredView(source, R.id.account_layout, "field 'accountLayout'");
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'nameTextView'", TextView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.email_textview, "field 'emailTextView'", TextView.class);
    target.mobileTextView = Utils.findRequiredViewAsType(source, R.id.mobile_textview, "field 'mobileTextView'", TextView.class);
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap opens one screen, not two.
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    viewBackImageview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "method 'onClick'");
    viewLoginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_profile_textview, "method 'onClick'");
    viewEditProfileTextview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password_textview, "method 'onClick'");
    viewChangePasswordTextview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orders_textview, "method 'onClick'");
    viewOrdersTextview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The wallet view is both a field and a click target, so it is stored twice. The activity's
    // copy is used to change its visibility, and this copy lets unbind remove the listener.
    view = Utils.findRequiredView(source, R.id.wallet_textview, "field 'walletTextView' and method 'onClick'");
    target.walletTextView = view;
    viewWalletTextview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reward_points_textview, "method 'onClick'");
    viewRewardPointsTextview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delivery_address_textview, "method 'onClick'");
    viewDeliveryAddressTextview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wishlist_textview, "method 'onClick'");
    viewWishlistTextview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_textview, "method 'onClick'");
    viewLogoutTextview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // loaderLayout has no click handler, so it is only assigned and not kept for unbind.
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second call throws instead of quietly succeeding, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer refer to the views of the destroyed
    // layout.
    target.titleTextView = null;
    target.guestLayout = null;
    target.accountLayout = null;
    target.nameTextView = null;
    target.emailTextView = null;
    target.mobileTextView = null;
    target.walletTextView = null;
    target.loaderLayout = null;

    // Each listener holds the target. Removing the listeners before dropping the references means
    // no view keeps the activity reachable through them.
    viewBackImageview.setOnClickListener(null);
    viewBackImageview = null;
    viewLoginButton.setOnClickListener(null);
    viewLoginButton = null;
    viewEditProfileTextview.setOnClickListener(null);
    viewEditProfileTextview = null;
    viewChangePasswordTextview.setOnClickListener(null);
    viewChangePasswordTextview = null;
    viewOrdersTextview.setOnClickListener(null);
    viewOrdersTextview = null;
    viewWalletTextview.setOnClickListener(null);
    viewWalletTextview = null;
    viewRewardPointsTextview.setOnClickListener(null);
    viewRewardPointsTextview = null;
    viewDeliveryAddressTextview.setOnClickListener(null);
    viewDeliveryAddressTextview = null;
    viewWishlistTextview.setOnClickListener(null);
    viewWishlistTextview = null;
    viewLogoutTextview.setOnClickListener(null);
    viewLogoutTextview = null;
  }
}
