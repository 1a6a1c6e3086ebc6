/*
 * Shows one product's details screen and keeps its cart and wishlist controls in step with the
 * server and with local cart and wishlist tables. onCreate hides the content behind a loader and
 * asks ProductManager for the product whose id came in the intent. The product callback fills
 * prices, stock, images, weight options and tabs, then requests related products, whose callbacks
 * in turn request a general product list, so the three loads run one after another. Cart and
 * wishlist requests go through inherited helpers, and their results are read back from HomeManager
 * in the matching callbacks. The fields quantity, cartId and itemToAdd carry this product's cart
 * state between the stepper, the weight picker and those callbacks, and a visible progress bar
 * marks a request for this product still waiting for its answer.
 */
package in.qualenex.product_details;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import in.qualenex.ApplicationManager;
import in.qualenex.BaseActivity;
import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.home.HomeManager;
import in.qualenex.home.MainActivity;
import in.qualenex.login.LoginActivity;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.product_list.AllProductListActivity;
import in.qualenex.product_list.ProductListRecyclerAdapter;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.Discount;
import in.qualenex.utility.Utils;
import in.qualenex.utility.WeightAdapter;
import in.qualenex.why_we.WhyWeActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;

import xyz.santeri.wvp.WrappingViewPager;

/**
 * Listens for the product, related-product and product-list loads and for thumbnail clicks in the
 * zoom dialog; the cart and wishlist callbacks override methods of BaseActivity, some of which are
 * called through super.
 */
