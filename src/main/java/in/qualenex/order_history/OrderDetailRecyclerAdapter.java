/*
 * Lists the products of one order with name, unit price times quantity, line total, and weight
 * with unit. Each row has reorder and return actions, hidden when the product id is "0". The
 * actions cast the adapter's context to OrderDetailsActivity: reorder passes the order product id
 * to reOrderRequest, and return packs name, model, quantity and product id into a Bundle for
 * orderReturnRequest. The context must therefore be an OrderDetailsActivity, or tapping either
 * action fails the cast.
 */
package in.qualenex.order_history;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.qualenex.R;
import in.qualenex.product_details.Product;

import java.util.ArrayList;

public class OrderDetailRecyclerAdapter extends RecyclerView.Adapter<OrderDetailRecyclerAdapter.ViewHolder> {

    /**
     * Held by reference and must not be null, since getItemCount reads its size directly.
     */
    private ArrayList<Product> orderDetailArrayList;
    private Context context;

    public OrderDetailRecyclerAdapter(Context context, ArrayList<Product> orderDetailArrayList) {
        this.context = context;
        this.orderDetailArrayList = orderDetailArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(context).inflate(R.layout.order_details_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder1, final int position) {

        // The listeners below capture the position at bind time and use it when clicked.
        final int finalPosition = position;

        // Product Name Text
        viewHolder1.nameTextView.setText(orderDetailArrayList.get(finalPosition).getName());

        // Item Cost Text
        viewHolder1.priceTextView.setText(orderDetailArrayList.get(finalPosition).getPrice() + " X " + orderDetailArrayList.get(finalPosition).getQuantity());

        // Product Total Text
        viewHolder1.totalTextView.setText(orderDetailArrayList.get(finalPosition).getTotal());

        // Product Quantity Text
        viewHolder1.qtyTextView.setText(orderDetailArrayList.get(finalPosition).getWeight() + " " + orderDetailArrayList.get(finalPosition).getUnit());

        // Hide Reorder/Return when the product id is "0"
        if (orderDetailArrayList.get(finalPosition).getProduct_id().equals("0")) {
            viewHolder1.reorderTextView.setVisibility(View.GONE);
            viewHolder1.returnTextView.setVisibility(View.GONE);
        } else {
            // Visibility is set on both branches because holders are recycled; a holder hidden for
            // an id "0" row would otherwise stay hidden when reused.
            viewHolder1.reorderTextView.setVisibility(View.VISIBLE);
            viewHolder1.returnTextView.setVisibility(View.VISIBLE);
        }

        // Reorder Listener
        viewHolder1.reorderTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderDetailsActivity orderDetailActivity = (OrderDetailsActivity) context;
                // Sends the order product id, not the product id.
                orderDetailActivity.reOrderRequest(orderDetailArrayList.get(finalPosition).getOrder_product_id());
            }
        });

        // Return Listener
        viewHolder1.returnTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderDetailsActivity orderDetailsActivity = (OrderDetailsActivity) context;

                // The keys PRODUCT_NAME, PRODUCT_CODE, QUANTITY and PRODUCT_ID are what
                // orderReturnRequest receives; PRODUCT_CODE carries the model value.
                Bundle bundle = new Bundle();

                bundle.putString("PRODUCT_NAME", orderDetailArrayList.get(finalPosition).getName());

                bundle.putString("PRODUCT_CODE", orderDetailArrayList.get(finalPosition).getModel());

                bundle.putString("QUANTITY", orderDetailArrayList.get(finalPosition).getQuantity());

                bundle.putString("PRODUCT_ID", orderDetailArrayList.get(finalPosition).getProduct_id());

                orderDetailsActivity.orderReturnRequest(bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per product, with no header or footer rows.
        return orderDetailArrayList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTextView;
        private TextView priceTextView, totalTextView, qtyTextView;
        private TextView reorderTextView, returnTextView;

        /**
         * Looks up all six text views once, so each rebind only sets text, visibility and
         * listeners.
         */
        ViewHolder(View itemView) {
            super(itemView);

            nameTextView = itemView.findViewById(R.id.product_name_textview);

            priceTextView = itemView.findViewById(R.id.price_textview);

            totalTextView = itemView.findViewById(R.id.total_textview);

            qtyTextView = itemView.findViewById(R.id.qty_textview);

            reorderTextView = itemView.findViewById(R.id.reorder_textview);

            returnTextView = itemView.findViewById(R.id.return_textview);
        }
    }

}
