/*
 * Runs the cart screen: it loads the cart from the server through the CartManager singleton, shows
 * products and price totals in two lists, and mirrors each product's cart id, product id and
 * quantity into a local CartTable. Every user action (quantity edit, item removal, emptying,
 * coupon or reward apply and remove) follows one pattern: show the progress dialog, register this
 * activity as the matching listener, send the request, then read the stored response from
 * CartManager in the callback. Coupon and reward changes end by requesting the whole cart again,
 * so onSuccess settles lists, totals and the dialog. Edits and removals pass their target row to
 * their callbacks through the position, quantity and removeItem fields.
 */
package in.qualenex.cart;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import in.qualenex.ApplicationManager;
import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.category.CategoryActivity;
import in.qualenex.db.CartTable;
import in.qualenex.login.LoginActivity;
import in.qualenex.login.LoginListener;
import in.qualenex.login.LoginManager;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.place_order.PlaceOrderDetailActivity;
import in.qualenex.product_details.Product;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.LinearLayoutManagerWithSmoothScroller;
import in.qualenex.utility.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements every CartManager callback interface itself, plus the login and coupon-pager
 * callbacks, so one instance receives all responses; most interfaces come as success, failed and
 * timeout triples below.
 */
public class CartListActivity extends AppCompatActivity implements CartListener, EmptyCartListener, RemoveCartListener, CartEditListener, LoginListener, CouponsListener, RemoveCouponListener, CouponListListener, RewardPointListener, RewardPointApplyListener, RewardPointRemoveListener, CouponPagerAdapter.onCouponClickedListener {

