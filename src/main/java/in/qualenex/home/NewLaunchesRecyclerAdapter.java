package in.qualenex.home;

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

import in.qualenex.R;
import in.qualenex.product_details.Product;
import in.qualenex.product_details.ProductDetailsActivity;
import in.qualenex.utility.Utils;

import java.util.ArrayList;

/**
 * Product cards of the home page's horizontal new launches row. The card actions go to
 * MainActivity, whose reply callbacks update the products and notify this adapter.
 */
public class NewLaunchesRecyclerAdapter extends RecyclerView.Adapter<NewLaunchesRecyclerAdapter.ViewHolder> {

    private MainActivity context;
    private ArrayList<Product> products;

    public NewLaunchesRecyclerAdapter(MainActivity context, ArrayList<Product> products) {
        this.context = context;
        this.products = products;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_launches_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final Product product = products.get(position);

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
        holder.wishlistImageView.setImageResource("true".equals(product.getWishlist())
                ? R.drawable.wishlist_red : R.drawable.ic_favorite_black_24dp);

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
        holder.progressBar.setVisibility(product.isProgressBarVisible() ? View.VISIBLE : View.GONE);

        holder.addCartTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(holder, product);
                context.addCart(product.getProduct_id(), "1");
            }
        });
        holder.plusTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(holder, product);
                context.editCart(product.getCart_id(), String.valueOf(quantity + 1));
            }
        });
        holder.minusTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(holder, product);
                context.editCart(product.getCart_id(), String.valueOf(quantity - 1));
            }
        });
        holder.wishlistImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("true".equals(product.getWishlist())) {
                    context.removeWishlist(product.getProduct_id());
                } else {
                    context.addWishlist(product.getProduct_id());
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
