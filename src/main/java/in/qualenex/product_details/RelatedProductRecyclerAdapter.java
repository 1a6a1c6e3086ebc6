/*
 * Binds related products into rows showing the image, name, weight, prices, stock or cart
 * controls, and the wishlist heart. Each bind reads the Product's fields, including its progress
 * flag, to choose which controls are visible. Cart and wishlist taps cast the Context to
 * ProductDetailsActivity and call its methods, so the adapter works only when created with that
 * activity. A cart tap first marks the product as busy, so the spinner is still shown if the row
 * rebinds before the reply arrives.
 */
package in.qualenex.product_details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.qualenex.R;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.Utils;

import java.util.ArrayList;

/**
 * Horizontal row of related products on the product page. Add, +/- and the heart go through the
 * host ProductDetailsActivity, whose callbacks write the reply back into the list and notify the
 * row; a tap elsewhere opens that product's page.
 */
public class RelatedProductRecyclerAdapter extends RecyclerView.Adapter<RelatedProductRecyclerAdapter.ViewHolder> {

    /**
     * Must be a ProductDetailsActivity, because every click handler casts it to that type.
     */
    private Context context;
    /**
     * The host's own list, shared rather than copied, so the host's updates appear after it
     * notifies the adapter.
     */
    private ArrayList<Product> productArrayList;
    /**
     * Read on every bind to decide whether prices are hidden.
     */
    private AppPreference preference;

    public RelatedProductRecyclerAdapter(Context context, ArrayList<Product> productArrayList) {
        this.context = context;
        this.productArrayList = productArrayList;
        preference = new AppPreference(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.related_product_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Product product = productArrayList.get(position);
        Picasso.get().load(Utils.replaceSpaceInUrl(product.getThumb()))
                .placeholder(R.drawable.ic_placeholder)
                .into(holder.imageView);
        holder.nameTextView.setText(product.getName());
        // A weight of "1" and a unit of "kg" show as "1 kg".
        holder.weightTextView.setText(product.getWeight() + " " + product.getUnit());

        // Only the exact text "false" takes this branch. For example, special "90.00" with price
        // "100.00" shows 90.00 and strikes through 100.00.
        if ("false".equals(product.getSpecial())) {
            holder.priceTextView.setVisibility(View.GONE);
            holder.specialPriceTextView.setText(product.getPrice());
        } else {
            holder.priceTextView.setVisibility(View.VISIBLE);
            holder.specialPriceTextView.setText(product.getSpecial());
            holder.priceTextView.setText(product.getPrice());
            holder.priceTextView.setPaintFlags(holder.priceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Runs after the price branch so that it overrides it. When the customer-price preference
        // is on and no user id is stored, both price views are hidden whatever the special price
        // is.
        if (preference.isConfigCustomerPrice() && preference.getUserid() == null) {
            holder.priceTextView.setVisibility(View.GONE);
            holder.specialPriceTextView.setVisibility(View.GONE);
        }

        holder.wishlistImageView.setImageResource("true".equals(product.getWishlist())
                ? R.drawable.wishlist_red : R.drawable.ic_favorite_black_24dp);

        // The quantity is read once per bind, and the +/- handlers below capture this value. A tap
        // therefore sends the bound quantity plus or minus one, not any newer value that has not
        // been bound yet.
        final int quantity = null == product.getQuantity() ? 0 : Integer.parseInt(product.getQuantity());
        // Restores the spinner from the product's flag, so a recycled view does not keep another
        // product's spinner state.
        holder.progressBar.setVisibility(product.isProgressBarVisible() ? View.VISIBLE : View.GONE);
        // Like the product page: only "In Stock" offers the cart buttons, any other text is shown.
        if (!"In Stock".equals(product.getStock())) {
            holder.stockTextView.setVisibility(View.VISIBLE);
            holder.stockTextView.setText(product.getStock());
            holder.addTextView.setVisibility(View.GONE);
            holder.quantityLayout.setVisibility(View.GONE);
        } else if (quantity > 0) {
            holder.stockTextView.setVisibility(View.GONE);
            holder.addTextView.setVisibility(View.GONE);
            holder.quantityLayout.setVisibility(View.VISIBLE);
            holder.quantityTextView.setText(String.valueOf(quantity));
        } else {
            holder.stockTextView.setVisibility(View.GONE);
            holder.addTextView.setVisibility(View.VISIBLE);
            holder.quantityLayout.setVisibility(View.GONE);
        }

        // Adds one unit by product id. The reply is handled by the activity, which updates the
        // list.
        holder.addTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(holder, product);
                ((ProductDetailsActivity) context).addCart(product.getProduct_id(), "1");
            }
        });
        // Sends quantity + 1 capped at 100, so a row showing 100 sends 100 again. The cart line is
        // addressed by cart_id, not product_id.
        holder.plusImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(holder, product);
                ((ProductDetailsActivity) context).editCart(product.getCart_id(), String.valueOf(Math.min(quantity + 1, 100)));
            }
        });
        // Sends quantity - 1 floored at 0, for example 1 becomes 0. The minus control is only
        // visible when the quantity is above 0.
        holder.minusImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(holder, product);
                ((ProductDetailsActivity) context).editCart(product.getCart_id(), String.valueOf(Math.max(quantity - 1, 0)));
            }
        });
        // Chooses remove or add from the current "true" value. No spinner is shown for wishlist
        // taps.
        holder.wishlistImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("true".equals(product.getWishlist())) {
                    ((ProductDetailsActivity) context).removeWishlist(product.getProduct_id());
                } else {
                    ((ProductDetailsActivity) context).addWishlist(product.getProduct_id());
                }
            }
        });
        // Opens a new ProductDetailsActivity for the tapped product on top of the current one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("PRODUCT_ID", product.getProduct_id());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Changes both the model and the view: the model flag keeps the spinner after a rebind, and
     * the view call shows it at once.
     */
    private void showProgress(ViewHolder holder, Product product) {
        product.setProgressBarVisible(true);
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return productArrayList.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not repeat the findViewById
     * calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView nameTextView;
        private TextView priceTextView;
        private TextView specialPriceTextView;
        private TextView weightTextView;
        private TextView stockTextView;
        private ImageView wishlistImageView;
        private TextView addTextView;
        private View quantityLayout;
        private TextView quantityTextView;
        private View plusImageView;
        private View minusImageView;
        private ProgressBar progressBar;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.product_imageview);
            nameTextView = itemView.findViewById(R.id.product_name_textview);
            priceTextView = itemView.findViewById(R.id.price_textview);
            specialPriceTextView = itemView.findViewById(R.id.special_price_textview);
            weightTextView = itemView.findViewById(R.id.weight_textview);
            stockTextView = itemView.findViewById(R.id.stock_textview);
            wishlistImageView = itemView.findViewById(R.id.wishlist_imageview);
            addTextView = itemView.findViewById(R.id.add_cart_textview);
            quantityLayout = itemView.findViewById(R.id.quantity_layout);
            quantityTextView = itemView.findViewById(R.id.quantity_textview);
            plusImageView = itemView.findViewById(R.id.plus_imageview);
            minusImageView = itemView.findViewById(R.id.minus_imageview);
            progressBar = itemView.findViewById(R.id.progressbar);
        }
    }
}
