/*
 * Binds product rows and one optional loading row into a RecyclerView. A null entry in products
 * marks the loading row. With the RecyclerView constructor, a scroll listener asks the
 * OnLoadMoreListener for more rows near the end, and a flag blocks repeat requests until setLoaded
 * is called. Cart and wishlist taps set the product's progress flag and are passed to whichever of
 * four activities hosts the list.
 */
package in.qualenex.product_list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.qualenex.OnLoadMoreListener;
import in.qualenex.R;
import in.qualenex.product_details.Product;
import in.qualenex.product_details.ProductDetailsActivity;
import in.qualenex.search.SearchActivity;
import in.qualenex.utility.Utils;

import java.util.ArrayList;

/**
 * Product rows of the product list, search and pushed product list screens, with quick add to cart and the
 * wishlist heart. A null entry stands for the loading row (view type 2) at the end; scrolling near
 * the end asks the OnLoadMoreListener for the next page until setLoaded is called.
 */
public class AllProductRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The loading type, 2, is chosen when the entry at a position is null.
     */
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_LOADING = 2;
    /**
     * A value of 2 means loading starts when the last visible position is within two of the item
     * count.
     */
    private int visibleThreshold = 2;
    /**
     * Set when a load is requested and cleared only by setLoaded. The host must call setLoaded
     * after every load, or no further pages are ever requested.
     */
    private boolean isLoading;
    private OnLoadMoreListener onLoadMoreListener;
    private ArrayList<Product> products;
    private Activity activity;

    /**
     * Rows without paging, for the search results and the pushed product list.
     */
    public AllProductRecyclerAdapter(Activity activity, ArrayList<Product> products) {
        this.products = products;
        this.activity = activity;
    }

    /**
     * Adds paging to the plain constructor. The listener is attached to the given RecyclerView and
     * is never removed by this class.
     */
    public AllProductRecyclerAdapter(RecyclerView recyclerView, ArrayList<Product> products, Activity activity) {
        this(activity, products);
        // The cast to LinearLayoutManager also covers a grid, because GridLayoutManager extends
        // LinearLayoutManager.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The layout manager is read on every call, because the screen swaps list and grid.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Ignores scrolls while the RecyclerView shows a different adapter. The listener
                // stays attached after the RecyclerView's adapter is swapped.
                if (null == layoutManager || recyclerView.getAdapter() != AllProductRecyclerAdapter.this) {
                    return;
                }
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // With 20 items and the last visible position at 18, 20 <= 18 + 2, so a load
                // starts. At position 17, 20 > 19, so it does not. An empty list never triggers a
                // load.
                if (!isLoading && totalItemCount > 0 && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    // The flag is set even when no listener is registered, so loading stays
                    // blocked until setLoaded is called.
                    isLoading = true;
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    public void setOnLoadListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Clears only the busy flag. Removing the null loading entry and notifying the adapter are
     * left to the host.
     */
    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry, such as the one appended while a page loads, gets the loading layout.
        return products.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Loading rows get a bare holder with nothing to bind.
        if (viewType == VIEW_TYPE_LOADING) {
            return new LoadingViewHolder(LayoutInflater.from(activity).inflate(R.layout.product_loading_item, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.all_product_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows are skipped, because the Product at their position is null.
        if (!(holder instanceof ViewHolder)) {
            return;
        }
        final ViewHolder viewHolder = (ViewHolder) holder;
        final Product product = products.get(position);

        // Spaces in the thumb URL are replaced before parsing, because Picasso receives it as a
        // Uri.
        Picasso.get().load(Uri.parse(Utils.replaceSpaceInUrl(product.getThumb())))
                .placeholder(R.drawable.ic_placeholder).into(viewHolder.imageView);
        viewHolder.nameTextView.setText(product.getName());
        viewHolder.weightTextView.setText(product.getWeight() + " " + product.getUnit());
        // "false" means no special price: the price goes in the special slot and the struck-through
        // price is hidden.
        if (null == product.getSpecial() || "false".equals(product.getSpecial())) {
            viewHolder.priceTextView.setVisibility(View.GONE);
            viewHolder.specialPriceTextView.setText(product.getPrice());
        } else {
            viewHolder.priceTextView.setVisibility(View.VISIBLE);
            viewHolder.priceTextView.setText(product.getPrice());
            viewHolder.priceTextView.setPaintFlags(viewHolder.priceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.specialPriceTextView.setText(product.getSpecial());
        }
        viewHolder.wishlistImageView.setImageResource("true".equals(product.getWishlist())
                ? R.drawable.wishlist_red : R.drawable.ic_favorite_black_24dp);

        // Must be null or an integer string. Null is read as 0. The handlers below capture this
        // bound value.
        final int quantity = null == product.getQuantity() ? 0 : Integer.parseInt(product.getQuantity());
        // Only "In Stock" products can be added; others show their stock text instead.
        if (!"In Stock".equals(product.getStock())) {
            viewHolder.stockTextView.setVisibility(View.VISIBLE);
            viewHolder.stockTextView.setText(product.getStock());
            viewHolder.addCartTextView.setVisibility(View.GONE);
            viewHolder.quantityLayout.setVisibility(View.GONE);
        } else {
            viewHolder.stockTextView.setVisibility(View.GONE);
            // Shows exactly one of the add button and the +/- layout: add when the quantity is 0,
            // and +/- with the count when it is above 0.
            viewHolder.addCartTextView.setVisibility(quantity > 0 ? View.GONE : View.VISIBLE);
            viewHolder.quantityLayout.setVisibility(quantity > 0 ? View.VISIBLE : View.GONE);
            viewHolder.quantityTextView.setText(String.valueOf(quantity));
        }
        // Taken from the product's flag on every bind, so a recycled view shows the spinner only
        // for products still waiting on a reply.
        viewHolder.progressBar.setVisibility(product.isProgressBarVisible() ? View.VISIBLE : View.GONE);

        viewHolder.addCartTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(viewHolder, product);
                addCart(product.getProduct_id(), "1");
            }
        });
        // Sends the bound quantity + 1 by cart_id, with no upper limit here.
        viewHolder.plusTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(viewHolder, product);
                editCart(product.getCart_id(), String.valueOf(quantity + 1));
            }
        });
        // Sends the bound quantity - 1. This control is visible only when the quantity is above 0,
        // so the smallest value sent is 0.
        viewHolder.minusTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(viewHolder, product);
                editCart(product.getCart_id(), String.valueOf(quantity - 1));
            }
        });
        // Chooses remove or add from whether wishlist is exactly "true". No spinner is shown for
        // wishlist taps.
        viewHolder.wishlistImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("true".equals(product.getWishlist())) {
                    removeWishlist(product.getProduct_id());
                } else {
                    addWishlist(product.getProduct_id());
                }
            }
        });
        // Tapping the row outside its buttons opens the product page with the product id as the
        // "PRODUCT_ID" extra.
        viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ProductDetailsActivity.class);
                intent.putExtra("PRODUCT_ID", product.getProduct_id());
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Sets the model flag so the spinner survives a rebind, and shows it on the current view at
     * once.
     */
    private void showProgress(ViewHolder viewHolder, Product product) {
        product.setProgressBarVisible(true);
        viewHolder.progressBar.setVisibility(View.VISIBLE);
    }

    // The row actions go to the screen showing the rows.
    private void addCart(String productId, String quantity) {
        // The final else casts to SearchActivity, so the host must be one of these four activity
        // types. The other three dispatch methods below use the same order.
        if (activity instanceof AllProductListActivity) {
            ((AllProductListActivity) activity).addCart(productId, quantity);
        } else if (activity instanceof ProductListActivity) {
            ((ProductListActivity) activity).addCart(productId, quantity);
        } else if (activity instanceof NotificationProductListActivity) {
            ((NotificationProductListActivity) activity).addCart(productId, quantity);
        } else {
            ((SearchActivity) activity).addCart(productId, quantity);
        }
    }

    private void editCart(String cartId, String quantity) {
        if (activity instanceof AllProductListActivity) {
            ((AllProductListActivity) activity).editCart(cartId, quantity);
        } else if (activity instanceof ProductListActivity) {
            ((ProductListActivity) activity).editCart(cartId, quantity);
        } else if (activity instanceof NotificationProductListActivity) {
            ((NotificationProductListActivity) activity).editCart(cartId, quantity);
        } else {
            ((SearchActivity) activity).editCart(cartId, quantity);
        }
    }

    private void addWishlist(String productId) {
        if (activity instanceof AllProductListActivity) {
            ((AllProductListActivity) activity).addWishlist(productId);
        } else if (activity instanceof ProductListActivity) {
            ((ProductListActivity) activity).addWishlist(productId);
        } else if (activity instanceof NotificationProductListActivity) {
            ((NotificationProductListActivity) activity).addWishlist(productId);
        } else {
            ((SearchActivity) activity).addWishlist(productId);
        }
    }

    private void removeWishlist(String productId) {
        if (activity instanceof AllProductListActivity) {
            ((AllProductListActivity) activity).removeWishlist(productId);
        } else if (activity instanceof ProductListActivity) {
            ((ProductListActivity) activity).removeWishlist(productId);
        } else if (activity instanceof NotificationProductListActivity) {
            ((NotificationProductListActivity) activity).removeWishlist(productId);
        } else {
            ((SearchActivity) activity).removeWishlist(productId);
        }
    }

    @Override
    public int getItemCount() {
        // Includes the null loading entry when one is present.
        return products.size();
    }

    /**
     * Static, because it holds only the row's views. It is created only for VIEW_TYPE_ITEM rows.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parentLayout;
        ImageView imageView;
        TextView nameTextView;
        TextView weightTextView;
        TextView priceTextView;
        TextView specialPriceTextView;
        TextView stockTextView;
        ImageView wishlistImageView;
        TextView addCartTextView;
        LinearLayout quantityLayout;
        TextView minusTextView;
        TextView quantityTextView;
        TextView plusTextView;
        ProgressBar progressBar;

        ViewHolder(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            imageView = itemView.findViewById(R.id.product_imageview);
            nameTextView = itemView.findViewById(R.id.product_name_textview);
            weightTextView = itemView.findViewById(R.id.weight_textview);
            priceTextView = itemView.findViewById(R.id.price_textview);
            specialPriceTextView = itemView.findViewById(R.id.special_price_textview);
            stockTextView = itemView.findViewById(R.id.stock_textview);
            wishlistImageView = itemView.findViewById(R.id.wishlist_imageview);
            addCartTextView = itemView.findViewById(R.id.add_cart_textview);
            quantityLayout = itemView.findViewById(R.id.quantity_layout);
            minusTextView = itemView.findViewById(R.id.minus_textview);
            quantityTextView = itemView.findViewById(R.id.quantity_textview);
            plusTextView = itemView.findViewById(R.id.plus_textview);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Holds the loading row's view, which is never bound.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