public class ProductDetailsActivity extends BaseActivity implements
        ProductListener, RelatedProductListener, AllProductListener, ZoomImageRecyclerViewAdapter.ImageListItemClickListener {

    @BindView(R.id.product_imageview)
    ImageView productImageView;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.loader_layout)
    View loaderView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tabViewPager)
    WrappingViewPager tabViewPager;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(R.id.wishlist_textview)
    TextView wishlist_textview;
    @BindView(R.id.product_name_textview)
    TextView nameTextView;
    @BindView(R.id.text_ratings_reviews)
    TextView reviewTextView;
    @BindView(R.id.text_ratings)
    TextView ratingTextView;
    @BindView(R.id.stock_textview)
    TextView stockTextView;
    @BindView(R.id.stock_layout)
    LinearLayout stockLayout;
    @BindView(R.id.quantity_layout)
    LinearLayout quantityLayout;
    @BindView(R.id.quantity_textview)
    TextView quantityTextView;
    @BindView(R.id.weight_textview)
    TextView weightTextView;
    @BindView(R.id.save_textview)
    TextView saveTextView;
    /**
     * Image pager used when the product has one or more images; with none, productImageView shows
     * the single popup image instead and this pager is hidden.
     */
    @BindView(R.id.product_details_viewpager)
    ViewPager productDetailsViewpager;
    @BindView(R.id.relatedRecyclerView)
    RecyclerView relatedRecyclerView;
    @BindView(R.id.dff_imageview)
    ImageView dffImageView;
    @BindView(R.id.dff_textview)
    TextView dffTextView;
    @BindView(R.id.clean_layout)
    LinearLayout cleanedLayout;
    @BindView(R.id.add_cart_layout)
    TextView addCartLayout;
    @BindView(R.id.all_product_recyclerview)
    RecyclerView allProductsRecyclerView;
    @BindView(R.id.all_product_cardview)
    CardView allProductsCardView;
    @BindView(R.id.weight_layout)
    LinearLayout weightLinearLayout;
    @BindView(R.id.cart_button_layout)
    LinearLayout cartButtonLayout;
    @BindView(R.id.discount_textview)
    TextView discountTextView;
    /**
     * A TextView, not a spinner widget: it only shows the chosen weight option, and the list of
     * options opens in a dialog when weightLinearLayout is tapped.
     */
    @BindView(R.id.weight_spinner)
    TextView weightSpinner;
    @BindView(R.id.special_price_textview)
    TextView specialPriceTextView;
    @BindView(R.id.price_textview)
    TextView priceTextView;
    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.related_cardview)
    CardView relatedCardView;
    /**
     * Receives one dot ImageView per image page from setUiPageViewController; the page listener
     * highlights the dot of the selected page.
     */
    @BindView(R.id.layoutDots)
    LinearLayout layoutDots;
    @BindView(R.id.expanded_image) ImageView expandedImageView;

    /**
     * Id of the product on screen, taken from the PRODUCT_ID extra and replaced by onNewIntent;
     * cart callbacks compare it with the response's product id to tell this product's answers from
     * those for list rows.
     */
    private String productId;
    /**
     * Backing list shared with relatedProductRecyclerAdapter; it is refilled with clear and addAll
     * rather than replaced, so the adapter keeps seeing the same list object.
     */
    private ArrayList<Product> relatedProductPojo;
    private RelatedProductRecyclerAdapter relatedProductRecyclerAdapter;
    /**
     * Backing list shared with allProductRecyclerAdapter and refilled in place for the same reason
     * as the related list.
     */
    private ArrayList<Product> allProductsPojo;
    private ProductListRecyclerAdapter allProductRecyclerAdapter;
    /**
     * This product's cart quantity as the screen last showed it; 0 means not in the cart, the plus
     * button stops raising it at 100, and cart responses overwrite it with the server's value.
     */
    private int quantity = 0;
    /**
     * Cart line id for this product; "0" means no line is known, and the add handler then calls
     * addCart instead of editCart.
     */
    private String cartId = "0";
    private ImagesAdapter imagesAdapter;
    private int mShortAnimationDuration;
    private Animator mCurrentAnimator;
    private ProgressBar reviewProgressBar;
    private TextView reviewWarningTextView;
    private Button sendButton;
    private AlertDialog reviewAlertDialog;
    /**
     * Quantity of the weight option last picked in the weight dialog, 0 until one is picked; when
     * above 0 the add handler sends this amount instead of one more than the current quantity.
     */
    private int itemToAdd = 0;
    private AppPreference preference;
    /**
     * Image view of the zoom dialog, kept as a field so onItemClick can load another picture into
     * the dialog that is open.
     */
    private PhotoView photoView;

    /**
     * One handler for all views bound here; it switches on the view id, so each case must end in
     * break or it falls into the next case.
     */
    @OnClick({R.id.back_imageview, R.id.wishlist_layout, R.id.share_layout, R.id.text_ratings_reviews, R.id
            .viewall_textview, R.id.minus_imageview, R.id.plus_imageview, R.id.product_imageview, R.id.clean_layout , R.id.add_cart_layout})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.back_imageview:
                onBackPressed();
                break;
            case R.id.wishlist_layout:
                // The choice between add and remove comes from the local wishlist table, and the
                // icon and text change at once, before the server answers; the wishlist callbacks
                // then update the table and both lists.
                if (wishlistTable.isExist(productId)) {
                    removeWishlist(productId);
                    wishlist_textview.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                            .ic_favorite_black_24dp, 0, 0, 0);
                    wishlist_textview.setText(R.string.add_to_wishlist);
                } else {
                    addWishlist(productId);
                    wishlist_textview.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                            .wishlist_red, 0, 0, 0);
                    wishlist_textview.setText(R.string.added_to_wishlist);
                }
                break;
            case R.id.share_layout: {

                // Shares the picture currently in productImageView; name and link come from the
                // loaded product response, so this needs onSuccessProductDetails to have run.
                Uri imageUri = Utils.getLocalBitmapUri(ProductDetailsActivity.this, productImageView);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, ProductManager.getInstance()
                        .getProductResponsePojo().getData().getName());
                shareIntent.putExtra(Intent.EXTRA_TEXT, ProductManager.getInstance()
                        .getProductResponsePojo().getData().getName() + "\n " +
                        Utils.convertToAnd(ProductManager.getInstance().getProductResponsePojo()
                                .getData().getHref()));
                if (imageUri != null) {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent.setType("*/*");
                } else {
                    shareIntent.setType("text/plain");
                }
                startActivity(shareIntent);
                break;
            }
            case R.id.plus_imageview: {

                // At 100 the count stays the same, yet the edit request below is still sent with
                // that value.
                if (quantity < 100) {
                    quantity++;
                }
                quantityTextView.setText(String.valueOf(quantity));
                // A visible progress bar marks that a request for this product is pending; the
                // failure and timeout callbacks check it before resetting the stepper.
                progressbar.setVisibility(View.VISIBLE);
                editCart(cartId, String.valueOf(quantity));
                break;
            }
            case R.id.minus_imageview: {

                // Minus at 0 keeps 0; reaching 0 swaps the stepper for the add button, and the
                // edit with "0" makes onSuccessEditCart remove the line from the local cart table.
                if (quantity > 0) {
                    quantity--;
                }

                if (quantity == 0) {
                    quantityLayout.setVisibility(View.GONE);
                    addCartLayout.setVisibility(View.VISIBLE);

                }
                quantityTextView.setText(String.valueOf(quantity));
                progressbar.setVisibility(View.VISIBLE);
                editCart(cartId, String.valueOf(quantity));
                break;
            }
            case R.id.product_imageview:
            {
                // A null image list makes zoomImage show only the product's popup picture, with no
                // thumbnail strip.
                zoomImage(null, 0);
                break;
            }
            case R.id.text_ratings_reviews:
            {
                Intent intent = new Intent(this, ReviewActivity.class);
                intent.putExtra("PRODUCT_ID", productId);
                startActivity(intent);
            }
            break;
            case R.id.add_cart_layout:
            {
                // performClick runs whatever listener the view holds at that moment; onResume sets
                // the add-to-cart handler with setOnClickListener, which replaces the listener
                // bound by this annotation.
                addCartLayout.performClick();

                break;
            }
            case R.id.clean_layout:
                String message = "";
                // A value of "1" titles the dialog "Cleaned" and any other value "Checked";
                // onSuccessProductDetails shows this layout only for "1" or "2".
                if (ProductManager.getInstance().getProductResponsePojo().getData().getDff_cleaned().equals("1")) {
                    message = "Cleaned";
                } else {
                    message = "Checked";
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(message);
                builder.setMessage("");

                // The positive button opens WhyWeActivity; the negative button only closes the
                // dialog, as it has no listener.
                builder.setPositiveButton("See More", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ProductDetailsActivity.this, WhyWeActivity.class);
                        startActivity(intent);
                    }
                });

                builder.setNegativeButton(R.string.cancel, null);

                AlertDialog alert = builder.create();
                alert.show();

                break;

            case R.id.viewall_textview:
                startActivity(new Intent(this, AllProductListActivity.class));
                break;
        }
    }

    /**
     * Snapshots of the local cart and wishlist rows taken in onResume; the list-merging worker
     * threads read them to set quantity, cart id and wishlist flags.
     */
    private ArrayList<Product> localCartProducts;
    private ArrayList<Product> localWishlistProducts;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so views inflated for this activity pass through
        // ViewPump's inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_details);
        ButterKnife.bind(this);

        // Both branches read the same PRODUCT_ID extra; when the intent has no extras
        // getStringExtra returns null, so productId is null then.
        if (getIntent().getExtras() != null) {
            productId = getIntent().getExtras().getString("PRODUCT_ID");
        } else {
            productId = getIntent().getStringExtra("PRODUCT_ID");
        }

        // The content stays hidden behind the loader until onSuccessProductDetails reveals it; the
        // failure and timeout callbacks only hide the loader.
        loaderView.setVisibility(View.VISIBLE);
        parentLayout.setVisibility(View.GONE);
        preference = new AppPreference(ProductDetailsActivity.this);
        // The listener is registered before the request is sent so the answer reaches this
        // activity.
        ProductManager.getInstance().registerProductListener(this);
        ProductManager.getInstance().sendProductRequest(productId);
        // The lists are created here because onResume, which runs after onCreate, clears and reads
        // them.
        localCartProducts = new ArrayList<>();
        localWishlistProducts = new ArrayList<>();
        relatedProductPojo = new ArrayList<>();
        // Nested scrolling is turned off so the horizontal list scrolls together with the
        // surrounding NestedScrollView rather than on its own.
        relatedRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        relatedRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is given relatedProductPojo itself, which later callbacks fill in place.
        relatedProductRecyclerAdapter = new RelatedProductRecyclerAdapter(this, relatedProductPojo);
        relatedRecyclerView.setAdapter(relatedProductRecyclerAdapter);

        allProductsPojo = new ArrayList<>();
        allProductsRecyclerView.setNestedScrollingEnabled(false);
        // Vertical layout for the general product list, which also scrolls with the outer scroll
        // view because its own nested scrolling is turned off.
        LinearLayoutManager handicraftLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        allProductsRecyclerView.setLayoutManager(handicraftLayoutManager);
        allProductRecyclerAdapter = new ProductListRecyclerAdapter(this, allProductsPojo);
        allProductsRecyclerView.setAdapter(allProductRecyclerAdapter);
        // Price, discount and name use the bold typeface held by ApplicationManager.
        Typeface bold = ApplicationManager.getInstance().getBoldTypeface();
        specialPriceTextView.setTypeface(bold);
        discountTextView.setTypeface(bold);
        nameTextView.setTypeface(bold);


        // Retrieve and cache the system's default "short" animation time.
        mShortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

    }

    /**
     * Handles a new PRODUCT_ID delivered to this running activity, reloading the screen for it
     * instead of opening another one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent carrying FROM_FLAG 4 leaves the current product on screen and changes nothing.
        if (intent.getIntExtra("FROM_FLAG", 0) == 4) {
            return;
        }

        // When there are no extras or no PRODUCT_ID in them, getStringExtra is used; both read the
        // same key and yield null when it is absent.
        if (intent.getExtras() == null || intent.getExtras().getString("PRODUCT_ID") == null) {
            productId = intent.getStringExtra("PRODUCT_ID");
        } else {
            productId = intent.getExtras().getString("PRODUCT_ID");
        }

        if (productId != null) {

            // Scrolls back to the top and reloads; the product callback then rebuilds prices,
            // images and tabs for the new id.
            nestedScrollView.scrollTo(0, 0);
            ProductManager.getInstance().registerProductListener(this);
            ProductManager.getInstance().sendProductRequest(productId);
        } else {
            // With no product id the app restarts at MainActivity in a fresh task, and this screen
            // finishes.
            Intent intentObject = new Intent(ProductDetailsActivity.this,
                    MainActivity.class);
            intentObject.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                    .FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intentObject);
            finish();
        }
    }

    /**
     * Runs on every return to the screen, so cart and wishlist changes made on other screens show
     * up here.
     */
    @Override
    protected void onResume() {
        super.onResume();

        showCartCount();
        radioGroup.clearCheck();
        // Without a connection nothing is refreshed and InternetActivity is opened instead.
        if (NetworkManager.isConnected(this)) {
            // The fields are set to the lists the tables return; the worker threads started at the
            // end of this method read them.
            localCartProducts.clear();
            localCartProducts = cartTable.getFromCartTable();
            localWishlistProducts.clear();
            localWishlistProducts = wishlistTable.getFromWishlistTable();
            if (productId != null) {
                // A null quantity from the cart table is taken to mean the product is not in the
                // cart.
                Product cartProduct = cartTable.getQuantityForProduct(productId);
                Product wishlistProduct = wishlistTable.getProduct(productId);
                if (cartProduct.getQuantity() != null) {
                    // The stored quantity must be numeric, as parseInt throws otherwise; the cart
                    // id stored with it decides later between edit and add.
                    quantity = Integer.parseInt(cartProduct.getQuantity());
                    cartId = cartProduct.getCart_id();
                    if (quantity != 0) {
                        addCartLayout.setVisibility(View.GONE);
                        quantityLayout.setVisibility(View.VISIBLE);
                        quantityTextView.setText(String.valueOf(quantity));
                    } else {
                        addCartLayout.setVisibility(View.VISIBLE);
                        quantityLayout.setVisibility(View.GONE);
                    }
                } else {
                    addCartLayout.setVisibility(View.VISIBLE);
                    quantityLayout.setVisibility(View.GONE);
                }

                // A null product id from the wishlist table means the product is not in the
                // wishlist, so the plain heart and add text are shown.
                if (wishlistProduct.getProduct_id() != null) {
                    wishlist_textview.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                            .wishlist_red, 0, 0, 0);
                    wishlist_textview.setText(R.string.added_to_wishlist);
                } else {
                    wishlist_textview.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                            .ic_favorite_black_24dp, 0, 0, 0);
                    wishlist_textview.setText(R.string.add_to_wishlist);
                }

            }

            // Installed on each resume, replacing the listener set earlier, including the one
            // bound by the click annotation.
            addCartLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Products with options open the options bottom sheet instead of adding
                    // straight away; this reads the loaded product response.
                    if (ProductManager.getInstance().getProductResponsePojo().getData().getOptions() != null && ProductManager.getInstance().getProductResponsePojo().getData().getOptions().length > 0) {

                        for (int i = 0; i < ProductManager.getInstance().getProductResponsePojo().getData().getOptions().length; i++) {
                            Log.d("optionss", ProductManager.getInstance().getProductResponsePojo().getData().getOptions()[i].getName() + " " + ProductManager.getInstance().getProductResponsePojo().getData().getOptions()[i].getType());
                        }

                        //open bottom sheet
                        Bundle bundle = new Bundle();
                        // One item is requested by default; after a weight option was picked, its
                        // count is used instead.
                        int q = 1;
                        if (itemToAdd > 0) {
                            q = itemToAdd;
                            // CART_ID goes in only when an option was picked and a cart line
                            // exists, e.g. itemToAdd 3 and cartId "57" give CART_ID "57" and
                            // QUANTITY 3.
                            if (!cartId.equals("0")) {
                                bundle.putString("CART_ID", cartId);
                            } else {
                                bundle.putString("PRODUCT_ID", ProductManager.getInstance().getProductResponsePojo().getData().getProduct_id());
                            }

                        } else {
                            bundle.putString("PRODUCT_ID", ProductManager.getInstance().getProductResponsePojo().getData().getProduct_id());
                        }
                        // PRODUCT_ID is put again in every case and overwrites any earlier value,
                        // so the bundle always carries the product id.
                        bundle.putString("PRODUCT_ID", ProductManager.getInstance().getProductResponsePojo().getData().getProduct_id());
                        bundle.putInt("QUANTITY", q);
                        bundle.putParcelableArray("OPTIONS", ProductManager.getInstance().getProductResponsePojo().getData().getOptions());
                        ProductDetailsOptionBottomSheet productDetailsOptionBottomSheet = new ProductDetailsOptionBottomSheet();
                        productDetailsOptionBottomSheet.setStyle(DialogFragment.STYLE_NORMAL, 0);
                        productDetailsOptionBottomSheet.setArguments(bundle);
                        productDetailsOptionBottomSheet.show(getSupportFragmentManager(), "TAG");



                    } else {
                        // Without options the stepper and progress bar appear before the server
                        // answers; the text first shows the old count, and the success callback
                        // then sets the server's count.
                        quantityLayout.setVisibility(View.VISIBLE);
                        addCartLayout.setVisibility(View.GONE);
                        quantityTextView.setText(String.valueOf(quantity));
                        progressbar.setVisibility(View.VISIBLE);
                        // With a picked option the quantity becomes that option's count and goes
                        // to edit when a cart line exists, else to add; without one it is raised
                        // by one, e.g. 0 becomes 1 and addCart is sent with "1".
                        if (itemToAdd > 0) {
                            quantity = itemToAdd;
                            if (!cartId.equals("0")) {

                                editCart(cartId, String.valueOf(quantity));

                            } else {

                                addCart(productId, String.valueOf(quantity));

                            }
                        } else {
                            quantity++;
                            addCart(productId, String.valueOf(quantity));
                        }
                    }


                }
            });

            // Merges the fresh cart and wishlist snapshots into both lists so their rows show
            // current counts and hearts.
            updateRelatedProductList();
            updateAllProductsProductList();
        } else {
            Intent intent = new Intent(this, InternetActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Registers before sending so the related-products answer reaches this activity.
     */
    private void sendRelatedProductRequest() {
        ProductManager.getInstance().registerRelatedProductListener(this);
        ProductManager.getInstance().sendRelatedProductRequest(productId);
    }

    /**
     * Sends the list request only when preferences hold a product-list id, passing 0, a random
     * sort field from Utils, "DESC" and "10"; with no id the list stays as it is.
     */
    private void sendProductListRequest() {
        if (preference.getAllProductId() != null) {
            ProductManager.getInstance().registerAllProductListener(this);
            ProductManager.getInstance().sendAllProductListRequest(preference.getAllProductId(),
                    0, Utils.getRandomSortOrder(), "DESC", "10");
        }
    }

    /**
     * On a worker thread, copies cart quantity, cart id and wishlist flag from the local snapshots
     * into each related product, then notifies the adapter on the UI thread.
     */
    private void updateRelatedProductList() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // With an empty list or no adapter nothing is done and no notify is posted.
                if (relatedProductPojo.size() > 0 && relatedProductRecyclerAdapter != null) {
                    for (int i = 0; i < relatedProductPojo.size(); i++) {
                        if (localCartProducts.size() > 0) {
                            // Each mismatch writes "0" and a match writes the cart values and
                            // breaks, so the last write wins, e.g. cart rows A qty 2 and B qty 1
                            // give product B quantity "1", and a product in neither gets "0".
                            for (int j = 0; j < localCartProducts.size(); j++) {

                                if (relatedProductPojo.get(i).getProduct_id().equals(localCartProducts.get(j).getProduct_id())) {
                                    relatedProductPojo.get(i).setQuantity(localCartProducts.get(j).getQuantity());
                                    relatedProductPojo.get(i).setCart_id(localCartProducts.get(j).getCart_id());
                                    break;
                                } else {
                                    relatedProductPojo.get(i).setQuantity("0");
                                    relatedProductPojo.get(i).setCart_id("0");

                                }

                            }
                        } else {
                            relatedProductPojo.get(i).setQuantity("0");
                            relatedProductPojo.get(i).setCart_id("0");

                        }

                        if (localWishlistProducts.size() > 0) {
                            for (int k = 0; k < localWishlistProducts.size(); k++) {
                                // Only in this wishlist loop is a null product or product id
                                // skipped; the cart loop above calls equals on the id directly.
                                if (relatedProductPojo.get(i) != null && relatedProductPojo.get(i).getProduct_id() != null) {

                                    // Same last-write rule as the cart loop: "true" on a match,
                                    // otherwise "false" from the last mismatch.
                                    if (relatedProductPojo.get(i).getProduct_id().equals(localWishlistProducts.get(k).getProduct_id())) {
                                        relatedProductPojo.get(i).setWishlist("true");
                                        break;
                                    } else {
                                        relatedProductPojo.get(i).setWishlist("false");
                                    }
                                }
                            }
                        } else {
                            relatedProductPojo.get(i).setWishlist("false");
                        }
                    }
                    // Views may only be touched on the UI thread, so the notify is posted to the
                    // recycler view instead of being called here.
                    relatedRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            relatedProductRecyclerAdapter.notifyDataSetChanged();
                        }
                    });


                }
            }
        });

        thread.start();
    }

    /**
     * Same merge as updateRelatedProductList, applied to the general product list and its adapter.
     */
    private void updateAllProductsProductList() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (allProductsPojo.size() > 0 && allProductRecyclerAdapter != null) {
                    for (int i = 0; i < allProductsPojo.size(); i++) {
                        if (localCartProducts.size() > 0) {
                            for (int j = 0; j < localCartProducts.size(); j++) {
                                // Each mismatch writes "0" and a match writes the cart values and
                                // stops, so a product ends with its cart row's values or "0".
                                if (allProductsPojo.get(i).getProduct_id().equals(localCartProducts.get(j).getProduct_id())) {
                                    allProductsPojo.get(i).setQuantity(localCartProducts.get(j).getQuantity());
                                    allProductsPojo.get(i).setCart_id(localCartProducts.get(j).getCart_id());
                                    break;
                                } else {
                                    allProductsPojo.get(i).setQuantity("0");
                                    allProductsPojo.get(i).setCart_id("0");

                                }

                            }
                        } else {
                            allProductsPojo.get(i).setQuantity("0");
                            allProductsPojo.get(i).setCart_id("0");

                        }

                        // A product ends "true" only if its id matches a wishlist row; ids that
                        // are null skip this comparison.
                        if (localWishlistProducts.size() > 0) {
                            for (int k = 0; k < localWishlistProducts.size(); k++) {
                                if (allProductsPojo.get(i) != null && allProductsPojo.get(i).getProduct_id() != null) {

                                    if (allProductsPojo.get(i).getProduct_id().equals(localWishlistProducts.get(k).getProduct_id())) {
                                        allProductsPojo.get(i).setWishlist("true");
                                        break;
                                    } else {
                                        allProductsPojo.get(i).setWishlist("false");
                                    }
                                }
                            }
                        } else {
                            allProductsPojo.get(i).setWishlist("false");
                        }
                    }
                    // Posted to the UI thread because the merge above runs on a worker thread.
                    allProductsRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            allProductRecyclerAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
        thread.start();
    }

    /**
     * Builds a dialog that cannot be dismissed by tapping outside; its login button opens
     * LoginActivity with fromFlag 4 and its cancel button only closes it.
     */
    private void openWishlistDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_wishlist_layout, null);
        builder1.setView(dialogView);
        builder1.setCancelable(false);
        final AlertDialog alertDialog = builder1.create();
        Button loginButton = dialogView.findViewById(R.id.btn_login);
        Button cancelButton = dialogView.findViewById(R.id.btn_cancle);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent login = new Intent(ProductDetailsActivity.this, LoginActivity.class);
                login.putExtra("fromFlag", 4);
                startActivity(login);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // Animation style and transparent background are set on the window before show so the
        // custom layout's own shape is what appears.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    /**
     * Passes to the inherited addCartProduct; the result comes back in onSuccessAddCart,
     * onFailedAddCart or onTimeoutAddCart.
     */
    public void addCart(String productId, String quantity) {
        addCartProduct(productId, quantity);
    }

    /**
     * Passes to the inherited editCartProduct; the result comes back in the edit-cart callbacks.
     */
    public void editCart(String cartId, String quantity) {
        editCartProduct(cartId, quantity);
    }

    /**
     * Passes to the inherited addWishlistProduct; the result comes back in the add-wishlist
     * callbacks.
     */
    public void addWishlist(String productId) {
        addWishlistProduct(this, productId);
    }

    /**
     * Passes to the inherited removeWishlistProduct; the result comes back in the remove-wishlist
     * callbacks.
     */
    public void removeWishlist(String productId) {
        removeWishlistProduct(this, productId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    /**
     * Opens a full-screen dialog: with a null list it shows the product's popup picture alone;
     * with a list it shows the picture at position and a thumbnail strip scrolled to it.
     */
    void zoomImage(ArrayList<MultiImage> images, int position) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_zoom);

        photoView = dialog.findViewById(R.id.zoomImageView);
        final ImageView backImageView = dialog.findViewById(R.id.back_image_view);
        final RecyclerView recyclerView = dialog.findViewById(R.id.imageRecyclerView);

        // The thumbnail strip is hidden and no tap listener is set, so tapping the picture does
        // nothing in this mode.
        if (images == null) {
            recyclerView.setVisibility(View.GONE);
            Picasso.get().load(Utils.replaceSpaceInUrl(ProductManager.getInstance().
                    getProductResponsePojo()
                    .getData().getPopup()))
                    .placeholder(R.drawable.ic_placeholder)
                    .into(photoView);

        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // The adapter is kept in a field so onItemClick can change its selected item while the
            // dialog is open.
            zoomImageRecyclerViewAdapter = new ZoomImageRecyclerViewAdapter(this, images, position);
            zoomImageRecyclerViewAdapter.setClickListener(this);
            recyclerView.setAdapter(zoomImageRecyclerViewAdapter);
            recyclerView.scrollToPosition(position);
            // Spaces in the popup url are replaced by Utils before Picasso loads it; the
            // placeholder shows until the picture arrives.
            Picasso.get().load(Utils.replaceSpaceInUrl(images.get(position).getPopup()))
                    .placeholder(R.drawable.ic_placeholder)
                    .into(photoView);

            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isUp is a field that starts true and is not reset when a dialog opens, so a
                    // later dialog starts from the state the last one left.
                    if (isUp) {
                        slideDown(recyclerView);
                    } else {
                        slideUp(recyclerView);
                    }
                    isUp = !isUp;
                }
            });

        }

        // The back icon only dismisses the dialog; the activity stays as it was.
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The window animation and full-screen size are set on the dialog's window right after
        // show.
        dialog.show();
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    private ZoomImageRecyclerViewAdapter zoomImageRecyclerViewAdapter;
    private boolean isUp = true;

    /**
     * Thumbnail click: marks the item selected, redraws the strip so the mark moves, and loads
     * that item's popup picture into the open dialog.
     */
    @Override
    public void onItemClick(View view, int position) {
        zoomImageRecyclerViewAdapter.selectedPosition = position;
        zoomImageRecyclerViewAdapter.notifyDataSetChanged();
        Picasso.get().load(Utils.replaceSpaceInUrl(zoomImageRecyclerViewAdapter.getItem(position).getPopup()))
                .placeholder(R.drawable.ic_placeholder)
                .into(photoView);

    }

    /**
     * Makes the view visible and slides it from one own height below up to its place in 200 ms;
     * fillAfter keeps the end position.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(0, 0, view.getHeight(), 0);
        animate.setDuration(200);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    // slide the view from its current position to below itself
    public void slideDown(View view) {

        // Slides the view one own height down in 200 ms without changing its visibility; fillAfter
        // keeps it drawn at the lowered position.
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, view.getHeight());
        animate.setDuration(200);
        animate.setFillAfter(true);
        view.startAnimation(animate);

    }


    /**
     * Reveals the content, starts the related-products request, and fills every product field from
     * ProductManager's response.
     */
    @Override
    public void onSuccessProductDetails() {
        loaderView.setVisibility(View.GONE);
        parentLayout.setVisibility(View.VISIBLE);
        sendRelatedProductRequest();
        nameTextView.setText(ProductManager.getInstance().getProductResponsePojo().getData()
                .getName());

        // The string "false" in special means no special price: the regular price is shown alone;
        // otherwise the special price is shown large and the regular price struck through.
        if (ProductManager.getInstance().getProductResponsePojo().getData().getSpecial().equals("false")) {
            priceTextView.setVisibility(View.GONE);
            specialPriceTextView.setText(ProductManager.getInstance().getProductResponsePojo().getData()
                    .getPrice());
        } else {
            priceTextView.setVisibility(View.VISIBLE);
            specialPriceTextView.setText(ProductManager.getInstance().getProductResponsePojo().getData().getSpecial());
            priceTextView.setText(ProductManager.getInstance().getProductResponsePojo().getData()
                    .getPrice());
            priceTextView.setPaintFlags(priceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Only the exact text "In Stock" shows the cart buttons; any other stock text is shown in
        // their place.
        if (ProductManager.getInstance().getProductResponsePojo().getData().getStock().equals("In Stock")) {
            stockLayout.setVisibility(View.GONE);
            cartButtonLayout.setVisibility(View.VISIBLE);
        } else {
            stockLayout.setVisibility(View.VISIBLE);
            cartButtonLayout.setVisibility(View.GONE);
            stockTextView.setText(ProductManager.getInstance().getProductResponsePojo().getData().getStock());
        }


        // getImages must not be null here; an empty array shows the single popup picture,
        // otherwise the pager and its dots.
        if (ProductManager.getInstance().getProductResponsePojo().getData().getImages().length == 0) {
            productDetailsViewpager.setVisibility(View.GONE);
            layoutDots.setVisibility(View.GONE);
            productImageView.setVisibility(View.VISIBLE);
            Picasso.get().load(Uri.parse(Utils.replaceSpaceInUrl(ProductManager.getInstance()
                    .getProductResponsePojo().getData().getPopup())))
                    .placeholder(R.drawable.ic_placeholder)
                    .into(productImageView);

        } else {

            productDetailsViewpager.setVisibility(View.VISIBLE);
            layoutDots.setVisibility(View.VISIBLE);
            productImageView.setVisibility(View.GONE);
            // The adapter gets an ArrayList copy of the images array.
            imagesAdapter = new ImagesAdapter(this, new ArrayList<>(Arrays.asList(ProductManager
                    .getInstance().getProductResponsePojo().getData().getImages())));
            productDetailsViewpager.setAdapter(imagesAdapter);
            productDetailsViewpager.addOnPageChangeListener(viewPagerPageChangeListener);
            // Builds one dot per page, which needs the adapter set just above.
            setUiPageViewController();
        }

        // Weight and unit joined by a space, e.g. "500 g"; hidden below when weight options exist.
        weightTextView.setText(ProductManager.getInstance().getProductResponsePojo().getData().getWeight() +
                " " + ProductManager.getInstance().getProductResponsePojo().getData().getUnit());
        // Ratings show only when reviews are on ("true") and the rating is not "0", e.g. rating
        // "4.2" with 12 reviews reads "4.2 *" and an underlined "12" plus the reviews label.
        if (ProductManager.getInstance().getProductResponsePojo().getData().getReview_status().equals("true")
                && !ProductManager.getInstance().getProductResponsePojo().getData().getRating().equals("0")) {
            ratingTextView.setVisibility(View.VISIBLE);
            reviewTextView.setVisibility(View.VISIBLE);
            ratingTextView.setText(ProductManager.getInstance().getProductResponsePojo().getData().getRating() + " *");
            reviewTextView.setText(ProductManager.getInstance().getProductResponsePojo().getData().getReviews() + " " + getString(R.string.reviews));
            reviewTextView.setPaintFlags(reviewTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        } else {
            ratingTextView.setVisibility(View.GONE);
            reviewTextView.setVisibility(View.GONE);
        }

        // "1" shows the cleaned icon and text, "2" the checked icon and text, and any other value
        // hides the layout.
        if (ProductManager.getInstance().getProductResponsePojo().getData().getDff_cleaned().equals("1")) {
            cleanedLayout.setVisibility(View.VISIBLE);
            Picasso.get().load("http://store.example/v22/image/icon/verified-protection.png").into(dffImageView);
            dffTextView.setText("Cleaned");
        } else if (ProductManager.getInstance().getProductResponsePojo().getData().getDff_cleaned().equals("2")) {
            Picasso.get().load("http://store.example/v22/image/icon/verified-n-protection.png").into(dffImageView);
            cleanedLayout.setVisibility(View.VISIBLE);
            dffTextView.setText("Checked");
        } else {
            cleanedLayout.setVisibility(View.GONE);
        }

        // The string "false" in save hides both discount and saving; otherwise the offer text and
        // "save" plus the amount are shown.
        if (ProductManager.getInstance().getProductResponsePojo().getData().getSave().equals("false")) {
            discountTextView.setVisibility(View.GONE);
            saveTextView.setVisibility(View.GONE);

        } else {
            discountTextView.setVisibility(View.VISIBLE);
            discountTextView.setText(ProductManager.getInstance().getProductResponsePojo().getData().getOffer());
            saveTextView.setVisibility(View.VISIBLE);
            saveTextView.setText(getString(R.string.save) + " " + ProductManager.getInstance().getProductResponsePojo().getData().getSave());
        }
        // An empty discounts array keeps the plain weight text; otherwise the weight picker
        // replaces it.
        if (ProductManager.getInstance().getProductResponsePojo().getData().getDiscounts().length == 0) {
            weightLinearLayout.setVisibility(View.GONE);
            weightTextView.setVisibility(View.VISIBLE);
        } else {
            weightLinearLayout.setVisibility(View.VISIBLE);
            weightTextView.setVisibility(View.GONE);
            final ArrayList<Discount> discountArrayList = new ArrayList<>();
            // Entry 0 is built from the product's own price, offer, weight and quantity, and the
            // discount tiers follow, so two tiers make a list of three options.
            Discount discount = new Discount();
            discount.setOffer(ProductManager.getInstance().getProductResponsePojo().getData().getOffer());
            discount.setPrice(ProductManager.getInstance().getProductResponsePojo().getData().getPrice());
            discount.setQuantity(ProductManager.getInstance().getProductResponsePojo().getData().getQuantity());
            discount.setSave(ProductManager.getInstance().getProductResponsePojo().getData().getSave());
            discount.setSpecial(ProductManager.getInstance().getProductResponsePojo().getData().getSpecial());
            discount.setTax(ProductManager.getInstance().getProductResponsePojo().getData().getTax());
            discount.setUnit(ProductManager.getInstance().getProductResponsePojo().getData().getUnit());
            discount.setWeight(ProductManager.getInstance().getProductResponsePojo().getData().getWeight());
            discountArrayList.add(discount);
            discountArrayList.addAll(Arrays.asList(ProductManager.getInstance().getProductResponsePojo().getData().getDiscounts()));

            // The label starts at entry 0, the product's own weight and unit.
            if (discountArrayList.get(0).getSpecial().equals("false")) {
                weightSpinner.setText(discountArrayList.get(0).getWeight() + " " + discountArrayList.get(0).getUnit());
            } else {
                weightSpinner.setText(discountArrayList.get(0).getWeight() + " " + discountArrayList.get(0).getUnit());
            }


            // Each tap builds a new dialog listing every option through WeightAdapter.
            weightLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(ProductDetailsActivity.this);
                    View dialogView = LayoutInflater.from(ProductDetailsActivity.this).inflate(R.layout.spinner_item, null, false);
                    builder.setView(dialogView);
                    ListView listView = dialogView.findViewById(R.id.item_listview);
                    listView.setAdapter(new WeightAdapter(ProductDetailsActivity.this, discountArrayList));

                    final AlertDialog alertDialog = builder.create();
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Closes the picker, then shows the chosen option's offer, saving,
                            // weight and price in place of the current ones.
                            alertDialog.dismiss();
                            if (discountArrayList.get(position).getSave().equals("false")) {
                                discountTextView.setVisibility(View.GONE);
                                saveTextView.setVisibility(View.GONE);
                            } else {
                                discountTextView.setVisibility(View.VISIBLE);
                                discountTextView.setText(discountArrayList.get(position).getOffer());
                                saveTextView.setVisibility(View.VISIBLE);
                                saveTextView.setText(getString(R.string.save) + " " + discountArrayList.get(position).getSave());
                            }

                            weightTextView.setText(discountArrayList.get(position).getWeight() + " " + discountArrayList.get(position).getUnit());
                            // The same "false" rule as the product price: no special shows the
                            // plain price, else special price plus struck-through regular price.
                            if (discountArrayList.get(position).getSpecial().equals("false")) {
                                priceTextView.setVisibility(View.GONE);
                                specialPriceTextView.setText(discountArrayList.get(position).getPrice());
                            } else {
                                priceTextView.setVisibility(View.VISIBLE);
                                specialPriceTextView.setText(discountArrayList.get(position).getSpecial());
                                priceTextView.setText(discountArrayList.get(position).getPrice());
                                priceTextView.setPaintFlags(priceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            }
                            // The option's quantity must be numeric; picking entry 0 also sets
                            // itemToAdd, to the product's own quantity.
                            itemToAdd = Integer.parseInt(discountArrayList.get(position).getQuantity());

                            // A tier above the current cart count shows the add button with that
                            // count, e.g. cart 1 and tier 3 gives "3" plus the add label;
                            // otherwise a count above 0 shows the stepper, and 0 shows the plain
                            // add button.
                            if (position != 0 && quantity < itemToAdd) {
                                addCartLayout.setVisibility(View.VISIBLE);
                                quantityLayout.setVisibility(View.GONE);
                                addCartLayout.setText(discountArrayList.get(position).getQuantity() + " " + getString(R.string.add));
                            } else if (quantity > 0) {
                                quantityTextView.setText(String.valueOf(quantity));
                                addCartLayout.setVisibility(View.GONE);
                                quantityLayout.setVisibility(View.VISIBLE);
                            } else {
                                addCartLayout.setVisibility(View.VISIBLE);
                                quantityLayout.setVisibility(View.GONE);
                                addCartLayout.setText(R.string.add_to_cart);

                            }

                            // The picker label follows the chosen option's weight and unit.
                            if (discountArrayList.get(position).getSpecial().equals("false")) {
                                weightSpinner.setText(discountArrayList.get(position).getWeight() + " " + discountArrayList.get(position).getUnit());
                            } else {
                                weightSpinner.setText(discountArrayList.get(position).getWeight() + " " + discountArrayList.get(position).getUnit());
                            }
                        }
                    });

                    // Animation style and transparent background are set on the window before
                    // show, as in the wishlist dialog.
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();

                }
            });
        }

        // A new tab adapter is set on each successful load, so tabs from an earlier product are
        // replaced.
        Product product = ProductManager.getInstance().getProductResponsePojo().getData();
        final TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabViewPager.setAdapter(tabPagerAdapter);
        tabLayout.setupWithViewPager(tabViewPager);

        Bundle detailsBundle = new Bundle();
        DetailsFragment detailsFragment = new DetailsFragment();
        detailsBundle.putString("PRODUCT_DETAILS", product.getDescription());
        detailsFragment.setArguments(detailsBundle);
        // Details is always the first tab; position tracks the last fixed index so later tabs
        // follow without gaps.
        tabPagerAdapter.addFragment(detailsFragment, getString(R.string.details), 0);
        int position = 0;

        // The specification tab is added at index 1 only when attribute groups exist.
        if (product.getAttribute_groups() != null && product.getAttribute_groups().length > 0) {
            Bundle highlightsBundle = new Bundle();
            SpecificationFragment specificationFragment = new SpecificationFragment();
            highlightsBundle.putParcelableArray("SPECIFICATION", product.getAttribute_groups());
            specificationFragment.setArguments(highlightsBundle);
            tabPagerAdapter.addFragment(specificationFragment, getString(R.string.specification), 1);
            position = 1;
        }

        Bundle reviewBundle = new Bundle();
        ReviewFragment reviewFragment = new ReviewFragment();
        reviewBundle.putString("PRODUCT_ID", product.getProduct_id());
        reviewFragment.setArguments(reviewBundle);
        // Review follows, at 1 without specifications or 2 with them.
        tabPagerAdapter.addFragment(reviewFragment, getString(R.string.review_product), position + 1);


        // Tags come last and only when present, e.g. no specifications but tags gives Details 0,
        // Review 1, Tags 2.
        if (product.getTags() != null && product.getTags().length > 0) {
            Bundle tagsBundle = new Bundle();
            TagsFragment tagsFragment = new TagsFragment();
            tagsBundle.putParcelableArray("TAGS", product.getTags());
            tagsFragment.setArguments(tagsBundle);
            tabPagerAdapter.addFragment(tagsFragment, getString(R.string.tags), position + 2);
        }


        // Tells the pager the fragment list changed so the tab layout shows every added tab.
        tabPagerAdapter.notifyDataSetChanged();

        // When the customer-price setting is on and no user is signed in, every price, discount
        // and weight view is hidden.
        if (preference.isConfigCustomerPrice() && preference.getUserid() == null) {
            priceTextView.setVisibility(View.GONE);
            specialPriceTextView.setVisibility(View.GONE);
            discountTextView.setVisibility(View.GONE);
            weightLinearLayout.setVisibility(View.GONE);
            weightSpinner.setVisibility(View.GONE);
            weightTextView.setVisibility(View.GONE);
            saveTextView.setVisibility(View.GONE);


        }

        // FROM 1 opens the add-to-cart flow as soon as the product is loaded; getIntent returns
        // the starting intent unless setIntent is called, so this reads the intent that created
        // the activity.
        if (getIntent().getIntExtra("FROM", 0) == 1) {
            addCartLayout.performClick();
        }

    }

    /**
     * The related request is still sent, so the lists below can load, but the content stays hidden
     * as only the loader is removed.
     */
    @Override
    public void onFailedProductDetails() {
        sendRelatedProductRequest();
        loaderView.setVisibility(View.GONE);
    }

    /**
     * Handled like a failure: the related request goes out and the loader is removed while the
     * content stays hidden.
     */
    @Override
    public void onTimeoutProductDetails(String message) {
        sendRelatedProductRequest();
        loaderView.setVisibility(View.GONE);
    }

    /**
     * Starts the product-list request first, so that request follows the related one whatever else
     * happens here.
     */
    @Override
    public void onSuccessRelatedProduct() {
        sendProductListRequest();
        relatedRecyclerView.setVisibility(View.VISIBLE);
        relatedCardView.setVisibility(View.VISIBLE);
        // Cart and wishlist flags are filled in by updateRelatedProductList on a worker thread.
        // The list is refilled, as a new intent loads another product on this screen.
        relatedProductPojo.clear();
        relatedProductPojo.addAll(Arrays.asList(ProductManager.getInstance().getRelatedProductResponsePojo().getData()));
        relatedProductRecyclerAdapter.notifyDataSetChanged();
        updateRelatedProductList();
    }

    /**
     * A failed related load still leads to the product-list request; the related section is
     * hidden.
     */
    @Override
    public void onFailedRelatedProduct() {
        sendProductListRequest();
        relatedRecyclerView.setVisibility(View.GONE);
        relatedCardView.setVisibility(View.GONE);
    }

    /**
     * Handled like a related failure: the list request goes out and the related section is hidden.
     */
    @Override
    public void onTimeoutRelatedProduct(String message) {
        sendProductListRequest();
        relatedRecyclerView.setVisibility(View.GONE);
        relatedCardView.setVisibility(View.GONE);
    }

    /**
     * The add result is read from HomeManager: a toast with its message, the new cart size, a row
     * in the local cart table, then the matching row in each list and, for this product, the
     * stepper.
     */
    @Override
    public void onSuccessAddCart() {
        Toast.makeText(ProductDetailsActivity.this, HomeManager
                .getInstance().getAddCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        // The total count must be numeric, as parseInt throws otherwise.
        setCartSize(Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().
                getData().getTotal_product_count()));
        cartTable.insertIntoCart(HomeManager.getInstance().getAddCartResponsePojo().
                        getData().getProduct().getCart_id(),
                HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct
                        ().getProduct_id(),
                HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct
                        ().getQuantity());

        // Only the first related product with the answered id is updated, and its row spinner is
        // turned off.
        for (int i = 0; i < relatedProductPojo.size(); i++) {
            if (relatedProductPojo.get(i).getProduct_id().equals(HomeManager.getInstance()
                    .getAddCartResponsePojo().getData().getProduct
                            ().getProduct_id())) {
                relatedProductPojo.get(i).setQuantity(HomeManager.getInstance()
                        .getAddCartResponsePojo().getData().getProduct
                                ().getQuantity());
                relatedProductPojo.get(i).setCart_id(HomeManager.getInstance()
                        .getAddCartResponsePojo().getData().getProduct
                                ().getCart_id());
                relatedProductPojo.get(i).setProgressBarVisible(false);
                relatedProductRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
        // Same update for the general list; each list is searched separately as a product may
        // appear in both.
        for (int i = 0; i < allProductsPojo.size(); i++) {
            if (allProductsPojo.get(i).getProduct_id().equals(HomeManager.getInstance()
                    .getAddCartResponsePojo().getData().getProduct
                            ().getProduct_id())) {
                allProductsPojo.get(i).setQuantity(HomeManager.getInstance()
                        .getAddCartResponsePojo().getData().getProduct
                                ().getQuantity());
                allProductsPojo.get(i).setCart_id(HomeManager.getInstance()
                        .getAddCartResponsePojo().getData().getProduct
                                ().getCart_id());
                allProductsPojo.get(i).setProgressBarVisible(false);
                allProductRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
        // Only an answer for this product updates the screen's quantity, cart id and stepper text;
        // answers for list rows leave them as they are.
        if (productId.equals(HomeManager.getInstance().getAddCartResponsePojo().
                getData().getProduct().getProduct_id())) {
            progressbar.setVisibility(View.INVISIBLE);
            cartId = HomeManager.getInstance().getAddCartResponsePojo()
                    .getData().getProduct().getCart_id();
            quantity = Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct()
                    .getQuantity());
            quantityTextView.setText(HomeManager.getInstance().getAddCartResponsePojo()
                    .getData().getProduct().getQuantity());
        }
    }

    @Override
    public void onFailedAddCart() {
        super.onFailedAddCart();
        // With no redirect the error is shown; with one, this screen is reopened for the answered
        // product with FROM 1, which runs the add flow again once that product loads.
        if (HomeManager.getInstance().getAddCartResponsePojo().getData().getRedirect() == null) {
            Toast.makeText(ProductDetailsActivity.this, HomeManager
                    .getInstance().getAddCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, ProductDetailsActivity.class);
            intent.putExtra("PRODUCT_ID", HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id());
            intent.putExtra("FROM", 1);
            startActivity(intent);
            finish();
        }
        // This reset runs in both branches, including right after finish(), when the refused add
        // is this product's own (only its requests show the progress bar). The count goes back to
        // 0, as the add button shows only for a product not in the cart, and the add button takes
        // the stepper's place.
        if (progressbar.getVisibility() == View.VISIBLE) {
            quantity = 0;
            quantityLayout.setVisibility(View.GONE);
            addCartLayout.setVisibility(View.VISIBLE);
            quantityTextView.setText(String.valueOf(quantity));
            progressbar.setVisibility(View.GONE);
        }
        // Both lists are passed to the inherited updateProductOnFailed after any failed add.
        updateProductOnFailed(allProductRecyclerAdapter, allProductsPojo);
        updateProductOnFailed(relatedProductRecyclerAdapter, relatedProductPojo);
    }

    /**
     * Shows the timeout message, restores this product's confirmed quantity when its own request
     * was waiting, and passes both lists to updateProductOnFailed.
     */
    @Override
    public void onTimeoutAddCart(String message) {
        super.onTimeoutAddCart(message);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        if (progressbar.getVisibility() == View.VISIBLE) {
            showCartQuantity();
        }
        updateProductOnFailed(allProductRecyclerAdapter, allProductsPojo);
        updateProductOnFailed(relatedProductRecyclerAdapter, relatedProductPojo);

    }

    /**
     * Reads the edit result from HomeManager: the local cart row is removed when the new quantity
     * is 0 and updated otherwise, then the lists and this product's stepper follow.
     */
    @Override
    public void onSuccessEditCart() {
        Toast.makeText(ProductDetailsActivity.this, HomeManager
                .getInstance().getEditCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        setCartSize(Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().
                getData().getTotal_product_count()));
        // The quantity must be numeric; for example "0" removes the product id's row from the
        // local cart table.
        if (Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct()
                .getQuantity()) == 0) {
            cartTable.removeFromCartTable(HomeManager.getInstance().getEditCartResponsePojo()
                    .getData().getProduct()
                    .getProduct_id());
        } else {
            cartTable.updateQuantity(HomeManager.getInstance().getEditCartResponsePojo()
                            .getData().getProduct()
                            .getProduct_id(),
                    Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo()
                            .getData().getProduct()
                            .getQuantity()));
        }
        // The first general-list row with the answered id takes the new quantity and cart id and
        // loses its spinner.
        for (int i = 0; i < allProductsPojo.size(); i++) {
            if (allProductsPojo.get(i).getProduct_id().equals(HomeManager.getInstance()
                    .getEditCartResponsePojo().getData().getProduct
                            ().getProduct_id())) {

                allProductsPojo.get(i).setQuantity(HomeManager.getInstance().getEditCartResponsePojo().getData()
                        .getProduct().getQuantity());
                allProductsPojo.get(i).setCart_id(HomeManager.getInstance().getEditCartResponsePojo()
                        .getData().getProduct()
                        .getCart_id());
                allProductsPojo.get(i).setProgressBarVisible(false);
                allProductRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }

        // Same update for the related list.
        for (int i = 0; i < relatedProductPojo.size(); i++) {
            if (relatedProductPojo.get(i).getProduct_id().equals(HomeManager.getInstance()
                    .getEditCartResponsePojo().getData().getProduct
                            ().getProduct_id())) {
                relatedProductPojo.get(i).setQuantity(HomeManager.getInstance()
                        .getEditCartResponsePojo().getData().getProduct()
                        .getQuantity());
                relatedProductPojo.get(i).setCart_id(HomeManager.getInstance()
                        .getEditCartResponsePojo().getData().getProduct()
                        .getCart_id());
                relatedProductPojo.get(i).setProgressBarVisible(false);
                relatedProductRecyclerAdapter.notifyItemChanged(i);
                break;

            }
        }
        // Only this product's answer updates the stepper; a new quantity of 0 swaps it back to the
        // add button.
        if (productId.equals(HomeManager.getInstance().getEditCartResponsePojo().getData()
                .getProduct().getProduct_id())) {
            progressbar.setVisibility(View.INVISIBLE);
            cartId = HomeManager.getInstance().getEditCartResponsePojo().getData()
                    .getProduct().getCart_id();
            quantity = Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct()
                    .getQuantity());
            quantityTextView.setText(HomeManager.getInstance().getEditCartResponsePojo().getData()
                    .getProduct().getQuantity());
            if (quantity != 0) {
                addCartLayout.setVisibility(View.GONE);
                quantityLayout.setVisibility(View.VISIBLE);
            } else {
                addCartLayout.setVisibility(View.VISIBLE);
                quantityLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the error and, when this product's edit was waiting, goes back to the quantity held in
     * the local cart table.
     */
    @Override
    public void onFailedEditCart() {
        Toast.makeText(ProductDetailsActivity.this, HomeManager
                .getInstance().getEditCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        if (progressbar.getVisibility() == View.VISIBLE) {
            showCartQuantity();
        }
        updateProductOnFailed(allProductRecyclerAdapter, allProductsPojo);
        updateProductOnFailed(relatedProductRecyclerAdapter, relatedProductPojo);
    }

    /**
     * Timeout is handled like a failed edit, with the timeout message as the toast.
     */
    @Override
    public void onTimeoutEditCart(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        if (progressbar.getVisibility() == View.VISIBLE) {
            showCartQuantity();
        }
        updateProductOnFailed(allProductRecyclerAdapter, allProductsPojo);
        updateProductOnFailed(relatedProductRecyclerAdapter, relatedProductPojo);
    }

    /**
     * After this product's own add or edit was refused or timed out, shows again the quantity the
     * cart last confirmed (0 when it is not in the cart) and hides the progress bar.
     */
    private void showCartQuantity() {
        Product cartProduct = cartTable.getQuantityForProduct(productId);
        // A missing cart row gives 0, which shows the add button; a stored "2" shows the stepper
        // at 2.
        quantity = cartProduct.getQuantity() == null ? 0 : Integer.parseInt(cartProduct.getQuantity());
        quantityTextView.setText(String.valueOf(quantity));
        quantityLayout.setVisibility(quantity == 0 ? View.GONE : View.VISIBLE);
        addCartLayout.setVisibility(quantity == 0 ? View.VISIBLE : View.GONE);
        progressbar.setVisibility(View.INVISIBLE);
    }


    /**
     * Reads the add-wishlist result from HomeManager; the toast shows the message for a signed-in
     * user and the error message otherwise.
     */
    @Override
    public void onSuccessAddWishlist() {

        if (preference.getUserid() != null) {
            Toast.makeText(ProductDetailsActivity.this, HomeManager.
                    getInstance().getAddWishListResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(ProductDetailsActivity.this, HomeManager.
                    getInstance().getAddWishListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        }

        // The product id is stored in the local wishlist table whichever toast was shown.
        wishlistTable.insertIntoWishlist(HomeManager.getInstance().getAddWishListResponsePojo().
                getData().getProduct_id());
        // The first row with the answered id in each list gets its flag set to "true" and is
        // redrawn; null ids are skipped.
        for (int i = 0; i < relatedProductPojo.size(); i++) {
            if (relatedProductPojo.get(i).getProduct_id() != null && relatedProductPojo.get(i).getProduct_id().equals(HomeManager.getInstance()
                    .getAddWishListResponsePojo().getData().getProduct_id())) {
                relatedProductPojo.get(i).setWishlist("true");
                relatedProductRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
        for (int i = 0; i < allProductsPojo.size(); i++) {
            if (allProductsPojo.get(i).getProduct_id() != null && allProductsPojo.get(i).getProduct_id().equals(HomeManager.getInstance()
                    .getAddWishListResponsePojo().getData().getProduct_id())) {
                allProductsPojo.get(i).setWishlist("true");
                allProductRecyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Shows the error and passes both lists to updateProductOnFailed.
     */
    @Override
    public void onFailedAddWishlist() {
        super.onFailedAddWishlist();
        Toast.makeText(ProductDetailsActivity.this, HomeManager.
                getInstance().getAddWishListResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter, allProductsPojo);
        updateProductOnFailed(relatedProductRecyclerAdapter, relatedProductPojo);
    }

    /**
     * Shows the timeout message and passes both lists to updateProductOnFailed.
     */
    @Override
    public void onTimeoutAddWishlist(String message) {
        super.onTimeoutAddWishlist(message);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter, allProductsPojo);
        updateProductOnFailed(relatedProductRecyclerAdapter, relatedProductPojo);
    }

    /**
     * Mirror of onSuccessAddWishlist: same toast choice, the id is removed from the local table,
     * and matching rows get "false".
     */
    @Override
    public void onSuccessRemoveWishlist() {
        if (preference.getUserid() != null) {
            Toast.makeText(ProductDetailsActivity.this, HomeManager.
                    getInstance().getRemoveWishlistResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(ProductDetailsActivity.this, HomeManager.getInstance()
                    .getRemoveWishlistResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        }

        wishlistTable.removeFromWishlistTable(HomeManager.getInstance().getRemoveWishlistResponsePojo().getData()
                .getProduct_id());
        for (int i = 0; i < relatedProductPojo.size(); i++) {
            if (relatedProductPojo.get(i).getProduct_id() != null && relatedProductPojo.get(i).getProduct_id().equals(HomeManager.getInstance()
                    .getRemoveWishlistResponsePojo().getData().getProduct_id())) {
                relatedProductPojo.get(i).setWishlist("false");
                relatedProductRecyclerAdapter.notifyItemChanged(i);
                break;
            }

        }
        for (int i = 0; i < allProductsPojo.size(); i++) {
            if (allProductsPojo.get(i).getProduct_id() != null && allProductsPojo.get(i).getProduct_id().equals(HomeManager.getInstance()
                    .getRemoveWishlistResponsePojo().getData().getProduct_id())) {
                allProductsPojo.get(i).setWishlist("false");
                allProductRecyclerAdapter.notifyItemChanged(i);
                break;

            }

        }
    }

    /**
     * Shows the error and passes both lists to updateProductOnFailed.
     */
    @Override
    public void onFailedRemoveWishlist() {
        Toast.makeText(ProductDetailsActivity.this, HomeManager.
                getInstance().getRemoveWishlistResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter, allProductsPojo);
        updateProductOnFailed(relatedProductRecyclerAdapter, relatedProductPojo);
    }

    /**
     * Shows the timeout message and passes both lists to updateProductOnFailed.
     */
    @Override
    public void onTimeoutRemoveWishlist(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(allProductRecyclerAdapter, allProductsPojo);
        updateProductOnFailed(relatedProductRecyclerAdapter, relatedProductPojo);
    }

    /**
     * The section is shown first; the list is replaced only when the response holds products, and
     * the merge thread then sets cart and wishlist state and notifies the adapter.
     */
    @Override
    public void onSuccessAllProduct() {
        allProductsRecyclerView.setVisibility(View.VISIBLE);
        allProductsCardView.setVisibility(View.VISIBLE);
        if (ProductManager.getInstance().getProductListResponsePojo()
                .getData().getProducts() != null) {
            allProductsPojo.clear();
            allProductsPojo.addAll(Arrays.asList(ProductManager.getInstance().getProductListResponsePojo().getData().getProducts()));
            updateAllProductsProductList();
        }
    }

    @Override
    public void onFailedAllProduct() {
        // A failure hides the section only when nothing has been loaded, so earlier rows stay
        // visible.
        if (allProductsPojo.size() == 0) {
            allProductsRecyclerView.setVisibility(View.GONE);
            allProductsCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike a failure, a timeout hides the section even when rows are already loaded.
     */
    @Override
    public void onTimeoutAllProduct(String message) {
        allProductsRecyclerView.setVisibility(View.GONE);
        allProductsCardView.setVisibility(View.GONE);
    }

    /**
     * Page count and dot views built by setUiPageViewController; the page listener loops over
     * dotsCount.
     */
    private int dotsCount;
    private ImageView[] dots;


    /**
     * Adds one unselected dot per image page with padding and margins in pixels, then marks the
     * first dot; this needs at least one page, which the caller ensures.
     */
    private void setUiPageViewController() {
        dotsCount = imagesAdapter.getCount();
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(ProductDetailsActivity.this);
            dots[i].setPadding(4, 0, 4, 0);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.product_nonselecteditem_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 0, 8, 0);
            layoutDots.addView(dots[i], params);
        }
        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.product_selecteditem_dot));
    }

    /**
     * Keeps the dots in step with the image pager.
     */
    private ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        // Resets every dot to unselected, then marks the dot of page i; i must be below dotsCount.
        @Override
        public void onPageSelected(int i) {

            for (int j = 0; j < dotsCount; j++) {
                dots[j].setImageDrawable(getResources().getDrawable(R.drawable.product_nonselecteditem_dot));
            }
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.product_selecteditem_dot));
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    private void showReviewDialog() {
    

    }


}
