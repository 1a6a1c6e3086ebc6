/*
 * Runs product search for the screen: text from the keyboard, a TAG_NAME extra or speech
 * recognition is sent through the SearchManager singleton, and the outcome comes back through the
 * SearchListener callbacks. Results fill searchArrayList, the same list instance the recycler
 * adapter displays. A background thread then marks each result with cart quantity, cart id and
 * wishlist flag taken from snapshots of the local cart and wishlist tables, locking the list so a
 * new search cannot clear it mid-pass. Cart and wishlist callbacks read their response from
 * HomeManager, update the local tables and patch the first matching row. One failed add-cart case
 * fetches product details through ProductManager to show an options sheet.
 */
package in.qualenex.search;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.qualenex.BaseActivity;
import in.qualenex.InternetActivity;
import in.qualenex.R;
import in.qualenex.home.HomeManager;
import in.qualenex.network_manager.NetworkManager;
import in.qualenex.product_details.Product;
import in.qualenex.product_details.ProductDetailsOptionBottomSheet;
import in.qualenex.product_details.ProductListener;
import in.qualenex.product_details.ProductManager;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registered with SearchManager in onCreate; the ProductListener callbacks reach it only after
 * onFailedAddCart registers it with ProductManager. radioGroup, cartTable, wishlistTable,
 * showCartCount and the cart and wishlist helpers come from BaseActivity.
 */
public class SearchActivity extends BaseActivity implements SearchListener, ProductListener {

    /**
     * Request codes that let onActivityResult tell a speech recognizer result (2) from a return
     * from InternetActivity (1).
     */
    private static final int SPEAK_REQUEST_CODE = 2;
    private static final int INTERNET_REQUEST_CODE = 1;

    @BindView(R.id.search_edittext)
    EditText searchEditText;

    @BindView(R.id.searchRecyclerView)
    RecyclerView searchRecyclerView;

    @BindView(R.id.loader_layout)
    View loaderLayout;

    private SearchRecyclerAdapter recyclerAdapter;
    /**
     * Shared by reference with SearchRecyclerAdapter, so it is cleared and refilled but never
     * reassigned after onCreate; its monitor is the lock between search, onSuccessSearch and the
     * marking thread.
     */
    private ArrayList<Product> searchArrayList;
    /**
     * Snapshots of the local cart and wishlist tables, reloaded in onResume and onSuccessSearch,
     * that updateSearchList matches results against by product id.
     */
    private ArrayList<Product> localCartProducts, localWishlistProducts;

    @BindView(R.id.d_textview)
    TextView dTextView;

    @BindView(R.id.farmfresh_textview)
    TextView farmFreshTextView;

    @BindView(R.id.speak_imagebutton)
    ImageButton speakImageButton;

    @BindView(R.id.warning_textview)
    TextView warningTextView;
    private AppPreference preference;

    /**
     * afterTextChanged posts input_finish_checker this many milliseconds ahead, and the checker's
     * time test is derived from it too.
     */
    private long delay = 1000; // 1 second after user stops typing
    /**
     * Wall-clock time in milliseconds of the last edit that scheduled a search.
     */
    private long last_text_edit = 0;
    /**
     * Built while the activity is constructed on the main thread, so the delayed checker runs on
     * the main looper.
     */
    private Handler handler = new Handler();

