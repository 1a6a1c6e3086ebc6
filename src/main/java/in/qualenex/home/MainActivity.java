/*
 * Runs the home screen by binding the layout and then driving a chain of network requests, where
 * each callback starts the next step. On launch it sends the wishlist request and, unless an
 * order-feedback request goes first, the cart request. The cart reply stores the cart count and
 * the wishlist reply rebuilds the local wishlist table; each then asks HomeManager for banners,
 * categories and the module lists. The module reply fills the new-launches, deals and combo lists
 * from module entries 0, 1 and 2, then sends the best-seller request. The four product lists are
 * shared with their adapters and changed in place, and each resume re-merges their cart quantity,
 * cart id and wishlist flag from snapshots of the local cart and wishlist tables.
 */
package in.qualenex.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import in.qualenex.ApplicationManager;
import in.qualenex.BaseActivity;
import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.cart.CartListener;
import in.qualenex.cart.CartManager;
import in.qualenex.db.NotificationTable;
import in.qualenex.fcm_notification.NotificationActivity;
import in.qualenex.login.LoginListener;
import in.qualenex.login.LoginManager;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.product_details.Product;
import in.qualenex.product_details.ProductDetailsOptionBottomSheet;
import in.qualenex.product_details.ProductListener;
import in.qualenex.product_details.ProductManager;
import in.qualenex.product_list.AllProductListActivity;
import in.qualenex.product_list.ProductListRecyclerAdapter;
import in.qualenex.profile.ProfileActivity;
import in.qualenex.search.SearchActivity;
import in.qualenex.signup.MapActivity;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.RateBottomSheetDialog;
import in.qualenex.utility.SimpleDividerItemDecoration;
import in.qualenex.wallet.WalletActivity;
import in.qualenex.wishlist.WishlistListener;
import in.qualenex.wishlist.WishlistManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

//implementing home listener interface
public class MainActivity extends BaseActivity implements HomeListener, ProductListener, CartListener, WishlistListener, LoginListener, OrderFeedBackListener {

