/*
 * Binds each product to one row and picks its state from the product's fields: the price with any
 * special price beside it, the wishlist icon, and one of stock text, the add button or the
 * quantity stepper. Add, plus and minus mark the product busy and send cart requests through the
 * hosting activity, the heart sends wishlist requests, and a tap on the row opens
 * ProductDetailsActivity with the product id. Beyond the list and the layout id the adapter keeps
 * nothing, so each rebind rebuilds the row from the products alone.
 */
package in.qualenex.product_list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.qualenex.BaseActivity;
import in.qualenex.R;
import in.qualenex.product_details.Product;
import in.qualenex.product_details.ProductDetailsActivity;
import in.qualenex.utility.Utils;

import java.util.ArrayList;

/**
 * Product rows (list or grid) of the home sections, the category screen, the product list and the
 * product page's "all products" strip: price, add to cart or the quantity stepper, and the
 * wishlist heart. The row actions go through the hosting BaseActivity; its reply callbacks update
 * the products and notify this adapter.
 */
public class ProductListRecyclerAdapter extends RecyclerView.Adapter<ProductListRecyclerAdapter.ViewHolder> {

    private Context context;
    /**
     * The list is held by reference, not copied: callers add to it and then notify this adapter.
     */
    private ArrayList<Product> products;
    private int layout;

    public ProductListRecyclerAdapter(Context context, ArrayList<Product> products) {
        this(context, products, R.layout.product_list_item);
    }

    /** The same rows on another layout with the same views (home's new launches cards). */
    protected ProductListRecyclerAdapter(Context context, ArrayList<Product> products, int layout) {
        this.context = context;
        this.products = products;
        this.layout = layout;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final Product product = products.get(position);

        // Spaces in the thumbnail URL are replaced before loading, and the placeholder shows until
        // Picasso delivers the image.
        Picasso.get().load(Utils.replaceSpaceInUrl(product.getThumb())).placeholder(R.drawable.ic_placeholder)
                .into(holder.imageView);
        holder.nameTextView.setText(product.getName());
        holder.weightTextView.setText(product.getWeight() + " " + product.getUnit());
        // "false" means no special price: the price stands alone and nothing is struck through.
        if (product.getSpecial() == null || product.getSpecial().equals("false")) {
            holder.priceTextView.setVisibility(View.GONE);
            holder.specialPriceTextView.setText(product.getPrice());
        } else {
            holder.priceTextView.setVisibility(View.VISIBLE);
            holder.priceTextView.setText(product.getPrice());
            holder.priceTextView.setPaintFlags(holder.priceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.specialPriceTextView.setText(product.getSpecial());
        }
        // Any value other than "true", null included, shows the outline heart.
        holder.wishlistImageView.setImageResource("true".equals(product.getWishlist())
                ? R.drawable.wishlist_red : R.drawable.ic_favorite_black_24dp);

        // A null quantity counts as 0; a string that is not numeric throws NumberFormatException.
        final int quantity = product.getQuantity() == null ? 0 : Integer.parseInt(product.getQuantity());
        // Only "In Stock" products can be added; the others show their stock text.
        if (!"In Stock".equals(product.getStock())) {
            holder.stockTextView.setVisibility(View.VISIBLE);
            holder.stockTextView.setText(product.getStock());
            holder.addCartTextView.setVisibility(View.GONE);
            holder.quantityLayout.setVisibility(View.GONE);
        } else if (quantity > 0) {
            holder.stockTextView.setVisibility(View.GONE);
            holder.addCartTextView.setVisibility(View.GONE);
            holder.quantityLayout.setVisibility(View.VISIBLE);
            holder.quantityTextView.setText(String.valueOf(quantity));
        } else {
            holder.stockTextView.setVisibility(View.GONE);
            holder.addCartTextView.setVisibility(View.VISIBLE);
            holder.quantityLayout.setVisibility(View.GONE);
        }
        // The busy flag lives on the Product, so a row that is recycled or rebound while a request
        // runs keeps its progress bar until a reply handler clears the flag.
        holder.progressBar.setVisibility(product.isProgressBarVisible() ? View.VISIBLE : View.GONE);

        // context must be a BaseActivity; any other context throws ClassCastException when a row
        // is bound.
        final BaseActivity activity = (BaseActivity) context;
        holder.addCartTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(holder, product);
                activity.addCartProduct(product.getProduct_id(), "1");
            }
        });
        holder.plusTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(holder, product);
                // quantity is the value at bind time: with 2 shown, plus sends "3" and minus sends
                // "1"; minus at 1 sends "0".
                activity.editCartProduct(product.getCart_id(), String.valueOf(quantity + 1));
            }
        });
        holder.minusTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(holder, product);
                activity.editCartProduct(product.getCart_id(), String.valueOf(quantity - 1));
            }
        });
        holder.wishlistImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The heart shows no progress bar and sends remove or add depending on the
                // product's current flag.
                if ("true".equals(product.getWishlist())) {
                    activity.removeWishlistProduct(activity, product.getProduct_id());
                } else {
                    activity.addWishlistProduct(activity, product.getProduct_id());
                }
            }
        });
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("PRODUCT_ID", product.getProduct_id());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Sets the view as well as the flag, so the bar appears at once without waiting for a rebind.
     */
    private void showProgress(ViewHolder holder, Product product) {
        product.setProgressBarVisible(true);
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout parentLayout;
        private ImageView imageView;
        private TextView nameTextView;
        private TextView weightTextView;
        private TextView priceTextView;
        private TextView specialPriceTextView;
        private TextView stockTextView;
        private ImageView wishlistImageView;
        private TextView addCartTextView;
        private LinearLayout quantityLayout;
        private TextView minusTextView;
        private TextView quantityTextView;
        private TextView plusTextView;
        private ProgressBar progressBar;

        /**
         * Views are looked up once per holder, so binding a row makes no findViewById calls.
         */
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
}