    /**
     * Latest query; the watcher stores it untrimmed, while the keyboard search action stores it
     * trimmed.
     */
    private String searchString = "";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context sends this activity's view inflation through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            // A true SPEAK extra opens the recognizer at once instead of focusing the text box;
            // the spoken text arrives later in onActivityResult.
            final boolean doVoiceSearch = intent.getBooleanExtra("SPEAK", false);
            if (doVoiceSearch) {
                startVoiceRecognitionActivity();
            } else {
                searchEditText.requestFocus();
            }
        } else {
            searchEditText.requestFocus();
        }
        farmFreshTextView.setVisibility(View.GONE);
        dTextView.setText(R.string.search);
        dTextView.setTextColor(Color.WHITE);

        // Used only for the stored user id, which picks the toast text in the two wishlist success
        // callbacks.
        preference = new AppPreference(this);
        String tagString = getIntent().getStringExtra("TAG_NAME");

        searchArrayList = new ArrayList<Product>();
        localCartProducts = new ArrayList<Product>();
        localWishlistProducts = new ArrayList<>();
        // Registering here, before any search is sent, ensures the search outcome reaches this
        // activity's callbacks.
        SearchManager.getInstance().registerSearchListener(SearchActivity.this);

        searchRecyclerView.setHasFixedSize(true);
        searchRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        searchRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the very list this activity clears and refills, so a change shows
        // once the adapter is notified.
        recyclerAdapter = new SearchRecyclerAdapter(this, searchArrayList);
        searchRecyclerView.setAdapter(recyclerAdapter);

        searchEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, final int start, int before, int count) {
                // onTextChanged runs before afterTextChanged, so removing the pending runnable
                // here and reposting it there restarts the countdown on each edit. Deleting down
                // to two characters or fewer leaves nothing posted, so no search runs.
                searchString = s.toString();

                //Cancel any pending search while the user is still typing
                handler.removeCallbacks(input_finish_checker);

            }

            @Override
            public void afterTextChanged(Editable s) {
                //only schedule a search when more than two characters are typed
                if (s.length() > 2) {
                    // Example: typing "app" at t=0 posts the checker for about t=1000; typing "l"
                    // at t=300 cancels that and reposts for about t=1300, so only "appl" is
                    // searched.
                    last_text_edit = System.currentTimeMillis();
                    handler.postDelayed(input_finish_checker, delay);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

        });

        //Soft keyboard action buttonclick
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key searches at once with the trimmed text, at any length including
                // empty, skipping both the delay and the three-character minimum; returning true
                // consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchString = searchEditText.getText().toString().trim();
                    search((searchString));
                    return true;
                }
                return false;
            }
        });

        // Checks whether any installed activity handles speech recognition; with none the speak
        // button is disabled, while the SPEAK extra path still relies on the catch in
        // startVoiceRecognitionActivity.
        PackageManager pm = getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        if (activities.size() == 0) {
            speakImageButton.setEnabled(false);
        }

        // Setting the tag text fires the watcher, so a tag longer than two characters is searched
        // after the delay; the selection puts the cursor at the end.
        if (tagString != null) {
            searchEditText.setText(tagString);
            searchEditText.setSelection(tagString.length());
        }
    }

    /**
     * Posted by afterTextChanged. The test passes once the time exceeds last_text_edit + 500: an
     * edit at t=0 runs at about t=1000, and 1000 > 500, so a normally timed run searches the
     * current searchString.
     */
    private Runnable input_finish_checker = new Runnable() {
        public void run() {
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                search(searchString);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Offline, InternetActivity is started without a request code, so its return does not
        // reach the retry branch in onActivityResult.
        showCartCount();
        radioGroup.check(R.id.btnSearch);
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        }

        // Reloading the snapshots and re-marking results already shown brings quantities and
        // wishlist flags in line with the current local tables.
        localCartProducts = cartTable.getFromCartTable();
        localWishlistProducts = wishlistTable.getFromWishlistTable();
        if (searchArrayList.size() > 0) {
            updateSearchList();
        }
    }

    /**
     * Clears the shown results and shows the loader before the request goes out; the loader is
     * hidden again by whichever SearchListener callback arrives.
     */
    private void search(String searchString) {
        Utils.hideKeyboard(this);
        loaderLayout.setVisibility(View.VISIBLE);
        // Clearing under the lock makes an in-flight marking thread finish its pass before the
        // list empties.
        synchronized (searchArrayList) {
            searchArrayList.clear();
        }
        recyclerAdapter.notifyDataSetChanged();
        SearchManager.getInstance().sendProductSearchRequest(searchString);
    }

    public void addCart(final String productId, final String quantity) {
        addCartProduct(productId, quantity);
    }

    public void editCart(String productId, String quantity) {
        editCartProduct(productId, quantity);
    }

    public void addWishlist(final String productId) {
        addWishlistProduct(this, productId);
    }

    public void removeWishlist(final String productId) {
        removeWishlistProduct(this, productId);
    }

    /**
     * Marks every result against the local snapshots on a new thread, then posts a single range
     * notification to the RecyclerView so the adapter is notified from the UI thread.
     */
    private void updateSearchList() {
        new Thread(new Runnable() {
            public void run() {
                // The list is held while it is marked, so a new search cannot empty or refill it
                // under this loop.
                synchronized (searchArrayList) {
                    if (searchArrayList.size() > 0 && recyclerAdapter != null) {
                        for (int i = 0; i < searchArrayList.size(); i++) {
                            // For each result the inner loop writes "0" to quantity and cart id on
                            // each non-matching cart row and copies the values on the first match
                            // before breaking, so the result ends with the match's values or "0".
                            // Example: cart [A qty 3, B qty 1], result B: j=0 writes "0", j=1
                            // writes "1" and breaks.
                            if (localCartProducts.size() > 0) {
                                for (int j = 0; j < localCartProducts.size(); j++) {
                                    if (searchArrayList.get(i).getProduct_id().equals(localCartProducts.get(j).getProduct_id())) {
                                        searchArrayList.get(i).setQuantity(localCartProducts.get(j).getQuantity());
                                        searchArrayList.get(i).setCart_id(localCartProducts.get(j).getCart_id());
                                        break;
                                    } else {
                                        searchArrayList.get(i).setQuantity("0");
                                        searchArrayList.get(i).setCart_id("0");
                                    }
                                }
                            } else {
                                searchArrayList.get(i).setQuantity("0");
                                searchArrayList.get(i).setCart_id("0");
                            }

                            // Same last-write pattern for the wishlist flag, giving "true" on a
                            // match and "false" otherwise; a result with a null product id is
                            // skipped here and keeps its previous flag.
                            if (localWishlistProducts.size() > 0) {
                                for (int k = 0; k < localWishlistProducts.size(); k++) {
                                    if (searchArrayList.get(i) != null && searchArrayList.get(i).getProduct_id() != null) {
                                        if (searchArrayList.get(i).getProduct_id().equals(localWishlistProducts.get(k).getProduct_id())) {
                                            searchArrayList.get(i).setWishlist("true");
                                            break;
                                        } else {
                                            searchArrayList.get(i).setWishlist("false");
                                        }
                                    }
                                }
                            } else {
                                searchArrayList.get(i).setWishlist("false");
                            }
                        }

                        // The posted runnable reads the list size when it runs, not when it is
                        // posted.
                        searchRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                recyclerAdapter.notifyItemRangeChanged(0, searchArrayList.size());
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Bound to both the back and speak views; the clicked view's id picks between onBackPressed
     * and the recognizer.
     */
    @OnClick({R.id.back_imageview, R.id.speak_imagebutton})
    public void onClick(View view) {
        if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        } else {
            if (view.getId() == R.id.speak_imagebutton) {
                startVoiceRecognitionActivity();
            }
        }
    }

    /**
     * Asks for free-form recognition with a prompt; the spoken text returns to onActivityResult
     * under SPEAK_REQUEST_CODE. If nothing handles the intent, it opens the store listing for the
     * package named below, first through the market: scheme and, when nothing handles that either,
     * through the web URL.
     */
    private void startVoiceRecognitionActivity() {
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak the word");
            startActivityForResult(intent, SPEAK_REQUEST_CODE);
        } catch (ActivityNotFoundException anf) {
            String googleSearchAppPackage = "com.google.android.googlequicksearchbox";
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + googleSearchAppPackage)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + googleSearchAppPackage)));
            }
        }
    }

    /**
     * Sends SearchManager's other request, with argument 0, rather than repeating the product
     * search; called on return from InternetActivity.
     */
    private void searchAPICall() {
        //Search API Call
        SearchManager.getInstance().sendSearchRequest(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == INTERNET_REQUEST_CODE) {
            // Reached when the InternetActivity opened by onTimeoutSearch returns, with any result
            // code.
            searchAPICall();
        } else {
            if (requestCode == SPEAK_REQUEST_CODE) {
                if (resultCode == RESULT_OK) {

                    if (resultCode == RESULT_OK) {
                        // Uses the first string in the recognizer's EXTRA_RESULTS list. Putting it
                        // in the text box fires the watcher, so a phrase longer than two
                        // characters is searched after the delay, not here.
                        ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        if (!matches.isEmpty()) {
                            String query = matches.get(0);
                            searchEditText.setText(query);
                            searchEditText.setSelection(query.length());
                        }
                    } else if (resultCode == RecognizerIntent.RESULT_NETWORK_ERROR) {
                        Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();
                    } else if (resultCode == RecognizerIntent.RESULT_NO_MATCH) {
                        Toast.makeText(this, "No Match", Toast.LENGTH_SHORT).show();
                    } else if (resultCode == RecognizerIntent.RESULT_SERVER_ERROR) {
                        Toast.makeText(this, "Server Error", Toast.LENGTH_SHORT).show();
                    }

                    super.onActivityResult(requestCode, resultCode, data);


                }
            }
        }
    }

    @Override
    public void onSuccessSearch() {
        warningTextView.setVisibility(View.GONE);
        searchRecyclerView.setVisibility(View.VISIBLE);

        // Snapshots are reloaded before the list is refilled, so the updateSearchList call at the
        // end marks the new results against the current tables.
        localCartProducts = cartTable.getFromCartTable();
        localWishlistProducts = wishlistTable.getFromWishlistTable();
        //Dismiss loader
        loaderLayout.setVisibility(View.GONE);
        searchEditText.setVisibility(View.VISIBLE);
        // The list is cleared and refilled rather than replaced, because the adapter holds this
        // same instance. addAll copies the response array's elements into it, under the lock the
        // marking thread holds.
        synchronized (searchArrayList) {
            searchArrayList.clear();
            searchArrayList.addAll((Arrays.asList(SearchManager.getInstance().getSearchResposnePojo().getData())));
        }
        // The unmarked results appear at once; the marking thread follows with a range change for
        // the same rows.
        recyclerAdapter.notifyDataSetChanged();
        updateSearchList();
    }

    @Override
    public void onFailedSearch() {
        //Dismiss loader
        loaderLayout.setVisibility(View.GONE);

        warningTextView.setVisibility(View.VISIBLE);
        // Hides the loader and shows the server's error message in place of the list.
        warningTextView.setText(SearchManager.getInstance().getSearchResposnePojo().getErrorMessage());
        searchRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onTimeoutSearch(String timeoutReason) {
        //Dismiss loader
        loaderLayout.setVisibility(View.GONE);

        warningTextView.setVisibility(View.VISIBLE);
        warningTextView.setText(timeoutReason);
        searchRecyclerView.setVisibility(View.GONE);
        Toast.makeText(this, timeoutReason, Toast.LENGTH_SHORT).show();

        //Move to Internet Window
        Intent intent = new Intent(this, InternetActivity.class);
        // The reason travels as ERROR_MESSAGE; opening for a result with INTERNET_REQUEST_CODE
        // makes the return call searchAPICall.
        intent.putExtra("ERROR_MESSAGE", timeoutReason);
        startActivityForResult(intent, INTERNET_REQUEST_CODE);
    }

    @Override
    public void onSuccessAddCart() {

        // The total count string must parse as a decimal int, or parseInt throws. The product goes
        // into the local cart table before the list is patched, so a later updateSearchList
        // reproduces the same quantity.
        setCartSize(Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getTotal_product_count()));

        Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();


        // update on local CartTable
        cartTable.insertIntoCart(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getCart_id(),
                HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id(),
                HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity());

        // Update the matching product in the list.
        for (int i = 0; i < searchArrayList.size(); i++) {
            // Only the first result with this product id is updated and redrawn, with its progress
            // bar hidden.
            if (searchArrayList.get(i).getProduct_id().equals(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id())) {
                searchArrayList.get(i).setQuantity(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity());
                searchArrayList.get(i).setCart_id(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getCart_id());
                searchArrayList.get(i).setProgressBarVisible(false);
                recyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onFailedAddCart() {
        // A null redirect gives an error toast. Otherwise the product's details are requested with
        // this activity registered as ProductListener, which leads to onSuccessProductDetails.
        if (HomeManager.getInstance().getAddCartResponsePojo().getData().getRedirect() == null) {
            Toast.makeText(this, HomeManager.getInstance().getAddCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        } else {
            ProductManager.getInstance().registerProductListener(this);
            ProductManager.getInstance().sendProductRequest(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id());
        }

        // In every case updateProductOnFailed receives the list and then the adapter, the order
        // the cart callbacks use.
        updateProductOnFailed(searchArrayList, recyclerAdapter);
    }

    @Override
    public void onTimeoutAddCart(String timeoutReason) {
        Toast.makeText(this, timeoutReason, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(searchArrayList, recyclerAdapter);
    }

    @Override
    public void onSuccessEditCart() {
        //Show success in Toast
        Toast.makeText(this, HomeManager.getInstance().getEditCartResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();

        setCartSize(Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getTotal_product_count()));

        // A returned quantity of "0" removes the product from the local cart table; any other
        // value, such as "2", sets the stored quantity to 2. Both this string and the total count
        // must parse as ints.
        if (Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity()) == 0) {
            cartTable.removeFromCartTable(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id());
        } else {
            cartTable.updateQuantity(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id(),
                    Integer.parseInt(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity()));
        }

        for (int i = 0; i < searchArrayList.size(); i++) {
            // Patches the first matching result the same way onSuccessAddCart does.
            if (searchArrayList.get(i).getProduct_id().equals(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getProduct_id())) {
                searchArrayList.get(i).setQuantity(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getQuantity());
                searchArrayList.get(i).setCart_id(HomeManager.getInstance().getEditCartResponsePojo().getData().getProduct().getCart_id());
                searchArrayList.get(i).setProgressBarVisible(false);
                recyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onFailedEditCart() {
        //Show error message in Toast.
        Toast.makeText(this, HomeManager.getInstance().getEditCartResponsePojo().getErrorMessage(),
                Toast.LENGTH_SHORT).show();
        updateProductOnFailed(searchArrayList, recyclerAdapter);
    }

    @Override
    public void onTimeoutEditCart(String timeoutReason) {
        //Show error message in Toast.
        Toast.makeText(this, timeoutReason, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(searchArrayList, recyclerAdapter);
    }

    @Override
    public void onSuccessAddWishlist() {
        // The user id decides only the toast: the message when it is set, the error message when
        // it is null. The local insert and the flag update run in both cases.
        String userId = preference.getUserid();
        if (userId != null) {
            Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getMessage(),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getErrorMessage(),
                    Toast.LENGTH_SHORT).show();
        }

        //Insert into Local Wishlist database.
        wishlistTable.insertIntoWishlist(HomeManager.getInstance().getAddWishListResponsePojo().getData().getProduct_id());

        // Results with a null product id are skipped; the first match has its flag set to "true"
        // and is redrawn.
        for (int i = 0; i < searchArrayList.size();i++) {
            if (searchArrayList.get(i).getProduct_id()!= null && searchArrayList.
                    get(i).getProduct_id().equals(HomeManager.getInstance().getAddWishListResponsePojo().getData().getProduct_id())) {
                searchArrayList.get(i).setWishlist("true");
                recyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onFailedAddWishlist() {
        Toast.makeText(this, HomeManager.getInstance().getAddWishListResponsePojo().getErrorMessage(),
                Toast.LENGTH_SHORT).show();
        // Wishlist failures pass the adapter first, the reverse of the cart callbacks' argument
        // order.
        updateProductOnFailed(recyclerAdapter, searchArrayList);
    }

    @Override
    public void onTimeoutAddWishlist(String timeoutReason) {
        Toast.makeText(this, timeoutReason, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(recyclerAdapter, searchArrayList);
    }

    /**
     * Mirrors onSuccessAddWishlist: removes the id from the local wishlist table and sets the
     * first matching result's flag to "false".
     */
    @Override
    public void onSuccessRemoveWishlist() {
        String userId = preference.getUserid();
        if (userId != null) {
            Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getMessage(),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage(),
                    Toast.LENGTH_SHORT).show();
        }

        //Remove from Local Wishlist database.
        wishlistTable.removeFromWishlistTable(HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id());

        for (int i = 0; i < searchArrayList.size();i++) {
            if (searchArrayList.get(i).getProduct_id() != null && searchArrayList.
                    get(i).getProduct_id().equals(HomeManager.getInstance().getRemoveWishlistResponsePojo().getData().getProduct_id())) {
                searchArrayList.get(i).setWishlist("false");
                recyclerAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onFailedRemoveWishlist() {
        Toast.makeText(this, HomeManager.getInstance().getRemoveWishlistResponsePojo().getErrorMessage(),
                Toast.LENGTH_SHORT).show();
        updateProductOnFailed(recyclerAdapter, searchArrayList);
    }

    @Override
    public void onTimeoutRemoveWishlist(String timeoutReason) {
        Toast.makeText(this, timeoutReason, Toast.LENGTH_SHORT).show();
        updateProductOnFailed(recyclerAdapter, searchArrayList);
    }

    @Override
    public void onSuccessProductDetails() {
        // The sheet opens only when the product has at least one option; with null or empty
        // options nothing is shown.
        if (ProductManager.getInstance().getProductResponsePojo().getData().getOptions() != null && ProductManager.getInstance().
                getProductResponsePojo().getData().getOptions().length > 0) {
            //Show Options bottomsheet.
            Bundle bundle1 = new Bundle();
            // Product id and quantity come from the add-cart response that onFailedAddCart acted
            // on, while the options come from the product response.
            bundle1.putString("PRODUCT_ID", HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getProduct_id());
            bundle1.putInt("QUANTITY", Integer.parseInt(HomeManager.getInstance().getAddCartResponsePojo().getData().getProduct().getQuantity()));
            bundle1.putParcelableArray("OPTIONS", ProductManager.getInstance().getProductResponsePojo().getData().getOptions());
            ProductDetailsOptionBottomSheet bottomSheetDialogFragment = new ProductDetailsOptionBottomSheet();
            bottomSheetDialogFragment.setStyle(BottomSheetDialogFragment.STYLE_NO_TITLE, 0);
            bottomSheetDialogFragment.setArguments(bundle1);
            bottomSheetDialogFragment.show(getSupportFragmentManager(), "TAG");
        }
    }

    @Override
    public void onFailedProductDetails() {

    }

    @Override
    public void onTimeoutProductDetails(String timeoutReason) {

    }

}
