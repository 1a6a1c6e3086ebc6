/*
 * Displays the list of cart products, one row per Product, in a RecyclerView, and sends each row's
 * actions back to the hosting CartListActivity. onCreateViewHolder inflates the row layout, and
 * onBindViewHolder fills a row from the product at that position: name, weight and unit, total
 * price, and an image loaded by Picasso. Tapping a row opens ProductDetailsActivity; the remove,
 * plus and minus controls call removeFromCart or editCart on the activity, which is why the
 * context given to the constructor must be a CartListActivity. Each ViewHolder keeps its own
 * quantity counter, which is reset from the product on every bind.
 */
package in.qualenex.cart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.qualenex.ApplicationManager;
import in.qualenex.R;
import in.qualenex.product_details.Product;
import in.qualenex.product_details.ProductDetailsActivity;
import in.qualenex.utility.AppPreference;
import in.qualenex.utility.Utils;

import java.util.ArrayList;

public class CartListRecyclerAdapter
        extends RecyclerView.Adapter<CartListRecyclerAdapter.ViewHolder> {
    /**
     * The list is used directly, not copied, so changes made to it elsewhere appear here only
     * after the adapter is notified.
     */
    private ArrayList<Product> cartListArrayList;
    private Context mContext;
    private AppPreference preference;
    private Typeface typefaceBold, typeface;

    public CartListRecyclerAdapter(Context context, ArrayList<Product> arrayList) {
        mContext = context;
        cartListArrayList = arrayList;
        typefaceBold = ApplicationManager.getInstance().getBoldTypeface();
        typeface = ApplicationManager.getInstance().getTypeface();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Created here but read at the end of onBindViewHolder; this works because RecyclerView
        // always creates a holder before it binds one.
        preference = new AppPreference(mContext);
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_cartlist_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // getQuantity must hold a plain integer string, or parseInt throws NumberFormatException.
        // The parsed value seeds the holder's counter, so plus and minus start from the product's
        // stored quantity, not from the previous row.
        holder.quantity = Integer.parseInt(cartListArrayList.get(position).getQuantity());
        holder.qtnTextView.setText(cartListArrayList.get(position).getQuantity());
        // The name uses the regular typeface with a bold style, while the price below uses the
        // dedicated bold typeface.
        holder.nameTextView.setTypeface(typeface, Typeface.BOLD);
        holder.nameTextView.setText(cartListArrayList.get(position).getName());
        holder.weightTextview.setText(
                cartListArrayList.get(position).getWeight()
                        + " "
                        + cartListArrayList.get(position).getUnit());
        holder.priceTextView.setText(cartListArrayList.get(position).getTotal());
        holder.priceTextView.setTypeface(typefaceBold, Typeface.BOLD);
        // The image path goes through Utils.replaceSpaceInUrl before Uri.parse; the placeholder
        // drawable shows until Picasso finishes loading.
        Uri imageUrl = Uri.parse(Utils.replaceSpaceInUrl(cartListArrayList.get(position).getImage()));
        Picasso.get().load(imageUrl).placeholder(R.drawable.ic_placeholder).into(holder.mImageView);
        // Out-of-stock items get a highlighted background
        if (cartListArrayList.get(position).getStock().equals("false")) {
            holder.mLayoutItem.setBackgroundColor(Color.parseColor("#F2DEDE"));
        } else {
            holder.mLayoutItem.setBackgroundColor(Color.WHITE);
        }

        holder.mLayoutItem.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                        // The product id is sent under the "PRODUCT_ID" extra, the key the details
                        // screen reads it from.
                        intent.putExtra("PRODUCT_ID", cartListArrayList.get(position).getProduct_id());
                        mContext.startActivity(intent);
                    }
                });

        // position is captured when the row is bound, so the index passed to removeFromCart is the
        // row's position at bind time.
        holder.removeImageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((CartListActivity) mContext).removeFromCart(position);
                    }
                });

        holder.plusButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The counter stops at 100, but editCart is still called: at 99 a tap
                        // sends 100, and at 100 a tap sends 100 again.
                        if (holder.quantity < 100) {
                            holder.quantity++;
                        }
                        holder.qtnTextView.setText(String.valueOf(holder.quantity));
                        ((CartListActivity) mContext).editCart(position, holder.quantity);
                    }
                });
        holder.minusButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The quantity stops at 0, which editCart takes as a removal.
                        if (holder.quantity > 0) {
                            holder.quantity--;
                        }
                        holder.qtnTextView.setText(String.valueOf(holder.quantity));
                        ((CartListActivity) mContext).editCart(position, holder.quantity);
                    }
                });
        // Prices are hidden from guests when customer pricing is configured
        if (preference.isConfigCustomerPrice() && preference.getUserid() == null) {
            holder.priceTextView.setVisibility(View.GONE);
            holder.weightTextview.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns the RecyclerView default, NO_ID, so rows carry no stable ids.
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return cartListArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImageView;
        final ImageView plusButton;
        final ImageView minusButton;
        final ImageView removeImageView;
        final TextView nameTextView;
        final TextView priceTextView;
        final TextView qtnTextView;
        final TextView weightTextview;
        final LinearLayout mLayoutItem;
        public final View mView;
        /**
         * Per-holder working copy of the row's quantity, changed by the plus and minus listeners
         * and overwritten on each bind.
         */
        private int quantity = 0;

        ViewHolder(View view) {
            super(view);
            mView = view;

            mImageView = view.findViewById(R.id.image_cartlist);
            mLayoutItem = view.findViewById(R.id.layout_item_desc);
            plusButton = view.findViewById(R.id.plus_textview);
            minusButton = view.findViewById(R.id.minus_textview);
            qtnTextView = view.findViewById(R.id.quantity_textview);
            removeImageView = view.findViewById(R.id.remove_imageview);
            nameTextView = view.findViewById(R.id.product_name_textview);
            priceTextView = view.findViewById(R.id.price_textview);
            weightTextview = view.findViewById(R.id.weight_textview);

        }
    }
}