    /**
     * Backing list for the horizontal new-launches row. It is filled from module entry 0 of the
     * home-screen response, and the adapter was given this same list instance, so it is cleared
     * and refilled rather than replaced.
     */
    private ArrayList<Product> newLaunchesArrayList;
    private NewLaunchesRecyclerAdapter newLaunchesRecyclerAdapter;
    /**
     * Backing list for the best-seller section, filled from the best-seller response. The adapter
     * holds this same instance, so every change here must be followed by an adapter notification.
     */
    private ArrayList<Product> bestSellerProduct;
    private ProductListRecyclerAdapter bestSellerRecyclerAdapter;
    /**
     * Backing list for the deals section, filled from module entry 1 of the home-screen response.
     * The view-all handler for deals uses the same entry index.
     */
    private ArrayList<Product> dealsProduct;
    private ProductListRecyclerAdapter dealsRecyclerAdapter;
    /**
     * Backing list for the combo section, filled from module entry 2 of the home-screen response.
     * The view-all handler for combos uses the same entry index.
     */
    private ArrayList<Product> comboProduct;
    private ProductListRecyclerAdapter comboRecyclerAdapter;
    /**
     * Snapshot of the local cart table, reloaded in onResume while the device is online. The
     * update methods match product ids against it to copy cart quantity and cart id onto displayed
     * items. It stays empty until the first online resume.
     */
    private ArrayList<Product> localCartProducts;
    /**
     * Snapshot of the local wishlist table, reloaded together with the cart snapshot in onResume.
     * A product found here is marked with wishlist "true", and any other product is marked
     * "false".
     */
    private ArrayList<Product> localWishlistProducts;
    /**
     * Opened once in onCreate. It is then queried on every resume for the unread count shown on
     * the notification badge.
     */
    private NotificationTable notificationTable;
    private AppPreference preference;
    private int pageScroll = 0;
    /**
     * Used in three ways: as the second argument of every new-launches request, and as the size
     * below which the view-all links of new launches, deals and combos are hidden. With the value
     * 10, a deals module of 7 products hides the deals view-all link.
     */
    private int newLaunchesLimit = 10;
    /**
     * Passed with 0 to the best-seller request, and used as the size below which the best-seller
     * view-all link is hidden. For example, 4 returned best sellers is fewer than 6, so the link
     * is hidden.
     */
    private static final int bestSellerLimit = 6;
    /**
     * Screen width in pixels, read at the end of onCreate. It sizes the offer background image,
     * which is loaded at this width by 500 pixels.
     */
    private int width;
    /**
     * Set by the first back press and cleared 2000 ms later. A second press inside that window
     * exits.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * True when onCreate sent the order-feedback request. In that case the cart request is held
     * back until the feedback callback sends it.
     */
    private boolean orderFeedBackCalled = false;
    private Typeface typefaceBold;
    /**
     * Shown only when the wallet system config is on. Tapping it opens the wallet for a signed-in
     * user and the profile screen otherwise.
     */
    @BindView(R.id.call_image)
    ImageView callImageView;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * Banner pager. It is set up only after banners arrive, and its auto-scroll is restarted in
     * onResume and stopped in onPause.
     */
    @BindView(R.id.header_viewpager)
    AutoScrollViewPager headerViewPager;
    /**
     * Category grid, shown when categories load and hidden when the category request fails or
     * times out.
     */
    @BindView(R.id.category_recyclerview)
    RecyclerView categoryRecyclerView;
    @BindView(R.id.newLaunchesRecyclerView)
    RecyclerView newLaunchesRecyclerView;
    @BindView(R.id.homeBestSellerRecyclerView)
    RecyclerView homeBestSellerRecyclerView;
    @BindView(R.id.homeDealsRecyclerView)
    RecyclerView homeDealsRecyclerView;
    @BindView(R.id.homeComboRecyclerView)
    RecyclerView homeComboRecyclerView;

    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.whatsapp_fab)
    FloatingActionButton whatsapp_fab;

    @BindView(R.id.whatsapp_image)
    ImageView whatsappImageView;


    /**
     * The best-seller, deals and combo layout buttons all call changeLayoutListGrid. Tapping any
     * one of them switches all three sections together.
     */
    @BindView(R.id.changelayout_bestseller_button)
    Button changelayout_bestseller_button;
    @BindView(R.id.changelayout_deals_button)
    Button changelayout_deals_button;
    @BindView(R.id.changelayout_combo_button)
    Button changelayout_combo_button;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Pull-to-refresh re-sends the cart and wishlist requests. Their callbacks stop the refresh
     * spinner, whether they succeed, fail or time out.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.delivery_title_textview)
    TextView deliveryTitleTextView;
    @BindView(R.id.delivery_location_textview)
    TextView deliveryLocationTextView;
    /**
     * Shows the unread notification count. It is set to INVISIBLE rather than GONE when the count
     * is zero, so it keeps its place in the layout.
     */
    @BindView(R.id.notification_count_textview)
    TextView notificationBadgeView;
    @BindView(R.id.new_launches_title_textview)
    TextView newLaunchesTitleTextView;
    @BindView(R.id.deals_title_textview)
    TextView dealsTitleTextView;
    @BindView(R.id.combo_title_textview)
    TextView comboTitleTextView;
    @BindView(R.id.location_layout)
    LinearLayout locationLinearLayout;
    /**
     * Card holding the offer background image. It is made visible only when the new-launches
     * module has products.
     */
    @BindView(R.id.offers_layout)
    CardView offerLayout;
    @BindView(R.id.new_launches_layout)
    LinearLayout newLaunchesLayout;
    @BindView(R.id.offer_backgorund_imageview)
    ImageView offerBackgroundImageView;
    @BindView(R.id.best_seller_layout)
    CardView bestSellerLayout;
    @BindView(R.id.deals_layout)
    CardView dealsLayout;
    @BindView(R.id.combo_layout)
    CardView comboLayout;

    /**
     * Wraps the base context with ViewPump before the activity uses it, so views inflated later
     * pass through ViewPump's interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext( ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding has to follow setContentView, because ButterKnife looks the annotated views up
        // in the inflated layout. Before this call every @BindView field is null.
        ButterKnife.bind(this);

        //object initialization of AppPreference class
        preference = new AppPreference(this);
        // The table is opened here and stays open for the activity's lifetime, because onResume
        // reads the unread count from it each time.
        notificationTable = new NotificationTable(this);
        notificationTable.openDatabase();

        //setting the tool bar
        setSupportActionBar(toolbar);
//        for open playstore for update

        if(getIntent()!=null)
        {
            try {
                // RATE is checked before UPDATE, so an intent that carries both only shows the
                // rate dialog. That dialog is skipped once the user has tapped rate, because that
                // tap sets the rating preference.
                if (getIntent().getStringExtra("RATE") != null) {
                    if (!preference.getRatingOpenDialog()) {
                        showRateDialog();
                    }
                }else if (getIntent().getStringExtra("UPDATE") != null) {
                    // The UPDATE extra's value is shown as the version name inside the update
                    // dialog text.
                    showUpdateDialog(getIntent().getStringExtra("UPDATE"));
                }

            }catch (Exception e){
                e.printStackTrace();
                Crashlytics.logException(e);
            }

        }
        //font change programatically
        typefaceBold = ApplicationManager.getInstance().getBoldTypeface();
        // Applies the bold typeface from the application manager, together with the BOLD style, to
        // the delivery title.
        deliveryTitleTextView.setTypeface(typefaceBold, Typeface.BOLD);
        //wallet icon visibility depends on the wallet system config
        whatsapp_fab.bringToFront();
        // Ties the wallet icon to the wallet system config: the icon is GONE when the config is
        // off and VISIBLE when it is on.
        if (!preference.isConfigWalletSystemStatus())
        {
            callImageView.setVisibility(View.GONE);
        }else
        {
            callImageView.setVisibility(View.VISIBLE);
        }
       //request order feedback at most once per interval
        try {
            // Wall-clock milliseconds, compared with the stored time of the last feedback request.
            long time= Calendar.getInstance().getTimeInMillis();

            // time is in milliseconds: the feedback request goes out at most once per ten hours
            // (10*3600*1000 ms) of wall-clock time between launches.
            if((time-preference.getLastShownDialogTime()) >= 10*3600*1000L) {
               // The timestamp is saved before the user-id check. A launch without a signed-in
               // user therefore also starts a new ten-hour window, and no feedback request is sent
               // for it.
               preference.setLastShownDialogTime(time);
                if(preference.getUserid()!=null)
                {
                    // Marks that the feedback request went out, so the cart request below is
                    // skipped. Every feedback callback (success, failure, timeout) then sends the
                    // cart request itself.
                    orderFeedBackCalled=true;
                    HomeManager.getInstance().registerOrderFeedBackListener(this);
                    HomeManager.getInstance().sendOrderFeedbackRequest();

                }
            }
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // The spinner stays up until the best-seller reply, or the best-seller failure or timeout,
        // hides it.
        progressBar.setVisibility(View.VISIBLE);
        // Only one of the feedback request and the cart request starts the chain here. Each of
        // them eventually leads to the cart callbacks that load the home content.
        if(!orderFeedBackCalled) {
            CartManager.getInstance().registerCartListener(this);
            CartManager.getInstance().sendCartRequest();
        }
        // The wishlist request is sent on every launch. Its reply also starts the home-content
        // requests, independently of the cart reply.
        WishlistManager.getInstance().registerWishlistListener(this);
        WishlistManager.getInstance().sendWishlistRequest();
        // Both snapshots start empty and are filled from the local tables in onResume. A merge
        // that runs before that marks every product as not in the cart and not in the wishlist.
        localCartProducts = new ArrayList<>();
        localWishlistProducts = new ArrayList<>();
        //for best seller list
        homeBestSellerRecyclerView.setNestedScrollingEnabled(false);
        homeBestSellerRecyclerView.setHasFixedSize(true);
        // Both a list manager and a two-column grid manager are built for each section. They are
        // captured by the toggle buttons, so switching layouts reuses them instead of creating new
        // ones.
        LinearLayoutManager best_ListLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        GridLayoutManager best_GridLayoutManager = new GridLayoutManager(this,2, LinearLayoutManager.VERTICAL,false);
        // Starts each section in the layout saved in preferences: grid when isGridLayout is true,
        // list otherwise.
        if (preference.isGridLayout()) {
            homeBestSellerRecyclerView.setLayoutManager(best_GridLayoutManager);
        }
        else if(!preference.isGridLayout())
        {
            homeBestSellerRecyclerView.setLayoutManager(best_ListLayoutManager);
        }
        bestSellerProduct = new ArrayList<>();
        // The adapter receives the field's list instance. Later code calls clear and addAll on
        // that same instance, so the adapter sees the new contents.
        bestSellerRecyclerAdapter = new ProductListRecyclerAdapter(this, bestSellerProduct);
        homeBestSellerRecyclerView.setAdapter(bestSellerRecyclerAdapter);

        // for deals list
        homeDealsRecyclerView.setNestedScrollingEnabled(false);
        homeDealsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager deal_ListLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        GridLayoutManager deal_GridLayoutManager = new GridLayoutManager(this,2, LinearLayoutManager.VERTICAL,false);

        if (preference.isGridLayout()) {
            homeDealsRecyclerView.setLayoutManager(deal_GridLayoutManager);
        }
        else if(!preference.isGridLayout())
        {
            homeDealsRecyclerView.setLayoutManager(deal_ListLayoutManager);
        }
        dealsProduct = new ArrayList<>();
        dealsRecyclerAdapter = new ProductListRecyclerAdapter(this, dealsProduct);
        homeDealsRecyclerView.setAdapter(dealsRecyclerAdapter);

        // for combo list
        homeComboRecyclerView.setNestedScrollingEnabled(false);
        homeComboRecyclerView.setHasFixedSize(true);
        LinearLayoutManager combo_ListLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        GridLayoutManager combo_GridLayoutManager = new GridLayoutManager(this,2, LinearLayoutManager.VERTICAL,false);
        if (preference.isGridLayout()) {
            homeComboRecyclerView.setLayoutManager(combo_GridLayoutManager);
        }
        else if(!preference.isGridLayout())
        {
            homeComboRecyclerView.setLayoutManager(combo_ListLayoutManager);
        }
        comboProduct = new ArrayList<>();
        comboRecyclerAdapter = new ProductListRecyclerAdapter(this, comboProduct);
        homeComboRecyclerView.setAdapter(comboRecyclerAdapter);


        //home screen product list
        newLaunchesRecyclerView.setNestedScrollingEnabled(false);
        newLaunchesRecyclerView.setHasFixedSize(true);
        // New launches always scroll horizontally in a single row and are not affected by the
        // grid/list toggle.
        LinearLayoutManager newLaunchesLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        newLaunchesRecyclerView.setLayoutManager(newLaunchesLayoutManager);
        newLaunchesArrayList = new ArrayList<>();
        newLaunchesRecyclerAdapter = new NewLaunchesRecyclerAdapter(this, newLaunchesArrayList);
        newLaunchesRecyclerView.setAdapter(newLaunchesRecyclerAdapter);


        //for best seller list change to grid/list

        changelayout_bestseller_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grid managers are passed first and the list managers last.
                // changeLayoutListGrid relies on this order to pick a grid or a list manager for
                // each section.
                changeLayoutListGrid(best_GridLayoutManager,deal_GridLayoutManager,combo_GridLayoutManager,
                        best_ListLayoutManager,deal_ListLayoutManager,combo_ListLayoutManager);

            }
        });
        // Same toggle as the best-seller button, so all three sections switch together.
        changelayout_deals_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLayoutListGrid(best_GridLayoutManager,deal_GridLayoutManager,combo_GridLayoutManager,
                        best_ListLayoutManager,deal_ListLayoutManager,combo_ListLayoutManager);

            }
        });
        changelayout_combo_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLayoutListGrid(best_GridLayoutManager,deal_GridLayoutManager,combo_GridLayoutManager,
                        best_ListLayoutManager,deal_ListLayoutManager,combo_ListLayoutManager);

            }
        });
        //set listener
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh re-sends the cart and wishlist requests, which in turn reload
                // banners, categories and all four product sections.
                swipeRefreshLayout.setRefreshing(true);
                CartManager.getInstance().registerCartListener(MainActivity.this);
                CartManager.getInstance().sendCartRequest();
                WishlistManager.getInstance().registerWishlistListener(MainActivity.this);
                WishlistManager.getInstance().sendWishlistRequest();

            }
        });
        //show delivery location
        StringBuilder stringBuilder = new StringBuilder();
        // Builds the delivery text from the sub-locality and the locality. A sub-locality that is
        // null, the text "null", or a single space is left out. For example, "A" and "B" give "A,
        // B"; only "B" gives "B"; only "A" gives "A, ".
        if (preference.getSubLocality() != null && !preference.getSubLocality().equals("null") && !preference.getSubLocality().equals(" ")) {
            stringBuilder.append(preference.getSubLocality());
            stringBuilder.append(", ");
        }
        if (preference.getLocality() != null && !preference.getLocality().equals("null")) {
            stringBuilder.append(preference.getLocality());
        }
        deliveryLocationTextView.setText(stringBuilder);
        // Reads the default display's metrics to get the width in pixels that the offer image is
        // resized to.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;


    }

    /**
     * Handles intents delivered to this existing instance. It uses the same RATE and UPDATE checks
     * as onCreate, plus a FROM_INTERNET flag.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent!=null){
            try {
                if(intent.getStringExtra("RATE")!=null)
                {
                    if(!preference.getRatingOpenDialog()) {
                        showRateDialog();
                    }
                }else if (intent.getStringExtra("UPDATE") != null) {
                    showUpdateDialog(intent.getStringExtra("UPDATE"));
                }
                else if(intent.getBooleanExtra("FROM_INTERNET",false))
                {
                    // On return from the no-internet screen, re-sends the cart and wishlist
                    // requests, which reload the whole home screen through their callbacks.
                    CartManager.getInstance().registerCartListener(MainActivity.this);
                    CartManager.getInstance().sendCartRequest();
                    WishlistManager.getInstance().registerWishlistListener(MainActivity.this);
                    WishlistManager.getInstance().sendWishlistRequest();
                }
            }catch (Exception e){
                // Logging is wrapped in its own try, so a failure while reporting the first
                // exception is also caught and reported.
                try {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }catch (Exception ex){
                    ex.printStackTrace();
                    Crashlytics.logException(ex);
                }

            }
        }
    }

    /**
     * Builds the update dialog. Its positive button dismisses the dialog and opens the store page,
     * and its negative button only closes it.
     */
    private void showUpdateDialog(String versionName) {
        try{
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("A New Update is Available");
            builder.setMessage("Update " + versionName + " is available to download. You will get latest update, features and improvements.");
            builder.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    dialog.dismiss();
                    gotoPlayStore();
                }
            });
            builder.setNegativeButton(R.string.cancel, null);
            // The dialog cannot be cancelled by back or by an outside touch, so only the two
            // buttons close it.
            builder.setCancelable(false);
            // Showing a dialog from an activity that is finishing can throw a window error. The
            // dialog is therefore built but not shown in that case.
            if (!isFinishing()) {
                builder.create().show();
            }

        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }
//for rating dialog
    private void showRateDialog() {

        // Builds a custom rate dialog from the dialog_rate layout. Its "rate" and "later" text
        // views do the work of dialog buttons.
        AlertDialog.Builder builder= new AlertDialog.Builder(this);

        // The layout is inflated without a parent view, and builder.setView then places it inside
        // the dialog.
        View view = getLayoutInflater().inflate(R.layout.dialog_rate, null);
        TextView rate = view.findViewById(R.id.rate_textview);
        TextView later = view.findViewById(R.id.later_textview);
        //create a builder to inflate layout passing view is to display your custom
        builder.setView(view);

        final Dialog dialog = builder.create();///custom dialog

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Recording the rating stops later RATE intents from showing this dialog again.
                preference.setRatingOpenDialog(true);
                gotoPlayStore();

            }
        });

        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Later" only dismisses the dialog and sets no preference, so the next RATE
                // intent shows it again.
                dialog.dismiss();

            }
        });
        dialog.show();///custom dialog
    }

    /**
     * Opens this app's page in the store app through a market URI. If no activity can handle that
     * URI, it opens the same page in a browser.
     */
    private void gotoPlayStore() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as a separate task.
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {   ///if not found any application to open store
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {

            ///open from browser
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }



    }

    /**
     * Shows the banner pager and attaches a new adapter each time banners load. The pager
     * auto-scrolls every 5000 ms and pauses while it is touched.
     */
    private void setupHeaderViewPager() {

        headerViewPager.setVisibility(View.VISIBLE);
        headerViewPager.setInterval(5000);
        headerViewPager.setStopScrollWhenTouch(true);
        headerViewPager.setBorderAnimation(true);
        HeaderPagerAdapter headerPagerAdapter = new HeaderPagerAdapter(this);
        headerViewPager.setAdapter(headerPagerAdapter);
        headerViewPager.startAutoScroll();
    }



    /**
     * Delegates to the inherited addCartProduct. The add-cart result is then handled by the
     * onSuccessAddCart, onFailedAddCart and onTimeoutAddCart callbacks below.
     */
    public void addCart(String product_id, String quantity) {
        addCartProduct(product_id, quantity);
    }

    /**
     * Delegates to the inherited editCartProduct. The edit result is handled by the edit-cart
     * callbacks, which update the local cart table and all four lists.
     */
    public void editCart(String product_id, String quantity) {
        editCartProduct(product_id, quantity);
    }

    /**
     * Delegates to the inherited addWishlistProduct with this activity as the context. The result
     * arrives in onSuccessAddWishlist or the matching failure callbacks.
     */
    public void addWishlist(String product_id) {
        addWishlistProduct(this, product_id);
    }

    /**
     * Delegates to the inherited removeWishlistProduct. The result arrives in
     * onSuccessRemoveWishlist or the matching failure callbacks.
     */
    public void removeWishlist(String product_id) {
        removeWishlistProduct(this, product_id);
    }

    //apply local cart and wishlist state to the best seller items
    private void updateBestSellerList(final int position) {
        // The merge runs on the UI thread, holding the list so that a reply refilling it waits. The
        // adapter notification is posted to the RecyclerView so it runs after the merge.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (bestSellerProduct) {
                    if (bestSellerProduct.size() > 0 && bestSellerRecyclerAdapter != null) {
                        // The view-all link is hidden when fewer than bestSellerLimit products
                        // came back. Activity.runOnUiThread runs the hide at once, because this
                        // code is already on the UI thread.
                        if (bestSellerProduct.size() < bestSellerLimit) {
                            runOnUiThread(() -> findViewById(R.id.best_viewall_textview).setVisibility(View.GONE));

                        }
                        // Starting at position leaves items before it untouched. Every caller in
                        // this activity passes 0, so the whole list is merged.
                        for (int i = position; i < bestSellerProduct.size(); i++) {
                            if (localCartProducts.size() > 0) {
                                // Each mismatch resets the item to "0" until a match copies the
                                // cart values and breaks out. An item with no match anywhere
                                // therefore ends at quantity "0" and cart id "0".
                                for (int j = 0; j < localCartProducts.size(); j++) {
                                    if (bestSellerProduct.get(i).getProduct_id().equals(localCartProducts.get(j).getProduct_id())) {
                                        bestSellerProduct.get(i).setQuantity(localCartProducts.get(j).getQuantity());
                                        bestSellerProduct.get(i).setCart_id(localCartProducts.get(j).getCart_id());
                                        break;
                                    } else {
                                        bestSellerProduct.get(i).setQuantity("0");
                                        bestSellerProduct.get(i).setCart_id("0");
                                    }
                                }
                            } else {
                                bestSellerProduct.get(i).setQuantity("0");
                                bestSellerProduct.get(i).setCart_id("0");
                            }
                            // The same first-match scan as the cart merge sets the wishlist flag.
                            // Items whose product id is null are skipped inside the loop, so their
                            // previous flag stays unless the wishlist snapshot is empty.
                            if (localWishlistProducts.size() > 0) {
                                for (int j = 0; j < localWishlistProducts.size(); j++) {
                                    if (bestSellerProduct.get(i) != null && bestSellerProduct.get(i).getProduct_id() != null) {
                                        if (bestSellerProduct.get(i).getProduct_id().equals(localWishlistProducts.get(j).getProduct_id())) {
                                            bestSellerProduct.get(i).setWishlist("true");
                                            break;
                                        } else {
                                            bestSellerProduct.get(i).setWishlist("false");
                                        }
                                    }
                                }
                            } else {
                                bestSellerProduct.get(i).setWishlist("false");
                            }
                        }
                        // The adapter notification is posted to the RecyclerView, so it runs after
                        // the merge has finished and the lock has been released.
                        homeBestSellerRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                bestSellerRecyclerAdapter.notifyItemRangeChanged(position, bestSellerProduct.size());
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Same merge as updateBestSellerList, applied to the deals list. The view-all threshold here
     * is newLaunchesLimit (10), not bestSellerLimit.
     */
    private void updateDealsProductList(final int position) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (dealsProduct) {
                    if (dealsProduct.size() > 0 && dealsRecyclerAdapter != null) {
                        // For example, 9 deals is fewer than 10, so the deals view-all link is
                        // hidden.
                        if (dealsProduct.size() < newLaunchesLimit) {
                            runOnUiThread(() -> findViewById(R.id.deals_viewall_textview).setVisibility(View.GONE));
                        }
                        for (int i = position; i < dealsProduct.size(); i++) {
                            if (localCartProducts.size() > 0) {
                                for (int j = 0; j < localCartProducts.size(); j++) {
                                    if (dealsProduct.get(i).getProduct_id().equals(localCartProducts.get(j).getProduct_id())) {
                                        dealsProduct.get(i).setQuantity(localCartProducts.get(j).getQuantity());
                                        dealsProduct.get(i).setCart_id(localCartProducts.get(j).getCart_id());
                                        break;
                                    } else {
                                        dealsProduct.get(i).setQuantity("0");
                                        dealsProduct.get(i).setCart_id("0");
                                    }
                                }
                            } else {
                                dealsProduct.get(i).setQuantity("0");
                                dealsProduct.get(i).setCart_id("0");
                            }
                            if (localWishlistProducts.size() > 0) {
                                for (int j = 0; j < localWishlistProducts.size(); j++) {
                                    if (dealsProduct.get(i) != null && dealsProduct.get(i).getProduct_id() != null) {
                                        if (dealsProduct.get(i).getProduct_id().equals(localWishlistProducts.get(j).getProduct_id())) {
                                            dealsProduct.get(i).setWishlist("true");
                                            break;
                                        } else {
                                            dealsProduct.get(i).setWishlist("false");
                                        }
                                    }
                                }
                            } else {
                                dealsProduct.get(i).setWishlist("false");
                            }
                        }
                        homeDealsRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                dealsRecyclerAdapter.notifyItemRangeChanged(position, dealsProduct.size());
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Same merge as updateBestSellerList, applied to the combo list. The combo view-all link is
     * hidden below newLaunchesLimit (10) items.
     */
    private void updateComboProductList(final int position) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (comboProduct) {
                    if (comboProduct.size() > 0 && comboRecyclerAdapter != null) {
                        if (comboProduct.size() < newLaunchesLimit) {
                            runOnUiThread(() -> findViewById(R.id.combo_viewall_textview).setVisibility(View.GONE));
                        }
                        for (int i = position; i < comboProduct.size(); i++) {
                            if (localCartProducts.size() > 0) {
                                for (int j = 0; j < localCartProducts.size(); j++) {
                                    if (comboProduct.get(i).getProduct_id().equals(localCartProducts.get(j).getProduct_id())) {
                                        comboProduct.get(i).setQuantity(localCartProducts.get(j).getQuantity());
                                        comboProduct.get(i).setCart_id(localCartProducts.get(j).getCart_id());
                                        break;
                                    } else {
                                        comboProduct.get(i).setQuantity("0");
                                        comboProduct.get(i).setCart_id("0");
                                    }
                                }
                            } else {
                                comboProduct.get(i).setQuantity("0");
                                comboProduct.get(i).setCart_id("0");
                            }
                            if (localWishlistProducts.size() > 0) {
                                for (int j = 0; j < localWishlistProducts.size(); j++) {
                                    if (comboProduct.get(i) != null && comboProduct.get(i).getProduct_id() != null) {
                                        if (comboProduct.get(i).getProduct_id().equals(localWishlistProducts.get(j).getProduct_id())) {
                                            comboProduct.get(i).setWishlist("true");
                                            break;
                                        } else {
                                            comboProduct.get(i).setWishlist("false");
                                        }
                                    }
                                }
                            } else {
                                comboProduct.get(i).setWishlist("false");
                            }
                        }
                        homeComboRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                comboRecyclerAdapter.notifyItemRangeChanged(position, comboProduct.size());
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Same merge as updateBestSellerList, applied to the new-launches row. The general view-all
     * link is hidden when fewer than newLaunchesLimit products are present.
     */
    private void updateNewLaunchesList(final int pos) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (newLaunchesArrayList) {
                    if (newLaunchesArrayList.size() > 0 && newLaunchesRecyclerAdapter != null) {
                        if (newLaunchesArrayList.size() < newLaunchesLimit) {
                            runOnUiThread(() -> findViewById(R.id.viewall_textview).setVisibility(View.GONE));
                        }
                        for (int i = pos; i < newLaunchesArrayList.size(); i++) {
                            if (localCartProducts.size() > 0) {
                                for (int j = 0; j < localCartProducts.size(); j++) {
                                    if (newLaunchesArrayList.get(i).getProduct_id().equals(localCartProducts.get(j).getProduct_id())) {
                                        newLaunchesArrayList.get(i).setQuantity(localCartProducts.get(j).getQuantity());
                                        newLaunchesArrayList.get(i).setCart_id(localCartProducts.get(j).getCart_id());
                                        break;
                                    } else {
                                        newLaunchesArrayList.get(i).setQuantity("0");
                                        newLaunchesArrayList.get(i).setCart_id("0");
                                    }
                                }
                            } else {
                                newLaunchesArrayList.get(i).setQuantity("0");
                                newLaunchesArrayList.get(i).setCart_id("0");
                            }
                            if (localWishlistProducts.size() > 0) {
                                for (int j = 0; j < localWishlistProducts.size(); j++) {
                                    if (newLaunchesArrayList.get(i) != null && newLaunchesArrayList.get(i).getProduct_id() != null) {
                                        if (newLaunchesArrayList.get(i).getProduct_id().equals(localWishlistProducts.get(j).getProduct_id())) {
                                            newLaunchesArrayList.get(i).setWishlist("true");
                                            break;
                                        } else {
                                            newLaunchesArrayList.get(i).setWishlist("false");
                                        }
                                    }
                                }
                            } else {
                                newLaunchesArrayList.get(i).setWishlist("false");
                            }
                        }
                        newLaunchesRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                newLaunchesRecyclerAdapter.notifyItemRangeChanged(pos, newLaunchesArrayList.size());
                            }
                        });
                    }
                }
            }
        });
    }
    /**
     * On each resume the activity may restart itself to apply a changed layout setting. Otherwise
     * it re-syncs the displayed products with the local cart and wishlist tables, or sends the
     * user to the no-internet screen when offline.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the restart, so the new instance does not restart again in
        // its own onResume.
        if (preference.isChangeLayout()) {
            preference.setIsChangeLayout(false);
            Intent intent=new Intent(this,MainActivity.class);
            // CLEAR_TASK with NEW_TASK removes every activity in the task, so the new home screen
            // starts from a clean back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        else {
            // Local state is re-merged only while the device is connected. When offline, the
            // no-internet screen opens with FROM_HOME set.
            if (NetworkManager.isConnected(this)) {
                setLocale();
                showCartCount();
                radioGroup.check(R.id.btnHome);
                // The snapshots are replaced before the four merges run, so each list reflects
                // cart and wishlist changes made on other screens.
                localCartProducts = cartTable.getFromCartTable();
                localWishlistProducts = wishlistTable.getFromWishlistTable();
                // Each list is merged from index 0. A list that is still empty is skipped by the
                // size check inside each method.
                this.updateBestSellerList(0);
                this.updateNewLaunchesList(0);
                this.updateDealsProductList(0);
                this.updateComboProductList(0);
            } else {
                startActivity(new Intent(this, InternetActivity.class).putExtra("FROM_HOME", true));
            }
        }
        // Shows the unread count only when it is positive. For example, 3 unread notifications
        // display "3".
        if (notificationTable.getUnReadNotificationCount() > 0) {
            notificationBadgeView.setVisibility(View.VISIBLE);
            notificationBadgeView.setText("" + notificationTable.getUnReadNotificationCount());
        } else {
            notificationBadgeView.setVisibility(View.INVISIBLE);
        }

        if (headerViewPager != null) {
            headerViewPager.startAutoScroll();
        }
        // The button icon shows the layout the user can switch to: a list icon while in grid
        // layout, a grid icon while in list layout.
        if(preference.isGridLayout())
        {
            changelayout_bestseller_button.setBackgroundResource(R.drawable.ic_list);
            changelayout_deals_button.setBackgroundResource(R.drawable.ic_list);
            changelayout_combo_button.setBackgroundResource(R.drawable.ic_list);

        }
        else if(!preference.isGridLayout())
        {
            changelayout_bestseller_button.setBackgroundResource(R.drawable.ic_grid);
            changelayout_deals_button.setBackgroundResource(R.drawable.ic_grid);
            changelayout_combo_button.setBackgroundResource(R.drawable.ic_grid);

        }

    }

    /**
     * Stops the banner auto-scroll while the screen is not in the foreground. onResume restarts
     * it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (headerViewPager != null) {
            headerViewPager.stopAutoScroll();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The first press only shows a toast. The activity exits only if back is pressed again within
     * 2000 ms.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // Resets the flag after 2000 ms, so two presses farther apart than that both count as
        // first presses.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    //click event handled
    @OnClick({R.id.viewall_textview, R.id.whatsapp_image,R.id.newLaunches_linearLayout, R.id.latestOffers_linearLayout,
            R.id.profile_image, R.id.call_image, R.id.notification_image, R.id.search_view, R.id.speak_imagebutton, R.id.whatsapp_fab,
            R.id.best_viewall_textview, R.id.deals_viewall_textview, R.id.combo_viewall_textview, R.id.location_layout})

    public void onClick(View view) {
        // The new-launches view-all link and the new-launches header both open the full list for
        // module entry 0, with FROM_FLAG 3 and that module's id and name.
        if (view.getId() == R.id.viewall_textview) {
            Intent intent = new Intent(this, AllProductListActivity.class);
            intent.putExtra("FROM_FLAG", 3);
            intent.putExtra("MODULE_ID", HomeManager.getInstance().getHomeScreenResponsePojo().getData()[0].getModule_id());
            intent.putExtra("categoryId", preference.getAllProductId());
            intent.putExtra("CATEGORY_NAME", HomeManager.getInstance().getHomeScreenResponsePojo().getData()[0].getName());
            startActivity(intent);
        }
        else if(view.getId()==R.id.whatsapp_fab)
        {
            openWhatsApp();
        }
        else if (view.getId() == R.id.newLaunches_linearLayout) {
            Intent intent = new Intent(this, AllProductListActivity.class);
            intent.putExtra("FROM_FLAG", 3);
            intent.putExtra("MODULE_ID", HomeManager.getInstance().getHomeScreenResponsePojo().getData()[0].getModule_id());
            intent.putExtra("categoryId", preference.getAllProductId());
            intent.putExtra("CATEGORY_NAME", HomeManager.getInstance().getHomeScreenResponsePojo().getData()[0].getName());
            startActivity(intent);
        } else if(view.getId()==R.id.deals_viewall_textview){
            Intent intent = new Intent(this, AllProductListActivity.class);
            intent.putExtra("FROM_FLAG", 3);
            intent.putExtra("MODULE_ID", HomeManager.getInstance().getHomeScreenResponsePojo().getData()[1].getModule_id());
            intent.putExtra("categoryId", preference.getAllProductId());
            intent.putExtra("CATEGORY_NAME", HomeManager.getInstance().getHomeScreenResponsePojo().getData()[1].getName());
            startActivity(intent);
        }
        else if(view.getId()==R.id.combo_viewall_textview){
            Intent intent = new Intent(this, AllProductListActivity.class);
            intent.putExtra("FROM_FLAG", 3);
            intent.putExtra("MODULE_ID", HomeManager.getInstance().getHomeScreenResponsePojo().getData()[2].getModule_id());
            intent.putExtra("categoryId", preference.getAllProductId());
            intent.putExtra("CATEGORY_NAME", HomeManager.getInstance().getHomeScreenResponsePojo().getData()[2].getName());
            startActivity(intent);
        }
        else if (view.getId() == R.id.latestOffers_linearLayout) {
            Intent latestOfferIntent = new Intent(this, AllProductListActivity.class);
            // Latest offers use FROM_FLAG 2 and a name taken from string resources, and send no
            // module id.
            latestOfferIntent.putExtra("FROM_FLAG", 2);
            latestOfferIntent.putExtra("categoryId", preference.getAllProductId());
            latestOfferIntent.putExtra("CATEGORY_NAME", getString(R.string.latestoffers));
            startActivity(latestOfferIntent);
        } else if (view.getId() ==R.id.best_viewall_textview) {
            Intent bestSellerIntent = new Intent(this, AllProductListActivity.class);
            // Best sellers use FROM_FLAG 1 and, like latest offers, send no module id.
            bestSellerIntent.putExtra("FROM_FLAG", 1);
            bestSellerIntent.putExtra("categoryId", preference.getAllProductId());
            bestSellerIntent.putExtra("CATEGORY_NAME", getString(R.string.best_seller));
            startActivity(bestSellerIntent);
        } else if (view.getId() == R.id.whatsapp_image) {
            openWhatsApp();
        } else if (view.getId() == R.id.profile_image) {
            openProfile();
        } else if (view.getId() == R.id.call_image) {
            // A signed-in user goes to the wallet. A guest is sent to the profile screen with
            // fromflag 1.
            if (preference.getUserid() != null) {
                openWallet();
            } else {
                Intent intent = new Intent(this, ProfileActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("fromflag", 1);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.notification_image) {
            Intent notificationIntent = new Intent(this, NotificationActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(notificationIntent);
        } else if (view.getId() == R.id.search_view) {
            Intent searchIntent = new Intent(this, SearchActivity.class);
            startActivity(searchIntent);
        } else if (view.getId() == R.id.speak_imagebutton) {
            Intent speakIntent = new Intent(this, SearchActivity.class);
            // The voice button opens the same search screen as the search field, with SPEAK set to
            // true.
            speakIntent.putExtra("SPEAK", true);
            startActivity(speakIntent);
        } else if (view.getId() == R.id.location_layout) {
            Intent locationIntent = new Intent(this, MapActivity.class);
            // Opens the map screen with FROM_FLAG 2 so the delivery location can be changed.
            locationIntent.putExtra("FROM_FLAG", 2);
            startActivity(locationIntent);
        }
    }

    /**
     * Opens a chat with the number stored in preferences, through a web send URL restricted to the
     * WhatsApp package.
     */
    private void openWhatsApp() {
        PackageManager packageManager = getPackageManager();
        Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
        try {
            String url = "https://api.whatsapp.com/send?phone=" + preference.getMobileCU();
            whatsappIntent.setPackage("com.whatsapp");
            whatsappIntent.setData(Uri.parse(url));
            // resolveActivity returns null when no installed activity in that package handles the
            // URL. In that case nothing is started and no message is shown.
            if (whatsappIntent.resolveActivity(packageManager) != null) {
                startActivity(whatsappIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openWallet() {
        Intent profileIntent = new Intent(this, WalletActivity.class);
        profileIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(profileIntent);
    }

    private void openProfile() {
        Intent profileIntent = new Intent(this, ProfileActivity.class);
        profileIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(profileIntent);
    }

    /**
     * Banner data is ready, so the pager is built. A banner failure or timeout leaves the pager as
     * it is.
     */
    @Override
    public void onSuccessBanner() {
        setupHeaderViewPager();
    }

    @Override
    public void onFailedBanner() {

    }

    @Override
    public void onTimeoutBanner(String error) {

    }

    @Override
    public void onSuccessCategory() {
        // Categories are laid out in four equal columns, and a new adapter is attached on each
        // success.
        GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
        categoryRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        categoryRecyclerView.setVisibility(View.VISIBLE);

        CategoryRecyclerAdapter categoryRecyclerAdapter = new CategoryRecyclerAdapter(this);
        categoryRecyclerView.setAdapter(categoryRecyclerAdapter);
    }

    @Override
    public void onFailedCategory() {
        categoryRecyclerView.setVisibility(View.GONE);

    }

    @Override
    public void onTimeoutCategory(String error) {
        categoryRecyclerView.setVisibility(View.GONE);

    }

    @Override
    public void onSuccessBestSeller() {
        // The best-seller reply ends the loading chain, so the spinner is hidden on success,
        // failure and timeout alike.
        progressBar.setVisibility(View.GONE);
        bestSellerLayout.setVisibility(View.VISIBLE);
        synchronized (bestSellerProduct) {
            bestSellerProduct.clear();
            // The list was just cleared, so startNumber is 0 and the merge below covers every best
            // seller.
            int startNumber = bestSellerProduct.size();
            // Arrays.asList wraps the response array, and addAll copies its elements into the
            // adapter's list.
            List<Product> productList =  Arrays.asList(HomeManager.getInstance().getBestSellerResponse().getData());
            this.bestSellerProduct.addAll(productList);
            bestSellerRecyclerAdapter.notifyDataSetChanged();
            updateBestSellerList(startNumber);
        }
    }

    @Override
    public void onFailedBestSeller() {
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onTimeoutBestSeller(String error) {
        progressBar.setVisibility(View.GONE);

    }



    /**
     * Fills the new-launches, deals and combo sections from module entries 0, 1 and 2. Each
     * section is filled only if the response data is non-null and that entry has at least one
     * product.
     */
    @Override
    public void onSuccessNewLaunches() {
        progressBar.setVisibility(View.GONE);
        if (HomeManager.getInstance().getHomeScreenResponsePojo().getData() != null && HomeManager.getInstance().getHomeScreenResponsePojo().getData()[0].getProducts().length > 0) {
            synchronized (newLaunchesArrayList) {
                newLaunchesArrayList.clear();
                newLaunchesLayout.setVisibility(View.VISIBLE);
                offerLayout.setVisibility(View.VISIBLE);
                // Picasso resizes the offer background to the screen width by 500 pixels and
                // center-crops it into the offer card.
                Picasso.get().load("http://shop.example/v22/image/catalog/module/new-launches.jpg").resize(width, 500).centerCrop().into(offerBackgroundImageView);
                newLaunchesTitleTextView.setText(HomeManager.getInstance().getHomeScreenResponsePojo().getData()[0].getName());
                // As in onSuccessBestSeller, the list was just cleared, so startNumber is 0 and
                // the merge covers every item.
                int startNumber = newLaunchesArrayList.size();
                List<Product> productList = Arrays.asList(HomeManager.getInstance().getHomeScreenResponsePojo().getData()[0].getProducts());
                this.newLaunchesArrayList.addAll(productList);
                newLaunchesRecyclerAdapter.notifyDataSetChanged();
                updateNewLaunchesList(startNumber);
            }
        }
        // Deals are read from entry 1 under the same non-null and non-empty checks as entry 0.
        if (HomeManager.getInstance().getHomeScreenResponsePojo().getData() != null && HomeManager.getInstance().getHomeScreenResponsePojo().getData()[1].getProducts().length > 0) {
            synchronized (dealsProduct) {
                dealsProduct.clear();
                dealsLayout.setVisibility(View.VISIBLE);
                dealsTitleTextView.setText(HomeManager.getInstance().getHomeScreenResponsePojo().getData()[1].getName());
                int startNumber = dealsProduct.size();
                List<Product> productList = Arrays.asList(HomeManager.getInstance().getHomeScreenResponsePojo().getData()[1].getProducts());
                this.dealsProduct.addAll(productList);
                dealsRecyclerAdapter.notifyDataSetChanged();
                updateDealsProductList(startNumber);
            }
        }
        // Combos are read from entry 2 under the same checks.
        if (HomeManager.getInstance().getHomeScreenResponsePojo().getData() != null && HomeManager.getInstance().getHomeScreenResponsePojo().getData()[2].getProducts().length > 0) {
            synchronized (comboProduct) {
                comboProduct.clear();
                comboLayout.setVisibility(View.VISIBLE);
                comboTitleTextView.setText(HomeManager.getInstance().getHomeScreenResponsePojo().getData()[2].getName());
                int startNumber = comboProduct.size();
                List<Product> productList =  Arrays.asList(HomeManager.getInstance().getHomeScreenResponsePojo().getData()[2].getProducts());
                this.comboProduct.addAll(productList);
                comboRecyclerAdapter.notifyDataSetChanged();
                updateComboProductList(startNumber);
            }
        }
        // The best-seller request is sent only after the module reply. It is also sent from the
        // failure and timeout callbacks, so best sellers load even when the modules do not.
        HomeManager.getInstance().sendBestSellerRequest((0), bestSellerLimit);
    }

    @Override
    public void onFailedNewLaunches() {
        HomeManager.getInstance().sendBestSellerRequest((0), bestSellerLimit);
    }

    @Override
    public void onTimeoutNewLaunches(String error) {
        HomeManager.getInstance().sendBestSellerRequest((0), bestSellerLimit);
    }


    @Override
    public void onSuccessAddCart() {
        // The total product count comes back as a string and is parsed for the cart badge. The
        // returned cart id, product id and quantity are then written to the local cart table.
        setCartSize(Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getTotal_product_count()));
        Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        cartTable.insertIntoCart(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getCart_id(), HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id(), HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity());
        // In each of the four lists, only the first item with the returned product id is updated
        // and its spinner cleared. A product shown in several sections is updated once in each.
        for (int i = 0; i < bestSellerProduct.size(); i++) {
            if (bestSellerProduct.get(i).getProduct_id().equals(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id())) {
                bestSellerProduct.get(i).setQuantity(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity());
                bestSellerProduct.get(i).setCart_id(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getCart_id());
                bestSellerProduct.get(i).setProgressBarVisible(false);
                bestSellerRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
        for (int i = 0; i < newLaunchesArrayList.size(); i++) {
            if (newLaunchesArrayList.get(i).getProduct_id().equals(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id())) {
                newLaunchesArrayList.get(i).setQuantity(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity());
                newLaunchesArrayList.get(i).setCart_id(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getCart_id());
                newLaunchesArrayList.get(i).setProgressBarVisible(false);
                newLaunchesRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
        for (int i = 0; i < dealsProduct.size(); i++) {
            if (dealsProduct.get(i).getProduct_id().equals(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id())) {
                dealsProduct.get(i).setQuantity(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity());
                dealsProduct.get(i).setCart_id(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getCart_id());
                dealsProduct.get(i).setProgressBarVisible(false);
                dealsRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
        for (int i = 0; i < comboProduct.size(); i++) {
            if (comboProduct.get(i).getProduct_id().equals(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id())) {
                comboProduct.get(i).setQuantity(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity());
                comboProduct.get(i).setCart_id(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getCart_id());
                comboProduct.get(i).setProgressBarVisible(false);
                comboRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onFailedAddCart() {
        // Without a redirect, the error message is shown. With a redirect, the product details are
        // requested, and onSuccessProductDetails may then open the options sheet for that product.
        if (HomeManager.getInstance().getAddCartResponsePojo().getData().getRedirect() == null) {
            Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        } else {
            ProductManager.getInstance().registerProductListener(this);
            ProductManager.getInstance().sendProductRequest(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id());
        }
        // The inherited updateProductOnFailed is called for all four adapters and lists, because
        // the callback does not say which section started the request.
        updateProductOnFailed(newLaunchesRecyclerAdapter, newLaunchesArrayList);
        updateProductOnFailed(bestSellerRecyclerAdapter, bestSellerProduct);
        updateProductOnFailed(dealsRecyclerAdapter, dealsProduct);
        updateProductOnFailed(comboRecyclerAdapter, comboProduct);
    }

    @Override
    public void onTimeoutAddCart(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(newLaunchesRecyclerAdapter, newLaunchesArrayList);
        updateProductOnFailed(bestSellerRecyclerAdapter, bestSellerProduct);
        updateProductOnFailed(dealsRecyclerAdapter, dealsProduct);
        updateProductOnFailed(comboRecyclerAdapter, comboProduct);
    }

    @Override
    public void onSuccessEditCart() {
        Toast.makeText(this, HomeManager.getInstance().getEditCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        setCartSize(Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getTotal_product_count()));
        // A returned quantity of 0 removes the product from the local cart table. Any other value
        // updates the stored quantity. For example, "0" removes the row and "3" stores 3.
        if (Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity()) == 0) {
            cartTable.removeFromCartTable(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id());
        } else {
            cartTable.updateQuantity(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id(), Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity()));
        }
        // The same first-match update as in onSuccessAddCart, here using the edit-cart response.
        for (int i = 0; i < newLaunchesArrayList.size(); i++) {
            if (newLaunchesArrayList.get(i).getProduct_id().equals(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id())) {
                newLaunchesArrayList.get(i).setQuantity(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity());
                newLaunchesArrayList.get(i).setCart_id(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getCart_id());
                newLaunchesArrayList.get(i).setProgressBarVisible(false);
                newLaunchesRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
        for (int i = 0; i < bestSellerProduct.size(); i++) {
            if (bestSellerProduct.get(i).getProduct_id().equals(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id())) {
                bestSellerProduct.get(i).setQuantity(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity());
                bestSellerProduct.get(i).setCart_id(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getCart_id());
                bestSellerProduct.get(i).setProgressBarVisible(false);
                bestSellerRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
        for (int i = 0; i < dealsProduct.size(); i++) {
            if (dealsProduct.get(i).getProduct_id().equals(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id())) {
                dealsProduct.get(i).setQuantity(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity());
                dealsProduct.get(i).setCart_id(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getCart_id());
                dealsProduct.get(i).setProgressBarVisible(false);
                dealsRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
        for (int i = 0; i < comboProduct.size(); i++) {
            if (comboProduct.get(i).getProduct_id().equals(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id())) {
                comboProduct.get(i).setQuantity(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity());
                comboProduct.get(i).setCart_id(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getCart_id());
                comboProduct.get(i).setProgressBarVisible(false);
                comboRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onFailedEditCart() {
        Toast.makeText(this, HomeManager.getInstance().getEditCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateProductOnFailed(newLaunchesRecyclerAdapter, newLaunchesArrayList);
        updateProductOnFailed(bestSellerRecyclerAdapter, bestSellerProduct);
        updateProductOnFailed(dealsRecyclerAdapter, dealsProduct);
        updateProductOnFailed(comboRecyclerAdapter, comboProduct);
    }

    @Override
    public void onTimeoutEditCart(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(newLaunchesRecyclerAdapter, newLaunchesArrayList);
        updateProductOnFailed(bestSellerRecyclerAdapter, bestSellerProduct);
        updateProductOnFailed(dealsRecyclerAdapter, dealsProduct);
        updateProductOnFailed(comboRecyclerAdapter, comboProduct);
    }

    @Override
    public void onSuccessAddWishlist() {
        // A signed-in user sees the success message, and a guest sees the response's error
        // message. In both cases the product id is added to the local wishlist table and marked in
        // the lists.
        if (preference.getUserid() != null) {
            Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
        wishlistTable.insertIntoWishlist(HomeManager.getInstance().getAddWishListResponsePojo().getData().getProduct_id());
        // Items with a null product id are skipped. The first match in each list is flagged "true"
        // and redrawn.
        for (int i = 0; i < bestSellerProduct.size(); i++) {
            if (bestSellerProduct.get(i).getProduct_id() != null && bestSellerProduct.get(i).getProduct_id().equals(HomeManager.getInstance().getAddWishListResponsePojo().getData().getProduct_id())) {
                bestSellerProduct.get(i).setWishlist("true");
                bestSellerRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
        for (int i = 0; i < newLaunchesArrayList.size(); i++) {
            if (newLaunchesArrayList.get(i).getProduct_id() != null && newLaunchesArrayList.get(i).getProduct_id().equals(HomeManager.getInstance().getAddWishListResponsePojo().getData().getProduct_id())) {
                newLaunchesArrayList.get(i).setWishlist("true");
                newLaunchesRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
        for (int i = 0; i < dealsProduct.size(); i++) {
            if (dealsProduct.get(i).getProduct_id() != null && dealsProduct.get(i).getProduct_id().equals(HomeManager.getInstance().getAddWishListResponsePojo().getData().getProduct_id())) {
                dealsProduct.get(i).setWishlist("true");
                dealsRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
        for (int i = 0; i < comboProduct.size(); i++) {
            if (comboProduct.get(i).getProduct_id() != null && comboProduct.get(i).getProduct_id().equals(HomeManager.getInstance().getAddWishListResponsePojo().getData().getProduct_id())) {
                comboProduct.get(i).setWishlist("true");
                comboRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onFailedAddWishlist() {
        Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateProductOnFailed(newLaunchesRecyclerAdapter, newLaunchesArrayList);
        updateProductOnFailed(bestSellerRecyclerAdapter, bestSellerProduct);
        updateProductOnFailed(dealsRecyclerAdapter, dealsProduct);
        updateProductOnFailed(comboRecyclerAdapter, comboProduct);
    }

    @Override
    public void onTimeoutAddWishlist(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(newLaunchesRecyclerAdapter, newLaunchesArrayList);
        updateProductOnFailed(bestSellerRecyclerAdapter, bestSellerProduct);
        updateProductOnFailed(dealsRecyclerAdapter, dealsProduct);
        updateProductOnFailed(comboRecyclerAdapter, comboProduct);
    }

    @Override
    public void onSuccessRemoveWishlist() {
        if (preference.getUserid() != null) {
            Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
        // Mirrors onSuccessAddWishlist: the product leaves the local wishlist table and its first
        // match in each list is flagged "false".
        wishlistTable.removeFromWishlistTable(HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id());
        for (int i = 0; i < bestSellerProduct.size(); i++) {
            if (bestSellerProduct.get(i).getProduct_id() != null && bestSellerProduct.get(i).getProduct_id().equals(HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id())) {
                bestSellerProduct.get(i).setWishlist("false");
                bestSellerRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
        for (int i = 0; i < newLaunchesArrayList.size(); i++) {
            if (newLaunchesArrayList.get(i).getProduct_id() != null && newLaunchesArrayList.get(i).getProduct_id().equals(HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id())) {
                newLaunchesArrayList.get(i).setWishlist("false");
                newLaunchesRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
        for (int i = 0; i < dealsProduct.size(); i++) {
            if (dealsProduct.get(i).getProduct_id() != null && dealsProduct.get(i).getProduct_id().equals(HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id())) {
                dealsProduct.get(i).setWishlist("false");
                dealsRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
        for (int i = 0; i < comboProduct.size(); i++) {
            if (comboProduct.get(i).getProduct_id() != null && comboProduct.get(i).getProduct_id().equals(HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id())) {
                comboProduct.get(i).setWishlist("false");
                comboRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onFailedRemoveWishlist() {
        Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateProductOnFailed(newLaunchesRecyclerAdapter, newLaunchesArrayList);
        updateProductOnFailed(bestSellerRecyclerAdapter, bestSellerProduct);
        updateProductOnFailed(dealsRecyclerAdapter, dealsProduct);
        updateProductOnFailed(comboRecyclerAdapter, comboProduct);
    }

    @Override
    public void onTimeoutRemoveWishlist(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(newLaunchesRecyclerAdapter, newLaunchesArrayList);
        updateProductOnFailed(bestSellerRecyclerAdapter, bestSellerProduct);
        updateProductOnFailed(dealsRecyclerAdapter, dealsProduct);
        updateProductOnFailed(comboRecyclerAdapter, comboProduct);
    }

    /**
     * A successful cart reply stores the parsed product count, refreshes the badge and starts the
     * home-content requests. The new-launches request is sent with 1 and newLaunchesLimit.
     */
    @Override
    public void onSuccess() {
        swipeRefreshLayout.setRefreshing(false);
        preference.setSetCartSize(Integer.parseInt(CartManager.getInstance().getCartResponsePojo().getData().getTotal_product_count()));
        showCartCount();
        // The listener is registered before the requests are sent, so this activity receives their
        // callbacks.
        HomeManager.getInstance().registerHomeListener(this);
        HomeManager.getInstance().sendBannerRequest();
        HomeManager.getInstance().sendCategoryRequest();
        HomeManager.getInstance().sendNewLaunchesRequest(1, newLaunchesLimit);

    }

    @Override
    public void onFailed() {
        swipeRefreshLayout.setRefreshing(false);
        // A failed cart request while the local cart has rows and a user is signed in clears the
        // local cart and logs in again. onSuccessLogin then repeats the cart and wishlist
        // requests.
        if (cartTable.getFromCartTable().size() > 0 && preference.getUserid() != null) {
            cartTable.deleteCartTable();
            preference.setSetCartSize(0);
            showCartCount();
            // A stored password selects the username and password login. Without one, the stored
            // social-login payload, signature and social value are sent instead.
            if (preference.getPassword() != null) {
                LoginManager.getInstance().registerLoginListener(this);
                LoginManager.getInstance().sendLoginRequest(preference.getUsername(), preference.getPassword());
            } else {
                LoginManager.getInstance().registerLoginListener(this);
                LoginManager.getInstance().sendLoginRequestTruecaller(preference.getUsername(), preference.getTruecallerPayload(), preference.getTruecallerSignature(), preference.getSocial());
            }
        } else {
            // For a guest or an empty local cart, the local cart is cleared and the home content
            // is loaded directly without a login.
            cartTable.deleteCartTable();
            preference.setSetCartSize(0);
            showCartCount();
            HomeManager.getInstance().registerHomeListener(this);
            HomeManager.getInstance().sendBannerRequest();
            HomeManager.getInstance().sendCategoryRequest();
            HomeManager.getInstance().sendNewLaunchesRequest(1, newLaunchesLimit);
        }
    }

    @Override
    public void onTimeout(String errorMsg) {
        // A cart timeout only stops the spinner and reports the error. No home-content request is
        // sent from here, so the page fills only if the wishlist reply starts it.
        swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        Log.e("errorNetwork",errorMsg);
    }

    @Override
    public void onSuccessWishlist() {
        swipeRefreshLayout.setRefreshing(false);
        // The local wishlist table is rebuilt from the server list. For example, a reply with ids
        // 4 and 9 leaves exactly rows 4 and 9, and an empty reply leaves the table empty.
        if (WishlistManager.getInstance().getResponsePojo().getData().size() > 0) {
            wishlistTable.deleteWishlistTable();
            for (int i = 0; i < WishlistManager.getInstance().getResponsePojo().getData().size(); i++) {
                wishlistTable.insertIntoWishlist(WishlistManager.getInstance().getResponsePojo().getData().get(i).getProduct_id());
            }
        } else {
            wishlistTable.deleteWishlistTable();
        }
        // Like the cart reply, the wishlist reply starts the banner, category and new-launches
        // requests, so they can be sent once for each of the two replies.
        HomeManager.getInstance().registerHomeListener(this);
        HomeManager.getInstance().sendBannerRequest();
        HomeManager.getInstance().sendCategoryRequest();
        HomeManager.getInstance().sendNewLaunchesRequest(1, newLaunchesLimit);
    }

    @Override
    public void onFailedWishlist() {
        swipeRefreshLayout.setRefreshing(false);
        // A failed wishlist request clears the local wishlist table before the home content loads,
        // so no product shows as wishlisted.
        wishlistTable.deleteWishlistTable();
        HomeManager.getInstance().registerHomeListener(this);
        HomeManager.getInstance().sendBannerRequest();
        HomeManager.getInstance().sendCategoryRequest();
        HomeManager.getInstance().sendNewLaunchesRequest(1, newLaunchesLimit);
    }

    @Override
    public void onTimeoutWishlist(String error) {
        // A wishlist timeout does not change the local table or send home requests. It only stops
        // the spinner and shows the error.
        swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessLogin() {
        // After a successful re-login, the cart and wishlist requests run again and continue the
        // normal loading chain.
        CartManager.getInstance().registerCartListener(this);
        CartManager.getInstance().sendCartRequest();
        WishlistManager.getInstance().registerWishlistListener(this);
        WishlistManager.getInstance().sendWishlistRequest();
    }

    @Override
    public void onFailedLogin() {
        // A failed re-login ends the session through the inherited logout.
        logout();
    }

    @Override
    public void onTimeoutLogin(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessOrderFeedBack() {
        try {
            if (!isFinishing()) {
                // Shows the feedback sheet only if the activity is not finishing. The sheet
                // receives the order id, date added and total from the feedback response.
                RateBottomSheetDialog rateBottomSheetDialog = new RateBottomSheetDialog();
                Bundle bundle = new Bundle();
                bundle.putString("ORDER_ID", HomeManager.getInstance().getOrderFeedbackResponse().getData().getOrder_id());
                bundle.putString("DELIVERY_DATE", HomeManager.getInstance().getOrderFeedbackResponse().getData().getDate_added());
                bundle.putString("AMOUNT", HomeManager.getInstance().getOrderFeedbackResponse().getData().getTotal());
                rateBottomSheetDialog.setArguments(bundle);
                rateBottomSheetDialog.show(getSupportFragmentManager(), "TAG");
            }

        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // The cart request deferred in onCreate is sent here, as on a feedback failure.
        CartManager.getInstance().registerCartListener(this);
        CartManager.getInstance().sendCartRequest();
    }

    @Override
    public void onFailedOrderFeedBack() {
        // Failure and timeout send the deferred cart request in the same way as success, so the
        // loading chain continues whatever the feedback result.
        CartManager.getInstance().registerCartListener(this);
        CartManager.getInstance().sendCartRequest();
    }

    @Override
    public void onTimeoutOrderFeedBack(String error) {
        CartManager.getInstance().registerCartListener(this);
        CartManager.getInstance().sendCartRequest();
    }

    /**
     * Toggles all three sections between grid and list. Parameters 1 to 3 are the grid managers
     * and 4 to 6 the list managers, in the order best seller, deals, combo. The new state is saved
     * in the layout preference.
     */
    public void changeLayoutListGrid(RecyclerView.LayoutManager layoutManager1, RecyclerView.LayoutManager layoutManager2,
                                     RecyclerView.LayoutManager layoutManager3, RecyclerView.LayoutManager layoutManager4,
                                     RecyclerView.LayoutManager layoutManager5, RecyclerView.LayoutManager layoutManager6)
    {


        // When the current state is list, the grid managers are applied and the preference becomes
        // true. Otherwise the list managers are applied and it becomes false.
        if (!preference.isGridLayout()) {
            changelayout_bestseller_button.setBackgroundResource(R.drawable.ic_list);
            homeBestSellerRecyclerView.setLayoutManager(layoutManager1);
            homeBestSellerRecyclerView.removeItemDecoration(new SimpleDividerItemDecoration(this));
            // The adapter is attached again after the manager change, so the items are bound again
            // under the new layout.
            homeBestSellerRecyclerView.setAdapter(bestSellerRecyclerAdapter);
            changelayout_deals_button.setBackgroundResource(R.drawable.ic_list);
            homeDealsRecyclerView.setLayoutManager(layoutManager2);
            homeDealsRecyclerView.removeItemDecoration(new SimpleDividerItemDecoration(this));
            homeDealsRecyclerView.setAdapter(dealsRecyclerAdapter);
            changelayout_combo_button.setBackgroundResource(R.drawable.ic_list);
            homeComboRecyclerView.setLayoutManager(layoutManager3);
            homeComboRecyclerView.removeItemDecoration(new SimpleDividerItemDecoration(this));
            homeComboRecyclerView.setAdapter(comboRecyclerAdapter);
            preference.setIsGridLayout(true);
        } else if (preference.isGridLayout()) {
            changelayout_bestseller_button.setBackgroundResource(R.drawable.ic_grid);
            homeBestSellerRecyclerView.setLayoutManager(layoutManager4);
            homeBestSellerRecyclerView.setAdapter(bestSellerRecyclerAdapter);
            changelayout_deals_button.setBackgroundResource(R.drawable.ic_grid);
            homeDealsRecyclerView.setLayoutManager(layoutManager5);
            homeDealsRecyclerView.setAdapter(dealsRecyclerAdapter);
            changelayout_combo_button.setBackgroundResource(R.drawable.ic_grid);
            homeComboRecyclerView.setLayoutManager(layoutManager6);
            homeComboRecyclerView.setAdapter(comboRecyclerAdapter);
            preference.setIsGridLayout(false);
        }
    }

    @Override
    public void onSuccessProductDetails() {
        // Opens the options sheet only when the product has at least one option. The sheet gets
        // the product id and the parsed quantity from the add-cart response, plus the option array
        // from the product response.
        if(ProductManager.getInstance().getProductResponsePojo().getData().getOptions()!=null && ProductManager.getInstance().getProductResponsePojo().getData().getOptions().length>0) {
            Bundle bundle=new Bundle();
            bundle.putString("PRODUCT_ID",HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id());
            bundle.putInt("QUANTITY",Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity()));
            bundle.putParcelableArray("OPTIONS",ProductManager.getInstance().getProductResponsePojo().getData().getOptions());
            ProductDetailsOptionBottomSheet productDetailsOptionBottomSheet=new ProductDetailsOptionBottomSheet();
            productDetailsOptionBottomSheet.setStyle(DialogFragment.STYLE_NO_TITLE,0);
            productDetailsOptionBottomSheet.setArguments(bundle);
            productDetailsOptionBottomSheet.show(getSupportFragmentManager(),"TAG");
        }
    }

    /**
     * A failed or timed-out product-details request shows nothing more, because the add-cart
     * failure path has already reset the item spinners.
     */
    @Override
    public void onFailedProductDetails() {
    }

    @Override
    public void onTimeoutProductDetails(String error) {
    }

    @Override
    public void onSuccessLoginTruecaller() {

        }

    @Override
    public void onFailedLoginTruecaller() {

    }

}