    @BindView(R.id.loader_layout)
    View loaderLayout;

    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.empty_imageview)
    ImageView emptyImageView;
    @BindView(R.id.amount_recyclerview)
    RecyclerView amountRecyclerView;
    @BindView(R.id.total_textview)
    TextView totalTextView;
    @BindView(R.id.amount_textview)
    TextView amountTextView;
    @BindView(R.id.shipping_quotes_textview)
    TextView shippingQuotesTextView;
    @BindView(R.id.promo_edittext)
    EditText promoCodeEditText;
    @BindView(R.id.promo_textview)
    TextView promoTextView;
    @BindView(R.id.contact_us_number_textview)
    TextView contactUsNumberTextview;
    @BindView(R.id.reward_edittext)
    EditText rewardEditText;
    @BindView(R.id.reward_textview)
    TextView rewardTextView;
    @BindView(R.id.available_reward_points_textview)
    TextView availableRewardPointsTextview;
    @BindView(R.id.reward_layout)
    CardView rewardParentLayout;
    @BindView(R.id.reward_remove_imageview)
    ImageView rewardRemoveImageView;


    @BindView(R.id.layout_items)
    LinearLayout parentLinearLayout;
    @BindView(R.id.layout_cart_empty)
    View cartEmptyLayout;
    @BindView(R.id.parent_layout)
    RelativeLayout parentLayout;
    @BindView(R.id.coupon_layout)
    CardView couponParentLayout;
    @BindView(R.id.coupon_viewpager)
    ViewPager couponViewPager;
    @BindView(R.id.coupon_error_textview)
    TextView couponErrorTextView;
    /**
     * Looked up with findViewById in onCreate rather than bound; shown once a coupon is applied
     * and hidden again after it is removed.
     */
    private ImageView promoRemoveImageView;

    /**
     * Local copy of the cart rows; opened in onCreate, closed in onDestroy, and rebuilt from
     * scratch on every successful cart load.
     */
    private CartTable cartTable;
    /**
     * Server products in display order; indexes into this list are the positions that the edit and
     * remove callbacks act on.
     */
    private ArrayList<Product> productArrayList;
    /**
     * Price lines from the latest cart, edit or remove response; the last entry is shown as the
     * grand total.
     */
    private ArrayList<Total> totalArrayList;
    private CartListRecyclerAdapter cartListRecyclerAdapter;
    private AmountRecyclerAdapter amountRecyclerAdapter;
    private AppPreference preference;

    private ProgressDialog progressDialog;
    /**
     * Only set from the COUPON_CODE intent extra in onCreate.
     */
    private String selectedCoupon;
    /**
     * Row index of the item targeted by the pending edit or remove; read back in onSuccessEdit and
     * onSuccessRemoveCart.
     */
    private int position = 0;
    /**
     * True when the pending edit asks for quantity 0, so onSuccessEdit deletes the row instead of
     * updating it.
     */
    private boolean removeItem = false;
    /**
     * Quantity sent with the pending edit; written to the local table when the edit succeeds.
     */
    private int quantity = 1;
    private boolean isRewardInnerShown=false;


    /**
     * Wraps the base context with ViewPump so views inflated by this activity pass through its
     * inflation interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_list);
        ButterKnife.bind(this);

        emptyImageView.setVisibility(View.VISIBLE);


        preference = new AppPreference(this);
        promoRemoveImageView = (ImageView) findViewById(R.id.promoremove_imageView);
        isRewardInnerShown=false;
        titleTextView.setText(R.string.my_cart);

        productArrayList = new ArrayList<>();
        totalArrayList = new ArrayList<>();

        Typeface typeface = ApplicationManager.getInstance().getBoldTypeface();
        totalTextView.setTypeface(typeface);
        amountTextView.setTypeface(typeface);
        // The loader stays up until the first cart response; onSuccess, onFailed and onTimeout
        // each hide it.
        loaderLayout.setVisibility(View.VISIBLE);

        shippingQuotesTextView.setPaintFlags(shippingQuotesTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        cartTable = new CartTable(this);
        // Opened here and closed in onDestroy; the callbacks below read and write it while the
        // activity is alive.
        cartTable.openCartTable();


        recyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(this));
        recyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager amountLinearLayoutManager = new LinearLayoutManager(this);
        amountRecyclerView.setLayoutManager(amountLinearLayoutManager);
        amountRecyclerView.setNestedScrollingEnabled(false);

        progressDialog = new ProgressDialog(this, R.style.AlertDialog_Color_Accent);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        // Padding without clipping lets neighbouring coupon pages show at both sides; the padding
        // and page margin are raw pixels.
        couponViewPager.setClipToPadding(false);
        couponViewPager.setPadding(64, 0, 64, 0);
        couponViewPager.setPageMargin(16);

        // One watcher class serves both fields and toggles each field's apply button by text
        // length.
        promoCodeEditText.addTextChangedListener(new TextWatcher(promoCodeEditText));
        rewardEditText.addTextChangedListener(new TextWatcher(rewardEditText));

        contactUsNumberTextview.setText(preference.getMobileCU());

        // The coupon list is fetched once per creation, unlike the cart, which is fetched again on
        // every resume.
        CartManager.getInstance().registerCouponListListener(this);
        CartManager.getInstance().sendCouponListRequest();

        // A code passed in by the caller goes through applyCoupon, which takes the same path as a
        // tap on the apply button.
        if (getIntent().getStringExtra("COUPON_CODE") != null) {
            selectedCoupon = getIntent().getStringExtra("COUPON_CODE");
            applyCoupon(selectedCoupon);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();

        // When offline only the internet screen is opened and no cart request is sent; otherwise
        // the cart is reloaded on each resume, so coming back from login or checkout shows fresh
        // data.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        } else {
            CartManager.getInstance().registerCartListener(this);
            CartManager.getInstance().sendCartRequest();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cartTable.closeCartTable();
    }


    /**
     * Fills the coupon field and fires the apply button's click, so the code passes onClick's
     * empty check and coupon request exactly like a typed one.
     */
    public void applyCoupon(String couponCode) {
        promoCodeEditText.setText(couponCode);
        promoTextView.performClick();
    }


    /**
     * Single ButterKnife handler for all the listed views, dispatched by view id; the keyboard is
     * hidden first whichever view was tapped.
     */
    @OnClick({R.id.checkout_button, R.id.back_imageview, R.id.shop_now_button, R.id.empty_imageview, R.id.shipping_quotes_textview, R.id.promo_textview, R.id.promoremove_imageView, R.id.reward_textview, R.id.reward_remove_imageview})
    public void onClick(View view) {

        Utils.hideKeyboard(CartListActivity.this);
        if (view.getId() == R.id.checkout_button) {

            // Checkout stops at the first product whose stock flag is the string "false"; its name
            // is shown in a toast and no screen is opened.
            for (int i = 0; i < productArrayList.size(); i++) {
                if (productArrayList.get(i).getStock().equals("false")) {
                    Toast.makeText(this, productArrayList.get(i).getName() + " is out of stock", Toast.LENGTH_SHORT).show();
                    return;
                }
            }


            // A stored user id decides the route: logged-in users go to order details, others to
            // login with fromFlag 1.
            if (preference.getUserid() != null) {
                startActivity(new Intent(CartListActivity.this, PlaceOrderDetailActivity.class));
            } else {
                Intent intent = new Intent(CartListActivity.this, LoginActivity.class);
                intent.putExtra("fromFlag", 1);
                startActivity(intent);

            }


        } else if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        } else if (view.getId() == R.id.empty_imageview) {
            // Emptying asks for confirmation first; only the positive button sends the request.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.empty_cart));
            builder.setMessage(getString(R.string.empty_cart_msg));

            builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //Emptying Cart
                    emptyCart();
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else if (view.getId() == R.id.shop_now_button) {
            Intent intent = new Intent(this, CategoryActivity.class);
            // CLEAR_TOP with SINGLE_TOP returns to a category screen already on the back stack
            // instead of stacking a new one, and this screen is finished.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.shipping_quotes_textview) {
            startActivity(new Intent(this, CartEstimateDeliveryActivity.class));
        } else if (view.getId() == R.id.promo_textview) {
            // Whitespace-only input counts as empty and only shows a snackbar.
            String promoCode = promoCodeEditText.getText().toString().trim();
            if (promoCode.isEmpty()) {
                Utils.setSnackBar(parentLayout, getString(R.string.error_empty_coupon_code));

            } else {
                //Applying Coupon

                progressDialog.show();
                // The dialog is dismissed by the coupon failure or timeout callback, or, after
                // success, by the cart reload that onSuccessCoupons starts.
                CartManager.getInstance().registerCouponListener(this);
                CartManager.getInstance().sendCouponRequest(promoCode);
            }
        } else if (view.getId() == R.id.promoremove_imageView) {
            String promoCode = promoCodeEditText.getText().toString().trim();
            if (promoCode.isEmpty()) {
                Utils.setSnackBar(parentLayout, getString(R.string.error_invalid_coupon_code));
            } else {
                //Removing Coupon

                progressDialog.show();
                // The field keeps the code until the removal succeeds, so a failed request can be
                // retried.
                CartManager.getInstance().registerRemoveCouponListener(this);
                CartManager.getInstance().sendRemoveCouponRequest();
            }
        }
        else if(view.getId()==R.id.reward_textview){
            // The raw text is what gets sent; it is parsed only to compare with the available
            // balance.
            String rewardPoint = rewardEditText.getText().toString();

            try
            {
                // Empty or non-numeric input, such as "" or "12a", throws NumberFormatException
                // and lands in the first catch.
                int rewardPoints = Integer.parseInt(rewardPoint);

                // The available balance comes from the reward response that onSuccess requests for
                // logged-in users.
                if(CartManager.getInstance().getRewardPointResponsePojo().getData()!=null){
                    int reward = Integer.parseInt(CartManager.getInstance().getRewardPointResponsePojo().getData().getProduct_reward_points());

                    // Example: with 50 points available, entering 80 shows the error toast and
                    // sends nothing; entering 30 sends "30".
                    if(reward<rewardPoints){
                        Toast.makeText(this,R.string.error_reward,Toast.LENGTH_SHORT).show();
                    }else {
                        //Applying Reward
                        progressDialog.show();
                        CartManager.getInstance().registerRewardPointApplyListener(this);
                        CartManager.getInstance().sendRewardPointApplyRequest(rewardPoint);
                    }

                }else {
                    // Without reward data, the server's error message is shown if present,
                    // otherwise a generic error.
                    if(CartManager.getInstance().getRewardPointResponsePojo().getErrorMessage()!=null){
                        Utils.setSnackBar(parentLayout,CartManager.getInstance().getRewardPointResponsePojo().getErrorMessage());
                    }else {
                        Utils.setSnackBar(parentLayout, getString(R.string.error));
                    }
                }

            }
            catch(NumberFormatException ex){
                // This catch also receives a non-numeric available-points string from the server,
                // which shows the same toast.
                Toast.makeText(this,getString(R.string.error_reward_1),Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }
            catch (Exception ex){
                // Any other exception is reported to Crashlytics together with the typed value,
                // and no toast is shown.
                Crashlytics.logException(ex);
                Crashlytics.log("Edittext Value "+rewardPoint);
                ex.printStackTrace();
            }

        }
        else if(view.getId()==R.id.reward_remove_imageview){
            //Removing Reward
            progressDialog.show();
            // Like apply, the dialog is dismissed by the failure or timeout callback, or after
            // success by the cart reload.
            CartManager.getInstance().registerRewardPointRemoveListener(this);
            CartManager.getInstance().sendRewardPointRemoveRequest();
        }
    }

    /**
     * Stores the row and its new quantity for onSuccessEdit, then sends that row's cart id with
     * the quantity as text. Example: editCart(2, 0) sets removeItem true and sends the third
     * product's cart id with "0".
     */
    public void editCart(int pos, int quantity) {
        position = pos;
        this.quantity = quantity;
        if (quantity == 0) {
            removeItem = true;
        } else {
            removeItem = false;
        }

        progressDialog.show();
        CartManager.getInstance().registerCartEditListener(this);
        CartManager.getInstance().sendCartEditRequest(productArrayList.get(pos).getCart_id(), String.valueOf(quantity));
    }

    /**
     * Stores the row for onSuccessRemoveCart and sends that product's cart id; the list changes
     * only after the server confirms.
     */
    public void removeFromCart(int pos) {
        position = pos;

        progressDialog.show();
        CartManager.getInstance().registerRemoveCartListener(this);
        CartManager.getInstance().sendCartRemoveRequest(productArrayList.get(pos).getCart_id());
    }

    /**
     * Only reached from the confirmation dialog's positive button in onClick.
     */
    private void emptyCart() {
        progressDialog.show();
        CartManager.getInstance().registerEmptyCartListener(this);
        CartManager.getInstance().sendEmptyCartRequest();
    }

    /**
     * Cart response handler, and also where every coupon and reward change lands, since those
     * request the cart again. Both lists and the local table are replaced wholesale rather than
     * merged.
     */
    @Override
    public void onSuccess() {
        loaderLayout.setVisibility(View.GONE);
        progressDialog.dismiss();

        productArrayList.clear();
        totalArrayList.clear();
        // The table is wiped before the loop below refills it, so afterwards it holds exactly the
        // rows of this response.
        cartTable.deleteCartTable();
        productArrayList.addAll(Arrays.asList(CartManager.getInstance().getCartResponsePojo().getData().getProducts()));
        totalArrayList.addAll(Arrays.asList(CartManager.getInstance().getCartResponsePojo().getData().getTotals()));
        // The badge count comes from the server's total_product_count string, parsed as an int.
        preference.setSetCartSize(Integer.parseInt(CartManager.getInstance().getCartResponsePojo().getData().getTotal_product_count()));

        if (productArrayList.size() > 0) {
            parentLinearLayout.setVisibility(View.VISIBLE);
            cartEmptyLayout.setVisibility(View.GONE);
            emptyImageView.setVisibility(View.VISIBLE);
            // New adapters are built on each load; stable ids are switched on before the adapter
            // is attached, as RecyclerView requires.
            cartListRecyclerAdapter = new CartListRecyclerAdapter(this, productArrayList);
            cartListRecyclerAdapter.setHasStableIds(true);
            recyclerView.setAdapter(cartListRecyclerAdapter);

            amountRecyclerAdapter = new AmountRecyclerAdapter(this, totalArrayList);
            amountRecyclerView.setAdapter(amountRecyclerAdapter);

            //Setting Total

            totalTextView.setText(totalArrayList.get(totalArrayList.size() - 1).getTitle());
            // The title above and this amount both come from the last totals entry: with three
            // entries, index 2 (size minus one) supplies both texts.
            amountTextView.setText(totalArrayList.get(totalArrayList.size() - 1).getText());

            //Saving Cart into DB
            for (int i = 0; i < productArrayList.size(); i++) {
                // Only cart id, product id and quantity are saved locally.
                cartTable.insertIntoCart(productArrayList.get(i).getCart_id(), productArrayList.get(i).getProduct_id(), productArrayList.get(i).getQuantity());
            }

        } else {
            // With no products the item section and the trash icon are hidden and the empty-cart
            // layout is shown.
            parentLinearLayout.setVisibility(View.GONE);

            emptyImageView.setVisibility(View.GONE);
            cartEmptyLayout.setVisibility(View.VISIBLE);
        }

        // Reward points are requested only for logged-in users; guests get the reward card hidden.
        if(preference.getUserid()!=null){
            CartManager.getInstance().registerRewardPointListener(this);
            CartManager.getInstance().sendRewardPointRequest();
        }
        else {
            rewardParentLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Cart load failure. If an earlier successful load left rows in the local table and a user id
     * is stored, it logs in again with saved credentials, and onSuccessLogin then requests the
     * cart once more. Meanwhile the cart is shown as empty.
     */
    @Override
    public void onFailed() {
        progressDialog.dismiss();

        if (cartTable.getFromCartTable().size() > 0 && preference.getUserid() != null) {
            // A stored password selects username and password login; otherwise the alternate login
            // call is sent with the stored payload, signature and social values.
            if (preference.getPassword() != null) //Email Login
            {
                LoginManager.getInstance().registerLoginListener(this);
                LoginManager.getInstance().sendLoginRequest(preference.getUsername(), preference.getPassword());
            } else //Truecaller Login
            {
                LoginManager.getInstance().registerLoginListener(this);
                LoginManager.getInstance().sendLoginRequestTruecaller(preference.getUsername(),preference.getTruecallerPayload(),preference.getTruecallerSignature(),preference.getSocial());
            }
        }

        // The table is cleared after the check above, so if the cart request after re-login fails
        // as well, the table is empty and no further login is tried; the retry runs at most once
        // per saved cart.
        preference.setSetCartSize(0);
        cartTable.deleteCartTable();
        loaderLayout.setVisibility(View.GONE);
        emptyImageView.setVisibility(View.GONE);
        cartEmptyLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Unlike onFailed, the local table and badge count are left unchanged; only the empty layout
     * and the message are shown.
     */
    @Override
    public void onTimeout(String e) {
        progressDialog.dismiss();
        loaderLayout.setVisibility(View.GONE);
        emptyImageView.setVisibility(View.GONE);
        cartEmptyLayout.setVisibility(View.VISIBLE);
        Toast.makeText(this, e, Toast.LENGTH_SHORT).show();

    }

    /**
     * Clears both lists, the local table and the badge count, then notifies the adapters built in
     * onSuccess and switches to the empty layout.
     */
    @Override
    public void onSuccessEmptyCart() {
        progressDialog.dismiss();
        //Clearing lists
        productArrayList.clear();
        totalArrayList.clear();
        cartTable.deleteCartTable();

        //Setting Cart Count
        preference.setSetCartSize(0);

        //Refreshing data
        cartListRecyclerAdapter.notifyDataSetChanged();
        amountRecyclerAdapter.notifyDataSetChanged();
        parentLinearLayout.setVisibility(View.GONE);

        cartEmptyLayout.setVisibility(View.VISIBLE);
        emptyImageView.setVisibility(View.GONE);


    }

    @Override
    public void onFailedEmptyCart() {
        progressDialog.dismiss();
        Toast.makeText(this, CartManager.getInstance().getEmptyCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutEmptyCart(String e) {
        progressDialog.dismiss();
        Toast.makeText(this, e, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessRemoveCart() {
        progressDialog.dismiss();


        //Removing Cart from List
        cartTable.removeFromCartTable(productArrayList.get(position).getProduct_id());

        // The product id is read at the stored position before the row is removed, so the table
        // and the list drop the same item.
        productArrayList.remove(position);
        // The final notifyDataSetChanged rebinds every row, covering the indexes that shift below
        // the removed one.
        cartListRecyclerAdapter.notifyItemRemoved(position);
        cartListRecyclerAdapter.notifyItemChanged(position, productArrayList);
        cartListRecyclerAdapter.notifyDataSetChanged();
        //Setting Cart Count
        preference.setSetCartSize(Integer.parseInt(CartManager.getInstance().getCartRemoveResponsePojo().getData().getTotal_product_count()));


        // Totals are replaced from the remove response only while products remain; otherwise the
        // empty layout is shown and the old totals list is kept.
        if (productArrayList.size() > 0) {

            //Setting Amount Data and Refreshing
            totalArrayList.clear();
            totalArrayList.addAll(Arrays.asList(CartManager.getInstance().getCartRemoveResponsePojo().getData().getTotals()));
            amountRecyclerAdapter.notifyDataSetChanged();

            //Setting Total

            totalTextView.setText(totalArrayList.get(totalArrayList.size() - 1).getTitle());
            amountTextView.setText(totalArrayList.get(totalArrayList.size() - 1).getText());
        } else {
            parentLinearLayout.setVisibility(View.GONE);
            cartEmptyLayout.setVisibility(View.VISIBLE);
            emptyImageView.setVisibility(View.GONE);
        }


    }

    @Override
    public void onFailedRemoveCart() {
        progressDialog.dismiss();
        Toast.makeText(this, CartManager.getInstance().getCartRemoveResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutRemoveCart(String e) {
        progressDialog.dismiss();
        Toast.makeText(this, e, Toast.LENGTH_SHORT).show();
    }

    /**
     * Totals are cleared first and refilled only in the non-empty branch, so when the server
     * reports zero products the amount list stays empty.
     */
    @Override
    public void onSuccessEdit() {
        progressDialog.dismiss();


        //Setting Amount Data and Refreshing

        totalArrayList.clear();

        //Setting Cart Count
        preference.setSetCartSize(Integer.parseInt(CartManager.getInstance().getCartEditResponsePojo().getData().getTotal_product_count()));

        // Read before any removal below, since removing at position shifts every later row.
        String product_id = productArrayList.get(position).getProduct_id();

        // The server's count, not the local list, decides whether the cart is now empty; the
        // string is compared with "0".
        if (CartManager.getInstance().getCartEditResponsePojo().getData().getTotal_product_count().equals("0")) {



            productArrayList.clear();
            cartTable.deleteCartTable();
            cartListRecyclerAdapter.notifyDataSetChanged();
            amountRecyclerAdapter.notifyDataSetChanged();
            parentLinearLayout.setVisibility(View.GONE);

            cartEmptyLayout.setVisibility(View.VISIBLE);
            emptyImageView.setVisibility(View.GONE);

        } else {
            // removeItem was set by editCart for quantity 0; the row at the stored position is
            // dropped from both table and list.
            if (removeItem) {
                cartTable.removeFromCartTable(product_id);
                productArrayList.remove(position);

            } else {
                // The local table gets the requested quantity, while the list row gets the
                // server's values below.
                cartTable.updateQuantity(product_id, quantity);
                for (int i = 0; i < productArrayList.size(); i++) {
                    // Rows are matched by the product id in the response, not by position, and
                    // each match takes the server's quantity, weight, unit, total and stock.
                    // Example: if the response's product id equals that of the row at index 1,
                    // only that row is updated.
                    if (productArrayList.get(i).getProduct_id().equals(CartManager.getInstance().getCartEditResponsePojo().getData().getProduct().getProduct_id())) {
                        Product product = productArrayList.get(i);
                        product.setQuantity(CartManager.getInstance().getCartEditResponsePojo().getData().getProduct().getQuantity());
                        product.setWeight(CartManager.getInstance().getCartEditResponsePojo().getData().getProduct().getWeight());
                        product.setUnit(CartManager.getInstance().getCartEditResponsePojo().getData().getProduct().getUnit());
                        product.setTotal(CartManager.getInstance().getCartEditResponsePojo().getData().getProduct().getTotal());
                        product.setStock(CartManager.getInstance().getCartEditResponsePojo().getData().getProduct().getStock());
                    }
                }

            }


            // Totals are refilled from the edit response, and the last entry again feeds the
            // header below.
            totalArrayList.addAll(Arrays.asList(CartManager.getInstance().getCartEditResponsePojo().getData().getTotals()));
            amountRecyclerAdapter.notifyDataSetChanged();

            //Setting Total

            totalTextView.setText(totalArrayList.get(totalArrayList.size() - 1).getTitle());
            amountTextView.setText(totalArrayList.get(totalArrayList.size() - 1).getText());
            cartListRecyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailedEdit() {
        progressDialog.dismiss();
        Toast.makeText(this, CartManager.getInstance().getCartEditResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutEdit(String e) {
        progressDialog.dismiss();
        Toast.makeText(this, e, Toast.LENGTH_SHORT).show();
    }

    /**
     * Completes the re-login started in onFailed by requesting the cart again with this activity
     * as listener.
     */
    @Override
    public void onSuccessLogin() {
        CartManager.getInstance().registerCartListener(this);
        CartManager.getInstance().sendCartRequest();
    }

    @Override
    public void onFailedLogin() {
        Toast.makeText(this, LoginManager.getInstance().getLoginResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutLogin(String e) {
        Toast.makeText(this, e, Toast.LENGTH_SHORT).show();
    }

    /**
     * The progress dialog is not dismissed here; whichever cart callback answers the reload below
     * dismisses it. The apply button is swapped for the remove icon and the field is locked so the
     * applied code stays in view.
     */
    @Override
    public void onSuccessCoupons() {
        Utils.setSnackBar(parentLayout, CartManager.getInstance().getCouponResponsePojo().getMessage());
        CartManager.getInstance().registerCartListener(this);
        CartManager.getInstance().sendCartRequest();

        promoTextView.setVisibility(View.GONE);
        promoRemoveImageView.setVisibility(View.VISIBLE);
        promoCodeEditText.setEnabled(false);
    }

    @Override
    public void onFailedCoupons() {
        //Fail scenario
        progressDialog.dismiss();
        // Failure text comes from getError on the coupon response, not getErrorMessage as in the
        // cart callbacks.
        Utils.setSnackBar(parentLayout, CartManager.getInstance().getCouponResponsePojo().getError());
    }

    @Override
    public void onTimeoutCoupons(String e) {
        //Timeout Scenario
        progressDialog.dismiss();
        Utils.setSnackBar(parentLayout, e);

    }

    /**
     * Reloads the cart so the totals are recalculated, then unlocks and clears the field so a new
     * code can be entered.
     */
    @Override
    public void onSuccessCouponRemoved() {
        Utils.setSnackBar(parentLayout, CartManager.getInstance().getRemoveCoupon().getMessage());
        CartManager.getInstance().registerCartListener(this);
        CartManager.getInstance().sendCartRequest();

        promoRemoveImageView.setVisibility(View.GONE);
        promoCodeEditText.setEnabled(true);
        promoCodeEditText.setText("");
        // The field has just been emptied, so there is nothing to apply yet.
        promoTextView.setVisibility(View.GONE);

    }

    @Override
    public void onFailedCouponRemoved() {
        //Fail scenario
        progressDialog.dismiss();
        // As with applying, removal failures read getError rather than getErrorMessage.
        Utils.setSnackBar(parentLayout, CartManager.getInstance().getRemoveCoupon().getError());
    }

    @Override
    public void onTimeOutCouponRemoved(String e) {
        //TimeOut scenario
        progressDialog.dismiss();
        Utils.setSnackBar(parentLayout, e);
    }

    /**
     * Shows the coupon card; an empty coupon array leaves the card visible with only the pager
     * hidden, otherwise a new pager adapter is attached.
     */
    @Override
    public void onSuccessCouponList() {


        couponParentLayout.setVisibility(View.VISIBLE);
        couponViewPager.setVisibility(View.VISIBLE);
        couponErrorTextView.setVisibility(View.GONE);

        if (CartManager.getInstance().getCouponListResponsePojo().getData().length == 0) {
            couponViewPager.setVisibility(View.GONE);
            couponErrorTextView.setVisibility(View.GONE);
        } else {
            CouponPagerAdapter couponPagerAdapter = new CouponPagerAdapter(this);
            couponViewPager.setAdapter(couponPagerAdapter);
        }


    }

    /**
     * Failure and timeout both hide the whole coupon card, including the pager and error text.
     */
    @Override
    public void onFailedCouponList() {
        //Api failure
        couponParentLayout.setVisibility(View.GONE);
        couponViewPager.setVisibility(View.GONE);
        couponErrorTextView.setVisibility(View.GONE);

    }

    @Override
    public void onTimeoutCouponList(String e) {
        //TimeOut Error
        couponParentLayout.setVisibility(View.GONE);
        couponViewPager.setVisibility(View.GONE);
        couponErrorTextView.setVisibility(View.GONE);
    }

    /**
     * Shows the reward card with entry_reward as the input hint and heading_title as the balance
     * line; onClick reads the balance for its apply check from this same stored response.
     */
    @Override
    public void onSuccessRewardPoint() {

        rewardParentLayout.setVisibility(View.VISIBLE);

        rewardEditText.setHint(CartManager.getInstance().getRewardPointResponsePojo().getData().getEntry_reward());
        availableRewardPointsTextview.setText(CartManager.getInstance().getRewardPointResponsePojo().getData().getHeading_title());

    }

    @Override
    public void onFailedRewardPoint() {
        rewardParentLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTimeoutRewardPoint(String e) {
        rewardParentLayout.setVisibility(View.GONE);
    }

    /**
     * Same flow as a coupon: snackbar, a cart reload that later dismisses the dialog, the remove
     * icon shown and the field locked.
     */
    @Override
    public void onSuccessRewardPointApply() {

        Utils.setSnackBar(parentLayout, CartManager.getInstance().getRewardPointApplyResponsePojo().getMessage());
        CartManager.getInstance().registerCartListener(this);
        CartManager.getInstance().sendCartRequest();

        rewardTextView.setVisibility(View.GONE);
        rewardRemoveImageView.setVisibility(View.VISIBLE);
        rewardEditText.setEnabled(false);


    }

    @Override
    public void onFailedRewardPointApply() {
        //Fail scenario
        progressDialog.dismiss();
        Utils.setSnackBar(parentLayout, CartManager.getInstance().getRewardPointApplyResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutRewardPointApply(String e) {
        //Timeout Scenario
        progressDialog.dismiss();
        Utils.setSnackBar(parentLayout, e);
    }

    /**
     * Reloads the cart and unlocks the reward field for new input.
     */
    @Override
    public void onSuccessRewardPointRemove() {

        Utils.setSnackBar(parentLayout, CartManager.getInstance().getRewardPointRemoveResponsePojo().getMessage());
        CartManager.getInstance().registerCartListener(this);
        CartManager.getInstance().sendCartRequest();

        rewardTextView.setVisibility(View.VISIBLE);
        rewardRemoveImageView.setVisibility(View.GONE);
        rewardEditText.setEnabled(true);
        // Setting empty text fires the TextWatcher, which hides the apply button made visible just
        // above until the user types again.
        rewardEditText.setText("");

    }

    @Override
    public void onFailedRewardPointRemove() {
        //Fail scenario
        progressDialog.dismiss();
        Utils.setSnackBar(parentLayout, CartManager.getInstance().getRewardPointRemoveResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutRewardPointRemove(String e) {
        //Timeout scenario
        progressDialog.dismiss();
        Utils.setSnackBar(parentLayout, e);
    }

    /**
     * Only fills the field; the TextWatcher then shows the apply button, and nothing is sent until
     * that button is tapped.
     */
    @Override
    public void couponClicked(String couponCode) {
        promoCodeEditText.setText(couponCode);
    }

    @Override
    public void onFailedLoginTruecaller() {

    }

    @Override
    public void onSuccessLoginTruecaller() {

    }


    /**
     * Shared by the coupon and reward fields: each instance remembers its field and on every
     * change shows that field's apply button only while the text is non-empty. Example: typing one
     * character into the reward field shows the reward button, deleting it hides the button again.
     */
    class TextWatcher implements android.text.TextWatcher {

        /**
         * The watched field; its id picks which apply button to toggle.
         */
        private EditText view;

        TextWatcher(EditText view) {
            this.view = view;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Ids other than the two fields fall through both branches and change nothing.
            if(view.getId()==R.id.promo_edittext){
                if (s.length() > 0) {
                    //Coupon text available
                    promoTextView.setVisibility(View.VISIBLE);
                } else {
                    promoTextView.setVisibility(View.GONE);
                    //Coupon text empty
                }
            }else if (view.getId()==R.id.reward_edittext) {
                if (s.length() > 0) {
                    //Reward text available
                    rewardTextView.setVisibility(View.VISIBLE);
                } else {
                    rewardTextView.setVisibility(View.GONE);
                    //Reward text empty

                }
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }


    }
}
