/*
 * Renders wishlist items in a RecyclerView, one row per entry of the list passed in, which it
 * keeps by reference. Each bind loads the image with Picasso, fills name, price and weight,
 * switches between stock text and the add-to-cart button, and shows either one price or a sale
 * price beside a struck-through one. Row buttons call back into the hosting WishlistActivity to
 * remove an item or add it to the cart, and a row tap opens ProductDetailsActivity. The context
 * must be a WishlistActivity, because the click handlers cast it.
 */
package in.qualenex.wishlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.qualenex.ApplicationManager;
import in.qualenex.R;
import in.qualenex.product_details.ProductDetailsActivity;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.Utils;

import java.util.ArrayList;

public class WishListRecyclerAdapter extends RecyclerView.Adapter<WishListRecyclerAdapter.ViewHolder> {

    /**
     * The same list object the activity edits; after it removes entries it must call the notify
     * methods for rows to update.
     */
    private ArrayList<Wishlist> wishlistArrayList;
    private Context context;
    private AppPreference preference;
    private Typeface boldTypeface;

    public WishListRecyclerAdapter(Context context, ArrayList<Wishlist> wishlistArrayList) {
        this.context = context;
        this.wishlistArrayList = wishlistArrayList;
        boldTypeface = ApplicationManager.getInstance().getBoldTypeface();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Created here and read in onBindViewHolder; a bind always follows at least one holder
        // creation, so it is set by then.
        preference = new AppPreference(context);
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_wishlist_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        Picasso.get()
                .load(Uri.parse(Utils.replaceSpaceInUrl(wishlistArrayList.get(i).getImage())))
                .placeholder(R.drawable.ic_placeholder)
                .into(viewHolder.imageView);

        viewHolder.productNameTextView.setText(wishlistArrayList.get(i).getName());
        viewHolder.priceTextView.setText(wishlistArrayList.get(i).getPrice());
        // Weight and unit are joined with a space, e.g. "500" and "g" display as "500 g".
        viewHolder.weightTextView.setText(wishlistArrayList.get(i).getWeight() + " " + wishlistArrayList.get(i).getUnit());

        viewHolder.specialPriceTextView.setTypeface(boldTypeface);
        viewHolder.productNameTextView.setTypeface(boldTypeface);


        // Stock is a string: exactly "true" shows the add-to-cart button, and any other value is
        // shown as text in the stock layout instead.
        if (wishlistArrayList.get(i).getStock().equals("true")) {
            viewHolder.stockLayout.setVisibility(View.GONE);
            viewHolder.addCartTextView.setVisibility(View.VISIBLE);
        }else {
            viewHolder.stockLayout.setVisibility(View.VISIBLE);
            viewHolder.addCartTextView.setVisibility(View.GONE);
            viewHolder.stockTextView.setText(wishlistArrayList.get(i).getStock());
        }


        // "false" means no sale price, so the regular price goes in the bold special-price view
        // and the plain price view is hidden. Any other value is the sale price, shown bold, with
        // the regular price struck through beside it.
        if (wishlistArrayList.get(i).getSpecial().equals("false")) {
            viewHolder.priceTextView.setVisibility(View.GONE);
            viewHolder.specialPriceTextView.setText(wishlistArrayList.get(i).getPrice());
        } else {
            viewHolder.priceTextView.setVisibility(View.VISIBLE);
            viewHolder.specialPriceTextView.setText(wishlistArrayList.get(i).getSpecial());
            viewHolder.priceTextView.setText(wishlistArrayList.get(i).getPrice());
            // OR-ing keeps the view's other paint flags; on a recycled holder that lands in the
            // "false" branch the price view is hidden, so a leftover strike flag is not seen.
            viewHolder.priceTextView.setPaintFlags(viewHolder.priceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The listener captures i from this bind; WishlistActivity stores it as the index to drop
        // once the server confirms the removal.
        viewHolder.removeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WishlistActivity)context).removeFromWishlist(i, wishlistArrayList.get(i).getProduct_id());
            }
        });

        viewHolder.addCartTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WishlistActivity)context).addToCart(wishlistArrayList.get(i).getProduct_id());
            }
        });

        viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("PRODUCT_ID", wishlistArrayList.get(i).getProduct_id());
                context.startActivity(intent);
            }
        });

        //Enabling Show customer group prices for registered users based on configuration settings
        if(preference.isConfigCustomerPrice() && preference.getUserid()==null){
            // Runs when customer-group pricing is configured and no user id is stored: price,
            // special price and weight are all hidden.
            viewHolder.priceTextView.setVisibility(View.GONE);
            viewHolder.specialPriceTextView.setVisibility(View.GONE);
            viewHolder.weightTextView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return wishlistArrayList.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so each bind reuses them without further
     * findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView productNameTextView;
        private TextView priceTextView;
        private TextView specialPriceTextView;
        private TextView weightTextView;
        private ImageView removeImageView;
        private TextView addCartTextView;
        private LinearLayout parentLayout;
        private LinearLayout stockLayout;
        private TextView stockTextView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.image_wishlist);
            productNameTextView = (TextView)itemView.findViewById(R.id.product_name_textview);
            priceTextView = (TextView)itemView.findViewById(R.id.price_textview);
            specialPriceTextView = (TextView)itemView.findViewById(R.id.special_price_textview);
            weightTextView = (TextView)itemView.findViewById(R.id.weight_textview);
            addCartTextView = (TextView)itemView.findViewById(R.id.add_cart_textview);
            removeImageView = (ImageView)itemView.findViewById(R.id.remove_imageview);
            parentLayout = (LinearLayout)itemView.findViewById(R.id.parent_layout);
            stockLayout = (LinearLayout)itemView.findViewById(R.id.stock_layout);
            stockTextView = (TextView)itemView.findViewById(R.id.stock_textview);
        }
    }

}
