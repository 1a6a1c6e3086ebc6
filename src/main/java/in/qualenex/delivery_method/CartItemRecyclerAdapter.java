/*
 * Shows each cart product as one row in a RecyclerView by inflating layout_cart_item and filling
 * five text views from the Product at that position. The adapter keeps the caller's list rather
 * than a copy, so the rows reflect whatever that list holds when they are bound.
 */
package in.qualenex.delivery_method;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.qualenex.ApplicationManager;
import in.qualenex.R;
import in.qualenex.product_details.Product;

import java.util.ArrayList;

public class CartItemRecyclerAdapter extends RecyclerView.Adapter<CartItemRecyclerAdapter.ViewHolder>{
    private Context mContext;
    private ArrayList<Product>cartListArrayList;
    private Typeface typeface;

    public CartItemRecyclerAdapter(Context mContext, ArrayList<Product> cartListArrayList){
        this.mContext = mContext;
        this.cartListArrayList = cartListArrayList;
        // The bold typeface is fetched once here and reused for every row's total, so a typeface
        // change in ApplicationManager after construction does not reach this adapter.
        typeface = ApplicationManager.getInstance().getBoldTypeface();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself; attaching
        // here as well would fail when the holder is added.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_cart_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The quantity gets a fixed prefix, so a quantity of 3 shows as "Q - 3".
        holder.qtnTextView.setText("Q - " + cartListArrayList.get(position).getQuantity());
        holder.nameTextView.setText(cartListArrayList.get(position).getName());
        // Weight and unit are joined with one space, so weight 500 and unit "g" show as "500 g".
        holder.weightTextview.setText(cartListArrayList.get(position).getWeight() + " " + cartListArrayList.get(position).getUnit());
        holder.priceTextView.setText(cartListArrayList.get(position).getPrice());
        // Only the total column is set in bold; the other four columns keep the layout's typeface.
        holder.totalPriceTextView.setTypeface(typeface);
        holder.totalPriceTextView.setText(cartListArrayList.get(position).getTotal());
    }

    @Override
    public int getItemCount() {
        // The row count is read live from the shared list, so the caller must notify the adapter
        // after adding or removing products.
        return cartListArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        final TextView qtnTextView;
        final TextView nameTextView;
        final TextView priceTextView;
        final TextView weightTextview;
        final TextView totalPriceTextView;
        final View mView;

        ViewHolder(View mView) {
            super(mView);
            this.mView = mView;
            qtnTextView = mView.findViewById(R.id.qty_textview);
            nameTextView = mView.findViewById(R.id.product_name_textview);
            priceTextView = mView.findViewById(R.id.price_textview);
            weightTextview = mView.findViewById(R.id.weight_textview);
            totalPriceTextView = mView.findViewById(R.id.total_price_textview);
        }
    }
}
